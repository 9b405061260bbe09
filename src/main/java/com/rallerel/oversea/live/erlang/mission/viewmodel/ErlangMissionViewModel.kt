/*
 * Keeps the list of mission task ids the user has joined, saved as JSON in preferences so it
 * survives restarts, plus in-memory report data keyed by mission type. The constructor loads the
 * saved list once, and afterwards addJoinMission appends to it and saves it again while
 * hadJoinMission reads it. Report data added through addReportData is looked up under type "1" for
 * the like mission and type "2" for the share mission. reportLikeDelay passes the like entry, or a
 * fresh placeholder when there is none, to ErlangMissionLikeManager.
 */
package com.rallerel.oversea.live.erlang.mission.viewmodel

import android.text.TextUtils
import app.core.AppContext
import app.http.trace.CollectCallExecutor
import app.http.trace.HttpClient
import app.util7.PrefsKeys
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.imgo.util.ThreadManager
import com.rallerel.oversea.live.erlang.mission.bean.ErlangJoinMissionData
import com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionReportData
import com.rallerel.oversea.live.erlang.mission.utils.ErlangMissionLikeManager
import com.rallerel.oversea.live.erlang.viewmodel.ErlangBaseViewModel
import com.cyvenor.aop.RunCatching
import com.cyvenor.task.http.HttpParams
import json.JsonUtils
import intent.BaseIntent

class ErlangMissionViewModel :ErlangBaseViewModel(){
    private var missionRepository: HttpClient? = null
    /**
     * Set by init; every method that reads it checks it and its list for null first.
     */
    private var joinMissionData: ErlangJoinMissionData? = null
    /**
     * A later addReportData with the same type replaces the earlier entry, and a null type is a
     * valid key in this HashMap.
     */
    private val reportDataMap: MutableMap<String?,ErlangMissionReportData> = HashMap()

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so the fields above
     * are already set here; a field declared below this block with "= null" would wipe what init
     * assigns.
     */
    init {
        init()
    }

    @RunCatching
    private fun init() {
        // This reads the JSON that addJoinMission writes under the same key.
        val preJoinData = PrefsKeys.getString(PRE_JOIN_DATA_KEY, "")
        var data: ErlangJoinMissionData? = JsonUtils.fromJson(preJoinData, ErlangJoinMissionData::class.java)
        // If the saved JSON has no list, or parsing gives no object, a fresh object with an empty
        // list replaces it, so later adds never hit a null list.
        if (data?.list == null) {
            data = ErlangJoinMissionData()
            data.list = ArrayList()
        }
        joinMissionData = data
    }

    private fun ensureRepository(): HttpClient? {
        if (missionRepository == null) {
            val executor = ThreadManager.getNetWorkExecutorService()
            val collectExecutor = CollectCallExecutor(executor, false)
            missionRepository =
                HttpClient(AppContext.getContext(), collectExecutor, null)
        }
        return missionRepository
    }


    @RunCatching
    fun addJoinMission(taskId: String?) {
        // Ids already present are skipped, so each task id is stored at most once.
        if (joinMissionData != null && joinMissionData!!.list != null && !joinMissionData!!.list.contains(
                taskId
            )
        ) {
            joinMissionData!!.list.add(taskId)
            // The whole list is serialised and rewritten for each new id, so the stored JSON
            // always matches the in-memory list; nothing is written for a duplicate.
            PrefsKeys.putString(
                PRE_JOIN_DATA_KEY,
                JsonUtils.toJson(joinMissionData)
            )
        }
    }


    @RunCatching
    fun addReportData(data: ErlangMissionReportData) {
        reportDataMap[data.type] = data
    }

    @RunCatching
    fun checkReportShare(liveId: String?, cameraId: String?) {
        // Does nothing until share report data (type "2") has been added.
        if (!needReportShareMission()) {
            return
        }
        val data = getShareMissionById(liveId, cameraId)
        val httpParams: HttpParams = ImgoHttpParams()
        httpParams.put("liveId", liveId, HttpParams.Type.BODY)
        httpParams.put("cameraId", cameraId, HttpParams.Type.BODY)
        httpParams.put("taskId", data?.taskId, HttpParams.Type.BODY)
    }

    @RunCatching
    fun getLikeMissionById(): ErlangMissionReportData? {
        return reportDataMap["1"]
    }

    @RunCatching
    fun getShareMissionById(liveId: String?, cameraId: String?): ErlangMissionReportData? {
        return reportDataMap["2"]
    }

    @RunCatching
    fun getTaskList(liveId: String?, cameraId: String?, taskId: String) {
        // Returns early if either id is null.
        if (liveId == null || cameraId == null) {
            return
        }
        val httpParams: HttpParams = ImgoHttpParams()
        httpParams.put("liveId", liveId)
        httpParams.put("cameraId", cameraId)
        httpParams.put("taskMode", 1)
    }

    @RunCatching
    fun hadJoinMission(taskId: String?): Boolean {
        // This is a linear scan with TextUtils.equals, which treats two nulls as equal; a null,
        // missing or empty list gives false.
        if (joinMissionData != null && joinMissionData!!.list != null && !joinMissionData!!.list.isEmpty()) {
            for (t in joinMissionData!!.list) {
                if (TextUtils.equals(taskId, t)) {
                    return true
                }
            }
        }
        return false
    }

    @RunCatching
    fun needReportLikeMission(): Boolean {
        return reportDataMap["1"] != null
    }

    @RunCatching
    fun needReportShareMission(): Boolean {
        return reportDataMap["2"] != null
    }

    @RunCatching
    fun reportLikeDelay(liveId: String?, cameraId: String?) {
        // With no like data, a placeholder of type "1" is built from the given ids so the manager
        // always gets data; it is not put into reportDataMap, so needReportLikeMission stays
        // false.
        var data = getLikeMissionById()
        if (data == null) {
            data = ErlangMissionReportData()
            data.liveId = liveId
            data.cameraId = cameraId
            data.type = "1"
        }
        ErlangMissionLikeManager.getInstance().reportLikeDelay(data)
    }

    // No intents are handled by this view model
    override fun handleIntent(intent: BaseIntent) {
    }

    companion object {
        const val MISSION_LIST_EVENT = "ERLANG_MISSION_LIST"
        const val LIKE_ICON_CHANGE_EVENT = "ERLANG_MISSION_CHANGE_LIKE_ICON"
        /**
         * Preferences key that init reads and addJoinMission writes.
         */
        const val PRE_JOIN_DATA_KEY = "PRE_ERLANG_MISSION_JOIN_DATA"

    }
}
