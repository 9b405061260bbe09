/*
 * Runnable that downloads one URL through ImageLoader and forwards the result to an optional
 * ImageTaskCallback, handing the URL back together with the file.
 */
package app.imageload;

import android.content.Context;

import app.image.callback.FileCallback;
import com.cyvenor.imagelib.ImageLoader;

import java.io.File;

public class SingleImageTask implements Runnable {
    public String url;
    public ImageTaskCallback callback;
    public Context context;

    public SingleImageTask(Context context, String url, ImageTaskCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        ImageLoader.downloadFile(context, url, new FileCallback() {

            @Override
            public void onSuccess(File file) {
                // A success that delivers a null file reaches neither onSuccess nor onFailure.
                if (file != null && callback != null) {
                    callback.onSuccess(url, file);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
