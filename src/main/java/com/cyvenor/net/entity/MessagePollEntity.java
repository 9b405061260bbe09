/*
 * Maps a message poll result: how long to wait before the next pull and an unread count for each
 * message type.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public final class MessagePollEntity extends JsonEntity {
    private static final long serialVersionUID = 2332298949814894497L;
    public DataEntity data;

    public static final class DataEntity implements JsonInterface {
        private static final long serialVersionUID = 2750471983615192360L;
        /**
         * interval comes from the server on each poll, so the pull interval can change between
         * polls.
         */
        public int interval;         // interval: 拉取间隔
        public List<MessageEntity> messageList;       // messageList: 消息列表

        public static final class MessageEntity implements JsonInterface {
            private static final long serialVersionUID = 7336661276964144051L;
            /**
             * type is a byte, and each list entry pairs one type with its unread count.
             */
            public byte type;        // type: 消息类型 1 评论 2 通知
            public int unread;       // unread: 未读数
        }
    }
}
