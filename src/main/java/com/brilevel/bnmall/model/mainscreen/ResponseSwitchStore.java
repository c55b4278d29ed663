/*
 * Switch-store reply that adds only isDelivery to the base response. It is a text flag where "1"
 * means delivery is supported and "0" means it is not.
 */
package com.brilevel.bnmall.model.mainscreen;

import com.brilevel.bnmall.model.RespBaseModel;

/**
 * Feature:
 * ------
 * {"errCode":"","success":true,"status":null,"msg":null,"isDelivery":"1"}
 * 查询或者切换门店结果
 */
public class ResponseSwitchStore extends RespBaseModel {

    /**
     * isDelivery : 1
     */

    private String isDelivery;   // "是否支持配送"   0不支持  1支持

    /**
     * Returns null when the reply lacks the flag, so compare with "1".equals(...).
     */
    public String getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(String isDelivery) {
        this.isDelivery = isDelivery;
    }
}
