/*
 * Binds BaseActivity's two swipe-refresh fields from a view tree and clears them on unbind. Both
 * lookups are optional, so a layout lacking either id leaves that field null instead of failing.
 * Subclass bindings call this constructor first and this unbind last.
 */
package com.brilevel.bnmall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.loadingSwiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mDefaultSwipeRefresh = Utils.findOptionalViewAsType(source, R.id.base_swipe_refresh, "field 'mDefaultSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // The first call nulls target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mDefaultSwipeRefresh = null;
  }
}
