/*
 * Plugs Jackson into Retrofit: for each body type Retrofit asks about, the mapper's type factory
 * turns the reflective Type into a JavaType. A reader or writer bound to that JavaType is then
 * wrapped in the matching converter. One ObjectMapper, fixed at create(), backs every converter,
 * so its configuration applies to all calls.
 */
package com.brilevel.bnmall.network.convert;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter factory that hands out the app's Jackson request and response converters.
 */
public final class JacksonConverterFactory extends Converter.Factory {

    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * A null mapper is rejected here, at creation, rather than failing inside a later conversion.
     */
    public static JacksonConverterFactory create(ObjectMapper mapper) {
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        return new JacksonConverterFactory(mapper);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // constructType keeps generic arguments, so a List<Foo> return type is read as a list of
        // Foo rather than a list of maps.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new JacksonResponseBodyConverter<>(reader, javaType);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new JacksonRequestBodyConverter<>(mapper, writer);
    }
}
