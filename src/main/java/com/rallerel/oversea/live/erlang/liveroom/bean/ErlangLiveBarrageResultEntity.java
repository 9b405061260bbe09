/*
 * Maps a barrage request result. It has an optional content string and a data object with gold
 * type, level, role and gold count.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.io.Serializable;

public class ErlangLiveBarrageResultEntity extends JsonEntity {

    /**
     * data : {"gold_type":0,"level":0,"role":0,"gold":0}
     * content : null
     */
    private static final long serialVersionUID = 9142916663666121518L;

    public DataBean data;
    public String content;

    /**
     * Nested Serializable with its own serialVersionUID, so it can be serialized apart from the
     * outer entity.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = -6225384491783957207L;
        /**
         * gold_type : 0
         * level : 0
         * role : 0
         * gold : 0
         */

        public int gold_type;
        public int level;
        public int role;
        public int gold;
    }


}
