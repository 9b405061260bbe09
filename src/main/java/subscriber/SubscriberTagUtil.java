package subscriber;

import android.util.Log;

import com.cyvenor.oversea.setting.appconfig.AppConfigSubscriber;

/**
 * Shared behaviour of the app-config subscribers.
 */
public final class SubscriberTagUtil {

    private static final String TAG = "AppConfigSubscriber";

    private SubscriberTagUtil() {
    }

    /**
     * The tag of a subscriber that does not ask for the play config: it is served the main
     * config ({@link AppConfigSubscriber#DEFAULT}).
     */
    public static int tagOf(AppConfigSubscriber subscriber) {
        return AppConfigSubscriber.DEFAULT;
    }

    /**
     * Logs a config request that failed for the subscriber.
     */
    public static void handleError(AppConfigSubscriber subscriber, Throwable e) {
        Log.w(TAG, subscriber.getClass().getSimpleName() + ": config request failed", e);
    }
}
