/*
 * Holds one card's fields as plain values with matching getters and setters, with no checks or
 * conversions; amounts and validity dates stay strings, so this class does no parsing or
 * formatting.
 */
package com.brilevel.bnmall.model.shoppingcard;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * One shopping card (intf-card.cardInfo, rows of the card lists). status is a CardStatus flag
 * (1 bound, 2 not bound, 3 bound by a friend, 4 expired, 5 used up).
 */
public class ShoppingCardInfo extends RespBaseModel {

    /**
     * Balance and face amount are kept as strings exactly as given, so compare or sum them only
     * after parsing.
     */
    private String balance;
    private String cardNo;
    private String cardPwd;
    /**
     * End of the validity window; it and effectTimeStart are both text, and nothing here checks
     * that start comes before end.
     */
    private String effectTimeEnd;
    private String effectTimeStart;
    private String faceAmount;
    /**
     * Numeric status code; statusText is stored separately and setStatus does not update it, so
     * the two can disagree if only one is set.
     */
    private int status;
    private String statusText;

    public ShoppingCardInfo() {
    }

    /**
     * Argument order follows the field order, so effectTimeEnd comes before effectTimeStart;
     * swapping these two strings still compiles.
     */
    public ShoppingCardInfo(String balance, String cardNo, String cardPwd, String effectTimeEnd,
                            String effectTimeStart, String faceAmount, int status, String statusText) {
        this.balance = balance;
        this.cardNo = cardNo;
        this.cardPwd = cardPwd;
        this.effectTimeEnd = effectTimeEnd;
        this.effectTimeStart = effectTimeStart;
        this.faceAmount = faceAmount;
        this.status = status;
        this.statusText = statusText;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public String getEffectTimeEnd() {
        return effectTimeEnd;
    }

    public void setEffectTimeEnd(String effectTimeEnd) {
        this.effectTimeEnd = effectTimeEnd;
    }

    public String getEffectTimeStart() {
        return effectTimeStart;
    }

    public void setEffectTimeStart(String effectTimeStart) {
        this.effectTimeStart = effectTimeStart;
    }

    public String getFaceAmount() {
        return faceAmount;
    }

    public void setFaceAmount(String faceAmount) {
        this.faceAmount = faceAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
