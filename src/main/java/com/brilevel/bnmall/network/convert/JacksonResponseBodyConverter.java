/*
 * Parses a response body into the target type with a Jackson reader. It reads the raw bytes once,
 * builds a tree from them and then binds the tree. When the body is a BNResponseBody, the raw
 * bytes are checked against its rspMd5 unless it is marked as a mock, and the request and response
 * are logged. The body is closed whether parsing succeeds or fails.
 */
package com.brilevel.bnmall.network.convert;

import android.util.Log;

import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.model.RespBaseModel;
import com.brilevel.bnmall.model.XResponse;
import com.brilevel.bnmall.network.exception.DecryptException;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * response body 转换器
 */
final class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;
    private final JavaType javaType;

    JacksonResponseBodyConverter(ObjectReader adapter, JavaType javaType) {
        this.adapter = adapter;
        this.javaType = javaType;
    }

    @Override
    public T convert(ResponseBody originalBody) throws IOException {
        T result = null;
        try {
            // fix ExceptionCatchingRequestBody 不能得到真实的 body
            if (originalBody.getClass().getSimpleName().equals("ExceptionCatchingRequestBody")) {
                // Reads the field named delegate by reflection; if it is null, the wrapper itself
                // is used.
                ResponseBody delegate = (ResponseBody) AndroidUtils.getField(originalBody, "delegate");
                if (delegate != null) {
                    originalBody = delegate;
                }
            }
            // The bytes are read once and reused both for parsing and for the MD5 check, since the
            // body stream can be consumed only once.
            byte[] bytes = originalBody.bytes();
            JsonNode jsonNode = adapter.readTree(new ByteArrayInputStream(bytes));
            result = adapter.readValue(jsonNode);
            // 记下原始数据,用于写日志
            if (result instanceof XResponse && ((XResponse) result).model instanceof RespBaseModel) {
                ((RespBaseModel) ((XResponse) result).model).jsonStr = jsonNode.toString();
            }
            if (originalBody instanceof BNResponseBody) {
                BNResponseBody bnResponseBody = ((BNResponseBody) originalBody);

                if (!bnResponseBody.isMock) {
                    // 校验返回数据的MD5
                    if (!(AndroidUtils.checkMD5(bytes, bnResponseBody.rspMd5))) {
                        // Thrown after result is built; the finally block still closes the body,
                        // and the parsed value is dropped.
                        throw new DecryptException("连接服务器出错.");
                    }
                }

                logHttpIfEnable(bnResponseBody.metaDataLog, bnResponseBody.requestBodyLog, jsonNode);
            }
        } finally {
            // Closes whichever body was used, which is the unwrapped delegate when one was found.
            originalBody.close();
        }
        return result;
    }

    /**
     * Appending to a string turns a null metaData or requestBody into the text null, so Log.i
     * never receives a null message.
     */
    private static void logHttpIfEnable(String metaData, String requestBody, JsonNode responseBody) {
        // 请求的meta data  请求的body  请求的result
        if (com.brilevel.bnmall.common.Config.enableHttpLog) {
            Log.i("http_network", metaData + "");
            Log.i("http_network", "--->" + requestBody);
            Log.i("http_network", "<--- " + responseBody.toString());
        }
    }
}
