/*
 * Result of sending a barrage message. It carries the content along with data giving the sender's
 * level, coin type, coins spent and role.
 */
package com.rallerel.oversea.live.scene.bean;

import com.rallerel.imgo.entity.JsonEntity;

import java.io.Serializable;

public class LiveBarrageResultEntity extends JsonEntity {


    /**
     * data : {"level":1,"gold_type":1,"gold":2,"role":1}
     * content : 消息内容
     */

    private static final long serialVersionUID = 9142916663666121518L;
    /**
     * Role codes inside data are 0 for an ordinary user, 1 for the anchor and 2 for a room
     * manager.
     */
    public DataBean data;
    public String content;

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = -6225384491783957207L;
        /**
         * 用户等级
         */
        public int level;
        /**
         * gold_type : 币类型
         */
        public int gold_type;
        /**
         * 使用的币
         */
        public int gold;
        /**
         * 0-'',1-主播，2-房管
         */
        public int role;
    }
}
