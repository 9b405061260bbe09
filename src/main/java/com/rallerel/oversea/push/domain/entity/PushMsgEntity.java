/*
 * Carries one push message or token event as plain public fields, built by a single constructor
 * call and printable through toString for logging. GoogleMsgService fills it with empty strings,
 * not null, wherever a value is unknown.
 */
package com.rallerel.oversea.push.domain.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class PushMsgEntity implements JsonInterface {

    public String pushId;
    public String firmMsgId;
    public String payloadStr;

    public String appId;
    public String regId;
    public int    regType;
    /**
     * Still set by the constructor, which takes it right after regType; GoogleMsgService passes
     * the same value for both.
     */
    @Deprecated
    public int    romType;


    public String  notificationExtras;


    public PushMsgEntity(String pushId, String firmMsgId, String payloadStr, String appId,
                         String regId, int regType, int romType, String notificationExtras) {
        this.pushId = pushId;
        this.firmMsgId = firmMsgId;
        this.payloadStr = payloadStr;
        this.appId = appId;
        this.regId = regId;
        this.regType = regType;
        this.romType = romType;
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        // Lists every field, payload and regId included, with string values wrapped in single
        // quotes.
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
