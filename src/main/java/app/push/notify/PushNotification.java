/*
 * Builds and posts one local push notification per instance, keyed by the notification id and
 * content intent given at construction. buildNotification fills the builder and notification
 * fields, showNotification picks a plain or an image variant, and show posts whatever the
 * notification field holds under that same id, so later posts replace earlier ones in place. Image
 * variants post a text-only notification at once and re-post when an image is ready, either as a
 * big picture on some Oppo devices or through a cached file in custom RemoteViews.
 */
package app.push.notify;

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
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.imagelib.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.image.callback.BitmapCallback;
import app.push.R;
import app.util7.DeviceInfo;
import app.util7.HashUtils;
import app.paramcheck.FileIoUtils;
import app.util7.ScreenUtil;

@SuppressLint("NewApi")
public class PushNotification {
    public static final String TAG = "PushNotification";
    public static final String EXTRA_NOTIFICATION_TYPE = "notification_type";
    public static final int TYPE_DEFAULT = 1;

    /**
     * Static, so the channel setup in createNotificationChannels runs once per process rather than
     * once per instance.
     */
    public static boolean channelsCreated = false;
    public static final String CHANNEL_TOOL_ID = "1";
    public static final String CHANNEL_MSG_ID = "2";

    public Context context;
    public NotificationCompat.Builder builder;
    public NotificationManager notificationManager;

    public RemoteViews remoteViews = null;
    public Notification notification;

    public int lastProgress;
    public int notificationId;
    public PendingIntent contentIntent;

    public PushNotification(Context context, PendingIntent contentIntent, int notificationId) {
        // Channels are registered before anything is posted, because on API 26+ a notification on
        // an unregistered channel is not shown.
        createNotificationChannels(context);
        this.context = context;
        this.notificationId = notificationId;
        this.contentIntent = contentIntent;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void createNotificationChannels(Context context) {
        // Below API 26 there are no channels and nothing is done. Otherwise the tool channel ("1")
        // gets low importance with red lights and badges, and the message channel ("2") gets
        // default importance; the show methods here only use the message channel.
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O && !channelsCreated) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //工具
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_TOOL_ID,
                    context.getString(R.string.notification_name_tool),
                    NotificationManager.IMPORTANCE_LOW
            );
            NotificationChannel msgChannel = new NotificationChannel(
                    CHANNEL_MSG_ID,
                    context.getString(R.string.notification_name_msg),
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);

