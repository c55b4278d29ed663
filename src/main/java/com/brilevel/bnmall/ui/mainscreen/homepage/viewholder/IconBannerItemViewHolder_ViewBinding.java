/*
 * Binds an IconBannerItemViewHolder to its item view. The constructor finds the image and text
 * views by id, casts them to their field types and stores them in the holder. It also routes a
 * debounced click on the parent layout to the holder's onClick. unbind later nulls the holder
 * fields and detaches that listener, so the view no longer calls back into a released holder.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class IconBannerItemViewHolder_ViewBinding implements Unbinder {
  private IconBannerItemViewHolder target;

  private View llParentClickView;

  @UiThread
  public IconBannerItemViewHolder_ViewBinding(final IconBannerItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // llParentView is looked up only for its click listener. No holder field keeps it, so this
    // class holds it to clear in unbind.
    view = Utils.findRequiredView(source, R.id.llParentView, "method 'onClick'");
    llParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IconBannerItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;

    llParentClickView.setOnClickListener(null);
    llParentClickView = null;
  }
}
