/*
 * Request body naming the store to switch to, by its store number and store type.
 */
package com.brilevel.bnmall.model.mainscreen;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Feature:切换门店
 * -------------------
 * {"storeNo":"485","storeType":"1"}
 */
public class RequestSwitchStore extends ReqBaseModel {

    public String storeNo;  // 当前门店编码

    public String storeType;  // 门店类型
}
