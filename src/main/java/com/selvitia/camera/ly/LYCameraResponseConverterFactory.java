/*
 * Tells Retrofit to parse response bodies with LYCamResponseConverter when the declared return
 * type is exactly LYCamResponse.
 */
package com.selvitia.camera.ly;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class LYCameraResponseConverterFactory extends Converter.Factory {
    public static LYCameraResponseConverterFactory create() {
        return new LYCameraResponseConverterFactory();
    }

    @Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        // 判断这个数数据返回类型是否我们自定义的类型，如果不是直接返回 null
        if (type == LYCamResponse.class) return new LYCamResponseConverter();

        // Returning null lets Retrofit try the next registered factory, here the scalars
        // converter.
        return null;
    }

}
