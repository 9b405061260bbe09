/*
 * JSON model of an event on/off configuration whose config map holds per-key ConfigBean entries,
 * each with a save flag, HTTP method, URL and parameter list; toString serializes it with
 * JsonUtils.
 */
package com.cyvenor.data.aphone.core.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import json.JsonUtils;

import java.util.List;
import java.util.Map;

public class EventOnOffBean implements JsonInterface {
    public String version;
    public String appId;
    public Map<String, String> data;
    public Map<String, ConfigBean> config;

    @Override
    public String toString() {
        return JsonUtils.toJson(this, EventOnOffBean.class);
    }


    public class ConfigBean implements JsonInterface{
        public int isSave;
        public int httpMethod;
        public String url;
        public List<String> params;

    }
}
