/*
 * Carries the launch address of another app and the page path to open in it.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js跳转某个app的参数
 */
public final class JsParameterJumpApp implements JsonInterface {
    public String downloadurl;      //要打开的应用启动地址
    public String jumpurl;          //要打开的页面路径
}
