package json;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import app.util7.JsonUtil;

/**
 * JSON helpers of the network and reporting code, on the app's shared Gson (app.util7.JsonUtil).
 * Reading never throws: text that cannot be read gives null.
 */
public class JsonUtils {

    /**
     * The text read into the type; null for null or unreadable text.
     */
    @Nullable
    public static <T> T fromJson(@Nullable String json, Type type) {
        return JsonUtil.fromJson(json, type);
    }

    @Nullable
    public static <T> T fromJsonElement(@Nullable JsonElement element, Type type) {
        return element == null ? null : JsonUtil.<T>fromJsonElement(element, type);
    }

    /**
     * The items of a JSON array text, each read into the type; an empty list for text that is not
     * an array.
     */
    public static <T> List<T> parseList(@Nullable String json, Type itemType) {
        return JsonUtil.fromJsonList(json, itemType);
    }

    public static List<String> parseStringList(@Nullable String json) {
        return JsonUtil.parseStringList(json);
    }

    /**
     * The JSON text of the object by its runtime class; null when it cannot be written.
     */
    public static String toJson(@Nullable Object src) {
        return JsonUtil.toJson(src);
    }

    /**
     * The JSON text of the object written as the given type, so that only the fields that type
     * declares are written; null when it cannot be written.
     */
    @Nullable
    public static String toJson(@Nullable Object src, Type type) {
        try {
            return JsonUtil.GSON.toJson(src, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The JSON tree of the text; text that is not JSON becomes a JSON string.
     */
    public static JsonElement parseTree(@Nullable String json) {
        return JsonUtil.parseJsonElement(json);
    }
}
