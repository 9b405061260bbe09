/*
 * Reports a multi-angle video event: vid and rvid as given, and the int type as a string, so an
 * unset type is sent as 0.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class FreeAngleLob extends BaseCvLob {

    private static final long serialVersionUID = -4688571122989738030L;

//    当前角度视频id
    public String vid;
//    多角度合集视频id
    public String rvid;
//    视频来源
    public int type;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        lobMap.put("rvid", rvid);
        lobMap.put("type", String.valueOf(type));

    }
}
