package com.rallerel.oversea.xweb.entity;

import com.cyvenor.json.JsonInterface;

/**
 * js保存用户信息的参数
 */
public class JsParameterUser implements JsonInterface {
    /**
     * userinfo arrives as one string, not as a nested object.
     */
    public String userinfo;
}
