/*
 * Wraps a list of promotion goods in a response, reusing the GoodsBean type nested in
 * ShoppingCarModalResponse so these items share that model. The getter returns the list as stored,
 * which may be null.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * 描述:购物车优惠页面会员专享返回数据
 */

public class QueryGoodsPromByPromTypeRespone extends RespBaseModel {

    private List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> promGoodsList;

    public List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> getPromGoodsList() {
        return promGoodsList;
    }

    public void setPromGoodsList(List<ShoppingCarModalResponse.CartInfoBean.PromotionBean.GoodsBean> promGoodsList) {
        this.promGoodsList = promGoodsList;
    }
}
