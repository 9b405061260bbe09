/*
 * Shows a module's clip list under a tab strip and talks to the rest of the player only through a
 * BeaconSender message channel. The host must call setBeacon and set module before the init
 * callbacks run. Without the module, onInitializeData binds nothing. Without the beacon, tab, page
 * and click messages are never posted. Outgoing traffic covers tab selection, previous or next
 * page requests at the scroll edges, and card clicks, which also send an analytics event.
 * onChanged handles the replies: it extends the adapter with page results, replaces the list with
 * a tab's items, or closes the tab picker.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.extensions.runSafely
import extensions.setOnSingleClickListener
import app.velvivex.list.ProSingleListAdapter
import app.playinfo.listener.CardClickListener
import app.res.ResourceIds
import app.util7.CollectionUtils
import app.util7.NetworkUtils
import app.util7.ScreenUtil

import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.play.databinding.NbFragmentDeriveClipListBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter

import observer.PageObserver

import playinfo.adapter.SpacingItemDecoration
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.layout.CloseCallback

class NBDeriveClipListFragment : BaseBindingFragment<NbFragmentDeriveClipListBinding>(),
    BeaconListener2<PlayerMessages>, PageObserver {

    var tabKey: String? = null
    var vodId: String? = null
    var clipId: String? = null
    /**
     * Observed from onInitializeUI until onDestroy; while it is null, every outgoing request
     * quietly does nothing.
     */
    private var beacon: BeaconSender<PlayerMessages>? = null
    var adapter: CommonAdapter<Medias.MediaItem>? = null

    private var closeCallback: CloseCallback? = null
    var module: PlayInfoData.Template.Module? = null

    fun setBeacon(beacon: BeaconSender<PlayerMessages>) {
        this.beacon = beacon
    }

    fun setCloseCallback(callback: CloseCallback) {
        closeCallback = callback
    }

    /**
     * Adapter click callback that posts MSG_CLICK_VIDEO with the video and module, then reports
     * the click. runSafely wraps both steps.
     */
    class VideoClickForwarder(
        private val module: PlayInfoData.Template.Module,
        private val fragment: NBDeriveClipListFragment
    ) : CardClickListener {
        override fun onCardClick(video: Medias.MediaItem) {
            runSafely {
                val beacon = fragment.beacon
                beacon?.post(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_CLICK_VIDEO")
                        .withParams(video, module)
                        .build()
                )
                fragment.reportVideoClick(module, video)
            }
        }
    }

    override fun onInitializeData(bundle: Bundle?) {
        super.onInitializeData(bundle)
        // With no module, neither the list nor the retry listener on the empty layout is set up.
        val moduleData = this.module ?: return
        val clipTabView = binding.clipTabView
        clipTabView.setShadowView(binding.nbContentRvShadow)
        clipTabView.setData(beacon, moduleData.media?.tabs, null)
        // Only the index is used; requestTabAt looks the tab up again in the tab view's data.
        clipTabView.setOnItemClickListener { t, i ->
            runSafely {
                requestTabAt(i)
            }
        }
        // 绑定列表
        runSafely {
            bindRecycler(moduleData)
        }
        // Retry path: it hides the empty layout, shows loading and re-requests the current tab.
        // The MSG_RESULT_CLIP_TAB_SEASON reply hides the loading view again.
        binding.emptyLayout.setOnClickListener {
            runSafely {
                binding.emptyLayout.visibility = View.GONE
                showLoading(true)
                module?.run {
                    sendClipTabRequest(this, binding.clipTabView.getCurrentItem(), tabKey)
                }
            }
        }
    }

    override fun onInitializeUI(view: View?, bundle: Bundle?) {
        super.onInitializeUI(view, bundle)
        // observeForever is not tied to the view lifecycle, which is why onDestroy removes the
        // observer.
        beacon?.observeForever(this)

        binding.nbCloseIv.setOnSingleClickListener {
            closeCallback?.onClose()
        }

    }

    override fun onDestroy() {
        beacon?.removeObserver(this)
        super.onDestroy()
    }

    override fun onChanged(message: PlayerMessages?) {
        message ?: return
        when (message.action) {
            "MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT" -> {
                val data = message.payload as NBPageDataResult
                // Results for other modules are ignored. TextUtils.equals makes a null module id
                // match only a null id.
                if (TextUtils.equals(data.module.moduleId, module?.moduleId))
                    if (data.isNext) {
                        adapter?.run {
                            // For a next page, the new items are expected to be appended to data2
                            // already. The insert start is size minus new count: 25 items with 10
                            // new gives 15, clamped to 0.
                            val lastPosition = this.data2?.let {
                                (it.size - data.size).coerceAtLeast(0)
                            } ?: 0
                            adapter?.notifyItemRangeInserted(lastPosition, data.size)
                        }
                    } else {
                        // A previous page adds items at the front, so the inserted range starts at
                        // 0.
                        adapter?.notifyItemRangeInserted(0, data.size)
                    }
            }
            //返回剪辑tabData
            "MSG_RESULT_CLIP_TAB_SEASON" -> {
                showLoading(false)
                val payload = message.payload
                // A null payload is treated as an empty list and shows the empty layout. A payload
                // of any other type only hides loading.
                if (payload == null) {
                    applyClipList(null)
                } else if (payload is Medias.Tab) {
                    showTab(payload)
                }
            }

            "MSG_DERIVE_CLIP_CLOSE_DIALOG" -> {
                binding.clipTabView.dismissPicker()
            }
        }
    }

    override fun observerType(): String {
        return ""
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTab(tab: Medias.Tab) {
        // A null or empty listTab is replaced by a fresh empty list in the adapter. applyClipList
        // still receives the original value, so both cases show the empty layout.
        if (!CollectionUtils.isEmpty(tab.listTab))
            adapter?.setData2(tab.listTab)
        else adapter?.setData2(ArrayList())
        // 判断是否为空显示空布局
        applyClipList(tab.listTab)
    }

    private fun showLoading(show: Boolean) {
        runSafely {
            if (show) binding.loading?.visibility = View.VISIBLE
            else binding.loading?.visibility = View.GONE
        }

    }

    private fun applyClipList(list: List<Medias.MediaItem>?) {
        runSafely {
            // The empty layout and the list are always shown in opposite states. The tip text is
            // picked from two strings according to NetworkUtils.isNetworkConnected().
            val empty = list.isNullOrEmpty()
            binding.emptyLayout?.visibility = if (empty) View.VISIBLE else View.GONE
            binding.nbContentRv?.visibility = if (empty) View.GONE else View.VISIBLE
            if (!empty) return@runSafely
            // 显示空布局
            val tips = if (NetworkUtils.isNetworkConnected()) this.context?.getString(
                ResourceIds.StringIds.vod_empty_list_tips_no_data
            ) else this.context?.getString(ResourceIds.StringIds.vod_empty_list_tips)
            binding.tvDesc?.text = tips
        }

    }

    private fun bindRecycler(moduleData: PlayInfoData.Template.Module) {
        val tabs2 = moduleData.media?.tabs
        // The initial items come from the tab marked current == 1. If there is no such tab, or it
        // has a null listTab, the module's flat media list is used instead.
        val cTab = tabs2?.find { it.current == 1 }
        val list = cTab?.listTab ?: moduleData.media?.list

        if (list != null) {
            binding.run {
                // 显示
                nbContentRv.visibility = View.VISIBLE

                nbContentRv.layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

                adapter = ProSingleListAdapter(
                    list,
                    moduleData.displayType,
                    null,
                    beacon,
                    VideoClickForwarder(moduleData, this@NBDeriveClipListFragment)
                )

                nbContentRv.adapter = adapter
                // The decoration is added only once, so binding again does not stack 8dp spacing.
                if (nbContentRv.itemDecorationCount <= 0) {
                    // item视频间距
                    nbContentRv.addItemDecoration(
                        SpacingItemDecoration(
                            ScreenUtil.toPixelsFromDp(mContext, 8F),
                            ScreenUtil.toPixelsFromDp(mContext, 8F),
                            ScreenUtil.toPixelsFromDp(mContext, 8F)
                        )
                    )
                }
                // Reaching the top asks for the previous page and reaching the bottom asks for the
                // next page. The results arrive as MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT in onChanged.
                nbContentRv.setLoadingData(object :
                    NBPlayerNestRecyclerView.ScrollEdgeListener() {
                    override fun onReachTop() {
                        requestPage(moduleData, false)
                    }

                    override fun onReachBottom() {
                        requestPage(moduleData, true)
                    }
                })
            }
        } else {
            binding.nbContentRv.visibility = View.GONE
        }

        applyClipList(list)
    }

    private fun requestPage(module: PlayInfoData.Template.Module, up: Boolean) {
        val beacon = beacon ?: return
        val params = PlayerMessages()
        params.mAction =
            if (up) "MSG_PLAY_INFO_NEXT_PAGE_4_FLOAT" else "MSG_PLAY_INFO_LAST_PAGE_4_FLOAT"
        // The module travels with the request; onChanged accepts a page result only when its
        // module id matches this fragment's module.
        params.mObjectValues = arrayOf(module)
        beacon.post(params)
    }

    fun reportVideoClick(
        module: PlayInfoData.Template.Module,
        video: Medias.MediaItem
    ) {
        // Parameters are added to the shared NBCommonReporter.abrLob before event "377" is sent.
        // The tabid comes from the tab selected at click time.
        val lob = NBCommonReporter.abrLob
        lob.appendLobParams("fpa", module.moduleId)
        lob.appendLobParams("datatype", module.dataType.toString())
        lob.appendLobParams("displaytype", module.displayType.toString())
        lob.appendLobParams("fcv", "c_collectiongrouppop")
        lob.appendLobParams("clickvid", video.videoId)
        lob.appendLobParams("clickplid", video.plId)
        lob.appendLobParams("tabid", binding.clipTabView.getCurrentItem().tabId)
        NBCommonReporter.reportEvent("377", lob)

    }

    private fun requestTabAt(index: Int) {
        val data = binding.clipTabView.getData()
        // Throws if the index is out of range or the entry is not a Medias.Tab; the caller's
        // runSafely wraps this.
        val tabData = data[index] as Medias.Tab
        module?.run {
            sendClipTabRequest(this, tabData, tabKey)
        }
    }

    private fun sendClipTabRequest(
        module: PlayInfoData.Template.Module,
        tab: Medias.Tab,
        s: String?
    ) {
        val beacon = beacon ?: return
        val params = PlayerMessages()
        params.mAction = "MSG_REQUEST_CLIP_TAB_SEASON"
        // The receiver gets a payload ordered as module, tab and then the optional tabKey.
        params.mObjectValues = arrayOf(module, tab, s)
        beacon.post(params)
    }
}
