/*
 * Holds the buyable cards as one list; getList returns the stored reference itself, which stays
 * null until setList is called.
 */
package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * Answer of intf-card.canBuyCardList: the cards on sale.
 */
public class RespGetCardListModel extends RespBaseModel {

    private List<BuyableCardInfo> list;

    public List<BuyableCardInfo> getList() {
        return list;
    }

    public void setList(List<BuyableCardInfo> list) {
        this.list = list;
    }
}
