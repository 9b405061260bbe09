/*
 * Describes the response to creating a room: the outer entity wraps RoomBean, which wraps
 * RoomInfo. Each toString hands off to the next level down. When its inner object is null, a level
 * falls back to the inherited toString, so the text comes from the deepest object that is present.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Entity 创建房间自动加入房间列表entity
 */

public class AnswerCreateRoomEntity extends JsonEntity implements JsonInterface, Serializable{
    /**
     * Fixed serialization version; changing it stops instances serialized under the old value from
     * deserializing.
     */
    private static final long serialVersionUID = 6086560143999515498L;

    public RoomBean data;

    @Override
    public String toString() {
        if (data != null) {
            return data.toString();
        }
        return super.toString();
    }

    public static class RoomBean implements JsonInterface, Serializable{
        private static final long serialVersionUID = 1003646062821857010L;

        public RoomInfo room_info;

        @Override
        public String toString() {
            if (room_info != null) {
                return room_info.toString();
            }
            return super.toString();
        }
    }

    public static class RoomInfo implements JsonInterface, Serializable{
        private static final long serialVersionUID = -5769089999278281792L;

        public String room_id;//房间id
        public String owner_id;//房主的uid
        public int room_type;//0（随机匹配）1（组队房）2（组队游戏）3（超级赢取）4（超级赢取）
        public int max_online_player;//最大玩家
        public boolean started;//是否开始，false未开始，true已开始
        /**
         * The element type is taken from AnswerJoinRankEntity, so any change to that User class
         * also changes what each entry here holds.
         */
        public List<AnswerJoinRankEntity.User> user_list;//同房间用户信息，包含自己

        @Override
        public String toString() {
            String userStr = null;
            if (user_list != null && !user_list.isEmpty()) {
                // Only the first user in the list goes into the text; the remaining entries are
                // left out.
                userStr = " u:" + user_list.get(0);
            }
            return " room_id:" + room_id  + " owner_id:" + owner_id + " room_type:" + room_type + " max:" + max_online_player + " started:" + started + userStr;
        }
    }
}
