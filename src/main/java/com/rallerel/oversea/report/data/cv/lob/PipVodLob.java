/*
 * Reports the video id of this event under vid; the key is always present, with a null value if
 * vid is unset.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class PipVodLob extends BaseCvLob{
    private static final long serialVersionUID = -4636263579213131339L;
    /**
     * 视频id
     */
    public String vid;
    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
    }
}
