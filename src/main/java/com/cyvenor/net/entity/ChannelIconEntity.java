/*
 * Response wrapper for a channel icon, with an error code and message beside a data object whose
 * only field is the icon string channel_icon.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class ChannelIconEntity extends JsonEntity implements JsonInterface {

    private static final long serialVersionUID = -2461178764842112592L;
    public DataBean data;
    public int err_code;
    public String err_msg;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 2120933931077815228L;
        public String channel_icon;
    }

}
