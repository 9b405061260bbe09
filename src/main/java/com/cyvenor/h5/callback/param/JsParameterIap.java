/*
 * Gathers the values a JSBridge in-app purchase callback may carry, as public String fields that
 * each stay null until set, from payment data such as payUrl and sdkData to page context such as
 * pagename and clocation.
 */
package com.cyvenor.h5.callback.param;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * JSBridge 回调参数  Iap
 */
public final class JsParameterIap  implements JsonInterface {
    public String p;
    public String videoId;          // 视频 id
    public String c;
    public String payUrl;
    public String sdkData;
    public String pp;
    public String o;
    public String r;
    public String expver;
    public String iapType;
    public String completed_url;

    public String actid;
    public String t;
    public String pagename;
    public String clocation;
}
