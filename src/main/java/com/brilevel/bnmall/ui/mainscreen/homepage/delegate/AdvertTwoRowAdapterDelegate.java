/*
 * Shows home page items whose module type is "advertTwoRow" with AdvertTowRowViewHolder, which the
 * constructor passes to the base delegate.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.delegate;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry.DatasBean;
import com.brilevel.bnmall.recyclerview.delegate.BaseAdapterDelegate;
import com.brilevel.bnmall.ui.mainscreen.homepage.viewholder.AdvertTowRowViewHolder;

import java.util.List;

public class AdvertTwoRowAdapterDelegate extends BaseAdapterDelegate<DatasBean>{

    public AdvertTwoRowAdapterDelegate(Context context) {
        super(context, AdvertTowRowViewHolder.class);
    }

    @Override
    protected boolean isForViewType(@NonNull List<DatasBean> items, int position) {
        // Exact literal match: "advertTwoRow" matches but "advertTworow" does not, and a null
        // module type returns false.
        return "advertTwoRow".equals(items.get(position).getModuleType());
    }
}
