/*
 * Base for request callbacks whose constructor captures T from the subclass's generic declaration
 * and keeps it in mType. The caller can then parse the reply into that type before calling
 * onResponse.
 */
package com.evratix.thinksnsplus.motioncamera.util.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A request's answer: onResponse gets resultData as T (a String as it came, any other type parsed
 * by Gson into mType), onError a failed request.
 */
public abstract class WzhRequestCallback<T> {
    public Type mType;

    public WzhRequestCallback() {
        // T as written in the subclass, e.g. new WzhRequestCallback<String>() {...} gives String.
        Type superclass = getClass().getGenericSuperclass();
        // If the direct superclass is not parameterized, as with a raw subclass or a subclass of a
        // subclass, mType falls back to String.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    public abstract void onResponse(T response);

    public abstract void onError();
}
