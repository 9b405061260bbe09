/*
 * Lob variant appending skw and sobody after the common keys; unset fields go in as null values.
 */
package com.rallerel.oversea.report.data.pv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class SearchPvLob extends BasePvLob {
    private static final long serialVersionUID = -3064037755935817352L;
    public String skw;
    public String sobody;

    public SearchPvLob() {
    }

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        map.put("skw", skw);
        map.put("sobody", sobody);
    }
}
