/*
 * Connects ForgotPasswordActivity to its layout. The constructor finds each view by id, stores it
 * in the activity's field and attaches listeners that forward to the activity's annotated methods;
 * unbind undoes all of it. Text watchers on the confirm-password, code and mobile fields forward
 * onTextChanged to btnEnable or change. The code button and submit use ButterKnife's
 * DebouncingOnClickListener to call getCode and updatePwd. Each view that gets a listener is also
 * kept in a field here, so unbind can remove exactly that listener. The base-class binding runs
 * first in the constructor and is released last in unbind.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;
import com.brilevel.bnmall.widget.security.SecurityEditText;

public class ForgotPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Becomes null once unbind has run, so a second unbind sees null and throws.
   */
  private ForgotPasswordActivity target;

  /**
   * Each listener-bearing view is kept alongside its listener, so unbind detaches the same
   * instance it attached.
   */
  private View confirmPwdView;
  private TextWatcher confirmPwdTextWatcher;
  private View changeView;
  private TextWatcher changeTextWatcher;
  private View getCodeView;
  private View inputCodeView;
  private TextWatcher inputCodeTextWatcher;
  private View submitView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // With only a target given, the whole window decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description names the field in that message.
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'mPassword'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.edit_confirm_pwd, "field 'mConfirmPassword' and method 'btnEnable'");
    target.mConfirmPassword = Utils.castView(view, R.id.edit_confirm_pwd, "field 'mConfirmPassword'", SecurityEditText.class);
    confirmPwdView = view;
    // Only onTextChanged does work, while before and after are left empty, so btnEnable runs on
    // each edit with the new text.
    confirmPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.btnEnable(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPwdTextWatcher);
    target.mMobileNo = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'mMobileNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verifying_code, "field 'mGetCode' and method 'getCode'");
    target.mGetCode = Utils.castView(view, R.id.get_verifying_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap requests a single code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verifyCode, "field 'mInputCode' and method 'btnEnable'");
    target.mInputCode = Utils.castView(view, R.id.verifyCode, "field 'mInputCode'", EditText.class);
    inputCodeView = view;
    inputCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.btnEnable(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(inputCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'updatePwd'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // Same debouncing as the code button, so one quick double tap on submit calls updatePwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePwd(p0);
      }
    });
    // These five are plain View fields with no listener, so they need no cast and no stored
    // reference.
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    target.password_layout = Utils.findRequiredView(source, R.id.password_layout, "field 'password_layout'");
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.mobileLayout = Utils.findRequiredView(source, R.id.mobile_layout, "field 'mobileLayout'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // edit_mobile is bound again here for its listener; mMobileNo holds the same view.
    view = Utils.findRequiredView(source, R.id.edit_mobile, "method 'change'");
    changeView = view;
    changeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(changeTextWatcher);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields read null, so handlers that touch them must not run
    // after unbind.
    target.mPassword = null;
    target.mConfirmPassword = null;
    target.mMobileNo = null;
    target.mGetCode = null;
    target.mInputCode = null;
    target.submit = null;
    target.divider3 = null;
    target.password_layout = null;
    target.divider1 = null;
    target.mobileLayout = null;
    target.divider = null;

    ((TextView) confirmPwdView).removeTextChangedListener(confirmPwdTextWatcher);
    confirmPwdTextWatcher = null;
    confirmPwdView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ((TextView) inputCodeView).removeTextChangedListener(inputCodeTextWatcher);
    inputCodeTextWatcher = null;
    inputCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    ((TextView) changeView).removeTextChangedListener(changeTextWatcher);
    changeTextWatcher = null;
    changeView = null;

    // Base-class bindings are released after this class's own.
    super.unbind();
  }
}
