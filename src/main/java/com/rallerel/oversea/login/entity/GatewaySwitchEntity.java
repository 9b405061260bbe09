/*
 * Response saying whether gateway login is switched on; SerializedName maps the JSON key "switch"
 * to gateSwitch, since switch is a Java keyword.
 */
package com.rallerel.oversea.login.entity;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class GatewaySwitchEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -7157813277048677111L;

    public DataBean data;

    public boolean isEnabled() {
        // Enabled only when data exists and the value is exactly "on"; null, "off" or "ON" all
        // count as disabled.
        return data != null && "on".equals(data.gateSwitch);
    }

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -6759301229184939258L;

        @SerializedName("switch")
        public String gateSwitch;
    }
}
