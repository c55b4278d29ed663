/*
 * Binds one goods row through the base activity-goods holder, then hides its buy button.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;

/**
 * 首页 普通促销时间商品
 *
 */
public class ActivityGoodsItemViewHolder extends BaseActivityGoodsItemViewHolder {

    public ActivityGoodsItemViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean.GoodsListBean data) {
        super.setData(data);

        // Runs after super.setData, so whatever visibility the base binding gives btnBuy ends as
        // GONE.
        btnBuy.setVisibility(View.GONE);
    }
}
