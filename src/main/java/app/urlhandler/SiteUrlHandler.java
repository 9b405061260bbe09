/*
 * Recognizes site play links by a marker host prefix, extracts a video id and an optional
 * start_time, and opens the internal player scheme with them in a Bundle. Both handle and dispatch
 * go through dispatch, and a null Context falls back to the application context. Any URL it cannot
 * map returns false, so callers can try another handler.
 */
package app.urlhandler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Map;

import app.core.AppContext;
import app.util7.ParseUtils;
import scheme.dispatch.SchemeOpener;

/**
 * 解析站内的播放链接，路径形如 s/视频Id 或 b/合集Id/视频Id.html。
 */
public final class SiteUrlHandler extends AbstractUrlHandler {

    @Override
    public boolean dispatch(@Nullable Context context, @Nullable String originUrl) {
        if (context == null) {
            context = AppContext.getContext();
        }
        String joinFlag = "m.video.example/";
        if (TextUtils.isEmpty(originUrl)) {
            return false;
        }

        if (!originUrl.contains(joinFlag)) {
            return false;
        }

        // Only the first occurrence of the marker is used, and everything after it is split on
        // '/'.
        int start = originUrl.indexOf(joinFlag);
        if (start < 0) return false;

        start += joinFlag.length();
        if (start >= originUrl.length()) return false;

        String content = originUrl.substring(start);
        if (TextUtils.isEmpty(content)) return false;

        String[] fields = content.split("/");
        // Content made only of slashes splits into an empty array, so this guard can be reached.
        if (fields == null || fields.length <= 0) {
            return false;
        }
        String urlType = stripQuery(fields[0]);
        if (TextUtils.isEmpty(urlType)) {
            return false;
        }

        // For ".../s/123?start_time=30" the fields are [s, 123?start_time=30], giving VIDEO_ID 123
        // and START_POSITION 30000.
        if (TextUtils.equals("s", urlType)) {
            if (fields.length < 2) {
                return false;
            }
            Map<String, String> queryParams = parseQueryParams(fields[1]);
            String playId = stripQuery(fields[1]);
            playId = nonEmptyId(playId);

            if (TextUtils.isEmpty(playId)) {
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_ID", playId);
            bundle.putInt("START_POSITION", parseStartPosition(queryParams));
            SchemeOpener.openInternalUrlWithBundle(context, "omgotv://player?", bundle);
            return true;
        } else if (TextUtils.equals("b", urlType)) {
            // The b form needs a third segment, and the id sent to the player comes from it:
            // "b/77/456.html?start_time=5" gives VIDEO_ID 456 and START_POSITION 5000.
            if (fields.length < 3) {
                return false;
            }
            Map<String, String> queryParams = parseQueryParams(fields[2]);
            String playId = stripQuery(fields[1]);
            playId = nonEmptyId(playId);

            String episodeId = stripQuery(fields[2]);
            episodeId = nonEmptyId(episodeId);

            if (TextUtils.isEmpty(episodeId)) {
                return false;
            }
            // 合集Id不透传给播放器。
            if (episodeId.endsWith(".html")) {
                episodeId = episodeId.substring(0, episodeId.indexOf(".html"));
            }

            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_ID", episodeId);

            bundle.putInt("START_POSITION", parseStartPosition(queryParams));
            SchemeOpener.openInternalUrlWithBundle(context, "omgotv://player?", bundle);
            return true;
        }
        return false;
    }

    public final int parseStartPosition(@Nullable Map<String, String> queryParams) {
        if (queryParams == null) return 0;
        // start_time is multiplied by 1000, so 30 becomes 30000.
        return ParseUtils.parseInt(queryParams.get("start_time")) * 1000;
    }

    @Nullable
    public final String nonEmptyId(@Nullable String id) {
        // An id of "0" counts as missing, just like an empty one.
        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id)) return null;
        return id;
    }

    @Override
    public boolean handle(@Nullable String originUrl) {
        return dispatch(null, originUrl);
    }
}
