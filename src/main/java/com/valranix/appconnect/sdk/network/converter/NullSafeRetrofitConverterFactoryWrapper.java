package com.valranix.appconnect.sdk.network.converter;

import com.valranix.appconnect.sdk.network.NullSafe;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands every conversion to the wrapped factory, except that an empty response body for a type
 * marked {@link NullSafe} (or a subclass of one) becomes null.
 */
public final class NullSafeRetrofitConverterFactoryWrapper extends Converter.Factory {
    private final Converter.Factory delegate;

    private NullSafeRetrofitConverterFactoryWrapper(Converter.Factory delegate) {
        this.delegate = delegate;
    }

    public static NullSafeRetrofitConverterFactoryWrapper create(Converter.Factory delegate) {
        return new NullSafeRetrofitConverterFactoryWrapper(delegate);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> converter = delegate.responseBodyConverter(type, annotations, retrofit);
        if (converter == null || !(type instanceof Class) || !((Class<?>) type).isAnnotationPresent(NullSafe.class)) {
            return converter;
        }
        return body -> body.contentLength() == 0 ? null : converter.convert(body);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
