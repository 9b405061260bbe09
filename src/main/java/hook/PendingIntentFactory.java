/*
 * Thin static front for building PendingIntents that start activities, send broadcasts or start
 * services. Each method passes the context, request code, intent and flags unchanged to the
 * matching PendingIntentUtils method and returns its result. This class adds no flags, checks or
 * caching of its own.
 */
package hook;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.util7.PendingIntentUtils;

public class PendingIntentFactory {

    public static PendingIntent getActivityPendingIntent(Context context, int requestCode,
                                                         Intent intent, int flags) {
        return PendingIntentUtils.getActivityPendingIntent(context, requestCode, intent, flags);
    }

    public static PendingIntent getBroadcastPendingIntent(Context context, int requestCode,
                                                          Intent intent, int flags) {
        return PendingIntentUtils.getBroadcastPendingIntent(context, requestCode, intent, flags);
    }

    public static PendingIntent getServicePendingIntent(Context context, int requestCode,
                                                        Intent intent, int flags) {
        return PendingIntentUtils.getServicePendingIntent(context, requestCode, intent, flags);
    }

}
