/*
 * Adds paged goods display and a load-failure callback to the base search view; the presenter is
 * the base search presenter.
 */
package com.brilevel.bnmall.contract.search;

import com.brilevel.bnmall.model.search.SearchGoodsInfo;

import java.util.List;

public class SearchResultContract {
    public interface View extends SearchContract.View {
        void showGoods(List<SearchGoodsInfo> searchGoodsInfos, int pageTotal, int nextPage);

        void onLoadFailed();
    }

    public interface Presenter extends SearchContract.Presenter {

    }
}
