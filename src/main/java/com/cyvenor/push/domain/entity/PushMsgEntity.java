/*
 * Plain holder for one received push message. It carries the push and vendor message ids, the raw
 * payload string, the app and registration ids, the registration type, a deprecated rom type and
 * extras for the notification.
 */
package com.cyvenor.push.domain.entity;

/**
 * 推送消息实体
 */
public class PushMsgEntity {

    public String pushId;
    public String firmMsgId;
    public String payloadStr;
    public String appId;
    public String regId;
    public int regType;
    @Deprecated
    public int romType;
    /**
     * 通知栏展示时携带的额外数据
     */
    public String notificationExtras;

    public PushMsgEntity(String pushId, String firmMsgId, String payloadStr, String appId, String regId, int regType, int romType, String notificationExtras) {
        this.pushId = pushId;
        this.firmMsgId = firmMsgId;
        this.payloadStr = payloadStr;
        this.appId = appId;
        this.regId = regId;
        this.regType = regType;
        this.romType = romType;
        this.notificationExtras = notificationExtras;
    }

    /**
     * Prints every field, including the full payload and notification extras, so logging this
     * object writes out the whole message content.
     */
    @Override
    public String toString() {
        return "PushMsgEntity{" +
                "pushId='" + pushId + '\'' +
                ", firmMsgId='" + firmMsgId + '\'' +
                ", payloadStr='" + payloadStr + '\'' +
                ", appId='" + appId + '\'' +
                ", regId='" + regId + '\'' +
                ", regType=" + regType +
                ", romType=" + romType +
                ", notificationExtras='" + notificationExtras + '\'' +
                '}';
    }
}
