/*
 * Generic response envelope with server time, result code, message and a typed payload in model.
 */
package com.brilevel.bnmall.model;

/**
 * 带通用跟节点的Response
 */
public class XResponse<T> {
    //接口响应的时间戳
    public String now;
    //接口响应代码，000000表示响应成功
    public String responseCode;
    //接口响应详情
    public String responseMsg;
    //业务响应数据
    public T model;

    /**
     * Calls equals on the constant, so a null responseCode counts as failure instead of throwing.
     */
    public boolean isSuccess() {
        return ResponseCode.HTTP_SUCCESS.equals(responseCode);
    }
}
