package com.rallerel.imgo.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one report, in the order they were put. Reporters hand {@link #getParamsMap()}
 * to HttpParams as query or body parameters.
 */
public class RequestParams {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    /**
     * Whether the params are meant to go out as one JSON body rather than as form fields.
     */
    private boolean useJsonStreamer;

    public RequestParams() {
    }

    /**
     * Starts with the pairs of the map; a null map gives empty params.
     */
    public RequestParams(@Nullable Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    /**
     * Puts the value's string form; null stays null. A key put again keeps its first position.
     */
    public RequestParams put(String key, @Nullable Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    /**
     * Puts a file by its absolute path.
     *
     * @throws FileNotFoundException when the file is null or does not exist
     */
    public RequestParams put(String key, @Nullable File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        params.put(key, file.getAbsolutePath());
        return this;
    }

    public void setUseJsonStreamer(boolean useJsonStreamer) {
        this.useJsonStreamer = useJsonStreamer;
    }

    public RequestParams remove(String key) {
        params.remove(key);
        return this;
    }

    /**
     * The live map of the params.
     */
    @NonNull
    public HashMap<String, String> getParamsMap() {
        return params;
    }

    /**
     * key=value pairs joined by '&', in order; null values are written as empty.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }
}
