/*
 * Takes a loaded bitmap and writes it to the given file as a JPEG at quality 100. It then gets a
 * FileProvider URI for that file, grants the system UI package read access, sets the URI on an
 * image view in the notification's RemoteViews and asks the notification to refresh. A null
 * bitmap, a failed write or an exception leaves the notification unchanged, and onError does
 * nothing.
 */
package com.rallerel.oversea.offline.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import app.paramcheck.FileIoUtils;
import app.listener.BitmapListener;

import java.io.File;
import java.io.FileOutputStream;

public class ImageLoadCallback implements BitmapListener {

    public final DownloadNotification notification;
    public final File file;
    public final RemoteViews views;
    public final int imageId;

    public ImageLoadCallback(DownloadNotification notification, File file, RemoteViews views, int imageId) {
        this.notification = notification;
        this.file = file;
        this.views = views;
        this.imageId = imageId;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            FileOutputStream fos = null;
            boolean written = false;
            try {
                fos = new FileOutputStream(file);
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed even if compress throws.
                FileIoUtils.closeQuietly(fos);
            }
            // compress returns false when it fails, and an exception leaves written false as well,
            // so a file that was not written is never shown.
            if (!written) {
                return;
            }

            try {
                // The authority is the package name plus ".fileprovider". If no matching provider
                // is declared, getUriForFile throws, and the catch below ends the update.
                Uri uri = FileProvider.getUriForFile(DownloadNotification.getContext(notification),
                        DownloadNotification.getContext(notification).getPackageName() + ".fileprovider",
                        file);

                if (uri != null) {
                    // The system UI process draws the RemoteViews, so it needs read permission on
                    // the content URI to load the image.
                    DownloadNotification.getContext(notification).grantUriPermission(
                            "com.android.systemui",
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    views.setImageViewUri(imageId, uri);
                    notification.updateNotification();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError() {}

}
