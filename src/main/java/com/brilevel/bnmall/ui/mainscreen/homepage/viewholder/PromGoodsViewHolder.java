/*
 * Renders a home-page goods module as a titled vertical list. setData shows or hides the title bar
 * according to the module name. It then fills a nested RecyclerView with the module's goods, each
 * one drawn by PromGoodsItemViewHolder.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

public class PromGoodsViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {
    @BindView(R.id.rlTitleParent)
    RelativeLayout rlTitleParent;
    @BindView(R.id.tvSectionTitle)
    TextView tvSectionTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public PromGoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_prom_goods);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean item) {
        super.setData(item);

        // A null or empty module name hides the whole title bar; otherwise the bar is made visible
        // again, which matters when a recycled holder last hid it.
        if (TextUtils.isEmpty(item.getModuleName())) {
            rlTitleParent.setVisibility(View.GONE);
        } else {
            rlTitleParent.setVisibility(View.VISIBLE);
            tvSectionTitle.setText(item.getModuleName());
        }

        List<ResponseHomePageStorageQry.DatasBean.GoodsListBean> goodsList = item.getGoodsList();
        // Each bind builds a new adapter and layout manager, replacing any list left from a
        // previous module rather than adding to it.
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter(
                mContext, PromGoodsItemViewHolder.class, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.appendData(goodsList, 0);
        recyclerView.setAdapter(adapter);
    }
}
