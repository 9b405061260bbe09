/*
 * Builds and posts status-bar notifications under one notification id: download progress and
 * completion, image and media notifications, and caller-supplied RemoteViews. Several show methods
 * first call createBaseNotification, which replaces the shared builder and notification fields.
 * They then adjust flags, content intent or content view and post through updateNotification, so
 * each post replaces what this instance last showed. On API 24+ devices chosen by the
 * NotificationChannels device check, builder progress and styles are used instead of custom
 * layouts. Images come through loadImageIntoView, which shows a cached JPEG from the app cache
 * dir, or downloads one and posts again once it is written.
 */
package com.rallerel.oversea.ralnotix.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.image.callback.BitmapCallback;
import app.util7.HashUtils;
import app.paramcheck.FileIoUtils;
import app.util7.ScreenUtil;

import com.rallerel.oversea.ralnotix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import joinpoint.JoinPointFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.aspectj.lang.JoinPoint;

import u10.NotificationChannels;

@SuppressLint("NewApi")
public class ImgoNotification {
    public static final String TAG = "ImgoNotification";

    public static final int TYPE_PROGRESS = 2;
    public static final int TYPE_COMPLETE = 3;

    public static final int TYPE_IMAGE = 5;
    public static final int TYPE_FAILED = 4;
    public static final boolean DEBUG = false;

    /**
     * Each create or show call replaces the builder and notification. configureFlags and
     * updateDownloadProgress use them as an earlier call left them, so one of those calls must run
     * first or the fields are null.
     */
    public NotificationCompat.Builder builder;
    public Notification notification;
    public int notificationId;
    public int progressPercent;
    public NotificationManager notificationManager;
    /**
     * Holds the last custom layout built here; each show method that uses a layout creates a fresh
     * one.
     */
    public RemoteViews remoteViews = null;
    public PendingIntent contentIntent;
    public Context context;

    static {
        initStaticParts();
    }

    public ImgoNotification(Context context, PendingIntent contentIntent, int notificationId) {
        // Runs before any show method can post to channel "1" or "2".
        NotificationChannels.createChannels(context);
        this.context = context;
        this.notificationId = notificationId;
        this.contentIntent = contentIntent;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Keeps the flags the builder set and adds ongoing, while resetToOngoing overwrites all flags
     * with ongoing alone. Neither one posts, so updateNotification must follow.
     */
    public void addOngoingFlag() {
        createBaseNotification(context.getString(R.string.download_is_caching), "", "1");
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.contentIntent = contentIntent;
    }

    public void resetToOngoing() {
        createBaseNotification(context.getString(R.string.download_is_caching), "", "1");
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        notification.contentIntent = contentIntent;
    }

    public void showTitleOnly(String title) {
    }

    /**
     * Changes only the builder; the notification field is not rebuilt, so these settings take
     * effect at the next builder.build().
     */
    public void configureFlags(boolean autoCancel, boolean isOngoing) {
        builder.setAutoCancel(autoCancel);
        builder.setOngoing(isOngoing);
    }

    /**
     * On API 24+ devices chosen by the NotificationChannels device check, this posts a plain
     * completion notification; elsewhere it uses the custom completion layout.
     */
    public void showDownloadFinished(String url, String fileName) {
        if (NotificationChannels.isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showCompleteNotification(fileName, context.getString(R.string.download_finish_cache));
        } else {
            createBaseNotification(context.getString(R.string.download_cached), fileName, "2");
            // For this one model the builder flags are kept and ongoing is added; every other
            // model has its flags reset to alert-once. Both then add auto-cancel, so another model
            // ends with FLAG_ONLY_ALERT_ONCE | FLAG_AUTO_CANCEL.
            if ("OPPO R7".equals(Build.MODEL)) {
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            }
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.contentIntent = contentIntent;
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_download_complete);
            remoteViews.setTextViewText(R.id.title_download_complete_text, context.getString(R.string.download_cached));
            // The default drawable shows until loadImageIntoView sets a cached image URI, either
            // at once or after a download.
            remoteViews.setImageViewResource(R.id.image, R.drawable.widght_default);
            loadImageIntoView(R.id.image, remoteViews, url);
            remoteViews.setTextViewText(R.id.tvTitle, fileName);
            notification.contentView = remoteViews;
            updateNotification();
        }
    }

    public void showNotificationInfo(String packageName, String title, @Nullable String imgUrl, @Nullable String contentInfo, int downloadType) {
    }

