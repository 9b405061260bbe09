/*
 * Wraps a NotificationCompat.Builder, a notification ID and a flag word so callers can configure
 * and post one notification, then update or cancel it by the same ID. Construction makes sure
 * channels exist, fills in default icons, a timestamp and the channel, and looks up the
 * NotificationManager. Setters forward to the builder until show() builds and posts. The flags
 * field is kept apart from the builder and assigned onto the built Notification in show().
 * setImageFromUrl caches a downloaded image on disk and posts again once it arrives.
 */
package u10;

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
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import app.core.AppResources;

import app.util7.HashUtils;
import app.paramcheck.FileIoUtils;
import app.util7.ScreenUtil;

@SuppressLint("NewApi")
public class NotificationHelper {
    public static final String TAG = "ImgoNotification";
    /**
     * Notification flag bits that show() assigns to the built notification. Because this is an
     * assignment, they replace any flags the builder produced, such as auto-cancel or ongoing.
     */
    public int flags;
    /**
     * ID used for both notify and cancel. The random default lies in 0..9999, so two helpers can
     * draw the same ID and replace each other's notification.
     */
    public int notificationId;
    /**
     * Only stored and returned by this class; callers read it through getRequestCode.
     */
    public int requestCode;
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;
    public Context context;
    public Notification notification;

    /**
     * Lets the anonymous Glide target reach the outer helper's context.
     */
    public static Context getContext(NotificationHelper helper) {
        return helper.context;
    }

    /**
     * Each call uses a new Random and returns a value from 0 to 9999 inclusive.
     */
    public static int randomId() {
        return new Random().nextInt(10000);
    }

    public static int randomRequestCode() {
        return new Random().nextInt(10000);
    }

    public NotificationHelper(Context context) {
        this(context, randomId());
    }

    public NotificationHelper(Context context, int notificationId) {
        this(context, notificationId, NotificationChannels.CHANNEL_ID_MESSAGE);
    }

    public NotificationHelper(Context context, String channelId) {
        this(context, randomId(), channelId);
    }

