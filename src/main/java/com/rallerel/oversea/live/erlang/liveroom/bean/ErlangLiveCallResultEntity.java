/*
 * Maps a call request result whose data object carries coin type, level, role and a coin amount
 * with its display text.
 */
package com.rallerel.oversea.live.erlang.liveroom.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class ErlangLiveCallResultEntity extends JsonEntity {

    private static final long serialVersionUID = 3507463788558484487L;
    /**
     * data : {"coin_type":0,"level":0,"role":0}
     */

    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 8570914984155287868L;
        /**
         * coin_type : 0
         * level : 0
         * role : 0
         */

        public int coinType;
        public int level;
        public int role;
        /**
         * coin holds the numeric value, and coinShow carries ready display text for the same
         * coins.
         */
        public int coin; // 1-3级贵族点歌币
        public String coinShow; //1-3级贵族点歌币 展示结果
    }


}
