/*
 * Drives the shopping-cart screen. It fetches the cart and flattens every shop, promotion and
 * goods entry into one list of typed rows for the view. It then turns user actions on those rows
 * into select, quantity, delete and checkout requests. loadData hands the response to handleResp,
 * which resets the shared shop list, contact fields and undeliverable marker on an io thread,
 * builds the rows through handlerNotEmptyCart and its add helpers, and delivers everything to the
 * view on the main thread under the same presenter lock. The row type numbers set while building
 * are the ones later checked by delItemsInEditStatue, delCarItem, onNumberChangedListener and
 * preOrder, so both sides must change together. Each successful mutating request reloads the cart.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.model.shoppingcar.AlterCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.CartPreOrderReq;
import com.brilevel.bnmall.model.shoppingcar.CartPreOrderResp;
import com.brilevel.bnmall.model.shoppingcar.DelAddBuyReq;
import com.brilevel.bnmall.model.shoppingcar.DelCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.ModifyCartItemReq;
import com.brilevel.bnmall.model.shoppingcar.ShoppingCarModalResponse;
import com.brilevel.bnmall.network.BNUrl;
import com.brilevel.bnmall.network.Network;
import com.brilevel.bnmall.network.exception.NetworkNotConnectedException;
import com.brilevel.bnmall.network.func.ApiTransformer;
import com.brilevel.bnmall.network.rx.RespObserver;
import com.brilevel.bnmall.presenter.BasePresenterImpl;
import com.brilevel.bnmall.ui.WebViewActivity;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.brilevel.bnmall.utils.CartNumChangeNoticUtils;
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

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */

public class ShoppingCarPresenter extends BasePresenterImpl<ShoppingCarContract.View> implements ShoppingCarContract.Presenter {

    /**
     * Items queued for a single delete request. initDelCarItemList clears it before each single or
     * edit-mode delete, the add methods fill it, and delCartItemNetwork sends it.
     */
    private List<DelCartItemReq.DelAppCartGoods> mDelCarItemIdList;
    /**
     * SKU entries for the pre-order request. Every preOrder call clears and rebuilds this list.
     */
    private List<CartPreOrderReq.PreSimpleGoods> mPreGoodsSkNoList;
    /**
     * Each delete method sets this just before sending its request. The next successful load
     * passes it to the view and then resets it, so it only describes the load that follows that
     * delete.
     */
    private int actionType = NORMAL_ACTIONTYPE;//请求接口后的操作类型
    public static final int NORMAL_ACTIONTYPE = 0;
    public static final int EDIT_MUTI_DEL_ACTIONTYPE = 1;//编辑状态下删除多个商品
    public static final int NORMAL_DEL_ACTIONTYPE = 2;//非编辑状态下删除单个商品
    /**
     * Taken from the last selected goods row that preOrder scans. Stays null when no goods row in
     * the range is selected.
     */
    private String storeNo;//结算接口需要用到的storeNo
    private String storeType;//结算接口需要用到店铺标识

    public ShoppingCarPresenter(@NonNull ShoppingCarContract.View mView) {
        super(mView);
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Re-read from the view on every load so that rebuilt rows keep the edit-mode ticks. Keys
        // are goods or promotion item ids, or a shop id followed by "header" or "footer".
        mEditSelectedMap = mView.getEditSelectedMap();
        Network.api().getCarList(new XRequest<>(new ReqBaseModel()))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<ShoppingCarModalResponse>(mView) {
                    @Override
                    public void onResponse(ShoppingCarModalResponse shoppingCarModalResponse) {
                        // The rows are not built here: handleResp builds them in its own io-thread
                        // pipeline and posts them back to the main thread.
                        handleResp(shoppingCarModalResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handling runs first. The view is then told that the load failed
                        // and may get a placeholder row from handleError.
                        super.onError(t);
                        mView.loadDataError(t.getMessage());
                        handleError(t);
                    }
                }.useDefaultErrorHandler(false));
    }

    private void handleError(Throwable t) {
        // Runs only when the view asks for an error page. A single placeholder row then replaces
        // the list: type 23 for no connection, a refused connection or a timeout, and type 24 for
        // any other error.
        if (mView.isShowNetworkErrorView()) {
            List<MultiItemEntity> list = new ArrayList<>();
            ShoppingCarModalResponse.CartInfoBean bean = new ShoppingCarModalResponse.CartInfoBean();
            if (t instanceof NetworkNotConnectedException
                    || t instanceof ConnectException
                    || t instanceof SocketTimeoutException) {
                bean.setItemType(23);
            } else {
                bean.setItemType(24);
            }
            list.add(bean);
            mView.loadDataErrorView(list);
        }
    }

