/*
 * Stand-in for Meizu's com.meizu.cloud.pushsdk.handler.MzPushMessage (the Meizu push SDK, which
 * no registry serves).
 */
package com.meizu.cloud.pushsdk.handler;

/** A notification message: the push task it came from and its content. */
public class MzPushMessage {

    private String taskId;
    private String content;

    public String getTaskId() {
        return taskId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MzPushMessage{taskId=" + taskId + ", content=" + content + "}";
    }
}
