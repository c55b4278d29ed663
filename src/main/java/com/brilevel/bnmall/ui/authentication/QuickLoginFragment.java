/*
 * Runs the phone-number and SMS-code login page, plus the WeChat, QQ and Weibo login buttons. Each
 * edit that leaves a valid mobile number asks the presenter whether a picture code is needed, and
 * the answer comes back through setNeedImgCode to the image-code helper. The get-code button sends
 * the number, and success starts a countdown on that button. The login button sends the number,
 * the SMS code and the helper's picture code, and it is enabled only while the number is valid, a
 * code is typed and the agreement box is checked. On success the number is stored and a
 * NotifyUserInfo event is posted on the RxBus. The helper and the timer are created with the view
 * and released in onDestroyView.
 */
package com.brilevel.bnmall.ui.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.contract.authentication.ImageCodeContract;
import com.brilevel.bnmall.contract.authentication.OTPLoginContract;
import com.brilevel.bnmall.presenter.authentication.AccountLoginPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.ui.member.NotifyUserInfo;
import com.brilevel.bnmall.ui.member.UpdateUserMobileActivity;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.UrlParseUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.utils.ValidateUtils;

public class QuickLoginFragment extends BaseFragment<OTPLoginContract.Presenter> implements OTPLoginContract.View {

