/*
 * Holds a phone number and a code passed from web script for saving the session.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 保存用户session的js传参
 */
public final class JsParameterSession implements JsonInterface {
    public String phone;
    public String code;
}
