/*
 * Receives routed MQTT payloads, queues those for the "treasure" route on the shared pop data and
 * asks it to try a pop.
 */
package com.rallerel.oversea.ralnotix.pop;

import androidx.annotation.Nullable;

import com.rallerel.oversea.ralnotix.mqtt.MqttJbpEntity;

import app.route.RouteCallback;

public class MqttCallback2 implements RouteCallback<MqttJbpEntity> {

    private final RalnotixPopData data;

    public MqttCallback2(RalnotixPopData data) {
        this.data = data;
    }

    @Override
    public void onSuccess(@Nullable String url, @Nullable MqttJbpEntity targetData) {
        // Other routes and empty payloads are ignored, leaving the queue unchanged.
        if (url == null || !url.equals("treasure") || targetData == null || targetData.data == null) {
            return;
        }
        data.getMqttDataList().add(targetData.data);
        data.handlePop();
    }

    @Override
    public void onError(@Nullable String url) {

    }
}
