/*
 * Lets the user bind a mobile number: they type it, request an SMS code, and submit the number and
 * code to the presenter's thirdBindMoblie. An ImageCodeView bound to this activity's own views
 * supplies an image code when the presenter asks for one through setNeedImgCode. The submit button
 * is enabled only while both fields have text, and its taps are throttled. A successful bind posts
 * NotifyUserInfo(true) on RxBus and closes the screen. The SMS countdown timer and the image-code
 * binding are released in onDestroy.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.authentication.OTPLoginContract;
import com.brilevel.bnmall.presenter.authentication.AccountLoginPresenter;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.authentication.ImageCodeView;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UpdateUserMobileActivity extends BaseTitleActivity<OTPLoginContract.Presenter> implements OTPLoginContract.View{
    @BindView(R.id.submit) Button submit;
    @BindView(R.id.edit_mobile) EditText mMobileEdt;
    @BindView(R.id.verifyCode) EditText mAuthCodeEdt;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.get_verifying_code) TextView mSmsShortCodeBtn;
    private ImageCodeView mImageCodeView;
    private Unbinder mImageCodeViewUnbinder;
    private CountDownTimer mShortCodeTimer;
    /**
     * Read from the "type" extra, or -1 when the extra is absent; any value other than 0 changes
     * the title to "绑定手机号".
     */
    int type = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mobile);

        type = getIntent().getIntExtra("type", -1);
        if (type != 0){
            setTvTitleText("绑定手机号");
        }

        mPresenter = new AccountLoginPresenter(this);

        mImageCodeView = new ImageCodeView(getContext(), this);
        // Binds the ImageCodeView's fields to views in this activity's layout, so setContentView
        // must run first; the returned Unbinder is released in onDestroy.
        mImageCodeViewUnbinder = ButterKnife.bind(mImageCodeView, this);

        RxView.clicks(submit)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        bindLogin(type);
                    }
                });
    }


    /**
     * 校验验证码，发起手机号绑定
     */
    private void bindLogin(int type) {
        String smsCode = mAuthCodeEdt.getText().toString();

        // A code shorter than 6 characters is rejected here; longer input reaches the presenter
        // unchanged.
        if (smsCode.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.otp_too_short_error));
            return;
        }

        String mobilePhone = mMobileEdt.getText().toString();

        // The first argument is an empty string; the image code comes from ImageCodeView, not from
        // this class's getInputImageCode.
        mPresenter.thirdBindMoblie("", mobilePhone, smsCode, mImageCodeView.getInputImageCode());

    }

    @OnClick(R.id.get_verifying_code)
    void getCode(View v) {
        String userName = mMobileEdt.getText().toString();

        // Only the length is checked: 11 or more characters of any kind pass, and a 10-character
        // entry is rejected.
        if (userName.length() < 11) {
            ToastUtil.showShortToast(getString(R.string.phone_no_error));
            return;
        }

        mPresenter.getAuthCode(userName);
    }

    @OnTextChanged({R.id.edit_mobile, R.id.verifyCode})
    void change(CharSequence c) {
        // The text argument is ignored; both fields are read again because either field's watcher
        // can trigger this.
        submit.setEnabled(!TextUtils.isEmpty(mMobileEdt.getText().toString())
                && !TextUtils.isEmpty(mAuthCodeEdt.getText().toString()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mImageCodeViewUnbinder != null) {
            mImageCodeViewUnbinder.unbind();
        }

        if (mShortCodeTimer != null) {
            mShortCodeTimer.cancel();
        }
    }

    @Override
    public void showGetSmsShortCodeSucceed(String phoneNumber, String hint) {
        ToastUtil.showShortToast(getString(R.string.send_otp_done_tail_tips, phoneNumber, hint));
        // The returned timer is kept so onDestroy can cancel it; a second successful request
        // replaces the reference.
        mShortCodeTimer = Utils.setShortCodeBtnUnable(mSmsShortCodeBtn);
    }

    @Override
    public void onUnionLoginSuccess(boolean isBinding) {

    }

    @Override
    public void showLoginSucceed(String hint) {
        // Posted before finish so subscribers such as UpdateUserInfoFragment can refresh; this
        // event is built with true, while the other screens post the no-argument form.
        RxBus.getIntanceBus().post(new NotifyUserInfo(true));
        finish();
    }

    private void changeMobile(){

    }

    @Override
    public void setNeedImgCode(boolean isNeedImgCode) {
        mImageCodeView.setNeedImgCode(isNeedImgCode);
        // The divider is made visible whether isNeedImgCode is true or false.
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshImageCode() {
        mImageCodeView.refreshImageCode();
    }

    @Override
    public String getInputImageCode() {
        return null;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }


    @Override
    public void showRegisterWechatUI() {

    }

    @Override
    public void showFailedByWechat(String msg) {

    }

    @Override
    public void logoutSuccess() {

    }
}
