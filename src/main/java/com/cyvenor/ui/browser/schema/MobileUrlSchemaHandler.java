/*
 * Recognises links that contain the mobile site host and opens the video player page for them.
 * handle splits the path after the host on slashes. An s link takes a video id from the second
 * segment, and a b link takes a clip id from the second segment and a video id from the third. The
 * query on the last id segment supplies start_time in seconds, passed as milliseconds in
 * play_millis. canHandle runs the same code with no context, so checking a matching link also
 * navigates.
 */
package com.cyvenor.ui.browser.schema;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ParseUtils;
import route.Router.RouterBuilder;
import com.rallerel.imgo.AppContext;

import java.util.Map;

//处理包含手机站域名的schema
public final class MobileUrlSchemaHandler extends AbstractSchemaHandler {
    @Override
    public boolean canHandle(@Nullable String schema) {
        return handle(null, schema);
    }

    @Override
    public boolean handle(@Nullable Context context, @Nullable String schema) {
        // A null context falls back to the application context.
        Context completeContext = context == null ? AppContext.getContext() : context;
        if (TextUtils.isEmpty(schema)) {
            return false;
        }

        if (schema.contains("mobile.video.example/")) {
            int index = schema.indexOf("mobile.video.example/");
            if (index < 0) {
                return false;
            }
            int start = index + "mobile.video.example/".length();
            // A link that ends right after the host has no path and is not handled.
            if (start >= schema.length()) {
                return false;
            }
            String path = schema.substring(start);
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            // For s/10035000.html?start_time=90 the segments are s and
            // 10035000.html?start_time=90, so the video id after stripQuery is 10035000.html.
            String[] segmentsArr = path.split("/");
            if (null == segmentsArr || segmentsArr.length <= 0) {
                return false;
            }
            //处理域名后的路径，比如s/10035000.html?start_time=2334556 和b/345200/123123.html之类开头的路径
            String type = stripQuery(segmentsArr[0]);
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            if (TextUtils.equals("s", type)) {
                // An s link needs at least one segment after the type to supply the video id.
                if (segmentsArr.length < 2) {
                    return false;
                }
                Map<String, String> queryMap = parseQueryParams(segmentsArr[1]);
                String videoId = cleanId(stripQuery(segmentsArr[1]));//10035000
                if (TextUtils.isEmpty(videoId)) {
                    return false;//至少值需要拿到videoId
                }

                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .withString("videoid", videoId)
                        .withString("plid", "")
                        .withString("clipid", "")
                        .withLong("comment_id", -1L)
                        .withInt("play_millis", getStartMillis(queryMap))
                        .build().navigateFrom(completeContext);//跳转到播放
                return true;
            } else if (TextUtils.equals("b", type)) {
                // A b link needs the type, a clip segment and a video segment, and its query is
                // read from the third segment.
                if (segmentsArr.length < 3) {
                    return false;
                }
                Map<String, String> queryMap = parseQueryParams(segmentsArr[2]);
                String clipId = cleanId(stripQuery(segmentsArr[1]));//345200
                String videoId = cleanId(stripQuery(segmentsArr[2]));//123123
                // Goes on when either id is present; the missing one is passed to the router as
                // null.
                if (TextUtils.isEmpty(clipId) && TextUtils.isEmpty(videoId)) {
                    return false;
                }
                new RouterBuilder()
                        .withPath("/mgtv/VodPlayerPageActivity")
                        .withString("videoid", videoId)
                        .withString("plid", "")
                        .withString("clipid", clipId)
                        .withLong("comment_id", -1L)
                        .withInt("play_millis", getStartMillis(queryMap))
                        .build().navigateFrom(completeContext);//跳转到播放
                return true;
            }
        }
        return false;
    }

    @Nullable
    private String cleanId(@Nullable String rawId) {
        // 0 counts as no id, the same as an empty string.
        if (TextUtils.isEmpty(rawId) || TextUtils.equals("0", rawId)) {
            return null;
        }
        return rawId;
    }

    /**
     * With no query map, playback starts at 0.
     */
    private int getStartMillis(@Nullable Map<String, String> queryMap) {
        if (null == queryMap) {
            return 0;
        }
        String startSecStr = queryMap.get("start_time");
        // Seconds become milliseconds: start_time=90 gives 90000.
        int startMill = ParseUtils.parseInt(startSecStr) * 1000;
        return startMill;
    }
}
