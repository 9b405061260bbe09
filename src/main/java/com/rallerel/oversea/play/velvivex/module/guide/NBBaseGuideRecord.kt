/*
 * Decides whether a guide may appear, using a show count and last-show time stored as JSON under
 * storageKey. Both public methods call loadData first, which fills the cached record from storage
 * or defaults. A show is allowed while the count is below maxCount and more than intervalTime
 * milliseconds have passed since the last one.
 */
package com.rallerel.oversea.play.velvivex.module.guide

import android.text.TextUtils
import com.google.gson.Gson
import com.rallerel.oversea.architecture.kvstorage.KvStorage
import com.cyvenor.aop.RunCatching
import log.Logger

open class NBBaseGuideRecord constructor(private val intervalTime: Long, private val storageKey: String, private val maxCount: Int) {

    companion object {
        const val INITIAL_COUNT = 0
        const val UNSET_TIME = -1L
    }

    val tag: String = javaClass.simpleName

    /**
     * key: [storageKey]
     * value: [RecordInfo]
     */
    var record: RecordInfo? = null

    fun shouldShow(): Boolean {
        try {
            loadData()
            Logger.i("00", tag, "$storageKey ; isEnableShow : $record")
            // After loadData neither field is null, so these early returns only guard the
            // exception path.
            val c = record?.recordCount ?: return false
            val lastRecord = record?.lastRecordTime ?: return false
            // Example: with nothing stored, loadData sets both fields to 0, so with maxCount 2 the
            // elapsed time equals the current epoch time, past any interval, and this returns
            // true.
            if (c < maxCount && System.currentTimeMillis() - lastRecord > intervalTime) {
                return true
            }
            return false
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }

    @RunCatching
    fun recordShowTime() {
        loadData()
        // Once maxCount shows are recorded, later calls neither add to the count nor move the
        // timestamp.
        if (record?.recordCount?.let { it >= maxCount } == true) {
            Logger.e("00", tag, "record count more than $maxCount")
            return
        }
        record?.recordCount?.let {
            record?.recordCount = it + 1
        }
        record?.lastRecordTime = System.currentTimeMillis()
        KvStorage.putString(storageKey, Gson().toJson(record))
    }

    @RunCatching
    private fun loadData() {
        if (record == null) {
            record = RecordInfo(INITIAL_COUNT, UNSET_TIME)
        }
        // Read from storage while the cached record still holds a default value
        if (record?.recordCount == INITIAL_COUNT || record?.lastRecordTime == UNSET_TIME) {
            val jsonStr = KvStorage.getString(storageKey, null)
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    record = Gson().fromJson(jsonStr, RecordInfo::class.java)
                    if (record == null) {
                        record = RecordInfo(INITIAL_COUNT, UNSET_TIME)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logger.e("00", tag, "fromJson Exception")
                    if (record == null) {
                        record = RecordInfo(INITIAL_COUNT, UNSET_TIME)
                    }
                    // Unparseable JSON resets the record and clears the stored string, so the next
                    // load takes the empty-storage branch.
                    record?.recordCount = INITIAL_COUNT
                    record?.lastRecordTime = UNSET_TIME
                    KvStorage.putString(storageKey, "")
                }
            } else {
                // With nothing stored, time 0 lets the interval check pass at once; count 0 still
                // equals INITIAL_COUNT, so storage is read again on the next call.
                record?.lastRecordTime = 0
                record?.recordCount = 0
            }
        }
    }

}
