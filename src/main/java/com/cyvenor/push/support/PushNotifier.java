/*
 * Builds and posts one system notification for a push message under a caller-chosen id, with or
 * without a remote image. The constructor registers the two notification channels once per
 * process. showNotification then picks the text or image path, and each path builds a fresh
 * Notification, sets its flags and click intent, and posts it. The image paths may post again
 * later from an asynchronous load callback, which replaces the earlier notification under the same
 * id. setNotificationFlags only touches the builder, so a show call must have built it first.
 */
package com.cyvenor.push.support;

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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.rallerel.imgo.util.Md5Utils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.AdPreLoadUrlClosure;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageBitmapCallback;
import com.cyvenor.push.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 推送通知栏处理类
 */
@SuppressLint("NewApi")
public class PushNotifier {
    private static final String TAG = "PushNotification";

    public static final String NOTIFICATION_TYPE_KEY = "notification_type";

    private Context context;

    /**
     * The builder is kept after building so the OPPO image callback can add a picture style and
     * build again.
     */
    private NotificationCompat.Builder builder;
    public int notifyId;
    public int pushType;
    /**
     * This is what postNotification sends. Each build replaces it, and the image callbacks post
     * whatever it holds at that moment.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews remoteViews = null;
    private PendingIntent contentIntent;

    /**
     * The tool channel is created with low importance and the message channel with default
     * importance. Every show path in this class posts to the message channel.
     */
    public static final String CHANNEL_TOOL_ID = "1"; //工具类通知渠道
    public static final String CHANNEL_MSG_ID = "2";  //普通消息通知渠道
    public static final int TYPE_DEFAULT = 1;

    /**
     * This flag is static, so the channels are registered at most once per process, however many
     * notifiers are created.
     */
    private static boolean channelCreated; //标记通道是否创建

