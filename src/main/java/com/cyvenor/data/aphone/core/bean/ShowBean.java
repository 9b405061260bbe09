/*
 * Builds the parameter map for a display (show) log. It writes act and the SDK version, then
 * copies the caller's map over them. Unlike the other beans here, it uses the one-argument super
 * constructor and adds no inherited common parameters.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import app.paramcheck.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 展现日志
 */
public class ShowBean extends BaseBean {

    public HashMap<String, String> param;

    public ShowBean(Context context, HashMap<String, String> param) {
        super(context);
        this.param = param;
    }

    /**
     * Instance field initialisers run before the constructor body, so act is already set even
     * though it is declared after the constructor.
     */
    public static String ACT_SHOW = "show";
    public String act = ACT_SHOW;

    public Map<String, String> getShowParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KeysContants.Click.ACT.getValue(), act);
        params.put(KeysContants.CommonParams.BDSV.getValue(), DeviceInfo.getSdkVersionName());
        // Caller entries come last and replace act or the SDK version if they use the same keys.
        params.putAll(param);

        return params;
    }

}
