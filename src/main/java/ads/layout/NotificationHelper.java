/*
 * Builds and posts a single download notification identified by notificationId. On Android O and
 * later it first creates the app's two notification channels, once per process. createBuilder,
 * called directly or through showCachingNotification, must run before showProgress or
 * setAutoCancelAndOngoing, because both use the builder it creates. showProgress attaches
 * broadcast intents to NotificationReceiver for dismiss and tap, fills in the progress bar and
 * text, then builds and posts; cancelNotification removes the notification by the same id.
 */
package ads.layout;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.teltenix.notification.NotificationReceiver;

import app.resource.ResourceIds;
import app.util6.PendingIntents;

@SuppressLint("NewApi")
public class NotificationHelper {
    public Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public Notification notification;
    public int notificationId;
    /**
     * Shared by both broadcast PendingIntents; this class never assigns it, so it stays 0 unless
     * it is set from outside.
     */
    public int requestCode;

    public static final String CHANNEL_TOOLS_ID = "1";

    public static final String CHANNEL_MESSAGE_ID = "2";
    public static final String NOTIFICATION_TYPE_KEY = "notification_type";
    public static final int NOTIFICATION_LIMIT = 5;
    /**
     * Static, so channel creation happens at most once per process no matter how many helpers are
     * built.
     */
    public static boolean channelsCreated = false;

    public NotificationHelper(final Context context, int notificationId) {
        createChannels(context);
        this.context = context;
        this.notificationId = notificationId;
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void createChannels(Context paramContext) {
        // Below Android O nothing is done. The flag becomes true only after both channels are
        // registered.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && (!channelsCreated)) {
            NotificationManager notificationManager = (NotificationManager) paramContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel1 = new NotificationChannel(CHANNEL_TOOLS_ID,
                    "通知栏工具", NotificationManager.IMPORTANCE_LOW);
            NotificationChannel channel2 = new NotificationChannel(CHANNEL_MESSAGE_ID,
                    "消息通知", NotificationManager.IMPORTANCE_DEFAULT);

            // Only the first, low-importance channel gets red lights and a launcher badge; the
            // second keeps system defaults.
            channel1.enableLights(true);
            channel1.setLightColor(Color.RED);
            channel1.setShowBadge(true);
            notificationManager.createNotificationChannel(channel1);

            notificationManager.createNotificationChannel(channel2);
            channelsCreated = true;
        }

    }

    public void cancelNotification() {
        try {
            notificationManager.cancel(notificationId);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void showProgress(String id, String url,
                             @Nullable String title, @Nullable String content,
                            int progress) {

        // Fires when the user dismisses the notification and carries the URL, the id and this
        // helper's notificationId.
        Intent deleteIntent = new Intent(context, NotificationReceiver.class);
        deleteIntent.setAction("mgmi_notification.apk.download.delete");
        // notificationType takes one value when progress is exactly 100 and another for any other
        // progress; the tap intent below repeats the same choice.
        if (progress == 100) {
            deleteIntent.putExtra("notificationType", 47362);
        } else {
            deleteIntent.putExtra("notificationType", 47361);
        }
        deleteIntent.putExtra("notificationURL", url);
        deleteIntent.putExtra("notificationUUID", id);
        deleteIntent.putExtra("fznotificationID", notificationId);
        PendingIntent deletePendingIntent = PendingIntents.getBroadcastPendingIntent(
                context, requestCode, deleteIntent);
        builder.setDeleteIntent(deletePendingIntent);

        Intent fgdeleteIntent = new Intent(context, NotificationReceiver.class);
        // Its action differs from the delete intent's, so the two PendingIntents stay distinct
        // even though they share requestCode.
        fgdeleteIntent.setAction("mgmi_notification.apk.download.click");
        if (progress == 100) {
            fgdeleteIntent.putExtra("notificationType", 47362);
        } else {
            fgdeleteIntent.putExtra("notificationType", 47361);
        }
        fgdeleteIntent.putExtra("notificationURL", url);
        fgdeleteIntent.putExtra("notificationUUID", id);
        fgdeleteIntent.putExtra("fznotificationID", notificationId);
        PendingIntent fgdeletePendingIntent = PendingIntents.getBroadcastPendingIntent(
                context, requestCode, fgdeleteIntent);
        builder.setContentIntent(fgdeletePendingIntent);
        if (TextUtils.isEmpty(title)) {
            title = context.getString(ResourceIds.string.mgmi_apk_download_finish_title);
        }

        if (TextUtils.isEmpty(content)) {
            // E.g. progress 42 with no content gives the downloading string followed by "·42%".
            content = context.getString(ResourceIds.string.mgmi_str_downloading) + "\u00b7" + progress + "%";
        }

        // A maximum of 100 with indeterminate set to false gives a determinate bar, so progress is
        // read as a percentage.
        builder.setProgress(100, progress, false)
                .setContentTitle(title)
                .setContentText(content);

        notification = builder.build();
        postNotification();
    }

    /**
     * These only change the builder, so they take effect at the next build, such as the one in
     * showProgress.
     */
    public void setAutoCancelAndOngoing(boolean autoCancel, boolean ongoing) {
        builder.setAutoCancel(autoCancel);
        builder.setOngoing(ongoing);
    }

    public void showCachingNotification() {
        createBuilder(context.getString(ResourceIds.string.mgmi_download_is_caching),"", CHANNEL_TOOLS_ID);
        // The assignment replaces every flag the builder set with the ongoing flag alone. Nothing
        // is posted here, so postNotification must follow.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
    }



    public final void createBuilder(String title, String content,String channelId) {
        // Each call replaces the builder and drops auto-cancel, ongoing or progress settings from
        // earlier calls.
        builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        // Icon failures are swallowed, so a missing drawable still leaves a builder that can
        // build.
        try {
            builder.setSmallIcon(ResourceIds.drawable.mgmi_icon_notification_icon);
        }
        catch (Throwable e){}
        try {
            Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), ResourceIds.drawable.mgmi_icon_notification_icon);
            builder.setLargeIcon(largeIcon);
        }
        catch (Throwable e){}
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }

        // Built right away, so notification is non-null if postNotification runs before
        // showProgress.
        notification = builder.build();
    }

    public void postNotification() {
        // Any exception from the manager is printed and ignored, so callers get no failure signal.
        try {
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
