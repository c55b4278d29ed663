/*
 * Request body that changes one cart item's quantity and selection. num is an int, unlike the
 * string counts in the response beans.
 */
package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * 描述:修改商品请求体
 */

public class ReqModifyGoodsModel extends ReqBaseModel {

    /**
     *{"itemId":"6910024","num":1,"salesType":"S","selected":"Y"}
     */

    public String itemId;//	商品编码
    public int num;//	商品数量
    public String salesType;
    /**
     * 商品"Y"、取消勾选为"N"
     */
    public String selected;
}
