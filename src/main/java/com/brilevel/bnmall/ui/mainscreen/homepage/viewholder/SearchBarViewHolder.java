/*
 * Home-page search bar row whose tvSearch view opens SearchActivity when tapped; the module item
 * is ignored because setData is empty and does not call super.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;
import com.brilevel.bnmall.ui.search.SearchActivity;

public class SearchBarViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    public SearchBarViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_search_bar);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean item) {
    }

    /**
     * Starts SearchActivity from the holder's context with no extras.
     */
    @OnClick(R.id.tvSearch)
    public void search() {
        mContext.startActivity(new Intent(mContext, SearchActivity.class));
    }
}
