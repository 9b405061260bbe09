/*
 * Builds "mgact@android/<cpn>", adding "/<btype>" unless btype is empty or "0"; an empty cpn gives
 * "".
 */
package com.rallerel.oversea.live.erlang.mqtt

import android.text.TextUtils

object MgactPathBuilder {

    fun buildMgactPath(cpn: String, btype: String?): String {
        if (TextUtils.isEmpty(cpn)) {
            return ""
        }
        var path = "mgact@android/$cpn"


        // For example, cpn "a" with btype "3" gives "mgact@android/a/3", and with btype "0" gives
        // "mgact@android/a".
        if (!TextUtils.isEmpty(btype) && !TextUtils.equals(btype, "0")) {
            path = "$path/$btype"
        }

        return path
    }
}
