/*
 * Final holder of in-app payment parameters from web script. All fields are strings, including
 * flag-like values such as renew.
 */
package com.rallerel.oversea.xweb.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 内置IAP支付的参数
 */
public final class JsParameterIap implements JsonInterface{
    public String actid;
    public String expver;
    public String pagename;
    public String clocation;
    public String p;
    public String pp;
    public String r;
    public String o;
    public String t;
    public String c;


    public String iapType;                      //商品类型：ml-码粒交易
    public String payUrl;                       //支付地址（如果使用第三方传另外一个参数，则为第三方传入的支付地址。）
    public String videoId;                      //视频id（如果没有传固定为0）
    public String sdkData;                      //第三方传递的数据
    public String completed_url;                //点击支付成功后，点击页面关闭按钮的返回地址
    /**
     * renew is text, so compare it with "1" or "0" as strings, not as numbers.
     */
    public String renew;                        //是否自动续费(1自动、0非自动)
}