    /**
     * 消息通知处理
     *
     * @param context
     * @param contentIntent
     * @param notifyId
     */
    public PushNotifier(Context context, PendingIntent contentIntent, int notifyId) {
        // 创建通知渠道
        createChannels(context);
        this.context = context;
        this.notifyId = notifyId;
        this.contentIntent = contentIntent;
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void buildNotification(String title, String msg, String channelId) {
        Bitmap materIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_mgtv_logo_for_notification_push);
        builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(R.drawable.icon_notification_icon_push)
                .setLargeIcon(materIcon)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());
        // Channel ids exist only from Android O onward; earlier versions ignore them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        // Each call replaces both builder and notification, so flags set on an earlier
        // notification do not carry over.
        notification = builder.build();
    }

    /**
     * 展示推送通知
     *
     * @param title
     * @param contentStr
     * @param pushImgUrl
     */
    public void showNotification(String title, String contentStr, String pushImgUrl) {
        Log.i(TAG, "ShowPushNotification called -- titleText = " + title + "\n contentStr = "
                + contentStr);
        // A null or empty image URL chooses the plain text path.
        if (TextUtils.isEmpty(pushImgUrl)) {
            showTextNotification(title, contentStr);
        } else {
            showImageNotification(title, contentStr, pushImgUrl);
        }
    }

    /**
     * 图片推送
     *
     * @param title
     * @param contentStr
     * @param pushImgUrl
     */
    private void showImageNotification(String title, String contentStr, String pushImgUrl) {

        buildNotification(title, contentStr, CHANNEL_MSG_ID);
        // 通知只提醒一次
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        // 通知在点击后自动清除
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 将点击通知栏发生的intent附加到通知里面
        notification.contentIntent = contentIntent;

        // On OPPO devices running Android N or later, the picture goes into the standard
        // big-picture style. Everywhere else, a custom layout with an image view is used.
        if (isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The load is asynchronous, so the text-only version is posted first at the end of
            // this method. It is replaced under the same id if a matching bitmap arrives.
            ImageLoader.loadBitmap(context, (Object) pushImgUrl, new ImageBitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    int mWidth = bitmap.getWidth();
                    int mHeight = bitmap.getHeight();

                    // Only a bitmap that converts to exactly 326 by 124 dp is shown. A bitmap of
                    // any other size leaves the first posted notification in place.
                    if (ScreenUtil.pxToDp(context, mHeight) == 124 &&
                            ScreenUtil.pxToDp(context, mWidth) == 326) {//图片大小满足尺寸要求(326dp * 124dp)

                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                        notification = builder.build();
                        postNotification();
                    }
                }

                // A failed load keeps the text-only version that was already posted.
                @Override
                public void onError() {

                }
            });

        } else {
            // The custom layout starts with a bundled placeholder image, which
            // loadNotificationImage later swaps for the cached or downloaded picture.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_with_img_push);
            //标题文字
            remoteViews.setTextViewText(R.id.push_title, title);
            //图片
            remoteViews.setImageViewResource(R.id.image, R.drawable.widght_default_push);
            // If the image is already cached, it is set here before the post below. Otherwise the
            // download callback sets it and posts again.
            loadNotificationImage(R.id.image, remoteViews, pushImgUrl);
            //正文文字
            remoteViews.setTextViewText(R.id.push_content, contentStr);
            //将自定义的通知栏添加到通知对象
            notification.contentView = remoteViews;
        }
        postNotification();
    }

    /**
     * 文本推送
     *
     * @param title
     * @param contentStr
     */
    public void showTextNotification(String title, String contentStr) {

        buildNotification(title, contentStr, CHANNEL_MSG_ID);

        // 通知只提醒一次
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        // 通知在点击后自动清除
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // 将点击通知栏发生的intent附加到通知里面
        notification.contentIntent = contentIntent;
        postNotification();

    }

    /**
     * 加载Notification通知栏图片
     */
    private void loadNotificationImage(int id, RemoteViews views, String url) {
        // This is a guard for direct callers; showNotification only comes here with a non-empty
        // URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The cache file name is the lowercase MD5 of the URL, so the same URL always maps to the
        // same file.
        File f = new File(context.getApplicationContext().getCacheDir() + "/" + Md5Utils.md5Lower(url) + ".jpg");
        // A zero-length file counts as missing. An earlier attempt that created the file but never
        // wrote to it is therefore downloaded again.
        if (f.exists() && f.length() > 0) {
            // The authority is the package name plus ".fileprovider", and it must match a
            // FileProvider declared in the manifest.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
            // The system UI process draws the RemoteViews, so it is granted read access to the
            // content URI.
            context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            views.setImageViewUri(id, uri);
        } else {
            try {
                // From here the file exists, but later calls take the branch above only once the
                // download below has written data to it.
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Requests a square bitmap one eighth of the screen width. For example, a 1080 px wide
            // screen gives 135 by 135.
            int mAppWidth = ScreenUtil.getScreenWidth(context) / 8;

            // Glide is bound to the application context, so the load is not tied to an activity
            // lifecycle.
            Glide
                    .with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .override(mAppWidth, mAppWidth)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition glideAnimation) {
                            saveBitmap((Bitmap) resource, glideAnimation);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        public void saveBitmap(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
                            FileOutputStream out = null;
                            try {
                                // Writes a quality-100 JPEG over the empty file created above.
                                out = new FileOutputStream(f);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                // The stream is closed before the URI is built, so the file holds
                                // all its bytes when the system UI reads it.
                                AdPreLoadUrlClosure.close(out);
                            }

                            Uri uri = null;
                            try {
                                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (uri != null) {
                                context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                views.setImageViewUri(id, uri);
                                // Posts again so the shown notification picks up the new image URI
                                // under the same id.
                                postNotification();
                            }
                        }
                    });
        }
    }

    /**
     * 设置通知栏的属性
     *
     * @param cancelOnClick
     * @param isOngoing
     */
    public void setNotificationFlags(boolean cancelOnClick, boolean isOngoing) {

        // Changes only the builder. A notification that was already built stays the same until
        // something builds it again.
        builder.setAutoCancel(cancelOnClick);
        builder.setOngoing(isOngoing);
    }

    /**
     * 获取百分比数
     *
     * @param total
     * @param part
     * @return
     */
    public static int percent(long total, long part) {
        // A zero total returns 0 instead of dividing by zero. Multiplying before dividing keeps
        // integer division from truncating to 0: total 200 and part 50 give 50 * 100 / 200 = 25.
        if (total == 0) {
            return 0;
        } else {
            return (int) (part * 100 / total);
        }
    }

    public void postNotification() {
        try {
            // Posting under the same notifyId replaces whatever this id already shows. Any
            // exception from the manager is logged and swallowed.
            notificationManager.notify(notifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelNotification() {
        try {
            // Only SecurityException is caught here, while postNotification catches any Exception.
            notificationManager.cancel(notifyId);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelCreated) { // 创建通知渠道
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel toolChannel = new NotificationChannel(CHANNEL_TOOL_ID,
                    context.getString(R.string.notification_name_tool), NotificationManager.IMPORTANCE_LOW);
            NotificationChannel msgChannel = new NotificationChannel(CHANNEL_MSG_ID,
                    context.getString(R.string.notification_name_msg), NotificationManager.IMPORTANCE_DEFAULT);

            // Lights, a red light color and the badge are set only on the tool channel; the
            // message channel keeps the system defaults.
            toolChannel.enableLights(true);
            toolChannel.setLightColor(Color.RED);
            toolChannel.setShowBadge(true);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(toolChannel);
                notificationManager.createNotificationChannel(msgChannel);
            }
            channelCreated = true;
        }
    }

    private static boolean isOppoDevice() {
        String brand = DeviceInfo.getBrand();
        boolean flag = false;
        if (!TextUtils.isEmpty(brand)) {
            // The brand must equal "oppo" exactly after lowercasing and trimming, so "OPPO "
            // matches but a longer brand string that contains it does not.
            flag = brand.toLowerCase().trim().equals("oppo");
        }
        return flag;
    }

}
