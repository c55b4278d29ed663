package com.brilevel.bnmall.network.func;

import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.network.exception.ExceptionObj;
import com.brilevel.bnmall.network.exception.RespCodeException;

import io.reactivex.functions.Function;

/**
 * Api Response 求逆变换
 * 如果返回状态码正常，返回 T, 否则抛出异常
 */

public class ApiDataFunc<T> implements Function<XResponse<T>, T> {

    @Override
    public T apply(XResponse<T> response) throws Exception {
        if (response.isSuccess()) {
            return response.model;
        }
        // A failed response is reported to the stream as an error that keeps its code and message.
        throw new RespCodeException(new ExceptionObj<>(response));
    }
}
