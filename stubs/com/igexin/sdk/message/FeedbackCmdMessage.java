/*
 * Stand-in for Getui's com.igexin.sdk.message.FeedbackCmdMessage (the Getui push SDK, which no
 * registry serves).
 */
package com.igexin.sdk.message;

/** A receipt that the server sends back for a message of a push task. */
public class FeedbackCmdMessage extends GTCmdMessage {

    private String appid;
    private String taskId;
    private String actionId;
    private String result;
    private long timeStamp;
    private String clientId;

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getClientId() {
        return clientId;
    }
}
