/*
 * Shows the account-and-password login screen and passes user actions to an AccountLoginPresenter
 * created in onCreate. Once the view exists, a separate ImageCodeView is bound to the same root
 * view to handle the image verification code, and the presenter toggles it through setNeedImgCode.
 * Input listeners keep the login button enabled only for a valid mobile number and a non-empty
 * password. Login sends the mobile number, a timestamp-encrypted password and the image code to
 * the presenter. On success the entered account is stored for prefilling next time, and a
 * NotifyUserInfo event is posted on RxBus.
 */
package com.brilevel.bnmall.ui.authentication;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.authentication.AccountLoginContract;
import com.brilevel.bnmall.contract.authentication.ImageCodeContract;
import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.presenter.authentication.AccountLoginPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.member.ForgotPasswordActivity;
import com.brilevel.bnmall.ui.member.NotifyUserInfo;
import com.brilevel.bnmall.ui.member.UpdateUserMobileActivity;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.ValidateUtils;
import com.brilevel.bnmall.widget.security.SecurityEditText;
import com.brilevel.bnmall.widget.security.SecurityKeyboardUtil;

/**
 * 用户帐号登陆界面
 */
public class AccountLoginFragment extends BaseFragment<AccountLoginContract.Presenter> implements AccountLoginContract.View {

    @BindView(R.id.edt_mobile)
    EditText mMobileEdt;

    @BindView(R.id.edt_password)
    SecurityEditText mPasswordEdt;

    @BindView(R.id.btn_login)
    Button mLoginBtn;

    @BindView(R.id.rl_wechat)
    View mWechatView;

    /**
     * Created in onViewCreated and used by setNeedImgCode, refreshImageCode and onLoginBtn, so
     * those calls assume the fragment's view has been created.
     */
    ImageCodeContract.View mImageCodeView;

    /**
     * 图形验证码视图对应的ButterKnife解绑器
     */
    private Unbinder mImageCodeViewUnbinder;

