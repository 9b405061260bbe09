/*
 * Base for Fresco postprocessors whose cache key can be built from a settable prefix plus a suffix
 * supplied by the subclass, in place of the default key.
 */
package postprocess;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

public abstract class KeyedPostprocessor extends BasePostprocessor {

    public String keyPrefix;

    public String getKeySuffix() {
        return "";
    }

    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // With a null or empty prefix, the BasePostprocessor key is used and the suffix is
        // ignored. Otherwise, for example, prefix "crop_" with suffix "0.0:0.0:1.0:1.0" gives the
        // key "crop_0.0:0.0:1.0:1.0".
        if (TextUtils.isEmpty(keyPrefix)) {
            return super.getPostprocessorCacheKey();
        } else {
            return new SimpleCacheKey(keyPrefix + getKeySuffix());
        }
    }

    /**
     * Equality and hashCode depend only on the key string, so two instances with the same string
     * hit the same cache entry. The key must not be null, because hashCode calls it.
     */
    public static class SimpleCacheKey implements CacheKey {

        public final String key;

        public SimpleCacheKey(@NonNull String key) {
            super();
            this.key = key;
        }

        @Override
        public boolean containsUri(Uri uri) {
            String uriString = uri == null ? "" : uri.toString();
            return TextUtils.equals(key, uriString);
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || o.getClass() != this.getClass()) {
                return false;
            } else {
                return TextUtils.equals(key, ((SimpleCacheKey) o).key);
            }
        }

        @Override
        public String getUriString() {
            return key;
        }

        /** The key names a processed result, not a resource id. */
        @Override
        public boolean isResourceIdForDebugging() {
            return false;
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }
}
