package live.scene.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mgfp.moonbox.Observer2;
import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.mgfp.moonbox.StoreRegistry;

/**
 * The scene live room's session values (source, config, info, camera list and id, screen, lock and
 * play states ...) by key, with their observers: one store of the process from the room's start
 * ({@link #init()}) to its end ({@link #release()}).
 */
public final class LiveStorage {

    private static final String STORE_NAME = "scene_live_session";

    private LiveStorage() {
    }

    private static Store store() {
        return StoreRegistry.getOrCreateStore(STORE_NAME);
    }

    public static void init() {
        release();
        StoreRegistry.createNamedStore(STORE_NAME);
    }

    public static void release() {
        Store store = StoreRegistry.removeStore(STORE_NAME);
        if (store != null) {
            store.clear();
        }
    }

    @Nullable
    public static <T> T get(@NonNull String key) {
        return store().get(key);
    }

    public static boolean getFlag(@NonNull String key) {
        return store().getFlag(key);
    }

    public static boolean getBoolean(@NonNull String key) {
        return getFlag(key);
    }

    public static <T> void put(@NonNull String key, @Nullable T value) {
        store().put(key, value);
    }

    public static <T> void post(@NonNull String key, @Nullable T value) {
        put(key, value);
    }

    public static <T> void observe(@NonNull String key, Observer2<T> observer) {
        store().observe(key, observer);
    }

    public static <T> void removeObserver(@NonNull String key, Observer2<T> observer) {
        store().removeObserver(key, observer);
    }

    public static <T> void remove(@NonNull String key, Observer2<T> observer) {
        removeObserver(key, observer);
    }

    /**
     * A new try-look starts: its end, set when the try-look time runs out, is cleared.
     */
    public static void resetTrylookEnd() {
        put("key_is_trylook_end", false);
    }
}
