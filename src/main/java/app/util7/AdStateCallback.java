package app.util7;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the device id stored for this install and tells listeners when it becomes known. The id
 * is kept in PrefsKeys under {@link #KEY_DEVICE_ID}, beside DeviceFactory's other stored ids.
 */
public final class AdStateCallback {

    public static final String KEY_DEVICE_ID = "pref_device_info_device_id";

    /** Told the stored device id once it is known. */
    public interface IdListener {
        void onIdReady(String deviceId);
    }

    private static volatile AdStateCallback instance;

    private final CopyOnWriteArrayList<IdListener> listeners = new CopyOnWriteArrayList<>();

    public static AdStateCallback getInstance() {
        if (instance == null) {
            synchronized (AdStateCallback.class) {
                if (instance == null) {
                    instance = new AdStateCallback();
                }
            }
        }
        return instance;
    }

    /** The stored device id, or "" when none has been stored. */
    public String getDeviceId() {
        String id = PrefsKeys.getString(KEY_DEVICE_ID, "");
        return id == null ? "" : id;
    }

    /** Adds a listener; one added after the id is known is told at once. */
    public void addIdListener(IdListener listener) {
        if (listener == null) {
            return;
        }
        String id = getDeviceId();
        if (!TextUtils.isEmpty(id)) {
            listener.onIdReady(id);
            return;
        }
        listeners.addIfAbsent(listener);
    }
}
