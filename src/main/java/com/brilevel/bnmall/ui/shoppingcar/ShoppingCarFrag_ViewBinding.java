/*
 * Looks up the shopping-cart fragment's views by id, stores them in its fields, and sends clicks
 * on the edit, choose-all and balance views to the fragment's single onClick(View), which tells
 * them apart by the view it receives. The constructor must run before the fragment uses those
 * fields. unbind undoes it: it nulls every field, detaches the three click listeners, then lets
 * the base binding clear its own part.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class ShoppingCarFrag_ViewBinding extends BaseFragment_ViewBinding {
  private ShoppingCarFrag target;

  /**
   * Kept so unbind can detach the click listener from this view after the fragment's own field has
   * been nulled.
   */
  private View editView;

  private View chooseAllView;

  private View balanceView;

  @UiThread
  public ShoppingCarFrag_ViewBinding(final ShoppingCarFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails with an error naming the quoted
    // field and method, so a layout that drops an id fails at bind time.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onClick'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", TextView.class);
    editView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShoppingCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.shoppingcar_list, "field 'mShoppingCarRecyclerView'", RecyclerView.class);
    target.mAllCount = Utils.findRequiredViewAsType(source, R.id.all_count, "field 'mAllCount'", TextView.class);
    target.mCountDes = Utils.findRequiredViewAsType(source, R.id.count_des, "field 'mCountDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_all, "field 'mChooseAll' and method 'onClick'");
    target.mChooseAll = Utils.castView(view, R.id.choose_all, "field 'mChooseAll'", CheckBox.class);
    chooseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance, "field 'mBalance' and method 'onClick'");
    target.mBalance = Utils.castView(view, R.id.balance, "field 'mBalance'", TextView.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDivideBottom = Utils.findRequiredView(source, R.id.divide_bottom, "field 'mDivideBottom'");
    target.mCountContainer = Utils.findRequiredView(source, R.id.countContainer, "field 'mCountContainer'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRoot = Utils.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
  }

  @Override
  public void unbind() {
    ShoppingCarFrag target = this.target;
    // A second unbind throws here instead of running again, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;
    target.mShoppingCarRecyclerView = null;
    target.mAllCount = null;
    target.mCountDes = null;
    target.mChooseAll = null;
    target.mBalance = null;
    target.mDivideBottom = null;
    target.mCountContainer = null;
    target.mTitle = null;
    target.mRoot = null;
    target.mBottomView = null;

    // Removing the listeners lets these views drop the anonymous listeners, which hold the
    // fragment.
    editView.setOnClickListener(null);
    editView = null;
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;

    // The base binding is cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
