/*
 * Owns an SdBottomPanel laid over a ViewPager2 of feed items and shows either a ClipDetailFragment
 * or a web page fragment in it. While the panel is dragged, applyPanelProgress turns its progress
 * and top position into a video scale and margins reported to the Host. It also rounds or flattens
 * the panel's top corners, shifts the container's top padding and enables or disables paging.
 * openClipAt either requests auth or toggles the clip detail panel, and openClipDetail wires the
 * fragment's callbacks back to the Host and the pager. clipFragment is dropped whenever the panel
 * closes, hides or is released.
 */
package com.mirevio.tellato.coordinator

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.rallerel.oversea.xweb.XWebViewFragment
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.ui.ClipDetailFragment
import com.mirevio.tellato.report.SdPanel
import com.mirevio.tellato.report.SdPanelAction
import com.mirevio.tellato.widget.SdBottomPanel
import config5.ResourceIds
import app.util7.ToastUtils
import viewutil.WindowInsetsHelper
import app.webview2.WebViewCallbackAdapter

/**
 * 剪辑底部面板协调器。
 *
 * 负责：
 * - 面板显示/隐藏/关闭
 * - 底部面板拖拽时视频区域缩放特效
 * - 方向判断（竖屏/横屏）
 * - 剪辑详情 ClipDetailFragment 创建和交互
 * - 网页面板
 *
 * 通过 [Host] 接口与宿主通信。
 */
