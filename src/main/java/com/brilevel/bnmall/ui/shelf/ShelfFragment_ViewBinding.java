/*
 * Connects ShelfFragment's fields and click handlers to the views of its layout after the base
 * binding has run. Each required view is looked up, cast and stored into the fragment. Clickable
 * views are also kept in the view fields here so that unbind can detach their listeners. Debounced
 * clicks are forwarded for the search box, the sort summary, both sort buttons and the go-shopping
 * button.
 */
package com.brilevel.bnmall.ui.shelf;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;
import com.brilevel.bnmall.ui.shelf.utils.GroupItemsLayout;

public class ShelfFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShelfFragment target;

  private View view2131230964;

  private View view2131231339;

  private View view2131231342;

  private View view2131230987;

  private View view2131231343;

  @UiThread
  public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_search_edit, "field 'mSearchEdit' and method 'onClickSearchView'");
    target.mSearchEdit = Utils.castView(view, R.id.et_search_edit, "field 'mSearchEdit'", EditText.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchView();
      }
    });
    target.sortTitle = Utils.findRequiredView(source, R.id.sort, "field 'sortTitle'");
    target.sortRG = Utils.findRequiredView(source, R.id.sortRG, "field 'sortRG'");
    // One tap on sortTV runs onClickSortResult and then onExpand, and both set the expanded sort
    // state.
    view = Utils.findRequiredView(source, R.id.sortTV, "field 'sortTV', method 'onClickSortResult', and method 'onExpand'");
    target.sortTV = Utils.castView(view, R.id.sortTV, "field 'sortTV'", TextView.class);
    view2131231339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortResult();
        target.onExpand();
      }
    });
    target.sort_divide_line = Utils.findRequiredView(source, R.id.sort_divide_line, "field 'sort_divide_line'");
    view = Utils.findRequiredView(source, R.id.sort_price, "field 'sortPrice' and method 'onClickSort'");
    target.sortPrice = Utils.castView(view, R.id.sort_price, "field 'sortPrice'", RadioButton.class);
    view2131231342 = view;
    // The price and sales buttons both forward the clicked view, so onClickSort tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSort(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", GroupItemsLayout.class);
    target.shelfMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'shelfMenu'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.loadingSwiperefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_notice, "field 'errorView'");
    view = Utils.findRequiredView(source, R.id.go_shopping, "method 'onCLickGoShopping'");
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickGoShopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_sales, "method 'onClickSort'");
    view2131231343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSort(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShelfFragment target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.sortTitle = null;
    target.sortRG = null;
    target.sortTV = null;
    target.sort_divide_line = null;
    target.sortPrice = null;
    target.group = null;
    target.shelfMenu = null;
    target.mSwipeRefresh = null;
    target.errorView = null;

    // Each stored clickable view loses its listener before the reference is dropped.
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231339.setOnClickListener(null);
    view2131231339 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231343.setOnClickListener(null);
    view2131231343 = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
