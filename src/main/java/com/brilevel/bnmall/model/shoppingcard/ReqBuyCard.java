/*
 * Request body for buying a card: it adds a token and the chosen card type id to the common
 * ReqBaseModel fields, and both stay null until set.
 */
package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqBuyCard extends ReqBaseModel{

    private String _token;
    private String cardTypeId;


    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }
}
