/*
 * Shared integer flags for the chat room: 0 off, 1 on.
 */
package com.cyvenor.ui.player.chatroom.data;

/**
 * 聊天室常数设置
 */

public class ChatConstants {

    //通用type
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

}
