/*
 * Binds CropActivity's photo and mask views by id. The one-argument constructor searches the
 * activity's decor view. unbind clears both fields, then lets the base binding release its own
 * views.
 */
package com.brilevel.bnmall.ui.member;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;
import com.brilevel.bnmall.widget.MaskSideView;

public class CropActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // The decor view is the root of the whole window, so any view in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", ImageView.class);
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mMaskView'", MaskSideView.class);
  }

  @Override
  public void unbind() {
    CropActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mMaskView = null;

    super.unbind();
  }
}
