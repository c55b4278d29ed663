/*
 * ApiException for server responses that carry an error code. throwException rejects a null object
 * or response with a plain ApiException. It then calls throwCustomException, which does nothing
 * here and is open to overriding, and returns a new RespCodeException for the caller to throw.
 */
package com.brilevel.bnmall.network.exception;

public class RespCodeException extends ApiException {

    public RespCodeException() {
    }

    public RespCodeException(ExceptionObj object) {
        super(object);
    }

    public final RespCodeException throwException(ExceptionObj exceptionObj) throws ApiException {
        if (exceptionObj == null || exceptionObj.response == null) {
            throw new ApiException("ExceptionObj == null || exceptionObj.response == null");

        }
        throwCustomException(exceptionObj);
        // Switching on a String throws NullPointerException when responseCode is null.
        switch (exceptionObj.response.responseCode) {

            case "login.session.key.empty":
            case "user.invalid":
            case "phone.is.null":
            case "sms.record.empty":
            case "session.encKey.error":
            case "decrypt.error":

            default:

        }

        return new RespCodeException(exceptionObj);
    }

    public void throwCustomException(ExceptionObj obj) {

    }

}
