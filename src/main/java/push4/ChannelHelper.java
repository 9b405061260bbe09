/*
 * Sets up the app's notification channels once per process and holds shared push constants. On API
 * 26 and above, createNotificationChannels registers a tools channel with id "1" at low importance
 * and a message channel with id "2" at default importance. Only the tools channel gets lights, a
 * red light colour and a badge. The static channelsCreated flag makes later calls return early,
 * and below API 26 the method does nothing and the flag stays false.
 */
package push4;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import app.util7.DeviceInfo;

public class ChannelHelper {

    public static final String HEARTBEAT_SERVICE = "getui_hb_service";      // 心跳任务提示
    public static final String HEARTBEAT_SERVICE_DESC = "Getui HeartBeat Background Service";

    /**
     * 1 工具 channel
     */
    public static final String CHANNEL_ID_TOOLS = "1";

    /**
     * 2 消息 channel
     */
    public static final String CHANNEL_ID_MESSAGE = "2";

    /**
     * Set only after both channels are registered, and never reset.
     */
    public static boolean channelsCreated;

    /**
     * 创建通知channel，创建过后不再重复创建
     * @param context
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelsCreated) return;

            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel mChannel1 = new NotificationChannel(CHANNEL_ID_TOOLS, "通知栏工具", NotificationManager.IMPORTANCE_LOW);
            NotificationChannel mChannel2 = new NotificationChannel(CHANNEL_ID_MESSAGE, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);

            mChannel1.enableLights(true);       //设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel1.setLightColor(Color.RED);  //设置通知灯的颜色
            mChannel1.setShowBadge(true);        //通知的时候显示数

            mManager.createNotificationChannel(mChannel1);    //绑定通道设置
            mManager.createNotificationChannel(mChannel2);

            channelsCreated = true;
        }

    }

    /**
     * Mutable holder for two int values with no behaviour.
     */
    public static class Point2 {
        public int first;
        public int second;
    }

    public static final String TITLE_KEY = "mgtv_title";
    public static final String CONTENT_KEY = "mgtv_content";

    /**
     * Trims and lower-cases the brand and compares it with a fixed string; null or empty gives
     * false.
     */
    public static boolean isOppoDevice() {
        String brand = DeviceInfo.getBrand();
        if (!TextUtils.isEmpty(brand)) {
            return brand.toLowerCase().trim().equals("oppo");
        }
        return false;
    }
}
