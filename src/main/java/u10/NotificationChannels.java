/*
 * Registers the app's two notification channels once per process on Android O and later, and
 * offers a check on the device manufacturer. NotificationHelper calls createChannels from its
 * constructor, so the static channelsCreated flag keeps later helpers from registering again. The
 * channel IDs defined here are the values helpers pass to their builder.
 */
package u10;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;


import app.util7.DeviceInfo;

public class NotificationChannels {

    public static final String CHANNEL_ID_TOOLBAR = "1";
    public static final String CHANNEL_ID_MESSAGE = "2";
    /**
     * Process-wide guard, set only after both channels are registered. Below API 26 it stays
     * false.
     */
    public static boolean channelsCreated;
    public static final String HEARTBEAT_SERVICE_NAME = "getui_hb_service";
    public static final String HEARTBEAT_SERVICE_DESC = "Getui HeartBeat Background Service";

    public static void createChannels(Context context) {
        // Channels exist only from API 26, so on older devices the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelsCreated) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context
                    .NOTIFICATION_SERVICE);
            NotificationChannel toolbarChannel = new NotificationChannel(CHANNEL_ID_TOOLBAR,
                    "通知栏工具", NotificationManager.IMPORTANCE_LOW);
            NotificationChannel messageChannel = new NotificationChannel(CHANNEL_ID_MESSAGE,
                    "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            // Lights and badge are configured on the toolbar channel only; the message channel
            // keeps the system defaults.
            toolbarChannel.enableLights(true);
            toolbarChannel.setLightColor(Color.RED);
            toolbarChannel.setShowBadge(true);
            manager.createNotificationChannel(toolbarChannel);
            manager.createNotificationChannel(messageChannel);
            channelsCreated = true;
        }
    }

    /**
     * Returns false for a null or empty manufacturer. Otherwise the value is lower-cased and
     * trimmed before an exact compare, so case and surrounding spaces do not affect the match.
     */
    public static boolean isOppoDevice() {
        String phoneModel = DeviceInfo.getManufacturer();
        if (!TextUtils.isEmpty(phoneModel)) phoneModel = phoneModel.toLowerCase().trim();
        else return false;
        return phoneModel.equals("oppo");
    }
}
