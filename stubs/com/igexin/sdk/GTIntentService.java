/*
 * Stand-in for Getui's com.igexin.sdk.GTIntentService (the Getui push SDK, which no registry
 * serves).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The service through which the push SDK hands its events to the app. No push server is
 * reachable here, so none of the callbacks is ever called.
 */
public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    /** The client id the push server gave this device. */
    public abstract void onReceiveClientId(Context context, String clientId);

    /** A pass-through message from the push server. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    /** The result of a command such as setting tags. */
    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);
}
