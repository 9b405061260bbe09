/*
 * Frees cache space by asking the DAO for the ad items to drop for a requested size, deleting each
 * record and then its file, and reporting onComplete or onError to an optional listener.
 * markQueued sets state 1, run moves it to 2 and then always to 4, and isBusy reports true between
 * queueing and completion. Cancellation is not supported.
 */
package com.renvivel.cache.task;

import com.renvivel.cache.FreeFlowReporter.FreeSizeListener;
import com.renvivel.cache.base.CacheTask2;
import com.renvivel.cache.dao.CacheDao;
import com.renvivel.cache.util.FileUtils2;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.db.dao3.LocalAdItem;

import java.util.List;

public class FreeSizeTask implements CacheTask2, Runnable {
    private static final String TAG = "c";
    private CacheDao dao;
    private int cacheType;
    private long freeSize;
    // 1 after markQueued, 2 while freeing, 4 when done
    private int state = 0;
    private FreeSizeListener listener;

    public FreeSizeTask(CacheDao dao, int cacheType, long freeSize, FreeSizeListener listener) {
        this.dao = dao;
        this.cacheType = cacheType;
        this.freeSize = freeSize;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.freeCache();
    }

    public boolean isBusy() {
        // A task never queued (0) and a finished one (4) both count as idle.
        if (this.state != 0 && this.state != 4) {
            SourceKitLogger.debug(TAG, "FreeSizeTask is running");
            return true;
        } else {
            return false;
        }
    }

    public void markQueued() {
        this.state = 1;
    }

    private void freeCache() {
        // Set before any check so isBusy stays true even through early error returns, until
        // finally sets 4.
        this.state = 2;
        SourceKitLogger.debug(TAG, "start free");

        try {
            // A missing DAO or a size of 0 or less reports an error without touching the cache.
            if (this.dao == null || this.freeSize <= 0L) {
                SourceKitLogger.debug(TAG, "free error freeSize=" + this.freeSize);
                if (this.listener != null) {
                    this.listener.onError();
                }

                return;
            }

            List<LocalAdItem> localADItemList = this.dao.queryToFree(this.freeSize);
            // An empty result is reported as an error, not as a success with nothing to free.
            if (localADItemList == null || localADItemList.size() <= 0) {
                if (this.listener != null) {
                    this.listener.onError();
                }

                return;
            }

            for (LocalAdItem item : localADItemList) {
                // The record goes before its file, and a file already gone is skipped, so such
                // items are still removed from the database.
                this.dao.delete(item);
                if (FileUtils2.isFileExists(item.getFilePath())) {
                    FileUtils2.deleteFile(item.getFilePath());
                }
            }

            if (this.listener != null) {
                SourceKitLogger.debug(TAG, "onFreeSizeComplete");
                this.listener.onComplete();
            }
        } catch (Exception e) {
            // Any exception, even mid-loop, reports onError; items deleted before it stay deleted.
            if (this.listener != null) {
                this.listener.onError();
            }
        } finally {
            SourceKitLogger.debug(TAG, "onFree finnaly");
            // finally runs on every path, including the early returns, so state always ends at 4.
            this.state = 4;
        }

    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
