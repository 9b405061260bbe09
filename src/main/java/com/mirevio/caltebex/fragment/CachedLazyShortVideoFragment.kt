package com.mirevio.caltebex.fragment

import android.text.TextUtils
import app.feed2.FeedCache
import com.mirevio.caltebex.dto.PlayPositionStoreEvent
import com.mirevio.caltebex.dto.TabItem
import com.mirevio.caltebex.utils.PlayPositionRecord
import eventbus.EventBus
import eventbus.EventObserver
import app.util7.Logger2

/**
 * ─────────────────────────────────────────────────────────────
 * 🎬 CachedLazyShortVideoFragment
 * ─────────────────────────────────────────────────────────────
 */
class CachedLazyShortVideoFragment: LazyShortVideoFragment {

    constructor() : super()

    var lastPlayRecord: PlayPositionRecord? = null

    /**
     * A saved record is kept in lastPlayRecord for seekToSavedVideo. Without one, the feed loads
     * plainly.
     */
    override fun restorePlayPosition() {
        lastPlayRecord = loadPlayRecord()
        lastPlayRecord?.let { playRecord ->
            val needPlay = false
            Logger2.debug(
                "PlayPositionStoreUtil",
                "当前tab是 ${tabItem!!.tabKey}---我需要跳转到 videoId为->:${lastPlayRecord?.videoId}||playPosition= ${lastPlayRecord?.playPosition}||videoIndex=${playRecord.videoIndex}"
            )
            viewModel.loadWithRecord(needPlay)
        } ?: viewModel.loadFeeds(false)
    }


    private fun loadPlayRecord(): PlayPositionRecord? {
        tabItem?.let {
            return FeedCache.loadPlayRecord(it.tabKey)
        }
        return null
    }

    var itemCount = 0

    /**
     * Folds a looping pager index into the item range, e.g. itemCount 5 and page 12 give 2. Until
     * a count arrives, the index is kept as is.
     */
    private fun wrapIndex(index: Int) =
        if (itemCount > 0) index % itemCount else index

    private fun savePlayRecord(event: PlayPositionStoreEvent) {
        // Every tab fragment observes the same event, so only events for this tab are saved.
        // Negative pages are skipped.
        tabItem?.takeIf {
            TextUtils.equals(it.tabKey, event.tabKey)
        }?.let {
            val page = event.currentPage
            if (page >= 0){
                Logger2.debug(
                    "LoopSlideTag",
                    "保存当前tab ${it.tabKey} 播放记录 videoIndex->${wrapIndex(page)}  videoId=${event.videoId} -> position=${event.position}"
                )
                val record = PlayPositionRecord(
                    wrapIndex(page),
                    event.videoId,
                    event.position
                )
                FeedCache.savePlayRecord(it.tabKey, record)
            }
        }
    }

    private fun handleStoreEvent(event: PlayPositionStoreEvent) {
        savePlayRecord(event)
    }

    override fun seekToSavedVideo(obj: Any?) {
        super.seekToSavedVideo(obj)
        Logger2.debug("PlayPositionStoreUtil", "当前tab是 ${tabItem!!.tabKey}---现在跳转到 videoIndex=${lastPlayRecord?.videoIndex}")
        lastPlayRecord?.let {
            val player = playerManager
            player?.savePosition(it.videoId, it.playPosition)
            // Jumps to the saved index without animation, after the player has been given the
            // saved position.
            binding!!.viewpager.setCurrentItem(it.videoIndex, false)
        }
    }

    override fun observeEvents() {
        super.observeEvents()
        EventBus.get(PlayPositionStoreEvent::class.java)
            .observe(this, object : EventObserver<PlayPositionStoreEvent>() {
                override fun onChanged(followChangeEvent: PlayPositionStoreEvent) {
                    handleStoreEvent(followChangeEvent)
                }
            })
    }

    /**
     * itemCount drives wrapIndex for later saves.
     */
    override fun onItemCountChanged(count: Int) {
        itemCount = count
        feedAdapter?.updateItemCount(count)
    }

    constructor(tabBean: TabItem) : this() {
        super.initTab(tabBean)
    }
}
