/*
 * A response-code exception whose throwCustomException throws a new TestException only when the
 * response code equals "123456"; any other code passes silently.
 */
package com.brilevel.bnmall.presenter.authentication;

import com.brilevel.bnmall.network.exception.ExceptionObj;
import com.brilevel.bnmall.network.exception.RespCodeException;

public class TestException extends RespCodeException {
    @Override
    public void throwCustomException(ExceptionObj exceptionObj) {
        if ("123456".equals(exceptionObj.response.responseCode)) {
            throw new TestException();
        }
    }
}
