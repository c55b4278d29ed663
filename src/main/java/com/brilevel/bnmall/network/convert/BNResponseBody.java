/*
 * Wraps an OkHttp ResponseBody and delegates content type, length and source to it, giving null, 0
 * and null when no body was passed. The public fields carry side data for
 * JacksonResponseBodyConverter: log text, a mock flag and the MD5 the response bytes are checked
 * against.
 */
package com.brilevel.bnmall.network.convert;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * response body
 */

public class BNResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    public String metaDataLog;
    public String requestBodyLog; // 原始http body中的Json
    public Object arg;
    public boolean isMock;
    public String rspMd5;

    public BNResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return null == responseBody ? null : responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return null == responseBody ? 0 : responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        return null == responseBody ? null : responseBody.source();
    }
}
