/*
 * Runnable that first deletes cached files for previously preloaded URLs missing from the new
 * list, then starts one ImageLoader download per URL and records each success in ResourceCache.
 * Every URL counts down once, whether it succeeds, fails or is skipped as empty. The
 * OnDoneListener fires when that shared counter reaches zero.
 */
package app.imageload;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.callback.FileCallback;
import app.util6.FileUtils2;
import cache.ResourceCache;
import com.renvivel.mgutil.SourceKitLogger;
import com.cyvenor.imagelib.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 图片下载任务
 */
public class ImageDownloadTask implements Runnable {

    public static final String TAG = "ImageDownTask";
    public List<String> urls;
    public List<String> preloadUrls;
    public int count;
    public OnDoneListener callback;
    public Context context;

    public ImageDownloadTask(Context context, @NonNull List<String> urls, @Nullable List<String> preloadUrls, OnDoneListener callback) {
        this.urls = urls;
        this.preloadUrls = preloadUrls;
        // The downloads still to report; the listener is told when it reaches 0.
        this.count = urls.size();
        this.callback = callback;
        this.context = context;
    }

    /**
     * 删除预加载过的旧图片
     */
    public final void evictStaleImages() {
        // Eviction runs only with an old list and a non-empty new list, so an empty new list keeps
        // every old file.
        if (preloadUrls != null && !urls.isEmpty()) {
            for (String oldUrl : preloadUrls) {
                if (oldUrl != null && !urls.contains(oldUrl)) {
                    // check新表是否包含preloadUrls中有，有就不evict
                    FileUtils2.delete(ResourceCache.getInstance().get(oldUrl));
                }
            }
        }
    }

    public final void downloadImages() {
        for (int i = 0; i < urls.size(); i++) {
            final String url = urls.get(i);
            // Empty or null URLs still count down; without that, count would never reach 0 and
            // onDone would not fire.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.downloadFile(context, url, new FileCallback() {

                    @Override
                    public void onSuccess(File file) {
                        ResourceCache.getInstance().put(url, file.getAbsolutePath());
                        countDown();
                    }

                    @Override
                    public void onError() {
                        countDown();
                    }
                });
            } else {
                countDown();
            }
        }
    }

    /**
     * Synchronized so that the decrement and the zero check happen as one step when callbacks
     * overlap. Example: three URLs start count at 3, and the third call brings it to 0 and calls
     * onDone. With an empty list count starts at 0, nothing calls this method, and onDone is not
     * called.
     */
    public final synchronized void countDown() {
        if (--count == 0 && callback != null) {
            callback.onDone();
        }
    }

    @Override
    public void run() {
        SourceKitLogger.log(TAG, "run ImageDownTask");
        evictStaleImages();
        downloadImages();
    }
}
