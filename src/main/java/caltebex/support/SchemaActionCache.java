/*
 * Process-wide, size-bounded store that maps random UUID keys to parsed SchemaActions so they can
 * be handed around by key.
 */
package caltebex.support;

import android.util.LruCache;

import com.mirevio.caltebex.SchemaAction;

import java.util.UUID;

public class SchemaActionCache {
    public static volatile SchemaActionCache instance;
    public static SchemaActionCache getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (SchemaActionCache.class) {
                if (instance == null) {
                    instance = new SchemaActionCache();
                }
            }
        }
        return instance;
    }

    public final LruCache<String, SchemaAction> cache;

    public SchemaActionCache() {
        // Each entry counts as one, so at most 30 actions are kept; the 31st put evicts the least
        // recently used.
        cache = new LruCache<>(30);
    }

    public String cacheAction(SchemaAction action) {
        // A null action gets the empty key, under which nothing is ever stored.
        if (action == null) {
            return "";
        }
        String key = UUID.randomUUID().toString();
        cache.put(key, action);
        return key;
    }

    public SchemaAction getAction(String key) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }

    public void removeAction(String key) {
        if (key == null) {
            return;
        }
        cache.remove(key);
    }
}
