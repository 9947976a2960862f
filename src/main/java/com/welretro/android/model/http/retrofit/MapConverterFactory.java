/*
 * Lets Retrofit decode Map replies with the shared MapConverter and leaves every other declared
 * type to later factories.
 */
package com.welretro.android.model.http.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Decodes replies declared as a Map (MapConverter); declines every other type.
 */
public class MapConverterFactory extends Converter.Factory {

    public static MapConverterFactory create() {
        return new MapConverterFactory();
    }

    private MapConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A generic type such as Map<String, Object> arrives as a ParameterizedType, so its raw
        // type is compared; a plain Map arrives as the Class itself.
        Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
        // Exact match only: a declared HashMap or LinkedHashMap is not Map.class and falls
        // through.
        if (raw == Map.class) {
            return MapConverter.INSTANCE;
        }
        // Returning null makes Retrofit ask the next registered converter factory.
        return null;
    }
}
