/*
 * Opens the video player page for a push message that carries a videoId, adding the clip and
 * playlist ids as query parameters. A message without a videoId goes to HomePushHandler.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import app.util7.StringUtils2;
import scheme.dispatch.SchemeOpener;

/**
 * 播放页通知处理器，通知类型
 */
public class PlayerPushHandler implements PushHandler {

    public static final String PLAYER_PATH = "player";
    public static final String VIDEO_ID_KEY = "videoId";
    public static final String CLIP_ID_KEY = "clipId";
    public static final String PL_ID_KEY = "plId";

    @Override
    public void handle(Context context, PushMes pushMes) {
        if (pushMes == null || TextUtils.isEmpty(pushMes.getVideoId())) {
            new HomePushHandler().handle(context, pushMes);
        } else {
            // Only videoId is required, and clipId and plId are appended even when blank. For
            // example, videoId "7", clipId "3" and plId "4" give SCHEME +
            // "player?videoId=7&clipId=3&plId=4".
            String scheme = SCHEME + PLAYER_PATH + "?"
                    + VIDEO_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getVideoId()) + "&"
                    + CLIP_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getClipId()) + "&"
                    + PL_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getPlId());

            SchemeOpener.openUrlDeprecated(context, scheme);
        }
    }
}
