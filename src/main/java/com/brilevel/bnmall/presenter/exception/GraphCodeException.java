/*
 * Turns a failed server response into a GraphCodeException when its response code is "800101",
 * "dynamicToken.check.error" or "dynamicTokenInServer.is.null". The new exception carries the same
 * ExceptionObj, and any other code makes the override return without throwing.
 */
package com.brilevel.bnmall.presenter.exception;

import com.brilevel.bnmall.network.exception.ExceptionObj;
import com.brilevel.bnmall.network.exception.RespCodeException;

/**
 * description:拦截图形码异常
 */
public class GraphCodeException extends RespCodeException {

    public GraphCodeException(ExceptionObj exceptionObj) {
        super(exceptionObj);
    }

    public GraphCodeException() {
        super();
    }

    @Override
    public void throwCustomException(ExceptionObj exceptionObj) {
        // Codes are compared with equals against each constant in turn, so a null responseCode
        // matches none of them and nothing is thrown.
        if ("800101".equals(exceptionObj.response.responseCode)
                || "dynamicToken.check.error".equals(exceptionObj.response.responseCode)
                || "dynamicTokenInServer.is.null".equals(exceptionObj.response.responseCode)) {
            throw new GraphCodeException(exceptionObj);
        }
    }
}
