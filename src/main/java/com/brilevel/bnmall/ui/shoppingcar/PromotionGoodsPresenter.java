/*
 * Fetches promotional goods from the network, converts each returned shelf item into a cart
 * GoodsBean on an io thread, and hands the list to the view on the main thread. It also builds two
 * submissions from the view's list: an add-buy update of the selected goods with their maximum and
 * count, and an add-to-cart request of the selected goods. Each network call reports failure
 * through loadDataError, and each successful submission reports updateFinish. itemEntityList is
 * shared state rebuilt under the presenter's lock on each response.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.goods.RspGoodsByClass;
import com.brilevel.bnmall.model.shoppingcar.AddCartItemListReq;
import com.brilevel.bnmall.model.shoppingcar.AddCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.QueryGoodsPromByPromTypeReq;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.model.shoppingcar.UpdateAddBuyListReq;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.ui.shelf.utils.ShelfListItem;
import com.brilevel.bnmall.utils.ToastUtil;
import com.brilevel.bnmall.utils.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

class PromotionGoodsPresenter extends BasePresenterImpl<PromotionGoodsContract.View> implements PromotionGoodsContract.Presenter {

    /**
     * Replaced with a new list on every response. Each list is passed to loadDataFinish and is not
     * changed afterwards, so the list the view holds is never modified by the presenter.
     */
    private List<MultiItemEntity> itemEntityList = new ArrayList<>();

    public PromotionGoodsPresenter(@NonNull PromotionGoodsContract.View mView) {
        super(mView);
    }

    /**
     * The request's store number and type are passed on so every converted item records which shop
     * it belongs to.
     */
    @Override
    public void loadData(final QueryGoodsPromByPromTypeReq req) {
        Network.api()
                .queryGoodsPromByPromType(new XRequest<>(req))
                .compose(new ApiTransformer<RspGoodsByClass>(mView))
                .subscribe(new RespObserver<RspGoodsByClass>(mView) {
                    @Override
                    public void onResponse(RspGoodsByClass response) {
                        handleResp(response, req.getStoreNo(), req.getStoreType());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view gets the
                        // message.
                        super.onError(e);
                        mView.loadDataError(e.getMessage());
                    }
                });
    }

    /**
     * Conversion runs on an io thread and the finished list is delivered on the main thread.
     */
    private void handleResp(final RspGoodsByClass shoppingCarModalResponse, final String shopId, final String shopType) {
        Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {
                List<ShelfListItem> itemList = shoppingCarModalResponse.itemList;
                List<MultiItemEntity> result;
                // addItems appends to the field rather than to a local, so replacing, filling and
                // reading the list happen under the presenter's lock; two responses converting at
                // once on io threads each get their own complete list.
                synchronized (PromotionGoodsPresenter.this) {
                    itemEntityList = new ArrayList<>();
                    addItems(itemList, shopId, shopType);
                    result = itemEntityList;
                }
                e.onNext(result);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MultiItemEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MultiItemEntity> multiItemEntities) {
                        mView.loadDataFinish(multiItemEntities);
                    }

                    // Any exception thrown during conversion, such as from a null response, ends
                    // here, and the view then gets neither loadDataFinish nor loadDataError.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A null or empty list adds nothing, so the view receives an empty list.
     */
    private void addItems(List<ShelfListItem> shoppingCarModalResponse, String shopId, String shopType) {
        if (shoppingCarModalResponse != null && shoppingCarModalResponse.size() > 0) {
            for (ShelfListItem value : shoppingCarModalResponse) {
                ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = new ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean();
                // Each item starts at count 1; selected state, maxNum and salesType are not set
                // here.
                goodsBean.setNum("1");
                goodsBean.setTitle(value.spuName);
                goodsBean.setSkuNo(value.skuNo);
                goodsBean.setStockNum(value.stock + "");
                goodsBean.setListImgUrl(value.listImgUrl);
                goodsBean.setDetailUrl(value.detailUrl);
                // salesPrice becomes the price and noMemberPrice the original price, so the
                // adapter strikes through the non-member price when the two strings differ.
                goodsBean.setPrice(value.salesPrice);
                goodsBean.setOriPrice(value.noMemberPrice);
                goodsBean.setShowUnit(value.showUnit);
                goodsBean.setShopId(shopId);
                goodsBean.setShopType(shopType);
                itemEntityList.add(goodsBean);
            }
        }
    }

    @Override
    public void updateAddBuyGoods(List<MultiItemEntity> data, String storeNo, String storeType) {
        // Only selected goods make it into the request; the store fields are set afterwards from
        // the caller's arguments.
        UpdateAddBuyListReq updateAddBuyListReq = getUpdateAddBuyListReq(data);
        updateAddBuyListReq.setStoreNo(storeNo);
        updateAddBuyListReq.setStoreType(storeType);

        Network.api()
                .updateAddBuyList(new XRequest<>(updateAddBuyListReq))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel response) {
                        mView.updateFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadDataError(e.getMessage());
                    }
                });
    }

    @NonNull
    private UpdateAddBuyListReq getUpdateAddBuyListReq(List<MultiItemEntity> data) {
        UpdateAddBuyListReq updateAddBuyListReq = new UpdateAddBuyListReq();
        List<UpdateAddBuyListReq.UpdateAddBuyGoods> goodsBeans = new ArrayList<>();

        for (MultiItemEntity multiItemEntity : data) {
            // Every entry must be a GoodsBean; any other type throws ClassCastException here.
            ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) multiItemEntity;
            if (goodsBean.isSeleced()) {
                UpdateAddBuyListReq.UpdateAddBuyGoods updateAddBuyGoods = new UpdateAddBuyListReq.UpdateAddBuyGoods();
                // maxNum and count are parsed from strings into ints for the request.
                updateAddBuyGoods.setMaxNum(Utils.parseInt(goodsBean.getMaxNum()));
                updateAddBuyGoods.setNum(Utils.parseInt(goodsBean.getNum()));
                updateAddBuyGoods.setSkuNo(goodsBean.getSkuNo());
                goodsBeans.add(updateAddBuyGoods);
            }
        }
        // With nothing selected the item list stays unset rather than empty.
        if (goodsBeans.size() > 0) {
            updateAddBuyListReq.setItemList(goodsBeans);
        }
        return updateAddBuyListReq;
    }

    @Override
    public void addCartItemList(List<MultiItemEntity> data) {
        AddCartItemListReq addCartItemListReq = getAddCartItemListReq(data);

        // A null item list means nothing was selected; the user is asked to pick at least one item
        // and no request is sent.
        if (addCartItemListReq.getItemList() == null || addCartItemListReq.getItemList().size() == 0) {
            ToastUtil.showShortToast("请选择至少一个商品");
            return;
        }

        Network.api()
                .addCartItemList(new XRequest<>(addCartItemListReq))
                .compose(new ApiTransformer<RespBaseModel>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel response) {
                        mView.updateFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.loadDataError(e.getMessage());
                    }
                });
    }

    @NonNull
    private AddCartItemListReq getAddCartItemListReq(List<MultiItemEntity> data) {
        AddCartItemListReq addCartItemListReq = new AddCartItemListReq();
        List<AddCartItemReq> addCartItemReqs = new ArrayList<>();

        for (MultiItemEntity multiItemEntity : data) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) multiItemEntity;
            if (goodsBean.isSeleced()) {
                AddCartItemReq addCartItemReq = new AddCartItemReq();
                if (TextUtils.isEmpty(goodsBean.getSalesType())) {
                    addCartItemReq.setSalesType("0");
                } else {
                    addCartItemReq.setSalesType(goodsBean.getSalesType());
                }
                if ("1".equals(goodsBean.getSalesType())) {
                    addCartItemReq.setParentItemId(goodsBean.getParentItemId());
                }
                addCartItemReq.setNum(Utils.parseInt(goodsBean.getNum()));
                addCartItemReq.setSkuNo(goodsBean.getSkuNo());
                addCartItemReq.setStoreType(goodsBean.getShopType());
                addCartItemReq.setStoreNo(goodsBean.getShopId());

                addCartItemReqs.add(addCartItemReq);
            }
            // These run for every bean, selected or not, so the request's store comes from the
            // last item in the list; with three items it is the third one's shop.
            addCartItemListReq.setStoreNo(goodsBean.getShopId());
            addCartItemListReq.setStoreType(goodsBean.getShopType());
        }
        if (addCartItemReqs.size() > 0) {
            addCartItemListReq.setItemList(addCartItemReqs);
        }
        return addCartItemListReq;
    }
}
