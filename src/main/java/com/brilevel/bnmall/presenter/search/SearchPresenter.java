/*
 * Drives the search screens: it pages goods search results into one shared list, keeps a
 * recent-keyword history as a JSON string in Store, and fetches prefix suggestions. Each reply
 * reaches the view only if mView implements the matching sub-contract (result, history or suggest
 * view), so one presenter can back several views. All history writes go through saveSearchHistory,
 * and all reads go through getSearchHistoryFromXml.
 */
package com.brilevel.bnmall.presenter.search;

import android.text.TextUtils;

import com.brilevel.bnmall.contract.search.SearchContract;
import com.brilevel.bnmall.contract.search.SearchHistoryContract;
import com.brilevel.bnmall.contract.search.SearchResultContract;
import com.brilevel.bnmall.contract.search.SearchSuggestContract;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.search.ReqGoodsSearch;
import com.brilevel.bnmall.model.search.ReqSuggestSearch;
import com.brilevel.bnmall.model.search.RespGoodsSearch;
import com.brilevel.bnmall.model.search.RespSuggestSearch;
import com.brilevel.bnmall.model.search.SearchGoodsInfo;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.utils.Store;
import com.brilevel.bnmall.utils.ViewUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenterImpl<SearchContract.View>
        implements SearchContract.Presenter {

    /**
     * Holds every page of results. It is cleared only when a page-0 reply arrives, so the same
     * list instance grows across paging calls and is passed to showGoods each time.
     */
    private final List<SearchGoodsInfo> mGoodItemList = new ArrayList<>();
    private final ObjectMapper mObjectMapper = new ObjectMapper();
    /**
     * The prefix of the newest suggestion request; a reply for an older prefix is dropped.
     */
    private volatile String mSuggestPrefix;

    public SearchPresenter(SearchContract.View view) {
        super(view);
    }

    @Override
    public void search(String keyword, final int sort, final int currentPage) {
        // Page 0 is a fresh search: it shows the loading indicator, clears mGoodItemList on reply,
        // and sets the error display flag used in onError.
        final boolean showLoadingIndicator = (currentPage == 0);
        ReqGoodsSearch req = new ReqGoodsSearch();
        req.query = keyword;
        req.currentPage = currentPage;
        // sort: 1 价格从高到低，-1 价格从低到高，其他按销量
        if (sort == 1) {
            req.orderField = "noMemberPrice";
            req.order = "desc";
        } else if (sort == -1) {
            req.orderField = "noMemberPrice";
            req.order = "asc";
        } else {
            req.orderField = "sales";
            req.order = "desc";
        }
        // The observer turns off the default error layout because onError below reports the
        // failure itself.
        Network.api().searchGoods(new XRequest<>(req))
                .compose(new ApiTransformer<RespGoodsSearch>(mView))
                .subscribe(new RespObserver<RespGoodsSearch>(mView) {
                    @Override
                    public void onResponse(RespGoodsSearch response) {
                        if (showLoadingIndicator) {
                            mGoodItemList.clear();
                        }
                        // nextPage is the page the view should ask for next. For example, a reply
                        // to currentPage 2 with 20 items appends them after the earlier pages and
                        // calls showGoods(list, totalPage, 3).
                        int nextPage = currentPage + 1;
                        int totalPage = response.totalPage;
                        // A null itemList appends nothing, but the view is still refreshed with
                        // the current list and page numbers.
                        if (response.itemList != null) mGoodItemList.addAll(response.itemList);
                        if (mView instanceof SearchResultContract.View) {
                            ((SearchResultContract.View) mView).showGoods(mGoodItemList, totalPage, nextPage);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first. Then the result view is told the load
                        // failed, and then ViewUtils shows the error using the page-0 flag.
                        super.onError(e);
                        if (mView instanceof SearchResultContract.View) {
                            ((SearchResultContract.View) mView).onLoadFailed();
                        }
                        ViewUtils.showErrorView(mView, e, showLoadingIndicator);
                    }
                }.useDefaultErrorLayout(false).showLoadingIndicator(showLoadingIndicator));
    }

    // =======================搜索记录=================================

    @Override
    public void saveSearchHistory(List<String> histories) {
        try {
            // The histories are stored as one JSON array string. If serialization fails, the trace
            // is printed and nothing is written.
            String jsonString = mObjectMapper.writeValueAsString(histories);
            Store.setSearchHistory(mView.getActivity(), jsonString);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSearchHistory() {
        List<String> histories = getSearchHistoryFromXml();
        if (mView instanceof SearchHistoryContract.View) {
            ((SearchHistoryContract.View) mView).showSearchHistories(histories);
        }
    }

    /**
     * Returns the stored history as a list. It returns a new empty list when nothing is stored or
     * when the JSON cannot be parsed.
     */
    private List<String> getSearchHistoryFromXml() {
        String history = Store.getSearchHistory(mView.getActivity());
        ArrayList<String> histories = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            JavaType javaType = mObjectMapper.getTypeFactory().constructParametricType(List.class, String.class);
            try {
                // A parse error falls through to the empty list below.
                return mObjectMapper.readValue(history, javaType);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return histories;
    }

    @Override
    public void clearSearchHistory() {
        // Clearing writes an empty JSON array rather than removing the stored value. The view is
        // told of success even if the write failed, because saveSearchHistory only prints its
        // error.
        saveSearchHistory(new ArrayList<String>());
        if (mView instanceof SearchHistoryContract.View) {
            ((SearchHistoryContract.View) mView).clearHistorySuccess();
        }

    }
    // ========================自动补全========================================

    @Override
    public void searchSuggestWords(final String prefix) {
        // The prefix is recorded before the request goes out, so each reply can compare the prefix
        // it captured against the newest one.
        mSuggestPrefix = prefix;
        ReqSuggestSearch req = new ReqSuggestSearch();
        req.prefix = prefix;
        Network.api().searchSuggest(new XRequest<ReqSuggestSearch>(req))
                .compose(new ApiTransformer<RespSuggestSearch>(mView))
                .subscribe(new RespObserver<RespSuggestSearch>(mView) {
                    @Override
                    public void onResponse(RespSuggestSearch response) {
                        // Stale replies are dropped. Typing "a" and then "ab" sets mSuggestPrefix
                        // to "ab", so a late reply for "a" fails this check and is ignored.
                        if (mView instanceof SearchSuggestContract.View && TextUtils.equals(prefix, mSuggestPrefix)) {
                            ((SearchSuggestContract.View) mView).showSuggests(response.suggests);
                        }
                    }
                });

    }

    @Override
    public List<String> addToSearchHistory(String keyword) {
        // A null or empty keyword returns the stored list unchanged and writes nothing.
        List<String> histories = getSearchHistoryFromXml();
        if (TextUtils.isEmpty(keyword)) {
            return histories;
        }
        // 去重
        if (!histories.isEmpty()) {
            // Matching uses the trimmed keyword, so "shoe " and "shoe" count as the same entry.
            // Removing the old copy moves a repeated search to the front instead of listing it
            // twice.
            int index = histories.indexOf(keyword.trim());
            if (index > -1) {
                histories.remove(index);
            }
        }
        histories.add(0, keyword.trim());
        // Keeps at most ten entries. With ten stored and a new keyword, the insert makes eleven,
        // and the oldest entry, now at index 10, is dropped. A repeated keyword leaves the size
        // unchanged.
        if (histories.size() > 10) {
            histories.remove(10);
        }
        // The list is both saved and returned, so the caller can show it without reading it back.
        saveSearchHistory(histories);
        return histories;
    }
}
