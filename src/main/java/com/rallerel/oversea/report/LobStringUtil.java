/*
 * Turns an object's fields into a key=value string or a string map by reflection, and joins a
 * string map into one key=value string. Each public entry point packs its argument with a join
 * point made from a static part that is set when the class loads. It passes a closure over that
 * pair to the crash handler's excuteWithTryCatch and casts the result to its return type. The
 * static ...Body methods hold the conversion logic and take the same object and join point pair.
 */
package com.rallerel.oversea.report;

import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.lang.reflect.Field;
import java.util.Map;

public class LobStringUtil {
    /**
     * These static parts are set by initPointcuts in the static block, so they are ready before
     * any entry point builds a join point from them.
     */
    public static JoinPoint.StaticPart objectToLobStringPointcut;
    public static JoinPoint.StaticPart arrayMapToStringPointcut;
    public static JoinPoint.StaticPart objectToArrayMapPointcut;

    static {
        initPointcuts();
    }

    @Deprecated
    @Nullable
    @WithTryCatchRuntime()
    public static String objectToLobString(@Nullable Object object) throws Throwable {
        JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArg(objectToLobStringPointcut, null, null, object);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The array holds the object first and the join point second, the same order in which
        // objectToLobStringBody takes its parameters.
        Object[] args = {object, joinPoint};
        return (String) aspect.excuteWithTryCatch(new LobStringFormatter(args).linkClosureAndJoinPoint(65536));
    }

    @Nullable
    @WithTryCatchRuntime()
    public static ArrayMap<String, String> objectToArrayMap(@NonNull Object object) throws Throwable {
        JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArg(objectToArrayMapPointcut, null, null, object);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {object, joinPoint};
        return (ArrayMap) aspect.excuteWithTryCatch(new LobValueFormatter(args).linkClosureAndJoinPoint(65536));
    }

    @Nullable
    @WithTryCatchRuntime()
    public static String arrayMapToString(@NonNull Map<String, String> arrayMap) throws Throwable {
        JoinPoint joinPoint = aspectreflect.JoinPointFactory.makeJoinPointWithArg(arrayMapToStringPointcut, null, null, arrayMap);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {arrayMap, joinPoint};
        return (String) aspect.excuteWithTryCatch(new LobMapFormatter(args).linkClosureAndJoinPoint(65536));
    }

    public static final String objectToLobStringBody(Object obj, JoinPoint joinPoint) {
        // A null object is logged and gives null, unlike arrayMapToStringBody, which gives an
        // empty string for an empty map.
        if (obj == null) {
            Log.d("[reporter]", "Lob: ''");
            return null;
        }
        StringBuilder builder = new StringBuilder(100);
        Class clazz = obj.getClass();
        Class superclazz = clazz.getSuperclass();
        // getDeclaredFields covers the private and static fields of this class only, in no
        // guaranteed order; ancestor classes are walked in the loop below.
        Field[] rawFields = clazz.getDeclaredFields();
        Field[] superclazzFields = null;
        if (superclazz != null) {
            superclazzFields = superclazz.getDeclaredFields();
        }
        try {
            for (Field rawFieldItem : rawFields) {
                rawFieldItem.setAccessible(true);
                String key = rawFieldItem.getName();
                // Only these two names are skipped; every other field is written, and a null value
                // is written as empty, so fields a=1 and b=null give a=1&b= once the trailing
                // ampersand is trimmed.
                if ("serialVersionUID".equals(key) || "CREATOR".equals(key)) {
                    continue;
                }
                if (rawFieldItem.get(obj) != null) {
                    builder.append(key).append("=")
                            .append(rawFieldItem.get(obj)).append("&");
                } else {
                    builder.append(key).append("=")
                            .append("&");
                }
            }
            // Walks each ancestor up to, but not including, Object and appends its declared fields
            // after the subclass's; a name declared in both classes appears twice in the output.
            while (superclazz != null && superclazz != Object.class) {
                for (Field superclazzField : superclazzFields) {
                    superclazzField.setAccessible(true);
                    String key = superclazzField.getName();
                    if ("serialVersionUID".equals(key) || "CREATOR".equals(key)) {
                        continue;
                    }
                    if (superclazzField.get(obj) != null) {
                        builder.append(key).append("=")
                                .append(superclazzField.get(obj)).append("&");
                    } else {
                        builder.append(key).append("=")
                                .append("&");
                    }
                }
                // The class moves up before its fields are fetched, so superclazz and
                // superclazzFields stay in step; reaching Object ends the loop before Object's
                // fields are read.
                superclazz = superclazz.getSuperclass();
                if (superclazz != null) {
                    superclazzFields = superclazz.getDeclaredFields();
                }
            }

        } catch (IllegalAccessException e) {
            // On IllegalAccessException the text built so far is still trimmed, logged and
            // returned.
            e.printStackTrace();
        }
        if (builder.length() != 0) {
            // Drops the last ampersand; an object with no fields gives an empty string, not null.
            builder.setLength(builder.length() - 1);
        }
        Log.d("[reporter]", "Lob src: " + builder.toString());
        return builder.toString();
    }

