/*
 * Rewrites each outgoing OkHttp request and wraps each response in a BNResponseBody that carries
 * request context. intercept replaces the User-Agent. For a BNRequestBody request it first checks
 * connectivity and then forwards the body's md5 in the MD5_HEADER header. After the chain returns,
 * it wraps the body, copies any md5 header from the server into it, and attaches the request's arg
 * and optional log text, so a response can be matched to the request that produced it.
 * mockResponse instead builds a canned 200 response from a JSON asset.
 */
package com.brilevel.bnmall.network;

import android.content.Context;
import android.text.TextUtils;

import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.network.convert.BNRequestBody;
import com.brilevel.bnmall.network.convert.BNResponseBody;
import com.brilevel.bnmall.network.exception.NetworkNotConnectedException;
import com.brilevel.bnmall.utils.AndroidUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import org.apache.commons.io.IOUtils;

public class BNNetworkInterceptor implements Interceptor {

    private Context mContext;

    // 请求和响应中携带md5的header名
    private static final String MD5_HEADER = "shths";

    public BNNetworkInterceptor(Context context) {
        // Keeping the application context means this long-lived interceptor does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();
        Request.Builder newBuilder = request.newBuilder();
        // addHeader on its own would append a second value, so the old User-Agent is removed first
        // to leave exactly one.
        newBuilder.removeHeader("User-Agent");
        newBuilder.addHeader("User-Agent", Network.getUserAgent());
        if (requestBody instanceof BNRequestBody) {
            // Only BNRequestBody requests are checked, so other requests still go out while
            // offline. The exception carries the body's arg so the error path can tell which call
            // failed.
            if (!AndroidUtils.isNetworkConnected(mContext)) {
                NetworkNotConnectedException exception = new NetworkNotConnectedException();
                exception.arg = ((BNRequestBody) requestBody).arg;
                throw exception;
            }
            //请求体带有md5时，放入请求header
            String md5 = ((BNRequestBody) request.body()).md5;
            // A null or empty md5 adds no header.
            if (!TextUtils.isEmpty(md5)) {
                newBuilder.addHeader(MD5_HEADER, md5);
            }
        }
        Response response;
        response = chain.proceed(newBuilder.build());
        BNResponseBody bnResponseBody = new BNResponseBody(response.body());
        if (Config.enableHttpLog) {
            // Method, URL and status code are joined by single spaces, for example "POST", then
            // the full URL, then "200".
            bnResponseBody.metaDataLog = request.method() + " " + request.url().toString() + " " + response.code();
        }
        // rspMd5 stays unset when the server sends no such header or an empty one.
        String md5 = response.header(MD5_HEADER);
        if (!TextUtils.isEmpty(md5)) {
            bnResponseBody.rspMd5 = md5;
        }
        if (requestBody instanceof BNRequestBody) {
            bnResponseBody.arg = ((BNRequestBody) requestBody).arg;
            if (Config.enableHttpLog) {
                bnResponseBody.requestBodyLog = ((BNRequestBody) requestBody).log;
            }
        }
        // OkHttp responses are immutable, so a new response is built with the wrapped body in
        // place of the original.
        response = response.newBuilder()
                .body(bnResponseBody)
                .build();
        return response;
    }

    /**
     * Takes the asset name from the last path segment. A URL ending in "/intf-login.logout" reads
     * "mock_resp/intf-login.logout.json", and a URL with a trailing slash gives an empty segment,
     * so it reads "mock_resp/.json". The whole file is read into memory, which makes contentLength
     * exact.
     */
    private static Response mockResponse(Context context, Chain chain) throws IOException {
        Request request = chain.request();
        List<String> pathSegments = request.url().pathSegments();
        String responseFileName = pathSegments.get(pathSegments.size() - 1) + ".json";
        final Headers headers = new Headers.Builder()
                .add("Content-Type", "application/json; charset=UTF-8").build();
        try {
            byte data[] = IOUtils.toByteArray(context.getAssets().open("mock_resp/" + responseFileName));
            final ByteArrayInputStream stream = new ByteArrayInputStream(data);
            final long len = data.length;
            final BufferedSource source = Okio.buffer(Okio.source(stream));
            BNResponseBody responseBody = new BNResponseBody(new ResponseBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/json; charset=UTF-8");
                }

                @Override
                public long contentLength() {
                    return len;
                }

                @Override
                public BufferedSource source() {
                    return source;
                }
            });

            // The arg is copied as in intercept, so a mock response carries the same context as a
            // live one.
            responseBody.isMock = true;
            RequestBody requestBody = request.body();
            if (requestBody instanceof BNRequestBody) {
                responseBody.arg = ((BNRequestBody) requestBody).arg;
            }

            return new Response.Builder()
                    .code(200) // status code
                    .request(request)
                    .headers(headers)     // headers
                    .message("OK")
                    .protocol(Protocol.HTTP_1_1)
                    .body(responseBody)
                    .build();
        } catch (IOException e) {
            // 读取mock文件失败时返回null
        }
        // Reached only when the asset cannot be opened or read; the IOException is swallowed, so
        // callers receive null instead of an error.
        return null;
    }
}
