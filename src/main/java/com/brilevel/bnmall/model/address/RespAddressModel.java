/*
 * Address response with delivery address, store address, recipient name and phone, and whether it
 * is the default address.
 */
package com.brilevel.bnmall.model.address;

import com.brilevel.bnmall.model.RespBaseModel;

public class RespAddressModel extends RespBaseModel {
    /**
     * 地址
     */
    public String address;
    /**
     * 门店地址
     */
    public String storeAddr;
    /**
     * 收货人名称
     */
    public String userName;
    /**
     * 收件人手机号
     */
    public String userPhone;
    /**
     * 是否为默认地址
     */
    public boolean isDefaultAddr;
}
