/*
 * Carries a target url and a string-to-string parameter map for encryption.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.Map;

/**
 * 加密算法的js传参
 */
public class JsParameterEncryption implements JsonInterface{
    public String url;                  //加密地址
    public Map<String,String> params;   //参数map
}
