/*
 * Base request body. Each subclass instance is stamped with the Android channel code, app version
 * and device ID, and with the access token and timestamp current at construction, so subclasses
 * only add their own fields.
 */
package com.brilevel.bnmall.model;

import com.brilevel.bnmall.network.NetworkHelper;
import com.brilevel.bnmall.utils.AndroidUtils;

public class ReqBaseModel {
    public transient Object arg;

    /**
     * @_channel_id 渠道号(android : 02)
     */
    public final String _channel_id = "02";

    /**
     * @_client_version_no app版本号
     */
    public final String _client_version_no = AndroidUtils.getVersionName();
    /**
     * @_deviceId 设备号
     */
    public final String _deviceId = AndroidUtils.getDeviceId();
    /**
     * 用户登录令牌
     */
    public String accessToken;
    /**
     * 时间戳
     */
    public long timestamp;

    public ReqBaseModel() {
        // Token and timestamp are read once here, so a request built before login, or kept for a
        // while, sends the values from when it was created.
        this.accessToken = NetworkHelper.getAccessToken();
        this.timestamp = NetworkHelper.getTimeStamp();
    }

}
