/*
 * Serializable, JSON-mapped holder of a notification type, a push id and push JSON, using
 * snake_case field names.
 */
package com.rallerel.oversea.push.domain.entity;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class PushNotifyMsgEntity implements Serializable,JsonInterface {

    private static final long serialVersionUID = -5566142582203432772L;

    public String notification_type;

    public String push_id;

    public String push_json;
}
