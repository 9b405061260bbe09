/*
 * Maps a credits push alert JSON message: a sequence id and a data object holding an integer
 * state, together with whatever JsonEntity adds.
 */
package com.rallerel.oversea.main.push.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CreditsPushAlertEntity extends JsonEntity {

    private static final long serialVersionUID = -7104350492659843028L;
    public String seqId;
    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = -7780394330581080523L;
        public int state;
    }
}