            if(nm!=null) {
                nm.createNotificationChannel(channel);
                nm.createNotificationChannel(msgChannel);
            }
            channelsCreated = true;
        }
    }

    public void cancel() {
        try {
            notificationManager.cancel(notificationId);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires buildNotification first, since builder is null until then; the change only affects
     * notifications built afterwards.
     */
    public void setAutoCancelAndOngoing(boolean autoCancel, boolean ongoing) {
        builder.setAutoCancel(autoCancel);
        builder.setOngoing(ongoing);
    }

    /**
     * Builds from scratch on every call, replacing both builder and notification. Flags and
     * contentIntent set on the previous Notification object are lost, which is why both show paths
     * set them right after calling this.
     */
    public final void buildNotification(String title, String content, String channelId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mgtv_logo_for_notification_push);
        builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.icon_notification_icon_push)
                .setLargeIcon(bitmap)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        notification = builder.build();
    }

    public void showSimpleNotification(String title, String content) {
        buildNotification(title, content, CHANNEL_MSG_ID);
        // Flags are assigned, not OR-ed in, so they replace whatever builder.build() set; the
        // content intent is attached to the built Notification rather than to the builder.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
                | Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = contentIntent;
        show();
    }

    public void show() {
        try {
            // Posting with an existing id updates that notification instead of adding a second
            // one; any failure is only printed.
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNotification(final String titleText, final String contentStr, final String imgUrl) {
        Log.i(TAG, "ShowPushNotification called -- titleText = " + titleText + "\n contentStr = " + contentStr);
        if (TextUtils.isEmpty(imgUrl)) {
            showSimpleNotification(titleText, contentStr);
        } else {
            showNotificationWithImage(titleText, contentStr, imgUrl);
        }
    }


    public final void showNotificationWithImage(final String title, final String content, final String imgUrl) {
        buildNotification(title, content, CHANNEL_MSG_ID);
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
                | Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = contentIntent;

        // On Oppo devices at API 24+, the text-only notification is posted by the show() at the
        // end of this method, and a matching loaded bitmap later re-posts a big-picture version
        // under the same id.
        if (isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ImageLoader.loadBitmap(context, imgUrl, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // big picture style only for images of 326 x 124 dp
                    if (ScreenUtil.pxToDp(getContext(PushNotification.this), height) == 124 && ScreenUtil.pxToDp(getContext(PushNotification.this), width) == 326) {
                            getBuilder(PushNotification.this).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                            notification = getBuilder(PushNotification.this).build();
                    } else {
                        // Any other size leaves the text-only notification already posted in
                        // place.
                        return;
                    }
                    show();
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // On other devices the custom layout starts with a bundled placeholder image, which
            // setRemoteImage swaps for the real one, re-posting later if a download is needed.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_with_img_push);
            remoteViews.setTextViewText(R.id.push_title, title);
            remoteViews.setImageViewResource(R.id.image, R.drawable.widght_default_push);
            //加载图片
            setRemoteImage(R.id.image, remoteViews, imgUrl);
            remoteViews.setTextViewText(R.id.push_content, content);
            notification.contentView = remoteViews;
        }

        show();
    }

    public final void setRemoteImage(final int imageViewId, final RemoteViews views, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Cache entries are keyed by the MD5 hex of the URL, so the same image URL maps to the
        // same file across notifications.
        final File cacheFile = new File(context.getApplicationContext().getCacheDir() + "/" + HashUtils.md5Hex(url) + ".jpg");
        // A zero-length file counts as missing, so the empty placeholder created below triggers a
        // fresh download.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            // The system UI process draws RemoteViews, so it is granted read access to a
            // FileProvider URI (authority is the package name plus ".fileprovider") rather than
            // handed a file path.
            Uri pictureUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cacheFile);
            context.grantUriPermission("com.android.systemui", pictureUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            views.setImageViewUri(imageViewId, pictureUri);
        } else {
            try {
                // The empty file is created before the download.
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The image is requested at a square one eighth of the screen width; for example, a
            // 1080 px wide screen requests 135 by 135.
            int newSize = ScreenUtil.getScreenWidth(context) / 8;
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .override(newSize, newSize)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(cacheFile);
                                // The JPEG is written at quality 100 into the cache file, so the
                                // next notification with this URL skips the download.
                                resource.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fos);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                FileIoUtils.closeQuietly(fos);
                            }

                            Uri pictureUri = null;
                            try {
                                pictureUri = FileProvider.getUriForFile(getContext(PushNotification.this), getContext(PushNotification.this).getPackageName() + ".fileprovider", cacheFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only a resolved URI updates the image and re-posts under the same
                            // id; if FileProvider fails, the placeholder stays.
                            if (pictureUri != null) {
                                getContext(PushNotification.this).grantUriPermission("com.android.systemui", pictureUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                views.setImageViewUri(imageViewId, pictureUri);
                                show();
                            }
                        }
                    });
        }
    }

    /**
     * 通过比例和文件大小还有Progress来计算出进度值
     */
    public static int calculateProgress(long length, long progress) {
        // A zero length returns 0 instead of dividing by zero; for example, length 200 and
        // progress 50 give 5000 / 200 = 25. The multiplication is done in long before the cast to
        // int.
        if (length == 0) {
            return 0;
        }
        return (int) ((progress * 100) / length);
    }

    public static boolean isOppoDevice(){
        String manufacturer = DeviceInfo.getManufacturer();
        if (!TextUtils.isEmpty(manufacturer)){
            // Case and surrounding spaces are ignored, so " OPPO " matches; a null or empty
            // manufacturer gives false.
            return manufacturer.toLowerCase().trim().equals("oppo");
        }
        return false;
    }

    /**
     * These static accessors reach the instance's fields from the anonymous callbacks above.
     */
    public static Context getContext(PushNotification mNotification) {
        return mNotification.context;
    }

    public static NotificationCompat.Builder getBuilder(PushNotification mNotification) {
        return mNotification.builder;
    }

    /**
     * Assigns the notification field and returns the value just stored.
     */
    public static Notification setNotification(PushNotification mNotification, Notification notification) {
        mNotification.notification = notification;
        return mNotification.notification;
    }
}
