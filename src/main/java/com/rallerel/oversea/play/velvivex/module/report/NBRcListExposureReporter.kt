/*
 * Batches media-item exposures into four '#'-joined buffers and sends them as a single show event.
 * recordExposure keeps only MediaItem entries that have a sid and whose sid is not yet in
 * exposureRecordMap. It calls flushIfChanged before appending, so one batch never mixes smod,
 * datatype or displaytype values. flush hands the buffers and the current context to
 * NBCommonReporter, then clears the buffers. reset also clears the seen-sid map and the context,
 * so a sid can be counted again only after reset.
 */
package com.rallerel.oversea.play.velvivex.module.report

import android.util.Log
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData

// 剧集类型上报
class NBRcListExposureReporter {

    // 打点缓存防重复
    private val exposureRecordMap: MutableMap<String, Int> by lazy {
        HashMap()
    }

    /**
     * sids - 多个剧集ID累加，用#分割
     * sidstype - 与sid对应ID类型。0:视频ID 1:剧集ID  -1：未涵盖到别的类型
     * plist - 播放集数的列表
     * sob - 剧集标签
     */
    private val sids = StringBuilder()
    private val plist = StringBuilder()
    private val sob = StringBuilder()
    private val sidsType = StringBuilder()

    /**
     * smod - 推荐源。如果没有的话，就为""
     * datatype - 类型
     * displaytype - 样式
     * 任一变更时，先上报已缓存的数据
     */
    private var smod = ""
    private var datatype = ""
    private var displaytype = ""

    // 记录剧集项曝光
    fun recordExposure(item: ModuleItem) {
        if (item !is PlayInfoData.Template.Module.Medias.MediaItem) {
            return
        }

        val (reportSid, sidType) = item.resolveSidWithType()
        if (reportSid.isEmpty()) return
        // A repeated sid returns here, before flushIfChanged, so it can never trigger a flush even
        // if its context differs.
        if (exposureRecordMap.containsKey(reportSid)) return

        // On the first item the context fields are all "" while datatype becomes at least "0", so
        // changed is true, but flush returns early on the empty buffers.
        flushIfChanged(item)

        // The four buffers stay aligned by position, e.g. two items give sids "a#b" and sidstype
        // "0#1". A null videoIndex or fdParams appends "null", which keeps that alignment.
        if (sids.isEmpty()) sids.append(reportSid) else sids.append("#$reportSid")
        if (sidsType.isEmpty()) sidsType.append(sidType) else sidsType.append("#$sidType")
        if (plist.isEmpty()) plist.append(item.videoIndex) else plist.append("#${item.videoIndex}")
        if (sob.isEmpty()) sob.append(item.fdParams) else sob.append("#${item.fdParams}")

        // Only the keys are read by containsKey; the stored value is videoIndex or 0.
        exposureRecordMap[reportSid] = item.videoIndex ?: 0
    }

    private fun flushIfChanged(item: PlayInfoData.Template.Module.Medias.MediaItem) {
        val curSmod = item.resolveSmod()
        val curDatatype = item.mapDisplayType().toString()
        val curDisplaytype = item.displayType.toString()
        // For example, a stored displaytype "1" and an item with displayType 2 sends the pending
        // batch under the old context before the new one is adopted.
        val changed = smod != curSmod || datatype != curDatatype || displaytype != curDisplaytype
        if (changed) {
            flush()
            smod = curSmod
            datatype = curDatatype
            displaytype = curDisplaytype
        }
    }

    /**
     * videoId wins over clipId. An empty sid with type -1 makes recordExposure skip the item.
     */
    private fun PlayInfoData.Template.Module.Medias.MediaItem.resolveSidWithType(): Pair<String, Int> {
        val idA = videoId
        if (!idA.isNullOrEmpty()) return idA to 0
        val idB = clipId
        if (!idB.isNullOrEmpty()) return idB to 1
        return "" to -1
    }

    private fun PlayInfoData.Template.Module.Medias.MediaItem.resolveSmod(): String {
        val s = moduleIdLocal
        // A null or empty moduleIdLocal gives "", the documented smod default.
        return if (s.isNullOrEmpty()) "" else s
    }

    private fun PlayInfoData.Template.Module.Medias.MediaItem.mapDisplayType(): Int {
        // Traced: dataTypeLocal 301999 gives 301, 302999 gives 302, and any other value, null
        // included, gives 0.
        return when (dataTypeLocal) {
            301999 -> 301
            302999 -> 302
            else -> 0
        }
    }

    // 重置所有报文
    fun reset() {
        // Flushing first sends pending items under the old context, so they are not dropped when
        // it is reset.
        flush()
        exposureRecordMap.clear()
        smod = ""
        datatype = ""
        displaytype = ""
    }

    // 上报
    fun flush() {
        // The four buffers are appended together, so in practice they are empty or non-empty
        // together.
        if (plist.isEmpty() && sids.isEmpty()) {
            return
        }
        Log.e("devLog", "report，reportSids = $sids")
        val lob = NBCommonReporter.getCvidLob()
        lob.appendLobParams("smod", smod)
        lob.appendLobParams("datatype", datatype)
        lob.appendLobParams("displaytype", displaytype)
        lob.appendLobParams("plist", plist.toString())
        lob.appendLobParams("sids", sids.toString())
        lob.appendLobParams("sob", sob.toString())
        lob.appendLobParams("sidstype", sidsType.toString())
        NBCommonReporter.reportShowEvent(lob)
        // The context fields are kept, so the next flushIfChanged still compares against the last
        // sent context.
        plist.clear()
        sids.clear()
        sob.clear()
        sidsType.clear()
    }
}
