/*
 * Holds a data source weakly, so caching it does not keep it alive.
 */
package app.datasource;

import java.lang.ref.WeakReference;

public class DataSourceRef {
    public WeakReference<Object> reference;

    public DataSourceRef(Object dataSource) {
        reference = new WeakReference<>(dataSource);
    }
}
