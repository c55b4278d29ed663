/*
 * Binds the payment password screen: the pay field, label and submit button go into the fragment's
 * fields. A text watcher forwards every text change to change, and a debouncing click listener
 * forwards submit clicks to submit. unbind clears those fields, removes the watcher from the same
 * view it was added to, detaches the click listener and then releases the base bindings. A second
 * unbind throws.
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
import com.brilevel.bnmall.widget.PayEditText;

public class PayPasswordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PayPasswordFragment target;

  private View payEditView;
  /**
   * Kept so unbind can remove this exact watcher instance, since removal matches the object that
   * was added.
   */
  private TextWatcher payEditTextWatcher;
  private View submitView;

  @UiThread
  public PayPasswordFragment_ViewBinding(final PayPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_edit, "field 'mPayPassword' and method 'change'");
    target.mPayPassword = Utils.castView(view, R.id.pay_edit, "field 'mPayPassword'", PayEditText.class);
    payEditView = view;
    // Only onTextChanged does work. The pay field must be a TextView for the cast that adds this
    // watcher to succeed.
    payEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(payEditTextWatcher);
    // The label is bound without a listener, so unbind only clears its field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayPassword = null;
    target.title = null;
    target.submit = null;

    ((TextView) payEditView).removeTextChangedListener(payEditTextWatcher);
    payEditTextWatcher = null;
    payEditView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
