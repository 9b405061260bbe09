/*
 * Serializes an object's fields, or a string map, into name=value pairs joined by '&', and copies
 * an object's public fields into an ArrayMap. Each public method builds an AspectJ JoinPoint from
 * a static part prepared once at class load. It packs its argument and that join point into a
 * closure and returns whatever LibTryCatchRuntimeAspect.excuteWithTryCatch yields. The
 * package-private methods take that same argument and JoinPoint pair and do the field and map
 * walking. Any Throwable escaping the aspect call is rethrown unchanged.
 */
package com.cyvenor.reporter;

import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Field;
import java.util.Map;

public class LobStringUtil {
    /**
     * These are set once by initPointcuts. Each describes one public method and is passed to
     * Factory.makeJP on every call to it.
     */
    private static JoinPoint.StaticPart objectToLobStringPart;
    private static JoinPoint.StaticPart arrayMapToStringPart;
    private static JoinPoint.StaticPart objectToArrayMapPart;

    static {
        // Runs during class initialization, so the three static parts exist before any public
        // method is first called.
        initPointcuts();
    }

    // 创建各方法执行连接点的静态信息
    private static void initPointcuts() {
        Factory factory = new Factory("LobStringUtil.java", LobStringUtil.class);
        // "9" is the modifier bits for public static. The arguments after it give the method name,
        // declaring type, parameter type and name, no exceptions, and return type. The trailing
        // int is the source line recorded for the join point.
        objectToLobStringPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "objectToLobString", "com.cyvenor.reporter.LobStringUtil", "java.lang.Object",
                        "object", "", "java.lang.String"), 29);
        arrayMapToStringPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "arrayMapToString", "com.cyvenor.reporter.LobStringUtil",
                        "android.util.ArrayMap", "arrayMap", "", "java.lang.String"), 109);
        objectToArrayMapPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "objectToArrayMap", "com.cyvenor.reporter.LobStringUtil", "java.lang.Object",
                        "object", "", "android.util.ArrayMap"), 123);
    }

    @Nullable
    @WithTryCatchRuntime
    public static String objectToLobString(@Nullable Object object) {
        try {
            // The join point carries no this and no target, only the argument.
            JoinPoint jp = Factory.makeJP(objectToLobStringPart, null, null, object);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {object, jp};
            // The aspect's result is cast to String, so it must be a String or null.
            return (String) aspect.excuteWithTryCatch(new ObjectToLobStringClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // rethrow always throws, so this statement only lets the method end without a return
            // value.
            throw rethrow(thrown);
        }
    }

    /**
     * Walks the declared fields of the object's own class, then those of each superclass up to but
     * not including Object. For each field it appends name=value& using the value's toString(), or
     * name=& when the value is null. Example: fields a=1 and b=null give "a=1&b=" once the last
     * '&' is cut.
     */
    static final String reflectToLobString(Object object, JoinPoint jp) {
        if (object == null) {
            Log.d("[reporter]", "Lob: ''");
            // A null object yields null, not an empty string.
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(100);
        Field[] firstFields, secondFields = null;
        Class cls = object.getClass();
        Class superCls = cls.getSuperclass();
        firstFields = cls.getDeclaredFields();
        if (superCls != null) {
            secondFields = superCls.getDeclaredFields();
        }
        try {
            Field f;
            String name;
            for (Field firstField : firstFields) {
                f = firstField;
                // Makes private and protected fields readable by f.get.
                f.setAccessible(true);
                name = f.getName();
                // serialVersionUID and CREATOR, the Serializable and Parcelable constants, are
                // left out of the output.
                if ("serialVersionUID".equals(name) || "CREATOR".equals(name)) {
                    continue;
                }
                if (f.get(object) != null) {
                    stringBuilder.append(name);
                    stringBuilder.append("=");
                    stringBuilder.append(f.get(object));
                    stringBuilder.append("&");
                } else {
                    stringBuilder.append(name);
                    stringBuilder.append("=&");
                }
            }
            // When cls is Object itself, superCls is null and only the first loop runs. Otherwise
            // each pass handles one superclass level and refreshes secondFields at the bottom.
            while (superCls != null && superCls != Object.class) {
                for (Field field : secondFields) {
                    f = field;
                    f.setAccessible(true);
                    name = f.getName();
                    if ("serialVersionUID".equals(name) || "CREATOR".equals(name)) {
                        continue;
                    }
                    if (f.get(object) != null) {
                        stringBuilder.append(name);
                        stringBuilder.append("=");
                        stringBuilder.append(f.get(object));
                        stringBuilder.append("&");
                    } else {
                        stringBuilder.append(name);
                        stringBuilder.append("=&");
                    }
                }
                superCls = superCls.getSuperclass();
                if (superCls != null) {
                    secondFields = superCls.getDeclaredFields();
                }
            }
        } catch (IllegalAccessException e) {
            // The walk stops here, but whatever was appended so far is still returned.
            e.printStackTrace();
        }
        if (stringBuilder.length() != 0) {
            // Drops the trailing '&'. An object with no listed fields gives "".
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        Log.d("[reporter]", "Lob src: " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    @Nullable
    @WithTryCatchRuntime
    public static String arrayMapToString(@NonNull ArrayMap<String, String> arrayMap) {
        try {
            JoinPoint jp = Factory.makeJP(arrayMapToStringPart, null, null, arrayMap);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {arrayMap, jp};
            return (String) aspect.excuteWithTryCatch(new ArrayMapToStringClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Joins entries in the ArrayMap's iteration order as key=value&, and a null key or value
     * appends the text "null". Example: x=1 and y=2 give "x=1&y=2". Keys and values must be
     * Strings or the casts throw, and an empty map returns "".
     */
    static final String serializeArrayMap(ArrayMap arrayMap, JoinPoint jp) {
        StringBuilder stringBuilder = new StringBuilder(100);
        for (Map.Entry entry : ((ArrayMap<String, String>) arrayMap).entrySet()) {
            stringBuilder.append((String) entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append((String) entry.getValue());
            stringBuilder.append("&");
        }
        if (stringBuilder.length() != 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    @Nullable
    @WithTryCatchRuntime
    public static ArrayMap<String, String> objectToArrayMap(@NonNull Object object) {
        try {
            JoinPoint jp = Factory.makeJP(objectToArrayMapPart, null, null, object);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {object, jp};
            // The raw ArrayMap from the aspect is returned as ArrayMap<String, String> unchecked.
            return (ArrayMap) aspect.excuteWithTryCatch(new ObjectToArrayMapClosure(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses getFields(), so only public fields, inherited ones included, are read. Null values are
     * left out rather than stored as empty. Example: public a=1 and b=null give a map holding only
     * a -> "1". A null object throws at getClass().
     */
    static final ArrayMap reflectToArrayMap(Object object, JoinPoint jp) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        Field[] firstFields, secondFields = null;
        Class cls = object.getClass();
        Class superCls = cls.getSuperclass();
        firstFields = cls.getFields();
        if (superCls != null) {
            secondFields = superCls.getFields();
        }
        // A class with no public fields returns an empty map before the superclass array is read.
        if (firstFields.length == 0) {
            return arrayMap;
        }
        Field f;
        String name;
        try {
            for (Field field : firstFields) {
                f = field;
                f.setAccessible(true);
                name = f.getName();
                if (f.get(object) != null) {
                    // String.valueOf turns each non-null value into its toString() text.
                    arrayMap.put(name, String.valueOf(f.get(object)));
                }
            }
            if (secondFields == null) {
                return arrayMap;
            }
            for (Field secondField : secondFields) {
                f = secondField;
                f.setAccessible(true);
                name = f.getName();
                if (f.get(object) != null) {
                    // put replaces any entry with the same name, so a field name met in both
                    // arrays keeps a single entry.
                    arrayMap.put(name, String.valueOf(f.get(object)));
                }
            }
        } catch (IllegalAccessException e) {
            // The copy stops here and the map filled so far is returned.
            e.printStackTrace();
        }
        return arrayMap;
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the Throwable is thrown as it is, checked or not, and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
