package thirdpush;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Set;

import app.tracking.lifecycle.Tracker;
import app.util7.PrefsKeys;

/**
 * The Google push channel (type 4, Firebase Cloud Messaging): asks Firebase for the device's
 * token, which GoogleMsgService also stores whenever Firebase hands out a new one, and turns
 * Firebase's automatic start on or off.
 */
public class ThirdPartyPushChannel implements Tracker {

    /** Where the channel's token is kept. */
    public static final String TOKEN_KEY = "PUSH_REG_TOKEN_GOOGLE";

    public boolean enabled;

    @Override
    public void init(Context context) {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.setAutoInitEnabled(true);
            messaging.getToken().addOnSuccessListener(token -> {
                if (token != null && !token.isEmpty()) {
                    PrefsKeys.putString(TOKEN_KEY, token);
                }
            });
            enabled = true;
        } catch (Throwable e) {
            // no Firebase app on this device
            e.printStackTrace();
        }
    }

    @Override
    public boolean isEnabled(Context context) {
        return enabled;
    }

    @Override
    public void report(Context context, Set<String> entries, int value) {
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void start(Context context) {
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            enabled = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop(Context context) {
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(false);
            enabled = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getVersion() {
        return 4;
    }

    @Override
    public String getSessionId(Context context) {
        return PrefsKeys.getString(TOKEN_KEY, "");
    }
}
