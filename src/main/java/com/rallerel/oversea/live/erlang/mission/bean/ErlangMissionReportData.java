/*
 * JSON-mapped report of a task action for one live and camera, with a validity check and a key for
 * telling reports apart.
 */
package com.rallerel.oversea.live.erlang.mission.bean;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

public class ErlangMissionReportData implements JsonInterface {
    public static final String TYPE_TASK_LIKE = "1";                    // 点赞
    public static final String TYPE_TASK_SHARE = "2";                   // 分享
    public static final String TYPE_TASK_GIFT = "3";                    // 送礼

    public String liveId;
    public String cameraId;
    public String taskId;
    public String type;

    /**
     * Only liveId and cameraId are required; taskId and type may be empty.
     */
    public boolean badData() {
        return TextUtils.isEmpty(liveId) || TextUtils.isEmpty(cameraId);
    }

    /**
     * Joins the fields with no separator and leaves out taskId, so liveId "L1", cameraId "C2" and
     * type "1" give "L1C21". A null field appears as the text "null".
     */
    public String uniqueId() {
        return liveId + cameraId + type;
    }

    public ErlangMissionReportData() {
    }
    public ErlangMissionReportData(String liveId, String cameraId, String taskId, String type) {
        this.liveId = liveId;
        this.cameraId = cameraId;
        this.taskId = taskId;
        this.type = type;
    }
}
