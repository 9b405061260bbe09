/*
 * Holds the server response for opening a red packet and converts its payload into the RedWard
 * shape that result lists use.
 */
package com.rallerel.imgo.redpacket.entity;

import androidx.annotation.Nullable;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class RedPacketOpenEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -2796281723701173016L;
    public RedPocketMsg data;

    /**
     * Payload carried under data; its toString shows only red_paper_count.
     */
    public static class RedPocketMsg implements JsonInterface, Serializable {
        private static final long serialVersionUID = 8878749690323929286L;
        public int red_paper_count;

        public String content;
        public int reward_id;
        public int rp_type;
        public int count;

        @Override
        public String toString() {
            return " red_paper_count:" + red_paper_count;
        }
    }

    /**
     * Copies count, reward_id, content and rp_type (into redType) onto a new RedWard and does not
     * carry red_paper_count over. Returns null when no data was parsed.
     */
    @Nullable
    public RedPacketResultEntity.RedWard create() {
        RedPacketResultEntity.RedWard redWard = null;
        if (data != null) {
            redWard = new RedPacketResultEntity.RedWard();
            redWard.count = data.count;
            redWard.reward_id = data.reward_id;
            redWard.redType = data.rp_type;
            redWard.content = data.content;
        }
        return redWard;
    }

}
