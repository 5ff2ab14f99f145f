package com.syvorio.module_base.retrofit.converter;

import com.alibaba.fastjson.JSON;
import com.syvorio.base.library.retrofit.converter.ResponseFormat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Response converter: String results (and methods marked @ResponseFormat(Str)) get the raw body
 * text; other result types are parsed from the body with fastjson.
 */
public class JsonOrStringConverterFactory extends Converter.Factory {

    public static JsonOrStringConverterFactory create() {
        return new JsonOrStringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        String format = null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof ResponseFormat) {
                format = ((ResponseFormat) annotation).value();
            }
        }
        if (type == String.class && !ResponseFormat.Bean.equals(format)) {
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return JSON.parseObject(body.string(), type);
            } finally {
                body.close();
            }
        };
    }
}
