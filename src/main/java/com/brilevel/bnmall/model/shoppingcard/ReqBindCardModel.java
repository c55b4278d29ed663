/*
 * Holds the card number and password entered for binding, as plain strings; setters can replace
 * either after construction.
 */
package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Binds a shopping card to the user (intf-card.bindCard).
 */
public class ReqBindCardModel extends ReqBaseModel {

    private String cardNo;
    private String cardPwd;

    /**
     * With no no-arg constructor, every instance starts from caller-given values, possibly null.
     */
    public ReqBindCardModel(String cardNo, String cardPwd) {
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }
}
