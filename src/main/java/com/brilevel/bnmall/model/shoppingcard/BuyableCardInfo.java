/*
 * Holds one purchasable shopping-card offer: an image address, a card type id, and face and pay
 * amounts. All four are strings with no parsing or checks. The constructor sets all four at once,
 * and the setters set one at a time.
 */
package com.brilevel.bnmall.model.shoppingcard;

public class BuyableCardInfo {
    private String cardImageUrl;//	卡图片地址，需为绝对地址
    private String cardTypeId;//	购物卡类型Id
    /**
     * faceAmount and payAmount are separate values, and nothing here compares them or keeps them
     * consistent.
     */
    private String faceAmount;//	面值（分）
    private String payAmount;//	支付价（分）

    public BuyableCardInfo() {
    }

    public BuyableCardInfo(String cardImageUrl, String cardTypeId, String faceAmount, String payAmount) {
        this.cardImageUrl = cardImageUrl;
        this.cardTypeId = cardTypeId;
        this.faceAmount = faceAmount;
        this.payAmount = payAmount;
    }

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public void setCardImageUrl(String cardImageUrl) {
        this.cardImageUrl = cardImageUrl;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getFaceAmount() {
        return faceAmount;
    }

    public void setFaceAmount(String faceAmount) {
        this.faceAmount = faceAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }
}
