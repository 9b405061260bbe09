/*
 * Base of a chain of responsibility for notification-open intents. Each handler either turns the
 * intent into a PushOpenEntity or hands it to the handler set with setNextHandler.
 */
package app.push.notification;

import android.content.Intent;

import com.rallerel.oversea.main.push.entity.PushOpenEntity;

public abstract class PushNotificationHandler {

    public static final String TAG = "NotificationMsgHandler";

    public PushNotificationHandler nextHandler;

    public PushNotificationHandler() {
        nextHandler = null;
    }

    public PushNotificationHandler getNextHandler() {
        return nextHandler;
    }

    public void setNextHandler(PushNotificationHandler nextHandler) {
        this.nextHandler = nextHandler;
    }


    public abstract PushOpenEntity handle(Intent intent);
}
