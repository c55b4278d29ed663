/*
 * ApiException raised when response bytes fail the MD5 check.
 */
package com.brilevel.bnmall.network.exception;

/**
 * Decrypt
 */

public class DecryptException extends ApiException {
    public DecryptException(String msg) {
        super(msg);
    }
}
