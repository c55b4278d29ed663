/*
 * Runs the forgot-password screen. The user enters a mobile number, requests an SMS code, types a
 * new password on a secure keyboard and submits it, adding an image code when the presenter asks
 * for one. onCreate reuses a layout that also holds old-password rows: it hides password_layout
 * and its dividers, shows the mobile row, then wires a PasswordPresenter and an ImageCodeView.
 * Text watchers on the mobile, code and password fields keep the submit button in step with their
 * contents, and a valid mobile number also asks the presenter whether an image code is needed. The
 * presenter answers through the PasswordContract.View callbacks below, which toggle the image-code
 * row, start or stop the resend countdown and close the screen on success.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.authentication.ImageCodeContract;
import com.brilevel.bnmall.contract.authentication.PasswordContract;
import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.presenter.authentication.PasswordPresenter;
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.ui.authentication.ImageCodeView;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.utils.ValidateUtils;
import com.brilevel.bnmall.widget.security.SecurityEditText;
import com.brilevel.bnmall.widget.security.SecurityKeyboardUtil;

public class ForgotPasswordActivity extends BaseTitleActivity<PasswordContract.Presenter> implements PasswordContract.View {
    @BindView(R.id.tv_pwd)
    TextView mPassword;
    @BindView(R.id.edit_confirm_pwd)
    SecurityEditText mConfirmPassword;
    @BindView(R.id.edit_mobile)
    EditText mMobileNo;
    @BindView(R.id.get_verifying_code)
    TextView mGetCode;
    @BindView(R.id.verifyCode)
    EditText mInputCode;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.divider3)
    View divider3;
    @BindView(R.id.password_layout)
    View password_layout; //修改密码界面
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.mobile_layout)
    View mobileLayout;
    @BindView(R.id.divider)
    View divider;
    /**
     * Secure keyboard attached to mConfirmPassword in initSecurityKeyboard and released in
     * onDestroy.
     */
    private SecurityKeyboardUtil mSecurityKeyboardUtil1;
    private boolean change = true;
    /**
     * Set only by setNeedImgCode; while true, updatePwd refuses to submit without an image code.
     */
    boolean needImgCode;
    /**
     * Countdown returned by Utils.setShortCodeBtnUnable in passValidate. It stays null until the
     * first code is sent, hence the null checks in onDestroy and resetCode.
     */
    private CountDownTimer timer;
    ImageCodeContract.View mImageCodeView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forget_password);
        // init and initSecurityKeyboard dereference the @BindView fields, so they must already be
        // non-null here, after setContentView.
        init();
        initSecurityKeyboard();
        mPresenter = new PasswordPresenter(this);
        mImageCodeView = new ImageCodeView(getContext(), this);
        // ImageCodeView has its own bound fields, which are resolved against the same content view
        // as this activity's.
        ButterKnife.bind(mImageCodeView, getContent());
    }

    private void initSecurityKeyboard() {
        mSecurityKeyboardUtil1 = new SecurityKeyboardUtil(getActivity());
        mSecurityKeyboardUtil1.bindSecurityEditText(mConfirmPassword);
    }

    private void init() {
        divider1.setVisibility(View.GONE);
        password_layout.setVisibility(View.GONE);
        mobileLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        setTvTitleText(R.string.forgot_password);
        mPassword.setText(R.string.new_pwd);
        mConfirmPassword.setHint(R.string.hint_input_new_pwd);
        divider3.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.edit_mobile)
    void change(CharSequence input) {
        // Each edit that leaves a valid mobile number asks the presenter again, so deleting and
        // retyping a digit triggers a fresh image-code check.
        if (ValidateUtils.isMobileNo(input)) {
            mPresenter.checkIfNeedImgToken(input.toString(), "2");
        }
        inputEnable();
    }

    @OnTextChanged({R.id.verifyCode, R.id.edit_confirm_pwd})
    void btnEnable(CharSequence input) {
        inputEnable();
    }

    private void inputEnable() {
        // Only emptiness of the raw text is tested. A code field holding "   " enables the button,
        // and updatePwd then trims it to "" and rejects it.
        submit.setEnabled(!TextUtils.isEmpty(mInputCode.getText().toString())
                && !TextUtils.isEmpty(mMobileNo.getText().toString())
                && !TextUtils.isEmpty(mConfirmPassword.getText().toString()));
    }

    @OnClick(R.id.get_verifying_code)
    public void getCode(View v) {
        String mobileNo = mMobileNo.getText().toString();
        if (ValidateUtils.isMobileNo(mobileNo)) {
            mPresenter.getVerifyCode(mobileNo, "loginPwd");
        } else {
            ToastUtil.showShortToast(getString(R.string.phone_no_error));
        }
    }

    @OnClick(R.id.submit)
    public void updatePwd(View v) {
        String mobileNo = mMobileNo.getText().toString().trim();
        String code = mInputCode.getText().toString().trim();
        String password = mConfirmPassword.getText().toString().trim();

        // Checks run in this order and stop at the first failure, each with its own toast: mobile,
        // code length, password presence, password length, password rules, image code.
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtil.showShortToast(R.string.phone_phone);
            return;
        }
        // A code such as "12345" (length 5) is rejected; six or more characters move on to the
        // next check.
        if (TextUtils.isEmpty(code) || code.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.otp_too_short_error));
            return;
        }
        if (TextUtils.isEmpty(mConfirmPassword.getText().toString())) {
            ToastUtil.showShortToast(R.string.new_password_empty);
            return;
        }
        // Length is measured on the untrimmed text, while checkResetPassword gets the trimmed
        // copy. For example, "abc1234 " passes here with 8 characters but is then checked as the
        // 7-character "abc1234".
        if (mConfirmPassword.getText().toString().length() < 8) {
            ToastUtil.showShortToast(R.string.passwordNotice);
            return;
        }
        if (!ValidateUtils.checkResetPassword(password, password.length())) {
            ToastUtil.showShortToast(R.string.passwordNotice);
            return;
        }
        if (needImgCode && TextUtils.isEmpty(mImageCodeView.getInputImageCode())) {
            ToastUtil.showShortToast(R.string.input_img_code);
            return;
        }

        // The password goes out through getEncryptedText, keyed by the current network timestamp.
        // The image code is passed even when needImgCode is false.
        mPresenter.updatePwd(code, mConfirmPassword.getEncryptedText(NetworkHelper.getTimeStamp() + ""), mImageCodeView.getInputImageCode(), mobileNo);
    }

    @Override
    public void showResult(String success) {
        ToastUtil.showShortToast(success);
        getActivity().finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (mSecurityKeyboardUtil1 != null) {
            mSecurityKeyboardUtil1.destroy();
        }
    }

    @Override
    public void setNeedImgCode(boolean needImgCode) {
        // divider3 becomes visible whichever value arrives; only ImageCodeView acts on the flag
        // itself.
        divider3.setVisibility(View.VISIBLE);
        this.needImgCode = needImgCode;
        mImageCodeView.setNeedImgCode(needImgCode);
    }

    @Override
    public void refreshImageCode() {
        mImageCodeView.refreshImageCode();
    }

    @Override
    public void resetCode() {
        if (timer != null) {
            // Calling onFinish directly runs the timer's finish callback at once, resetting the
            // code button before cancel stops any further ticks.
            timer.onFinish();
            timer.cancel();
        }
    }

    @Override
    public void passValidate(String... pwd) {
        // Precondition: pwd carries at least two values, both substituted into the sent-code
        // toast. Fewer values throw ArrayIndexOutOfBoundsException.
        timer = Utils.setShortCodeBtnUnable(mGetCode);
        ToastUtil.showShortToast(getString(R.string.send_otp_done_tail_tips, pwd[0], pwd[1]));
    }

    @Override
    public String getInputImageCode() {
        return null;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }
}
