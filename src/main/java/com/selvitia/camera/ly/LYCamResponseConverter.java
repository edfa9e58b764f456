/*
 * Retrofit converter that reads the whole body as a string and hands it to LYCamResponse; reading
 * the string consumes the body.
 */
package com.selvitia.camera.ly;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Wraps the camera's text reply in an LYCamResponse.
 */
public class LYCamResponseConverter implements Converter<ResponseBody, LYCamResponse> {
    @Override
    public LYCamResponse convert(ResponseBody value) throws IOException {
        return new LYCamResponse(value.string());
    }
}
