/*
 * Connects SearchResultActivity's annotated fields to views under a root view and sends clicks on
 * five views to its onClick. Each view is looked up by id, and a missing view or one of the wrong
 * type fails at bind time with a message that names the field. The clickable views are kept so
 * that unbind can remove their listeners and null every bound field.
 */
package com.brilevel.bnmall.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseActivity_ViewBinding;
import com.brilevel.bnmall.widget.CartPointView;

public class SearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind, where a null value marks the binding as already released.
   */
  private SearchResultActivity target;

  private View searchEditView;
  private View tvSortBySalesView;
  private View llSortByPriceView;
  private View imgBackView;
  private View radioCartView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    // Lets the base binding bind its own fields first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search_edit, "field 'mSearchEdit' and method 'onClick'");
    target.mSearchEdit = Utils.castView(view, R.id.et_search_edit, "field 'mSearchEdit'", EditText.class);
    searchEditView = view;
    // The debouncing listener drops rapid repeat clicks; all five listeners call the same onClick,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShoppingCart = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart, "field 'mShoppingCart'", CartPointView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_by_sales, "field 'mSalesTabView' and method 'onClick'");
    target.mSalesTabView = Utils.castView(view, R.id.tv_sort_by_sales, "field 'mSalesTabView'", TextView.class);
    tvSortBySalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPriceTabText = Utils.findRequiredViewAsType(source, R.id.tv_sort_by_price, "field 'mPriceTabText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort_by_price, "field 'mPriceTabView' and method 'onClick'");
    // Stored as a plain View, so no type cast is needed.
    target.mPriceTabView = view;
    llSortByPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPriceSortIcon = Utils.findRequiredViewAsType(source, R.id.iv_price_sort_icon, "field 'mPriceSortIcon'", ImageView.class);
    // The back button and the cart button have no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_cart, "method 'onClick'");
    radioCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mShoppingCart = null;
    target.mRecyclerView = null;
    target.mSalesTabView = null;
    target.mPriceTabText = null;
    target.mPriceTabView = null;
    target.mPriceSortIcon = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    searchEditView.setOnClickListener(null);
    searchEditView = null;
    tvSortBySalesView.setOnClickListener(null);
    tvSortBySalesView = null;
    llSortByPriceView.setOnClickListener(null);
    llSortByPriceView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    radioCartView.setOnClickListener(null);
    radioCartView = null;

    // The base fields are released last, after this class's own fields.
    super.unbind();
  }
}
