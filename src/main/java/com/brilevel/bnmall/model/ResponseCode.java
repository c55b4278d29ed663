/*
 * Holds the code string a successful call returns, which XResponse.isSuccess compares against.
 */
package com.brilevel.bnmall.model;

public class ResponseCode {

    /**
     * 接口正确返回code
     */
    public static final String HTTP_SUCCESS = "000000";
}
