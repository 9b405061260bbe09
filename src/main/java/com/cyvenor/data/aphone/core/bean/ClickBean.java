/*
 * Builds a click event map from a caller-supplied key/value map and adds the run session id
 * captured when the bean is constructed.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import session.RunSessionHolder;

import java.util.HashMap;
import java.util.Map;

public class ClickBean extends BaseBean {

    public String runsid;
    public HashMap<String, String> param;

    public ClickBean(Context context, HashMap<String, String> param) {
        super(context);
        this.param = param;
        runsid = RunSessionHolder.getInstance().getRunSid();
    }

    public Map<String, String> getClickParams() {
        final Map<String, String> clickData = new HashMap<String, String>();
        clickData.put(KeysContants.Click.RUNSID.getValue(), this.runsid);
        clickData.putAll(this.param);
        // Runs after putAll, so it replaces the caller's abroad value. A missing or null value
        // reaches getStr as the string "null" through String.valueOf.
        clickData.put(KeysContants.CommonParams.ABROAD.getValue(), getStr(String.valueOf(this.param.get(KeysContants.CommonParams.ABROAD.getValue()))));
        return clickData;
    }
}
