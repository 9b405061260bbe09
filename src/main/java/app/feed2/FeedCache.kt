/*
 * Caches feed pages and per-tab play positions through MmkvUtil, with keys built from the user id,
 * plus the area code for play records. saveFeedDto writes one Gson-serialized page under its page
 * number and raises a stored page-count mark; loadFeedDtos reads pages 1 through that mark in
 * order.
 */
package app.feed2

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.global.RegionConfig
import com.mirevio.caltebex.dto.FeedDto
import com.mirevio.caltebex.utils.PlayPositionRecord
import app.util7.DeviceInfo
import app.util7.MmkvUtil

object FeedCache {
    private val gson = Gson()

    /**
     * Store name for play records; every tab's record for this area and user lives in it under its
     * own tab key.
     */
    fun diffPlayPositionRecord(): String {
        return "UserPlayPositionRecordTable_" + RegionConfig.getAreaCodeString() + "_" + DeviceInfo.getUserId()
    }

    fun diffFeedDto(tabKey: String): String {
        return "CachedFeedDto_${DeviceInfo.getUserId()}_$tabKey"
    }

    /**
     * Highest page number saved so far for this user and tab, or 0 when none has been saved.
     */
    fun getCachedPageCount(tabKey: String): Int {
        val key = "CachedFeedDtoPageNum_${DeviceInfo.getUserId()}_$tabKey"
        return MmkvUtil.getIntFromDefaultById(key, 0)
    }

    private fun savePageCount(tabKey: String, pageCount: Int) {
        val key = "CachedFeedDtoPageNum_${DeviceInfo.getUserId()}_$tabKey"
        MmkvUtil.putIntToDefault(key, pageCount)
    }

    /**
     * 最终的key=CachedFeedDto_${userId}_$tabKey
     */
    fun loadFeedDtos(tabKey: String?): List<FeedDto> {
        if (TextUtils.isEmpty(tabKey)) return emptyList()
        val _tableKey = tabKey!!
        // 1. 获取之前存有多少页
        val originList = mutableListOf<FeedDto>()
        // Adding 1 makes the exclusive range cover pages 1 through the stored count: count 3 reads
        // pages 1, 2 and 3, and count 0 reads nothing.
        val pageCount = getCachedPageCount(_tableKey) + 1
        for (page in 1..<pageCount) {
            val feedDtoStr =
                MmkvUtil.getStringFromStore(diffFeedDto(_tableKey), page.toString(), "")
            // Gson gives null for an empty string, so one missing page discards the whole result
            // instead of returning a list with a gap.
            gson.fromJson(
                feedDtoStr,
                FeedDto::class.java
            )?.let { originList.add(it) } ?: return emptyList()
        }
        return originList
    }

    fun loadPlayRecord(tabKey: String): PlayPositionRecord? {
        var record: PlayPositionRecord? = null
        val recordStr = MmkvUtil.getStringFromStore(diffPlayPositionRecord(), tabKey, "")
        // Parse errors are swallowed, so a corrupt entry reads the same as a missing one: null.
        try {
            record = gson.fromJson(
                recordStr,
                PlayPositionRecord::class.java
            )
        } catch (e: Exception) {
        }
        return record
    }

    fun saveFeedDto(tabKey: String, feedDto: FeedDto) {
        val cachedPageNum = getCachedPageCount(tabKey)
        // The count only grows: with 3 stored, saving page 2 leaves 3 and saving page 5 stores 5,
        // after which loading needs all of pages 1 to 5.
        if (feedDto.pageNum > cachedPageNum) {
            savePageCount(tabKey, feedDto.pageNum)
        }
        val diffFeedDto = diffFeedDto(tabKey)
        val feedDtoJson = gson.toJson(feedDto)

        val ret = MmkvUtil.putStringToStore(
            diffFeedDto,
            feedDto.pageNum.toString(),
            feedDtoJson
        )
        Log.d("saveFeedDtoTag", "缓存完成 $ret")
        Log.d(
            "saveFeedDtoTag",
            "现在取出来看看:" + MmkvUtil.getStringFromStore(
                diffFeedDto,
                feedDto.pageNum.toString(),
                ""
            )
        )
    }

    fun savePlayRecord(tabKey: String, playRecord: PlayPositionRecord) {
        val recordStr = gson.toJson(playRecord)
        MmkvUtil.putStringToStore(diffPlayPositionRecord(), tabKey, recordStr)
    }
}
