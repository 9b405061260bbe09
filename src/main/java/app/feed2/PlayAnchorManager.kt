/*
 * Stores one recommendation batch per area, user and tab as a Gson string in the default MMKV
 * store, along with the video id and in-page index to resume from. saveAnchor stamps the save time
 * and refuses empty batches; loadAnchor returns a batch only while it is non-empty and under 12
 * hours old, and otherwise deletes the entry so later reads stop hitting it.
 */
package app.feed2

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.imgo.global.RegionConfig
import com.mirevio.caltebex.dto.FeedDto
import app.util7.Logger2
import app.util7.MmkvUtil
import androidx.annotation.Keep

/**
 * 推荐批次 Feed 的播放锚点管理（按地区 + userId + tabKey 存储）
 */
object PlayAnchorManager {
    private const val BATCH_FEED_KEY = "recommendBatchFeed"
    private const val LOG_TAG = "CcFeedTrace"
    private val gson = Gson()

    /**
     * savedAt defaults to construction time, but saveAnchor replaces it on every save, so the
     * stamp on a loaded batch is always the time it was written.
     */
    data class RecommendBatch @Keep @JvmOverloads constructor(
        val feedDto: FeedDto,
        val anchorVideoId: String?,
        val indexInPage: Int,
        val savedAt: Long = System.currentTimeMillis()
    )

    /**
     * 锚点存储 Key，基于地区码、userId 和批次索引(tabKey)。
     */
    private fun buildAnchorKey(userId: String, tabKey: String): String {
        val areaCode = RegionConfig.getAreaCodeString()
        val encodedTab = tabKey
        // 形如 "recommendBatchFeed_area<地区码>_user<userId>_<tabKey>"
        return BATCH_FEED_KEY + "_area" + areaCode + "_user" + userId + "_" + encodedTab
    }

    /**
     * 读取锚点批次（按 userId+批次索引）。
     * 过期或空批次的锚点会被清理并返回 null。
     */
    fun loadAnchor(userId: String?, tabKey: String?): RecommendBatch? {
        if (TextUtils.isEmpty(tabKey)) return null
        // A null userId becomes an empty string, so every call without a user shares one key per
        // area and tab.
        val key = buildAnchorKey(userId ?: "", tabKey!!)
        val str = MmkvUtil.getStringFromDefault(key, null)
        if (str.isNullOrBlank()) {
            return null
        }
        // Malformed JSON counts as no anchor; unlike the expired case, the stored entry stays in
        // place.
        val batch = try {
            gson.fromJson(str, RecommendBatch::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return null

        val feedDto: FeedDto? = batch.feedDto
        val now = System.currentTimeMillis()
        // Example: for a batch saved at time T, a read at T plus 11 hours is fresh, while a read
        // at T plus 13 hours is past the 43,200,000 ms limit and clears the entry; a savedAt of 0
        // or below always counts as stale.
        val fresh = (batch.savedAt > 0L) && (now - batch.savedAt <= ANCHOR_TTL_MS)
        val hasItems = feedDto?.items?.isNotEmpty() == true
        if (!fresh || feedDto == null || !hasItems) {
            // 清理无效或过期锚点，避免脏数据反复命中
            MmkvUtil.removeKeyFromDefault(key)
            Logger2.debug(LOG_TAG, "[anchor-expired] 锚点失效并清理 tabKey=$tabKey savedAt=${batch.savedAt} 存活毫秒=${now - batch.savedAt}")
            return null
        }
        Logger2.debug(
            LOG_TAG,
            "[anchor-load] tabKey=$tabKey pageNum=${feedDto.pageNum} 条数=${feedDto.items?.size} anchorVideoId=${batch.anchorVideoId} 批内index=${batch.indexInPage}"
        )
        return batch
    }

    /**
     * 保存锚点批次（按 userId+批次索引）。
     */
    fun saveAnchor(batch: RecommendBatch?, userId: String?, tabKey: String?) {
        if (batch == null || TextUtils.isEmpty(tabKey)) return
        val feedDto: FeedDto? = batch.feedDto
        if (feedDto == null || feedDto.items.isNullOrEmpty()) {
            // 空批次不作为锚点保存
            Logger2.debug(LOG_TAG, "[anchor-save-skip] 空批次不作为锚点，忽略本次保存 tabKey=$tabKey")
            return
        }
        val key = buildAnchorKey(userId ?: "", tabKey!!)
        val toSave = batch.copy(savedAt = System.currentTimeMillis())
        val value = gson.toJson(toSave)
        MmkvUtil.putStringToDefault(key, value)
        Logger2.debug(
            LOG_TAG,
            "[anchor-save] tabKey=$tabKey pageNum=${feedDto.pageNum} 条数=${feedDto.items?.size} anchorVideoId=${toSave.anchorVideoId} 批内index=${toSave.indexInPage}"
        )
    }
    /** 锚点有效期：12小时 */
    private const val ANCHOR_TTL_MS = 1000L * 60 * 60 * 12
}