    /**
     * Order matters. Channels are created first so that channelId names a registered channel on
     * O+. context must be assigned before initBuilder runs, because initBuilder reads resources
     * through it.
     */
    public NotificationHelper(Context context, int notificationId, String channelId) {
        NotificationChannels.createChannels(context);
        this.context = context;
        this.notificationId = notificationId;
        this.builder = new NotificationCompat.Builder(context);
        this.requestCode = randomRequestCode();
        initBuilder(channelId);
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void setPriority(int priority) {
        builder.setPriority(priority);
    }

    public void setProgress(int max, int progress, boolean indeterminate) {
        builder.setProgress(max, progress, indeterminate);
    }

    public void setContent(RemoteViews views) {
        builder.setContent(views);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
    }

    public void setTimeoutAfter(long milliseconds) {
        builder.setTimeoutAfter(milliseconds);
    }

    public void setVisibility(int visibility) {
        builder.setVisibility(visibility);
    }

    /**
     * setFlags replaces any earlier flags before auto-cancel is OR-ed in, so the result is exactly
     * FLAG_ONLY_ALERT_ONCE | FLAG_AUTO_CANCEL (0x8 | 0x10 = 0x18).
     */
    public void showWithDefaults() {
        setFlags(Notification.FLAG_ONLY_ALERT_ONCE);
        addFlags(Notification.FLAG_AUTO_CANCEL);
        show();
    }

    public void showTitleAndText(String title, String text) {
        setFlags(Notification.FLAG_ONLY_ALERT_ONCE);
        addFlags(Notification.FLAG_AUTO_CANCEL);
        setContentTitle(title);
        setContentText(text);
        show();
    }

    /**
     * An empty or null url returns without doing anything. On a cache hit the image view is set
     * but show() is not called, so the caller must post. On a miss the image loads asynchronously,
     * is written as JPEG to the cache file, and the callback then sets the view and posts.
     */
    public void setImageFromUrl(
            final int resId,
            final RemoteViews remoteViews,
            String url) {
        if (TextUtils.isEmpty(url)) return;
        // The cache file name is the MD5 hex of the url, so the same url always maps to the same
        // file in the app cache directory.
        final File cacheFile = new File(
                context.getApplicationContext().getCacheDir()
                        + "/"
                        + HashUtils.md5Hex(url)
                        + ".jpg");
        Uri uri = null;
        // A zero-length file counts as a miss. The miss path creates an empty file before
        // downloading, so an empty file means no finished download and the image is fetched again.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            uri = FileProvider
                    .getUriForFile(
                            context,
                            context.getPackageName() + ".fileprovider",
                            cacheFile);
            // The system UI process renders the RemoteViews and needs read permission on the
            // content URI.
            context.grantUriPermission(
                    "com.android.systemui",
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            remoteViews.setImageViewUri(resId, uri);
        } else {
            // A failure here is only logged; the FileOutputStream opened later creates the file
            // anyway.
            try {
                //noinspection ResultOfMethodCallIgnored
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Requests a square bitmap one eighth of the screen width; for example, a 1080 px wide
            // screen gives 135 x 135.
            final int size = ScreenUtil.getScreenWidth(context) / 8;
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .override(size, size)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void
                        onResourceReady(
                                @NonNull Bitmap resource,
                                @Nullable Transition<? super Bitmap> transition) {
                            FileOutputStream fileOutputStream = null;
                            try {
                                fileOutputStream = new FileOutputStream(cacheFile);
                                // If the stream cannot be opened, the error is logged and the code
                                // still goes on to build the URI.
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                FileIoUtils.closeQuietly(fileOutputStream);
                            }
                            Uri uri = null;
                            // getUriForFile can throw when the provider does not cover the path.
                            // In that case uri stays null and nothing is shown.
                            try {
                                uri = FileProvider
                                        .getUriForFile(
                                                getContext(NotificationHelper.this),
                                                getContext(NotificationHelper.this).getPackageName()
                                                        + ".fileprovider"
                                                , cacheFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (uri != null) {
                                getContext(NotificationHelper.this).grantUriPermission(
                                        "com.android.systemui",
                                        uri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                remoteViews.setImageViewUri(resId, uri);
                                // Posts again so the updated image appears, using whatever flags
                                // are set at this moment.
                                show();
                            }
                        }
                    });
        }
    }

    /**
     * Builds a new Notification on every call. Exceptions from build or notify are logged and
     * swallowed, so a failed post gives no sign to the caller.
     */
    public void show() {
        try {
            notification = builder.build();
            notification.flags = flags;
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also patches the last-built notification, but that object is not posted again until show()
     * is called.
     */
    public void addFlags(int flags) {
        this.flags = this.flags | flags;
        if (notification != null) {
            notification.flags = this.flags;
        }
    }

    /**
     * Only SecurityException is caught; any other exception propagates to the caller.
     */
    public void cancel() {
        try {
            notificationManager.cancel(notificationId);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void setAutoCancelAndOngoing(boolean isAutoCancel, boolean isOngoing) {
        builder.setAutoCancel(isAutoCancel);
        builder.setOngoing(isOngoing);
    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Declared final because the constructor calls it. The channel ID is applied only on O+ and
     * ignored below.
     */
    public final void initBuilder(String channelId) {
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(
                context.getResources(),
                AppResources.Drawable.notification_large_icon);
        builder.setSmallIcon(AppResources.Drawable.notification_small_icon)
                .setLargeIcon(largeIconBitmap)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
    }

    /**
     * Clears only the given bits. For example, flags 0x18 with removeFlags(FLAG_AUTO_CANCEL =
     * 0x10) leaves 0x08.
     */
    public void removeFlags(int flags) {
        this.flags = this.flags & ~flags;
        if (notification != null) {
            notification.flags = this.flags;
        }
    }

    public void setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void setChannelId(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
    }

    public void setColor(int color) {
        builder.setColor(color);
    }

    public void setContentIntent(PendingIntent contentIntent) {
        builder.setContentIntent(contentIntent);
    }

    public void setContentText(String contentText) {
        builder.setContentText(contentText);
    }

    public void setContentTitle(String contentTitle) {
        builder.setContentTitle(contentTitle);
    }

    public void setDeleteIntent(PendingIntent deleteIntent) {
        builder.setDeleteIntent(deleteIntent);
    }

    /**
     * Replaces the whole flag word, unlike addFlags, which ORs bits in.
     */
    public void setFlags(int flags) {
        this.flags = flags;
        if (notification != null) {
            notification.flags = this.flags;
        }
    }

    /**
     * Always passes true for the high-priority argument.
     */
    public void setFullScreenIntent(PendingIntent fullScreenIntent) {
        builder.setFullScreenIntent(fullScreenIntent, true);
    }

    public void setGroup(String group) {
        builder.setGroup(group);
    }

    public void setGroupSummary(boolean groupSummary) {
        builder.setGroupSummary(groupSummary);
    }

    /**
     * Decodes the resource into a new Bitmap on every call.
     */
    public void setLargeIconResource(int resId) {
        setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public void setLargeIcon(Bitmap bitmap) {
        builder.setLargeIcon(bitmap);
    }

    public void setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
    }

    public void setOnlyAlertOnce(boolean onlyAlertOnce) {
        builder.setOnlyAlertOnce(onlyAlertOnce);
    }
}
