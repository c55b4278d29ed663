/*
 * Collects a six-digit payment password twice and submits it once both entries match. The
 * PayEditText reports the first completed entry through inputFinished, which stores it and clears
 * the field for re-entry. submit then compares the second entry with the stored one: on mismatch
 * it restarts from the first stage, and on a match it sends an encrypted form to the presenter.
 * The presenter's success callback marks the trade password as bound, posts NotifyStatus on the
 * RxBus and closes the activity.
 */
package com.brilevel.bnmall.ui.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.brilevel.bnmall.widget.PayEditText;
import com.brilevel.bnmall.widget.security.SecurityKeyboardUtil;

public class PayPasswordFragment extends BaseFragment<SetPasswordPresenter>  implements PayEditText.onPasswordListener,SetPasswordContract.View  {
    @BindView(R.id.pay_edit)
    PayEditText mPayPassword;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.tv_label)
    TextView title;
    private SecurityKeyboardUtil mSecurityKeyboardUtil1;
    /**
     * Holds the first entry between the two stages; it is reset to null when the entries differ.
     */
    String[] pwdStr = new String[1];
    /**
     * True while waiting for the first entry. inputFinished acts only in this stage, so the second
     * entry waits for the submit button.
     */
    boolean isFirst = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new SetPasswordPresenter(this);
        // Registers this fragment to receive inputFinished and the comparison callbacks from the
        // pay field.
        mPayPassword.setComparePassword(this);
        initSecurityKeyboard();
    }

    private void initSecurityKeyboard() {

        mSecurityKeyboardUtil1 = new SecurityKeyboardUtil(getActivity(), 2);
        mSecurityKeyboardUtil1.bindSecurityEditText(mPayPassword);
    }

    @OnClick(R.id.submit)
    void submit(View view) {
        String psd = mPayPassword.getText().toString();
        // Example: a first entry of 123456 and a second of 123465 give a mismatch. That shows the
        // difference toast and returns the screen to the first stage with submit hidden.
        if (TextUtils.isEmpty(psd) || !pwdStr[0].equals(psd)) {
            ToastUtil.showShortToast(R.string.diff_pay_pwd);
            pwdStr[0] = null;
            mPayPassword.cleanPsd();
            isFirst = true;
            submit.setVisibility(View.GONE);
            title.setText(R.string.set_pay_pwd);
        } else {
            // The current timestamp is the random source passed to getEncryptedText.
            String randSrc=String.valueOf(NetworkHelper.getTimeStamp());
            String encryptedPwd=mPayPassword.getEncryptedText(randSrc);
            mPresenter.resetPayPwd(encryptedPwd);
        }
    }

    @OnTextChanged(R.id.pay_edit)
    void change(CharSequence s) {
        String psd = s.toString().trim();
        // Enabled only at exactly six characters; for example, 12345 keeps submit disabled.
        boolean enable = !TextUtils.isEmpty(psd) && s.length() == 6;
        submit.setEnabled(enable);

    }


    @Override
    public void onEqual(String psd) {

    }

    @Override
    public void onDifference(String oldText, String newText) {

    }

    @Override
    public void inputFinished(String psd) {
        if (isFirst) {
            pwdStr[0] = psd;
            mPayPassword.cleanPsd();
            title.setText(R.string.re_enter);
            submit.setVisibility(View.VISIBLE);

            isFirst = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard helper is released when the fragment is destroyed, if it was created.
        if(mSecurityKeyboardUtil1!=null){
            mSecurityKeyboardUtil1.destroy();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_set_pay_password;
    }
    public static PayPasswordFragment newInstance() {
        PayPasswordFragment payPasswordFragment = new PayPasswordFragment();
        return payPasswordFragment;
    }


    @Override
    public void setPwdSuccessMsg(String msg) {
        ToastUtil.showShortToast(msg);
        UserLoginInfo.getInstance().setTradePwdBind(true);
        RxBus.getIntanceBus().post(new NotifyStatus());
        getActivity().finish();
    }

}
