/*
 * Adapts the engine's MgtvSuperVideoView to BasePlayerView. setPlayerCallback builds the engine
 * view from a render configuration, wires its listeners and attaches it. setDataSourceInfo then
 * passes format metadata and a stream path to it. Width and height parsed from that metadata back
 * fallbackSize and are cleared on reset. The core player's output can also be moved onto an extra
 * TextureView. That view, its Surface and a frame counter are shared state that
 * clearExternalRender frees, and both reset and release call it. setPlayerCallback has to run
 * first, because most other methods return early or do nothing while mVideoView is null.
 */
package com.mirevio.tellato.player.core

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.rallerel.media.config.NetPlayConfigV3
import com.rallerel.media.player.MgtvMediaPlayer
import com.rallerel.media.player.MgtvPlayerListener
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity
import com.rallerel.media.report.ReportParams
import com.rallerel.media.widget.IVideoView
import com.rallerel.media.widget.MgtvSuperVideoView
import com.mirevio.tellato.player.bean.AuthRespData
import app.tellato.player.DefinitionSwitchConfig
import app.tellato.player.DefinitionUtil
import app.tellato.player.PlayData
import app.util7.Logger2
import app.player2.TextureViewScaler
import viewutil.DebugEnv
import viewutil.ViewUtils2

/**
 * 芒果自研内核（[MgtvSuperVideoView]）的 [BasePlayerView] 实现。
 */
class MgSuperPlayerView(context: Context) : BasePlayerView<MgtvSuperVideoView>(context) {

    /**
     * Parsed from the source metadata and kept only when the width times height product is
     * positive, otherwise 0.
     */
    private var videoWidthParsed: Int = 0
    private var videoHeightParsed: Int = 0

    /** 小窗外部渲染用的 [TextureView]。 */
    private var externalTextureView: TextureView? = null
    /**
     * Wraps the external TextureView's SurfaceTexture. It is released when replaced or in
     * clearExternalRender.
     */
    private var externalSurface: Surface? = null
    /**
     * Counts frames drawn to the external view, used only to limit logging; clearExternalRender
     * sets it back to 0.
     */
    private var frameCount = 0

    override val fallbackSize: Pair<Int, Int>
        get() = videoWidthParsed to videoHeightParsed

    /**
     * Only codes 3, 900 and 200001 are logged, but every code is passed to the base class and its
     * result returned.
     */
    override fun onInfo(what: Int, extra: Int): Boolean {
        // 只记录与渲染相关的几类 info
        if (what == 3 || what == 900 || what == 200001) {
            Log.d("SdFullScreen", "引擎渲染info what=$what extra=$extra pos=$currentPosition")
        }
        return super.onInfo(what, extra)
    }

    /**
     * Each call creates a new engine view and assigns it to mVideoView. A null config or
     * definition gives 1, which turns on texture use and reuse; any other value turns both off.
     */
    override fun setPlayerCallback(config: DefinitionSwitchConfig?) {
        super.setPlayerCallback(config)
        // 渲染类型为 1（TEXTURE）时启用并强制复用 Texture
        val def = config?.definition ?: 1
        val configuration = IVideoView.Configuration().setRenderViewType(def)
            .setEnableTexture(def == 1)
            .setForceReuseTexture(def == 1)
        mVideoView = MgtvSuperVideoView(context, configuration)
        Log.d(
            "SdFullScreen",
            "[sd] pipeline: isJBPSurfaceView=${NetPlayConfigV3.isJBPSurfaceView()} " +
                "renderType=${configuration.renderViewType}(0=SURFACE,1=TEXTURE) " +
                "enableTexture=${configuration.enableTexture} " +
                "forceReuseTexture=${configuration.forceReuseTexture} " +
                "opengl=${configuration.opengl}"
        )
        mVideoView?.apply {
            setPlayerDebug(DebugEnv.isDebugOrBeta())

            // Smooth switch mode 1 is set only when the config enables it; otherwise the engine's
            // default stays.
            if (NetPlayConfigV3.isSmoothSwitchEnable()) {
                setSmoothSwitchMode(1)
            }
            // One shared listener takes most callbacks. Warnings go to a separate logger, and
            // status updates are only logged.
            setOnCompletionListener(mVideoViewListener)
            setOnPreparedListener(mVideoViewListener)
            setOnSuperPreparedListener(mVideoViewListener)
            setOnStartListener(mVideoViewListener)
            setOnPauseListener(mVideoViewListener)
            setOnSeekCompleteListener(mVideoViewListener)
            setSurfaceHolderListener(mVideoViewListener)
            setOnInfoListener(mVideoViewListener)
            setOnErrorListener(mVideoViewListener)
            setOnWarningListener(WarningListener())
            setOnSwitchSmoothSourceListener(mVideoViewListener)
            setOnUpdateStatusListener {
                Log.d("SdFullScreen", "引擎回调 onUpdateStatus")
            }

            setZOrderMediaOverlay(false)
            enableTsSkipError(true)
        }
        // Layout params are applied before the view is attached to this container.
        applyLayoutParams()
        ViewUtils2.attachView(this, (mVideoView as View))
    }

