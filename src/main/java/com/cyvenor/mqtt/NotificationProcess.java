/*
 * The link for the "layer-v2" topic. It adds the message to the activity's notification manager
 * and then shows notifications on that activity.
 */
package com.cyvenor.mqtt;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.notification.INotificationManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mqtt.bean.MqttNotificationEntity;
import com.cyvenor.notification.mqtt.AppNotificationManager;

public class NotificationProcess extends AbstractMqttProcess<MqttNotificationEntity> {

    NotificationProcess(AbstractMqttProcess next) {
        super(next);
    }

    @Override
    @WithTryCatchRuntime
    void handler(MqttNotificationEntity pushMessge, @Nullable RootActivity activity) {
        // The activity cannot be null here, because the base process returns on a null activity
        // before calling handler.
        INotificationManager manager = activity.getNotificationManager();
        // When the activity has no manager, the AppNotificationManager instance is stored on it,
        // so later messages reuse that manager.
        if (manager == null) {
            manager = AppNotificationManager.getInstance();
            activity.setNotificationManager(manager);
        }
        // The message is added before showNotification runs, so this message is already in the
        // manager when it shows.
        manager.addMqttNotification(pushMessge);
        manager.showNotification(activity);
    }

    @Override
    String getTopic() {
        return "layer-v2";
    }
}
