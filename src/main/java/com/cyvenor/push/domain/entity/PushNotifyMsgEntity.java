/*
 * Serializable holder for a push's JSON body, its id and its notification type, kept as three
 * plain string fields.
 */
package com.cyvenor.push.domain.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 消息结构化
 */
public class PushNotifyMsgEntity implements JsonInterface, Serializable {

    private static final long serialVersionUID = -5566142582203432772L;

    public String push_json;
    public String push_id;
    public String notification_type;
}
