/*
 * Finds the fragment's invoice RecyclerView by id and stores it in recyclerView after the base
 * binding has run. unbind nulls it, throws on a second call, then clears the base bindings.
 */
package com.brilevel.bnmall.ui.shoppingcard;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseFragment_ViewBinding;

public class CardInvoiceFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CardInvoiceFragment target;

  @UiThread
  public CardInvoiceFragment_ViewBinding(CardInvoiceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time with an error naming recyclerView if the id is missing or its view is not
    // a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.card_invoice_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CardInvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
