/*
 * Keeps two process-wide stores behind one singleton: a cache of data sources keyed by scene name
 * and key path, held only weakly, and a map of scopes to lower-cased variable names. The cache
 * methods are synchronized on the manager itself, while the scoped-variable methods lock the
 * separate lock object, so the two stores do not contend with each other. Variables are written
 * only as markers holding the current Clock time, and getValue reads them back by the same
 * lower-cased name.
 */
package app.datasource;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import logutil.Clock;
import logutil.Logger2;

/**
 * 使用 Map 实现的缓存
 */
public class DataSourceManager {
    public static final String TAG = "MGDCDataSourceManager";

    /**
     * Created lazily by the first putDataSource; until then lookups return null and removals do
     * nothing.
     */
    public Map<SceneKey, DataSourceRef> dataSourceCache;
    /**
     * Guarded by lock; each inner map is keyed by a lower-cased variable name.
     */
    public Map<ScopeKey, Map<String, Object>> scopedData = new HashMap<>();
    /**
     * Monitor for scopedData only; the data source cache uses the manager's own monitor through
     * its synchronized methods.
     */
    public final Object lock = new Object();

    public DataSourceManager() {
    }

    /**
     * The instance is built when Holder is first used, which the JVM does once and thread-safely.
     */
    public static class Holder {
        public static final DataSourceManager instance = new DataSourceManager();
        
        public static DataSourceManager getInstance() {
            return instance;
        }
    }

    public static DataSourceManager getInstance() {
        return Holder.getInstance();
    }

    @Nullable
    synchronized public WeakReference<Object> getDataSource(String sceneName, String keyPath) {
        if (TextUtils.isEmpty(sceneName)
                || TextUtils.isEmpty(keyPath)) {
            Logger2.debug(TAG, "getDataSource failed, reason : sceneName or keyPath is empty!");
            return null;
        }

        if (dataSourceCache == null) {
            Logger2.debug(TAG, "getDataSource failed, reason : mCache is null!");
            return null;
        }

        DataSourceRef dataSourceRef = dataSourceCache.get(new SceneKey(sceneName, keyPath));
        if (dataSourceRef == null) {
            Logger2.debug(TAG, "getDataSource failed, reason : no dataSource for scene " + sceneName + " and keyPath " + keyPath);
            return null;
        }

        return dataSourceRef.reference;
    }

    /**
     * Looks up by the exact ScopeKey, so a key built with one argument finds only entries from
     * putEmptyValue, not the two-part scopes from putEmptyValueAt.
     */
    public Object getValue(ScopeKey key, String varName) throws Exception {
        if (key == null || varName == null) {
            return null;
        }
        Object rlt = null;

        synchronized (lock) {
            if (scopedData.containsKey(key)) {
                // Lower-cased to match how writers store names, so "UserId" finds the entry put as
                // "userid".
                rlt = scopedData.get(key).get(varName.toLowerCase());
            }
        }

        return rlt;
    }

    /**
     * A null source is still stored, wrapping a reference whose get() returns null; an existing
     * entry for the same scene and path is replaced.
     */
    synchronized public void putDataSource(String sceneName, String keyPath, Object dataSource) {
        if (dataSourceCache == null) {
            dataSourceCache = new HashMap<>();
        }

        SceneKey key = new SceneKey(sceneName, keyPath);
        dataSourceCache.put(key, new DataSourceRef(dataSource));
    }

    /**
     * Uses the one-argument ScopeKey, so it only touches scopes written by putEmptyValue; a null
     * var throws NullPointerException before the lock is taken.
     */
    public void removeValue(String scope, String var) {
        String key = var.toLowerCase();
        synchronized (lock) {
            try {
                ScopeKey req = new ScopeKey(scope);
                if (scopedData.containsKey(req)) {
                    Map<String, Object> list = scopedData.get(req);
                    list.remove(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes a whole two-part scope as written by putEmptyValueAt, with all its variables.
     */
    public void removeScope(String type, String value) {
        synchronized (lock) {
            try {
                ScopeKey req = new ScopeKey(type, value);
                scopedData.remove(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches on scene name alone, whatever the key path; for example entries (home, a) and (home,
     * b) both go for "home".
     */
    synchronized public void removeByScene(String sceneName) {
        if (dataSourceCache != null) {
            Set<Map.Entry<SceneKey, DataSourceRef>> entries = dataSourceCache.entrySet();
            Iterator<Map.Entry<SceneKey, DataSourceRef>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<SceneKey, DataSourceRef> entry = iterator.next();
                SceneKey sceneKey = entry.getKey();
                if (TextUtils.equals(sceneKey.scene, sceneName)) {
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // walking the entry set.
                    iterator.remove();
                }
            }
        }
    }

    synchronized public void removeDataSource(String sceneName, String keyPath) {
        if (dataSourceCache != null) {
            dataSourceCache.remove(new SceneKey(sceneName, keyPath));
        }
    }

    /**
     * Records the variable in the one-argument scope, creating that scope's map on first use; a
     * repeated call overwrites the stored time.
     */
    public void putEmptyValue(String req, String variable) {
        String key = variable.toLowerCase();
        synchronized (lock) {
            try {
                ScopeKey reqKey = new ScopeKey(req);
                if (scopedData.containsKey(reqKey)) {
                    Map<String, Object> list = scopedData.get(reqKey);
                    // The stored value is the time of the latest call, not data from the caller.
                    list.put(key, Clock.currentTimeMillis());
                } else {
                    Map<String, Object> rlt = new HashMap<>();
                    rlt.put(key, Clock.currentTimeMillis());
                    scopedData.put(reqKey, rlt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as putEmptyValue but under a scope narrowed by sceneName, so the entry is kept apart
     * from the plain scope of the same name.
     */
    public void putEmptyValueAt(String scope, String sceneName, String variable) {
        String key = variable.toLowerCase();
        synchronized (lock) {
            try {
                ScopeKey req = new ScopeKey(scope, sceneName);
                if (scopedData.containsKey(req)) {
                    Map<String, Object> list = scopedData.get(req);
                    list.put(key, Clock.currentTimeMillis());
                } else {
                    Map<String, Object> rlt = new HashMap<>();
                    rlt.put(key, Clock.currentTimeMillis());
                    scopedData.put(req, rlt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
