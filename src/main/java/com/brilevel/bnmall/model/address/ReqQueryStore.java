/*
 * Store query request that adds longitude and latitude, sent as strings, to the common request
 * fields.
 */
package com.brilevel.bnmall.model.address;

import com.brilevel.bnmall.model.ReqBaseModel;

public class ReqQueryStore extends ReqBaseModel {
    /**
     * 经度
     */
    public String longitude;
    /**
     * 纬度
     */
    public String latitude;
}
