/*
 * Connects UpdateUserMobileActivity's fields to its layout: the submit button, both text fields,
 * the divider and the SMS-code button. Text changes in either field call the activity's change,
 * and taps on the SMS-code button call getCode through a DebouncingOnClickListener. Each listener
 * and the view it is attached to are kept in private fields, so unbind can remove exactly those
 * instances; a second call to unbind then throws.
 */
package com.brilevel.bnmall.ui.member;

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
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class UpdateUserMobileActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private UpdateUserMobileActivity target;

  private View view2131230943;

  private TextWatcher view2131230943TextWatcher;

  private View view2131231474;

  private TextWatcher view2131231474TextWatcher;

  private View view2131230981;

  @UiThread
  public UpdateUserMobileActivity_ViewBinding(UpdateUserMobileActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserMobileActivity_ViewBinding(final UpdateUserMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // No method is bound to submit here; its clicks are handled by the activity's RxView
    // subscription.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'mMobileEdt' and method 'change'");
    target.mMobileEdt = Utils.castView(view, R.id.edit_mobile, "field 'mMobileEdt'", EditText.class);
    view2131230943 = view;
    // Only onTextChanged passes anything on, so change runs once per edit with the new text; the
    // before and after callbacks do nothing.
    view2131230943TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131230943TextWatcher);
    view = Utils.findRequiredView(source, R.id.verifyCode, "field 'mAuthCodeEdt' and method 'change'");
    target.mAuthCodeEdt = Utils.castView(view, R.id.verifyCode, "field 'mAuthCodeEdt'", EditText.class);
    view2131231474 = view;
    view2131231474TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131231474TextWatcher);
    // divider is looked up without a cast because the field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.get_verifying_code, "field 'mSmsShortCodeBtn' and method 'getCode'");
    target.mSmsShortCodeBtn = Utils.castView(view, R.id.get_verifying_code, "field 'mSmsShortCodeBtn'", TextView.class);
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
    UpdateUserMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners are removed; removal uses the saved
    // view references, not the now-null activity fields.
    target.submit = null;
    target.mMobileEdt = null;
    target.mAuthCodeEdt = null;
    target.divider = null;
    target.mSmsShortCodeBtn = null;

    ((TextView) view2131230943).removeTextChangedListener(view2131230943TextWatcher);
    view2131230943TextWatcher = null;
    view2131230943 = null;
    ((TextView) view2131231474).removeTextChangedListener(view2131231474TextWatcher);
    view2131231474TextWatcher = null;
    view2131231474 = null;

    view2131230981.setOnClickListener(null);
    view2131230981 = null;

    // The base class's unbind runs last, after this class's own bindings are released.
    super.unbind();
  }
}
