/*
 * Confirms a payment password. The user types it again on a security keyboard, and the entry is
 * checked against the "inputstr" extra. submit sends the encrypted entry to SetPasswordPresenter
 * only when both match. When the presenter reports success through setPwdSuccessMsg, the trade
 * password is marked as bound in UserLoginInfo, NotifyStatus is posted on RxBus, and the activity
 * finishes with RESULT_OK.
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
import com.brilevel.bnmall.ui.BaseTitleActivity;
import com.brilevel.bnmall.utils.RxBus;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.brilevel.bnmall.widget.PayEditText;
import com.brilevel.bnmall.widget.security.SecurityKeyboardUtil;

public class FinishPayPasswordActivity extends BaseTitleActivity<SetPasswordPresenter> implements SetPasswordContract.View, PayEditText.onPasswordListener {
  @BindView(R.id.pay_edit)
  PayEditText mPayPassword;
  @BindView(R.id.submit)
  Button submit;
  @BindView(R.id.tv_label)
  TextView title;
  /**
   * The first entry, received from the launching intent and compared with the new entry in submit.
   */
  private String oldPwd;
  private SecurityKeyboardUtil mSecurityKeyboardUtil1;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_set_pay_password);
    setTvTitleText(R.string.pay_pwd);
    title.setText(R.string.re_enter);

    oldPwd = getIntent().getStringExtra("inputstr");
    // The presenter reports back through the SetPasswordContract.View methods of this activity,
    // such as setPwdSuccessMsg.
    mPresenter = new SetPasswordPresenter(this);
    mPayPassword.setComparePassword(this);
    initSecurityKeyboard();

  }

  private void initSecurityKeyboard() {
    mSecurityKeyboardUtil1 = new SecurityKeyboardUtil(getActivity(),2);
    // After binding, input to mPayPassword comes from this keyboard, which onDestroy releases.
    mSecurityKeyboardUtil1.bindSecurityEditText(mPayPassword);
  }

  // Submit is enabled only once a full six-character password is entered.
  @OnTextChanged(R.id.pay_edit) void change(CharSequence s){
    // "123" and six spaces both disable the button, since the spaces trim to empty; "123456"
    // enables it.
    boolean enabled = TextUtils.isEmpty(s.toString().trim()) || s.length() != 6 ? false:true;
    submit.setEnabled(enabled);
  }

  @OnClick(R.id.submit) void submit(View v){
    // A tap that isFastClick judges too soon after the last one is ignored, so resetPayPwd is not
    // sent twice.
    if(Utils.isFastClick()){
      return;
    }
    String password = mPayPassword.getText().toString();
    if(!TextUtils.isEmpty(password)){
      // A mismatch only shows a toast and leaves the entry in place so the user can correct it.
      if(!oldPwd.equals(password)) {
        ToastUtil.showShortToast(R.string.diff_pay_pwd);
      }else{
        // The current timestamp from NetworkHelper is passed to getEncryptedText, and only the
        // encrypted text is handed to the presenter.
        String encryptedText = mPayPassword.getEncryptedText(NetworkHelper.getTimeStamp() + "");
        mPresenter.resetPayPwd(encryptedText);
      }
    }
  }

  @Override
  public void setPwdSuccessMsg(String msg) {
    ToastUtil.showShortToast(msg);
    UserLoginInfo.getInstance().setTradePwdBind(true);
    // Posted before the activity finishes, so RxBus subscribers hear of the change while this
    // screen is closing.
    RxBus.getIntanceBus().post(new NotifyStatus());
    setResult(RESULT_OK);
    getActivity().finish();
  }

  @Override
  public void onEqual(String origin) {
  }

  @Override
  public void inputFinished(String input) {
  }

  @Override
  public void onDifference(String oldPsw, String newPsw) {
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers the case where destruction happens before initSecurityKeyboard has
    // run.
    if (mSecurityKeyboardUtil1 != null) {
      mSecurityKeyboardUtil1.destroy();
    }
  }
}
