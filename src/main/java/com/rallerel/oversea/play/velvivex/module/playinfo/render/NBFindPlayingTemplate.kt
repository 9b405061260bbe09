/*
 * Keeps a horizontal media list scrolled so that the item marked as playing sits centred in the
 * visible window. A subclass passes in its adapter, RecyclerView and layout manager through
 * setFindPlaying, which also attaches a scroll listener. That listener and findPos keep a cached
 * first and last visible position. scheduleFindPlaying compares the playing item's index with that
 * range. When the item is outside the range or off-centre, it jumps to the item and then
 * smooth-scrolls on a later frame; when nothing is playing, it falls back to the first item. The
 * cached range is cleared on refresh and in onClear.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import app.extensions.runSafely
import kotlin.math.abs
import app.log4.LogController
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds

abstract class NBFindPlayingTemplate(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) :
    NBBaseTemplate(holder, beacon) {
    protected var recyclerView: RecyclerView? = null
    protected var findPlayingList: CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? = null
    protected var layoutManager: NBCenterLayoutManager? = null
    var findPlayingEnabled: Boolean = false
    /**
     * First and last visible adapter positions cached by findPos; -1 means unknown, and no real
     * index can count as centred inside a -1 pair.
     */
    private var startVisPos: Int = -1
    private var endVisPos: Int = -1
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            try {
                super.onScrolled(recyclerView, dx, dy)
                // Only movement that is mostly horizontal refreshes the cached range: dx 12, dy 3
                // calls findPos, while dx 2, dy 5 does not.
                if (abs(dx) > abs(dy)) {
                    findPos()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    // Returns the layout manager only while it is still attached to the current RecyclerView
    private fun getAttachedLayoutManager(): NBCenterLayoutManager? {
        return try {
            // Reads the layout manager's private mRecyclerView field by reflection. If that view
            // differs from the stored recyclerView, or recyclerView is null, the result is null. A
            // failed read, including one on a null layoutManager, is logged and also gives null,
            // so the posted smooth scroll is skipped.
            val mRecyclerViewField = androidx.recyclerview.widget.RecyclerView.LayoutManager::class.java
                .getDeclaredField("mRecyclerView").apply { isAccessible = true }
            if (mRecyclerViewField.get(layoutManager) != recyclerView || recyclerView == null) {
                return null
            }
            layoutManager
        } catch (e: Throwable) {
            LogController.logError(
                "00",
                "NBFindPlayingTemplate",
                this::class.java.simpleName + " LayoutManager.mRecyclerView is change"
            )
            null
        }
    }

    protected fun isPlayingItem(data: PlayInfoData.Template.Module.Medias.MediaItem): Boolean {
        // An item without a videoId never counts as playing, even when the current play info also
        // has no videoId.
        return if (TextUtils.isEmpty(data.videoId)) {
            false
        } else {
            val viewModel = host?.shareViewModel
            val playInfoData = viewModel?.getPlayInfoData()
            val videoId = playInfoData?.videoId
            TextUtils.equals(videoId, data.videoId)
        }
    }

    open fun scheduleFindPlaying() {
        runSafely {
            val adapter = findPlayingList ?: return@runSafely
            val adapterData = adapter.data2
            var position = -1
            val iterator = adapterData?.iterator()
            if (iterator != null) {
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val currentIndex = index
                    index++
                    if (item.isPlaying) {
                        LogController.logInfo(
                            "00",
                            "NBFindPlayingTemplate",
                            this::class.java.simpleName + " --> startVisPos : " + startVisPos + " ; endVisPos : " + endVisPos + " ; position : " + currentIndex + " "
                        )
                        position = currentIndex
                        // An index counts as placed only when it lies inside the cached range and
                        // is equally far from both ends. With range 2..6, index 4 gives distances
                        // 2 and 2 and returns early, while index 5 gives 3 and 1 and scrolls.
                        if (currentIndex !in startVisPos..endVisPos ||
                            currentIndex - startVisPos != endVisPos - currentIndex) {
                            // The immediate jump brings the item into the layout. The smooth
                            // scroll is posted so that it runs after that layout pass, and only
                            // while the layout manager is still attached to this view.
                            layoutManager?.scrollToPosition(currentIndex)
                            recyclerView?.post {
                                runSafely {
                                    getAttachedLayoutManager()?.smoothScrollToPosition(recyclerView, RecyclerView.State(), currentIndex)
                                    if (startVisPos == -1 || endVisPos == -1) findPos()
                                }
                            }
                        } else {
                            // Returning here also skips the scroll-to-top fallback below.
                            // Otherwise the loop continues, so when several items are playing, the
                            // last one sets position.
                            return@runSafely
                        }
                    }
                }
            }
            // When no item is playing, the list goes back to the first item if find-playing is
            // enabled, and otherwise only during a refresh pass.
            if (findPlayingEnabled) {
                if (position == -1) postScrollToTopIfMissing()
            } else if (position == -1 && needsRefresh) {
                postScrollToTopIfMissing()
            }
        }
    }

    @RunCatching
    fun findPos() {
        // Without a layout manager, both ends become -1, which forces a scroll on the next
        // scheduleFindPlaying.
        startVisPos = layoutManager?.findFirstVisibleItemPosition() ?: -1
        endVisPos = layoutManager?.findLastVisibleItemPosition() ?: -1
    }

    private fun postScrollToTopIfMissing() {
        recyclerView?.post {
            runSafely {
                layoutManager?.scrollToPosition(0)
                if (startVisPos == -1 || endVisPos == -1) findPos()
            }
        }
    }

    protected fun resetVisRange() {
        startVisPos = -1
        endVisPos = -1
    }

    @RunCatching
    protected fun loadModuleIconImage(theme: PlayInfoData.Template.Theme?) {
        val imageView = holder.findView<ImageView>(ResourceIds.ViewIds.left_title_decorator)
        // A blank moduleIconImage hides the decorator but keeps its space. With no theme, the
        // loader gets an empty source plus the default decorator drawable, and visibility is left
        // as it was.
        if (imageView != null) {
            if (theme != null) {
                if (TextUtils.isEmpty(theme.moduleIconImage)) {
                    imageView.visibility = View.INVISIBLE
                } else {
                    imageView.visibility = View.VISIBLE
                    ImageLoader.load(
                        imageView,
                        theme.moduleIconImage,
                        ResourceIds.DrawableIds.nb_vod_title_decorator
                    )
                }
            } else {
                ImageLoader.load(imageView, "", ResourceIds.DrawableIds.nb_vod_title_decorator)
            }
        }
    }

    @RunCatching
    open fun setFindPlaying(
        findPlayingList: CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>?,
        recyclerView: RecyclerView?,
        layoutManager: NBCenterLayoutManager?
    ) {
        // A refresh pass discards the old range so that positions measured against the previous
        // data are not reused.
        if (needsRefresh) resetVisRange()
        this.recyclerView = recyclerView
        this.findPlayingList = findPlayingList
        this.layoutManager = layoutManager
        // Removing before adding keeps this listener registered at most once on the given view
        // when setFindPlaying is called repeatedly.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView?.addOnScrollListener(scrollListener)
    }

    @RunCatching
    override fun update() {
        // The flag is set before rendering so needsRefresh is true for this render pass.
        needsRefresh = true
        currentModule?.let {
            renderThenReset(it)
        }
    }

    override fun onClear() {
        super.onClear()
        startVisPos = -1
        endVisPos = -1
    }
}
