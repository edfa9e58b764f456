/*
 * Turns a subscriber's three callbacks into success, server-failure and exception hooks.
 * onCompleted is ignored, and both failure hooks only log unless a subclass overrides them.
 */
package com.evratix.thinksnsplus.base;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for the server's replies: a reply with data goes to onSuccess; an error status goes
 * to onFailure with the server's "message" (or the status text) and the status code; anything
 * else that fails (no connection, unreadable reply) goes to onException.
 */
public abstract class BaseSubscribeForV2<T> extends Subscriber<T> {
    private static final String TAG = "BaseSubscribeForV2";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        // An HttpException is a reply with an error status. For example, a 422 whose body is
        // {"message":"Name taken"} reaches onFailure("Name taken", 422).
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            onFailure(serverMessage(httpException), httpException.code());
        } else {
            onException(e);
        }
    }

    private static String serverMessage(HttpException e) {
        try {
            // Reading the error body consumes it. A null body, text that is not a JSON object, or
            // a null "message" throws here and falls back to the status text.
            JsonObject body = JsonParser.parseString(e.response().errorBody().string()).getAsJsonObject();
            if (body.has("message")) {
                return body.get("message").getAsString();
            }
        } catch (Exception notJson) {
            Log.d(TAG, "error body without a message", notJson);
        }
        return e.message();
    }

    protected abstract void onSuccess(T data);

    protected void onFailure(String message, int code) {
        Log.w(TAG, "server replied " + code + ": " + message);
    }

    protected void onException(Throwable throwable) {
        Log.w(TAG, "request failed", throwable);
    }
}
