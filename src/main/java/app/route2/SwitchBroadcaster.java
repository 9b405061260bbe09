/*
 * Sends a finish signal as an in-process broadcast through LocalBroadcastManager, using one fixed
 * action string. Receivers must register for SW_FINISH_ACTION.
 */
package app.route2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SwitchBroadcaster {
    public static final String SW_FINISH_ACTION = "com.rallerel.imgo.activity.action.SW_FINISH";

    public static void sendFinishBroadcast(@Nullable Context context) {
        // A null context sends nothing.
        if (context == null) return;
        // The Intent carries only the action and no extras.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(SW_FINISH_ACTION));
    }
}
