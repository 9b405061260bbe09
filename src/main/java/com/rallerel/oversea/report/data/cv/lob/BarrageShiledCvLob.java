/*
 * Reports a barrage-shield event with vid always put, null included, and baid added only when
 * TextUtils finds it non-empty.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class BarrageShiledCvLob extends BaseCvLob {
    public String vid;
    public String baid;
    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("vid", vid);
        if (!TextUtils.isEmpty(baid)) {
            lobMap.put("baid", baid);
        }
    }
}
