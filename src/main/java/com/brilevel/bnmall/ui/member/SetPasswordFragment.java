/*
 * Sets the login password from two secure entry fields, reusing the forget-password layout with
 * its verification-code row and first divider hidden. Each field gets its own security keyboard
 * helper, created after the view is ready and destroyed before the view is torn down. Submit stays
 * disabled until both fields hold text. On click the entries are checked in a fixed order, and if
 * all checks pass an encrypted form of the confirm field goes to the presenter. The presenter's
 * success callback marks the login password as bound, posts NotifyStatus on the RxBus and closes
 * the activity.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.contract.authentication.SetPasswordContract;
import com.brilevel.bnmall.model.UserLoginInfo;
import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.presenter.authentication.SetPasswordPresenter;
import com.brilevel.bnmall.ui.BaseFragment;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.ValidateUtils;
import com.brilevel.bnmall.widget.security.SecurityEditText;
import com.brilevel.bnmall.widget.security.SecurityKeyboardUtil;

public class SetPasswordFragment extends BaseFragment<SetPasswordContract.Presenter> implements SetPasswordContract.View {
    @BindView(R.id.edit_mobile_or_pwd)
    SecurityEditText mPassword;
    @BindView(R.id.edit_confirm_pwd)
    SecurityEditText mConfrimPassword;
    @BindView(R.id.ll_verify_code)
    View layoutVerifyCode;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.divider1)
    View divider;

    private SecurityKeyboardUtil mSecurityKeyboardUtil;
    private SecurityKeyboardUtil mSecurityKeyboardUtil1;

    public static SetPasswordFragment newInstance() {
        SetPasswordFragment setPasswordFragment = new SetPasswordFragment();
        return setPasswordFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs before the presenter and keyboards are set up, hiding rows that this screen
        // does not use.
        init();
        mPresenter = new SetPasswordPresenter(this);
        initSecurityKeyboard();

    }

    private void initSecurityKeyboard() {
        mSecurityKeyboardUtil = new SecurityKeyboardUtil(getActivity());
        mSecurityKeyboardUtil.bindSecurityEditText(mPassword);
        mSecurityKeyboardUtil1 = new SecurityKeyboardUtil(getActivity());
        mSecurityKeyboardUtil1.bindSecurityEditText(mConfrimPassword);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_forget_password;
    }

    @Override
    public String getStatusBarStyle() {

        return "STYLE_STATUS_BAR_WHITE";
    }

    @Override
    public void onDestroyView() {
        // Both keyboard helpers are released before super.onDestroyView, while the views they are
        // bound to still exist.
        if(mSecurityKeyboardUtil1!=null){
            mSecurityKeyboardUtil1.destroy();
        }
        if(mSecurityKeyboardUtil!=null){
            mSecurityKeyboardUtil.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Runs for edits in either field and reads both fields directly, so the character sequence
     * passed in is not used.
     */
    @OnTextChanged({R.id.edit_mobile_or_pwd, R.id.edit_confirm_pwd})
    void change(CharSequence s) {

        String confirmPwd = mConfrimPassword.getText().toString();
        String pwd = mPassword.getText().toString();
        boolean enable = !TextUtils.isEmpty(confirmPwd) && !TextUtils.isEmpty(pwd);
        submit.setEnabled(enable);

    }

    private void init() {
        layoutVerifyCode.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

    }

    @OnClick(R.id.submit)
    public void submit(View view) {
        String pwd = mPassword.getText().toString().trim();
        String pwd1 = mConfrimPassword.getText().toString().trim();
        // The timestamp is the random source for getEncryptedText. The encrypted text is computed
        // before the checks but sent only when all of them pass.
        String randSrc=String.valueOf(NetworkHelper.getTimeStamp());
        String encryptedText=mConfrimPassword.getEncryptedText(randSrc);
        // Checks run in order and stop at the first failure. For example, pwd abc with confirm abd
        // fails the equality check and shows the difference toast before the rule check in
        // ValidateUtils runs.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast(R.string.password_empty);

        } else if (TextUtils.isEmpty(pwd1)) {
            ToastUtil.showShortToast(R.string.confrim_password_empty);

        } else if (!TextUtils.equals(pwd, pwd1)) {
            ToastUtil.showShortToast(R.string.diff_password);

        } else if (!ValidateUtils.checkResetPassword(pwd, pwd.length())) {
            ToastUtil.showShortToast(R.string.passwordNotice);

        } else {
            mPresenter.submit(encryptedText);
        }


    }

    @Override
    public void setPwdSuccessMsg(String msg) {
        ToastUtil.showShortToast(msg);
        UserLoginInfo.getInstance().setLoginPwdBind(true);
        RxBus.getIntanceBus().post(new NotifyStatus());
        getActivity().finish();
    }

}
