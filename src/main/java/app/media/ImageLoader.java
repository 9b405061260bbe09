/*
 * Loads an image URL into an ImageView that it holds weakly. It uses the cached file when one
 * exists, and otherwise starts a download whose success callback looks in the cache again. Files
 * are drawn through an image library with animation on. A DisplayOptions object, created for the
 * first view shown, handles pause, resume and the repeat count taken from placeholderResId. The
 * results go to an optional LoadCallback, which gets the URL on success or the URL plus a numeric
 * code on failure.
 */
package app.media;

import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

import cache.ResourceCache;
import ad.view.VoiceDownloader;
import u00.DisplayOptions;

public class ImageLoader implements ad.view.DownloadCallback {
    /**
     * This value is passed to DisplayOptions as the repeat count. It starts at -1 and is changed
     * through setRepeatCount.
     */
    public int placeholderResId = -1;
    public LoadCallback callback;
    public String imageUrl;
    /**
     * A weak reference means a pending download does not hold the view, and getView returns null
     * once the view has been collected.
     */
    public WeakReference<ImageView> viewRef;
    public DisplayOptions displayOptions;

    public ImageLoader(ImageView imageView) {
        this.viewRef = new WeakReference<>(imageView);
    }

    @Override
    public void onDownloadFailed() {
        if (callback != null) {
            // A download failure reports code 301007, which differs from the 301005 sent when the
            // image library reports an error.
            callback.onFailed(imageUrl, 301007);
        }
    }

    public final ImageView getView() {
        if (viewRef != null) {
            return viewRef.get();
        } else {
            return null;
        }
    }

    @Override
    public void onDownloadSucceeded() {
        // This reads the URL stored by the latest loadUrl. If the view is gone, the URL is empty,
        // or the cache has no file, it returns silently without calling the callback.
        if (TextUtils.isEmpty(imageUrl) || getView() == null) {
            return;
        }
        String path = ResourceCache.getInstance().getFilePath(imageUrl);
        if (!TextUtils.isEmpty(path)) {
            File imageFile = new File(path);
            if (imageFile.exists()) {
                displayFile(getView(), imageFile);
            }
        }
    }

    public void displayFile(ImageView view, File file) {
        if (view == null) {
            return;
        }
        // Created once from the first view shown and reused afterwards. Later repeat-count changes
        // go through setRepeatCount.
        if (this.displayOptions == null) {
            this.displayOptions = new DisplayOptions(view);
            this.displayOptions.setRepeatCount(placeholderResId);
        }
        // The options object is copied into a final local so that the inner callback can use it.
        final DisplayOptions options = this.displayOptions;
        com.cyvenor.imagelib.ImageLoader.loadImage(view, file.getAbsolutePath(), com.cyvenor.imagelib.ImageOptions.newBuilder(com.cyvenor.imagelib.ImageLoader.DEFAULT_OPTIONS).setAnimated(true).build(), new app.image.callback.BaseCallback() {
            @Override
            public void onError() {
                if (callback != null) {
                    callback.onFailed(imageUrl, 301005);
                }
            }

            @Override
            public void onSuccess() {
                // The view shows the image once this returns; an animation then starts with the
                // repeat count.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        options.resume();
                    }
                });
                if (callback != null) {
                    callback.onSuccess(imageUrl);
                }
            }
        });
    }

    /**
     * Any exception from the options object is printed and swallowed, so pausing and resuming
     * never throw to the caller.
     */
    public void resumeLoading() {
        try {
            setPaused(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseLoading() {
        try {
            setPaused(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPaused(boolean paused) {
        // This does nothing before the first file has been displayed or while the options report
        // they are inactive.
        if (displayOptions != null && displayOptions.isActive()) {
            if (paused) {
                this.displayOptions.pause();
            } else {
                this.displayOptions.resume();
            }
        }
    }

    public void setRepeatCount(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        // The new count applies at once if the options exist. Otherwise it is stored and applied
        // when displayFile creates them.
        if (this.displayOptions != null) {
            this.displayOptions.setRepeatCount(placeholderResId);
        }
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public void loadUrl(String url) {
        this.imageUrl = url;
        // The URL is recorded before these checks, so later download callbacks report it even when
        // this call returns early.
        if (getView() == null || TextUtils.isEmpty(url)) {
            return;
        }
        String path = ResourceCache.getInstance().getFilePath(url);
        if (!TextUtils.isEmpty(path)) {
            File imageFile = new File(path);
            if (imageFile.exists()) {
                displayFile(getView(), imageFile);
                return;
            }
        }
        // Runs on a cache miss or a missing file. Completion comes back through
        // onDownloadSucceeded.
        new VoiceDownloader(this, url).start();
    }
}
