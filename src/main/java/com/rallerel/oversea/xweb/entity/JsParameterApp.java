/*
 * Holds an app name and a package name passed from web script.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js跳转app的参数
 */
public class JsParameterApp implements JsonInterface {
    public String name;
    public String pkg;
}
