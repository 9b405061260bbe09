/*
 * Wraps a video hall room reply as data.room_info: the room id, sync interval, current vid,
 * status, playback progress, invite and online limits, owner id, and the member list, each member
 * with avarta, nickname and uid.
 */
package com.rallerel.player.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 视频厅入参实体类
 */
public class RefreshEntity extends JsonEntity {

    private static final long serialVersionUID = 206600403278994867L;

    public Data data;

    public static class Data implements JsonInterface {

        private static final long serialVersionUID = 5642945756166243812L;

        public RoomInfo room_info;

        public static class RoomInfo implements JsonInterface {

            private static final long serialVersionUID = -2314778118413197546L;

            public String room_id;

            public int sync_interval;

            public int vid;

            public int status;

            public int progress;

            public int max_invit_count;

            public int max_online_count;

            public String owner_id;

            public List<UserInfo> user_list;

            public static class UserInfo implements JsonInterface {

                private static final long serialVersionUID = -2331992378035572407L;

                public String avarta;
                public String nickname;
                public String uid;
            }

            /**
             * Prints only room_id, sync_interval, vid, status and progress, leaving out the
             * limits, owner and user_list, so the output length does not grow with the member
             * list.
             */
            @Override
            public String toString() {
                return "RoomInfo{" + "room_id: " + room_id + ", sync_interval: " + sync_interval + ", vid: " + vid
                        + ", status: " + status + ", progress: " + progress + '}';
            }
        }
    }

    /**
     * Two int constants, 0 and 1, with the same values as the first two of VideoHallState but
     * declared separately; nothing in the code links the two sets.
     */
    public static class RefreshState2 {

        /**
         * 创建房间之后，第一次当前去加入视频厅
         */
        public static final int STATE_FIRST = 0;
        /**
         * 视频厅请求超时之后
         */
        public static final int STATE_SECOND = 1;
    }
}
