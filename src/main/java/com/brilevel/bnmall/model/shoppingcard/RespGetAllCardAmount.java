/*
 * Response that carries the total card amount as one string, set through the constructor, next to
 * the RespBaseModel fields.
 */
package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.RespBaseModel;

public class RespGetAllCardAmount extends RespBaseModel {
    private String cardAmount;

    public RespGetAllCardAmount(String cardAmount){
        this.cardAmount = cardAmount;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }
}