    /**
     * Only logs; a skipped TS segment or a warning does not change any player state here.
     */
    class WarningListener : MgtvPlayerListener.OnWarningListener {
        override fun onTsSkip(url: String?, ts: Int, duration: Int) {
            Log.d("SdFullScreen", "引擎告警 onTsSkip what=" + ts + " extra=" + duration)
        }

        override fun onWarning(type: Int, extra: String?, msg: String?, obj: Any?) {
            Log.d("SdFullScreen", "引擎告警 onWarning type=" + type + " extra=" + extra + " msg=" + msg)
        }
    }

    /**
     * Does nothing when there is no engine view or playback has completed.
     */
    override fun setDataSourceInfo(data: PlayData) {
        val v = mVideoView ?: return
        if (isCompleted) {
            return
        }

        val keyUrlSource = data.backupUrl
        val m3u8 = data.playUrl
        // When both URLs are blank, error 7000011 is reported and nothing else changes.
        if (keyUrlSource.isNullOrBlank() && m3u8.isNullOrBlank()) {
            notifyError(7000011, 0)
            return
        }

        mVideoId = data.playId
        setResumeVideoId(data.playId)
        // True when backupUrl is non-blank, or when playUrl's part before '?' ends in .m3u8 in any
        // case, e.g. "x/a.M3U8?t=1". It is used only in the log.
        val isFin = !keyUrlSource.isNullOrBlank() ||
            (!m3u8.isNullOrBlank() && m3u8.substringBefore('?').endsWith(".m3u8", true))
        Logger2.debug(
            "TellaToPlayer",
            "设源 player=${hashCode()} videoId=${data.playId} def=${data.quality}" +
                "(${DefinitionUtil.labelOf(data.quality)}) 源=${if (!keyUrlSource.isNullOrBlank()) "m3u8(快起)" else "keyUrl(二层防盗链)"} isHls=$isFin " +
                "时长=${data.getFtimeSeconds()}s"
        )

        // Metadata goes in before the path. This call also updates the parsed fallback size, and
        // null sources pass null.
        v.setDataSourceInfo(buildDataSourceInfo(data.videoSources))
        v.setReportParams(ReportParams())
        v.setReadDataSourceType(0)

        // The same capability entity, with P2P off, is used for either path call below.
        val base = MgPlayerCapabilityEntity().setEnableP2p(false)
        // Error state is cleared and hadSetPath set before the path is reset.
        clearErrorState()
        hadSetPath = true

        // backupUrl wins whenever it is non-blank; playUrl is used only when backupUrl is null or
        // blank.
        if (keyUrlSource.isNullOrBlank()) {
            v.resetVideoPath(m3u8, base)
        } else {
            v.resetM3u8VideoPath(keyUrlSource, base)
        }
    }

    /** 只有宽高都能解析为正数时才下发宽高，否则均记为 0。 */
    fun buildDataSourceInfo(s: AuthRespData.VideoSources?): MgtvMediaPlayer.DataSourceInfo? {
        // Example: height "720" and width "1280" give a product of 921600, so both are kept.
        // Height "abc" parses to 0, so both become 0. An unparsable bitrate becomes 0.
        if (s == null) return null
        val hP = s.videoHeight?.toIntOrNull() ?: 0
        val wP = s.videoWidth?.toIntOrNull() ?: 0
        val trust = (hP * wP) > 0
        val hCon = if (trust) hP else 0
        val wCon = if (trust) wP else 0
        videoWidthParsed = wCon
        videoHeightParsed = hCon
        return MgtvMediaPlayer.DataSourceInfo()
            .setVideoFormat(s.videoFormat)
            .setAudioFormat(s.audioFormat)
            .setFileFormat(s.fileFormat)
            .setBitRate(s.filebitrate?.toIntOrNull() ?: 0)
            .setVideoHeight(hCon)
            .setVideoWidth(wCon)
    }

    override fun attachRenderView() {
        val v = mVideoView ?: return
        // Before the engine reports prepared, this call does nothing.
        if (v.isPrepared) {
            v.attachRenderView()
        }
    }

