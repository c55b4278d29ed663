/*
 * Drives the scan-to-buy cart: adding scanned barcodes or package items, changing counts, deleting
 * items, clearing the cart and placing a pre-order that opens the settlement web page. Each cart
 * change sends its request on io, then a flatMap checks the raw XResponse with handleResult or
 * handleShopScanResult. A true result ends the chain with an empty Observable; otherwise
 * queryScanCart is chained, so the view is redrawn from fresh server state. fillView, on the main
 * thread, turns that cart into flat row lists. The two shop-scan flags, set by the owner before
 * calls, choose the addCart error handling and the store sent with pre-orders.
 */
package com.brilevel.bnmall.presenter.cart;

import android.content.Intent;
import android.text.TextUtils;

import com.brilevel.bnmall.common.Constants;
import com.brilevel.bnmall.contract.cart.ScanPurchaseContract;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.model.order.ReqPreOrderModel;
import com.brilevel.bnmall.model.order.RespPreOrder;
import com.brilevel.bnmall.model.shoppingcar.AddPackageModel;
import com.brilevel.bnmall.model.shoppingcar.CartGoodsItem;
import com.brilevel.bnmall.model.shoppingcar.DelScanerCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.GiftBean;
import com.brilevel.bnmall.model.shoppingcar.ReqModifyGoodsModel;
import com.brilevel.bnmall.model.shoppingcar.ReqQrCartModel;
import com.brilevel.bnmall.model.shoppingcar.RespAddCartByBarCode;
import com.brilevel.bnmall.model.shoppingcar.RespPackInfoModel;
import com.brilevel.bnmall.model.shoppingcar.RespQrCartModel;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.exception.RespCodeException;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ScanPurchasePresenter extends BasePresenterImpl<ScanPurchaseContract.View> implements ScanPurchaseContract.Presenter {
    /**
     * When true, pre-orders carry the shop-scan store number and type instead of the defaults,
     * even while isShopScan is false.
     */
    private boolean isShopScanStoreNo = false;
    /**
     * Shop-scan mode: addCart checks results with handleShopScanResult, pre-orders use the
     * shop-scan store, and the view is finished after settlement opens.
     */
    private boolean isShopScan = false;


    public void setShopScan(boolean shopScan) {
        isShopScan = shopScan;
    }

    public void setShopScanStoreNo(boolean flag) {
        isShopScanStoreNo = flag;
    }


    public ScanPurchasePresenter(ScanPurchaseContract.View view) {
        super(view);
    }

    /**
     * Builds one PreItem per cart row from its count (parsed with Utils.parseInt), sales type and
     * SKU number, and sends them with itemIdList as given. storeName, discountAmt, hasPackage and
     * the data list are not sent; they are attached to the returned order, so the settlement page
     * gets both server and local values.
     */
    @Override
    public void preOrder(final List<CartGoodsItem> data, List<String> itemIdList, final String storeName, final String discountAmt,final boolean hasPackage) {
        ReqPreOrderModel model = new ReqPreOrderModel();
        List<ReqPreOrderModel.PreItem> preItems = new ArrayList<>();

        for (CartGoodsItem goodsItem : data) {
            ReqPreOrderModel.PreItem preItem = new ReqPreOrderModel.PreItem();
            preItem.setNum(Utils.parseInt(goodsItem.getNum()));
            preItem.setSalesType(goodsItem.getSalesType());
            preItem.setSkuNo(goodsItem.getSkuNo());
            preItems.add(preItem);
        }


        model.setSkuNoList(preItems);
        model.setItemIdList(itemIdList);

        Network.api().preOrder(new XRequest<>(model))
                .compose(new ApiTransformer<RespPreOrder>(mView).setException(new RespCodeException()))
                .subscribe(new RespObserver<RespPreOrder>(mView) {

                    @Override
                    public void onResponse(RespPreOrder order) {
                        Intent intent = new Intent(mView.getContext(), WebViewActivity.class);
                        intent.putExtra("url", BNUrl.SCAN_ORDER_SETTLE);
                        HashMap<String, RespPreOrder> extra = new HashMap<>();

                        order.setGoodsList(data);
                        order.setShopName(storeName);
                         // The default Constants.STORENO and STORETYPE are used only when both
                         // flags are false. For example, isShopScan=false with
                         // isShopScanStoreNo=true still sends SHOPSCANSTORENO and
                         // SHOPSCANSTORETYPE.
                         if (!isShopScan && !isShopScanStoreNo) {
                            order.setStoreNo(Constants.STORENO);
                            order.setStoreType(Constants.STORETYPE);
                        } else {
                            order.setStoreNo(Constants.SHOPSCANSTORENO);
                            order.setStoreType(Constants.SHOPSCANSTORETYPE);
                        }
                        order.setDiscountAmt(discountAmt);
                        order.setDeviceId(AndroidUtils.getDeviceId());
                         order.setHasPackage(hasPackage);
                        // The order is the only entry of a HashMap under "smgPreOrderInfo", and
                        // that map is the intent extra EXTRA_INIT_H5_STORE, so the web page reads
                        // it through both keys.
                        extra.put("smgPreOrderInfo", order);


                        intent.putExtra("EXTRA_INIT_H5_STORE", extra);
                        mView.startActivity(intent);
                        //扫一扫点击结算 再返回时,关闭
                        if (isShopScan) {
                            mView.finishAct();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }.useDefaultErrorLayout(false));


    }

    /**
     * Adds a scanned barcode, then reads the whole cart again. In shop-scan mode any failed add
     * ends the chain without onResponse. In normal mode only handleResult's true case ends it, so
     * an ordinary failure shows its message and still refreshes the cart.
     */
    @Override
    public void addCart(String barCode) {
        ReqQrCartModel model = new ReqQrCartModel();
        model.barCode = barCode;


        Network.api().addGoodsToScanCart(new XRequest<>(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap(new Function<XResponse<RespAddCartByBarCode>, ObservableSource<XResponse<RespQrCartModel>>>() {
                    @Override
                    public ObservableSource<XResponse<RespQrCartModel>> apply(XResponse<RespAddCartByBarCode> respAddCartByBarCodeXResponse) throws Exception {
                        if (isShopScan) {
                            if (handleShopScanResult(respAddCartByBarCodeXResponse)) {
                                return Observable.<XResponse<RespQrCartModel>>empty();
                            }
                        } else {
                            if (handleResult(respAddCartByBarCodeXResponse)) {
                                return Observable.<XResponse<RespQrCartModel>>empty();
                            }
                        }

                        // Chains a fresh cart query so totals, promotions and packages come from
                        // the server after the add.
                        return Network.api().queryScanCart(new XRequest<>(new ReqBaseModel()));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<XResponse<RespQrCartModel>>(mView) {
                    @Override
                    public void onResponse(XResponse<RespQrCartModel> data) {
                        RespQrCartModel cartModel = data.model;

                        fillView(cartModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }.useDefaultErrorLayout(false).useDefaultErrorHandler(false));
    }

    /**
     * Unlike the flatMap chains, which take the raw XResponse and read .model themselves, this
     * passes the call through ApiTransformer, so onResponse gets the RespQrCartModel directly.
     */
    @Override
    public void queryCart() {
        Network.api().queryScanCart(new XRequest<>(new ReqBaseModel()))
                .compose(new ApiTransformer<RespQrCartModel>(mView).setException(new RespCodeException()))
                .subscribe(new RespObserver<RespQrCartModel>(mView) {
                    @Override
                    public void onResponse(RespQrCartModel data) {
                        fillView(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }.useDefaultErrorHandler(false));
    }

    /**
     * Clears the scan cart, then redraws from a fresh query unless handleResult stops the chain.
     */
    @Override
    public void clearCart() {

        Network.api().clearScanCart(new XRequest<>(new ReqBaseModel()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<XResponse<RespBaseModel>>() {
                    @Override
                    public void accept(XResponse<RespBaseModel> respBaseModelXResponse) throws Exception {

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<XResponse<RespBaseModel>, ObservableSource<XResponse<RespQrCartModel>>>() {
                    @Override
                    public ObservableSource<XResponse<RespQrCartModel>> apply(XResponse<RespBaseModel> respBaseModelXResponse) throws Exception {
                        if (handleResult(respBaseModelXResponse)) {
                            return Observable.<XResponse<RespQrCartModel>>empty();
                        }
                        return Network.api().queryScanCart(new XRequest<>(new ReqBaseModel()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<XResponse<RespQrCartModel>>(mView) {
                    @Override
                    public void onResponse(XResponse<RespQrCartModel> data) {
                        RespQrCartModel cartModel = data.model;
                        fillView(cartModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Flattens the server cart into three lists for showGoods. The first is a display list of
     * typed rows: promotion header 3, goods 0 or 16, gift 7, package subtotal 18, promotion footer
     * 13. The second holds only the goods items, and the third holds the ids tied to packages.
     * Example: one promotion of type "2" with itemId P1, holding goods A (with one gift) and goods
     * B, gives rows 3, A(16), gift(7), B(16), 18, 13; the goods list is [A, B]; the id list is
     * [A's id, B's id, P1].
     */
    private void fillView(RespQrCartModel data) {
        List<CartGoodsItem> cartNoPackageList = new ArrayList<>();
        List<CartGoodsItem> cartIsPackageList = new ArrayList<>();
        List<String> cartIsPackageIdList = new ArrayList<>();
        RespQrCartModel.CartInfoBean cartInfoBean = data.getCartInfo();

        // With no cart info, the view gets three empty lists and zero totals, and setTotalNum is
        // never called.
        if (cartInfoBean == null) {
            mView.showGoods(cartNoPackageList, cartIsPackageList, cartIsPackageIdList);
            mView.showTotalPrice("0");
            mView.showDiscountAndMaxCount("0", "0", 0);
            return;
        }
        // The header values come first. Any exception here, such as a null hasPackage flag, is
        // only logged, and the goods rows are still built below; hasPackage is compared to "Y"
        // ignoring case.
        try {
            mView.setTotalNum(cartInfoBean.getTotalNum());
            mView.showTotalPrice(cartInfoBean.getSelectedTotalRealAmt());
            mView.showDiscountAndMaxCount(cartInfoBean.getSelectedTotalDiscount(), cartInfoBean.getMaxCartNum(), Utils.parseInt(cartInfoBean.getSelectedTotalNum()));
            mView.isNeedPackage(data.getCartInfo().getHasPackage().equalsIgnoreCase("Y"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<RespQrCartModel.CartInfoBean.PromotionListBean> promotionListBeanList = cartInfoBean.getPromotionList();
        // A missing or empty promotion list still calls showGoods with empty lists, after the
        // totals above are shown.
        if (promotionListBeanList == null || promotionListBeanList.size() <= 0) {
            mView.showGoods(cartNoPackageList, cartIsPackageList, cartIsPackageIdList);
        } else {
            for (RespQrCartModel.CartInfoBean.PromotionListBean promotionListBean : promotionListBeanList) {

                // A null promotion entry is skipped and adds no rows.
                if (promotionListBean == null) continue;

                boolean firstFlag = false;

                if (!"0".equals(promotionListBean.getPromotionType())) {
                    //表示非普通商品
                    firstFlag = true;
                    CartGoodsItem cartGoodsItem = new CartGoodsItem();
                    cartGoodsItem.setItemType(3);
                    cartGoodsItem.setPromotionLable(promotionListBean.getPromotionLable());
                    cartGoodsItem.setPromotionTip(promotionListBean.getPromotionTip());
                    cartNoPackageList.add(cartGoodsItem);
                }

                // Goods rows get type 0 under an ordinary promotion ("0") and 16 under any other
                // type, including a null type.
                int rank;
                if ("0".equals(promotionListBean.getPromotionType())) {
                    rank = 0;
                } else {
                    rank = 16;
                }

                String packageItemId = null;
                packageItemId = promotionListBean.getItemId();

                List<CartGoodsItem> cartGoodsItemList = promotionListBean.getGoodsList();
                if (cartGoodsItemList != null && !cartGoodsItemList.isEmpty()) {
                    for (int index = 0; index < cartGoodsItemList.size(); index++) {
                        CartGoodsItem item = cartGoodsItemList.get(index);
                        item.setItemType(rank);
                        // A non-empty promotion itemId marks a package. Each of its goods records
                        // that id and the promotion count as its parent, and the goods' own itemId
                        // joins the package id list.
                        if (!TextUtils.isEmpty(packageItemId)) {
                            item.setShowCart(TextUtils.isEmpty(packageItemId));
                            item.setParentId(packageItemId);
                            item.setParentNum(promotionListBean.getNum());
                            cartIsPackageIdList.add(item.getItemId());
                        }
                        cartNoPackageList.add(item);
                        // 显示赠品
                        List<GiftBean> giftBeanList = item.getGiftGoodsList();
                        // Gift rows come right after their goods row and carry only count, title
                        // and type 7. They never enter the goods-only list.
                        if (giftBeanList.size() > 0) {
                            for (GiftBean giftBean : giftBeanList) {
                                CartGoodsItem giftGoodsItem = new CartGoodsItem();
                                giftGoodsItem.setNum(giftBean.getNum());
                                giftGoodsItem.setItemType(7);
                                giftGoodsItem.setTitle(giftBean.getTitle());
                                cartNoPackageList.add(giftGoodsItem);
                            }

                        }
                        cartIsPackageList.add(item);
                    }
                }

                // The package subtotal row takes the selected amount as price and the promotion
                // amount as original price. The package id is added after its goods' ids.
                if (!TextUtils.isEmpty(packageItemId)) {
                    CartGoodsItem subTotalGoodsItem = new CartGoodsItem();
                    subTotalGoodsItem.setItemType(18);
                    subTotalGoodsItem.setPrice(promotionListBean.getSumSelectedAmt());
                    subTotalGoodsItem.setOriPrice(promotionListBean.getSumPromAmt());
                    subTotalGoodsItem.setNum(promotionListBean.getNum());
                    subTotalGoodsItem.setItemId(packageItemId);
                    subTotalGoodsItem.setPromotionLable(promotionListBean.getPromotionLable());
                    subTotalGoodsItem.setPromotionTip(promotionListBean.getPromotionTip());
                    cartNoPackageList.add(subTotalGoodsItem);
                    cartIsPackageIdList.add(packageItemId);
                }

                // The footer closes a non-ordinary promotion block and pairs with the header row
                // added at the start of this loop pass.
                if (firstFlag) {
                    CartGoodsItem cartGoodsItem = new CartGoodsItem();
                    cartGoodsItem.setItemType(13);
                    cartGoodsItem.setPromotionLable(promotionListBean.getPromotionLable());
                    cartGoodsItem.setPromotionTip(promotionListBean.getPromotionTip());
                    cartNoPackageList.add(cartGoodsItem);
                }
            }

            mView.showGoods(cartNoPackageList, cartIsPackageList, cartIsPackageIdList);
        }
    }


    /**
     * param must hold at least three entries: item id, count to remove (parsed with
     * Utils.parseInt) and sales type. They make a one-item delete list, and the cart is queried
     * again unless handleResult stops the chain.
     */
    @Override
    public void delCartItem(String... param) {
        DelScanerCartItemReq delScanerCartItemReq = new DelScanerCartItemReq();
        DelScanerCartItemReq.DelScanItem delScanItem = new DelScanerCartItemReq.DelScanItem();
        //itemId 和 数量
        delScanItem.itemId = param[0];
        delScanItem.num = Utils.parseInt(param[1]);
        delScanItem.salesType = param[2];
        delScanerCartItemReq.itemList = Arrays.asList(delScanItem);


        Network.api().delGoodsFromScanCart(new XRequest<>(delScanerCartItemReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<XResponse<RespBaseModel>>() {
                    @Override
                    public void accept(XResponse<RespBaseModel> respBaseModelXResponse) throws Exception {

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<XResponse<RespBaseModel>, ObservableSource<XResponse<RespQrCartModel>>>() {
                    @Override
                    public ObservableSource<XResponse<RespQrCartModel>> apply(XResponse<RespBaseModel> respBaseModelXResponse) throws Exception {
                        if (handleResult(respBaseModelXResponse)) {
                            return Observable.<XResponse<RespQrCartModel>>empty();
                        }
                        return Network.api().queryScanCart(new XRequest<>(new ReqBaseModel()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<XResponse<RespQrCartModel>>(mView) {
                    @Override
                    public void onResponse(XResponse<RespQrCartModel> data) {
                        RespQrCartModel cartModel = data.model;
                        fillView(cartModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }.useDefaultErrorLayout(false));
    }

    /**
     * Sends the new count, selected flag and sales type for one item. The request and the check
     * run on io, and fillView runs on the main thread after the fresh cart query.
     */
    @Override
    public void modifyGoodsCount(String itemId, int num,String selected,String salesType) {

        ReqModifyGoodsModel reqModifyGoodsModel = new ReqModifyGoodsModel();
        reqModifyGoodsModel.itemId = itemId;
        reqModifyGoodsModel.num = num;
        reqModifyGoodsModel.selected = selected;
        reqModifyGoodsModel.salesType = salesType;
        Network.api().modifyGoodsCount(new XRequest<>(reqModifyGoodsModel))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<XResponse<RespBaseModel>, ObservableSource<XResponse<RespQrCartModel>>>() {
                    @Override
                    public ObservableSource<XResponse<RespQrCartModel>> apply(XResponse<RespBaseModel> respBaseModelXResponse) throws Exception {
                        if (handleResult(respBaseModelXResponse)) {
                            return Observable.<XResponse<RespQrCartModel>>empty();
                        }
                        return Network.api().queryScanCart(new XRequest<>(new ReqBaseModel()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<XResponse<RespQrCartModel>>(mView) {
                    @Override
                    public void onResponse(XResponse<RespQrCartModel> data) {
                        RespQrCartModel cartModel = data.model;
                        fillView(cartModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }.useDefaultErrorLayout(false));
    }

    @Override
    public void queryPackageInfo() {
        Network.api().queryPackageInfo(new XRequest<>(new ReqBaseModel()))
                .compose(new ApiTransformer<RespPackInfoModel>(mView).setException(new RespCodeException()))
                .subscribe(new RespObserver<RespPackInfoModel>(mView) {
                    @Override
                    public void onResponse(RespPackInfoModel data) {
                        data.getPackinBags().isEmpty();
                    }

                    // Network failures and RespCodeExceptions with an empty code are dropped here
                    // and never reach the base handler, so they show nothing.
                    @Override
                    public void onError(Throwable e) {
                        //只处理带错误码的接口异常
                        if (e instanceof RespCodeException && !TextUtils.isEmpty(((RespCodeException) e).responseCode))
                            super.onError(e);
                    }
                });
    }

    /**
     * Adds a package item by barcode, with the same check-then-query chain as delCartItem. Unlike
     * the other chains, this observer leaves RespObserver's error settings unchanged.
     */
    @Override
    public void addItemToCart(String barCode) {
        AddPackageModel model = new AddPackageModel();
        model.barCode = barCode;
        Network.api().addPackageToCart(new XRequest<>(model))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<XResponse<RespBaseModel>, ObservableSource<XResponse<RespQrCartModel>>>() {
                    @Override
                    public ObservableSource<XResponse<RespQrCartModel>> apply(XResponse<RespBaseModel> respBaseModelXResponse) throws Exception {
                        if (handleResult(respBaseModelXResponse)) {
                            return Observable.<XResponse<RespQrCartModel>>empty();
                        }
                        return Network.api().queryScanCart(new XRequest<>(new ReqBaseModel()));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespObserver<XResponse<RespQrCartModel>>(mView) {
                    @Override
                    public void onResponse(XResponse<RespQrCartModel> data) {
                        RespQrCartModel cartModel = data.model;
                        fillView(cartModel);
                    }
                });
    }

    private void setDataType() {

    }


    /**
     * Returns true only for a failed response with a non-empty message and the code "999999"; the
     * chain then ends with no cart refresh. Any other failure with a message shows it and returns
     * false, so the cart is still queried; the illegal-character code gets a fixed scan prompt
     * instead of the server text. A failure with an empty message shows nothing and also returns
     * false.
     */
    private boolean handleResult(XResponse respBaseModelXResponse) {
        if (!respBaseModelXResponse.isSuccess() && !TextUtils.isEmpty(respBaseModelXResponse.responseMsg)) {
            if (respBaseModelXResponse.responseCode.equals("inputParam.include.illegalChar")) {
                mView.showMessage("请扫描商品条形码");
            } else {
                mView.showMessage(respBaseModelXResponse.responseMsg);
            }

            if (respBaseModelXResponse.responseCode.equals("999999")) {
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * Stricter than handleResult: any failure returns true and ends the chain, with a message only
     * when responseMsg is non-empty. The illegal-character code maps to a scan prompt, and
     * goods.no.find or the matching not-found text maps to an ask-staff prompt; other failures
     * show the server text. On success the SKU name goes to the view, and the cart query goes
     * ahead.
     */
    private boolean handleShopScanResult(XResponse<RespAddCartByBarCode> respBaseModelXResponse) {
        if (!respBaseModelXResponse.isSuccess()) {
            if (!TextUtils.isEmpty(respBaseModelXResponse.responseMsg)) {
                String errorMsg;
                if (respBaseModelXResponse.responseCode.equals("inputParam.include.illegalChar")) {
                    errorMsg = "请扫描商品条形码";
                } else if ("goods.no.find".equals(respBaseModelXResponse.responseCode) ||
                        "商品信息不存在".equals(respBaseModelXResponse.responseMsg)) {
                    errorMsg = "条形码无法识别，请咨询身边店员";
                } else {
                    errorMsg = respBaseModelXResponse.responseMsg;
                }
                mView.showMessage(errorMsg);
            }
            return true;
        }

        RespAddCartByBarCode data = respBaseModelXResponse.model;
        if (data != null) {
            mView.goodsName(data.getSkuName());
        }
        return false;
    }
}
