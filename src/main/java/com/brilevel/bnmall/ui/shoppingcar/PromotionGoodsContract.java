/*
 * Pairs the promotion-goods screen with its presenter: the presenter loads goods, updates add-buy
 * selections or adds goods to the cart, and answers through loadDataFinish, updateFinish or
 * loadDataError.
 */
package com.brilevel.bnmall.ui.shoppingcar;

import com.brilevel.bnmall.model.shoppingcar.QueryGoodsPromByPromTypeReq;
import com.brilevel.bnmall.presenter.BasePresenter;
import com.brilevel.bnmall.ui.BaseView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PromotionGoodsContract {
    interface View extends BaseView {
        /**
         * Receives the full converted list to display.
         */
        void loadDataFinish(List<MultiItemEntity> data);

        void updateFinish();

        void loadDataError(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        // 获取促销品列表
        void loadData(QueryGoodsPromByPromTypeReq req);

        // 更新加价购数据
        void updateAddBuyGoods(List<MultiItemEntity> data, String shopId, String shopType);

        // 添加商品至购物车
        void addCartItemList(List<MultiItemEntity> data);
    }
}
