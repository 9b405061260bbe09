package app.util6;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.util7.PendingIntentUtils;

/**
 * Broadcast pending intents of the ad notifications, updating any earlier one with the same
 * request code and action.
 */
public final class PendingIntents {

    private PendingIntents() {
    }

    public static PendingIntent getBroadcastPendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntentUtils.getBroadcastPendingIntent(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
