/*
 * Adds history display and clear-success callbacks to the base search view; the presenter adds
 * nothing.
 */
package com.brilevel.bnmall.contract.search;

import java.util.List;

public class SearchHistoryContract {
    public interface View extends SearchContract.View {
        void showSearchHistories(List<String> histories);

        void clearHistorySuccess();
    }

    public interface Presenter extends SearchContract.Presenter {

    }
}
