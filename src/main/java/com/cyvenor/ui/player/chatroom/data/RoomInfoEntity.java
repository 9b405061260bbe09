/*
 * Response shape for room requests: data holds a ChatRoomInfo whose room_info describes the room.
 * createRoom and joinRoom hand the whole entity to their callers, while refreshRoom parses a
 * ChatRoomInfo directly.
 */
package com.cyvenor.ui.player.chatroom.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 进入房间信息
 */

public class RoomInfoEntity extends JsonEntity {

    private static final long serialVersionUID = 3710252623040376426L;

    public ChatRoomInfo data;

    public static class ChatRoomInfo implements JsonInterface {

        private static final long serialVersionUID = 2544062061169402140L;

        public RoomInfo room_info;

        public static class RoomInfo implements JsonInterface {

            private static final long serialVersionUID = 2262988945761411144L;

            public String room_id;
            //当前视频Id
            public int vid;
            //房主Id
            public String owner_id;
            //最大在线人数
            public int max_online_count;
            //最大邀请人数
            public int max_invit_count;
            //同步间隔
            public int sync_interval;
            //视频播放进度
            public int progress;
            //房间状态
            public int status;
            /**
             * updateRoomInfo puts these same objects into UserList, so later status changes there
             * alter them too; a null or empty list leaves the users unchanged.
             */
            public List<UserList.UserInfo> user_list;

        }

    }

}