    override fun detachRenderView() {
        mVideoView?.detachRenderView()
    }

    override fun reset() {
        // Clearing the parsed size makes fallbackSize (0, 0). The external render is removed
        // before the base reset.
        mBeforeFirstFrame = true
        videoWidthParsed = 0
        videoHeightParsed = 0
        clearExternalRender()
        super.reset()
    }

    override fun resetVideoView() {
        val v = mVideoView ?: return
        // If stop, cleanUri or detachRenderView throws, the remaining steps are skipped and the
        // exception is dropped.
        try {
            v.stop()
            v.cleanUri()
            v.detachRenderView()
        } catch (e: Exception) {
        }
    }

    override fun release() {
        // Frees the external view and Surface before the base release.
        clearExternalRender()
        super.release()
    }

    /**
     * Scales the external view to the engine-reported video size; does nothing without an external
     * view.
     */
    private fun applyTextureTransform() {
        externalTextureView?.let {
            TextureViewScaler.fitToAspectRatio(it, getVideoWidth(), getVideoHeight())
        }
    }

    /**
     * 在小窗上额外挂一张 TextureView，先清掉内核原有的 Surface，再把输出切到这张 TextureView 上；
     * Surface 就绪后回调 [onReady]。
     */
    fun attachExternalRender(onReady: (() -> Unit)?) {
        Log.d("SdFullScreen", "attachExternalRender isPrepared=$isPrepared corePlayer=${getCorePlayer() != null}")
        // Any earlier external view is removed first. If there is no core player, the method
        // returns without adding a view or calling onReady.
        clearExternalRender()
        if (getCorePlayer() == null) {
            Log.w("SdFullScreen", "attachExternalRender: corePlayer 为 null，放弃")
            return
        }
        val ed = TextureView(context)
        externalTextureView = ed
        // Inserted at child index 1, above the first child and below any later ones.
        addView(ed, 1, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        ed.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(st: SurfaceTexture, w: Int, h: Int) {
                // The Surface from an earlier availability is released before it is replaced.
                externalSurface?.release()
                externalSurface = Surface(st)
                // Clears the current output, then sets the new Surface. onReady runs after every
                // availability, so it can run more than once.
                getCorePlayer()?.setSurface(null)
                getCorePlayer()?.setSurface(externalSurface)
                applyTextureTransform()
                Log.d("SdFullScreen", "外部渲染 st available ${w}x${h}，先清 display 再 setSurface 完成")
                onReady?.invoke()
            }

            override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, w: Int, h: Int) {
                applyTextureTransform()
            }

            override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
                Log.d("SdFullScreen", "外部渲染 st destroyed")
                // Returning true lets the TextureView release its SurfaceTexture. The Surface
                // wrapping it is released in clearExternalRender.
                return true
            }

            override fun onSurfaceTextureUpdated(st: SurfaceTexture) {
                frameCount++
                if (frameCount == 1 || frameCount % 60 == 0) {
                    Log.d("SdFullScreen", "小窗外部渲染帧 #$frameCount pos=$currentPosition")
                }
            }
        }
        // Scaling is reapplied after every layout change of the external view.
        ed.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> applyTextureTransform() }
    }

    /** 移除外部渲染用的 TextureView 并释放其 Surface。 */
    fun clearExternalRender() {
        externalTextureView?.let { ed ->
            Log.d("SdFullScreen", "clearExternalRender")
            // The listener is dropped before removal so that no later callbacks reach this object.
            ed.surfaceTextureListener = null
            removeView(ed)
            externalTextureView = null
        }
        // Runs even when no external view exists, so a leftover Surface is still released.
        externalSurface?.release()
        externalSurface = null
        frameCount = 0
    }

    /** seek 时不动用户暂停闩锁。 */
    fun seekToKeepPauseState(position: Int) {
        Log.d("SdFullScreen", "seekToKeepPauseState pos=$position（不动用户暂停闩锁）")
        // Calls the engine view's seekTo directly; does nothing without a view.
        mVideoView?.seekTo(position)
    }

    /**
     * Size reported by the engine, 0 without a view; this can differ from the parsed fallbackSize.
     */
    fun getVideoWidth(): Int = mVideoView?.videoWidth ?: 0
    fun getVideoHeight(): Int = mVideoView?.videoHeight ?: 0

    /** 芒果内核的原生 [MgtvMediaPlayer]，视图未创建时为 null。 */
    fun getCorePlayer(): MgtvMediaPlayer? = mVideoView?.mediaPlayer

}
