/*
 * Downloads images on a thread pool into a URL-to-path resource cache and shows them in image
 * views. A cached file is preferred over a network or resource load. download stores the file path
 * after a successful fetch, and isCached and display later look that path up. display adds
 * fit-center scaling to the library's default options, while displayFile uses only the defaults.
 */
package app.image2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cache.ResourceCache;
import app.image.callback.BaseCallback;
import app.imageload.ImageTaskCallback;
import app.imageload.SingleImageTask;
import app.util6.ThreadPoolManager;

import com.renvivel.mgutil.SourceKitLogger;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.io.File;

/**
 * 图片加载工具
 */
public class ImageLoader {
    /**
     * Returns as soon as the task is queued. On success the file path is recorded in ResourceCache
     * under the url.
     */
    public static void download(@NonNull Context context, String url , ImageDownloadCallback callback) {
        if (context == null) {
            return;
        }
        SingleImageTask task = new SingleImageTask(context, url, new ImageTaskCallback() {
            @Override
            public void onFailure() {
                SourceKitLogger.log("mgmi", "downloadImage onDownLoadFailed");
                if (callback != null) {
                    callback.onFailure(url, null);
                }
            }

            @Override
            public void onSuccess(String url, File imageFile) {
                SourceKitLogger.log("mgmi", "downloadImage onDownLoadSuccess");
                ResourceCache.getInstance().put(url, imageFile.getAbsolutePath());
                if (callback != null) {
                    // Success passes a null file. Callers that need the path can read it from
                    // ResourceCache.
                    callback.onSuccess(url, null);
                }
            }
        });
        ThreadPoolManager.getInstance().execute(task);
    }

    public static boolean isCached(String url) {
        // Needs both a cache entry and the file still on disk, so a deleted file reports false.
        if (!TextUtils.isEmpty(url)) {
            String cachePath = ResourceCache.getInstance().getPath(url);
            if (!TextUtils.isEmpty(cachePath)) {
                File file = new File(cachePath);
                return file.exists();
            }
        }
        return false;
    }

    public static void display(String url, ImageView view, boolean fromCache, boolean isRes, int resId) {
        if(view == null){
            return;
        }
        ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(com.cyvenor.imagelib.ImageLoader.defaultOptions).withSize(1)
                .withFitCenter(true);
        // fromCache only turns on the animation pool option; it does not limit the lookup to the
        // cache.
        if (fromCache) {
            builder.withUseAnimationPool(true);
        }
        // An empty url loads nothing, even when isRes asks for resId.
        if (!TextUtils.isEmpty(url)) {
            String cachePath = ResourceCache.getInstance().getPath(url);
            if (!TextUtils.isEmpty(cachePath)) {
                File file = new File(cachePath);
                // A cache entry whose file was deleted displays nothing and does not fall back to
                // the network.
                if (file.exists()) {
                    displayFile(view, file, fromCache, null);
                }
            } else {
                // Without a cache entry, isRes selects the drawable resId instead of parsing url
                // as a Uri.
                if (!isRes) {
                    com.cyvenor.imagelib.ImageLoader.loadUri(view, Uri.parse(url), builder.build(), null);
                } else {
                    com.cyvenor.imagelib.ImageLoader.loadResource(view, resId, builder.build(), null);
                }
            }
        }
    }

    /**
     * Both callback methods report only the file with a null url, and the callback may be null.
     */
    public static void displayFile(ImageView view, final File file , boolean fromCache , final ImageDownloadCallback callback){
        ImageRequestOptions.OptionsBuilder builder = ImageRequestOptions.toBuilder(com.cyvenor.imagelib.ImageLoader.defaultOptions).withSize(1);
        if (fromCache) {
            builder.withUseAnimationPool(true);
        }

        com.cyvenor.imagelib.ImageLoader.loadFile(view, file, builder.build(), new BaseCallback() {

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onFailure(null, file);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(null, file);
                }
            }
        });
    }
}
