package com.brilevel.bnmall.model.shoppingcar;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqQrModel extends ReqBaseModel {
    /**
     * Starts as an empty string, while storeNo and storeType start as null.
     */
    public String storageNo = "";
    public String storeNo;// 	门店编码	是	String
    public String storeType;// 	门店类型	是	String 5、6、8、9
}
