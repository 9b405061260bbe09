/*
 * Holds a list of subscription query records. Each record has push_status, type and aid as
 * strings, so a status must be compared as text, not as a number.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class SubscribeQueryEntity extends JsonEntity {
    private static final long serialVersionUID = -4190899507491360996L;


    public List<Data> data;

    public static class Data extends JsonEntity {

        public String push_status;
        public String type;
        public String aid;
    }
}
