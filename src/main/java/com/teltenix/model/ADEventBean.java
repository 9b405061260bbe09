/*
 * Carries an ad event's type, JSON params and full-screen flag; parseJsonToMap parses params into
 * paramsMap with fastjson, leaving paramsMap unchanged if parsing throws.
 */
package com.teltenix.model;

import com.alibaba.fastjson.JSON;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.Map;

public class ADEventBean implements JsonInterface {
    public String type;
    public String params;
    public boolean isFullScreen;
    public Map<String,String> paramsMap;
    public void parseJsonToMap(){
        try {
            paramsMap = JSON.parseObject(params, Map.class);
        }catch (Throwable e){

        }
    }
}
