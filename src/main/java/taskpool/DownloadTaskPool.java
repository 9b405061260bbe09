package taskpool;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.AppContext;
import u10.NotificationHelper;

/**
 * The notifications of the apk downloads, one per download address. A download's notification is
 * made the first time it is asked for and kept until its entry is removed (the user clears it or
 * opens the finished download); while it is kept, the address counts as being downloaded.
 */
public class DownloadTaskPool {

    public static final DownloadTaskPool INSTANCE = new DownloadTaskPool();

    public final Map<String, NotificationHelper> notifications = new ConcurrentHashMap<>();

    public static DownloadTaskPool getInstance() {
        return INSTANCE;
    }

    public boolean containsUrl(@Nullable String url) {
        return !TextUtils.isEmpty(url) && notifications.containsKey(url);
    }

    /**
     * The notification of the address, made with a random notification id when there is none
     * yet. Null for an empty address.
     */
    @Nullable
    public NotificationHelper getByUrl(@Nullable String url) {
        return getByUrlAndCode(url, NotificationHelper.randomId());
    }

    /**
     * The notification of the address, made with the given notification id when there is none
     * yet (a notification that is already kept keeps its own id). Null for an empty address.
     */
    @Nullable
    public NotificationHelper getByUrlAndCode(@Nullable String url, int notificationId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        synchronized (notifications) {
            NotificationHelper helper = notifications.get(url);
            if (helper == null) {
                helper = new NotificationHelper(AppContext.getContext(), notificationId);
                notifications.put(url, helper);
            }
            return helper;
        }
    }

    /**
     * Forgets the notification of the address; the next request for it makes a new one.
     */
    public void remove(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        notifications.remove(url);
    }
}
