/*
 * JSON-mapped holder for a sequence id plus a list of entries, each entry carrying a single
 * integer channel number in its nested DataBean.
 */
package com.rallerel.oversea.push.domain.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PushChannelEntity extends JsonEntity {

    private static final long serialVersionUID = -1187357283905212723L;

    public String seqId;

    public List<DataBean> data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 2228081363152983489L;
        public int channel;
    }

}
