/*
 * Renders a home page module as an optional title bar above a nested vertical list of its goods.
 * setData sets the title from the module name, then builds a CommonRecyclerAdapter that creates an
 * ActivityGoodsItemViewHolder per goods entry, shown with a vertical LinearLayoutManager.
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

/**
 * 首页 促销时间商品
 *
 */
public class ActivityGoodsViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvSectionTitle)
    TextView tvSectionTitle;

    @BindView(R.id.rlTitleParent)
    RelativeLayout rlTitleParent;

    public ActivityGoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_prom_goods);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean data) {
        super.setData(data);

        // TextUtils.isEmpty treats null and an empty string alike and hides the whole title
        // parent; the else branch sets VISIBLE again so a view hidden by an earlier bind comes
        // back.
        if (TextUtils.isEmpty(data.getModuleName())) {
            rlTitleParent.setVisibility(View.GONE);
        } else {
            rlTitleParent.setVisibility(View.VISIBLE);
            tvSectionTitle.setText(data.getModuleName());
        }

        List<ResponseHomePageStorageQry.DatasBean.GoodsListBean> goodsList = data.getGoodsList();
        // A new adapter and layout manager are made on every bind, and the goods are appended
        // before setAdapter, so the list attaches already filled.
        CommonRecyclerAdapter<ResponseHomePageStorageQry.DatasBean.GoodsListBean, ActivityGoodsItemViewHolder>
                adapter = new CommonRecyclerAdapter<>(mContext, ActivityGoodsItemViewHolder.class, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.appendData(goodsList, 0);
        recyclerView.setAdapter(adapter);
    }

}
