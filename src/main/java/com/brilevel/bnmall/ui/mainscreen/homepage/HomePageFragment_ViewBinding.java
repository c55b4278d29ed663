/*
 * Binds the home page fragment's views and click handlers to a HomePageFragment, and releases them
 * again. The constructor looks up each required view in the source view and casts it where the
 * target field has a specific type. It stores each view on the target and keeps its own reference
 * to each clickable view, so unbind can detach that view's listener later. Clicks on the logo and
 * the triangle both go to logoClick, while the search title, location and QR code views each have
 * their own handler. unbind must run once, after construction; a second call throws.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class HomePageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, which marks the
   * binding as released.
   */
  private HomePageFragment target;

  /**
   * Clickable views are kept here as well as on the target, because llLocation and ivQRCode have
   * no target field and unbind needs every one of them to remove its listener.
   */
  private View ivLogoView;
  private View ivTriangleView;
  private View searchTitleLayoutView;
  private View llLocationView;
  private View ivQRCodeView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.llTitleParent = Utils.findRequiredViewAsType(source, R.id.llTitleParent, "field 'llTitleParent'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLogo, "field 'ivLogo' and method 'logoClick'");
    target.ivLogo = Utils.castView(view, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoClick();
      }
    });
    // ivTriangle uses the same logoClick handler as ivLogo, so a tap on either one has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.ivTriangle, "field 'ivTriangle' and method 'logoClick'");
    target.ivTriangle = Utils.castView(view, R.id.ivTriangle, "field 'ivTriangle'", ImageView.class);
    ivTriangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vsOutDelivery = Utils.findRequiredViewAsType(source, R.id.vsOutDelivery, "field 'vsOutDelivery'", ViewStub.class);
    target.llHomePageContent = Utils.findRequiredViewAsType(source, R.id.llHomePageContent, "field 'llHomePageContent'", LinearLayout.class);
    // searchTitleLayout is stored as a plain View, so no cast step is needed here.
    view = Utils.findRequiredView(source, R.id.searchTitleLayout, "field 'searchTitleLayout' and method 'searchLayoutClick'");
    target.searchTitleLayout = view;
    searchTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLayoutClick();
      }
    });
    // Bound only for its click: the fragment gets no field for this view, so this is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.llLocation, "method 'llLocationClick'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQRCode, "method 'qrCodeClick'");
    ivQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so a repeat call finds
    // null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleParent = null;
    target.tvAddress = null;
    target.ivLogo = null;
    target.ivTriangle = null;
    target.recyclerView = null;
    target.vsOutDelivery = null;
    target.llHomePageContent = null;
    target.searchTitleLayout = null;

    // Each listener is removed so the views no longer hold anonymous listeners that capture the
    // fragment.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    ivTriangleView.setOnClickListener(null);
    ivTriangleView = null;
    searchTitleLayoutView.setOnClickListener(null);
    searchTitleLayoutView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    ivQRCodeView.setOnClickListener(null);
    ivQRCodeView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