    @BindView(R.id.edt_mobile)
    EditText mMobileEdt;
    @BindView(R.id.edt_authCode)
    EditText mAuthCodeEdt;
    @BindView(R.id.btn_getSmsShortCode)
    Button mSmsShortCodeBtn;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.tv_agree)
    TextView mAgreeTV;
    @BindView(R.id.chk_agree)
    CheckBox mAgreeCheckBox;

    @BindView(R.id.rl_qq)
    View mQQView;
    @BindView(R.id.rl_wechat)
    View mWechatView;

    @BindView(R.id.layout_agreement)
    View mAgreeLayout;

    /**
     * Helper that owns the picture-code row. It is created and bound in onViewCreated, and
     * contract calls about the picture code are forwarded to it.
     */
    ImageCodeContract.View mImageCodeView;
    private Unbinder mImageCodeViewUnbinder;
    /**
     * Countdown returned when an SMS code has been sent. It is cancelled in onDestroyView so it
     * stops updating the button once the view is gone.
     */
    CountDownTimer mShortCodeTimer;

    /**
     * Set only when the host activity implements Listener; otherwise it stays null.
     */
    private Listener mListener;

    /**
     * Shared by all three social-login buttons, so a tap on any of them within 500 ms of a tap on
     * another is also dropped.
     */
    private long lastPressedTime = 0;

    public interface Listener {
        void registerByWechat();
    }

    public static QuickLoginFragment newInstance() {
        return new QuickLoginFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_quick_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created each time the view is created.
        mPresenter = new AccountLoginPresenter(this);

        mImageCodeView = new ImageCodeView(getContext(), this);
        // Binds the helper's fields to views inside this fragment's layout. The unbinder is kept
        // so onDestroyView can release them.
        mImageCodeViewUnbinder = ButterKnife.bind(mImageCodeView, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!TextUtils.isEmpty(Store.getLastLoginAccount(getContext()))) {
            mMobileEdt.setText(Store.getLastLoginAccount(getContext()));
            mMobileEdt.clearFocus();
            // The prefilled number is shown without a cursor. The flag makes only the first tap
            // turn the cursor back on, and later taps change nothing.
            mMobileEdt.setCursorVisible(false);
            mMobileEdt.setOnClickListener(new View.OnClickListener() {
                private boolean mCursorVisible = false;

                @Override
                public void onClick(View view) {
                    if (!mCursorVisible) {
                        mCursorVisible = true;
                        mMobileEdt.setCursorVisible(true);
                    }
                }
            });
        }
        initAgreement();
        // Keeps the soft keyboard hidden when the page opens, even though the mobile field is
        // focused.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Waits for the first layout so the WeChat view has a real height. The listener removes
        // itself after one call, so the slide-in runs once. The removal method differs by API
        // level because removeOnGlobalLayoutListener exists only from Jelly Bean on.
        mWechatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = mWechatView.getViewTreeObserver();
                popAnimation();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    private void popAnimation() {
        // Starts the view one full height below its place. For example, at a height of 120 px it
        // begins 120 px down, waits 300 ms, then rises to 0 over 500 ms.
        mWechatView.setTranslationY(mWechatView.getHeight());
        mWechatView.animate().setStartDelay(300).setDuration(500).translationY(0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof Listener) {
            mListener = (Listener) getActivity();
        }
    }

    private void initAgreement() {
        CharSequence text = mAgreeTV.getText();
        int start = TextUtils.indexOf(text, '《');
        Spannable spannable = new SpannableString(text);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main));
            }

            @Override
            public void onClick(View widget) {
            }
        };
        spannable.setSpan(span, start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the spans receive touches. Opening the agreement page itself is
        // handled by the click binding on tv_agree.
        mAgreeTV.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreeTV.setText(spannable);
    }

    @Override
    public void setNeedImgCode(boolean needImgCode) {
        mImageCodeView.setNeedImgCode(needImgCode);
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
    public void onDestroyView() {
        // The helper is unbound and the countdown cancelled before the superclass tears the view
        // down, so neither keeps working against released views.
        if (mImageCodeViewUnbinder != null) {
            mImageCodeViewUnbinder.unbind();
            mImageCodeViewUnbinder = null;
        }
        if (mShortCodeTimer != null) {
            mShortCodeTimer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree: {
                // The agreement page address is built from the configured environment's base
                // detail URL.
                String agreementUrl = Config.env.baseDetailUrl + "/useragreen";
                UrlParseUtil.openUrl(getActivity(), agreementUrl);
                break;
            }
        }
    }


    @OnClick(R.id.btn_login)
    public void onLoginBtn() {
        String otp = mAuthCodeEdt.getText().toString();
        // Codes shorter than 6 characters are rejected locally. For example, "12345" shows the
        // error toast and sends nothing.
        if (otp.length() < 6) {
            ToastUtil.showShortToast(getString(R.string.otp_too_short_error));
            return;
        }
        mPresenter.loginByOTP(mMobileEdt.getText().toString(), otp, mImageCodeView.getInputImageCode());
    }

    @OnClick(R.id.btn_getSmsShortCode)
    public void onClickGetAuthCodeBtn() {
        String mobile = mMobileEdt.getText().toString();
        // Numbers shorter than 11 characters get an error toast, and no code is requested.
        if (mobile.length() < 11) {
            ToastUtil.showShortToast(getString(R.string.phone_no_error));
            return;
        }
        mPresenter.getAuthCode(mobile);
    }

    @OnClick(R.id.rl_wechat)
    void onWechatLogin() {
        // ignore repeated taps within 500 ms
        long time = System.currentTimeMillis();
        // For example, a tap at 1000 ms followed by one at 1300 ms drops the second, while a tap
        // at 1600 ms goes through and becomes the new reference time.
        if (time - lastPressedTime < 500) {
            return;
        }
        lastPressedTime = time;
        mPresenter.loginByWeChat(getActivity(), 0);
    }

    @OnClick(R.id.rl_qq)
    void onQQLogin() {
        long time = System.currentTimeMillis();
        if (time - lastPressedTime < 500) {
            return;
        }
        lastPressedTime = time;
        mPresenter.loginByQQ(getActivity());
    }

    @OnClick(R.id.rl_weibo)
    void onWeiboLogin() {
        long time = System.currentTimeMillis();
        if (time - lastPressedTime < 500) {
            return;
        }
        lastPressedTime = time;
        mPresenter.loginByWeibo(getActivity());
    }

    @OnTextChanged(R.id.edt_mobile)
    void onMobileTextChanged(CharSequence s) {
        if (ValidateUtils.isMobileNo(s)) {
            // Runs on every edit that leaves a valid number, so editing within a valid number asks
            // the presenter again.
            mPresenter.checkIfNeedImgToken(s.toString(), "3");
        }
        // Shares the button-state refresh with the SMS-code field.
        onInputChanged();
    }

    @OnCheckedChanged(R.id.chk_agree)
    void onAgreeCheckedChanged() {
        refreshNextBtnState();
    }

    @OnTextChanged({R.id.edt_authCode})
    void onInputChanged() {
        refreshNextBtnState();
    }

    private void refreshNextBtnState() {
        // All three conditions must hold. An empty code or an unchecked agreement box keeps login
        // disabled even when the number is valid.
        mLoginBtn.setEnabled(ValidateUtils.isMobileNo(mMobileEdt.getText()) && mAuthCodeEdt.getText().length() > 0 && mAgreeCheckBox.isChecked());
    }

    @Override
    public void showLoginSucceed(String tokenCode) {
        // Saved so that the next time the page opens, the number is prefilled in
        // onActivityCreated.
        Store.setLastLoginAccount(getContext(), mMobileEdt.getText().toString());
        RxBus.getIntanceBus().post(new NotifyUserInfo(true));
    }

    @Override
    public void logoutSuccess() {

    }

    @Override
    public void showFailedByWechat(String errorMsg) {

    }

    @Override
    public void showRegisterWechatUI() {
    }

    @Override
    public void onUnionLoginSuccess(boolean isLatestGuy) {
        // When the presenter reports true, the mobile-number update screen is opened after the
        // social login.
        if (isLatestGuy) {
            Intent intent = new Intent(getActivity(), UpdateUserMobileActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void showGetSmsShortCodeSucceed(String mobileNo, String expires_in) {
        ToastUtil.showShortToast(getString(R.string.send_otp_done_tail_tips, mobileNo, expires_in));
        // The returned timer is kept so onDestroyView can cancel it.
        mShortCodeTimer = Utils.setShortCodeBtnUnable(mSmsShortCodeBtn);
    }

}
