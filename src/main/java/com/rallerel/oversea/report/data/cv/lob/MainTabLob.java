/*
 * Reports a main-tab event with up to four keys; each of aipos, type, aitxt and tabid is added
 * only when non-empty, so an untouched instance yields an empty map.
 */
package com.rallerel.oversea.report.data.cv.lob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class MainTabLob extends BaseCvLob {

    public String aipos;// 活动位
    public String type;  // 窗口类型
    public String aitxt;  // 活动文字
    public String tabid;  // tabid
    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        // Each check stands alone, so any subset of the four keys may appear.
        if (!TextUtils.isEmpty(aipos)) {
            lobMap.put("aipos", aipos);
        }
        if (!TextUtils.isEmpty(type)) {
            lobMap.put("type", type);
        }
        if (!TextUtils.isEmpty(aitxt)) {
            lobMap.put("aitxt", aitxt);
        }
        if (!TextUtils.isEmpty(tabid)) {
            lobMap.put("tabid", tabid);
        }
    }

}
