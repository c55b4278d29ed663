/*
 * Picks home page items whose module type is "iconBanner" and hands IconBannerViewHolder to the
 * base delegate to show them.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.IconBannerViewHolder;

import java.util.List;

public class IconBannerAdapterDelegate extends BaseAdapterDelegate<DatasBean> {

    public IconBannerAdapterDelegate(Context context) {
        super(context, IconBannerViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Case-sensitive literal match: "iconbanner" would not match, and a null module type
        // returns false.
        return "iconBanner".equals(items.get(position).getModuleType());
    }
}
