package com.brilevel.bnmall.model.mainscreen;

import com.brilevel.bnmall.model.ReqBaseModel;

/**
 * Feature:
 * -----
 * {"cityName":"","longitude":"","latitude":"","street":"","contactId":"","storeNo":"","storeType":""}
 * 查询或者切换门店
 */
public class RequestQueryStoreAndSwitch extends ReqBaseModel {

    /**
     * The sample sends every field, including this one, as an empty string, not null.
     */
    public String cityName;  // 城市 --> 对应 h5传过来的adcode字段
    public String longitude; // 经度设备原生获取
    public String latitude;  // 纬度设备原生获取
    public String street;  // 街道地址
    public String contactId;  // 用户当前地址的编号
    public String storeNo;  // h5传过来的所选点位的门店编码
    public String storeType;  // 所选点位的门店类型
    /**
     * Not in the sample JSON above. It pairs with storeNo, as in RequestHomePageStorageQry.
     */
    public String storageNo; //物流库编码
}
