/*
 * Holds two lists, download directory infos and cache entries that pair a file with a last access
 * time. The three methods work on these lists: release empties and drops both, copyEntries
 * snapshots the entries and resetAccessTimes zeroes their times. A caller that needs the entries
 * after release must take copyEntries first.
 */
package me.setting.data;

import androidx.annotation.Nullable;

import app.util7.CollectionUtils;

import com.rallerel.oversea.offline.downloader.DownloadDirInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadDirectoryCache {
        public List<DownloadDirInfo> dirInfos;
        public List<CacheEntry>entries;

        /**
         * Clears each list before nulling it, so any other holder of the same list object also
         * sees it empty; a second call finds null and does nothing.
         */
        public void release() {
            if (this.dirInfos != null) {
                this.dirInfos.clear();
                this.dirInfos = null;
            }
            if (this.entries != null) {
                this.entries.clear();
                this.entries = null;
            }
        }

        @Nullable
        public List<CacheEntry> copyEntries() {
            // When CollectionUtils.isEmpty reports the entries empty, null is returned rather than
            // an empty list, so callers must check for null.
            if (CollectionUtils.isEmpty(this.entries)) {
                return null;
            }
            // Shallow copy: a new list of the same CacheEntry objects, so release does not empty
            // it, but an edit to an entry shows in both.
            List<CacheEntry> list = new ArrayList<CacheEntry>();
            for (CacheEntry entry : this.entries) {
                list.add(entry);
            }
            return list;
        }

        public void resetAccessTimes() {
            if (CollectionUtils.isEmpty(this.entries)) {
                return;
            }
            Iterator<CacheEntry> it = this.entries.iterator();
            while (it.hasNext()) {
                it.next().lastAccessTime = 0;
            }
        }

        public static final class CacheEntry {
            public File file;
            public long lastAccessTime;
        }
    }
