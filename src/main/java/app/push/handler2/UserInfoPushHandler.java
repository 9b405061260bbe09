/*
 * Opens a user page for a push message that names an artistId, also passing the playlist type and
 * tab to select. Without an artistId it falls back to HomePushHandler.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import app.util7.StringUtils2;
import scheme.dispatch.SchemeOpener;

/**
 * 用户主页通知处理器，通知类型
 */
public class UserInfoPushHandler implements PushHandler {

    public static final String USER_INFO_PATH = "userInfo";
    public static final String ARTIST_ID_KEY = "artistId";
    public static final String PLAY_LIST_TYPE_KEY = "playListType";
    public static final String TAB_KEY = "tab";

    @Override
    public void handle(Context context, PushMes pushMes) {
        if (pushMes == null || TextUtils.isEmpty(pushMes.getArtistId())) {
            new HomePushHandler().handle(context, pushMes);
        } else {
            // For example, artistId "5", playListType "1" and tab "2" give SCHEME +
            // "userInfo?artistId=5&playListType=1&tab=2". The last two are appended even when
            // blank.
            String scheme = SCHEME + USER_INFO_PATH + "?"
                    + ARTIST_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getArtistId()) + "&"
                    + PLAY_LIST_TYPE_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getPlayListType()) + "&"
                    + TAB_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getTab());

            SchemeOpener.openUrlDeprecated(context, scheme);
        }
    }
}
