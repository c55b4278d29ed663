/*
 * Connects an AddressManagerActivity to its layout by filling the activity's RecyclerView field.
 * It makes the new-address button call addNewAddress through a debouncing click listener. The
 * button view is kept so unbind can detach the listener, clear the field and then let the base
 * title binding release its own views.
 */
package com.brilevel.bnmall.ui.address;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.BaseTitleActivity_ViewBinding;

public class AddressManagerActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddressManagerActivity target;

  private View view2131230796;

  @UiThread
  public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
    // The decor view is the search root, so both ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_new_address, "method 'addNewAddress'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagerActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131230796.setOnClickListener(null);
    view2131230796 = null;

    // The base binding is released last, after this class's own field and listener are cleared.
    super.unbind();
  }
}
