/*
 * Shows a home-page module with the fixed item_home_page_other layout; setData only hands the item
 * to the base class and binds no views of its own.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

public class OtherViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {

    public OtherViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_other);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean item) {
        super.setData(item);
    }
}
