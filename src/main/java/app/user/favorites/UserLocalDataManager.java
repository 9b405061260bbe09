package app.user.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import lib.base.core.data.entity.VideoCollectItem;

/**
 * The guest's collected videos on this device, one key a video and what it was collected under.
 */
public class UserLocalDataManager {

    private static final String PREFS = "user_local_collects";
    private static final String KEY_ITEMS = "items";

    private static UserLocalDataManager instance;

    private final SharedPreferences prefs;

    private UserLocalDataManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserLocalDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserLocalDataManager(context);
        }
        return instance;
    }

    public boolean contains(VideoCollectItem item) {
        return prefs.getStringSet(KEY_ITEMS, new HashSet<>()).contains(keyOf(item));
    }

    public void add(VideoCollectItem item) {
        Set<String> items = new HashSet<>(prefs.getStringSet(KEY_ITEMS, new HashSet<>()));
        items.add(keyOf(item));
        prefs.edit().putStringSet(KEY_ITEMS, items).apply();
    }

    public void delete(VideoCollectItem item) {
        Set<String> items = new HashSet<>(prefs.getStringSet(KEY_ITEMS, new HashSet<>()));
        if (items.remove(keyOf(item))) {
            prefs.edit().putStringSet(KEY_ITEMS, items).apply();
        }
    }

    private static String keyOf(VideoCollectItem item) {
        return item.type + "|" + (item.collectId == null ? "" : item.collectId) + "|" + item.videoId;
    }
}
