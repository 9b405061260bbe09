/*
 * Holds a push notification's id, its type and a push_json string that stays unparsed.
 */
package com.cyvenor.net.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class PushNotificationEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -5566142582203432772L;
    public String push_id;
    public String notification_type;
    public String push_json;
}
