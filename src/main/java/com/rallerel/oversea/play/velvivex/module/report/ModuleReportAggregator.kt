/*
 * Gathers exposed media items into parallel '#'-joined lists and emits one show log for each run
 * of items that share smod, module code and displaytype. addItem skips non-media items, items
 * without a sid, and sids already seen. When an item's context changes, the pending batch is
 * flushed before that item is appended, so each log carries only one context. The last batch is
 * sent only when reset, or another context change, flushes it.
 */
package com.rallerel.oversea.play.velvivex.module.report

import android.util.Log
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData.Template.Module.Content.MediaItem

class ModuleReportAggregator {

    /**
     * Used only for duplicate checks. A sid stays here across flushes until reset, so a repeated
     * sid is never reported twice in one session.
     */
    private val sidMap by lazy { hashMapOf<String, Int>() }

    /**
     * These four builders grow in step: every accepted item appends one entry to each, so the n-th
     * '#'-separated fields belong to the same item.
     */
    private val sids = StringBuilder()
    private val plist = StringBuilder()
    private val sob = StringBuilder()
    private val sidsType = StringBuilder()

    private var smod = ""
    private var datatype = ""
    private var displaytype = ""

    fun addItem(item: ModuleItem) {

        if (item !is MediaItem) return

        // sidValue wins over mute. The type is 0 for sidValue, 1 for mute, and -1 when both are
        // empty, in which case the item is dropped.
        val (sid, type) = resolveSid(item)
        if (sid.isEmpty()) return

        if (sidMap.containsKey(sid)) return

        // The check must come before the appends, so that any flush still sends the previous group
        // under the previous context values.
        checkContextChange(item)

        if (sids.isEmpty()) sids.append(sid) else sids.append("#").append(sid)
        if (sidsType.isEmpty()) sidsType.append(type) else sidsType.append("#").append(type)
        // A null datatype is appended as the text "null", while sidMap stores 0 for it.
        if (plist.isEmpty()) plist.append(item.datatype) else plist.append("#").append(item.datatype)
        if (sob.isEmpty()) sob.append(item.sob) else sob.append("#").append(item.sob)

        sidMap[sid] = item.datatype ?: 0
    }

    /**
     * After construction or reset the first item always counts as a change, because the module
     * code string is never empty. The resulting flush of empty builders does nothing.
     */
    private fun checkContextChange(item: MediaItem) {

        val currentSmod = getSmodValue(item)
        val currentDatatype = getModuleCode(item).toString()
        val currentDisplaytype = item.displaytype.toString()

        val changed =
            smod != currentSmod ||
                    datatype != currentDatatype ||
                    displaytype != currentDisplaytype

        if (changed) {
            flushReport()
            smod = currentSmod
            datatype = currentDatatype
            displaytype = currentDisplaytype
        }
    }

    fun reset() {
        flushReport()
        sidMap.clear()
        smod = ""
        datatype = ""
        displaytype = ""
    }

    // ================= 工具方法 =================

    private fun getModuleCode(item: MediaItem): Int {
        // Maps localIndex 301999 to 301 and 302999 to 302; any other index gives 0. This feeds the
        // datatype context key, not the per-item plist.
        return when (item.localIndex) {
            301999 -> 301
            302999 -> 302
            else -> 0
        }
    }

    private fun resolveSid(item: MediaItem): Pair<String, Int> {
        return when {
            !item.sidValue.isNullOrEmpty() -> item.sidValue!! to 0
            !item.mute.isNullOrEmpty() -> item.mute!! to 1
            else -> "" to -1
        }
    }

    private fun getSmodValue(item: MediaItem): String {
        return item.smod?.takeIf { it.isNotEmpty() } ?: ""
    }

    private fun flushReport() {
        if (plist.isEmpty() && sids.isEmpty()) return

        Log.e("devLog", "report，reportSids = ${sids}")
        NBCommonReporter.getCvLob().let {
            it.appendLobParams("smod", smod)
            it.appendLobParams("datatype", datatype)
            it.appendLobParams("displaytype", displaytype)
            it.appendLobParams("plist", plist.toString())
            it.appendLobParams("sids", sids.toString())
            it.appendLobParams("sob", sob.toString())
            it.appendLobParams("sidstype", sidsType.toString())
            NBCommonReporter.reportShowLog(it)
        }
        // sidMap is left untouched here; only the batch lists are emptied.
        plist.clear()
        sids.clear()
        sob.clear()
        sidsType.clear()
    }
}
