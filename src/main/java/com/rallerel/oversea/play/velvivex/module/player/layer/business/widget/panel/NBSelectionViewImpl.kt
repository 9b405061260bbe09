/*
 * Runs the episode selection panel as a player widget and passes its events on to the host given
 * at construction. openUI stores the container, and showNewSelectionView then prepares video
 * domains and binds the cached NBSelectionPlayData to a new view. It also makes this class the
 * view's listener, requests a float ad, adds the view full-size, reports an exposure and slides
 * the view in sideways. Forwarding is wrapped in runSafely, and the module from the last load-more
 * call is kept in the public module field.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel

import android.content.Context
import android.view.ViewGroup
import app.ads.MsgSelectionListener
import app.ads.PlayInfoCallbacks
import app.ads.PlayerControlHost
import app.brightness.FlipUtil
import app.extensions.runSafely
import app.util7.AnimUtils
import app.util7.ScreenUtil
import barrage.NBSelectionPlayData
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.PlayerWidget
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.report.NBPopCvLob
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.rallerel.oversea.report.ReportManager
import com.cyvenor.aop.RunCatching

class NBSelectionViewImpl(host: PlayerControlHost?) : PlayerWidget, MsgSelectionListener {

    var selectionView: NBNewSelectionView? = null
    private var container: ViewGroup? = null
    private var playData: NBSelectionPlayData? = null
    var listener: MsgSelectionListener? = null
    var module: PlayInfoData.Template.Module? = null

    @RunCatching
    private fun showNewSelectionView(context: Context, container: ViewGroup) {
        // Runs on every open, before the view is built.
        PlayerUtil.initVideoDomains()
        val selectionView =  NBNewSelectionView(context)
        selectionView.bindData(playData)
        this.selectionView = selectionView
        this.selectionView?.setListener(this)
        this.selectionView?.requestFloatAd()
        ViewUtils.addFullView(container, this.selectionView)
        reportCv()
        this.selectionView?.let {
            val isTextLayoutRtl = FlipUtil.isRtl(null)
            val width = ScreenUtil.getScreenWidth(context)
            // The selection view always slides in horizontally, whatever the orientation: from the
            // screen width, or from its negative in RTL, to 0, with 400L passed.
            it.startAnimation(AnimUtils.translateAnimation(
                if (isTextLayoutRtl) (-width).toFloat() else width.toFloat(), 0f, 0f, 0f, 400L, null))
        }
    }

    @RunCatching
    private fun reportCv() {
        val lob = NBPopCvLob()
        // Unlike the definition widget, vid may stay null here when no data is cached.
        lob.vid = playData?.videoId
        ReportManager.getInstance().reportCv("c_jujifuceng", "v_play", lob)
    }


    init {
        // The host is stored as the MsgSelectionListener that receives every forwarded callback.
        listener = host
    }

    @RunCatching
    override fun updateData(data: Any?) {
        if(data is NBSelectionPlayData) {
            playData = data
        }
    }

    @RunCatching
    override fun openUI(context: Context, container: ViewGroup) {
        this.container = container
        showNewSelectionView(context, container)
    }

    /**
     * Guarded with runSafely rather than the annotation; removes the view from the stored
     * container and drops the reference, so repeat calls do nothing.
     */
    override fun closeUI() {
        runSafely {
            selectionView?.let {
                it.clearAnimation()
                container?.removeView(it)
            }
            selectionView = null
        }

    }

    override fun getName(): String {
        return viewName()
    }

    override fun finishFloatAdLoader() {
        runSafely {
            listener?.finishFloatAdLoader()
        }
    }

    override fun requestFloatViewAd(telescopicState: Long, adContainer: ViewGroup) {
        runSafely {
            listener?.requestFloatViewAd(telescopicState, adContainer)
        }
    }

    override fun onMsgSelectionClosed() {
        runSafely {
            listener?.onMsgSelectionClosed()
        }
    }

    override fun onClickSelectionItem(mediaItem: PlayInfoData.Template.Module.Medias.MediaItem?, module1: PlayInfoData.Template.Module?) {
        // The default item handling runs first and outside runSafely, and only then is the
        // listener called.
        PlayInfoCallbacks.onClickSelectionItemDefault(this, mediaItem, module1)
        runSafely {
            listener?.onClickSelectionItem(mediaItem,module1)
        }
    }

    override fun msgSelectionLoadMore(tab: PlayInfoData.Template.Module.Medias.Tab?, module1: PlayInfoData.Template.Module?, index: Int, flag: Boolean, value: Int) {
        runSafely {
            // The module is recorded before forwarding, and the tab argument is passed on as null.
            module = module1
            listener?.msgSelectionLoadMore(null,module1,index,flag,value)
        }
    }

    companion object{
        fun viewName(): String = "NBNewSelectionView"
    }
}
