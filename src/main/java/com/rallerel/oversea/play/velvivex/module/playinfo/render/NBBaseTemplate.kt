/*
 * Base class for play-info templates. It holds the view helper, the beacon message bus and the
 * context, and tracks whether the template needs a refresh. Most update methods set needsRefresh
 * to true; clearNeedsRefresh and renderThenReset set it back to false, and shouldRefresh reads it.
 * The first render calls onClear once, then stores the Module. Paging, season and click requests
 * go to the beacon as PlayerMessages actions. Subclasses supply the adapter, and click logs use
 * the rendered module's types.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.CallSuper
import app.extensions.runSafely
import app.info.InbTemplate
import app.info.ModuleItem
import app.share2.ShareViewModelHolder
import app.util7.Logger2
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.MediaItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Medias.Tab
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Theme
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerInfoItemRecyclerView
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.cyvenor.widget.CommonAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

abstract class NBBaseTemplate : InbTemplate {
    var holder: ViewHelper
    var beacon: BeaconSender<PlayerMessages>
    var context: Context
    var host: ShareViewModelHolder? = null
    var currentModule: Module? = null
    var needsRefresh = true
    var firstRender = true

    constructor(holder: ViewHelper, beacon: BeaconSender<PlayerMessages>) {
        this.holder = holder
        this.beacon = beacon
        // The context comes from the holder's view, so the holder must already have a view when
        // this is built.
        context = holder.getView().context
    }

    /**
     * The default is null, so the adapter steps in update, updateTabs, updateTabData and
     * notifyItemsInserted do nothing unless a subclass overrides this.
     */
    open fun getAdapter(): CommonAdapter<MediaItem>? {
        return null
    }

    /**
     * Read from the shared view model on every access; null when host is unset or any link in the
     * chain is null.
     */
    val theme: Theme?
        get() = host?.getShareViewModel()?.getPlayInfoData()?.template?.theme

    fun shouldRefresh(): Boolean {
        return needsRefresh
    }

    open fun onRecycle() {}
    open fun onClear() {
        Logger2.debug("NBBaseTemplate", javaClass.simpleName + " --> onClear()")
        needsRefresh = true
    }

    open fun update() {
        needsRefresh = true
        getAdapter()?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTabs(tab: Tab?) {
        runSafely {
            needsRefresh = true
            // A null tab or an empty list gives the adapter a new empty list and skips
            // onListUpdated.
            if (tab?.listTab.isNullOrEmpty()) {
                getAdapter()?.data = ArrayList()
            } else {
                getAdapter()?.data = tab?.listTab
                onListUpdated()
            }
        }
    }

    fun updateTabData(tab: Tab) {
        runSafely {
            // Unlike updateTabs, a null or empty list leaves everything unchanged, including
            // needsRefresh.
            tab.listTab?.takeIf { it.isNotEmpty() }?.also {
                needsRefresh = true
                getAdapter()?.data = it
                onListUpdated()
            }
        }
    }

    open fun onListUpdated() {}
    /**
     * With append, the last count items are treated as new. A list of 10 with count 3 gives
     * startAt 7, so items 7 to 9 are notified. If count is larger than the list, nothing is
     * notified. Without append, the new items are assumed to be at the front.
     */
    fun notifyItemsInserted(count: Int, append: Boolean) {
        runSafely {
            needsRefresh = true
            if (append) {
                val adapter = getAdapter()
                val list: List<MediaItem>? = adapter?.data
                if (null == list) {
                    return@runSafely
                }
                val startAt = list.size - count
                if (startAt >= 0) {
                    getAdapter()?.notifyItemRangeInserted(startAt, count)
                }
            } else {
                getAdapter()?.notifyItemRangeInserted(0, count)
            }
        }
    }

    @CallSuper
    override fun render(inbDataBase: ModuleItem) {
        // onClear runs only before the first render, which also sets needsRefresh. Items that are
        // not a Module leave currentModule unchanged.
        if (firstRender) {
            onClear()
            firstRender = false
        }
        if (inbDataBase is Module) {
            currentModule = inbDataBase
        }
    }

    fun clearNeedsRefresh() {
        needsRefresh = false
    }

    /**
     * Clears the flag after render, so it ends false even though onClear may set it during that
     * render.
     */
    fun renderThenReset(inbDataBase: ModuleItem) {
        render(inbDataBase)
        clearNeedsRefresh()
    }

    fun postLastPage(module: Module, tab: Tab?) {
        runSafely {
            beacon.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_PLAY_INFO_LAST_PAGE")
                    .args(*if (null == tab) arrayOf(module) else arrayOf(module, tab))
                    .build()
            )
        }
    }

    fun postNextPage(module: Module, tab: Tab?) {
        runSafely {
            beacon.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_PLAY_INFO_NEXT_PAGE")
                    .args(*if (null == tab) arrayOf(module) else arrayOf(module, tab))
                    .build()
            )
        }
    }

    fun requestOtherSeason(module: Module, tab: Tab) {
        runSafely {
            // Builds the message by hand and sets the action and object values directly, instead
            // of using BeaconBuilder.
            val message = PlayerMessages()
            message.mAction = "MSG_REQUEST_OTHER_SEASON"
            message.mObjectValues = arrayOf(module, tab)
            beacon.post(message)
        }
    }

    fun clickVideo(video: MediaItem, module: Module) {
        runSafely {
            var selectedTab: Tab? = null
            val tabs = module.media?.tabs
            if (null != tabs) {
                // The selected tab is the first one with current == 1. If there is none, tabid is
                // left out of the report.
                for (t in tabs) {
                    if (t.current == 1) {
                        selectedTab = t
                        break
                    }
                }
            }
            // The click message is posted before the report is sent, so the beacon receives it
            // even if reporting later throws inside runSafely.
            beacon.post(
                BeaconBuilder.create(PlayerMessages::class.java, "MSG_CLICK_VIDEO")
                    .args(video, module)
                    .build()
            )

            val lob = createReportLob()
            lob.appendLobParams("clickvid", video.videoId)
            lob.appendLobParams("clickplid", video.plId)
            if (null != selectedTab) {
                lob.appendLobParams("tabid", selectedTab.tabId)
            }
            NBCommonReporter.reportEvent377(lob)
        }
    }

    fun bindTouchDispatch(rv: NBPlayerInfoItemRecyclerView) {
        rv.setDispatchTouchData(object : NBPlayerInfoItemRecyclerView.TouchListener() {
            override fun onDispatchTouch() {
                // Every touch dispatched by the list asks the host to refresh shared state;
                // nothing happens when host is null.
                host?.refreshShare()
            }
        })
    }

    /**
     * Click logs start from abrLob and exposure logs from getCvidLob. Both get the current module's
     * data and display types, which are null before any Module has been rendered.
     */
    open fun createReportLob(): BaseEventLob {
        var lob = NBCommonReporter.abrLob
        lob.appendLobParams("datatype", currentModule?.dataType?.toString())
        lob.appendLobParams("displaytype", currentModule?.displayType?.toString())
        return lob
    }

    open fun createExposureLob(): BaseEventLob {
        var lob = NBCommonReporter.getCvidLob()
        lob.appendLobParams("datatype", currentModule?.dataType?.toString())
        lob.appendLobParams("displaytype", currentModule?.displayType?.toString())
        return lob
    }

}
