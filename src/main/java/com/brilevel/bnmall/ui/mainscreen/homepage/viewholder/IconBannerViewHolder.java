/*
 * Renders a home-page icon banner module as a five-column grid: setData takes the module's banners
 * and shows each one through an IconBannerItemViewHolder inside a nested RecyclerView.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.CommonRecyclerAdapter;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

import java.util.List;

public class IconBannerViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public IconBannerViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_icon_banner);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean item) {
        super.setData(item);
        List<ResponseHomePageStorageQry.DatasBean.BannersBean> banners = item.getBanners();

        // A new adapter and grid layout manager are made on every bind, so a recycled holder shows
        // only this module's banners instead of adding them to the last ones.
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter(
                mContext, IconBannerItemViewHolder.class, false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter.appendData(banners, 0);
        recyclerView.setAdapter(adapter);
    }
}
