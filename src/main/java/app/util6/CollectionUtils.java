package app.util6;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection checks for the ad SDK; the emptiness checks are those of
 * {@link CollectionUtils2}.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isCollectionEmpty(Collection collection) {
        return CollectionUtils2.isCollectionEmpty(collection);
    }

    public static boolean isMapEmpty(Map map) {
        return CollectionUtils2.isMapEmpty(map);
    }

    /**
     * Adds every element of items to list unless items is null or empty; returns list.
     */
    public static List addAllIfNotEmpty(List list, Collection items) {
        if (list != null && !isCollectionEmpty(items)) {
            list.addAll(items);
        }
        return list;
    }

    /**
     * Adds value to list unless it is null or empty; returns list.
     */
    public static List<String> addIfNotEmpty(List<String> list, String value) {
        if (list != null && !TextUtils.isEmpty(value)) {
            list.add(value);
        }
        return list;
    }
}
