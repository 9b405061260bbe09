/*
 * Holds the new web page title sent from script.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js修改webtitle的参数
 */
public final class JsParameterWebTitle implements JsonInterface {
    public String title;
}
