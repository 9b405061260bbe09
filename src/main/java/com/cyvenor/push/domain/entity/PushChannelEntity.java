/*
 * Data holder for a push channel response: a sequence id plus a list of entries, each carrying one
 * integer channel number. The factory stores it as JSON in preferences.
 */
package com.cyvenor.push.domain.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 推送渠道信息
 */
public class PushChannelEntity extends JsonEntity {

    private static final long serialVersionUID = -1187357283905212723L;
    public String seqId;
    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 2228081363152983489L;
        public int channel;
    }

}
