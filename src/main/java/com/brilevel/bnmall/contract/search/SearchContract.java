/*
 * Declares the base search pair that the history, result and suggestion contracts extend, so each
 * of their presenters carries every history and search method.
 */
package com.brilevel.bnmall.contract.search;

import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

import java.util.List;

public class SearchContract {
    public interface View extends BaseView {
    }

    public interface Presenter extends BasePresenter {
        /**
         * This is the only method here that returns a value directly instead of answering through
         * the view.
         */
        List<String> addToSearchHistory(String history);

        void clearSearchHistory();

        void saveSearchHistory(List<String> histories);

        void getSearchHistory();

        void search(String keyword, int pageNumber, int pageSize);

        void searchSuggestWords(String keyword);
    }
}
