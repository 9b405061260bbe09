/*
 * Pairs a START, PAUSE or DELETE request type with the id of the task it targets.
 */
package com.cyvenor.update.download;

/**
 * 下载请求消息对象
 *
 */
public class RequestMsg {

    String taskId;
    RequestMsgType type;

    public RequestMsg(RequestMsgType type, String taskId) {
        this.type = type;
        this.taskId = taskId;
    }

    public static enum RequestMsgType{
        START, PAUSE, DELETE,
    }
}
