/*
 * Response holder for a gateway on/off switch, read through isEnabled.
 */
package com.cyvenor.ui.login.entity;

import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class GatewaySwitchEntity extends JsonEntity implements JsonInterface {
    private static final long serialVersionUID = -7157813277048677111L;

    public DataBean data;


    public boolean isEnabled() {
        // Null data, a null value or anything other than exactly "on" counts as disabled.
        return data != null && "on".equals(data.gateSwitch);
    }

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = -6759301229184939258L;

        /**
         * The JSON key "switch" is a Java keyword, so the field is mapped to it by name.
         */
        @SerializedName("switch")
        public String gateSwitch;
    }
}
