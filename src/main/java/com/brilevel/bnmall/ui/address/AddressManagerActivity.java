/*
 * Shows the user's shipping addresses as a vertical list and offers a button that opens
 * AddShippingAddrActivity. onCreate sets the layout and title, then creates an initially empty
 * CommonRecyclerAdapter that builds AddressViewHolder rows. It attaches the adapter to the
 * RecyclerView and then fills it through loadData.
 */
package com.brilevel.bnmall.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.address.RespAddressModel;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.ui.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseTitleActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<RespAddressModel, AddressViewHolder> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // mRecyclerView is used a few lines later, so the layout containing recycler_view has to
        // be in place first.
        setContentView(R.layout.address_mgr_layout);

        setTvTitleText(R.string.mgr_shipping_address);

        // Starts with a null item list, and rows arrive later through setItems in loadData. The
        // AddressViewHolder class is passed so the adapter can create a holder for each row.
        mAdapter = new CommonRecyclerAdapter<>(getContext(), null, AddressViewHolder.class, false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Called last, once the adapter is attached, so the items it sets are drawn by the
        // RecyclerView.
        loadData();
    }

    @OnClick(R.id.bt_new_address)
    public void addNewAddress() {

        Intent intent = new Intent(this, AddShippingAddrActivity.class);
        startActivity(intent);
    }

    /**
     * Builds two address entries in memory and replaces the adapter's items with them. Only the
     * first entry is flagged as the default address; the second leaves isDefaultAddr unset.
     */
    private void loadData() {

        RespAddressModel respAddressModel = new RespAddressModel();
        respAddressModel.address = "深圳市南山区科技园";
        respAddressModel.isDefaultAddr = true;
        respAddressModel.userName = "who am I";
        respAddressModel.storeAddr = "示例商城";
        respAddressModel.userPhone = "13900000000";

        RespAddressModel respAddressModel1 = new RespAddressModel();
        respAddressModel1.address = "深圳市福田区华强北";
        respAddressModel1.userName = "乔峰";
        respAddressModel1.storeAddr = "示例商城";
        respAddressModel1.userPhone = "1390000000";

        List<RespAddressModel> dataList = new ArrayList<>();
        dataList.add(respAddressModel);
        dataList.add(respAddressModel1);

        // setItems is followed by notifyDataSetChanged so the RecyclerView redraws with the new
        // list.
        mAdapter.setItems(dataList);
        mAdapter.notifyDataSetChanged();
    }
}