    /**
     * Expects the builder (first branch) or the notification (second branch) to exist from an
     * earlier call such as addOngoingFlag; neither is created here.
     */
    public void updateDownloadProgress(int downloadType, String url, String formatTitle, long max, long progress) {
        if (NotificationChannels.isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Example: max 200 and progress 50 give 25, shown on a bar with a maximum of 100 and
            // as text ending in ·25%.
            int percent = computePercent(max, progress);
            builder.setProgress(100, percent, false).setContentTitle(formatTitle).setContentText(context.getString(R.string.download_caching) + "·" + percent + '%');
            builder.setContentIntent(contentIntent);
            notification = builder.build();
            updateNotification();
        } else {
            if (NotificationChannels.isOppoDevice()) {
                // A new RemoteViews is built on every progress update and the image is loaded
                // again each time; after the first download the cached file is used.
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_downloading_oppo);
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_downloading);
            }

            loadImageIntoView(R.id.notification_img, remoteViews, url);
            remoteViews.setTextViewText(R.id.notification_tvTitle, formatTitle);
            int percent = computePercent(max, progress);
            remoteViews.setTextViewText(R.id.notification_title_downloading_text, context.getResources().getString(R.string.download_is_caching_percent, String.valueOf(percent)));
            remoteViews.setProgressBar(R.id.notification_downloadProgress, 100, percent, false);
            notification.contentView = remoteViews;
            updateNotification();
        }
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Builds on channel "1" without createBaseNotification. mediaSessionCompat must be non-null
     * because its session token is read, and a null bitmap falls back to the logo drawable.
     */
    public void showMediaNotification(boolean isOngoing, String title, String body, Bitmap bitmap, MediaSessionCompat mediaSessionCompat, PendingIntent intent) {
        builder = new NotificationCompat.Builder(context, "1");
        if (bitmap == null)
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mgtv_logo_for_notification);
        builder.setContentTitle(title)
                .setContentText(body)
                .setSubText("")
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.icon_notification_icon)
                .setContentIntent(intent)
                .setWhen(System.currentTimeMillis())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSessionCompat.getSessionToken()));
        notification = builder.build();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        updateNotification();
    }

    /**
     * Overwrites the builder flags with alert-once plus auto-cancel, so a tap removes it and
     * reposts under the same id do not alert again.
     */
    public void showCompleteNotification(String title, String contentTxt) {
        createBaseNotification(title, contentTxt, "2");
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = contentIntent;
        updateNotification();
    }

    /**
     * Same steps as showCustomViewNotification: channel "1", ongoing added to the builder flags,
     * and the caller's view as content.
     */
    public void showRemoteViewNotification(String title, RemoteViews remoteViews) {
        createBaseNotification(title, "", "1");
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.contentView = remoteViews;
        updateNotification();
    }

    /**
     * 带图片的通知
     *
     * @param title      标题1
     * @param contentTxt 文字
     * @param imgUrl     图片
     */
    public void showNotificationWithOptionalImage(String title, String contentTxt, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            showCompleteNotification(title, contentTxt);
        } else {
            showImageNotification(title, contentTxt, imgUrl);
        }
    }

    /**
     * Both branches post the text notification at the end; any image appears later through a
     * second post.
     */
    public final void showImageNotification(String title, String contentTxt, String imgUrl) {
        createBaseNotification(title, contentTxt, "2");
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = contentIntent;

        if (NotificationChannels.isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only a bitmap of exactly 326 by 124 dp replaces the posted notification with a
            // BigPictureStyle one; any other size, or an error, leaves the text-only notification.
            ImageLoader.loadBitmap(context, imgUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    if (ScreenUtil.pxToDp(context, h) == 124 && ScreenUtil.pxToDp(context, w) == 326) { // 326 x 124
                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                        notification = builder.build();
                        updateNotification();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // Other devices show title, text and image in a custom layout, with the default
            // drawable until loadImageIntoView sets an image.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_with_img);
            remoteViews.setTextViewText(R.id.push_title, title);
            remoteViews.setImageViewResource(R.id.image, R.drawable.widght_default);
            loadImageIntoView(R.id.image, remoteViews, imgUrl);
            remoteViews.setTextViewText(R.id.push_content, contentTxt);
            notification.contentView = remoteViews;
        }


        updateNotification();

    }

    /**
     * Removes only this instance's id; any exception from the manager is printed and swallowed.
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
     * Passes its arguments and JoinPoint to excuteWithTryCatch as a closure; because Throwable is
     * declared, failures reach the caller, and commonAPKProgressIntent below works the same way.
     */
    @SuppressLint("RestrictedApi")
    @WithTryCatchRuntime
    private void buildPauseOrResumeAction(String uuid, String url, String contentTxt) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(buildPauseOrResumeJoinPoint, this, this, new Object[]{uuid, url, contentTxt});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, uuid, url, contentTxt, joinPoint};
        aspect.excuteWithTryCatch(new BuildPauseOrResumeActionClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void commonAPKProgressIntent(@NonNull Intent intent, String uuid, String url) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(commonApkProgressJoinPoint, this, this, new Object[]{intent, uuid, url});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, intent, uuid, url, joinPoint};
        aspect.excuteWithTryCatch(new CommonApkProgressIntentClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static accessors used from the anonymous callbacks; setNotification returns the value it
     * stored.
     */
    public static Context getContext(ImgoNotification imgoNotification) {
        return imgoNotification.context;
    }

    public static NotificationCompat.Builder getBuilder(ImgoNotification imgoNotification) {
        return imgoNotification.builder;
    }

    public static Notification setNotification(ImgoNotification imgoNotification, Notification n) {
        return imgoNotification.notification = n;
    }

    /**
     * Caches images as cacheDir/md5 hex of the URL plus ".jpg", so the same URL always maps to the
     * same file. A non-empty file is shown at once. Otherwise the view keeps its current image and
     * a download starts, after which the file is written, the view is updated and the notification
     * is posted again. A null or empty URL changes nothing.
     */
    public final void loadImageIntoView(final int imageResId, final RemoteViews localRemoteViews, final String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        final File imgFile = new File(context.getApplicationContext().getCacheDir() + "/" + HashUtils.md5Hex(imgUrl) + ".jpg");
        // The length check matters because createNewFile below leaves an empty file, so a download
        // that never completed is tried again on the next call instead of counting as cached.
        if (imgFile.exists() && imgFile.length() > 0) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imgFile);
            // System UI draws the RemoteViews, so it needs read permission on the FileProvider
            // URI, whose authority is the package name plus ".fileprovider".
            context.grantUriPermission("com.android.systemui", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            localRemoteViews.setImageViewUri(imageResId, contentUri);
        } else {
            try {
                // A failure here is only logged, because FileOutputStream below creates the file
                // anyway if it is missing.
                imgFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            ImageLoader.loadBitmap(context, imgUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(imgFile);
                        // Quality is 100. If compression fails, the view and the notification are
                        // left unchanged, and the finally block closes the stream on every exit
                        // path.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            return;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        FileIoUtils.closeQuietly(fos);
                    }

                    try {
                        Uri contentUri = FileProvider.getUriForFile(getContext(ImgoNotification.this), getContext(ImgoNotification.this).getPackageName() + ".fileprovider", imgFile);

                        if (contentUri != null) {
                            getContext(ImgoNotification.this).grantUriPermission("com.android.systemui", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            localRemoteViews.setImageViewUri(imageResId, contentUri);
                            // Posts whatever the notification field holds at this moment, so the
                            // image shows only if this RemoteViews is still its content view.
                            updateNotification();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }


    /**
     * Returns 0 when max is 0. Multiplying before dividing keeps whole-percent precision, so max 3
     * and progress 1 give 100 / 3 = 33. Progress above max gives more than 100, and nothing clamps
     * it.
     */
    public static int computePercent(long max, long progress) {
        long percent = 0;
        if (max != 0) {
            percent = progress * 100 / max;
        }
        return (int) percent;
    }


    /**
     * Each call starts a new builder, which drops any style, progress or settings made before. The
     * channel id is set only on API 26 and above, where channels exist.
     */
    public final void createBaseNotification(String title, String trimContentText, String channelId) {
        Bitmap bitMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mgtv_logo_for_notification);
        builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(trimContentText)
                .setSmallIcon(R.drawable.icon_notification_icon)
                .setLargeIcon(bitMap)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        notification = builder.build();
    }

    public void showPlainNotification(@Nullable String title, @NonNull String message) {
    }

    public void showCustomViewNotification(String title, RemoteViews contentView) {
        createBaseNotification(title, "", "1");
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.contentView = contentView;
        updateNotification();
    }

    /**
     * Posting under the same notificationId replaces whatever this id showed before. A null
     * manager skips posting, and exceptions are printed, not thrown.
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

    public static JoinPoint.StaticPart buildPauseOrResumeJoinPoint;
    public static JoinPoint.StaticPart commonApkProgressJoinPoint;

    /**
     * Runs from the static block, so these static parts exist before any instance can build a
     * JoinPoint.
     */
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImgoNotification.java", ImgoNotification.class);
        buildPauseOrResumeJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "buildPauseOrResumeAction", "com.rallerel.oversea.ralnotix.notification.ImgoNotification", "java.lang.String:java.lang.String:java.lang.String", "uuid:url:contentTxt", "", "void"), 439);
        commonApkProgressJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "commonAPKProgressIntent", "com.rallerel.oversea.ralnotix.notification.ImgoNotification", "android.content.Intent:java.lang.String:java.lang.String", "intent:uuid:url", "", "void"), 453);
    }

    public static final void onPauseOrResumeAdvice(ImgoNotification notification, String uuid, String url, String contentTxt, JoinPoint joinPoint) {
    }

    public static final void onCommonApkProgressAdvice(ImgoNotification notification, Intent intent, String uuid, String url, JoinPoint joinPoint) {
    }
}
