/*
 * Keeps cache entries keyed by vid in insertion order, with a running total of their sizes, so the
 * oldest-inserted entries can be evicted first once the total passes a limit. The entries map is
 * the lock for reads and writes of both the map and totalSize, and evict re-enters it through
 * removeByKey while holding it. A volatile flag, set once from outside and never reset (not even
 * by clear), tells callers whether the pool has been filled yet.
 */
package com.cyvenor.noah.extend.mgtvplayer.videocache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 内存管理缓存池
 */

public class LruVideoCachePool {

    private LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();
    private long totalSize = 0; // 总大小
    private volatile boolean initialized = false;

    public static class NotInitException extends Exception {
        public NotInitException() {
            super("Cache pool not init.");
        }
    }

    /**
     * A duplicate vid is ignored, so the first entry stored for that vid stays and its size is
     * counted once.
     */
    public void addEntry(CacheEntry entry) {
        if (entry == null || TextUtils.isEmpty(entry.getVid())) {
            return;
        }
        synchronized (entries) {
            if (!entries.containsKey(entry.getVid())) {
                entries.put(entry.getVid(), entry);
                updateSize(entry, true);
            }
        }
    }

    // 先移除再重新加入，使该记录排到末尾
    public void removeEntry(CacheEntry entry) {
        // If the vid was not present, this simply adds the entry.
        if (entry == null || TextUtils.isEmpty(entry.getVid())) {
            return;
        }
        removeByKey(entry.getVid());
        addEntry(entry);
    }

    /**
     * The total moves by the entry's own getTotalSize; a null entry, as remove returns for a
     * missing key, leaves it unchanged.
     */
    private void updateSize(CacheEntry entry, boolean add) {
        if (entry == null) {
            return;
        }
        if (add) {
            totalSize = totalSize + entry.getTotalSize();
        } else {
            totalSize = totalSize - entry.getTotalSize();
        }
    }

    public CacheEntry getEntry(String key) {
        synchronized (entries) {
            return entries.get(key);
        }
    }

    public List<CacheEntry> listEntries(int limit) {
        return null;
    }

    public void clear() {
        synchronized (entries) {
            entries.clear();
            totalSize = 0;
        }
    }

    private void removeByKey(String key) {
        synchronized (entries) {
            CacheEntry removed = entries.remove(key);
            updateSize(removed, false);
        }
    }

    /**
     * Walks entries oldest first, collecting them until the amount freed passes totalSize -
     * limited, then removes them all. Example: a total of 600 and a limit of 400 leave 200 to
     * free; entries of 150 and 100 bring that to -50, so both go and 350 remain. Returns null
     * rather than an empty list when the total is already within the limit.
     */
    public List<CacheEntry> evict(final long limited) {
        List<CacheEntry> resultList = new ArrayList<>();
        synchronized (entries) {
            if (totalSize <= limited) return null;

            long canEvictSize = totalSize - limited;
            List<String> canEvictKeys = new ArrayList<>();
            for (Map.Entry<String, CacheEntry> entity : entries.entrySet()) {
                CacheEntry entry = entity.getValue();
                if (entry != null) {
                    canEvictSize = canEvictSize - entry.getTotalSize();
                    resultList.add(entry);
                }
                // A key with a null value is removed too, but frees nothing toward the target.
                canEvictKeys.add(entity.getKey());
                if (canEvictSize < 0) {
                    break;
                }
            }
            for (String key : canEvictKeys) {
                removeByKey(key);
            }
            return resultList;
        }
    }

    public Set<String> getKeys() {
        synchronized (entries) {
            // Returns a copy, so callers can iterate it without holding the lock.
            return new HashSet<>(entries.keySet());
        }
    }

    public long getTotalSize() {
        synchronized (entries) {
            return totalSize;
        }
    }

    public void markInitialized() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
