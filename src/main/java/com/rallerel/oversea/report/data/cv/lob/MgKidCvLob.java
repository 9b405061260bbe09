/*
 * Reports a click with three string keys, cpid, url and mtype, each put unconditionally so a
 * missing value appears as null; cpid has no session fallback.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 第三方外投广告点击以及会员专区html链接点击上报
 */
public class MgKidCvLob extends BaseCvLob {
    private static final long serialVersionUID = 8470676561747082344L;

    public String cpid;

    public String url;

    public String mtype;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("cpid", cpid);
        lobMap.put("url", url);
        lobMap.put("mtype", mtype);
    }
}
