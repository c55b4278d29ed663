/*
 * Connects MyShoppingCardFragment's recyclerView field to its view in the inflated layout, after
 * the base class binds its own fields, and clears it again on unbind.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class MyShoppingCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyShoppingCardFragment target;

  @UiThread
  public MyShoppingCardFragment_ViewBinding(MyShoppingCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_shopping_card_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyShoppingCardFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
