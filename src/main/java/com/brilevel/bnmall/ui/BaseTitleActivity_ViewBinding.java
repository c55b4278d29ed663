/*
 * Binds BaseTitleActivity's title-bar views and click handling onto a target. Every view here is
 * required, so a missing id fails during construction. The four clickable views get debouncing
 * listeners that forward to titleClick and are kept so unbind can detach them. The superclass
 * constructor binds the base views first, and super.unbind releases them last.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class BaseTitleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseTitleActivity target;

  private View imgBackView;
  private View imgRightView;
  private View tvLeftActionView;
  private View tvRightActionView;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // With no explicit root, views are looked up from the window's decor view, which holds both
    // the title bar and the page.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    // Superclass bindings come first, so BaseActivity's fields are ready before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, naming the field in the message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'titleClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled and the next
    // frame is posted, so a quick double tap runs titleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'titleClick'");
    target.imgRight = Utils.castView(view, R.id.imgRight, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeftAction, "field 'tvLeftAction' and method 'titleClick'");
    target.tvLeftAction = Utils.castView(view, R.id.tvLeftAction, "field 'tvLeftAction'", TextView.class);
    tvLeftActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRightAction, "field 'tvRightAction' and method 'titleClick'");
    target.tvRightAction = Utils.castView(view, R.id.tvRightAction, "field 'tvRightAction'", TextView.class);
    tvRightActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleClick(p0);
      }
    });
    // Plain View fields, so no cast is needed.
    target.vTranslucent = Utils.findRequiredView(source, R.id.vTranslucent, "field 'vTranslucent'");
    target.vBottomLine = Utils.findRequiredView(source, R.id.vBottomLine, "field 'vBottomLine'");
  }

  @Override
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvTitle = null;
    target.contentView = null;
    target.tvSubTitle = null;
    target.imgBack = null;
    target.imgRight = null;
    target.tvLeftAction = null;
    target.tvRightAction = null;
    target.vTranslucent = null;
    target.vBottomLine = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    tvLeftActionView.setOnClickListener(null);
    tvLeftActionView = null;
    tvRightActionView.setOnClickListener(null);
    tvRightActionView = null;

    // Base bindings are released last, the reverse of construction.
    super.unbind();
  }
}
