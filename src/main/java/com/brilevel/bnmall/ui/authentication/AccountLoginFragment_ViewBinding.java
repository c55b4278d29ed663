/*
 * Binds an AccountLoginFragment to its layout after the base fragment binding, filling the mobile,
 * password, login button and WeChat fields. Text watchers forward mobile edits to
 * onMobileTextChanged and password edits to onPassTextChanged, and the password's editor action
 * goes to onEditorAction. Debounced clicks go to onLoginBtn, onWechatLogin and onForgotPassword.
 * Each view and watcher is kept in a field so unbind can remove exactly those listeners before the
 * base binding is released.
 */
package com.brilevel.bnmall.ui.authentication;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.widget.security.SecurityEditText;

public class AccountLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AccountLoginFragment target;

  private View view2131230948;

  /**
   * The watcher instance is kept because removeTextChangedListener must receive the same object
   * that was added.
   */
  private TextWatcher view2131230948TextWatcher;

  private View view2131230949;

  private TextWatcher view2131230949TextWatcher;

  private View view2131230831;

  private View view2131231254;

  private View view2131231436;

  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView returns a plain View, and castView then checks that it is an EditText
    // before assigning the field. The untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edt_mobile, "field 'mMobileEdt' and method 'onMobileTextChanged'");
    target.mMobileEdt = Utils.castView(view, R.id.edt_mobile, "field 'mMobileEdt'", EditText.class);
    view2131230948 = view;
    // Only onTextChanged reaches the fragment, passing the new text; beforeTextChanged and
    // afterTextChanged do nothing.
    view2131230948TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMobileTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230948TextWatcher);
    // The password field carries three bindings: the field itself, an editor-action listener and a
    // text watcher, all released in unbind.
    view = Utils.findRequiredView(source, R.id.edt_password, "field 'mPasswordEdt', method 'onEditorAction', and method 'onPassTextChanged'");
    target.mPasswordEdt = Utils.castView(view, R.id.edt_password, "field 'mPasswordEdt'", SecurityEditText.class);
    view2131230949 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the KeyEvent is forwarded and the action id is dropped. The fragment decides from
        // its button state alone whether the action is consumed.
        return target.onEditorAction(p2);
      }
    });
    view2131230949TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230949TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onLoginBtn'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    view2131230831 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onLoginBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mWechatView' and method 'onWechatLogin'");
    target.mWechatView = view;
    view2131231254 = view;
    // A WeChat tap passes both this debouncing and the fragment's own 500 ms check in
    // onWechatLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'onForgotPassword'");
    view2131231436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginFragment target = this.target;
    // unbind runs once; after that target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileEdt = null;
    target.mPasswordEdt = null;
    target.mLoginBtn = null;
    target.mWechatView = null;

    ((TextView) view2131230948).removeTextChangedListener(view2131230948TextWatcher);
    view2131230948TextWatcher = null;
    view2131230948 = null;
    ((TextView) view2131230949).setOnEditorActionListener(null);
    ((TextView) view2131230949).removeTextChangedListener(view2131230949TextWatcher);
    view2131230949TextWatcher = null;
    view2131230949 = null;
    // Click listeners are cleared through the kept view references, because the fragment's fields
    // were already nulled above.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231436.setOnClickListener(null);
    view2131231436 = null;

    // The base fragment binding is released after this class's own listeners and watchers.
    super.unbind();
  }
}
