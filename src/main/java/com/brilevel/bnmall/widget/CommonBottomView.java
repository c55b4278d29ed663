/*
 * Supplies a load-more footer for the adapter library's LoadMoreView: one layout plus the ids of
 * its loading, failed and no-more views, which the base class shows by load state.
 */
package com.brilevel.bnmall.widget;

import com.brilevel.bnmall.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class CommonBottomView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.item_commond_bottom;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.commond_bottom_load_layout;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.commond_bottom_failed_layout;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.commond_bottom_has_no_more_layout;
    }
}
