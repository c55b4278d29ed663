/*
 * Base for the two search-screen fragments. It fixes the tags SearchActivity uses to add, find and
 * show them, sets a white status-bar style, and declares doSearch, through which the activity
 * forwards the typed text.
 */
package com.brilevel.bnmall.ui.search;

import com.brilevel.bnmall.contract.search.SearchContract;
import com.brilevel.bnmall.ui.BaseFragment;

/**
 * 搜索页Fragment基类，分为展示搜索历史和展示联想词两种。
 */
public abstract class SearchFragment extends BaseFragment<SearchContract.Presenter> {
    public static final String SEARCH_HISTORY_TAG = "search_histories";
    public static final String SEARCH_ASSOCIATIVE_WORDS_TAG = "associative_words";

    @Override
    public String getStatusBarStyle() {
        return "STYLE_STATUS_BAR_WHITE";
    }

    public abstract void doSearch(String keyword);
}
