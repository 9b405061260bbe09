/*
 * Reports a single-point event: url and button are added only when non-empty, while prod_id is
 * always put, null included.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

// 单点埋点模块 key
public class FreeCvLob extends BaseCvLob {

    private static final long serialVersionUID = -5044859459386396876L;

    public String prod_id;

    public String url;
    //button/long_button/link info/image/title/cover_position/


    public String button;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        // An empty url is skipped the same as a null one, so the key is absent rather than blank.
        if (!TextUtils.isEmpty(url)) {
            lobMap.put("url", url);
        }
        if (!TextUtils.isEmpty(button)) {
            lobMap.put("button", button);
        }
        lobMap.put("prod_id", prod_id);
    }
}
