/*
 * Turns an outgoing request value into a BNRequestBody holding its JSON bytes. The value is first
 * mapped to a Jackson tree, which is kept as log text when Config.enableHttpLog is set. The tree
 * is then written into an okio Buffer, and the bytes and their MD5 are stored on the body. The arg
 * of an XRequest whose reqData is a ReqBaseModel is stored on the body as well.
 */
package com.brilevel.bnmall.network.convert;

import com.brilevel.bnmall.common.Config;
import com.brilevel.bnmall.model.ReqBaseModel;
import com.brilevel.bnmall.model.XRequest;
import com.brilevel.bnmall.utils.AndroidUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

/**
 * request body 转换器
 */
final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectMapper mapper;
    private final ObjectWriter adapter;

    JacksonRequestBodyConverter(ObjectMapper mapper, ObjectWriter adapter) {
        this.mapper = mapper;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        BNRequestBody bnRequestBody = new BNRequestBody();
        JsonNode jsonNode = mapper.valueToTree(value);
        if (Config.enableHttpLog) {
            bnRequestBody.log = jsonNode.toString();
        }

        // arg is copied only when both type checks pass; for any other value it keeps its default.
        if (value instanceof XRequest) {
            if (((XRequest) value).reqData instanceof ReqBaseModel) {
                ReqBaseModel reqBaseModel = (ReqBaseModel) ((XRequest) value).reqData;
                bnRequestBody.arg = reqBaseModel.arg;
            }
        }

        Buffer buffer = new Buffer();
        // The tree is serialized, not the original value, so the bytes come from the same data
        // that was logged.
        mapper.writeValue(buffer.outputStream(), jsonNode);
        buffer.outputStream().close();
        bnRequestBody.content = buffer.readByteString();
        // The MD5 covers exactly the bytes placed in content, which are the bytes that will be
        // sent.
        bnRequestBody.md5 = AndroidUtils.MD5(bnRequestBody.content.toByteArray());
        return bnRequestBody;
    }
}
