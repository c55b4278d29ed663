/*
 * Holds error details used to build an ApiException: either the failing XResponse with its code
 * and message, or only a message.
 */
package com.brilevel.bnmall.network.exception;

import android.text.TextUtils;

import com.brilevel.bnmall.model.XResponse;

public class ExceptionObj<T> {
    public XResponse<T> response;
    public String responseCode;//记录后台错误码
    public String exceptionMsg;//记录异常信息，比如网络异常信息

    public ExceptionObj(XResponse<T> response) {
        this.response = response;
        this.responseCode = response.responseCode;
        setExceptionMsg(response.responseMsg);
    }

    public ExceptionObj(String exceptionMsg) {
        setExceptionMsg(exceptionMsg);
    }

    /**
     * A null or empty message is replaced by a generic try-again text, so exceptionMsg is never
     * empty after this call.
     */
    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
        if (TextUtils.isEmpty(this.exceptionMsg)) {
            this.exceptionMsg = "发生错误，请稍后再试。";
        }
    }
}
