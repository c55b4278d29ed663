/*
 * Handles the SMS code step before a password change, using GetValidateCodePresenter for requests.
 * onViewCreated reads the title argument, shows a tip containing the logged-in user's mobile
 * number, and creates the presenter. Clicks on the get-code and submit views both go to getCode,
 * which branches on the view id. The presenter answers through passValidate: it either starts the
 * resend countdown or tells the listener which password to set. The title decides between login
 * and pay password in both directions.
 */
package com.brilevel.bnmall.ui.authentication;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.presenter.authentication.GetValidateCodeContract;
import com.brilevel.bnmall.presenter.authentication.GetValidateCodePresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.KeyBoardUtil;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;

public class ValidateCodeFragment extends BaseFragment<GetValidateCodePresenter> implements GetValidateCodeContract.View {
    @BindView(R.id.verifyCode)
    EditText mInputCode;
    @BindView(R.id.tv_tip)
    TextView mTipMessage;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.get_verifying_code)
    TextView getCode;
    private CountDownTimer timer;
    private String title;

    /**
     * This one handler serves both buttons; the input text is read up front but only the submit
     * branch uses it.
     */
    @OnClick({R.id.get_verifying_code, R.id.submit})
    public void getCode(View view) {
        String code = mInputCode.getText().toString();
        switch (view.getId()) {
            case R.id.get_verifying_code:
                // A title containing the login-password string requests a "modifyPwd" code; any
                // other title requests "findPwd". An empty phone string is passed.
                String type = title.contains(getString(R.string.login_pwd)) ? "modifyPwd" : "findPwd";
                mPresenter.getVerifyCode("", type);
                break;
            case R.id.submit:
                // Codes shorter than six characters are rejected with a toast and no request. For
                // example, "12345" stops here and "123456" goes to the presenter.
                if (code.length() < 6) {
                    ToastUtil.showShortToast(getString(R.string.otp_too_short_error));
                    return;
                }
                // Focus is cleared and the keyboard closed before the check is sent.
                mInputCode.clearFocus();
                KeyBoardUtil.closeKeybord(mInputCode, mContext.getApplicationContext());
                mPresenter.validateCode(code);
                break;
            default:
                break;
        }
    }

    @OnTextChanged(R.id.verifyCode)
    void change(CharSequence charSequence) {
        // Submit is enabled as soon as any text exists, and disabled again when the field empties.
        // The six-character rule is applied only on submit.
        if (TextUtils.isEmpty(charSequence.toString())) {
            submit.setEnabled(false);
        } else {
            submit.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown exists only after a code was sent. It is cancelled so it cannot update
        // getCode after the view is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (listener != null) {
            listener = null;
        }
        super.onDestroyView();
    }

    /**
     * The title travels in the fragment arguments and is read back in onViewCreated.
     */
    public static ValidateCodeFragment newInstance(String tittle) {
        ValidateCodeFragment fragment = new ValidateCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", tittle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_modify_pw_first_step;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        }
        // The tip is filled from the UserLoginInfo singleton's mobile number.
        String tip = getString(R.string.validate_mobile, UserLoginInfo.getInstance().getMobilePhone());
        mTipMessage.setText(tip);
        // The presenter is created after the views are bound, before any click can reach getCode.
        mPresenter = new GetValidateCodePresenter(this);
    }

    @Override
    public void passValidate(String... param) {
        // A non-empty first parameter means a code was sent. The first two parameters fill the
        // toast, and the returned timer is kept for cancelling. An empty first parameter means the
        // code passed validation.
        if (!TextUtils.isEmpty(param[0])) {
            timer = Utils.setShortCodeBtnUnable(getCode);
            ToastUtil.showShortToast(getString(R.string.send_otp_done_tail_tips, param[0], param[1]));
        } else {
            // The action strings "login_pwd" and "pay_pwd" are the values
            // SetPasswordActivity.replace compares against.
            if (title.contains(getString(R.string.login_pwd))) {
                listener.replace("login_pwd", "");
            } else {
                listener.replace("pay_pwd", "");
            }
        }
    }
}
