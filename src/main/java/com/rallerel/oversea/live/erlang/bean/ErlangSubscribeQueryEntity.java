/*
 * JSON entity wrapping a list of subscription records, each holding an aid, a push status and a
 * type as strings.
 */
package com.rallerel.oversea.live.erlang.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class ErlangSubscribeQueryEntity extends JsonEntity {
    private static final long serialVersionUID = -4190899507491360996L;

    public List<Data> data;

    public static class Data extends JsonEntity {
        public String aid;
        public String push_status;
        public String type;
    }
}
