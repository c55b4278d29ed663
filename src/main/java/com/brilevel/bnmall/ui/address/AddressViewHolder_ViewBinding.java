/*
 * Binds an AddressViewHolder's fields to views under the row's root view: five text views, the
 * default-address area, its checkbox, and the edit and remove areas. Only the default-address area
 * gets a click listener, which forwards the clicked view to the holder's onClick. unbind nulls
 * every field in the holder and removes that listener, and it may run only once per binding.
 */
package com.brilevel.bnmall.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilevel.bnmall.R;

public class AddressViewHolder_ViewBinding implements Unbinder {
  private AddressViewHolder target;

  private View view2131231104;

  @UiThread
  public AddressViewHolder_ViewBinding(final AddressViewHolder target, View source) {
    this.target = target;

    View view;
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressView'", TextView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameView'", TextView.class);
    target.mPhoneNumView = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mPhoneNumView'", TextView.class);
    target.mAddressFlagView = Utils.findRequiredViewAsType(source, R.id.iv_addr_flag, "field 'mAddressFlagView'", TextView.class);
    target.mStoreAddrView = Utils.findRequiredViewAsType(source, R.id.tv_store_addr, "field 'mStoreAddrView'", TextView.class);
    // One lookup serves both the mDefaultAddrView field and the click handler. The view is also
    // kept in its own field so unbind can still reach it after the holder's field is cleared.
    view = Utils.findRequiredView(source, R.id.ll_default_addr, "field 'mDefaultAddrView' and method 'onClick'");
    target.mDefaultAddrView = view;
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDefaultAddrCheckbox = Utils.findRequiredViewAsType(source, R.id.default_checkbox, "field 'mDefaultAddrCheckbox'", CheckBox.class);
    // The edit and remove areas are bound only as plain views; no click listener is attached to
    // them here.
    target.mEditAddrView = Utils.findRequiredView(source, R.id.ll_edit_addr, "field 'mEditAddrView'");
    target.mRemoveAddrView = Utils.findRequiredView(source, R.id.ll_rm_addr, "field 'mRemoveAddrView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressView = null;
    target.mUserNameView = null;
    target.mPhoneNumView = null;
    target.mAddressFlagView = null;
    target.mStoreAddrView = null;
    target.mDefaultAddrView = null;
    target.mDefaultAddrCheckbox = null;
    target.mEditAddrView = null;
    target.mRemoveAddrView = null;

    // The listener is removed through the kept reference, because the holder's mDefaultAddrView
    // was already nulled above.
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
  }
}
