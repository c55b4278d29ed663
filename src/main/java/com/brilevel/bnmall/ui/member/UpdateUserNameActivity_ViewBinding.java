/*
 * Binds UpdateUserNameActivity's nickname field to the et_nickname view in its layout and clears
 * it in unbind, which throws if called a second time.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;
import com.brilevel.bnmall.widget.ClearableEditText;

public class UpdateUserNameActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private UpdateUserNameActivity target;

  @UiThread
  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'editText'", ClearableEditText.class);
  }

  @Override
  public void unbind() {
    UpdateUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    super.unbind();
  }
}
