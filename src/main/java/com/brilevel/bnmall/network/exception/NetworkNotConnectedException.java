/*
 * ApiException with a fixed network-unavailable message; arg is a public slot callers may fill.
 */
package com.brilevel.bnmall.network.exception;

/**
 * 网络不可用
 */
public class NetworkNotConnectedException extends ApiException {

    private static final long serialVersionUID = -1776830402768529400L;
    public Object arg;

    public NetworkNotConnectedException() {
        super("当前网络不可用");
    }

}
