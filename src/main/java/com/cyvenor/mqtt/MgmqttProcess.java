/*
 * Builds one static chain: NotificationProcess, RprainProcess, ProcessWrapper, LiveAdProcess, then
 * YetProcess. process always enters the chain at the head. The callback methods reach the tail
 * YetProcess instance directly.
 */
package com.cyvenor.mqtt;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.player.bean.YeahPetInfoEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgmqtt.MqttCallback2;

public class MgmqttProcess {

    /**
     * This is kept in its own field so that register and unregister can reach the last link, which
     * is built with no next.
     */
    private static final YetProcess yetProcess = new YetProcess(null);
    private static final AbstractMqttProcess headProcess = new NotificationProcess(
            new RprainProcess(
                    new ProcessWrapper(
                            new LiveAdProcess(
                                    yetProcess))));

    @WithTryCatchRuntime
    public static void process(String topic, Object message, RootActivity activity) {
        headProcess.process(topic, message, activity);
    }

    @WithTryCatchRuntime
    public static void registerYetCallback(MqttCallback2<YeahPetInfoEntity> callback) {
        // The current listener is cleared before the new callback is installed.
        unregisterYetCallback();
        yetProcess.setListener(callback);
    }

    @WithTryCatchRuntime
    public static void unregisterYetCallback() {
        yetProcess.setListener(null);
    }

}
