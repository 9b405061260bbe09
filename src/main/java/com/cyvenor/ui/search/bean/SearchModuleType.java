/*
 * Names the module types a search result can have and turns a type string into one of them,
 * falling back to errtype for anything unknown.
 */
package com.cyvenor.ui.search.bean;

import java.util.Locale;

public enum SearchModuleType {
    taglist,
    errtype,
    tline,
    cline,
    title,
    more, //更多
    person,
    ccross,
    dbcross,
    ccolumn,
    dccolumn,
    rartist, // 艺人
    rstar, // 明星
    rsearch,
    media,
    hvideo,
    dqcross,
    qcross,
    jcross,
    blive,
    slive,
    video, // 视频
    qcorr,
    dvideo,
    rword,
    qcross2,
    fdescribe,
    activity, //活动模块
    tccolumn,
    tccross,
    pluralism,
    tsimodule,
    zhuanlan,//专栏
    htvideo,
    suggest,
    ad,
    multimedia;

    public static SearchModuleType getModuleType(String type) {
        if (type == null || type.isEmpty()) {
            return SearchModuleType.errtype;
        }

        try {
            // All constants are lowercase, so lowercasing makes the match case-insensitive: "
            // Video " becomes "video". An unknown name makes valueOf throw, which is caught below.
            return SearchModuleType.valueOf(type.trim().toLowerCase(Locale.getDefault()));
        } catch (Exception e) {
            return SearchModuleType.errtype;
        }
    }

    /**
     * An unknown non-empty string maps to errtype, so errtype.equals of such a string returns
     * true.
     */
    public boolean equals(String type) {
        if (type == null || type.isEmpty()) {
            return false;
        }

        return this.equals(SearchModuleType.getModuleType(type));
    }
}
