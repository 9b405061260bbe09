/*
 * Holds one decoded message: msg_type plus a nested Data with its own messageType and a long
 * total; both classes implement JsonInterface.
 */
package com.rallerel.oversea.ralnotix.mqtt;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * mqtt
 */
public class MqttJbpEntity implements JsonInterface {

    private static final long serialVersionUID = 1398987180950672147L;
    public String msg_type;
    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = -1185850838945721553L;

        public String messageType;

        public long total;
    }
}
