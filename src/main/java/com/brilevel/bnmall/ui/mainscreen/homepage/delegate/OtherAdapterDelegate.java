/*
 * Catches home page items whose module type HomePageModel.isOtherType accepts, and shows them with
 * OtherViewHolder through the base delegate.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.model.HomePageModel;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.OtherViewHolder;

import java.util.List;

public class OtherAdapterDelegate extends BaseAdapterDelegate<DatasBean> {

    public OtherAdapterDelegate(Context context) {
        super(context, OtherViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Unlike the other delegates, the match does not compare against one literal; it depends
        // wholly on HomePageModel.isOtherType, so the set of types covered is decided there.
        return HomePageModel.isOtherType(items.get(position).getModuleType());
    }
}
