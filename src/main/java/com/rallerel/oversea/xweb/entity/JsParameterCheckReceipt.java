/*
 * Carries one uuid string for a receipt-status check from web script.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 验证发票状态的参数
 */
public class JsParameterCheckReceipt implements JsonInterface{
    public String uuid;
}
