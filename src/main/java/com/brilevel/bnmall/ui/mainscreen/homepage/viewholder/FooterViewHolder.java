/*
 * Fixed footer row for the home page list. It inflates item_home_page_footer, and its setData
 * ignores the data without calling the base setData, so nothing changes from one bind to the next.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

public class FooterViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {
    public FooterViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_home_page_footer);
    }

    public void setData(ResponseHomePageStorageQry.DatasBean data) {

    }
}
