/*
 * Builds the report parameter map for a pop CV lob: vid is always written, with null sent as an
 * empty string, while sids, screen and isair go in only when non-empty.
 */
package com.rallerel.oversea.play.velvivex.module.report

import android.text.TextUtils
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob

class NBPopCvLob : BaseCvLob() {

    var vid: String? = null

    var sids: String? = null

    var screen: String? = null

    var isair: String? = null

    override fun appendLobParams(map: MutableMap<String, String>) {
        map["vid"] = vid ?: ""
        if (!TextUtils.isEmpty(sids)) {
            map["sids"] = sids ?: ""
        }
        if (!TextUtils.isEmpty(screen)) {
            map["screen"] = screen ?: ""
        }
        if (!TextUtils.isEmpty(isair)) {
            map["isair"] = isair ?: ""
        }
    }

    companion object {
        private const val serialVersionUID = -7711733695845983312L
    }
}
