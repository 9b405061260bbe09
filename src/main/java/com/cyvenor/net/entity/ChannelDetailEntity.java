/*
 * Response model whose data is a list of entries, each with a name, a picUrl and an int videoId,
 * alongside an int error code and a message.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

public class ChannelDetailEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = 8580049773306409302L;
    /**
     * A list here, not a single object, and null until set.
     */
    public List<DataBean> data;
    public int err_code;
    public String err_msg;

    public static class DataBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 7288747431481376650L;
        public String name;
        public String picUrl;
        public int videoId;
    }
}
