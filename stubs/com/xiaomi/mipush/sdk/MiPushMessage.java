/*
 * Stand-in for Xiaomi's com.xiaomi.mipush.sdk.MiPushMessage (the Xiaomi push SDK, a vendor jar
 * that no registry serves).
 */
package com.xiaomi.mipush.sdk;

/** A push message: its content and the topic, alias or account it was sent to. */
public class MiPushMessage {

    private String content;
    private String topic;
    private String alias;
    private String userAccount;

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
