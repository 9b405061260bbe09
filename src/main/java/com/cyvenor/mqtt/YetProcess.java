/*
 * Handles the "manguozai" topic by passing pet info to a single registered callback. It reports
 * success with the topic and entity while the activity is in the foreground, and otherwise a
 * failure with only the topic. Nothing is delivered until setListener is called.
 */
package com.cyvenor.mqtt;

import androidx.annotation.NonNull;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgmqtt.MqttCallback2;

class YetProcess extends AbstractMqttProcess<YeahPetInfoEntity> {

    private MqttCallback2<YeahPetInfoEntity> listener;

    YetProcess(AbstractMqttProcess process) {
        super(process);
    }

    @Override
    String getTopic() {
        return "manguozai";
    }

    @Override
    @WithTryCatchRuntime
    void handler(YeahPetInfoEntity yeahPetInfoEntity, @NonNull RootActivity activity) {
        if (listener != null) {
            if (activity.isInForeground()) {
                listener.onSuccess(getTopic(), yeahPetInfoEntity);
            } else {
                listener.onFail(getTopic());
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops delivery.
     */
    void setListener(MqttCallback2 listener) {
        this.listener = listener;
    }
}
