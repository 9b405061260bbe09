/*
 * Returns a collection's size, returning 0 early whenever the isEmpty check inherited from
 * CollectionUtils reports the collection as empty.
 */
package app.safe;

import java.util.Collection;

import app.util7.CollectionUtils;

public class CollectionSizeUtil extends CollectionUtils {

    public static int sizeOf(Collection<?> collection) {
        if (isEmpty(collection)) {
            return 0;
        }
        return collection.size();
    }
}
