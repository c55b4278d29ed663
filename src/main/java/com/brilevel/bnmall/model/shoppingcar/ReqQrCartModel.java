/*
 * Request carrying one barCode string to add goods to the cart by scanning.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * 描述:二维码加购
 */

public class ReqQrCartModel extends ReqBaseModel {
    public String barCode;
}