class ClipPanelCoordinator(
    private val host: Host,
    private val panelContainer: FrameLayout,
    panelBackdrop: View,
    private val pager: ViewPager2,
) {
    /**
     * Everything the coordinator needs from its owner. Context and feed items come from FeedHost;
     * the rest covers layout changes driven by the panel, pager moves, and actions forwarded from
     * the detail page.
     */
    interface Host : FeedHost {
        fun resetPanelState()
        fun isClipModeEnabled(): Boolean
        fun fragmentManager(): FragmentManager
        fun onScrollProgress(progress: Float, maxScroll: Int)
        fun getPagerPosition(episodeIndex: Int): Int
        fun onPagePositionChanged(position: Int)
        fun onPanelDismissed()
        fun onClipSelected(position: Int)
        fun runWhenReady(action: () -> Unit)
        fun requestAuth(clipId: String, videoId: String?)
        fun currentClipData(): ClipPanelData?
        fun prepareOpen()
        fun onForwardAction(action: SdPanelAction, url: String?)
        fun onPanelEvent(event: SdPanel)
        fun getClipIndexAt(position: Int): Int?
        fun onPanelProgress(scale: Float, bottom: Int, topMargin: Int)
        fun openRecommendClip(clipId: String)
    }

    private val context get() = host.context

    private var panel: SdBottomPanel? = null
    private var clipFragment: ClipDetailFragment? = null
    /**
     * Last value passed to setPanelOffsets. It is the base of the video top margin and equals the
     * container's top padding when progress is 1.
     */
    private var panelTopOffset = 0
    /**
     * Stays LANDSCAPE until updateOrientation finds a non-empty screenMode.
     */
    private var orientation = Orientation.LANDSCAPE

    /**
     * Shared background whose top corner radii are rewritten on every progress update.
     */
    val panelBg = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(ContextCompat.getColor(context, ResourceIds.ColorIds.sd_panel_bg))
    }

    /**
     * The panel is created once here. Its onProgress drives all drag effects, onHidden drops the
     * detail fragment, and tapping the backdrop closes the panel.
     */
    init {
        panelContainer.background = panelBg
        panel = SdBottomPanel(
            panelContainer, panelBackdrop, host.fragmentManager(),
            contentViewId = ResourceIds.Id.panelHandle,
            onProgress = { p, t -> applyPanelProgress(p, t) },
            onShown = {
                if (panel?.isShown() == true) {
                    // refreshVisibility runs only if the panel still reports itself shown when the
                    // callback arrives.
                    clipFragment?.refreshVisibility()
                }
            },
            onHidden = {
                clipFragment = null
            }
        )
        panelBackdrop.setOnClickListener { closePanel() }
    }

    // ── 网页面板 ──

    fun openWebPage(addCollection: Boolean, fromType: String?, url: String?, onDismiss: (() -> Unit)? = null) {
        // With a null url nothing is shown and onDismiss is never called.
        if (url == null) return
        val bundle = Bundle().apply {
            putString("url", url)
        }
        val webFragment = XWebViewFragment().apply {
            arguments = bundle
            setH5Callback(DismissCallback(onDismiss, this@ClipPanelCoordinator))
        }
        panel?.show(webFragment)
    }

    /**
     * The done flag makes onDismiss run exactly once, whether onCloseH5 or onDestroy comes first.
     * Only onCloseH5 also collapses the panel.
     */
    private class DismissCallback(
        private val onDismiss: (() -> Unit)?,
        private val coordinator: ClipPanelCoordinator,
    ) : WebViewCallbackAdapter() {
        var done = false

        override fun onCloseH5(){
            super.onCloseH5()
            if (done) return
            coordinator.tryCollapse()
            onDismiss?.invoke()
            done = true
        }

        override fun onDestroy(){
            super.onDestroy()
            if (done) return
            onDismiss?.invoke()
            done = true
        }
    }

    // ── 布局偏移 ──

    fun setPanelOffsets(panelTopOffset: Int, contentBottomPadding: Int) {
        // Stored before being forwarded, because applyPanelProgress reads it on every drag step.
        this.panelTopOffset = panelTopOffset
        panel?.setPanelHeight(panelTopOffset)
        panel?.setContentBottomPadding(contentBottomPadding)
    }

    // ── 拖拽缩放 ──

    private fun applyScrollProgress(t: Float, panelTop: Int) {
        // 面板展开超过阈值时禁止 ViewPager 滑动
        pager.isUserInputEnabled = t < 0.65f

        // Rescales progress so the host's value reaches 1 at the same 0.65 threshold. For example,
        // t 0.325 gives 0.5, and anything from 0.65 up gives 1.
        val videoT = (t / 0.65f).coerceIn(0f, 1f)
        host.onScrollProgress(videoT, panelTop)
    }

    private fun applyPanelProgress(progress: Float, top: Int) {
        // Does nothing until the pager has a measured size.
        if (pager.width <= 0 || pager.height <= 0) return
        val orig = panelTopOffset
        // The top margin is the panel offset plus 8 dp. For example, an offset of 200 px at 3x
        // density gives 224.
        val topMargin = orig + WindowInsetsHelper.dpToPx(context, HANDLE_OFFSET_DP)
        // Distance from the panel's top edge down to the pager's bottom.
        val bottom = pager.height - top

        // A top of zero or less resets the host's panel state instead of reporting a scale.
        if (top <= 0) {
            host.resetPanelState()
        } else {
            val videoHeight = when (orientation) {
                Orientation.PORTRAIT -> (pager.height - topMargin).coerceAtLeast(1)
                Orientation.LANDSCAPE -> (pager.height - topMargin).coerceAtLeast(1)
            }
            val scale = when (orientation) {
                // The portrait scale shrinks as top grows and is floored at MIN_SCALE. With
                // videoHeight 1000, top 400 gives 0.6 and top 800 gives 0.3 instead of 0.2.
                // Landscape always reports 1.
                Orientation.PORTRAIT -> ((videoHeight - top).toFloat() / videoHeight).coerceIn(MIN_SCALE, 1f)
                Orientation.LANDSCAPE -> 1f
            }
            host.onPanelProgress(scale, bottom, topMargin)
        }

        // Corners stay fully rounded up to progress 0.65, then flatten linearly. Progress 0.825
        // gives roundT 0.5, a radius of 8 dp, and progress 1 gives square corners.
        val roundT = ((progress - 0.65f) / (1f - 0.65f)).coerceIn(0f, 1f)
        val radiusPx = WindowInsetsHelper.dpToPx(context, RADIUS_DP).toFloat() * (1 - roundT)
        // Only the first four entries, the x and y radii of the top-left and top-right corners,
        // are set; the bottom corners stay square.
        panelBg.setCornerRadii(floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, 0f, 0f, 0f, 0f))

        // The top padding drops as the panel collapses. With orig 200 and a container height of
        // 1000, progress 0.9 gives padding 100, and progress 0.5 clamps to 0.
        val shift = panelContainer.height * (1f - progress)
        panelContainer.setPadding(0, (orig - shift).coerceAtLeast(0f).toInt(), 0, 0)
        applyScrollProgress(progress, top)
    }

    // ── 面板开关 ──

    fun tryCollapse(): Boolean {
        // Returns whether a shown panel was closed, so callers know the event was consumed.
        if (panel?.isShown() == true) { closePanel(); return true }
        return false
    }

    fun closePanel() {
        clipFragment = null
        panel?.hide()
    }

    val isShown: Boolean get() = panel?.isShown() == true

    // ── 方向判断 ──

    private fun updateOrientation() {
        // Looks up the feed item at host.count and reads screenMode from its cached auth result,
        // if any.
        val videoId = host.feedItems.getOrNull(host.count)?.videoId
        val screenMode = videoId?.let { AuthManager.getResultEntry(it) }
            ?.result?.authData?.info?.video?.screenMode

        if (!screenMode.isNullOrEmpty()) {
            // Only a trimmed "1" means portrait; any other non-empty value means landscape. A null
            // or empty value keeps the previous orientation.
            orientation = if (screenMode.trim() == "1") Orientation.PORTRAIT else Orientation.LANDSCAPE
        }
    }

    // ── 打开剪辑面板 ──

    fun openClipAt(position: Int) {
        val item = host.feedItems.getOrNull(position) ?: return
        // Orientation is refreshed before either branch, so the drag effects that follow use it.
        updateOrientation()

        if (host.isClipModeEnabled()) {
            // A null clipId counts as empty, so the call returns without requesting auth.
            val clipId = item.clipId ?: ""
            if (clipId.isEmpty()) return
            host.requestAuth(clipId, item.videoId)
        } else {
            // Without clip mode the call toggles. A shown panel is closed; otherwise the detail
            // page opens from currentClipData, or a loading toast appears when there is none.
            if (panel?.isShown() == true) {
                closePanel()
            } else {
                val data = host.currentClipData()
                if (data != null) {
                    openClipDetail(data)
                } else {
                    ToastUtils.showBottomResourceToast(ResourceIds.StringRes2.sd_clips_loading)
                }
            }
        }
    }

    fun openClipDetail(data: ClipPanelData) {
        // The host prepares before the detail fragment is built and shown.
        host.prepareOpen()
        clipFragment = ClipDetailFragment.newInstance(
            title = data.title,
            intro = data.intro,
            coverUrl = data.coverUrl,
            totalEpisodes = data.totalEpisodes,
            availableEpisodes = data.availableEpisodes,
            currentEpisode = data.currentEpisode,
            tags = data.tags,
        ).apply {
            videoItems = data.episodes
            introText = data.clipId
            // Closes the panel first, then tells the host it was dismissed.
            clipsCallback = { closePanel(); this@ClipPanelCoordinator.host.onPanelDismissed() }
            listener = object : ClipDetailFragment.ClipListener {
                override fun onEpisodeSelected(episodeIndex: Int) {
                    val pagerPos = this@ClipPanelCoordinator.host.getPagerPosition(episodeIndex)
                    // A negative pager position means no matching page, and the selection is
                    // ignored.
                    if (pagerPos >= 0) {
                        // Jumps without animation, reports the new position, then defers
                        // onClipSelected through runWhenReady, reading pager.currentItem only when
                        // it runs.
                        pager.setCurrentItem(pagerPos, false)
                        this@ClipPanelCoordinator.host.onPagePositionChanged(pagerPos)
                        this@ClipPanelCoordinator.host.runWhenReady { this@ClipPanelCoordinator.host.onClipSelected(pager.currentItem) }
                    }
                }
                override fun onRecommendClicked(clipId: String) {
                    // Closes the panel before the host opens the recommended clip.
                    closePanel(); this@ClipPanelCoordinator.host.openRecommendClip(clipId)
                }
            }
            actionCallback = { action, url -> this@ClipPanelCoordinator.host.onForwardAction(action, url) }
            panelCallback = { event -> this@ClipPanelCoordinator.host.onPanelEvent(event) }
        }
        panel?.show(clipFragment!!)
    }

    fun release() {
        // After release, panel is null, so every later call that goes through panel?. does
        // nothing.
        clipFragment = null
        panel?.reset()
        panel = null
        host.resetPanelState()
    }

    /** 把当前集数同步给已打开的剪辑详情页；页面已移除时清掉引用 */
    fun updateCurrentEpisode(episode: Int?) {
        if (episode == null) return
        val fragment = clipFragment ?: return
        if (!fragment.isAdded) {
            clipFragment = null
            return
        }
        fragment.setCurrentEpisode(episode)
    }

    companion object {
        private const val RADIUS_DP = 16
        private const val MIN_SCALE = 0.3f
        private const val HANDLE_OFFSET_DP = 8
    }
}
