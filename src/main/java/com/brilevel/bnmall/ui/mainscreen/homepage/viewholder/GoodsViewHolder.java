/*
 * Renders one goods module as an optional section title above a three-column grid of goods tiles.
 * Each setData builds a fresh CommonRecyclerAdapter of GoodsItemViewHolder, fills it with the
 * module's goods list and installs it alongside a new GridLayoutManager. As a result, the nested
 * list never keeps rows from a previous module.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

public class GoodsViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlTitleParent)
    RelativeLayout rlTitleParent;
    @BindView(R.id.tvSectionTitle)
    TextView tvSectionTitle;


    public GoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_goods);
    }

    public void setData(ResponseHomePageStorageQry.DatasBean data) {
        super.setData(data);
        // An empty or null module name hides the whole title bar. Otherwise the bar is shown
        // again, which a reused holder needs after binding an untitled module.
        if (TextUtils.isEmpty(data.getModuleName())) {
            rlTitleParent.setVisibility(View.GONE);
        } else {
            rlTitleParent.setVisibility(View.VISIBLE);
            tvSectionTitle.setText(data.getModuleName());
        }
        List<ResponseHomePageStorageQry.DatasBean.GoodsListBean> goodsList = data.getGoodsList();
        CommonRecyclerAdapter commonRecyclerAdapter = new CommonRecyclerAdapter<>(mContext, GoodsItemViewHolder.class, false);
        // Three columns, so 7 goods lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        commonRecyclerAdapter.appendData(goodsList, 0);
        recyclerView.setAdapter(commonRecyclerAdapter);
    }
}
