/*
 * Shows a vertical list of images for a goods detail page, with one ImageViewHolder per image
 * address. getContentViewId supplies the layout to BaseFragment, and ButterKnife fills
 * mRecyclerView through GoodsPictureFragment_ViewBinding. onViewCreated then attaches a layout
 * manager and an empty adapter, and loadData fills the list from a fixed set of addresses.
 */
package com.brilevel.bnmall.ui.goods;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图文详情展开Fragment
 */
public class GoodsPictureFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CommonRecyclerAdapter<String, ImageViewHolder> mAdapter;
    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Adds nothing of its own; the view comes from BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        handler = new Handler();
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts with no items and builds an ImageViewHolder for each row; loadData
        // supplies the items afterwards.
        mAdapter = new CommonRecyclerAdapter<>(getContext(), null, ImageViewHolder.class, false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // mRecyclerView is dereferenced here, so the ButterKnife binding must already have run.
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Runs after setAdapter, so the refresh in loadData reaches an adapter that is already
        // attached.
        loadData();
    }

    private void loadData() {
        List<String> dataList = new ArrayList<>();
        dataList.add("http://pic-bucket.nosdn.127.net/photo/0001/2017-09-28/CVDQVEKU00AP0001NOS.jpg");
        dataList.add("http://pic-bucket.nosdn.127.net/photo/0001/2017-09-28/CVCS3IU400AP0001NOS.jpg");
        dataList.add("http://pic-bucket.nosdn.127.net/photo/0001/2017-09-28/CVCS3IU500AP0001NOS.jpg");
        dataList.add("https://img.alicdn.com/imgextra/i3/116883537/TB2iCaobNuaVKJjSZFjXXcjmpXa_!!0-ifashion.jpg_670x670q90.jpg");
        dataList.add("https://img.alicdn.com/imgextra/i1/22345678/TB2ovjXvhdkpuFjy0FbXXaNnpXa_!!0-youjia.jpg_670x670q90.jpg");
        // Hands the five addresses to the adapter, then asks for every row to be redrawn.
        mAdapter.setItems(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentViewId() {
        return R.layout.recycler_view_layout;
    }
}
