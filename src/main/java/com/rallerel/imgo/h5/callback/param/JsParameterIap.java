package com.rallerel.imgo.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 申请支付时的数据模型
 */
public final class JsParameterIap implements JsonInterface {
    /**支付类型 "hwiab" */
    public String iapType;
    /** 支付类型：m-pay:包年,subs-pay:包月*/
    public String renew;
    /** 判断web支付还是SDK支付*/
    public String sdkData;
    /** 支付页地址*/
    public String payUrl;
    /** 支付完成后跳转*/
    public String completed_url;

    /** 上报活动ID */
    public String actid;
    /**videoId*/
    public String videoId;
    /** 上报页面ID*/
    public String pagename;
    /** 上报来源*/
    public String clocation;
    public String expver;

    /** 以下字段名与 H5 传入的 JSON 键一致 */
    public String c;
    public String o;
    public String p;
    public String pp;
    public String r;
    public String t;
}
