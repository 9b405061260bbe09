/*
 * Response model holding a sequence id, two integer times and a nested bean that carries one mac
 * string. It extends JsonEntity and overrides toString so that all four fields print in one
 * readable line.
 */
package com.rallerel.oversea.xweb.entity;

import androidx.annotation.NonNull;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class BucketMacEntity extends JsonEntity {

    private static final long serialVersionUID = -6902162457092876132L;

    public String seqid;
    public int timestamp;
    public int serverTime;
    public DataBean data;

    @NonNull
    @Override
    public String toString() {
        // Prints data first, through DataBean.toString, then seqid in quotes; a null data or seqid
        // prints as null.
        return "BucketMacEntity{" +
                "data=" + data +
                ", seqid='" + seqid + '\'' +
                ", timestamp=" + timestamp +
                ", serverTime=" + serverTime +
                '}';
    }

    public static class DataBean implements JsonInterface {

        public String mac;

        @NonNull
        @Override
        public String toString() {
            return "DataBean{" +
                    "mac='" + mac + '\'' +
                    '}';
        }
    }

}
