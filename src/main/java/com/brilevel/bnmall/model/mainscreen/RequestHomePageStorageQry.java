package com.brilevel.bnmall.model.mainscreen;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Feature:
 * -----
 * {"storeType":"1","storeNo":null}
 * 查询主页商品列表
 */
public class RequestHomePageStorageQry extends ReqBaseModel {

    public String storeNo; // 门店编码

    /**
     * Sent as a string, such as "1" in the sample above.
     */
    public String storeType; // 门店类型  1门店  2物流库

    public String storageNo;
}
