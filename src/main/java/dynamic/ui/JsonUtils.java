/*
 * Reads one top-level field from a Gson element and returns a fallback instead of throwing when
 * the element is not an object, the key is empty, the field is missing or not a primitive, or
 * conversion fails.
 */
package dynamic.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public class JsonUtils {
    @Nullable
    public static String getString(JsonElement jsonElement, String key) {
        try {
            if (jsonElement != null && jsonElement.isJsonObject() && !TextUtils.isEmpty(key)) {
                jsonElement = jsonElement.getAsJsonObject().get(key);
                // Nested objects, arrays and JSON null are not primitives, so they give null
                // rather than text.
                if (jsonElement instanceof JsonPrimitive) {
                    return jsonElement.getAsString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static boolean getBoolean(JsonElement jsonElement, String key) {
        try {
            if (jsonElement != null && jsonElement.isJsonObject() && !TextUtils.isEmpty(key)) {
                jsonElement = jsonElement.getAsJsonObject().get(key);
                if (jsonElement instanceof JsonPrimitive) {
                    // A string "true" in any case gives true; other strings and numbers give
                    // false, as does any failure.
                    return jsonElement.getAsBoolean();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static long getLongOrDefault(JsonElement jsonElement, String key, long defaultValue) {
        try {
            if (jsonElement != null && jsonElement.isJsonObject() && !TextUtils.isEmpty(key)) {
                jsonElement = jsonElement.getAsJsonObject().get(key);
                if (jsonElement instanceof JsonPrimitive) {
                    // Gson truncates a fractional number, so 3.9 gives 3; a non-numeric string
                    // throws, and the catch below returns defaultValue.
                    return jsonElement.getAsLong();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Works like getLongOrDefault with 0 as the default, so a stored 0 and a missing key look
     * alike.
     */
    public static long getLong(JsonElement jsonElement, String key) {
        try {
            if (jsonElement != null && jsonElement.isJsonObject() && !TextUtils.isEmpty(key)) {
                jsonElement = jsonElement.getAsJsonObject().get(key);
                if (jsonElement instanceof JsonPrimitive) {
                    return jsonElement.getAsLong();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
