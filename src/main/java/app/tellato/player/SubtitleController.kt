/*
 * Attaches a subtitle layer to a player view and feeds it SubRip data. loadSubtitle buffers the
 * data, flag and callback while the layer or media player is missing; attachLayer creates the
 * layer once, given an Activity context, then retries the buffered load. On success the saved size
 * and background levels are applied before the caller's callback runs, and layout is sized from
 * the render view's height.
 */
package app.tellato.player

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.rallerel.playeruiex.UIExpandLayer
import com.mirevio.tellato.player.core.BasePlayerView
import subtitle.DrmHelper2.DrmCallback
import subtitle.SubtitleSource
import android.media.MediaFormat

/**
 * Every layer call does nothing while subtitleLayer is null.
 */
class SubtitleController(val host: BasePlayerView<*>) {
    var subtitleLayer: UIExpandLayer? = null
    /**
     * Holds only the latest buffered subtitle; a later buffered load replaces it.
     */
    var pendingSubtitle: ByteArray? = null
    var pendingEnable: Boolean = true
    var pendingListener: DrmCallback? = null
    private val emptyListener = EmptySubtitleListener()
    private val layerOffsetDp = 20f
    private val layerScale = 0.18f

    /**
     * A later attachLayer creates a new layer, since the reference is cleared here.
     */
    fun release() {
        clearPending()
        subtitleLayer?.removeAllViews()
        subtitleLayer = null
    }

    fun clearSubtitleSource() {
        subtitleLayer?.removeSubtitleSource()
    }

    /**
     * Unlike clearSubtitleSource, also drops buffered data so flushPending will not reload it.
     */
    fun discardSubtitle() {
        clearPending()
        subtitleLayer?.removeSubtitleSource()
    }

    fun setSubtitleBackground(level: Int) {
        subtitleLayer?.setSubtitleBg(level)
    }

    fun applyOutlineWidth(width: Int) {
        subtitleLayer?.setOutlineWidth(width)
    }

    fun applyTrackIndex(index: Int, isEnabled: Boolean) {
        subtitleLayer?.setSubtitleSizeLevel(index, isEnabled)
    }

    fun setSubtitleSize(size: Int) {
        subtitleLayer?.setSubtitleSizeFix(size)
    }

    private fun clearPending() {
        pendingSubtitle = null
        pendingEnable = true
        pendingListener = null
    }

    companion object {
        fun applyStateChange(controller: SubtitleController, enable: Boolean) {
            val config = SubtitleSettings.INSTANCE.subtitleSize
            val bg = SubtitleSettings.INSTANCE.backgroundLevel
            // Outline width is fixed at 4.
            controller.applyTrackIndex(config, enable)
            controller.setSubtitleBackground(bg)
            controller.applyOutlineWidth(4)
        }

        fun layoutSubtitleLayer(view: View, controller: SubtitleController, layer: UIExpandLayer) {
            val videoHeight = view.height
            if (videoHeight <= 0) return

            val screenHeight = controller.host.context.resources.displayMetrics.heightPixels
            // A view shorter than 60% of the screen counts as landscape; e.g. on a 2000 px screen
            // a 1000 px view (1000 < 1200) gets a 1200 px layer with a 150 px top margin.
            val isLandscape = videoHeight < (screenHeight * 0.6f).toInt()

            val layerHeight = if (isLandscape) (videoHeight * 1.2f).toInt() else videoHeight
            val marginTop = if (isLandscape) (videoHeight * 0.15f).toInt() else 0

            layer.layoutParams = FrameLayout.LayoutParams(
                -1,
                layerHeight
            ).apply { gravity = Gravity.CENTER; topMargin = marginTop }

            // Taller-than-wide views shift the layer up by 18% of its height, e.g. -216 px for
            // 1200; otherwise it moves down 20 dp.
            if (view.height > view.width) {
                layer.translationY = -layerHeight * controller.layerScale
            } else {
                val density = controller.host.context.resources.displayMetrics.density
                layer.translationY = controller.layerOffsetDp * density
            }
        }

        fun layoutSubtitleLayerDeferred(
            view: View,
            controller: SubtitleController,
            layer: UIExpandLayer
        ) {
            layoutSubtitleLayer(view, controller, layer)
        }
    }

    private class EmptySubtitleListener : DrmCallback {
        override fun onSuccess(subSource: SubtitleSource) {}
        override fun onFailure(subSource: SubtitleSource) {}
    }

    fun attachLayer() {
        host.mVideoView?.let { videoView ->
            if (videoView is ViewGroup) {
                if (subtitleLayer == null) {
                    val context = videoView.context
                    // Without an Activity context nothing is created or flushed, so buffered data
                    // waits for a later call.
                    if (context !is Activity) return
                    val layer = UIExpandLayer(context)
                    subtitleLayer = layer
                    host.addView(layer, videoView.layoutParams)
                    layer.bindVideoView(host, videoView, false)
                }
                // Runs even when the layer already exists, so a load buffered only because the
                // media player was missing is retried.
                flushPending()
            }
        }
    }

    private fun flushPending() {
        // Fields are read before clearing because loadSubtitle may buffer them again if the player
        // is still not ready.
        val sub = pendingSubtitle ?: return
        val listener = pendingListener
        val enable = pendingEnable
        pendingSubtitle = null
        pendingListener = null
        loadSubtitle(sub, enable, listener)
    }

    private fun positionLayer(layer: UIExpandLayer) {
        host.mVideoView?.let { videoView ->
            videoView.renderView?.let { renderView ->
                if (renderView.height > 0) {
                    layoutSubtitleLayer(renderView, this, layer)
                } else {
                    renderView.post {
                        layoutSubtitleLayerDeferred(renderView, this, layer)
                    }
                }
            }
        }
    }

    fun loadSubtitle(
        subtitleData: ByteArray?,
        enable: Boolean,
        listener: DrmCallback?
    ) {
        subtitleData ?: return

        // A null listener becomes a no-op so the wrapper can always call it.
        val effectiveListener = listener ?: emptyListener
        val layer = subtitleLayer
        // 字幕图层或播放器未就绪时先暂存，待图层挂载后再加载
        if (layer == null || host.mVideoView?.mediaPlayer == null) {
            pendingSubtitle = subtitleData
            pendingEnable = enable
            pendingListener = effectiveListener
            return
        }

        pendingSubtitle = null
        pendingListener = null
        positionLayer(layer)
        layer.enableSubtitle(true)
        // Removing the old source first leaves only the new one active.
        layer.removeSubtitleSource()
        layer.setSubtitleSource(SubtitleSource(subtitleData,
            MediaFormat.createSubtitleFormat("application/x-subrip", "")),
            object : DrmCallback {
                override fun onSuccess(subSource: SubtitleSource) {
                    // Settings are applied only on success, using this call's enable flag.
                    applyStateChange(this@SubtitleController, enable)
                    effectiveListener.onSuccess(subSource)
                }

                override fun onFailure(subSource: SubtitleSource) {
                    effectiveListener.onFailure(subSource)
                }
            })
    }
}
