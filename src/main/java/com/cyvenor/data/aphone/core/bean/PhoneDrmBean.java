/*
 * Builds the parameter map for a DRM event from the fixed act and bid values, the SDK version name
 * that DeviceInfo returns on each call, and the caller's map.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class PhoneDrmBean extends BaseBean {

    public static String ACT_DRM = "drm";
    public static String BID_DRM = "2.1.20";
    public String act;
    public HashMap<String,String> param;


    public PhoneDrmBean(Context context, HashMap<String,String> map) {
        super(context);
        this.act = ACT_DRM;
        this.bid = BID_DRM;
        this.param = map;
    }


    public Map<String, String> getDrmParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(KeysContants.Drm.ACT.getValue(), act);
        map.put(KeysContants.PlayerCommonParams.BID.getValue(), bid);
        map.put(KeysContants.CommonParams.BDSV.getValue(),DeviceInfo.getSdkVersionName());
        // Added last, so caller entries override act, bid or BDSV when they share a key; a null
        // map throws NullPointerException here.
        map.putAll(param);
        return map;
    }
}
