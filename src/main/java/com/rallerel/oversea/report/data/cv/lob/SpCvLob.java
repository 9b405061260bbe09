/*
 * Reports isff, documented as 1 when the page was entered from the detail float window and 0
 * otherwise; the string is put unchecked, null included.
 */
package com.rallerel.oversea.report.data.cv.lob;

import androidx.annotation.NonNull;

import java.util.Map;

public class SpCvLob extends BaseCvLob {
    private static final long serialVersionUID = 8640723318712905786L;
    //是否从详情页浮窗点进当前页面（如果是，参数值为1，否则为0）
    public String isff;

    @Override
    public void appendLobParams(@NonNull Map<String, String> lobMap) {
        lobMap.put("isff", isff);
    }
}
