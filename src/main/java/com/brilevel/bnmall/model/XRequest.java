/*
 * Generic request envelope with the same channel, version, device, token and timestamp fields as
 * ReqBaseModel. The business payload sits under reqData instead of being added by subclassing.
 */
package com.brilevel.bnmall.model;

import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.utils.AndroidUtils;

/**
 * 带通用跟节点的Request
 */
public class XRequest<T> {
    // 渠道号(android : 02)
    public final String _channel_id = "02";
    // app版本号
    public final String _client_version_no = AndroidUtils.getVersionName();
    // 设备号
    public final String _deviceId = AndroidUtils.getDeviceId();
    // 时间戳
    public long timestamp;
    // 用户登录令牌
    public String accessToken;
    // 业务数据
    public T reqData;

    public XRequest() {
        this.accessToken = NetworkHelper.getAccessToken();
        this.timestamp = NetworkHelper.getTimeStamp();
    }

    public XRequest(T reqData) {
        // Runs the no-arg constructor first, so token and timestamp are filled before the payload
        // is attached.
        this();
        this.reqData = reqData;
    }
}
