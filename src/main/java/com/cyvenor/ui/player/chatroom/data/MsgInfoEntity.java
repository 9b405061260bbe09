/*
 * Response wrapper for fetched chat messages; data.msg_list holds MsgList.MsgInfo entries of the
 * kind MsgList.mergeMessages accepts.
 */
package com.cyvenor.ui.player.chatroom.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

/**
 * 获取到的聊天数据
 */

public class MsgInfoEntity extends JsonEntity {

    private static final long serialVersionUID = 8629504535109354081L;

    public MsgInfoList data;

    public static class MsgInfoList implements JsonInterface {

        private static final long serialVersionUID = 2797990842891944471L;
        public List<MsgList.MsgInfo> msg_list;
    }

}
