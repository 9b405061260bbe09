/*
 * Builds route strings from a key and ids, and passes page entry and exit on to a single optional
 * RouteListener held by a shared static instance.
 */
package app.route;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class PageRouter {
    public static PageRouter instance = new PageRouter();
    public RouteListener listener;

    /**
     * Returns null for a null or empty key; otherwise the fixed prefix plus the key, with further
     * segments chosen by key. Example: key v_play, empty orientation, id 42 gives
     * mgact@android/v_play/s/42.
     */
    public static String buildUrl(@Nullable String key, @Nullable String id, String orientation, String seid) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String url = "mgact@android/" + key;
        if (TextUtils.equals("v_play", key)) {
            url = url + "/" + (TextUtils.isEmpty(orientation) ? "s" : orientation) + "/" + id;
        } else if (TextUtils.equals("v_imRoom", key) || TextUtils.equals("v_starRoom", key)) {
            url = url + "/" + (TextUtils.isEmpty(orientation) ? "s" : orientation) + "/" + seid + "/" + id;
        } else if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, "0")) {
            url = url + "/" + id;
        }
        return url;
    }

    public static PageRouter getInstance() {
        return instance;
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public void onEnter(@Nullable String url) {
        // With no listener set, entry and exit events are dropped.
        if (listener != null) {
            listener.onEnter(url);
        }
    }

    public void onExit(@Nullable String url) {
        if (listener != null) {
            listener.onExit(url);
        }
    }
}
