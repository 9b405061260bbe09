/*
 * Holds a nullable record count and last record time, which default to 0 and -1.
 */
package com.rallerel.oversea.play.velvivex.module.guide

data class RecordInfo(
    var recordCount: Int? = 0,
    var lastRecordTime: Long? = -1,
) {
    override fun toString(): String {
        return "DataEntity(recordCount=$recordCount, lastRecordTime=$lastRecordTime)"
    }
}
