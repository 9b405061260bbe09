/*
 * Copies a live camera's activity, camera and tab ids into a cv report parameter map. Each id that
 * is null or empty is skipped, so it leaves no key behind.
 */
package com.rallerel.oversea.play.report.cv;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.Map;

public class LiveCameraCvLob extends BaseCvLob{

    public String activityid;   // 活动id
    public String cameraid;     // 摄像机id;
    public String tabid;        // 频道tab id;
    @Override
    public void appendLobParams(@NonNull Map<String, String> params) {
        // 活动id;
        if (!TextUtils.isEmpty(activityid)) {
            // The activity id is written under the key "activeid", not under the field's name.
            params.put("activeid", activityid);
        }
        // 摄像机id;
        if (!TextUtils.isEmpty(cameraid)) {
            // The camera id goes out under the key "liveid".
            params.put("liveid", cameraid);
        }

        //tab
        if(!TextUtils.isEmpty(tabid)){
            params.put("tabid", tabid);
        }
    }
}
