/*
 * Static helpers with no shared state: a shallow list copy, null-tolerant emptiness checks, and a
 * test for whether the caller is on the main thread.
 */
package app.util3;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static <T> List<T> copyList(Collection<T> collection) {
        // The ArrayList is presized to the source size, and elements are added in the source's
        // iteration order; a null collection throws when size() is called.
        List<T> out = new ArrayList<>(collection.size());
        for (T t : collection) {
            out.add(t);
        }
        return out;
    }

    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so isEmpty(null) is true and isNotEmpty(null) is false.
        return collection == null || collection.size() <= 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && collection.size() > 0;
    }

    public static boolean isMainThread() {
        // Compares this thread's Looper with the main one; a worker thread that has no Looper gets
        // null from myLooper and so reports false.
        return (Looper.myLooper() == Looper.getMainLooper());
    }
}
