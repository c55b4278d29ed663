/*
 * Connects FinishPayPasswordActivity to its layout. It binds the password field, the submit button
 * and the label. It forwards every text change in the field to change and every submit click to
 * submit. It keeps the field, the watcher and the button so that unbind can detach exactly what it
 * attached.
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
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;
import com.brilevel.bnmall.widget.PayEditText;

public class FinishPayPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FinishPayPasswordActivity target;

  private View view2131231203;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view2131231203TextWatcher;

  private View view2131231356;

  @UiThread
  public FinishPayPasswordActivity_ViewBinding(FinishPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishPayPasswordActivity_ViewBinding(final FinishPayPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pay_edit, "field 'mPayPassword' and method 'change'");
    target.mPayPassword = Utils.castView(view, R.id.pay_edit, "field 'mPayPassword'", PayEditText.class);
    view2131231203 = view;
    // Only onTextChanged forwards, so change is called with the field's text on every edit,
    // starting with the first character typed.
    view2131231203TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.change(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231203TextWatcher);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231356 = view;
    // Debounced, so a quick double tap reaches submit once, and submit also applies its own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    FinishPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of working on fields that are
    // already null.
    this.target = null;

    target.mPayPassword = null;
    target.submit = null;
    target.title = null;

    ((TextView) view2131231203).removeTextChangedListener(view2131231203TextWatcher);
    // The watcher has just been removed from the field, so change can no longer be called on this
    // activity once its reference is dropped here.
    view2131231203TextWatcher = null;
    view2131231203 = null;

    // Removing the listener stops a late tap from reaching submit after the bindings are gone.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;

    super.unbind();
  }
}
