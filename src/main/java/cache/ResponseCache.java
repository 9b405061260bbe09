package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.HttpCacheEntry;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpRequestObject;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

/**
 * The in-memory HTTP cache of one OkHttpTask: answers to the URLs it was given in {@link #init},
 * kept with their headers, so that a fresh answer is served without a request and a stale one is
 * revalidated with If-Modified-Since. Holds at most {@link #MAX_ENTRIES}, dropping the least
 * recently used.
 */
public class ResponseCache {

    public static final int MAX_ENTRIES = 32;

    private final Set<String> cacheKeys = new HashSet<>();
    private final Map<String, HttpCacheEntry> entries = new LinkedHashMap<String, HttpCacheEntry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, HttpCacheEntry> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    /**
     * The request URLs (without query) whose answers may be cached.
     */
    public synchronized void init(@NonNull Collection<String> keys) {
        cacheKeys.addAll(keys);
    }

    /**
     * The entry of the request with its freshness brought up to date, or null.
     */
    @Nullable
    public synchronized HttpCacheEntry get(@NonNull HttpRequestObject request) {
        String key = keyOf(request);
        HttpCacheEntry entry = key == null ? null : entries.get(key);
        if (entry != null) {
            entry.updateFreshness();
        }
        return entry;
    }

    public synchronized void put(@NonNull HttpRequestObject request, @NonNull Headers headers, @NonNull HttpResponseObject response) {
        String key = keyOf(request);
        if (key != null) {
            HttpCacheEntry entry = new HttpCacheEntry(headers, response);
            entry.updateFreshness();
            entries.put(key, entry);
        }
    }

    /**
     * The URL and every parameter, or null when the URL is not one to cache.
     */
    @Nullable
    private String keyOf(HttpRequestObject request) {
        if (request.url == null) {
            return null;
        }
        int query = request.url.indexOf('?');
        String base = query < 0 ? request.url : request.url.substring(0, query);
        if (!cacheKeys.contains(base) && !cacheKeys.contains(request.url)) {
            return null;
        }
        StringBuilder sb = new StringBuilder(request.url);
        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                sb.append("||").append(request.params.getParams(type));
            }
        }
        return sb.toString();
    }
}
