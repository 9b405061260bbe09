/*
 * Adds live-room fields to a report's parameter map. appendLobParams copies each of the five
 * string fields under its own field name, so a report carries only the fields that were set.
 */
package com.rallerel.oversea.live.erlang.report;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob;

import java.util.Map;

public class ErlangCvLob extends BaseCvLob {

    // 直播间上报增加参数
    public String liveid;
    public String activeid;
    public String screen;
    public String mode;
    public String isfold;

    @Override
    public void appendLobParams(@NonNull Map<String, String> paramMap) {
        // TextUtils.isEmpty treats null and "" alike, so an unset field adds no key rather than an
        // empty value.
        if (!TextUtils.isEmpty(liveid)){
            paramMap.put("liveid", liveid);
        }
        if (!TextUtils.isEmpty(activeid)){
            paramMap.put("activeid", activeid);
        }
        if (!TextUtils.isEmpty(screen)){
            paramMap.put("screen", screen);
        }
        if (!TextUtils.isEmpty(mode)){
            paramMap.put("mode", mode);
        }
        if (!TextUtils.isEmpty(isfold)){
            paramMap.put("isfold", isfold);
        }
    }
}
