package com.brilevel.bnmall.network.convert;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.ByteString;

/**
 * JSON request body built by JacksonRequestBodyConverter. The public fields travel with the body to
 * BNNetworkInterceptor: md5 goes into the request header, arg and log are passed on to the
 * response body.
 */
public class BNRequestBody extends RequestBody {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    /**
     * The exact bytes that are sent.
     */
    public ByteString content;
    /**
     * MD5 of content, sent as a request header.
     */
    public String md5;
    public Object arg;
    /**
     * The JSON text, set only when http logging is on.
     */
    public String log;

    public BNRequestBody() {
    }

    @Override
    public MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override
    public long contentLength() throws IOException {
        return content == null ? 0 : content.size();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (content != null) {
            sink.write(content);
        }
    }
}
