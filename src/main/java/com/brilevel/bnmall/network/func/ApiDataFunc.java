package com.brilevel.bnmall.network.func;

import com.brilevel.bnmall.model.XResponse;

import io.reactivex.functions.Function;

/**
 * Api Response 求逆变换
 * 如果返回状态码正常，返回 T, 否则返回 null
 */

public class ApiDataFunc<T> implements Function<XResponse<T>, T> {

    @Override
    public T apply(XResponse<T> tHDIResponse) throws Exception {
        if (tHDIResponse.isSuccess()) {
            return tHDIResponse.model;
        }
        // A failed response yields null here, not an error, and its response code is dropped.
        return null;
    }
}
