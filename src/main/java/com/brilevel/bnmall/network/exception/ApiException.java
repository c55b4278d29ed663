/*
 * Runtime exception for failed server requests. It carries a message and, when built from an
 * ExceptionObj, the server's response code. detailMsg starts as the message, and setDetailMsg can
 * replace it without changing getMessage.
 */
package com.brilevel.bnmall.network.exception;

/**
 * 请求服务器异常，需要处理对应的返回码时抛出
 */
public class ApiException extends RuntimeException {

    private String detailMsg;
    public String responseCode;

    public ApiException() {
        super();
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
        this.detailMsg = detailMessage;
    }

    public ApiException(ExceptionObj exceptionObj) {
        super(exceptionObj.exceptionMsg);
        this.detailMsg = exceptionObj.exceptionMsg;
        this.responseCode = exceptionObj.responseCode;
    }

    public void setDetailMsg(String detailMsg) {
        this.detailMsg = detailMsg;
    }
}