    //控制cell业务加载
    private void handleResp(final ShoppingCarModalResponse shoppingCarModalResponse) {

        // Builds the rows on Schedulers.io, emits the finished list once, and observes it on the
        // Android main thread.
        Observable.create(new ObservableOnSubscribe<List<MultiItemEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MultiItemEntity>> e) throws Exception {

                List<MultiItemEntity> list = new ArrayList<>();

                // Both the row build and the main-thread hand-off lock the presenter. This way the
                // view never reads mShopList, the contact fields or the marker while a build is
                // only half done.
                synchronized (ShoppingCarPresenter.this) {
                    List<ShoppingCarModalResponse.CartInfoBean> cartInfoBeanList = shoppingCarModalResponse.getCartInfos();
                    final int totalNum = shoppingCarModalResponse.getTotalNum();
                    ShoppingCarModalResponse.ContactInfo info = shoppingCarModalResponse.getContactInfo();

                    // A null contact does nothing, so the address, name and phone from the
                    // previous load stay in place.
                    setContactInfo(info);

                    // This must be replaced and reset before handlerNotEmptyCart, which appends to
                    // mShopList and adds the undeliverable heading only while the marker is -1.
                    mShopList = new ArrayList<>();
                    mOutDeliveryPosition = -1;

                    //初始化购物车总商品数
                    CartNumChangeNoticUtils.setTotalNum(totalNum);

                    handlerNotEmptyCart(list, cartInfoBeanList);
                    // handlerNotEmptyCart sets isEmpty. When no shop had goods to show, one
                    // type-10 row is the whole list.
                    if (isEmpty) {//购物车为空
                        ShoppingCarModalResponse.CartInfoBean emptyBean = new ShoppingCarModalResponse.CartInfoBean();
                        emptyBean.setItemType(10);
                        list.add(emptyBean);

                    }
                }
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MultiItemEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MultiItemEntity> multiItemEntities) {

                        synchronized (ShoppingCarPresenter.this) {
                            // The view receives the deliverable shop headers, the marker, the
                            // contact, the rows and the action type, in that order, all from the
                            // same finished build.
                            mView.setShopList(mShopList);
                            mView.setOutDeliveryPosition(mOutDeliveryPosition);
                            mView.setContactInfo(mAddress, mName, mPhone, mContactId, mLatitude, mLongitude, mAdCode);
                            mView.loadDataFinish(multiItemEntities);
                            mView.loadDataActionType(actionType);
                            // Resetting here makes a delete's action type apply to only one
                            // reload.
                            actionType = NORMAL_ACTIONTYPE;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown while the rows are being built also end up here and are
                        // handled the same way as a failed request.
                        mView.loadDataError(e.getMessage());
                        handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Appends rows for each shop in server order. A shop is shown only when its totalNum is above
     * zero or it has sold-out goods, and every shown shop clears isEmpty. If no shop qualifies,
     * isEmpty stays true and no rows are added.
     */
    private void handlerNotEmptyCart(List<MultiItemEntity> list, List<ShoppingCarModalResponse.CartInfoBean> cartInfoBeanList) {
        isEmpty = true;
        if (cartInfoBeanList != null && cartInfoBeanList.size() > 0) {
            // The index is incremented for null entries too, so index 0 always means the first
            // entry of the server list.
            int index = 0;
            for (ShoppingCarModalResponse.CartInfoBean bean : cartInfoBeanList) {
                if (bean != null) {
                    ShoppingCarModalResponse.CartInfoBean footerBean = null;
                    String canDelivery = bean.getCanDelivery();
                    List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> goodsBeanList = bean.getSaleOutList();
                    // A deliverable shop produces these rows in order: a type-2 header, add-buy
                    // rows, promotion and plain goods rows, sold-out rows of type 6, a type-1
                    // footer and a type-12 divider.
                    if ("Y".equals(canDelivery)) {
                        if (bean.getTotalNum() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {//值得是有选中的商品防止选中一个商品被删除了导致header还显示
                            isEmpty = false;

                            // The footer is built now but appended after the shop's goods further
                            // down. Building it also pushes this shop's all-selected flag to the
                            // view, so the view is left with the flag of the last deliverable
                            // shop.
                            footerBean = getItemTypeBean(bean, 1);
                            bean.setItemType(2);
                            // The header key matches the shopId plus "header" key in the edit map,
                            // which is how a ticked header stays ticked across reloads.
                            bean.setShopIdSkuNo(bean.getShopId() + "header");
                            bean.setSelected(mEditSelectedMap.containsKey(bean.getShopId() + "header") && mEditSelectedMap.get(bean.getShopId() + "header"));
                            list.add(bean);
                            // Only deliverable headers go into mShopList, and the view receives
                            // that list through setShopList.
                            mShopList.add(bean);

                            //加价购
                            addAddBuyGoods(list, bean, 5, false);

                            //普通商品和带有活动的商品
                            addPromotionNNormalGoods(list, bean, false);

                            //售罄处理
                            addSalesOutGoods(list, bean, 6);
                        }
                    } else {
                        // A type-11 divider goes at the very top only when the first entry of the
                        // list is an undeliverable shop that has goods.
                        if (index == 0) {
                            if (bean.getTotalNum() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {//值得是有选中的商品
                                //第0个位置如若有不能送达，添加分割
                                ShoppingCarModalResponse.CartInfoBean divider = new ShoppingCarModalResponse.CartInfoBean();
                                divider.setItemType(11);
                                list.add(divider);
                            }
                        }

                        if (bean.getTotalNum() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {//值得是有选中的商品防止选中一个商品被删除了导致header还显示
                            isEmpty = false;
                            //不能送达的头部
                            if (mOutDeliveryPosition == -1) {
                                ShoppingCarModalResponse.CartInfoBean modalBean = getItemTypeBean(bean, 8);
                                list.add(modalBean);//只在第一个不能送达处显示一次
                                // The marker equals the list size just after the heading, which is
                                // the index of the next row appended, this shop's header. Example:
                                // with 7 rows already present, the heading lands at index 7 and
                                // the marker becomes 8.
                                mOutDeliveryPosition = list.size();//下标
                            }

                            //非全部可送达
                            bean.setItemType(2);
                            list.add(bean);

                            //加价购
                            addAddBuyGoods(list, bean, 9, true);
                            //普通商品和带有活动的商品
                            addPromotionNNormalGoods(list, bean, true);

                            //售罄处理
                            addSalesOutGoods(list, bean, 9);
                        }
                    }

                    if (footerBean != null) {//只有可送达的店铺有底部
                        list.add(footerBean);
                    }

                    // Uses the same condition as the shop being shown, so every shown shop,
                    // deliverable or not, is closed by a type-12 divider.
                    if (bean.getTotalNum() > 0 || (goodsBeanList != null && goodsBeanList.size() > 0)) {
                        //添加分割
                        ShoppingCarModalResponse.CartInfoBean divider = getItemTypeBean(bean, 12);
                        list.add(divider);
                    }

                }
                index++;
            }
        }
    }

    /**
     * Street and address are joined, with an empty string used for either part that is missing.
     * Name, contact id, coordinates and area id are copied unchanged.
     */
    private void setContactInfo(ShoppingCarModalResponse.ContactInfo info) {
        if (info != null) {
            mAddress = (TextUtils.isEmpty(info.getStreet()) ? "" : info.getStreet())
                    + (TextUtils.isEmpty(info.getAddress()) ? "" : info.getAddress());
            mName = info.getContactPerson();
            String phone = info.getPhone();
            if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
                // Example: "13812345678" becomes "138****5678". At least eight digits are needed
                // to match, so a seven-character number passes the length check but stays
                // unmasked.
                phone = phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
            }

            mPhone = phone;
            mContactId = info.getContactId();
            mLatitude = info.getLatitude();
            mLongitude = info.getLongitude();
            mAdCode = info.getAreaId();
        }
    }

    /**
     * Every sold-out goods item is listed whatever its selection state. Each takes the shop's id
     * and type and the given row type, 6 for deliverable shops and 9 otherwise, plus its edit tick
     * from the map.
     */
    private void addSalesOutGoods(List<MultiItemEntity> list, ShoppingCarModalResponse.CartInfoBean bean, int typeNotDeliveGoods) {
        List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> goodsBeanList;
        goodsBeanList = bean.getSaleOutList();
        if (goodsBeanList != null && goodsBeanList.size() > 0) {

            for (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean : goodsBeanList) {
                goodsBean.getShopId();
                goodsBean.setItemType(typeNotDeliveGoods);
                goodsBean.setShopId(bean.getShopId());
                goodsBean.setShopType(bean.getShopType());
                goodsBean.setSeleced(mEditSelectedMap.containsKey(goodsBean.getItemId())
                        && mEditSelectedMap.get(goodsBean.getItemId()));
                list.add(goodsBean);
            }
        }
    }

    /**
     * Runs only when the shop's add-buy promotion has goods. The goods rows take the given
     * itemType: 5 for deliverable shops, 9 for the others.
     */
    private void addAddBuyGoods(List<MultiItemEntity> list, ShoppingCarModalResponse.CartInfoBean bean, int itemType, boolean isNotDelive) {
        ShoppingCarModalResponse.CartInfoBean.PromotionBean addBuyPromotion = bean.getAddBuyPromotion();
        if (addBuyPromotion != null && addBuyPromotion.getGoodsList() != null && addBuyPromotion.getGoodsList().size() > 0) {

            // The type-3 section row and the closing type-13 divider appear only for deliverable
            // shops. Undeliverable shops get the goods rows alone.
            if (!isNotDelive) {
                addBuyPromotion.setItemType(3);
                addBuyPromotion.setShopId(bean.getShopId());
                addBuyPromotion.setShopType(bean.getShopType());
                list.add(addBuyPromotion);
            }

            // Goods are listed only when the promotion's selected count parses above zero, and
            // even then only those whose selected flag is "Y". Each goods item still gets shop
            // data and an edit tick.
            if (Utils.parseInt(addBuyPromotion.getTotalSelectedNum()) > 0) {

                List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> goodsBeanList = addBuyPromotion.getGoodsList();
                for (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean : goodsBeanList) {
                    goodsBean.setShopId(bean.getShopId());
                    goodsBean.setShopType(bean.getShopType());
                    goodsBean.setItemType(itemType);
                    goodsBean.setSeleced(mEditSelectedMap.containsKey(goodsBean.getItemId())
                            && mEditSelectedMap.get(goodsBean.getItemId()));
                    if ("Y".equals(goodsBean.getSelected())) {//选中商品展示
                        list.add(goodsBean);
                    }
                }
            }

            if (!isNotDelive) {
                ShoppingCarModalResponse.CartInfoBean differentPromotionGoodsDivider = getDifferentPromotionGoodsDivider();
                list.add(differentPromotionGoodsDivider);
            }
        }
    }

    /**
     * Handles each promotion of the shop in turn: a header row, its goods rows, a type-22 summary
     * row for hit tiered promotions, and a type-13 divider. For undeliverable shops only the goods
     * rows are produced.
     */
    private void addPromotionNNormalGoods(List<MultiItemEntity> list, ShoppingCarModalResponse.CartInfoBean bean, boolean isNotDelive) {
        List<ShoppingCarModalResponse.CartInfoBean.PromotionBean> promotionBeanList;
        promotionBeanList = bean.getPromotionList();

        if (promotionBeanList != null && promotionBeanList.size() > 0) {

            for (int pos = 0; pos < promotionBeanList.size(); pos++) {
                ShoppingCarModalResponse.CartInfoBean.PromotionBean promotion = promotionBeanList.get(pos);
                String pType = promotion.getPromotionType();

                if (!isNotDelive) {
                    if (!TextUtils.isEmpty(promotion.getPromotionLable())) {
                        promotion.setShopId(bean.getShopId());
                        promotion.setShopType(bean.getShopType());
                        if ("6".equals(pType)) {//满减
                            // A type-6 promotion row gets type 17 but is not added. Its label and
                            // tip travel on the first goods row instead, which
                            // addNormalPromotionGoods sets up.
                            promotion.setItemType(17);
                        } else if ("16".equals(pType) || "99".equals(pType)) {//梯度满减
                            promotion.setItemType(20);
                            // Type-20 rows take their edit tick from the map under the promotion's
                            // item id. delItemsInEditStatue deletes a whole tiered group through
                            // this row.
                            promotion.setChecked(mEditSelectedMap.containsKey(promotion.getItemId())
                                    && mEditSelectedMap.get(promotion.getItemId()));
                            list.add(promotion);
                        } else {
                            promotion.setItemType(3);
                            list.add(promotion);
                        }
                    }
                }

                addNormalPromotionGoods(list, bean, isNotDelive, promotion, pType);

                if (!isNotDelive) {
                    // The summary is added after all of this promotion's goods and their package,
                    // gift and type-18 rows, and it copies the promotion's totals and group item
                    // id.
                    if ("Y".equals(promotion.getPromotionHit())) {//梯度满减/阶梯价
                        if ("16".equals(promotion.getPromotionType()) || "99".equals(promotion.getPromotionType())) {
                            ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = getGroupPromotionBean(promotion, pType);
                            list.add(promotionBean);
                        }
                    }
                }

                // Uses the same condition as the header row, so a divider only follows promotions
                // that showed a label.
                if (!TextUtils.isEmpty(promotion.getPromotionLable()) && !isNotDelive) {
                    ShoppingCarModalResponse.CartInfoBean differentPromotionGoodsDivider = getDifferentPromotionGoodsDivider();
                    list.add(differentPromotionGoodsDivider);
                }

            }


        }
    }

    /**
     * 添加普通商品(包括满减商品)
     */
    void addNormalPromotionGoods(List<MultiItemEntity> list, ShoppingCarModalResponse.CartInfoBean bean, boolean isNotDelive, ShoppingCarModalResponse.CartInfoBean.PromotionBean promotion, String pType) {
        // Lists each goods item of one promotion, followed directly by its package components. For
        // deliverable shops it then adds the item's gifts and, for type-6 promotions, a type-18
        // row.
        List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> goodsBeanList = promotion.getGoodsList();
        if (goodsBeanList != null) {
            for (int p = 0; p < goodsBeanList.size(); p++) {
                ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = goodsBeanList.get(p);
                goodsBean.setShopId(bean.getShopId());
                goodsBean.setShopType(bean.getShopType());
                // The base row type comes from getItemType. The branches below override it for the
                // first goods item of a type-6 promotion and for goods of a hit tiered promotion.
                goodsBean.setItemType(getItemType(pType, isNotDelive));
                goodsBean.setSeleced(mEditSelectedMap.containsKey(goodsBean.getItemId())
                        && mEditSelectedMap.get(goodsBean.getItemId()));
                // For full-reduction promotions the first goods row also carries the promotion
                // label, hit flag and tip, and its title is replaced by the tip. Undeliverable
                // shops list it as a plain goods row.
                if (p == 0 && "6".equals(promotion.getPromotionType()) && !isNotDelive) {
                    goodsBean.setItemType(17);
                    goodsBean.setPromotionLable(promotion.getPromotionLable());
                    goodsBean.setPromotionHit(promotion.getPromotionHit());
                    goodsBean.setTitle(promotion.getPromotionTip());//显示满减提示
                    list.add(goodsBean);
                } else {
                    if (!isNotDelive && ("16".equals(pType) || "99".equals(pType))) {
                        if (p == 0) {
                            // For promotion types 16 and 99 the first SKU is recorded on the
                            // promotion even when the promotion is not hit.
                            promotion.setFirstSkuNo(goodsBean.getSkuNo());
                        }
                        if ("Y".equals(promotion.getPromotionHit())) {
                            // Hit tiered goods become type 21 and carry the promotion's item id
                            // and num. addItemGoodsId uses these to delete the whole group with
                            // sales type "4" instead of the single goods item.
                            goodsBean.setItemType(21);
                            goodsBean.setGroupItemId(promotion.getItemId());//梯度满减的组id  结算需要
                            goodsBean.setGroupNum(promotion.getNum());//梯度满减
                        }
                        if (p == 0 && "99".equals(pType)) {//阶梯价
                            promotion.setFirstSpuNo(goodsBean.getSpuNo());
                        }
                        list.add(goodsBean);
                    } else {
                        list.add(goodsBean);
                    }
                }
                // Package components follow their parent in both branches. Gifts and the type-18
                // row are only added for deliverable shops.
                addPackageGoods(list, goodsBean, isNotDelive);
                if (!isNotDelive) {//不可送的不显示满赠
                    addGiftGoods(list, goodsBean);
                    if ("6".equals(promotion.getPromotionType())) {//满减
                        // A type-18 row is added for each goods item of a type-6 promotion. It
                        // combines the goods item's num, selection and item id with the
                        // promotion's totals, and delCarItem accepts it when the promotion is hit.
                        ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = getPackagePromotionBean(promotion, goodsBean);
                        list.add(promotionBean);
                    }
                }


            }
        }
    }

    /**
     * Builds a new type-22 summary row from a tiered promotion. It copies the promotion's type,
     * hit flag, shop data, selection, goods list, amounts, item id and num.
     */
    @NonNull
    private ShoppingCarModalResponse.CartInfoBean.PromotionBean getGroupPromotionBean(ShoppingCarModalResponse.CartInfoBean.PromotionBean promotion, String pType) {
        ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = new ShoppingCarModalResponse.CartInfoBean.PromotionBean();
        promotionBean.setItemType(22);
        promotionBean.setPromotionType(pType);
        promotionBean.setPromotionHit(promotion.getPromotionHit());
        promotionBean.setShopId(promotion.getShopId());
        promotionBean.setShopType(promotion.getShopType());
        promotionBean.setShopIdSkuNo(promotion.getShopIdSkuNo());
        promotionBean.setSelected(promotion.getSelected());
        promotionBean.setGoodsList(promotion.getGoodsList());
        promotionBean.setSumDiscountAmt(promotion.getSumDiscountAmt());
        promotionBean.setSumSelectedAmt(promotion.getSumSelectedAmt());
        promotionBean.setTotalSelectedNum(promotion.getTotalSelectedNum());
        promotionBean.setSumPromAmt(promotion.getSumPromAmt());
        promotionBean.setSumAmt(promotion.getSumAmt());
        promotionBean.setItemId(promotion.getItemId());
        promotionBean.setNum(promotion.getNum());
        return promotionBean;
    }

    /**
     * Builds a new type-18 row. Quantity, selection, item id and shop data come from the goods
     * item; promotion type, hit flag and all amount totals come from the promotion.
     */
    @NonNull
    private ShoppingCarModalResponse.CartInfoBean.PromotionBean getPackagePromotionBean(ShoppingCarModalResponse.CartInfoBean.PromotionBean promotion, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean) {
        //封装满减商品后面的结算cell可复用
        ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = new ShoppingCarModalResponse.CartInfoBean.PromotionBean();
        promotionBean.setItemType(18);
        promotionBean.setNum(goodsBean.getNum());
        promotionBean.setPromotionType(promotion.getPromotionType());
        promotionBean.setPromotionHit(promotion.getPromotionHit());
        promotionBean.setSelected(goodsBean.getSelected());
        promotionBean.setItemId(goodsBean.getItemId());
        promotionBean.setShopId(goodsBean.getShopId());
        promotionBean.setShopType(goodsBean.getShopType());
        promotionBean.setSumAmt(promotion.getSumAmt());
        promotionBean.setSumPromAmt(promotion.getSumPromAmt());
        promotionBean.setSumDiscountAmt(promotion.getSumDiscountAmt());
        promotionBean.setSumSelectedAmt(promotion.getSumSelectedAmt());

        return promotionBean;
    }

    /**
     * Each component takes its parent's shop id and type and is marked as a package item. It also
     * stores the parent's count and SKU.
     */
    private void addPackageGoods(List<MultiItemEntity> list, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean, boolean isNotDelive) {
        List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> packageGoodsList = goodsBean.getPackGoodsList();
        //组合商品
        if (packageGoodsList != null && packageGoodsList.size() > 0) {
            for (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean packageGoods : packageGoodsList) {
                packageGoods.setShopType(goodsBean.getShopType());
                packageGoods.setShopId(goodsBean.getShopId());
                if (isNotDelive) {//处于不能送达分割下方,数量取组合商品数量乘以单个的数量
                    packageGoods.setItemType(9);
                    // Example: a component with num "2" under a parent with num "3" gets num "6".
                    // The new value is written back onto the component bean.
                    int num = Utils.parseInt(packageGoods.getNum()) * Utils.parseInt(goodsBean.getNum());
                    packageGoods.setNum(num + "");
                } else {
                    // Deliverable components share the parent's selection and item id, so
                    // selecting or deleting a component acts on the parent cart item.
                    packageGoods.setSelected(goodsBean.getSelected());
                    packageGoods.setItemType(16);
                    packageGoods.setItemId(goodsBean.getItemId());
                }
                packageGoods.setPackItem(true);
                // addItemGoodsId sends packSku and packNum when a component row is deleted.
                // onNumberChangedListener uses packNum when the count reaches zero.
                packageGoods.setPackNum(Utils.parseInt(goodsBean.getNum()));//用于checked状态的删除
                packageGoods.setPackSku(goodsBean.getSkuNo());//用于checked状态的删除
                list.add(packageGoods);
            }
        }
    }

    /**
     * Undeliverable rows are always type 9. Promotion types 7, 9, 6 and 15 map to 14, 15, 16 and
     * 19, and any other type, including a null or empty one, maps to 0.
     */
    private int getItemType(String pType, boolean isNotDelive) {
        int type = 0;
        if (isNotDelive) {
            type = 9;
        } else if (!TextUtils.isEmpty(pType)) {
            if ("7".equals(pType)) {//秒杀
                type = 14;
            } else if ("9".equals(pType)) {//活动投放
                type = 15;
            } else if ("6".equals(pType)) {//满减
                type = 16;
            } else if ("15".equals(pType)) {
                type = 19;
            }
        }
        return type;
    }

    /**
     * Each gift becomes a type-7 row with its parent's shop id and type. Gift rows are never
     * selectable for delete or checkout here.
     */
    private void addGiftGoods(List<MultiItemEntity> list, ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean) {
        List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> giftGoods = goodsBean.getGiftGoodsList();
        //赠品
        if (giftGoods != null && giftGoods.size() > 0) {
            for (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean gift : giftGoods) {
                gift.setShopId(goodsBean.getShopId());
                gift.setShopType(goodsBean.getShopType());
                gift.setItemType(7);
                list.add(gift);
            }
        }
    }


    /**
     * No store or item ids are set, so the request carries only the selection flag.
     */
    @Override
    public void selectedAll(boolean selected) {
        AlterCartItemReq req = new AlterCartItemReq();
        req.setSelected(selected ? "Y" : "N");
        alterCarItem(req);
    }

    /**
     * A success reloads the whole cart. A failure only reports the error and leaves the rows
     * unchanged.
     */
    private void alterCarItem(AlterCartItemReq req) {
        Network.api().alterCartItem(new XRequest<>(req))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel o) {
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.loadDataError(t.getMessage());
                    }
                });
    }

    @Override
    public void selectOrNotItem(MultiItemEntity multiItemEntity, boolean selected) {

        // A row that is neither a promotion nor a goods item sends an empty id list and no store.
        List<String> itemIds = new ArrayList<>();

        AlterCartItemReq req = new AlterCartItemReq();
        multiItemEntity.getItemType();
        if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean bean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) multiItemEntity;
            itemIds.add(bean.getItemId());
            req.setStoreNo(bean.getShopId());
            req.setStoreType(bean.getShopType());
        } else if (multiItemEntity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean bean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) multiItemEntity;
            itemIds.add(bean.getItemId());
            req.setStoreNo(bean.getShopId());
            req.setStoreType(bean.getShopType());
        }

