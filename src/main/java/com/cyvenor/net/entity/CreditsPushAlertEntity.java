/*
 * Maps a push alert check whose data carries a single state flag, with a seqId string kept at the
 * top level beside data.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CreditsPushAlertEntity extends JsonEntity {
    private static final long serialVersionUID = -7104350492659843028L;

    public DataBean data;
    public String seqId;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -7780394330581080523L;

        public int state;    //  是否弹出提示消息 0不用提示 1有信息需要提示

    }
}
