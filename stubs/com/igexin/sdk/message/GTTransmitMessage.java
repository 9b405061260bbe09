/*
 * Stand-in for Getui's com.igexin.sdk.message.GTTransmitMessage (the Getui push SDK, which no
 * registry serves).
 */
package com.igexin.sdk.message;

/** A pass-through message from the push server and the ids of the task that sent it. */
public class GTTransmitMessage {

    private String appid;
    private String clientId;
    private String taskId;
    private String messageId;
    private String pkgName;
    private byte[] payload;

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public byte[] getPayload() {
        return payload;
    }
}
