/*
 * Response parsed after a message is sent; data.id carries the id returned for that message.
 */
package com.cyvenor.ui.player.chatroom.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 发送消息后的返回id
 */

public class SendMsgEntity extends JsonEntity {

    private static final long serialVersionUID = 413373344595928388L;

    public MsgId data;

    public static class MsgId implements JsonInterface {

        private static final long serialVersionUID = -2421707988480958869L;

        public int id;

    }

}
