/*
 * Declares the scan-to-buy cart pair: the presenter queries, edits and clears the cart, adds items
 * by bar or SKU code and places a pre-order, while the view renders goods, gifts, totals,
 * discounts and messages.
 */
package com.brilevel.bnmall.contract.cart;

import com.brilevel.bnmall.model.shoppingcar.CartGoodsItem;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;

import java.util.List;

public class ScanPurchaseContract {

    public interface View extends BaseView {
        /**
         * 显示商品列表数据
         *
         * @param goods 商品
         * @param gifts 赠品
         * @param ids   校验扫码goods 是否匹配列表商品
         */
        void showGoods(List<CartGoodsItem> goods,
                       List<CartGoodsItem> gifts,
                       List<String> ids);

        void setTotalNum(String result);

        void showTotalPrice(String result);

        void isNeedPackage(boolean isNeed);

        void showDiscountAndMaxCount(String discount, String maxDiscount, int maxCount);

        void showMessage(String msg);

        void reOperation(String msg);

        void finishAct();

        void goodsName(String name);
    }

    public interface Presenter extends BasePresenter {
        void queryCart();

        void queryPackageInfo();

        /**
         * Varargs lets one call remove several cart lines; a call with no ids passes an empty
         * array.
         */
        void delCartItem(String... cartIds);

        void preOrder(List<CartGoodsItem> currentGoodsList,
                      List<String> needPackageGiftId,
                      String ticketType,
                      String remark,
                      boolean isFreePick);

        /**
         * qty is a plain int with no bound in the signature, so checks for zero or negative counts
         * fall to implementers.
         */
        void modifyGoodsCount(String id, int qty, String extCartId, String cartId);

        void addCart(String barCode);

        void addItemToCart(String skuCode);

        void clearCart();
    }
}
