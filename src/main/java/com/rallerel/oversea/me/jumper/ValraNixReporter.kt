/*
 * Sends analytics for settings, child-mode and page-view screens. Click events go to
 * ClickEventReporter2 with an event name and a numeric code. Page views go to ReportManager with a
 * PvLob carrying extra fields. Each public method only wraps a private sender in runSafely, so the
 * data for each report is built in one place.
 */
package com.rallerel.oversea.me.jumper

import android.util.Log
import com.rallerel.mpdt.data.EventClickData
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2
import com.rallerel.oversea.report.ReportManager
import com.rallerel.oversea.report.data.pv.lob.PvLob
import app.core.AppContext
import app.extensions.runSafely

object ValraNixReporter {
    private const val TAG = "ValraNixReporter"

    fun reportMySetClick() {
        runSafely {
            sendMySetClick()
        }
    }

    private fun sendMySetClick() {
        // Always sends code 1 for the my_set event, with the third field left empty.
        val clickData = EventClickData("my_set", "1", "")
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(clickData)
    }

    fun valraNixPagePv(status: String) {
        runSafely {
            sendValraNixPagePv(status)
        }
    }

    private fun sendValraNixPagePv(status: String) {
        // Reports under pvName. The parent's parameters are added first, then status, so a status
        // key set by the parent would be overwritten.
        ReportManager.getInstance().reportPv(pvName, object : PvLob() {
            override fun appendLobParams(lobMap: MutableMap<String, String>) {
                super.appendLobParams(lobMap)
                lobMap.put("status", status)
            }
        })
    }

    fun reportPv2(cntp: String, cpid: String) {
        runSafely {
            sendPv(cntp, cpid)
        }
    }

    /**
     * cntp is used as the page name, and cpid is set on the lob before reporting.
     */
    private fun sendPv(cntp: String, cpid: String) {
        Log.d(TAG, "cntp:$cntp, cpid:$cpid")
        val lob = PvLob().apply { this.cpid = cpid }
        ReportManager.getInstance().reportPv(cntp, lob)
    }

    fun reportChildModeEvent(isSwitchEvent: Boolean) {
        // 3:开启；2:关闭；1：父母控制中点击开关模块
        runSafely {
            sendChildModeEvent(isSwitchEvent)
        }
    }

    private fun sendChildModeEvent(isSwitchEvent: Boolean) {
        // true sends 3 and false sends 1; code 2 is sent only from sendChildModeClosed.
        val clickData = EventClickData("child_mod", if (isSwitchEvent) "3" else "1", "")
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(clickData)
    }

    fun reportChildModeClosed() {
        // 3:开启；2:关闭；1：父母控制中点击开关模块
        runSafely {
            sendChildModeClosed()
        }
    }

    private fun sendChildModeClosed() {
        val clickData = EventClickData("child_mod", "2", "")
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(clickData)
    }

    /**
     * Page name for valraNixPagePv, reported with the status parameter.
     */
    private const val pvName = "user_ageModSetChild"
}
