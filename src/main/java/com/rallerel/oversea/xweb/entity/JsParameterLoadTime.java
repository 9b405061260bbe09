/*
 * Holds a page-load timestamp from web script, kept as a string.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js收集加载时间的参数
 */
public final class JsParameterLoadTime implements JsonInterface {
    public String nowTimeStamp; //时间戳
}
