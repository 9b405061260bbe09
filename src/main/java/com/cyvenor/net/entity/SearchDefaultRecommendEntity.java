/*
 * Holds an int interval and a raw Gson JsonObject that stays unparsed; @SerializedName maps the
 * JSON key "default", a Java keyword, onto defaultX.
 */
package com.cyvenor.net.entity;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

public class SearchDefaultRecommendEntity implements JsonInterface {

    private static final long serialVersionUID = -8151510922898031007L;

    public int interval;
    @SerializedName(value = "default")
    public JsonObject defaultX;

}
