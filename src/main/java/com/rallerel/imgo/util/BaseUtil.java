/*
 * Deprecated static wrapper whose getMD5Hex returns LiveHostView.md5Hex for the given string,
 * adding nothing.
 */
package com.rallerel.imgo.util;

import com.rallerel.imgo.NoProguard;

/**
 * 基础工具类
 */
@Deprecated
public class BaseUtil implements NoProguard {

    /**
     * 获取一个字符串的MD5的16进制字符串
     */
    public static String getMD5Hex(String s) {
        return LiveHostView.md5Hex(s);
    }
}
