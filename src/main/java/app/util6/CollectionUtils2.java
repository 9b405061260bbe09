package app.util6;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks that accept null. A null argument counts as empty, so callers need no separate
 * null test.
 */
public final class CollectionUtils2 {

    /**
     * 验证集合是否为空。
     *
     * @param collection 数组集合
     * @return true:为空 false:不为空
     */
    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 验证映射是否为空。
     *
     * @param map 映射
     * @return true:为空 false:不为空
     */
    public static boolean isMapEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static void setDebugMode(boolean mode) {
    }

    public static void dump(Object object) {
    }
}
