/*
 * Shows one module's media items as a vertical list in a floating panel with a title and a close
 * button, and exchanges click and paging messages over a beacon channel. The caller sets the
 * module, beacon and close callback through the setters before initialization, because
 * onInitializeData and onInitializeUI read them. Scrolling to either edge of the list posts a page
 * request, and the matching page-result message then tells the adapter which range of rows was
 * inserted. The fragment adds no items itself. Clicking a card posts a click message, reports an
 * event, flags only matching items as playing and closes the panel.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.layout.CloseCallback
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.play.databinding.NbFragmentTitleCommonListBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import playinfo.adapter.SpacingItemDecoration
import app.extensions.runSafely
import extensions.setOnSingleClickListener
import kotlin.math.max
import app.velvivex.list.PlayingListAdapter
import app.playinfo.listener.CardClickListener
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import observer.PageObserver
import app.res.ResourceIds
import app.util7.ScreenUtil

class NBSingleListFragment : BaseBindingFragment<NbFragmentTitleCommonListBinding>(), PageObserver,
    BeaconListener2<PlayerMessages> {

    /**
     * The module whose title and media list are shown; when it is null, onInitializeData binds
     * nothing. Its moduleId filters incoming page results.
     */
    private var module: PlayInfoData.Template.Module? = null

    /**
     * Carries outgoing click and page messages and incoming page results; when it is null, posts
     * are skipped and onInitializeUI registers no observer.
     */
    private var beacon: BeaconSender<PlayerMessages>? = null

    private var closeCallback: CloseCallback? = null

    /**
     * Assigned only in bindRecycler, and only when the module has a media list.
     */
    private lateinit var mAdapter: CommonAdapter<PlayInfoData.Template.Module.Medias.MediaItem>

    private lateinit var mLinearLayoutManager: NBCenterLayoutManager

    /**
     * Must be set before onInitializeUI for the fragment to observe page results; a later call
     * only changes where messages are posted.
     */
    fun setBeacon(beacon: BeaconSender<PlayerMessages>) {
        this.beacon = beacon
    }

    fun setCloseCallback(callback: CloseCallback) {
        this.closeCallback = callback
    }

    fun setModule(module: PlayInfoData.Template.Module?) {
        this.module = module
    }

    /**
     * Fills the shared report object with the clicked video and module fields and sends it;
     * direction is "v" when displayType is 2 and "h" for any other value.
     */
    fun reportVideoClick(
        module: PlayInfoData.Template.Module,
        video: PlayInfoData.Template.Module.Medias.MediaItem
    ) {
        runSafely {
            val abrLob: BaseEventLob = NBCommonReporter.abrLob
            abrLob.appendLobParams("clickvid", video.videoId)
            abrLob.appendLobParams("clickplid", video.plId)
            abrLob.appendLobParams("fpa", module.moduleId)
            abrLob.appendLobParams("datatype", module.dataType.toString())
            abrLob.appendLobParams("displaytype", module.displayType.toString())
            abrLob.appendLobParams("fcv", "c_singlevideopop")
            abrLob.appendLobParams("direction", if (module.displayType == 2) "v" else "h")
            NBCommonReporter.reportEvent377(abrLob)
        }
    }

    override fun observerType(): String {
        return ""
    }

    // Asks for the next or the previous page of this module's list.
    private fun sendPageRequest(module: PlayInfoData.Template.Module, hasNext: Boolean) {
        val message = PlayerMessages()
        // True comes from the bottom edge and asks for the next page; false comes from the top
        // edge and asks for the previous one. The module is the only argument.
        message.mAction = if (hasNext) "MSG_PLAY_INFO_NEXT_PAGE_4_FLOAT" else "MSG_PLAY_INFO_LAST_PAGE_4_FLOAT"
        message.mObjectValues = arrayOf(module)
        beacon?.post(message)
    }

    private fun bindRecycler(module: PlayInfoData.Template.Module) {
        runSafely(block = {
            val list = module.media?.list
            if (list != null) {
                binding.nbContentRv.visibility = View.VISIBLE
                // Each bind creates a new layout manager and a new adapter.
                mLinearLayoutManager = NBCenterLayoutManager(mContext)
                mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.nbContentRv.layoutManager = mLinearLayoutManager
                mAdapter = PlayingListAdapter(
                    list,
                    ResourceIds.LayoutIds.nb_vod_item_pro_sec_single_list_layout,
                    module.displayType,
                    null,
                    beacon,
                    object : CardClickListener {
                        override fun onCardClick(video: PlayInfoData.Template.Module.Medias.MediaItem) {
                            // Posts MSG_CLICK_VIDEO with the video and the module as arguments
                            // before reporting the click.
                            beacon?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CLICK_VIDEO").withArgs(video, module).build())
                            reportVideoClick(module, video)
                            if (!mAdapter.data.isNullOrEmpty()) {
                                for (v in mAdapter.data) {
                                    // Compares by videoId, so every item whose id equals the
                                    // clicked one is flagged and all others are cleared.
                                    // notifyDataSetChanged redraws every row, since any row may
                                    // have changed state.
                                    v.isPlaying = TextUtils.equals(v.videoId, video.videoId)
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                            // Closes the panel after every click, once the report and the list
                            // refresh are done.
                            closeCallback?.onClose()
                        }

                    }
                )
                binding.nbContentRv.adapter = mAdapter
                // Adds the spacing decoration only when none exists, so binding again does not
                // stack extra spacing.
                if (binding.nbContentRv.itemDecorationCount <= 0) {
                    binding.nbContentRv.addItemDecoration(
                        SpacingItemDecoration(
                            ScreenUtil.toPixelsFromDp(mContext, 15F),
                            ScreenUtil.toPixelsFromDp(mContext, 10F),
                            ScreenUtil.toPixelsFromDp(mContext, 10F))
                    )
                }
                binding.nbContentRv.setLoadingData(object : NBPlayerNestRecyclerView.ScrollEdgeListener() {
                    override fun onReachTop() {
                        sendPageRequest(module, false)
                    }

                    override fun onReachBottom() {
                        sendPageRequest(module, true)
                    }
                })
                // Keeps the index for the last playing item in the scan. With none playing it
                // stays 0, so the list opens at its top.
                var playingPos = 0
                for (item in mAdapter.data) {
                    if (item.isPlaying) {
                        playingPos = mAdapter.data.indexOf(item)
                    }
                }
                mLinearLayoutManager.scrollToPosition(playingPos)
            } else {
                // A null media list hides the list, while the title set in onInitializeData still
                // shows.
                binding.nbContentRv.visibility = View.GONE
            }
        })
    }

    override fun onInitializeData(bundle: Bundle?) {
        super.onInitializeData(bundle)
        module?.let {
            binding.nbTitleTv.text = it.title
            bindRecycler(it)
        }
    }

    override fun onInitializeUI(view: View?, bundle: Bundle?) {
        super.onInitializeUI(view, bundle)
        // Registers for page results; onDestroy removes the same registration.
        beacon?.observeForever(this)
        binding.nbCloseIv.setOnSingleClickListener {
            closeCallback?.onClose()
        }
    }

    override fun onDestroy() {
        beacon?.removeObserver(this)
        super.onDestroy()
    }

    override fun onChanged(msg: PlayerMessages?) {
        runSafely {
            if (msg != null && msg.mAction == "MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT") {
                // The cast assumes that every message with this action carries an
                // NBPageDataResult.
                val pageResult = msg.mObjectValue as NBPageDataResult
                // Ignores results for other modules; TextUtils.equals also treats two null ids as
                // equal.
                if (TextUtils.equals(pageResult.module.moduleId, module?.moduleId)) {
                    if (pageResult.isNext) {
                        // The page is already appended to the list, so the inserted range starts
                        // at its size less the page size; with 30 items and a page of 10, at 20.
                        val size = max(0, (mAdapter.data?.size ?: 0) - pageResult.size)
                        mAdapter.notifyItemRangeInserted(size, pageResult.size)
                    } else {
                        // A previous page is prepended, so its rows start at 0; a page of 10 fills
                        // positions 0 to 9 and pushes the existing rows down.
                        mAdapter.notifyItemRangeInserted(0, pageResult.size)
                    }
                }
            }
        }
    }
}
