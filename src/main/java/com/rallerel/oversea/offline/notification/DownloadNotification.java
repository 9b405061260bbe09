/*
 * Builds and posts one system notification per instance, always under the same notificationId, so
 * each post replaces the last. It covers a download's ongoing notice, progress updates, a finished
 * notice and a plain text notice. buildNotification creates the builder and Notification stored in
 * fields; the other methods change those objects and post them through updateNotification, so a
 * build must come first. Progress and finish notices use custom RemoteViews layouts unless
 * NotificationChannels' device check passes on SDK N or later. Cover images are read from a cache
 * file keyed by the URL's MD5 hash, or downloaded and saved there by ImageCallback.
 */
package com.rallerel.oversea.offline.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import aopreflect.JoinPointFactory;

import aopruntime.ArgConverter;

import u10.NotificationChannels;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import app.download.invoke.DownloadNotificationShowInvoker;
import app.download.invoke.DownloadNotificationViewInvoker;

import java.io.File;
import java.io.IOException;

import app.offline.R2;

import org.aspectj.lang.JoinPoint;

import app.util7.HashUtils;

public class DownloadNotification {

    public static final String KEY_VIDEO_NAME = "video_name";
    public static final String KEY_VIDEO_DATA_TYPE = "video_data_type";
    public static final String KEY_VIDEO_DATA_SERIES_ID = "video_data_seriesid";
    public static final String KEY_VIDEO_DATA_PLAY_PRIORITY = "video_data_playPriority";
    public static final String KEY_VIDEO_ID = "video_id";
    public static final String KEY_VIDEO_CID = "video_cid";
    public static final String KEY_VIDEO_CLIP_ID = "video_clip_id";
    public static final String KEY_VIDEO_PL_ID = "video_pl_id";
    public static final String KEY_VIDEO_PATH = "video_path";
    public static final String KEY_COMPLETE_SIZE = "complete_size";
    public static final String KEY_TOTAL_SIZE = "total_size";
    public static final String KEY_VIDEO_IMAGE = "video_image";

    /**
     * Shared state: builder and notification stay null until buildNotification runs, and
     * remoteViews until a progress or complete layout is made.
     */
    public Context context;
    public NotificationCompat.Builder builder;
    public int notificationId;
    public Notification notification;
    public NotificationManager notificationManager;
    public PendingIntent contentIntent;
    public RemoteViews remoteViews = null;

    static {
        // Runs before any instance exists, so the two join-point signature fields are set before
        // changeProgressStatus or showImageWithLocalFile reads them.
        initJoinPoints();
    }

