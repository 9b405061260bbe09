/*
 * Models the match-and-queue response and defines the User type that the other room entities reuse
 * in their user lists. Data nests as entity, RoomBean and RoomInfo, with the users held inside
 * RoomInfo, and toString works down that chain. Here the outer toString always appends the
 * inherited code and msg, as AnswerWelfareRoomEntity also does, so the status shows even when data
 * is null.
 */
package com.cyvenor.ui.answer.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * Entity 匹配。并排队
 */

public class AnswerJoinRankEntity extends JsonEntity implements JsonInterface, Serializable{
    private static final long serialVersionUID = -835961943005668131L;

    public RoomBean data;

    @Override
    public String toString() {
        if (data != null) {
            // code and msg come from JsonEntity and are appended on both branches, so a match
            // reply with null data still shows its status.
            return data.toString() + " code:" + code + " msg:" + msg;
        }
        return super.toString() + " code:" + code + " msg:" + msg;
    }

    public static class RoomBean implements JsonInterface, Serializable {
        private static final long serialVersionUID = 7264712817495899282L;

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
        private static final long serialVersionUID = 5194936858748003740L;

        public String room_id;//房间id
        public String owner_id;//房主的uid
        public int room_type;//0（随机匹配）1（组队房）2（组队游戏）3（超级赢取）4（超级赢取）
        public int max_online_player;//最大玩家
        public boolean started;//是否开始，false未开始，true已开始
        public List<User> user_list;//同房间用户信息，包含自己

        @Override
        public String toString() {
            String userStr = null;
            if (user_list != null && !user_list.isEmpty()) {
                // Only the first entry of user_list is printed.
                userStr = " u:" + user_list.get(0);
            }
            return " room_id:" + room_id + " owner_id:" + owner_id + " room_type:" + room_type + " max:" + max_online_player + " started:" + started + userStr;
        }
    }

    /**
     * One player in a room. AnswerCreateRoomEntity, AnswerJoinRoomEntity and
     * AnswerWelfareRoomEntity declare their user lists with this type, so its fields serve all of
     * those responses.
     */
    public static class User implements JsonInterface, Serializable{
        private static final long serialVersionUID = 3834753683155230954L;

        public String uid;//用户id
        public String avatar;//头像
        public String nickname;//昵称
        public int status;//0（未准备）1（已准备）
        public int level;//等级

        @Override
        public String toString() {
            return " uid:" + uid + " avatar:" + avatar + " nickname:" + nickname + " status:" + status + " level:" + level;
        }
    }
}