        req.setItemIdList(itemIds);
        req.setSelected(selected ? "Y" : "N");
        alterCarItem(req);
    }

    /**
     * Deletes one row. Promotion rows queue their own item id, and any other row is handled as a
     * goods item by addItemGoodsId.
     */
    @Override
    public void delCarItem(List<MultiItemEntity> mShopList, int position) {

        initDelCarItemList();

        MultiItemEntity entity = mShopList.get(position);
        if (entity instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
            //满减商品的itemId
            ShoppingCarModalResponse.CartInfoBean.PromotionBean bean =
                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean) entity;
            // Only hit promotions shown as type 22 or type 18 queue their item. Other promotion
            // rows queue nothing, and the request below is sent in either case.
            if ("Y".equals(bean.getPromotionHit()) &&
                    (22 == bean.getItemType()
                            || 18 == bean.getItemType())) {
                addGoodsId2delList(bean);//结算、删除item添加
            }
        } else {//非满减
            // Any row that is not a promotion must be a goods item, because addItemGoodsId casts
            // it.
            addItemGoodsId(mShopList, position);
        }

        // Set before the request so that the reload triggered by its success reports a single
        // delete.
        actionType = NORMAL_DEL_ACTIONTYPE;
        delCartItemNetwork();

    }

    private void delCartItemNetwork() {
        DelCartItemReq req = new DelCartItemReq();
        // The shared queue list itself is attached to the request; it is not copied first.
        req.itemList = mDelCarItemIdList;
        Network.api().delCartItem(new XRequest<>(req))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel o) {
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.loadDataError(t.getMessage());
                    }
                });
    }

    /**
     * Queues one goods row, which must be a goods item or the cast fails.
     */
    private void addItemGoodsId(List<MultiItemEntity> mShopList, int position) {

        DelCartItemReq.DelAppCartGoods appCartGoods = new DelCartItemReq.DelAppCartGoods();
        ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean =
                (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mShopList.get(position);
        // A hit tiered goods row deletes its whole group: the group item id, the group num and
        // sales type "4". Other rows send their own id and num, and a missing sales type defaults
        // to "0".
        if (!TextUtils.isEmpty(goodsBean.getGroupItemId())
                && goodsBean.getItemType() == 21) {//梯度满减
            //传组合商品的id
            //添加组合商品
            appCartGoods.setItemId(goodsBean.getGroupItemId());
            appCartGoods.setNum(Utils.parseInt(goodsBean.getGroupNum()));
            appCartGoods.setSalesType("4");
        } else {
            appCartGoods.setItemId(goodsBean.getItemId());
            appCartGoods.setNum(Utils.parseInt(goodsBean.getNum()));
            appCartGoods.setSalesType(TextUtils.isEmpty(goodsBean.getSalesType()) ? "0" : goodsBean.getSalesType());
        }

        // A package component replaces the SKU and count with its parent's, so deleting one
        // component removes the parent package.
        if (goodsBean.isPackItem()) {//组合商品需要特殊处理
            appCartGoods.setSkuNo(goodsBean.getPackSku());
            appCartGoods.setNum(goodsBean.getPackNum());
        } else {
            appCartGoods.setSkuNo(goodsBean.getSkuNo());
        }

        appCartGoods.setStoreNo(goodsBean.getShopId());
        appCartGoods.setStoreType(goodsBean.getShopType());

        mDelCarItemIdList.add(appCartGoods);
    }

    /**
     * Creates the list on first use and clears it every time, so each delete sends only the rows
     * queued for it.
     */
    private void initDelCarItemList() {
        if (mDelCarItemIdList == null) {
            mDelCarItemIdList = new ArrayList<>();
        }

        mDelCarItemIdList.clear();
    }

    @Override
    public void onNumberChangedListener(List<MultiItemEntity> mShopList, int number, int position) {
        // Positions outside the list are ignored and no request is sent.
        if (position < 0 || position >= mShopList.size()) return;

        MultiItemEntity multiItem = mShopList.get(position);
        if (multiItem instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean =
                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mShopList.get(position);
            // When the count reaches zero, the current quantity is sent instead of zero: the
            // parent count for a package component, or the row's own num otherwise.
            if (number == 0) {//删除组合商品取的组合商品的数量
                if (goodsBean.isPackItem()) {
                    number = goodsBean.getPackNum();
                } else {
                    number = Utils.parseInt(goodsBean.getNum());
                }
            }
            // The request keeps the row's server selection, sales type and shop data. Only the
            // count changes.
            modifyCarItemReq(goodsBean.getSelected(), goodsBean.getItemId(),
                    number, goodsBean.getSalesType(), goodsBean.getShopId(), goodsBean.getShopType(), position);
        } else if (multiItem instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean =
                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean) multiItem;
            String salesType = "";
            // Tiered promotions (types 16 and 99) are modified with sales type "4", and every
            // other promotion with "0".
            if ("16".equals(promotionBean.getPromotionType()) || "99".equals(promotionBean.getPromotionType())) {
                salesType = "4";
            } else {
                salesType = "0";
            }

            modifyCarItemReq(promotionBean.getSelected(), promotionBean.getItemId(), number, salesType,
                    promotionBean.getShopId(), promotionBean.getShopType(), position);
        }

    }

    /**
     * Edit-mode delete. It scans the rows from the top and queues every ticked goods row of an
     * accepted type, plus every hit type-20 promotion row.
     */
    @Override
    public void delItemsInEditStatue(List<MultiItemEntity> mShopList) {
        initDelCarItemList();
        for (int i = 0; i < mShopList.size(); i++) {
            MultiItemEntity mulItem = mShopList.get(i);
            int itemType = mulItem.getItemType();
            if (mulItem instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean bean =
                        (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) mulItem;
                // isSeleced is the edit-mode tick restored from mEditSelectedMap. It is not the
                // server's "Y" selection flag.
                if (bean.isSeleced()) {
                    // Only these types are queued one by one. Type-21 goods are left out because
                    // their group is deleted through its type-20 row, and gift and type-9 rows are
                    // never queued.
                    switch (itemType) {
                        case 0:
                        case 5:
                        case 6:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 19:
                            addItemGoodsId(mShopList, i);
                            break;
                        default:
                            break;
                    }

                }
            } else if (mulItem instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
                ShoppingCarModalResponse.CartInfoBean.PromotionBean bean =
                        (ShoppingCarModalResponse.CartInfoBean.PromotionBean) mulItem;
                if (20 == bean.getItemType()
                        && "Y".equals(bean.getPromotionHit())) {
                    addGoodsId2delList(bean);//结算、删除item添加
                }

            } else if (8 == itemType) {
                // The undeliverable heading is a type-8 row that is neither a goods item nor a
                // promotion. Reaching it ends the scan, so no row below it is queued.
                break;//只处理可送达的
            }


        }

        // If nothing was queued, a toast asks the user to pick at least one item and no request is
        // sent.
        if (mDelCarItemIdList.size() > 0) {
            actionType = EDIT_MUTI_DEL_ACTIONTYPE;
            delCartItemNetwork();
        } else {
            ToastUtil.showShortToast("请选择至少一个商品");
        }
    }

    /**
     * Queues a promotion-level row. Sales type is "0" for type 6 and "4" for types 16 and 99, and
     * is left unset for any other type.
     */
    private void addGoodsId2delList(ShoppingCarModalResponse.CartInfoBean.PromotionBean bean) {
        DelCartItemReq.DelAppCartGoods appCartGoods = new DelCartItemReq.DelAppCartGoods();
        appCartGoods.setItemId(bean.getItemId());

        if ("6".equals(bean.getPromotionType())) {
            appCartGoods.setSalesType("0");
        } else if ("16".equals(bean.getPromotionType())
                || "99".equals(bean.getPromotionType())) {
            appCartGoods.setSalesType("4");
        }

        appCartGoods.setNum(Utils.parseInt(bean.getNum()));
        appCartGoods.setStoreNo(bean.getShopId());
        appCartGoods.setStoreType(bean.getShopType());

        mDelCarItemIdList.add(appCartGoods);
    }

    /**
     * Clears everything for the store named by the row at the given position. A row that is
     * neither a shop nor a promotion leaves the store unset.
     */
    @Override
    public void delAllCartItem(int position, List<MultiItemEntity> data) {
        DelAddBuyReq req = new DelAddBuyReq();

        MultiItemEntity multiItem = data.get(position);
        if (multiItem instanceof ShoppingCarModalResponse.CartInfoBean) {
            ShoppingCarModalResponse.CartInfoBean bean =
                    (ShoppingCarModalResponse.CartInfoBean) multiItem;
            req.setStoreNo(bean.getShopId());
            req.setStoreType(bean.getShopType());

        } else if (multiItem instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
            ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean =
                    (ShoppingCarModalResponse.CartInfoBean.PromotionBean) multiItem;

            req.setStoreNo(promotionBean.getShopId());
            req.setStoreType(promotionBean.getShopType());

        }


        // The item list is sent empty, so only the store identifies what the request applies to.
        req.setItemList(new ArrayList<>());
        Network.api().delAllCartItem(new XRequest<>(req))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel o) {
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.loadDataError(t.getMessage());
                    }
                });
    }

    /**
     * Display entries passed to the settlement page. They can differ from mPreGoodsSkNoList, for
     * example by including package components.
     */
    private List<CartPreOrderReq.PreSimpleGoods> mSimpleGoodsShowList;
    private String mAddress;
    private String mName;
    private String mPhone;
    /**
     * Starts true and is cleared by handlerNotEmptyCart as soon as a shop with goods is found.
     */
    private boolean isEmpty = true;
    /**
     * Deliverable shop headers from the last build, replaced on every load.
     */
    private ArrayList<ShoppingCarModalResponse.CartInfoBean> mShopList;
    private Map<String, Boolean> mEditSelectedMap;
    private String mContactId, mLatitude, mLongitude, mAdCode;
    /**
     * Stays -1 when the cart has no undeliverable shop with goods.
     */
    private int mOutDeliveryPosition;


    /**
     * Collects the selected rows in the half-open range from startPos up to endPos into a
     * pre-order request and a display list, then sends the request.
     */
    @Override
    public void preOrder(int startPos, int endPos, List<MultiItemEntity> data) {
        if (mPreGoodsSkNoList == null) {
            mPreGoodsSkNoList = new ArrayList<>();
        }

        mPreGoodsSkNoList.clear();
        if (mSimpleGoodsShowList == null) {
            mSimpleGoodsShowList = new ArrayList<>();
        }
        CartPreOrderReq cartPreOrderReq = new CartPreOrderReq();
        mSimpleGoodsShowList.clear();
        storeNo = null;
        storeType = null;

        // The row at endPos must be a shop row, otherwise the cast fails. Only its selected-count
        // string is read, and it is later sent on as the checkout count.
        ShoppingCarModalResponse.CartInfoBean headerData = (ShoppingCarModalResponse.CartInfoBean) data.get(endPos);
        List<String> itemIdList = new ArrayList<>();
        String totalSelectedNum = headerData.getSelectedTotalNum();
        for (int pos = startPos; pos < endPos; pos++) {
            MultiItemEntity multiItem = data.get(pos);
            int itemType = multiItem.getItemType();
            if (multiItem instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) {
                ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean) multiItem;
                if ("Y".equals(goodsBean.getSelected())) {//被选中的商品
                    // The store is recorded before the switch, so skipped types also set it. The
                    // values that remain come from the last selected goods row in the range.
                    storeNo = goodsBean.getShopId();
                    storeType = goodsBean.getShopType();
                    switch (itemType) {
                        // Rows of type 6, 7, 16 or 18 add nothing to either list or to the item
                        // ids.
                        case 6:
                        case 7:
                        case 16:
                        case 18:
                            break;
                        case 17:
                            // A type-17 row adds its own request entry. Its package components go
                            // only to the display list, each scaled by the row's count: a row num
                            // of 2 and a component num of 3 give 6.
                            CartPreOrderReq.PreSimpleGoods preSimpleGoods = getPreSimpleGoods(goodsBean, 1);
                            mPreGoodsSkNoList.add(preSimpleGoods);
                            List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> packageSList = goodsBean.getPackGoodsList();
                            if (packageSList != null && packageSList.size() > 0) {
                                for (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean2 : packageSList) {
                                    CartPreOrderReq.PreSimpleGoods packageSimpleGoods = getPreSimpleGoods(goodsBean2, Utils.parseInt(goodsBean.getNum()));
                                    mSimpleGoodsShowList.add(packageSimpleGoods);
                                }
                            }
                            itemIdList.add(goodsBean.getItemId());//封装到购物车结算请求中
                            break;
                        default:
                            // Any other selected goods row adds one entry to both lists. Its gifts
                            // are attached to the request entry and are also shown.
                            CartPreOrderReq.PreSimpleGoods simpleGoods = getPreSimpleGoods(goodsBean, 1);
                            mSimpleGoodsShowList.add(simpleGoods);
                            List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> giftSList = goodsBean.getGiftGoodsList();
                            List<CartPreOrderReq.PreSimpleGoods> gifGoodsList = null;
                            if (giftSList != null && giftSList.size() > 0) {//赠品
                                gifGoodsList = new ArrayList<>();
                                for (ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean2 : giftSList) {
                                    CartPreOrderReq.PreSimpleGoods simpleGoods1 = getPreSimpleGoods(goodsBean2, 1);
                                    gifGoodsList.add(simpleGoods1);
                                    mSimpleGoodsShowList.add(simpleGoods1);
                                }
                            }

                            if (gifGoodsList != null) {
                                simpleGoods.setGiftGoodsList(gifGoodsList);
                            }
                            mPreGoodsSkNoList.add(simpleGoods);
                            itemIdList.add(goodsBean.getItemId());//封装到购物车结算请求中
                            break;
                    }
                }

            } else if (multiItem instanceof ShoppingCarModalResponse.CartInfoBean.PromotionBean) {
                ShoppingCarModalResponse.CartInfoBean.PromotionBean promotionBean = (ShoppingCarModalResponse.CartInfoBean.PromotionBean) multiItem;
                if ("Y".equals(promotionBean.getSelected())) {//被选中的商品
                    if (!TextUtils.isEmpty(promotionBean.getItemId())) {//防止服务端数据错乱
                        // A selected tiered promotion row adds only its group item id, and only
                        // when that id is non-empty.
                        if (itemType == 20) {//梯度满减
                            itemIdList.add(promotionBean.getItemId());//封装到购物车结算请求中
                        }
                    }
                }
            }
        }

        // The item id list is set only when at least one id was collected. Otherwise the request
        // keeps its default.
        if (itemIdList.size() > 0) {
            cartPreOrderReq.setItemIdList(itemIdList);
        }

        // A copy is sent, so the next preOrder call, which clears the list, cannot change a
        // request that is already built.
        cartPreOrderReq.setSkuNoList(new ArrayList<>(mPreGoodsSkNoList));
        cartPreOrderReq.setStoreType(storeType);
        cartPreOrderReq.setStoreNo(storeNo);

        cartPreOrderNetwork(cartPreOrderReq, totalSelectedNum);


    }


    /**
     * The response handler uses storeNo, storeType and mSimpleGoodsShowList as they were when the
     * request was sent.
     */
    private void cartPreOrderNetwork(CartPreOrderReq cartPreOrderReq, String totalNum) {
        // preOrder resets these fields on every call. The copies keep the response tied to the
        // request that produced it.
        final String preStoreNo = storeNo;
        final String preStoreType = storeType;
        final List<CartPreOrderReq.PreSimpleGoods> preShowList = new ArrayList<>(mSimpleGoodsShowList);
        // No onError is overridden, so a failed pre-order is left to RespObserver's own handling
        // and opens nothing.
        Network.api().cartPreOrder(new XRequest<>(cartPreOrderReq))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<CartPreOrderResp>(mView) {
                    @Override
                    public void onResponse(CartPreOrderResp cartPreOrderResp) {
                        // On success it opens WebViewActivity on the settlement URL, passing the
                        // response after filling it with the local store, display list, totals and
                        // delivery defaults.
                        Intent intent = new Intent(mView.getContext(), WebViewActivity.class);
                        intent.putExtra("url", BNUrl.ORDER_SETTLE);
                        HashMap<String, Object> itemMap = new HashMap<>();
                        cartPreOrderResp.setStoreNo(preStoreNo);
                        cartPreOrderResp.setStoreType(preStoreType);
                        cartPreOrderResp.setGoodsList(preShowList);
                        // The real amount comes from the response's act total. The selected count
                        // is parsed from the string passed in.
                        cartPreOrderResp.setSelectedTotalRealAmt(cartPreOrderResp.getActTotalAmt());
                        cartPreOrderResp.setSelectedTotalNum(Utils.parseInt(totalNum));

                        // The send address is replaced only when the response has a default
                        // contact.
                        if (cartPreOrderResp.getDefaultContact() != null) {
                            cartPreOrderResp.setSendAddress(cartPreOrderResp.getDefaultContact());
                        }
                        int detailIndex = 0;
                        cartPreOrderResp.setDetailDateIndex(detailIndex);
                        cartPreOrderResp.setDeviceId(AndroidUtils.getDeviceId());
                        cartPreOrderResp.setDistributionWay("DELIVERY");
                        // The settlement data is wrapped in a map under "orderSettle" and sent as
                        // the EXTRA_INIT_H5_STORE extra.
                        itemMap.put("orderSettle", cartPreOrderResp);
                        intent.putExtra("EXTRA_INIT_H5_STORE", itemMap);
                        mView.startActivity(intent);
                    }
                });
    }

    /**
     * Copies display and SKU data from a goods row. The quantity is the row's parsed num
     * multiplied by num, so a value of 1 keeps the row's own count.
     */
    private CartPreOrderReq.PreSimpleGoods getPreSimpleGoods(ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean goodsBean, int num) {
        CartPreOrderReq.PreSimpleGoods simpleGoods = new CartPreOrderReq.PreSimpleGoods();
        simpleGoods.setNum(Utils.parseInt(goodsBean.getNum()) * num);
        simpleGoods.setSkuNo(goodsBean.getSkuNo());
        simpleGoods.setSalesType(goodsBean.getSalesType());
        simpleGoods.setDetailUrl(goodsBean.getDetailUrl());
        simpleGoods.setDispatchType(goodsBean.getDispatchType());
        simpleGoods.setListImgUrl(goodsBean.getListImgUrl());
        simpleGoods.setPrice(goodsBean.getPrice());
        simpleGoods.setShowUnit(goodsBean.getShowUnit());
        simpleGoods.setTitle(goodsBean.getTitle());
        return simpleGoods;
    }

    /**
     * Sends the new count. A success reloads the cart, and a failure reports the position so the
     * view can restore that row.
     */
    private void modifyCarItemReq(String selected, String itemId, int num, String salesType, String shopId, String shopType, final int position) {
        ModifyCartItemReq modifyCartItemReq = new ModifyCartItemReq();
        modifyCartItemReq.itemId = itemId;
        modifyCartItemReq.num = num;
        modifyCartItemReq.salesType = salesType;
        modifyCartItemReq.selected = selected;
        modifyCartItemReq.storeNo = shopId;
        modifyCartItemReq.storeType = shopType;
        Network.api().modifyCartItem(new XRequest<>(modifyCartItemReq))
                .compose(new ApiTransformer<>(mView))
                .subscribe(new RespObserver<RespBaseModel>(mView) {
                    @Override
                    public void onResponse(RespBaseModel o) {
                        loadData(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.loadDataError(t.getMessage());
                        mView.modifyCartItemError(position);

                    }
                });
    }


    /**
     * Builds a synthetic row of the given type with the shop's id and type. It is used for footers
     * (1), the undeliverable heading (8) and shop dividers (12).
     */
    @NonNull
    private ShoppingCarModalResponse.CartInfoBean getItemTypeBean(ShoppingCarModalResponse.CartInfoBean bean, int typeFooter) {
        ShoppingCarModalResponse.CartInfoBean footerBean = new ShoppingCarModalResponse.CartInfoBean();
        footerBean.setItemType(typeFooter);
        footerBean.setShopId(bean.getShopId());
        footerBean.setShopType(bean.getShopType());

        if (typeFooter == 1) {
            footerBean.setFare(bean.getFare());
            footerBean.setAllSelected(bean.getAllSelected());//用于全选状态的修改
            // As a side effect, every footer build pushes this shop's all-selected flag to the
            // view.
            mView.allSelected("Y".equals(bean.getAllSelected()));
            footerBean.setShopName(bean.getShopName());
            footerBean.setSelectedTotalAmt(bean.getSelectedTotalAmt());
            footerBean.setSelectedTotalDiscount(bean.getSelectedTotalDiscount());
            footerBean.setSelectedTotalNum(bean.getSelectedTotalNum());
            footerBean.setSelectedTotalRealAmt(bean.getSelectedTotalRealAmt());
            footerBean.setTotalAmt(bean.getTotalAmt());
            footerBean.setTotalNum(bean.getTotalNum());

            // The footer key matches the shopId plus "footer" key in the edit map, which is how
            // its edit tick survives reloads.
            footerBean.setShopIdSkuNo(bean.getShopId() + "footer");
            footerBean.setSelected(
                    mEditSelectedMap.containsKey(bean.getShopId() + "footer")
                            && mEditSelectedMap.get(bean.getShopId() + "footer"));

        }

        return footerBean;
    }

    /**
     * Builds a bare type-4 row with no shop data.
     */
    @NonNull
    private ShoppingCarModalResponse.CartInfoBean getDifferentGoodsDivider() {
        ShoppingCarModalResponse.CartInfoBean differentDivider = new ShoppingCarModalResponse.CartInfoBean();
        differentDivider.setItemType(4);
        return differentDivider;
    }

    /**
     * Builds a bare type-13 row that separates promotion groups. It closes the add-buy section and
     * each labelled promotion of a deliverable shop.
     */
    @NonNull
    private ShoppingCarModalResponse.CartInfoBean getDifferentPromotionGoodsDivider() {
        ShoppingCarModalResponse.CartInfoBean differentDivider = new ShoppingCarModalResponse.CartInfoBean();
        differentDivider.setItemType(13);
        return differentDivider;
    }

}
