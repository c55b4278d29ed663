/*
 * Binds the views of one goods row to its holder and wires the row's click handling. The
 * constructor finds each required view by id, casts the add button, and attaches debouncing click
 * listeners that forward to the holder's onAdd and onClickItem. It keeps the add and item views so
 * that unbind can later clear the holder's fields and remove both listeners.
 */
package com.brilevel.bnmall.ui.shelf.goodslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.GoodsImageCornerView;
import com.brilevel.bnmall.widget.PriceTextView;

public class ShelfGoodsListFragment$ShelfListItemHolder_ViewBinding implements Unbinder {
  private ShelfGoodsListFragment.ShelfListItemHolder target;

  private View addView;
  private View itemView;

  @UiThread
  public ShelfGoodsListFragment$ShelfListItemHolder_ViewBinding(final ShelfGoodsListFragment.ShelfListItemHolder target,
      View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", GoodsImageCornerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", PriceTextView.class);
    target.oriPrice = Utils.findRequiredViewAsType(source, R.id.oriPrice, "field 'oriPrice'", PriceTextView.class);
    // A single lookup serves both the add field and its click handler, so the description names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onAdd'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd(p0);
      }
    });
    // The row container is not stored on the holder; it only needs a listener, kept here so unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.item, "method 'onClickItem'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfGoodsListFragment.ShelfListItemHolder target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.oriPrice = null;
    target.add = null;

    // Removing the listeners drops the anonymous classes that still reference the holder through
    // target.
    addView.setOnClickListener(null);
    addView = null;
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
