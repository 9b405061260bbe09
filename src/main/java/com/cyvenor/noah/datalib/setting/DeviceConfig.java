/*
 * Holds a device settings record that maps to and from JSON. Each field carries @Expose and a
 * @SerializedName key, so Gson reads and writes it under that snake_case name. The two
 * EncoderConfig fields are parsed into nested objects of the same type. The class does no
 * validation; callers read and write values through its plain accessors.
 */
package com.cyvenor.noah.datalib.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceConfig {

    @Expose
    @SerializedName("version")
    private int version;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("weak_config")
    private EncoderConfig weakConfig;
    @Expose
    @SerializedName("normal_config")
    private EncoderConfig normalConfig;
    @Expose
    @SerializedName("cblack_list")
    private String cblackList;
    @Expose
    @SerializedName("pblack_list")
    private String pblackList;


    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public EncoderConfig getWeakConfig() {
        return weakConfig;
    }

    public void setWeakConfig(EncoderConfig weakConfig) {
        this.weakConfig = weakConfig;
    }

    public EncoderConfig getNormalConfig() {
        return normalConfig;
    }

    public void setNormalConfig(EncoderConfig normalConfig) {
        this.normalConfig = normalConfig;
    }

    public String getCblackList() {
        return cblackList;
    }

    public void setCblackList(String cblackList) {
        this.cblackList = cblackList;
    }

    public String getPblackList() {
        return pblackList;
    }

    public void setPblackList(String pblackList) {
        this.pblackList = pblackList;
    }
}