    /**
     * 安全的输入法
     */
    private SecurityKeyboardUtil mSecurityKeyboardUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before any view callback, so the listeners bound later can rely
        // on mPresenter.
        mPresenter = new AccountLoginPresenter(this);
    }

    public static AccountLoginFragment newInstance() {
        return new AccountLoginFragment();
    }
    /**
     * Time in milliseconds of the last accepted WeChat tap; it starts at 0, so the first tap
     * always passes the 500 ms check.
     */
    private long lastPressedTime = 0l;//最后点击微信登陆时间
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image-code view gets its own ButterKnife binding on the fragment's root view, and
        // its unbinder is kept for onDestroyView.
        mImageCodeView = new ImageCodeView(getContext(), this);
        mImageCodeViewUnbinder = ButterKnife.bind(mImageCodeView, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // 初始化自定义的密码键盘
        initSecurityKeyboard();

        // 处理上一次登陆的帐号
        if (!TextUtils.isEmpty(Store.getLastLoginAccount(getContext()))) {

            // The field is prefilled with the stored account, with focus removed and the cursor
            // hidden, so no caret shows until the user taps the field.
            mMobileEdt.setText(Store.getLastLoginAccount(getContext()));
            mMobileEdt.clearFocus();
            mMobileEdt.setCursorVisible(false);
            mMobileEdt.setOnClickListener(new View.OnClickListener() {

                // Only the first tap restores the cursor; after that, mCursorVisible makes further
                // taps do nothing.
                private boolean mCursorVisible = false;

                @Override
                public void onClick(View v) {

                    if (!mCursorVisible) {
                        mCursorVisible = true;
                        mMobileEdt.setCursorVisible(true);
                    }
                }
            });
        }

        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The WeChat view's height is only known after layout, so the slide-in starts from the
        // first global layout callback. The listener then removes itself, so the animation runs
        // once.
        mWechatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mWechatView.getViewTreeObserver();
                popAnimation();
                // removeOnGlobalLayoutListener exists from Jelly Bean on; earlier versions use
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private void popAnimation() {
        // Shifts the view down by its own height, then after 300 ms slides it back to its laid-out
        // position over 500 ms. For example, a 120 px tall view starts 120 px lower.
        mWechatView.setTranslationY(mWechatView.getHeight());
        mWechatView.animate()
                .setStartDelay(300)
                .setDuration(500)
                .translationY(0.0f);
    }

    private void initSecurityKeyboard() {

        // Binding the helper to mPasswordEdt gives the password field the custom secure keyboard,
        // and the helper is destroyed in onDestroy.
        mSecurityKeyboardUtil = new SecurityKeyboardUtil(getActivity());
        mSecurityKeyboardUtil.bindSecurityEditText(mPasswordEdt);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_account_login;
    }

    @Override
    public void setNeedImgCode(boolean isNeed) {
        mImageCodeView.setNeedImgCode(isNeed);
    }

    @Override
    public void showLoginSucceed(String nickname) {

        // Saves the mobile text as the last login account, which onActivityCreated reads to
        // prefill the field next time.
        Store.setLastLoginAccount(getContext(), mMobileEdt.getText().toString());
        RxBus.getIntanceBus().post(new NotifyUserInfo(true));
    }

    @Override
    public void onUnionLoginSuccess(boolean state) {
        if(state){
            // Only state true opens UpdateUserMobileActivity; false does nothing here.
            Intent intent = new Intent(getActivity(), UpdateUserMobileActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showPasswordError(String err) {

    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public String getInputImageCode() {
        return null;
    }

    @Override
    public void refreshImageCode() {
        mImageCodeView.refreshImageCode();
    }

    @Override
    public void showFailedByWechat(String message) {

    }

    @Override
    public void showRegisterWechatUI() {

    }

    @Override
    public void noticeRegister(String err) {

    }

    @Override
    public void onDestroyView() {

        /**
         * 解绑图形验证码视图
         */
        if (mImageCodeViewUnbinder != null) {
            // Runs before super.onDestroyView. The field is nulled so that a later call skips the
            // unbind.
            mImageCodeViewUnbinder.unbind();
            mImageCodeViewUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // The null check covers a fragment that is destroyed before onActivityCreated has created
        // the keyboard helper.
        if (mSecurityKeyboardUtil != null) {

            mSecurityKeyboardUtil.destroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn_login)
    public void onLoginBtn() {

        // 密码合法性检查
        String errMsg = ValidateUtils.checkLegalPassword(getContext(), mPasswordEdt.getText());
        // A non-null message means the password failed validation; it is shown as a toast and
        // nothing is sent.
        if(errMsg != null) {
            ToastUtil.showShortToast(errMsg);
            return;
        }

        // 以时间戳作为密码加密参数
        String newPassWord = mPasswordEdt.getEncryptedText("" + NetworkHelper.getTimeStamp());
        // The image code is read from mImageCodeView rather than from this fragment's own
        // getInputImageCode.
        mPresenter.login(mMobileEdt.getText().toString(), newPassWord, mImageCodeView.getInputImageCode());
    }

    @OnClick(R.id.tv_forgot_password)
    public void onForgotPassword() {

        startActivity(new Intent(mContext, ForgotPasswordActivity.class));
    }

    @OnClick(R.id.rl_wechat)
    void onWechatLogin(){
        long nowTimeLong=System.currentTimeMillis();
        // Taps within 500 ms of the last accepted tap are ignored. For example, with taps at 1000,
        // 1400 and 1600 ms, the tap at 1400 is dropped and the tap at 1600 is accepted, since 1600
        // - 1000 = 600.
        if(nowTimeLong-lastPressedTime<500){
            return;
        }else{
            lastPressedTime=nowTimeLong;
        }
        //微信登陆操作
        mPresenter.loginByWeChat(getActivity(),0);
    }


    @OnTextChanged(R.id.edt_mobile)
    void onMobileTextChanged(CharSequence text) {

        // When the text is a valid mobile number, the presenter is asked whether that number needs
        // an image code, with type "2". This repeats on every edit while the number stays valid.
        if (ValidateUtils.isMobileNo(text)) {

            mPresenter.checkIfNeedImgToken(text.toString(), "2");
        }

        onInputChanged();
    }

    @OnTextChanged(R.id.edt_password)
    void onPassTextChanged() {

        onInputChanged();
    }

    @OnEditorAction(R.id.edt_password)
    public boolean onEditorAction(KeyEvent event) {

        // The keyboard action logs in only when the button is enabled and then returns true to
        // consume the event; otherwise it returns false and default handling continues.
        if (mLoginBtn.isEnabled()) {

            onLoginBtn();
            return true;
        }

        return false;
    }

    private void onInputChanged() {

        // For example, a valid number with an empty password keeps the button disabled.
        mLoginBtn.setEnabled(ValidateUtils.isMobileNo(mMobileEdt.getText()) && mPasswordEdt.getLength() > 0);
    }
}
