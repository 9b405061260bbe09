/*
 * Adds fcv to a PV parameter map only when it is neither null nor empty; otherwise the map is left
 * as it was.
 */
package com.rallerel.oversea.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.pv.lob.BasePvLob;

import java.util.Map;

public class LoginBasePvLob extends BasePvLob {

    public String fcv;

    @Override
    public void appendLobParams(@NonNull Map<String, String> paramMap) {
        if (!TextUtils.isEmpty(fcv)) {
            paramMap.put("fcv", fcv);
        }
    }
}
