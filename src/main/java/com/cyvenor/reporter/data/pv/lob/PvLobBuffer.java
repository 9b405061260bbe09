package com.cyvenor.reporter.data.pv.lob;

import android.text.TextUtils;

public class PvLobBuffer {

    public static String first;
    public static String second;
    public static String third;

    /**
     * 返回 first 与 second 拼接后的值，并把 second 前移到 first
     * <p>
     * {@link #third} 未处理
     */
    public static String drain() {
        String oldRefmdid = "";
        // Example: first "a", second "b" returns "a,b", leaving first "b" and second "".
        if (!TextUtils.isEmpty(first) || !TextUtils.isEmpty(second)) {
            oldRefmdid = (first == null ? "" : first) + "," + second;
        }
        first = second;
        second = "";
        return oldRefmdid;
    }

}
