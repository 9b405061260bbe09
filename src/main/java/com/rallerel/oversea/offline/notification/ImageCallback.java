/*
 * Receives a downloaded cover bitmap for one notification view, saves it as a JPEG in the cache
 * file that loadImageIntoViews named, then points the view at it through a FileProvider URI and
 * reposts the notification. Saving the file means a later load of the same URL finds it and skips
 * the download.
 */
package com.rallerel.oversea.offline.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import app.image.callback.BitmapCallback;

import java.io.File;
import java.io.FileOutputStream;

import app.paramcheck.FileIoUtils;

public class ImageCallback implements BitmapCallback {

    /**
     * Holds exactly what loadImageIntoViews passed: owner notification, target cache file, the
     * views to change and the image view id.
     */
    public final DownloadNotification notification;
    public final File file;
    public final RemoteViews views;
    public final int imageId;

    public ImageCallback(DownloadNotification notification, File file, RemoteViews views, int imageId) {
        this.notification = notification;
        this.file = file;
        this.views = views;
        this.imageId = imageId;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the empty placeholder file so the next load tries
        // again.
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // Quality 100 keeps full JPEG quality. If compress fails the method returns, but
                // the finally block still closes the stream.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            } finally {
                FileIoUtils.closeQuietly(fos);
            }
            // This is a separate try, so a failed write stops before the URI step and a failure
            // here is only logged.
            try {
                Uri uriForFile1 = FileProvider.getUriForFile(DownloadNotification.getContext(notification), DownloadNotification.getContext(notification).getPackageName() + ".fileprovider", file);
                if (uriForFile1 != null) {
                    DownloadNotification.getContext(notification).grantUriPermission("com.android.systemui", uriForFile1, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    views.setImageViewUri(imageId, uriForFile1);
                    // Reposts the owner's current notification so the system UI redraws with the
                    // new image.
                    notification.updateNotification();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {

    }

}
