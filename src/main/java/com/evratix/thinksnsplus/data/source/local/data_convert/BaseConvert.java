/*
 * Converts a greenDAO property to and from JSON with one shared Gson. Each subclass supplies the
 * Type that tells Gson what to build when reading.
 */
package com.evratix.thinksnsplus.data.source.local.data_convert;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;

/**
 * Stores a value in a TEXT column as its JSON and reads it back.
 */
public class BaseConvert<T> implements PropertyConverter<T, String> {
    private static final Gson GSON = new Gson();
    /**
     * A full Type rather than a Class lets generic lists keep the element type that erasure would
     * otherwise lose.
     */
    private final Type mType;

    public BaseConvert(Type type) {
        mType = type;
    }

    @Override
    public T convertToEntityProperty(String databaseValue) {
        return GSON.fromJson(databaseValue, mType);
    }

    @Override
    public String convertToDatabaseValue(T entityProperty) {
        return GSON.toJson(entityProperty, mType);
    }
}
