/*
 * Converts between Java objects, JSON text, JsonElement trees and lists, using one shared Gson and
 * one shared JsonParser. Most methods catch exceptions, print the stack trace and return null or a
 * partly filled list, so callers must check results; the Strict variants let parse and mapping
 * errors reach the caller. The list helpers build on each other: fromJsonList parses with
 * parseJsonArray and then maps through fromJsonArray, and listToJsonString turns each item into a
 * tree through toJsonElement. removeNullFields edits the object it is given in place.
 */
package app.util7;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json解析工具类
 */
public class JsonUtil {

    public static final String TAG = "JsonUtil";

    /**
     * A default Gson, shared by every method, so serialization omits null fields and keeps Java
     * field names.
     */
    public static final Gson GSON = new Gson();

    public static final JsonParser PARSER = new JsonParser();

    /**
     * list转Json字符串
     *
     * @param <T> 标识泛型,用于约束方法参数必须一致
     * @param list 源数据
     * @param type 类型 直接用类对象 例：LiveListBean.class
     */
    @NonNull
    public static <T> String listToJsonString(List<T> list, @NonNull Type type) {
        JsonArray array = new JsonArray();
        try {
            // A null list makes the loop throw, and the catch absorbs it. An item whose conversion
            // fails comes back as null, and JsonArray.add stores that as a JSON null.
            for (T t : list) {
                array.add(toJsonElement(t, type));
            }
            return arrayToString(array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * list转List<String>
     *
     * @param <T> 标识泛型,用于约束方法参数必须一致
     * @param list 源数据
     * @param type 类型 直接用类对象 例：LiveListBean.class
     */
    @NonNull
    public static <T> ArrayList<String> listToJsonStringList(List<T> list, @NonNull Type type) {
        ArrayList<String> arrayList = new ArrayList<>();

        try {
            // Each item is serialized on its own. If one throws, the loop stops and the strings
            // already added are returned.
            for (T t : list) {
                arrayList.add(GSON.toJson(t));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * 转JsonElement
     *
     * @param src 源数据
     * @param type 类型 直接用类对象 例：LiveListBean.class
     */
    public static JsonElement toJsonElement(Object src, @NonNull Type type) {
        try {
            // Round trip: serialize to text, then parse it back into a tree. For example, a null
            // src gives the text null, which parses to JsonNull.
            String jsonStr = toJsonWithType(src, type);
            return parseJsonElement(jsonStr);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * 转json字符串
     *
     * @param src 源数据
     */
    public static String toJson(Object src) {
        try {
           // A null src yields the text null, not a null reference.
           return GSON.toJson(src);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    /**
     * T转String<br>
     *
     * @param src  例：LiveListBean.class
     * @param type 类型 例：LiveListBean.class
     */
    @Deprecated
    public static String toJsonWithType(Object src, @NonNull Type type) {
        try {
            return GSON.toJson(src);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return null;
    }

    /**
     * array转list
     */
    @NonNull
    public static <T> List<T> fromJsonArray(JsonArray jsonArray, @NonNull Type type) {
        List<T> list = new ArrayList<>();

        // A missing array gives an empty, mutable list, not null.
        if (jsonArray == null) {
            return list;
        }

        try {
            // A failing element ends the loop but keeps the earlier results. For example,
            // [1,"x",2] mapped to Integer gives [1].
            for (JsonElement element : jsonArray) {
                list.add(GSON.fromJson(element, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public static String arrayToString(@NonNull JsonArray jsonArray) {
        // Nothing is caught here, so a null array throws.
        return jsonArray.toString();
    }

    /**
     *
     * JsonArray转List<String>
     */
    @NonNull
    public static List<String> toStringList(JsonArray jsonArray) {
        // A number element such as 5 maps to the string "5".
        return fromJsonArray(jsonArray, String.class);
    }

    /**
     * jsonStringList转List
     */
    public static <T> List<T> fromJsonStringList(List<String> jsonList, @NonNull Type type) {
        List<T> list = new ArrayList<>();

        if (jsonList == null) {
            return list;
        }

        try {
            for (String element : jsonList) {
                // fromJson returns null instead of throwing, so a malformed entry becomes a null
                // item and the loop continues.
                list.add(fromJson(element, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * jsonList转List
     */
    @NonNull
    public static <T> List<T> fromJsonList(String jsonList, @NonNull Type type) {
        // Null text, malformed text or non-array JSON makes parseJsonArray return null, and that
        // becomes an empty list. For example, "{}" gives [].
        return fromJsonArray(parseJsonArray(jsonList), type);
    }

    /**
     * json转bean
     */
    public static <T> T fromJson(String jsonStr, @NonNull Type type) {
        if (jsonStr == null) {
            return null;
        }

        T t = null;
        // Parsing and mapping both sit inside the try, so bad text or a type mismatch returns
        // null, the same as null input.
        try {
            JsonElement element = PARSER.parse(jsonStr);
            t = GSON.fromJson(element, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * json转bean<br>
     * 测试json格式严格用此方法
     */
    public static <T> T fromJsonStrict(String jsonStr, @NonNull Type type) {
        if (jsonStr == null) {
            return null;
        }
        // Nothing is caught, so the caller can tell bad JSON apart from a result that really is
        // null.
        JsonElement element = PARSER.parse(jsonStr);
        return GSON.fromJson(element, type);
    }

    /**
     * JsonArray转StringList
     *
     * @param jsonArray 源数据
     */
    @NonNull
    public static List<String> parseStringList(String jsonArray) {
        return fromJsonList(jsonArray, String.class);
    }

    /**
     * JsonElement转bean
     */
    public static <T> T fromJsonElement(JsonElement element, @NonNull Type type) {
        try {
            // A null element maps to null.
            return GSON.fromJson(element, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * jsonElement转bean<br>
     * 测试json格式严格用此方法
     */
    public static <T> T fromJsonElementStrict(JsonElement jsonElement, @NonNull Type type) {
        if (jsonElement == null) {
            return null;
        }
        return GSON.fromJson(jsonElement, type);

    }

    /**
     * JsonObject转String
     *
     * @param jsonObject jsonObject源对象
     * @return String
     */
    public static String objectToString(@NonNull JsonObject jsonObject) {
        return jsonObject.toString();
    }

    /**
     * 递归删除值为null的字段和空数组字段
     */
    public static void removeNullFields(JsonObject jsonObject) {
        // Keys are collected first and removed after the loop, because removing entries while
        // iterating the entry set would throw ConcurrentModificationException. For example,
        // {"a":null,"b":[],"c":{"d":null},"e":[{"f":null},null]} becomes {"c":{},"e":[{},null]}.
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            JsonElement stated = entry.getValue();
            if (stated == null || stated.isJsonNull()) {
                list.add(entry.getKey());
                continue;
            } else if (stated.isJsonObject()) {
                // A nested object is cleaned but kept, even when it ends up empty.
                removeNullFields(stated.getAsJsonObject());
                continue;
            } else if (stated.isJsonArray()) {
                JsonArray jsonArray = stated.getAsJsonArray();
                int size = jsonArray.size();
                if (size == 0) {
                    list.add(entry.getKey());
                    continue;
                }
                // JsonArray遍历
                for (int i = 0; i < size; i++) {
                    JsonElement item = jsonArray.get(i);
                    if (item instanceof JsonObject) {
                        removeNullFields(item.getAsJsonObject());
                    }
                }
            }
        }
        for (String key : list) {
            jsonObject.remove(key);
        }
    }

    /**
     * 将String解析成JsonElement
     *
     * @param json 需要解析的字符串
     * @return JsonElement
     */
    public static JsonElement parseJsonElement(String json) {
        try {
            // On failure the raw text is wrapped as a JSON string primitive. For example, "{abc"
            // becomes that string, and null text becomes JsonNull.
            return PARSER.parse(json);
        } catch (Exception ignore) {

        }
        return GSON.toJsonTree(json);
    }

    public static JsonArray parseJsonArray(String json) {
        try {
            // getAsJsonArray throws for objects and primitives, so any non-array input ends in the
            // catch and returns null.
            return PARSER.parse(json).getAsJsonArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
