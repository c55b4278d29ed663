/*
 * Binds the fragment's RecyclerView and reads the two divider colors from resources after the base
 * binding runs. unbind clears the list field and then lets the base class clear its own bindings;
 * a second call throws.
 */
package com.brilevel.bnmall.ui.shelf.goodslist;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class ShelfGoodsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ShelfGoodsListFragment target;

  @UiThread
  public ShelfGoodsListFragment_ViewBinding(ShelfGoodsListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);

    // Colors are resolved with the source view's context when binding, not when drawn.
    Context context = source.getContext();
    target.dividerColor = ContextCompat.getColor(context, R.color.divider_ededed);
    target.transColor = ContextCompat.getColor(context, R.color.transparent);
  }

  @Override
  public void unbind() {
    ShelfGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    super.unbind();
  }
}
