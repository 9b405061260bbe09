/*
 * Restores and saves each tab's short-video play position so a feed can reopen where the user left
 * off. refreshFeed reads the record stored in FeedCache under the tab's key and chooses between
 * restoring from the store or from the anchor. Once items arrive, onItemsLoaded hands the saved
 * video position to the player manager and jumps the pager to the saved index. In the other
 * direction, PlayPositionStoreEvent broadcasts observed through EventBus are filtered to this tab
 * and written back, with the page folded into the item count reported by onItemCountChanged.
 */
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

    /**
     * Set only by refreshFeed and kept afterwards, so every later onItemsLoaded repeats the jump
     * until the next refresh reads the cache again.
     */
    var lastPlayRecord: PlayPositionRecord? = null

    override fun refreshFeed() {
        // With a stored record the view model restores from the store, otherwise from the anchor;
        // both pass false.
        lastPlayRecord = loadPlayRecord()
        lastPlayRecord?.let { playRecord ->
            val needPlay = false
            Logger2.debug(
                "PlayPositionStoreUtil",
                "当前tab是 ${tab!!.tabKey}---我需要跳转到 videoId为->:${lastPlayRecord?.videoId}||playPosition= ${lastPlayRecord?.playPosition}||videoIndex=${playRecord.videoIndex}"
            )
            viewModel.restoreFromStore(needPlay)
        } ?: viewModel.restoreAnchor(false)
    }


    private fun loadPlayRecord(): PlayPositionRecord? {
        tab?.let {
            return FeedCache.loadPlayRecord(it.tabKey)
        }
        return null
    }

    var totalItemCount = 0

    /**
     * Folds a page index into the item count from onItemCountChanged: with 10 items, page 23
     * becomes 3; while the count is 0 the page is kept as is.
     */
    private fun wrapIndex(index: Int) =
        if (totalItemCount > 0) index % totalItemCount else index

    private fun savePlayRecord(event: PlayPositionStoreEvent) {
        // Events for other tabs are dropped, and negative pages are never stored.
        tab?.takeIf {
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

    override fun onItemsLoaded(obj: Any?) {
        super.onItemsLoaded(obj)
        Logger2.debug("PlayPositionStoreUtil", "当前tab是 ${tab!!.tabKey}---现在跳转到 videoIndex=${lastPlayRecord?.videoIndex}")
        lastPlayRecord?.let {
            // The saved position goes to the player manager before the pager jumps, without
            // animation, to the saved index.
            val player = playerManager
            player?.savePosition(it.videoId, it.playPosition)
            binding!!.viewpager.setCurrentItem(it.videoIndex, false)
        }
    }

    override fun observeFollowChange() {
        super.observeFollowChange()
        EventBus.get(PlayPositionStoreEvent::class.java)
            .observe(this, object : EventObserver<PlayPositionStoreEvent>() {
                override fun onChanged(followChangeEvent: PlayPositionStoreEvent) {
                    handleStoreEvent(followChangeEvent)
                }
            })
    }

    override fun onItemCountChanged(count: Int) {
        totalItemCount = count
        feedAdapter?.setSelectedPosition(count)
    }

    constructor(tabBean: TabItem) : this() {
        tab = tabBean
    }
}
