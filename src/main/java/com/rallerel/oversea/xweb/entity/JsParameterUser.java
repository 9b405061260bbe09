/*
 * Carries user info as one raw string, not as a parsed object.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * js保存用户信息的参数
 */
public class JsParameterUser implements JsonInterface {
    public String userinfo;
}
