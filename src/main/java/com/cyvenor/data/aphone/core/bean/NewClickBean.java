/*
 * Builds the parameter map for a generic click event from the fixed act and type values, the run
 * session id captured at construction, and every entry of the caller's map.
 */
package com.cyvenor.data.aphone.core.bean;

import android.content.Context;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import session.RunSessionHolder;

import java.util.HashMap;
import java.util.Map;

public class NewClickBean extends BaseBean {

    public static String ACT_CLICK = "click";
    public static String ACT_TYPE = "common";
    public String act;
    public String type;
    public String runsid;
    public HashMap<String,String> param;


    public NewClickBean(Context context, HashMap<String,String> map) {
        super();
        act = ACT_CLICK;
        type = ACT_TYPE;
        this.param = map;
        this.runsid = RunSessionHolder.getInstance().getRunSid();
    }

    public Map<String, String> getClickParams() {
        Map<String, String> map = new HashMap<String, String>();

        map.put(KeysContants.Click.ACT.getValue(), act);
        map.put(KeysContants.Click.TYPE.getValue(), type);
        map.put(KeysContants.Click.RUNSID.getValue(), runsid);
        // Caller entries go in last, so a key matching act, type or runsid replaces the fixed
        // value; a null map makes putAll throw NullPointerException.
        map.putAll(param);

        return map;
    }
}
