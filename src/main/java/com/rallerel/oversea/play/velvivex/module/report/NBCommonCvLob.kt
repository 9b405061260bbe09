/*
 * Fills the report parameter map for this CV lob: vid always goes in, plId only when non-empty,
 * then subclasses add their own keys through appendExtraParams.
 */
package com.rallerel.oversea.play.velvivex.module.report

import com.rallerel.oversea.report.data.cv.lob.BaseCvLob

open class NBCommonCvLob : BaseCvLob() {
    var vid = ""
    var plId = ""

    override fun appendLobParams(map: MutableMap<String, String>) {
        map["vid"] = vid
        if (plId.isNotEmpty()) {
            map["plId"] = plId
        }
        appendExtraParams(map)
    }

    /**
     * 子类在此追加额外参数
     */
    open fun appendExtraParams(map: MutableMap<String, String>) {}
}
