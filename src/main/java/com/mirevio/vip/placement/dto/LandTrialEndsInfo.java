/*
 * Holds a jump URL, an int show_cashier value and a list of show-report URLs, each mapped by Gson
 * from the JSON key named in its SerializedName.
 */
package com.mirevio.vip.placement.dto;

import com.google.gson.annotations.SerializedName;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 试播条
 **/
public class LandTrialEndsInfo implements JsonInterface {

    @SerializedName("jump_url")
    public String jump_url;

    @SerializedName("show_cashier")
    public int show_cashier;

    @SerializedName("show_report_urls")
    public List<String> show_report_urls;

}
