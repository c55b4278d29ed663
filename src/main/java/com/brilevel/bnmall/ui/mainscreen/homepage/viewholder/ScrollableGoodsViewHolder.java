/*
 * Renders a home-page goods module as a horizontally scrolling strip with an optional title and
 * subtitle. setData shows or hides the title row and the subtitle according to whether the module
 * name and subtitle are empty. It then fills a nested RecyclerView with the module's goods, each
 * one drawn by ScrollableGoodsItemViewHolder.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

public class ScrollableGoodsViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.tvModuleName)
    TextView tvModuleName;
    @BindView(R.id.tvSubModuleName)
    TextView tvSubModuleName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public ScrollableGoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_scrollable_goods);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean item) {
        super.setData(item);

        // Title and subtitle are checked independently, and each branch sets visibility both ways,
        // so a recycled holder never keeps the last module's state.
        if (TextUtils.isEmpty(item.getModuleName())) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
            tvModuleName.setText(item.getModuleName());
        }

        if (!TextUtils.isEmpty(item.getSubTitle())) {
            tvSubModuleName.setText(item.getSubTitle());
            tvSubModuleName.setVisibility(View.VISIBLE);
        } else {
            tvSubModuleName.setVisibility(View.GONE);
        }

        List<ResponseHomePageStorageQry.DatasBean.GoodsListBean> goodsList = item.getGoodsList();
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter(
                mContext, ScrollableGoodsItemViewHolder.class, false);
        // A new horizontal, non-reversed layout manager and a new adapter are made on each bind,
        // so the strip shows only this module's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter.appendData(goodsList, 0);
        recyclerView.setAdapter(adapter);
    }
}
