package app.config10;

import android.content.ContentResolver;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.media.callback.ImageLoadCallback;
import app.media.callback.MediaCallback;
import app.media.loader.MediaLoader;
import app.media.task.ImageLoadTask;
import app.media.task.ImageQueryTask;
import app.media.task.VideoLoadTask;
import com.bilibili.boxing.model.config.BoxingConfig;

/**
 * A class for loading media(image or video) and send {@link android.os.Message} to client process.
 */
public class BoxingManager {
    public BoxingConfig config;

    /**
     * One shared instance, so its config applies to every caller until setConfig replaces it.
     */
    public static final BoxingManager INSTANCE = new BoxingManager();

    public static BoxingManager getInstance() {
        return INSTANCE;
    }

    /**
     * get the {@link com.bilibili.boxing.model.config.BoxingConfig} set by {@link #setConfig(com.bilibili.boxing.model.config.BoxingConfig)}.
     */
    public BoxingConfig getConfig() {
        return config;
    }

    /**
     * load images from local data source
     *
     * @param resolver {@link android.content.ContentResolver}
     * @param callback {@link MediaCallback}
     */
    public void loadImages(@NonNull final ContentResolver resolver, @NonNull final MediaCallback callback) {
        // The query runs inside the Runnable handed on here, so the callback is invoked from
        // wherever that Runnable runs.
        com.bilibili.boxing.utils.BoxingExecutor.getInstance().runWorker(new Runnable() {

            @Override
            public void run() {
                ImageLoadTask imageTask = new ImageLoadTask();
                imageTask.queryImages(resolver, callback);
            }
        });
    }

    /**
     * load specific media which matched id from local data source, include image and video. Distinguish them
     * by {@link #getConfig()}.  Config value "getConfig().isVideoMode() == true" means
     * video loading, otherwise means image loading.
     *
     * @param resolver {@link android.content.ContentResolver}
     * @param id       the id of the media
     * @param path     the path of the media
     * @param listener {@link ImageLoadCallback}
     */
    public void loadMedia(@NonNull final ContentResolver resolver, final int id, final String path, @NonNull final ImageLoadCallback listener) {
        // Reads config on the calling thread, so setConfig must come first. A later config change
        // does not affect a load that is already queued.
        final MediaLoader loader = config.isVideoMode() ? new VideoLoadTask() : new ImageQueryTask();
        com.bilibili.boxing.utils.BoxingExecutor.getInstance().runWorker(new Runnable() {
            @Override
            public void run() {
                loader.load(resolver, id, path, listener);
            }
        });
    }

    /**
     * send {@link android.os.Message} to client through the messenger of the config
     *
     * @param config {@link BoxingConfig} config for this Boxing Model
     * @param msg    {@link android.os.Message}
     */
    public void sendMessage(BoxingConfig config, Message msg) {
        // Does nothing when config or its messenger is null. A RemoteException is printed, and the
        // message is lost without notice to the caller.
        if (null != config && null != config.getMessenger()) {
            try {
                config.getMessenger().send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * set {@link com.bilibili.boxing.model.config.BoxingConfig}
     *
     * @param config {@link #getConfig()}
     */
    public void setConfig(BoxingConfig config) {
        this.config = config;
    }

}
