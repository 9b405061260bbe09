/*
 * Builds a topic string from cpn plus an optional c suffix, returning an empty string when cpn is
 * empty.
 */
package com.rallerel.oversea.live.erlang.mqtt

import android.text.TextUtils

object MgactTagBuilder {

    fun buildMgactTag(cpn: String, c: String?): String {
        if (TextUtils.isEmpty(cpn)) {
            return ""
        }
        val topic = "mgact@android/$cpn"
        // A null, empty or "0" c gives the bare topic; cpn "x" with c "5" gives
        // "mgact@android/x/5".
        return if (TextUtils.isEmpty(c) || TextUtils.equals(c, "0")) {
            topic
        } else "$topic/$c"
    }
}
