// Stand-in for the LoganSquare converter for Retrofit (package com.github.aurae.retrofit2; no registry
// serves it), written from the app's calls only: Retrofit converters over LoganSquare.
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies and writes @Body parameters as JSON with LoganSquare, for plain classes
 * that have a LoganSquare mapper. Any other type gets null, so Retrofit tries its other
 * converters.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Class<?> cls = mappedClass(type);
        if (cls == null) {
            return null;
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    return LoganSquare.parse(body.byteStream(), cls);
                } finally {
                    body.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (mappedClass(type) == null) {
            return null;
        }
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                return RequestBody.create(JSON, LoganSquare.serialize(value).getBytes(UTF_8));
            }
        };
    }

    private static Class<?> mappedClass(Type type) {
        if (!(type instanceof Class)) {
            return null;
        }
        Class<?> cls = (Class<?>) type;
        return LoganSquare.supports(cls) ? cls : null;
    }
}
