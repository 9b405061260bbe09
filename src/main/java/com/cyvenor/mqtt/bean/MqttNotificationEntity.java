/*
 * JSON model that wraps a single NotificationEntity under the data key; NotificationProcess
 * receives it as its input.
 */
package com.cyvenor.mqtt.bean;

import com.rallerel.imgo.entity.JsonEntity;

public class MqttNotificationEntity extends JsonEntity {
    private NotificationEntity data;

    public NotificationEntity getData() {
        return this.data;
    }

    public void setData(NotificationEntity notificationEntity) {
        this.data = notificationEntity;
    }
}
