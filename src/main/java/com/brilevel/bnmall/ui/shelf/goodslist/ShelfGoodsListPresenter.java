/*
 * Loads goods of the selected category page by page, 20 items per page, sorted by the current
 * ShelfSortBy, and pushes them to the view. loadData(true) clears the view and starts again at
 * page 1; loadData(false) asks for the page after the last one received and appends it. Before a
 * new request starts, any request still running is disposed, so at most one response is delivered
 * at a time. The total from the last response, against the accumulated list size, drives hasMore,
 * which the fragment uses to pick the footer state. setFirstClass must be called before loadData,
 * or the list is just cleared.
 */
package com.brilevel.bnmall.ui.shelf.goodslist;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.goods.ReqGoodsByClass;
import com.brilevel.bnmall.model.goods.RspGoodsByClass;
import com.brilevel.bnmall.model.goods.RspGoodsClass;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.ui.shelf.utils.ShelfListItem;
import com.brilevel.bnmall.ui.shelf.utils.ShelfSortBy;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ShelfGoodsListPresenter extends BasePresenterImpl<ShelfGoodsListView> {

    private static final int PAGE_SIZE = 20;

    /**
     * Last page successfully received; it changes only in onResponse.
     */
    private int currentPage;
    private Disposable queringDisposable;
    private List<ShelfListItem> shelfItems;
    private int totalCount;
    private RspGoodsClass.ShelfCLassItem mFirstClass;
    private RspGoodsClass.ShelfCLassItem mSecondClass;
    private ShelfSortBy sortBy = ShelfSortBy.Sales;

    public void setSortBy(ShelfSortBy sortBy) {
        this.sortBy = sortBy;
    }

    ShelfGoodsListPresenter(@NonNull ShelfGoodsListView view) {
        super(view);
    }


    @Override public void loadData(boolean forceUpdate) {
        if (mFirstClass == null) {
            // Without a first class no request is made, and the null list sets the footer to no
            // more.
            getView().showGoodsList(null);
            return;
        }

        final int requestPage;
        if (forceUpdate) {
            currentPage = 1;
            requestPage = currentPage;
            getView().showGoodsList(null);
            getView().showEmpty(false);
        } else {
            // The next page is requested, and the counter advances when it arrives. Example: page 2 asks for items 21 to 40.
            requestPage = currentPage + 1;
        }

        ReqGoodsByClass rgbc = new ReqGoodsByClass();
        rgbc.currentPage = requestPage;
        rgbc.queryNum = PAGE_SIZE;
        // An activity class code takes precedence; otherwise the first and, when set, second class
        // codes are sent.
        if (!TextUtils.isEmpty(mFirstClass.activeClassCode)) rgbc.activeClassCode = mFirstClass.activeClassCode;
        else {
            if (mFirstClass != null) rgbc.firstClassCode = mFirstClass.classNo;
            if (mSecondClass != null) rgbc.secondClassCode = mSecondClass.classNo;
        }
        rgbc.orderProperty = sortBy.orderProp;
        rgbc.orderType = sortBy.orderType;

        // A disposed request never reaches onResponse, so an earlier page cannot land after this
        // one; its progress task is reported finished with the list tag.
        if (queringDisposable != null && !queringDisposable.isDisposed()) {
            queringDisposable.dispose();
            getView().progressTaskStateChanged(false, false, queringDisposable, R.id.shelf_refresh_type_list);
        }

        Network.api().goodsQryByClass(new XRequest<>(rgbc))
                .compose(new ApiTransformer<>(getView()))
                .subscribe(new RespObserver<RspGoodsByClass>(getView()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next loadData can cancel this request.
                        queringDisposable = d;
                    }

                    @Override
                    public void onResponse(RspGoodsByClass rgbc) {
                        queringDisposable = null;
                        // The page counter moves only on success, so a failed load-more asks for
                        // the same page again.
                        currentPage = requestPage;
                        totalCount = rgbc.totalCount;
                        // A forced load replaces the list; otherwise the page is appended in
                        // place, and since the view keeps the same list reference its items change
                        // before showGoodsList notifies.
                        if (forceUpdate) shelfItems = rgbc.itemList;
                        else {
                            if (shelfItems == null) shelfItems = rgbc.itemList;
                            else if (rgbc.itemList != null) shelfItems.addAll(rgbc.itemList);
                        }
                        // Any page with no items, first or later, puts the view in its empty
                        // state.
                        getView().showEmpty(rgbc.itemList == null || rgbc.itemList.size() == 0);
                        if (rgbc.itemList != null) getView().showGoodsList(shelfItems);
                    }
                }.setTag(R.id.shelf_refresh_type_list));
    }

    void setFirstClass(RspGoodsClass.ShelfCLassItem firstClass) {
        mFirstClass = firstClass;
    }

    void setSecondClass(RspGoodsClass.ShelfCLassItem secondClass) {
        mSecondClass = secondClass;
    }

    boolean hasMore() {
        // Example: 40 items loaded and totalCount 45 gives true; 45 loaded gives false. A null
        // list counts as 0.
        return (shelfItems != null ? shelfItems.size() : 0) < totalCount;
    }
}
