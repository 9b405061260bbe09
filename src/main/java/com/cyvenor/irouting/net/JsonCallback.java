/*
 * Converts JSON response payloads into the type argument that a subclass supplies when it extends
 * JsonCallback, then passes the value to onDeliver. parseJson turns the raw string into a
 * ResponseJsonEntry envelope. parseAndDeliver sends a data element through convertElement, which
 * chooses how to parse it from the type found by resolveTypeArgument. A subclass must supply a
 * concrete type argument, either directly or through plain subclasses, or resolveTypeArgument
 * throws.
 */
package com.cyvenor.irouting.net;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.$Gson$Types;
import com.cyvenor.httpdns.okhttp.HttpDnsException;
import com.cyvenor.irouting.okhttp.HttpRequest;

import util.AdRequestInfo;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class JsonCallback<T> {

    public HttpRequest request;

    public abstract void onSuccess(T response);

    public void onRequestError(int type, int error, @Nullable String errorMsg, @Nullable Throwable throwable) {
    }

    public void onResultError(Object data, Throwable throwable) {
    }

    public boolean shouldHandle(HttpRequest request) {
        return true;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    public HttpInterface.ResponseJsonEntry parseJson(String response) throws Exception {
        Gson gson = new Gson();
        HttpInterface.ResponseJsonEntry entity = null;
        try {
            entity = gson.fromJson(response, HttpInterface.ResponseJsonEntry.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any Gson failure, such as malformed JSON, is printed and rethrown as
            // HttpFormatException. HttpFormatException is an inner class, so an HttpDnsException
            // instance is created first.
            throw new HttpDnsException().new HttpFormatException("Json format error");
        }

        return entity;
    }

    public <T> T convertElement(JsonElement data) throws Exception {
        Type genType = resolveTypeArgument(this.getClass());
        // A JsonObject target gets the element itself. Gson throws IllegalStateException here if
        // the element is not an object.
        if (genType == JsonObject.class) {
            return (T) data.getAsJsonObject();
        }

        if (genType instanceof ParameterizedType) {
            ParameterizedType built = (ParameterizedType) genType;
            Type rawType = built.getRawType();
            Type[] typeArguments = built.getActualTypeArguments();
            if (rawType instanceof Class) {
                final Class<?> $rawType = (Class<?>) rawType;
                // The raw type must be List or one of its supertypes, such as Collection.
                // ArrayList<Bar> does not pass this check and goes to parseElement.
                if ($rawType.isAssignableFrom(List.class)) {
                    if (typeArguments.length == 1) {
                        final Type arg = typeArguments[0];
                        // List of JsonInterface items: either a bare array or wrapped under "list"
                        if (arg instanceof Class&& HttpInterface.JsonInterface.class.isAssignableFrom((Class<?>) arg)) {
                            if (data.isJsonArray()) {
                                return (T) AdRequestInfo.parseList(data.getAsJsonArray(), typeArguments[0]);
                            } else {
                                return (T) AdRequestInfo.parseList(data.getAsJsonObject().get("list").getAsJsonArray(), typeArguments[0]);
                            }
                        }
                    }
                }
            }
        }

        // Every other type goes to parseElement, including a List whose items do not implement
        // JsonInterface.
        return AdRequestInfo.parseElement(data, genType);
    }

    public void parseAndDeliver(JsonElement data) throws Exception {
        onDeliver(convertElement(data));
    }

    public abstract void onDeliver(T response);

    public HttpRequest getRequest() {
        return request;
    }

    public HttpRequest getActiveRequest() {
        return this.request;
    }

    public static Type resolveTypeArgument(Class<?> cls) {
        Type superType = cls.getGenericSuperclass();
        // Walks up while the superclass is a plain class. For Baz extends Foo and Foo extends
        // JsonCallback<List<Bar>>, it steps from Foo to JsonCallback<List<Bar>> and returns
        // List<Bar>.
        while (superType instanceof Class<?>) {
            if (superType == Object.class) {
                throw new RuntimeException(cls.getName()
                        + " extends "
                        + cls.getSuperclass().getName()
                        + ": missing type parameter.");
            }
            superType = ((Class<?>) superType).getGenericSuperclass();
        }

        return $Gson$Types.canonicalize(((ParameterizedType) superType).getActualTypeArguments()[0]);
    }

}
