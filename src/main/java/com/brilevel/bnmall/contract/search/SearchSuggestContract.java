/*
 * Adds a suggestion list callback to the base search view; the presenter adds nothing.
 */
package com.brilevel.bnmall.contract.search;

import java.util.List;

public class SearchSuggestContract {
    public interface View extends SearchContract.View {
        void showSuggests(List<String> suggests);
    }

    public interface Presenter extends SearchContract.Presenter {

    }
}
