/*
 * A Retrofit converter factory that handles only String. Responses are read whole into a String,
 * and String bodies are sent as UTF-8 plain text. For any other type it returns null, which makes
 * Retrofit try the next registered factory.
 */
package com.cyrevel.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 接口返回的都是 JSON 文本，交给各 Entry 自己解析：String 类型的响应体原样取出，String 请求体按纯文本发送。
 */
public class StringConverterFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                try {
                    // Reads the entire body into memory. The finally closes the body even when
                    // reading fails, releasing the connection.
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                // The charset in TEXT makes the string encode as UTF-8.
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
