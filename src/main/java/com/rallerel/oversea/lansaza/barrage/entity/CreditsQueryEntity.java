/*
 * Response carrying seqId and tips strings plus a nested DataBean with integer balance and rank.
 */
package com.rallerel.oversea.lansaza.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 说明 : 弹幕积分查询接口
 */
public class CreditsQueryEntity extends JsonEntity {

    private static final long serialVersionUID = -1667887369551304281L;
    public DataBean data;
    /**
     * Named seqId here, while most other entities in this package use seq.
     */
    public String seqId;
    public String tips;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 7630357254031526854L;
        public int balance;
        public int rank;
    }
}
