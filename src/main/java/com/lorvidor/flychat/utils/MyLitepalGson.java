package com.lorvidor.flychat.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.litepal.crud.LitePalSupport;

/**
 * JSON of the app's models for comparing two versions of a row: the bookkeeping fields that
 * LitePalSupport adds (row id and the like) are left out, so two copies of the same content give
 * the same text whether or not they were saved.
 */
public class MyLitepalGson {
    private final Gson gson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getDeclaringClass() == LitePalSupport.class;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
