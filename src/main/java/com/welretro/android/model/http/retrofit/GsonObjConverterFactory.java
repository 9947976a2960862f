package com.welretro.android.model.http.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Decodes replies declared as {@link JSONObject} (GsonObjConverter); declines every other type so
 * the next factory handles it.
 */
public class GsonObjConverterFactory extends Converter.Factory {

    public static GsonObjConverterFactory create() {
        return new GsonObjConverterFactory();
    }

    private GsonObjConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == JSONObject.class) {
            return GsonObjConverter.INSTANCE;
        }
        return null;
    }
}
