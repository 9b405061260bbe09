/*
 * Null-aware equality: the same reference or both null count as equal; otherwise a.equals(b)
 * decides.
 */
package com.rallerel.imgo.util;

import com.rallerel.imgo.NoProguard;

/**
 * 通用工具类
 */
@Deprecated
public class ObjectUtils implements com.rallerel.imgo.NoProguard {

    /**
     * 判断两个对象是否相同
     */
    public static boolean isEquals(Object a, Object b) {
        return a == b || (null == a ? null == b : a.equals(b));
    }
}