    public DownloadNotification(Context context, int notificationId, PendingIntent contentIntent) {
        // Channels are created before anything else so that later builds can name channel "1" or
        // "2" on SDK O and above.
        NotificationChannels.createChannels(context);
        this.context = context;
        this.notificationId = notificationId;
        this.contentIntent = contentIntent;
        // getSystemService may return null here; cancelNotification and updateNotification check
        // for that rather than fail.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Static accessor that ImageCallback uses to reach this instance's context.
     */
    public static Context getContext(DownloadNotification downloadNotification) {
        return downloadNotification.context;
    }

    /**
     * Builds the "caching" notice on channel "1" but does not post it; it first shows when a
     * progress update calls updateNotification.
     */
    public void showDownloadingNotification() {
        buildNotification(context.getString(R2.string.download_is_caching), "", "1");
        // Flags are changed on the built Notification object. A rebuild through buildNotification
        // discards them.
        notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
        // Assigned directly because buildNotification does not pass contentIntent to the builder.
        notification.contentIntent = contentIntent;
    }

    /**
     * Public entry for progress updates. It runs inside the try/catch aspect instead of calling
     * the update method itself.
     */
    @WithTryCatchRuntime
    public void changeProgressStatus(final int videoId, final String videoImage, final String title, final long total, final long complete) throws Throwable {
        // Packs this, the boxed arguments and a join point built from changeProgressSignature into
        // an invoker. The array order matches updateProgressNotification's parameters: instance,
        // videoId, videoImage, title, total, complete, join point.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadNotificationShowInvoker(new Object[]{this, ArgConverter.toObject(videoId), videoImage, title, ArgConverter.longObject(total), ArgConverter.longObject(complete), JoinPointFactory.makeJoinPoint(changeProgressSignature, this, (Object) this, new Object[]{ArgConverter.toObject(videoId), videoImage, title, ArgConverter.longObject(total), ArgConverter.longObject(complete)})}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Precondition: builder (first branch) or notification (second branch) must already exist from
     * buildNotification, or this throws a NullPointerException. videoId and joinPoint are received
     * but not read in this body.
     */
    public static final void updateProgressNotification(final DownloadNotification downloadNotification, final int videoId, String videoImage, String title, long total, long complete, JoinPoint joinPoint) throws Throwable {
        // On matching devices with SDK 24 or higher, the builder's own progress bar is reused and
        // no custom layout is used.
        if (NotificationChannels.isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // For example, total 400 and complete 100 give 25, and the text reads the caching
            // string followed by "·25%".
            int percent = calculatePercent(total, complete);
            downloadNotification.builder.setProgress(100, percent, false).
                    setContentTitle(title)
                    .setContentText(downloadNotification.context.getString(R2.string.download_caching) + "·" + percent + "%");
            downloadNotification.builder.setContentIntent(downloadNotification.contentIntent);
            // Rebuilding replaces the stored Notification, so any flags set earlier, such as the
            // ongoing flag, are not carried over here.
            downloadNotification.notification = downloadNotification.builder.build();
            downloadNotification.updateNotification();
        } else {
            if (NotificationChannels.isOppoDevice()) {
                // A new RemoteViews is made on every update so no earlier views are reused; the
                // layout differs only by the device check.
                downloadNotification.remoteViews = new RemoteViews(downloadNotification.context.getPackageName(), R2.layout.layout_notification_downloading_oppo);
            } else {
                downloadNotification.remoteViews = new RemoteViews(downloadNotification.context.getPackageName(), R2.layout.layout_notification_downloading);
            }

            // May set the image at once from the cache or later from ImageCallback. Failures are
            // contained by the try/catch aspect.
            downloadNotification.showImageWithLocalFile(R2.id.notification_img, downloadNotification.remoteViews, videoImage);
            downloadNotification.remoteViews.setTextViewText(R2.id.notification_tvTitle, title);
            int percent = calculatePercent(total, complete);
            // Percent is passed as a String to fill the format argument of the percent resource.
            downloadNotification.remoteViews.setTextViewText(R2.id.notification_title_downloading_text, downloadNotification.context.getResources().getString(R2.string.download_is_caching_percent, percent + ""));
            downloadNotification.remoteViews.setProgressBar(R2.id.notification_downloadProgress, 100, percent, false);
            // The stored Notification's content view is replaced in place, keeping its flags and
            // intent from showDownloadingNotification.
            downloadNotification.notification.contentView = downloadNotification.remoteViews;
            downloadNotification.updateNotification();
        }
    }

    /**
     * Wraps loadImageIntoViews in the try/catch aspect, so a failure while resolving the image
     * does not propagate to the caller.
     */
    @WithTryCatchRuntime
    private void showImageWithLocalFile(final int imgId, final RemoteViews remoteView, final String imageUrl) throws Throwable {
        // The argument order this, imgId, remoteView, imageUrl, join point matches
        // loadImageIntoViews' parameters.
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadNotificationViewInvoker(new Object[]{this, ArgConverter.toObject(imgId), remoteView, imageUrl, JoinPointFactory.makeJoinPoint(showImageSignature, this, (Object) this, new Object[]{ArgConverter.toObject(imgId), remoteView, imageUrl})}).linkClosureAndJoinPoint(69648));


    }

    /**
     * The cache file name depends only on the URL, so repeat calls for one URL share a file.
     */
    public static final void loadImageIntoViews(final DownloadNotification downloadNotification, final int imgId, final RemoteViews remoteViews, String imageUrl, JoinPoint joinPoint) {
        // An empty or null URL leaves the view's current image untouched, such as the default set
        // by showCompleteNotification.
        if (TextUtils.isEmpty(imageUrl)) return;
        // write the URI to the notification layout
        File file = new File(downloadNotification.context.getApplicationContext().getCacheDir() + "/" + HashUtils.md5Hex(imageUrl) + ".jpg");
        // A zero-length file, such as one left by an earlier failed download, counts as missing
        // and starts a new load.
        if (file.exists() && file.length() > 0)   // 本地缓存存在
        {
            // The authority is the package name plus ".fileprovider"; it must match the provider
            // the app declares, or this call throws.
            Uri uriForFile = FileProvider.getUriForFile(downloadNotification.context, downloadNotification.context.getPackageName() + ".fileprovider", file);
            // Notification views are drawn by the system UI process, which needs read access to
            // the URI to load the image.
            downloadNotification.context.grantUriPermission("com.android.systemui", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            remoteViews.setImageViewUri(imgId, uriForFile);
            return;
        } else {
            try {
                // Makes an empty placeholder; on an existing empty file it does nothing. An
                // IOException is only printed, and the load still runs.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Loads asynchronously; ImageCallback writes the bitmap into the file and then sets and
        // reposts the view.
        ImageLoader.loadBitmap(downloadNotification.context, imageUrl, new ImageCallback(downloadNotification, file, remoteViews, imgId));
    }

    /**
     * Integer percent of complete over total, using long math before the cast.
     */
    public static int calculatePercent(long total, long complete) {
        // Guards division by zero when the size is not yet known.
        if (total == 0) return 0;
        // Multiplies first so small ratios survive: complete 1, total 3 gives 100/3 = 33. Complete
        // above total yields more than 100.
        return (int) (complete * 100 / total);
    }

    /**
     * Replaces both builder and notification, dropping any flags, content view or intent set
     * before.
     */
    public final void buildNotification(String title, String text, String channelId) {
        Bitmap bigIcon = BitmapFactory.decodeResource(context.getResources(), R2.drawable.notification_large_icon);
        builder =
                new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setSmallIcon(R2.drawable.notification_small_icon)
                        .setLargeIcon(bigIcon)
                        .setShowWhen(true)
                        .setWhen(System.currentTimeMillis());
        // Channel ids only apply on SDK 26 and up; older versions ignore channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder.setChannelId(channelId);
        // The built Notification is kept so callers can edit flags and views directly before
        // posting.
        notification = builder.build();
    }

    public void showNotificationWithoutProgress(String title, String text) {
        buildNotification(title, text, "2");
        // Plain assignment replaces all flags from the build, leaving only-alert-once; auto-cancel
        // is then added so a tap dismisses it.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = contentIntent;
        updateNotification();
    }

    /**
     * Either posts a plain text finish notice or a custom layout with the cover image, both on
     * channel "2".
     */
    public void showCompleteNotification(String imageUrl, String title) throws Throwable {

        if (NotificationChannels.isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showNotificationWithoutProgress(title, context.getString(R2.string.download_finish_cache));
        } else {
            buildNotification(context.getString(R2.string.download_cached), title, "2");
            // For this one model the ongoing flag is added to the built flags; every other model
            // gets flags reset to only-alert-once.
            if ("OPPO R7".equals(Build.MODEL)) {
                notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            }
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
            notification.contentIntent = contentIntent;
            remoteViews = new RemoteViews(context.getPackageName(), R2.layout.layout_notification_download_complete);
            remoteViews.setTextViewText(R2.id.title_download_complete_text, context.getString(R2.string.download_cached));
            // A default image is set first so the view has content while the cover loads or if
            // loading fails.
            remoteViews.setImageViewResource(R2.id.image, R2.drawable.icon_widget_default);
            // This call sets the cached image now, or ImageCallback sets it later and reposts the
            // same notification.
            showImageWithLocalFile(R2.id.image, remoteViews, imageUrl);
            remoteViews.setTextViewText(R2.id.tvTitle, title);

            // Assigned before posting so the first post already shows the layout; ImageCallback
            // changes this same RemoteViews object.
            notification.contentView = remoteViews;
            updateNotification();
        }
    }

    /**
     * Removes the notice for this id; an exception is printed instead of thrown.
     */
    public void cancelNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts or replaces the notice under notificationId with the current notification field;
     * errors are printed, not thrown.
     */
    public void updateNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields have no initializer on purpose: an added "= null" would run after the static
     * block and clear the values set there.
     */
    public static JoinPoint.StaticPart changeProgressSignature;
    public static JoinPoint.StaticPart showImageSignature;

    /**
     * Builds the static join-point parts that describe the two aspect-wrapped methods for
     * JoinPointFactory.makeJoinPoint.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("DownloadNotification.java", DownloadNotification.class);
        // The type and parameter-name lists must stay in step with changeProgressStatus' real
        // signature if it changes.
        changeProgressSignature = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "changeProgressStatus", "com.rallerel.oversea.offline.notification.DownloadNotification", "int:java.lang.String:java.lang.String:long:long", "videoId:videoImage:title:total:complete", "", "void"), 173);
        // Describes showImageWithLocalFile; its parameter lists must match that method too.
        showImageSignature = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "showImageWithLocalFile", "com.rallerel.oversea.offline.notification.DownloadNotification", "int:android.widget.RemoteViews:java.lang.String", "imgId:remoteView:imageUrl", "", "void"), 259);
    }
}
