/*
 * The link for the "ad_push" topic. It passes the live_float req_rand value to
 * LiveRoomActivity.updateRemote.
 */
package com.cyvenor.mqtt;

import androidx.annotation.NonNull;

import com.rallerel.imgo.base.RootActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mqtt.bean.MqttLiveAdEntity;
import com.cyvenor.ui.liveroom.main.LiveRoomActivity;

/**
 * 悬浮广告
 *
 */
public class LiveAdProcess  extends AbstractMqttProcess<MqttLiveAdEntity>{

    LiveAdProcess(AbstractMqttProcess next) {
        super(next);
    }

    @Override
    @WithTryCatchRuntime
    void handler(MqttLiveAdEntity mqttLiveAdEntity, @NonNull RootActivity activity) {
        // A matched message is consumed even when nothing is updated. That happens when the
        // activity is not a LiveRoomActivity, or when data or live_float is null. The base class
        // forwards to next only on a mismatch, so later links never see it.
        if(activity instanceof LiveRoomActivity && mqttLiveAdEntity != null){
            if(mqttLiveAdEntity.data != null) {
                if(mqttLiveAdEntity.data.live_float != null) {
                    MqttLiveAdEntity.ADEntity req_rand = mqttLiveAdEntity.data.live_float;
                    ((LiveRoomActivity)activity).updateRemote(req_rand.req_rand);
                }
            }
        }
    }

    @Override
    String getTopic() {
        return "ad_push";
    }
}
