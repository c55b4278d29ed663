/*
 * Connects ValidateCodeFragment's views to its fields. A watcher sends code-input changes to
 * change, and the submit and get-code views both send clicks to getCode, which tells them apart by
 * view id. unbind undoes these steps once and throws on a second call, then lets the base class
 * release its own bindings.
 */
package com.brilevel.bnmall.ui.authentication;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class ValidateCodeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set by the constructor and nulled at the start of unbind; null marks the bindings as cleared.
   */
  private ValidateCodeFragment target;

  private View view2131231474;
  private TextWatcher view2131231474TextWatcher;
  private View view2131231356;
  private View view2131230981;

  @UiThread
  public ValidateCodeFragment_ViewBinding(final ValidateCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method for
    // that message.
    view = Utils.findRequiredView(source, R.id.verifyCode, "field 'mInputCode' and method 'change'");
    target.mInputCode = Utils.castView(view, R.id.verifyCode, "field 'mInputCode'", EditText.class);
    view2131231474 = view;
    // Only onTextChanged is used, passing the current text so change can toggle submit.
    view2131231474TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131231474TextWatcher);
    // The tip view takes a lookup and cast in one call; with no listener, no view reference is
    // kept for unbind.
    target.mTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'getCode'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231356 = view;
    // The clicked view is passed along because getCode switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verifying_code, "field 'getCode' and method 'getCode'");
    target.getCode = Utils.castView(view, R.id.get_verifying_code, "field 'getCode'", TextView.class);
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateCodeFragment target = this.target;
    // A repeated unbind fails here before anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputCode = null;
    target.mTipMessage = null;
    target.submit = null;
    target.getCode = null;

    ((TextView) view2131231474).removeTextChangedListener(view2131231474TextWatcher);
    view2131231474TextWatcher = null;
    view2131231474 = null;
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;

    super.unbind();
  }
}
