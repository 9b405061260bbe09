package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallerel.imgo.util.IntentUtils;

/**
 * Starts a page from any context: a context that is not an Activity starts it in a new task, as
 * the system requires; a page that can't be started is skipped.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return IntentUtils.startActivitySafely(context, intent);
    }
}
