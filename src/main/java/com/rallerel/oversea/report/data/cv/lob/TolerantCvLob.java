/*
 * Reports the stutter-free playback switch as jv, 0 off and 1 on per its comment; the string is
 * put unchecked, so null stays null.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 无卡顿播放开关事件 lob 事件
 */
public class TolerantCvLob extends BaseCvLob {

    private static final long serialVersionUID = 2155998319157154186L;
    /**
     * 未开启：jv:0
     * 开启：jv:1
     */
    public String jv;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("jv",jv);
    }
}
