/*
 * Requests product details for two string lists, one for normal products and one for auto-renewing
 * products, plus a product type string.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 获取商品详情的参数
 */
public class JsParameterGetSkuDetail implements JsonInterface{
    public List<String> normalProduct;//商品列表
    public List<String> renewProduct; //自动续费列表
    public String type;//商品类型 
}
