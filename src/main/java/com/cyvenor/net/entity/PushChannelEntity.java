/*
 * Holds a push-channel query response: a seqId and a list of DataBean items, each with one int
 * channel.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 获取选择渠道信息
 *
 */
public class PushChannelEntity extends JsonEntity {
    private static final long serialVersionUID = -1187357283905212723L;
    /**
     * data : [{"channel":1}]
     * seqId : 14944271401
     */

    public String seqId;
    /**
     * Can be null or empty, and no default channel is chosen here; a missing channel field reads
     * as 0.
     */
    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 2228081363152983489L;
        /**
         * channel : 1
         */

        public int channel;
    }
}
