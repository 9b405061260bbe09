/*
 * Handles messages on the "ad_push" topic by forwarding the floating live ad's req_rand value as
 * an MSG_AD_UPDATE_REMOTE_VIEW beacon sent through the LiveMessage dispatcher. The constructor
 * only hands the given process on to the base class.
 */
package com.rallerel.oversea.live.scene.mqtt;

import androidx.annotation.NonNull;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.live.scene.bean.MqttLiveAdEntity;
import com.rallerel.oversea.mgtv.mqtt.AbstractMqttProcess;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import player.message.LiveMessage;

/**
 * mqtt广告插入消息处理
 */
public class LiveAdProcess extends AbstractMqttProcess<MqttLiveAdEntity> {
    public LiveAdProcess(AbstractMqttProcess process) {
        super(process);
    }

    @Override
    @WithTryCatchRuntime
    public void handler(MqttLiveAdEntity mqttLiveAdEntity, @NonNull RootActivity activity) {
        // A payload missing data or live_float is dropped without sending anything, so receivers
        // only ever get a beacon carrying a req_rand from a present live_float.
        if (mqttLiveAdEntity != null && mqttLiveAdEntity.data != null && mqttLiveAdEntity.data.live_float != null) {
            BeaconDispatcher.get(LiveMessage.class).send(
                    BeaconBuilder.create(LiveMessage.class, "MSG_AD_UPDATE_REMOTE_VIEW").stringValue(mqttLiveAdEntity.data.live_float.req_rand).build()
            );
        }
    }

    @Override
    public String getTopic() {
        return "ad_push";
    }
}
