package app.channel2

import com.mirevio.tellato.dto.RecommendCard
import com.mirevio.tellato.dto.RecommendItem
import com.mirevio.tellato.dto.RecommendResp

/**
 * Maps a [RecommendResp] to [RecommendItem]s: cards without a clip id are dropped, `http://`
 * image urls become `https://`, items are deduped by clip id and capped at [MAX_ITEMS].
 */
internal object RecommendMapper {
    private const val MAX_ITEMS = 20

    /** Trims [raw]; returns null if it is missing, empty after trimming or the text "null". */
    private fun trimToNull(raw: String?): String? {
        val s = raw?.trim()
        // The match on "null" is exact and case-sensitive.
        return if (s.isNullOrEmpty() || s == "null") null else s
    }

    /** Upgrades plain `http://` to `https://`; other values are returned unchanged. */
    private fun normalizeHttps(raw: String): String {
        return if (raw.startsWith("http://")) "https://" + raw.substring("http://".length) else raw
    }

    private fun toItem(card: RecommendCard): RecommendItem? {
        val cardId = trimToNull(card.clipId) ?: return null
        return RecommendItem(
            clipId = cardId,
            videoId = trimToNull(card.videoId),
            title = trimToNull(card.clipName) ?: cardId,
            coverUrl = trimToNull(card.imgVUrl)?.let { normalizeHttps(it) },
            aiType = card.aiType
        )
    }

    /** Returns at most [MAX_ITEMS] items, keeping the first item for each clip id. */
    fun toDistinctItems(response: RecommendResp?): List<RecommendItem> {
        // The order matters: cards without an id are dropped, then duplicates are removed, then
        // the list is capped. For example, 25 cards with 2 lacking an id and 3 repeats give 20
        // items.
        return (response?.cards.orEmpty())
            .mapNotNull(::toItem)
            .distinctBy { it.clipId }
            .take(MAX_ITEMS)
    }
}
