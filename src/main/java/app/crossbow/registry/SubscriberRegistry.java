/*
 * Reads the Subscribe annotation of a class and caches the resulting SubscriberInfo in one static
 * concurrent map that all instances share.
 */
package app.crossbow.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class SubscriberRegistry {
    public static final Map<Class<?>, SubscriberInfo> subscriberCache = new ConcurrentHashMap<>();

    /**
     * The map is static, so clearing it through any instance empties the cache for every instance.
     */
    public void clear() {
        subscriberCache.clear();
    }

    @Nullable
    public SubscriberInfo findSubscriber(@NonNull Class<?> obtainClass) {
        try {
            Map<Class<?>, SubscriberInfo> cache = subscriberCache;
            SubscriberInfo sr = cache.get(obtainClass);
            if (sr != null) {
                return sr;
            }
            // Classes without the annotation are never cached, so each call reads their annotation
            // again and returns null. Any Throwable is printed and also ends in null.
            Subscribe s = obtainClass.getAnnotation(Subscribe.class);
            if (s != null) {
                sr = new SubscriberInfo(obtainClass, s.doingThread());
                cache.put(obtainClass, sr);
                return sr;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
