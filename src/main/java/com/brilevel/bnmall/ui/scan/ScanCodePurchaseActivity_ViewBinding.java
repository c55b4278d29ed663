/*
 * Connects ScanCodePurchaseActivity to its layout. Each bound field is looked up by id under the
 * source view and cast to its declared type. The four clickable views get
 * DebouncingOnClickListener wrappers that call goPurchase, clearCart, goScanBuy and back. Those
 * views are kept in fields so unbind can remove their listeners; unbind then nulls every bound
 * field on the target and calls the base unbind. unbind may run only once, and a second call
 * throws IllegalStateException.
 */
package com.brilevel.bnmall.ui.scan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseActivity_ViewBinding;

public class ScanCodePurchaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanCodePurchaseActivity target;

  private View view2131231437;

  private View view2131231431;

  private View view2131230986;

  private View view2131231064;

  /**
   * Binds against the window's decor view, so any view in the activity's window can be found.
   */
  @UiThread
  public ScanCodePurchaseActivity_ViewBinding(ScanCodePurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodePurchaseActivity_ViewBinding(final ScanCodePurchaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.mShopCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'mShopCart'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
    // tv_go_purchase is both a field and a click target, so it is found once, cast into the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_go_purchase, "field 'mGoPurchase' and method 'goPurchase'");
    target.mGoPurchase = Utils.castView(view, R.id.tv_go_purchase, "field 'mGoPurchase'", TextView.class);
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPurchase(p0);
      }
    });
    target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'mTotalAmount'", TextView.class);
    target.tvDiscountSpec = Utils.findRequiredViewAsType(source, R.id.tv_discount_spec, "field 'tvDiscountSpec'", TextView.class);
    target.mGoodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'mGoodsNum'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'mStoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_cart, "field 'mClearCart' and method 'clearCart'");
    target.mClearCart = Utils.castView(view, R.id.tv_clear_cart, "field 'mClearCart'", TextView.class);
    view2131231431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCart(p0);
      }
    });
    target.mScanText = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mScanText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_scan_buy, "field 'mGoScanBuy' and method 'goScanBuy'");
    target.mGoScanBuy = view;
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScanBuy(p0);
      }
    });
    // iv_back only has a click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodePurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mShopCart = null;
    target.mRootView = null;
    target.mGoPurchase = null;
    target.mTotalAmount = null;
    target.tvDiscountSpec = null;
    target.mGoodsNum = null;
    target.mStoreName = null;
    target.mClearCart = null;
    target.mScanText = null;
    target.mGoScanBuy = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231431.setOnClickListener(null);
    view2131231431 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;

    super.unbind();
  }
}
