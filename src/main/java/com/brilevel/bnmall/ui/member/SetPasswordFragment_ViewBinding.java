/*
 * Binds the set-password screen: both secure entry fields, the verification-code row, the submit
 * button and the divider go into the fragment's fields. Each entry field gets its own text
 * watcher, and both watchers forward to the same change method, so editing either field
 * re-evaluates the submit button. Submit clicks reach submit through a debouncing listener. unbind
 * clears the fields, removes each watcher from the view it was added to, detaches the click
 * listener and releases the base bindings, throwing if called a second time.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.security.SecurityEditText;

public class SetPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SetPasswordFragment target;

  private View passwordView;
  /**
   * Each watcher is paired with its view field so unbind can remove exactly the instance that was
   * added to that view.
   */
  private TextWatcher passwordTextWatcher;
  private View confirmView;
  private TextWatcher confirmTextWatcher;
  private View submitView;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_mobile_or_pwd, "field 'mPassword' and method 'change'");
    target.mPassword = Utils.castView(view, R.id.edit_mobile_or_pwd, "field 'mPassword'", SecurityEditText.class);
    passwordView = view;
    // Only onTextChanged forwards; before and after text changes are ignored.
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_confirm_pwd, "field 'mConfrimPassword' and method 'change'");
    target.mConfrimPassword = Utils.castView(view, R.id.edit_confirm_pwd, "field 'mConfrimPassword'", SecurityEditText.class);
    confirmView = view;
    confirmTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.change(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmTextWatcher);
    // The verification-code row and divider are bound as plain Views without a cast, since the
    // fragment only toggles their visibility.
    target.layoutVerifyCode = Utils.findRequiredView(source, R.id.ll_verify_code, "field 'layoutVerifyCode'");
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider1, "field 'divider'");
  }

  @Override
  public void unbind() {
    SetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw the IllegalStateException above.
    this.target = null;

    target.mPassword = null;
    target.mConfrimPassword = null;
    target.layoutVerifyCode = null;
    target.submit = null;
    target.divider = null;

    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) confirmView).removeTextChangedListener(confirmTextWatcher);
    confirmTextWatcher = null;
    confirmView = null;
    // The submit listener is removed so the button no longer holds a reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
