/*
 * Shows one shipping address as a list row, with the constructor giving BaseViewHolder
 * shipping_addr_item as the row layout. setData copies the address, recipient name, phone and
 * store text into the bound views. It also sets the default-address checkbox from isDefaultAddr.
 * Taps on the default-address area reach onClick.
 */
package com.brilevel.bnmall.ui.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.address.RespAddressModel;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

public class AddressViewHolder extends BaseViewHolder<RespAddressModel> {

    @BindView(R.id.tv_address)
    TextView mAddressView;

    @BindView(R.id.tv_name)
    TextView mUserNameView;

    @BindView(R.id.tv_phone_num)
    TextView mPhoneNumView;

    @BindView(R.id.iv_addr_flag)
    TextView mAddressFlagView;

    @BindView(R.id.tv_store_addr)
    TextView mStoreAddrView;

    @BindView(R.id.ll_default_addr)
    View mDefaultAddrView;

    @BindView(R.id.default_checkbox)
    CheckBox mDefaultAddrCheckbox;

    @BindView(R.id.ll_edit_addr)
    View mEditAddrView;

    @BindView(R.id.ll_rm_addr)
    View mRemoveAddrView;

    public AddressViewHolder(Context context, ViewGroup parent) {

        super(context, parent, R.layout.shipping_addr_item);
    }

    @Override
    public void setData(RespAddressModel data) {

        // super.setData runs first so the base holder receives the item before the views are
        // filled; data must be non-null since each field is read directly.
        super.setData(data);

        mAddressView.setText(data.address);
        mUserNameView.setText(data.userName);
        mPhoneNumView.setText(data.userPhone);
        mStoreAddrView.setText(data.storeAddr);
        // The checkbox is set on every bind, so a recycled row that showed a default entry becomes
        // unchecked when reused for a non-default one.
        mDefaultAddrCheckbox.setChecked(data.isDefaultAddr);
    }

    @OnClick(R.id.ll_default_addr)
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_default_addr:
                break;
            default:

        }
    }
}
