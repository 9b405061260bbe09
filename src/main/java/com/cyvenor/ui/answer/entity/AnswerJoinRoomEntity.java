/*
 * Describes the response when a room owner creates a room, using the same entity, RoomBean and
 * RoomInfo nesting as the other room entities. RoomBean adds an entry type plus the entrance and
 * room type strings. Its toString appends these after the room text.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Entity 房主创建房间
 */

public class AnswerJoinRoomEntity extends JsonEntity implements JsonInterface, Serializable{
    private static final long serialVersionUID = -6481674839914213830L;
    public RoomBean data;

    @Override
    public String toString() {
        if (data != null) {
            return data.toString();
        }
        return super.toString();
    }

    public static class RoomBean implements JsonInterface, Serializable{
        private static final long serialVersionUID = 3542099663684633620L;

        public RoomInfo room_info;
        public int type;//0（默认）1（组队房）
        public String entrance;//button(组队房按钮)  topBar(组队房顶部)
        /**
         * This room_type is a String tag, while RoomInfo.room_type is an int code; the two fields
         * share a name but not a type.
         */
        public String room_type;//jiadan_group(匹配)  group_room(房间)  group_game(游戏)

        @Override
        public String toString() {
            if (room_info != null) {
                return room_info.toString() + " type:" + type + " entrance:" + entrance + " room_type:" + room_type;
            }
            // With no room_info, only the inherited text is returned, so type, entrance and
            // room_type do not appear.
            return super.toString();
        }
    }

    public static class RoomInfo implements JsonInterface, Serializable {
        private static final long serialVersionUID = 152493404945693534L;

        public String room_id;//房间id
        public String owner_id;//房主的uid
        public int room_type;//0（随机匹配）1（组队房）2（组队游戏）3（超级赢取）4（超级赢取）
        public int max_online_player;//最大玩家
        public boolean started;//是否开始，false未开始，true已开始
        public List<AnswerJoinRankEntity.User> user_list;//同房间用户信息，包含自己
        @Override
        public String toString() {
            String userStr = null;
            if (user_list != null && !user_list.isEmpty()) {
                // Only the first user goes into the text, rendered through User.toString.
                userStr = " nickname:" + user_list.get(0);
            }
            return " room_id:" + room_id + " owner_id:" + owner_id + " room_type:" + room_type + " max:" + max_online_player + " started:" + started + userStr;
        }
    }
}
