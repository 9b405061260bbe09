/*
 * Wraps a nullable guide record, both JsonEntity subclasses, whose guideType picks between the
 * meet and comment kinds.
 */
package com.rallerel.oversea.play.velvivex.module.guide

import com.rallerel.imgo.entity.JsonEntity

data class NBVodInfoGuideData(
    var guide: Guide?
): JsonEntity() {

    data class Guide(
        var status: Int = 0,
        var guideType: Int = 0,
        var content: String?,
        var jump: String? = null,
        var img: String? = null,
        var id: String? = null
    ): JsonEntity() {
        /**
         * A guideType other than 1 or 2, including the default 0, matches neither this check nor
         * isMeet.
         */
        fun isComment(): Boolean {
            return guideType == 2
        }

        fun isMeet(): Boolean {
            return guideType == 1
        }
    }
}
