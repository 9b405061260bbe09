/*
 * A page-view lob rather than a cv one, despite its package: it extends BasePvLob and reports vid
 * and cid, both put unconditionally.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import java.util.Map;

public class MeetPvLob extends BasePvLob {
    private static final long serialVersionUID = -8609201582766376276L;

    /**
     * 视频id
     */
    public String vid;

    /**
     * 栏目id
     */
    public String cid;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        lobMap.put("cid", cid);
    }
}
