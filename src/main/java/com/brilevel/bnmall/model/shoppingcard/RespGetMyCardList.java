package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.RespBaseModel;

import java.util.List;

/**
 * Answer of intf-card.cardList: one page of the user's cards and the page count.
 */
public class RespGetMyCardList extends RespBaseModel {

    private int totalPage;
    private List<ShoppingCardInfo> list;

    public List<ShoppingCardInfo> getList() {
        return list;
    }

    public void setList(List<ShoppingCardInfo> list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
