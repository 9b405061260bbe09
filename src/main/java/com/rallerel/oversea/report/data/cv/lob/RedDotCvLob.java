/*
 * Reports the position code of a red dot as pos; an unset pos is sent as 0.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 我的页底部tab红点
 */
public class RedDotCvLob extends BaseCvLob {
    private static final long serialVersionUID = -8706662199846136543L;

    /**
     * 红点位置编码
     */
    public int pos;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("pos", String.valueOf(pos));
    }
}
