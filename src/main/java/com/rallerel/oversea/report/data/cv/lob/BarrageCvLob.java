/*
 * Reports a barrage event: baid is always put, even when null, while batype is added only when
 * non-empty.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class BarrageCvLob extends BaseCvLob {

    public String baid;
    public String batype;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("baid", baid);
        if (!TextUtils.isEmpty(batype)){
            lobMap.put("batype", batype);
        }
    }
}
