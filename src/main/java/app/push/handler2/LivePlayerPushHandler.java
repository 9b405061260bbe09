/*
 * Sends a push message that names a room to the live player page, passing the room, camera and
 * activity ids in a scheme URL. Without a roomId it defers to HomePushHandler.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import app.util7.StringUtils2;
import scheme.dispatch.SchemeOpener;

/**
 * 直播页通知处理器，通知类型
 */
public class LivePlayerPushHandler implements PushHandler {

    public static final String LIVE_PLAYER_PATH = "livePlayer";
    public static final String ROOM_ID_KEY = "roomId";
    public static final String CAMERA_ID_KEY = "cameraId";
    public static final String ACTIVITY_ID_KEY = "activityId";
    public static final String TYPE_KEY = "type";

    @Override
    public void handle(Context context, PushMes pushMes) {
        if (pushMes == null || TextUtils.isEmpty(pushMes.getRoomId())) {
            new HomePushHandler().handle(context, pushMes);
        } else {
            // Only roomId is checked before this point, so cameraId and activityId can be blank,
            // and type is fixed at 2. For example, roomId "9", cameraId "1" and activityId "5"
            // give SCHEME + "livePlayer?roomId=9&cameraId=1&activityId=5&type=2".
            String scheme = SCHEME + LIVE_PLAYER_PATH + "?"
                    + ROOM_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getRoomId()) + "&"
                    + CAMERA_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getCameraId()) + "&"
                    + ACTIVITY_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getActivityId()) + "&"
                    + TYPE_KEY + "=2";

            SchemeOpener.openUrlDeprecated(context, scheme);
        }
    }
}
