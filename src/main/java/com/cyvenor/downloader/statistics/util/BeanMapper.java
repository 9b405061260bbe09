/*
 * Converts between an object and a string map by reflection. It uses only the methods the object's
 * own class declares. Each key comes from a getter or setter name with the prefix removed and the
 * first letter lowercased. Any method whose handling throws is skipped silently.
 */
package com.cyvenor.downloader.statistics.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 实体映射
 */
public class BeanMapper {

    /**
     * 实体转 string map
     *
     * @param bean 任意实体
     * @return 转换结果
     */
    public static Map<String, String> toStringMap(Object bean) {
        Map<String, String> map = new HashMap<String, String>();
        // getDeclaredMethods leaves out inherited getters and setters, so fields declared in a
        // superclass are not mapped.
        Method[] methods = bean.getClass().getDeclaredMethods();
        for (Method method : methods) {
            try {
                if (method.getName().startsWith("get")) {
                    String field = method.getName();
                    // "getUserName" becomes "UserName" and then "userName". A method named exactly
                    // "get" leaves an empty string, charAt throws, and the method is skipped.
                    field = field.substring(field.indexOf("get") + 3);
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    // Getters that take parameters throw here and are skipped.
                    Object value = method.invoke(bean, (Object[]) null);
                    // A null value is stored as "", so every mapped key has a non-null value.
                    map.put(field, value != null ? value.toString() : "");
                }
            } catch (Exception ignored) {
                // ignore
            }
        }
        return map;
    }

    /**
     * string map 转实体
     *
     * @param bean      任意实体
     * @param valuesMap 数据源
     */
    public static Object populate(Object bean, Map<String, String> valuesMap) {
        Method[] methods = bean.getClass().getDeclaredMethods();
        for (Method method : methods) {
            try {
                if (method.getName().startsWith("set")) {
                    String field = method.getName();
                    field = field.substring(field.indexOf("set") + 3);
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    // Keys missing from the map pass null. Setters whose parameter is not a
                    // String, or is a primitive that cannot take null, throw and are skipped.
                    method.invoke(bean, valuesMap.get(field));
                }
            } catch (Exception ignored) {
                // ignore
            }
        }
        return bean;
    }

    public static boolean isEmpty(Map<String, String> map) {
        return map == null || map.size() == 0;
    }

}
