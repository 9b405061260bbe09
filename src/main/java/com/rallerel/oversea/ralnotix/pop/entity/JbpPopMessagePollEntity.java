/*
 * Data holder for a poll reply that gives, for each message type, how many messages are unread,
 * plus a total.
 */
package com.rallerel.oversea.ralnotix.pop.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class JbpPopMessagePollEntity implements JsonInterface {

    /**
     * Type codes are strings, like messageType, so compare them with equals.
     */
    public static final String MSG_TYPE_NEW_POP = "1";
    public static final String MSG_TYPE_TOP_NOTICE = "2";

    private static final long serialVersionUID = -1880954363122210537L;

    public long total;
    public List<Message> messageList;

    public static class Message implements JsonInterface {

        private static final long serialVersionUID = -1260571060477682171L;

        public String messageType; //消息类型
        public long unread; //对应type的未读数量
    }
}
