/*
 * Response model with a data object holding one mac string, plus seqid and two int time fields.
 */
package com.cyvenor.net.entity;

import androidx.annotation.NonNull;

import com.rallerel.imgo.entity.JsonEntity;

public class BucketMacEntity extends JsonEntity {
    private static final long serialVersionUID = -6902162457092876132L;
    public DataBean data;
    public String seqid;
    public int serverTime;
    public int timestamp;

    @Override
    @NonNull
    public String toString() {
        // Prints data through DataBean.toString; a null data prints as "null".
        return "BucketMacEntity{data=" + this.data + ", seqid='" + this.seqid + "', timestamp=" + this.timestamp + ", serverTime=" + this.serverTime + '}';
    }

    public static class DataBean {
        public String mac;

        @Override
        @NonNull
        public String toString() {
            return "DataBean{mac='" + this.mac + '\'' + '}';
        }
    }
}
