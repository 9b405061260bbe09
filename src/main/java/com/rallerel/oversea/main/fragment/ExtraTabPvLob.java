/*
 * Adds its lob value to the page-view report parameters under the key lob, passing it as is even
 * when null.
 */
package com.rallerel.oversea.main.fragment;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import java.util.Map;

public class ExtraTabPvLob extends BasePvLob {
    public String lob;

    @Override
    public void appendLobParams(@NonNull Map<String, String> map) {
        map.put("lob", lob);
    }
}
