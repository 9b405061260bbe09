/*
 * Reports a right-side float event as three int keys, aid, position and atype, each converted with
 * String.valueOf and always present.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 右侧浮标 CvLob
 */
public class NoticeLayerCvLob extends BaseCvLob {
    private static final long serialVersionUID = -5759136548800098016L;

    /**
     * 右侧浮标id
     */
    public int aid;

    /**
     * 右侧浮标位置
     */
    public int position;

    /**
     * 类型 1审核 2回复 3视频
     */
    public int atype;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("aid", String.valueOf(aid));
        lobMap.put("position", String.valueOf(position));
        // An unset atype reports 0, which is none of the documented types 1, 2 or 3.
        lobMap.put("atype", String.valueOf(atype));
    }
}
