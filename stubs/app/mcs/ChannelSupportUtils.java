/*
 * Stand-in for the push manager of OPPO's push SDK (a vendor SDK that no registry serves), under
 * the name the tree's copy of the SDK's helpers (app.mcs) and its callers use. The push service
 * is not on this device: registration fails through the callback and there is no register id.
 */
package app.mcs;

import android.content.Context;

import java.util.List;

import mcscallback.RegisterCallback;

/** The app's client of the OPPO push service. */
public class ChannelSupportUtils {

    /** Registration error code: the push service is missing. */
    private static final int ERROR_NOT_SUPPORTED = -2;

    private static final ChannelSupportUtils INSTANCE = new ChannelSupportUtils(null);

    private Context context;

    public ChannelSupportUtils(Context context) {
        this.context = context;
    }

    public static ChannelSupportUtils getInstance() {
        return INSTANCE;
    }

    /** The context the client was registered with; null before registration. */
    public static Context getContext(ChannelSupportUtils manager) {
        return manager.context;
    }

    /** Whether OPPO push works on this device: no. */
    public static boolean isOppoPushSupported(Context context) {
        return false;
    }

    /** Registers the app with its key and secret; the callback hears that it failed. */
    public void register(Context context, String appKey, String appSecret, RegisterCallback callback) {
        this.context = context == null ? null : context.getApplicationContext();
        if (callback != null) {
            callback.onRegister(ERROR_NOT_SUPPORTED, "OPPO push is not available");
        }
    }

    /** Asks the service to show this app's notifications; there is no service to ask. */
    public void activate() {
    }

    /** Pauses push. */
    public void disable() {
    }

    /** Resumes push. */
    public void enable() {
    }

    /** Sets the device's tags at the push server, which can't be reached. */
    public void setTags(List<String> tags) {
    }

    /** The registration id: none. */
    public String getRegisterId() {
        return null;
    }
}
