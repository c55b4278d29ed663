/*
 * Connects the quick-login fragment's layout views to its fields and sends their text, click and
 * check events to its handler methods. The constructor finds each view in source, casts it,
 * assigns it to the fragment, and attaches a listener. For each listened view it also keeps the
 * view and, for text inputs, the watcher in this object's fields so unbind can detach exactly what
 * was attached. The base class binds first, and its unbind runs last. A second unbind call throws.
 */
package com.brilevel.bnmall.ui.authentication;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class QuickLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already
   * released.
   */
  private QuickLoginFragment target;

  /**
   * The mobile input is kept together with its watcher because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View view2131230948;
  private TextWatcher view2131230948TextWatcher;
  private View view2131230946;
  private TextWatcher view2131230946TextWatcher;
  /**
   * These views are kept only so unbind can clear their click or check listeners. The fragment
   * fields alone would not allow that, since unbind nulls those fields.
   */
  private View view2131230831;
  private View view2131231254;
  private View view2131231253;
  private View view2131230875;
  private View view2131231423;
  private View view2131230801;
  private View view2131231255;

  @UiThread
  public QuickLoginFragment_ViewBinding(final QuickLoginFragment target, View source) {
    // The superclass binds its own views from the same source before this class binds the
    // quick-login views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.edt_mobile, "field 'mMobileEdt' and method 'onMobileTextChanged'");
    target.mMobileEdt = Utils.castView(view, R.id.edt_mobile, "field 'mMobileEdt'", EditText.class);
    view2131230948 = view;
    // Only onTextChanged does anything. It passes the current text to the fragment on every edit,
    // while the before and after callbacks are empty.
    view2131230948TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMobileTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230948TextWatcher);
    // Unlike the mobile watcher, this one calls onInputChanged with no text, so the fragment must
    // read mAuthCodeEdt itself.
    view = Utils.findRequiredView(source, R.id.edt_authCode, "field 'mAuthCodeEdt' and method 'onInputChanged'");
    target.mAuthCodeEdt = Utils.castView(view, R.id.edt_authCode, "field 'mAuthCodeEdt'", EditText.class);
    view2131230946 = view;
    view2131230946TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230946TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onLoginBtn'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    view2131230831 = view;
    // The debouncing listener drops repeat clicks until it is re-enabled on the main thread, so a
    // quick double tap reaches onLoginBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtn();
      }
    });
    // The WeChat row is stored as a plain View with no cast, because only View behaviour is bound
    // to it.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'mWechatView' and method 'onWechatLogin'");
    target.mWechatView = view;
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'mQQView' and method 'onQQLogin'");
    target.mQQView = view;
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLogin();
      }
    });
    // The checked listener ignores the new state, and it fires for any change to the box, so
    // onAgreeCheckedChanged must read mAgreeCheckBox to learn the state.
    view = Utils.findRequiredView(source, R.id.chk_agree, "field 'mAgreeCheckBox' and method 'onAgreeCheckedChanged'");
    target.mAgreeCheckBox = Utils.castView(view, R.id.chk_agree, "field 'mAgreeCheckBox'", CheckBox.class);
    view2131230875 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAgreeCheckedChanged();
      }
    });
    // The clicked view is passed on, so onClick can tell which view called it.
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mAgreeTV' and method 'onClick'");
    target.mAgreeTV = Utils.castView(view, R.id.tv_agree, "field 'mAgreeTV'", TextView.class);
    view2131231423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement layout gets a field but no listener, so unbind only nulls it and keeps no view
    // reference here.
    target.mAgreeLayout = Utils.findRequiredView(source, R.id.layout_agreement, "field 'mAgreeLayout'");
    view = Utils.findRequiredView(source, R.id.btn_getSmsShortCode, "field 'mSmsShortCodeBtn' and method 'onClickGetAuthCodeBtn'");
    target.mSmsShortCodeBtn = Utils.castView(view, R.id.btn_getSmsShortCode, "field 'mSmsShortCodeBtn'", Button.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetAuthCodeBtn();
      }
    });
    // The Weibo row has no fragment field; only its click handler is bound, so unbind clears the
    // listener through the kept view.
    view = Utils.findRequiredView(source, R.id.rl_weibo, "method 'onWeiboLogin'");
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiboLogin();
      }
    });
  }

  @Override
  public void unbind() {
    QuickLoginFragment target = this.target;
    // A second call fails fast here, before any other field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before releasing anything makes any later call hit the check above.
    this.target = null;

    // The fragment's view fields are nulled so it holds no views after unbinding.
    target.mMobileEdt = null;
    target.mAuthCodeEdt = null;
    target.mLoginBtn = null;
    target.mWechatView = null;
    target.mQQView = null;
    target.mAgreeCheckBox = null;
    target.mAgreeTV = null;
    target.mAgreeLayout = null;
    target.mSmsShortCodeBtn = null;

    ((TextView) view2131230948).removeTextChangedListener(view2131230948TextWatcher);
    view2131230948TextWatcher = null;
    view2131230948 = null;
    ((TextView) view2131230946).removeTextChangedListener(view2131230946TextWatcher);
    view2131230946TextWatcher = null;
    view2131230946 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    ((CompoundButton) view2131230875).setOnCheckedChangeListener(null);
    view2131230875 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;

    // The base class is released last, the reverse of the constructor, which called super first.
    super.unbind();
  }
}
