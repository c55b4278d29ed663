package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Answer of intf-card.cardList; the app reads only totalPage.
 */
public class RespGetMyCardList extends RespBaseModel {

    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
