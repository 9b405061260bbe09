/*
 * Reports a live sign-up event with activityid and status as strings, both always put; status is
 * documented as 1 signed up or 0 not, and the code passes it unchecked.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class LiveOrderCvLob extends BaseCvLob{

    private static final long serialVersionUID = 3192312340066871841L;

    /**
     * 报名活动id
     */
    public String activityid;

    /**
     * 报名状态 1:已报名 0:未报名
     */
    public String status;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("activityid",activityid);
        lobMap.put("status",status);
    }
}