    public static final ArrayMap objectToArrayMapBody(Object obj, JoinPoint joinPoint) {
        ArrayMap<String, String> lob = new ArrayMap<>();
        // obj must not be null, because getClass is called on it directly; with no public fields
        // the early return below gives an empty map.
        Class clazz = obj.getClass();
        Class superclazz = clazz.getSuperclass();
        // getFields returns public fields only, inherited ones included, so private and protected
        // fields never reach the map.
        Field[] rawFields = clazz.getFields();
        Field[] superclazzFields = null;
        if (superclazz != null) {
            superclazzFields = superclazz.getFields();
        }
        if (rawFields.length == 0) {
            return lob;
        }
        try {
            for (Field rawFieldItem : rawFields) {
                rawFieldItem.setAccessible(true);
                String key = rawFieldItem.getName();
                // Fields that hold null are left out; any other value goes through String.valueOf,
                // so an Integer 3 is stored as "3".
                if (rawFieldItem.get(obj) != null) {
                    lob.put(key, String.valueOf(rawFieldItem.get(obj)));
                }
            }
            if (superclazzFields != null) {
                // Superclass public fields are already among rawFields, so these puts write the
                // same keys again; ArrayMap.put replaces the value, leaving each name once.
                for (Field superclazzField : superclazzFields) {
                    superclazzField.setAccessible(true);
                    String key = superclazzField.getName();
                    if (superclazzField.get(obj) != null) {
                        lob.put(key, String.valueOf(superclazzField.get(obj)));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return lob;
    }

    public static final String arrayMapToStringBody(Map<String, String> map, JoinPoint joinPoint) {
        StringBuilder lob = new StringBuilder(100);
        // Entries follow the map's own iteration order, and keys and values are written exactly as
        // they are; {a=1, b=null} gives a=1&b=, and an empty map gives an empty string.
        for (Map.Entry<String, String> item : map.entrySet()) {
            String val = item.getValue();
            if (val == null) {
                val = "";
            }
            lob.append(item.getKey()).append("=")
                    .append(val).append("&");
        }
        if (lob.length() != 0) {
            lob.setLength(lob.length() - 1);
        }
        return lob.toString();
    }

    // 初始化各方法的切点静态信息
    public static void initPointcuts() {
        aspectreflect.JoinPointFactory factory = new aspectreflect.JoinPointFactory("LobStringUtil.java", LobStringUtil.class);
        objectToLobStringPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "objectToLobString", "com.rallerel.oversea.report.LobStringUtil", "java.lang.Object", "object", "", "java.lang.String"), 30);

        arrayMapToStringPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "arrayMapToString", "com.rallerel.oversea.report.LobStringUtil", "java.util.Map", "arrayMap", "", "java.lang.String"), 110);

        objectToArrayMapPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "objectToArrayMap", "com.rallerel.oversea.report.LobStringUtil", "java.lang.Object", "object", "", "android.util.ArrayMap"), 129);
    }
}
