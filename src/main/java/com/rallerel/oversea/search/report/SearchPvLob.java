/*
 * Copies three search fields into a page-view report's parameter map, under keys equal to their
 * field names, passing each value as it stands with no null check.
 */
package com.rallerel.oversea.search.report;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import java.util.Map;

public class SearchPvLob extends BasePvLob {

    private static final long serialVersionUID = -3064037755935817352L;

    public String skw; // 搜索关键字
    public String sobody;
    public String sores;

    @Override
    public void appendLobParams(@NonNull Map<String, String> params) {
        params.put("skw", skw);
        params.put("sobody", sobody);
        params.put("sores", sores);
    }

}
