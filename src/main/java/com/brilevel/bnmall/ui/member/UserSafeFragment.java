/*
 * Account-security screen showing the user's mobile number, whether the login and trade passwords
 * are set, and whether WeChat is bound, all read from the UserLoginInfo singleton. Taps open
 * SetPasswordActivity for either password, or go through AccountLoginPresenter to bind or unbind
 * WeChat. The presenter reports back through the AccountLoginContract.View callbacks, of which
 * only logoutSuccess and onUnionLoginSuccess act here. A NotifyStatus event on the RxBus re-reads
 * the password states, so the labels follow changes made in SetPasswordActivity or elsewhere.
 */
package com.brilevel.bnmall.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.authentication.AccountLoginContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.presenter.authentication.AccountLoginPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.authentication.SetPasswordActivity;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.widget.SettingItemView;

import io.reactivex.functions.Consumer;

/**
 * 账号安全Fragment
 */
public class UserSafeFragment extends BaseFragment<AccountLoginPresenter> implements AccountLoginContract.View {

    @BindView(R.id.user_login_pwd)
    SettingItemView userLoginPwd;
    @BindView(R.id.bind_wx)
    SettingItemView bindWx;
    @BindView(R.id.bind_sina)
    SettingItemView bindSina;
    @BindView(R.id.bind_qq)
    SettingItemView bindQq;
    @BindView(R.id.user_pay_pwd)
    SettingItemView userPayPassword;
    @BindView(R.id.user_moblie)
    SettingItemView userMoblie;

    /**
     * Declared to return BaseFragment so UserRelativeActivity can call setListener on it without a
     * cast.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new UserSafeFragment();
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_accounts_safe;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 用户手机号显示
        userMoblie.setRightText(UserLoginInfo.getInstance().getMobilePhone());
        // Created each time the view is created; clickEvent relies on it for the WeChat bind and
        // unbind calls.
        mPresenter = new AccountLoginPresenter(this);

        //显示密码状态
        showPwdStatus();
        showThirdBind();

        // RxBus
        registerRxBus(NotifyStatus.class, new Consumer<NotifyStatus>() {
            @Override
            public void accept(NotifyStatus notifyStatus) throws Exception {
                showPwdStatus();
            }
        }, RxBus.getIntanceBus());
    }

    boolean wxBind = false;


    /**
     * Only the WeChat row's label comes from UserLoginInfo; the Sina and QQ rows keep whatever
     * text the layout gives them.
     */
    private void showThirdBind() {
        //  绑定情况显示
        bindWx.setRightText(UserLoginInfo.getInstance().isWxBind() ? R.string.unite : R.string.unbind);
    }

    /**
     * Each password row shows the modify label when that password is set and the not-set label
     * otherwise; runs at view creation and on every NotifyStatus event.
     */
    private void showPwdStatus() {
        userLoginPwd.setRightText(UserLoginInfo.getInstance().isLoginPwdBind() ? R.string.modify : R.string.not_set);
        userPayPassword.setRightText(UserLoginInfo.getInstance().isTradePwdBind() ? R.string.modify : R.string.not_set);
    }

    @OnClick({R.id.bind_wx, R.id.bind_sina, R.id.bind_qq, R.id.user_pay_pwd, R.id.user_moblie, R.id.user_login_pwd})
    public void clickEvent(View view) {
        // The row is disabled while the handler runs and re-enabled at the end; every branch only
        // starts an activity, shows a toast or starts a presenter call, so the row is clickable
        // again as soon as this returns.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.user_login_pwd:
                // SetPasswordActivity receives only the title extra here: the login-password
                // string for this row, the pay-password string for the pay row.
                startActivity(new Intent(mContext, SetPasswordActivity.class).putExtra("title", getString(R.string.login_pwd)));
                break;
            case R.id.bind_wx:
                // The current bound state picks the direction: bound leads to unbind, otherwise
                // the WeChat login flow starts with this fragment's activity and 1 as arguments.
                if (UserLoginInfo.getInstance().isWxBind()) {
                    mPresenter.unbind();
                } else {
                    mPresenter.loginByWeChat(mBaseActivity,1);
                }
                break;
            case R.id.bind_sina:
                ToastUtil.showShortToast("功能开发中");
                break;
            case R.id.bind_qq:
                ToastUtil.showShortToast("功能开发中");
                break;
            case R.id.user_pay_pwd:
                startActivity(new Intent(mContext, SetPasswordActivity.class).putExtra("title", getString(R.string.pay_pwd)));
                break;
        }
        view.setClickable(true);
    }


    @Override
    public void logoutSuccess() {
        bindWx.setRightText("未绑定");
        ToastUtil.showShortToast("解绑成功");
    }

    @Override
    public void onUnionLoginSuccess(boolean unionLogined) {
        bindWx.setRightText("解绑");
        ToastUtil.showShortToast("绑定成功");
    }


    /**
     * This and the following contract callbacks serve the login screen and do nothing here;
     * getInputImageCode returns null.
     */
    @Override
    public void showFailedByWechat(String message) {

    }

    @Override
    public void showRegisterWechatUI() {


    }

    @Override
    public void refreshImageCode() {

    }

    @Override
    public void setNeedImgCode(boolean needImgCode) {

    }

    @Override
    public void showLoginSucceed(String loginSubmitVO) {
    }

    @Override
    public void showPasswordError(String error) {

    }

    @Override
    public String getInputImageCode() {
        return null;
    }

    @Override
    public void noticeRegister(String message) {
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }


}
