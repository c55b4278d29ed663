/*
 * Binds the fragment's pager and tab-layout fields to the views with ids viewPager and tab_layout,
 * after the base binding has handled the inherited fields, and sets them back to null on unbind.
 */
package com.brilevel.bnmall.ui.authentication;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class AuthenticationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AuthenticationFragment target;

  @UiThread
  public AuthenticationFragment_ViewBinding(AuthenticationFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws if the view is absent or of another type, naming the field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AuthenticationFragment target = this.target;
    // The target is cleared first, so a second unbind fails instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    // The superclass unbinds the inherited fields after this class's own fields are released.
    super.unbind();
  }
}
