/*
 * Sends playback analytics: click events go out as key=value strings through ClickEventReporter2,
 * exposure (cv) records go through ReportManager, and one show event goes through
 * PlayerStatisticReporter. Most report methods start from a shared parameter set built by
 * getVidLob, getPlayLob or getLobWithBdid. These builders read the mutable fields vid, plid, ctl,
 * bdid and screen held on this singleton, then the method appends its own keys and passes the
 * result to reportEventAsync or reportCv. Callers must set those fields, and call setScreenState,
 * before reporting, because each lob reads the values current when it is built. The JSON-driven
 * methods need a non-empty module and turn a JsonObject into parameters through toEventLob or
 * getCv. The nested objects hold the positions, popup cv ids, screen codes, module names and show
 * flag passed as strings.
 */
package com.rallerel.oversea.play.velvivex.module.report

import android.text.TextUtils
import android.util.ArrayMap
import app.core.AppContext
import app.extensions.runSafely
import json.JsonUtils
import app.model2.VideoSourcesItem
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter
import channel.AppSession
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.rallerel.mpdt.data.EventClickData
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.report.base.BaseEventLob
import com.rallerel.oversea.report.ReportManager
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob
import com.rallerel.oversea.report.data.cv.lob.CvLob
import com.cyvenor.aop.RunCatching

/**
 * 播放相关的打点上报
 */
object NBCommonReporter {
    /**
     * Current video id, read by every lob builder, by the hand-built query strings, and as the
     * default vid argument of the picture-in-picture reports, where it is evaluated at each call.
     */
    var vid = ""
    /**
     * Playlist id, sent as plid by getPlayLob, getLobWithBdid and getTabCvLob, and as cplid by
     * getCvidLob.
     */
    var plid = ""
    /**
     * Sent as ctl by getPlayLob, getCvidLob and getLobWithBdid.
     */
    var ctl = ""
    /**
     * Screen code, set only through setScreenState: "2" for full, "1" for half, and empty for any
     * other state or before the first call. getVidLob(true) copies it into the screen key.
     */
    private var screen = ""
    /**
     * Read only by getLobWithBdid, which sends it as bdid; reportAutoEvent123 and
     * reportVideoScreenAsync take their own bdid argument instead.
     */
    var bdid = ""
    /**
     * Module name for the JSON-driven delivery and effect reports, which return without reporting
     * when it is null or empty; reportDeliveryExposure also passes it as the cv id.
     */
    var module: String? = ""

    /**
     * 上报详情
     * @param vid 上报用的vid
     */
    fun reportPipEntryEvent(screen: String, show: Boolean, vid: String? = NBCommonReporter.vid) {
        // Built from a fresh BaseEventLob rather than getVidLob, so screen comes from the
        // argument, not the stored field; a null vid is sent as an empty string.
        val param = BaseEventLob()
            .appendLobParams("vid", vid ?: "")
            .appendLobParams("fcv", PopupCvId.PIP_ICON_POP)
            .appendLobParams("screen", screen)
            .appendLobParams("status", if (show) "1" else "0")

        // Goes through reportEvent, so it is sent under the pfc module at position 123, the same
        // position reportAutoEvent123 uses.
        reportEvent(EventCode.EVENT_123, param)
    }

    fun reportPipEntryExposure(screen: String, isPipEnabled: Boolean, vid: String? = NBCommonReporter.vid) {
        // Exposure counterpart of reportPipEntryEvent, with the same cv id and keys, sent with
        // ReportManager's current cntp as the page.
        reportCv(PopupCvId.PIP_ICON_POP, object : BaseCvLob() {
            override fun appendLobParams(map: MutableMap<String, String>) {
                map["vid"] = vid ?: ""
                map["screen"] = screen
                map["status"] = if (isPipEnabled) "1" else "0"
            }

        })
    }

    fun reportBarTypeEvent115(full: Boolean) {
        // bartype follows the screen codes: full screen gives "2", otherwise "1".
        val status = if(full) "2" else "1"
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_115, getLobWithScreen().appendLobParams("bartype", status))
    }

    fun reportEvent116() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_116, getLobWithScreen())
    }

    fun reportEvent117() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_117, getLobWithScreen())
    }

    fun reportSuuidTimeAsync(suuid: String, costTime: Long) {
        runSafely {
            reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_387,
                getLobWithScreen()
                    .appendLobParams("suuid", suuid)
                    .appendLobParams("sptime", costTime.toString())
                    .appendLobParams("newtype", "1"))
        }
    }

    /**
     * 上报播放操作浮层的曝光
     */
    fun reportControlLayerCv(skipStart: Boolean, skipEnd: Boolean, isVip: Boolean, isFreeFlow: Boolean, isMeetChat: Boolean, isOnlyTa: Boolean, isExpandShow: Boolean, isAir: Boolean) {
        reportCv(PopupCvId.PLAYER_OPERATE_POP, object : CvLob() {
            override fun appendLobParams(map: MutableMap<String, String>) {
                // Each flag is sent as "1" or "0".
                map["isskipstart"] = if (skipStart) "1" else "0"
                map["isskipend"] = if (skipEnd) "1" else "0"
                map["isvip"] = if (isVip) "1" else "0"
                map["isfree"] = if (isFreeFlow) "1" else "0"
                map["ischat"] = if (isMeetChat) "1" else "0"
                map["isonlyta"] = if (isOnlyTa) "1" else "0"
                map["isexpand"] = if (isExpandShow) "1" else "0"
                map["isair"] = if (isAir) "1" else "0"
                // This is the stored field, so it stays empty unless setScreenState ran before the
                // cv lob fills its map.
                map["screen"] = screen
            }

        })
    }

    fun reportAutoEvent123(bdid: String?, isShow: Boolean) {
        // The bdid argument is sent under the suuid key, next to the vid and screen from
        // getLobWithScreen.
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_123, getLobWithScreen()
            .appendLobParams("suuid", bdid)
            .appendLobParams("isauto", if (isShow) "1" else "0"))
    }

    fun reportVideoScreenAsync(bdid: String?, status: String?) {
        runSafely {
            // getLobWithScreen already holds vid and screen, and this appends the bdid and status
            // arguments under those same keys again, so which pair is sent depends on how
            // appendLobParams treats a repeated key.
            reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_218, getLobWithScreen()
                .appendLobParams("vid", bdid)
                .appendLobParams("screen", status))
        }
    }

    /**
     * 画中画新手引导提示曝光
     */
    fun reportPipNewGuideExposure(vid: String? = NBCommonReporter.vid) {
        reportCv(PopupCvId.PIP_NEW_GUIDE_POP, object : BaseCvLob() {
            override fun appendLobParams(map: MutableMap<String, String>) {
                map["vid"] = vid ?: ""
            }
        })
    }

    /**
     * 画中画新手引导事件上报
     */
    fun reportPipNewGuideEvent(vid: String? = NBCommonReporter.vid) {
        val param = BaseEventLob()
            .appendLobParams("vid", vid ?: "")

        // Sent with the guide's cv id string as the module and "1" as the position, not under pfc.
        reportEventAsync("c_pipnewguidepop", "1", param)
    }

    /**
     * 画中画浮层曝光
     */
    fun reportPipPlayFloatExposure(isOutsideApp: Boolean, vid: String? = NBCommonReporter.vid) {
        reportCv(PopupCvId.PIP_POP, object : BaseCvLob() {
            override fun appendLobParams(map: MutableMap<String, String>) {
                map["vid"] = vid ?: ""
                // status is "1" when the window is shown outside the app, else "0".
                map["status"] = if (isOutsideApp) "1" else "0"
            }
        })
    }

    /**
     * type defaults to "0" when the caller omits it.
     */
    fun reportTypeEvent159(type: String = "0") {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_159, getLobWithScreen()
            .appendLobParams("type", type)
        )
    }

    fun reportNothing() {

    }

    fun reportBtnStatusAsync(enabled: Boolean) {
        runSafely {
            // Enabled maps to position 126 and disabled to 125; both carry the picture-in-picture
            // lob from getPipLob.
            reportEvent(if (enabled) EventCode.EVENT_126 else EventCode.EVENT_125, getPipLob())
        }
    }


    fun reportPipEntryEvent610() {
        runSafely {
            reportEvent(EventCode.EVENT_610, getPipLob())
        }
    }

    fun reportEvent377(lob: BaseEventLob?) {
        reportEvent(EventCode.EVENT_377, lob)
    }

    @RunCatching
    fun reportDeliveryClick(pos: String, data: JsonElement?) {
        // TextUtils.isEmpty treats null as empty, so module!! below is reached only after this
        // check has passed.
        if(TextUtils.isEmpty(module)) {
            return
        }
        // 解析json
        var shareJson: JsonObject? = null
        if (data != null) {
            // Arrays, primitives and JSON null give null here, and then nothing is reported.
            shareJson = data.takeIf { it.isJsonObject } ?.asJsonObject
        }
        if (shareJson != null) {
            // pos is the caller's click position; every usable key of the object becomes a
            // parameter through toEventLob.
            reportEventAsync(module!!, pos, toEventLob(shareJson))
        }
    }

    @RunCatching
    fun reportEffectClick(pos: String, data: JsonElement?, status: String) {
        if(TextUtils.isEmpty(module)) {
            return
        }
        // 解析json
        var shareJson: JsonObject? = null
        if (data != null) {
            shareJson = data.takeIf { it.isJsonObject }?.asJsonObject
        }
        if (shareJson != null) {
            // Same flow as reportDeliveryClick, with the status argument appended after the JSON
            // keys.
            reportEventAsync(module!!, pos, toEventLob(shareJson).appendLobParams("status", status))
        }
    }

    fun reportEvent403() {
        // A null lob makes toQueryString return an empty string, so the event carries no
        // parameters.
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_403, null)
    }

    fun reportStatusEvent109(isOn: Boolean) {
        // On sends status "1" and off sends "2"; reportStatusEvent360, 361 and 362 use the same
        // mapping.
        val status = if (isOn) "1" else "2"
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_109, getLobWithScreen().appendLobParams("status", status))
    }

    fun reportAudioEvent350(isAudio: Boolean) {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_350, getLobWithScreen().appendLobParams("isaudio", if (isAudio) "1" else "0"))
    }

    fun reportEvent9() {
        // getVidLob(false) carries only vid, with no screen key.
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_9, getVidLob(false))
    }

    fun reportEvent12() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_12, getVidLob(false))
    }

    fun reportSpeedEvent133(currentSpeed: String, refs: String) {
        // The current and reference speed strings are added after vid, as curds and refds.
        val lob = getVidLob(false)
        lob.appendLobParams("curds", currentSpeed)
        lob.appendLobParams("refds", refs)
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_133, lob)
    }

    fun reportEvent375() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_375, getLobWithScreen())
    }

    fun reportEvent374() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_374, getLobWithScreen())
    }

    fun reportAbtEvent171(screen: String, abt: String) {
        // As in reportVideoScreenAsync, screen is appended a second time on top of the one from
        // getLobWithScreen.
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_171, getLobWithScreen()
            .appendLobParams("screen", screen)
            .appendLobParams("abt", abt))
    }

    fun reportEvent79Async() {
        runSafely {
            // flag is fixed at "0"; the lob carries vid, plid, ctl and bdid.
            reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_79, getLobWithBdid().appendLobParams("flag", "0"))
        }
    }

    fun reportEvent10() {
        // EVENT_10_S and EVENT_10_T share the value "10", so either sends the same position.
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_10_S, getVidLob(false))
    }

    fun reportEvent351() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_351, getLobWithScreen())
    }

    fun reportStarEvent80Async(starId: String?) {
        runSafely {
            reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_80, getLobWithBdid().appendLobParams("starid", starId))
        }
    }

    fun reportEvent15() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_15, getVidLob(false))
    }

    fun reportEvent356() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_356, getVidLob(false))
    }

    /**
     * Shorthand that sends lob under the pfc module; the picture-in-picture and smart bitrate
     * reports use it.
     */
    fun reportEvent(pos: String, lob: BaseEventLob?) {
        reportEventAsync(ReportModule.MODULE_PFC, pos, lob)
    }

    fun reportEvent13() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_13, getVidLob(false))
    }

    fun reportEventAsync(mod: String, pos: String, lob: BaseEventLob?) {
        runSafely {
            // The lob map is flattened to key=value&key=value here, and a null lob gives an empty
            // string.
            val data = EventClickData(mod, pos, toQueryString(lob?.toMap()))
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data)
        }
    }

    fun reportCv(cvId: String?, lob: BaseCvLob?) {
        // The page is ReportManager's cntp at the moment of the call; reportCvOnPage lets the
        // caller name the page instead.
        ReportManager.getInstance().reportCv(cvId, ReportManager.getInstance().getCntp(), lob)
    }

    fun reportCvOnPage(cvId: String?, page: String?, lob: BaseCvLob?) {
        ReportManager.getInstance().reportCv(cvId, page, lob)
    }

    fun reportAirEvent10() {
        // Sent under the air module at position "10" with no parameters.
        reportEventAsync(ReportModule.MODULE_AIR, EventCode.EVENT_10_S, null)
    }

    fun reportAudioSwitchAsync(isOn: Boolean, isFullScreen: Boolean, isAudio: Boolean) {
        runSafely {
            // The string is built by hand, bypassing toQueryString and the stored screen field.
            // Position is 109 when switching on and 110 when off, and status repeats this as 1 or
            // 2. Example: on, full screen, audio gives
            // vid=<vid>&status=1&isaudio=1&fcv=c_shezhifuceng&screen=2.
            val eventId = if (isOn) 109 else 110
            val builder = StringBuilder("vid=")
            builder.append(vid)
            builder.append("&status=")
            builder.append(if (isOn) 1 else 2)
            builder.append("&isaudio=")
            builder.append(if (isAudio) 1 else 0)
            // fcv uses the settings layer id in full screen and the audio play popup id otherwise.
            if (isFullScreen) {
                builder.append("&fcv=")
                builder.append("c_shezhifuceng")
            } else {
                builder.append("&fcv=")
                builder.append("c_audioplaypop")
            }
            // screen comes from isFullScreen, not from the stored field.
            builder.append("&screen=").append(if (isFullScreen) "2" else "1")
            ClickEventReporter2.getInstance(AppContext.getContext())
                .sendClick(EventClickData(ReportModule.MODULE_PFC, "" + eventId, builder.toString()))
        }
    }

    fun reportEvent354() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_354, getVidLob(false))
    }

    fun reportEvent11() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_11, getVidLob(false))
    }

    fun reportDeliveryExposure(element: JsonElement?) {
        if (TextUtils.isEmpty(module)) {
            return
        }
        // Only JsonObject elements are reported, with module as the cv id and each key converted
        // by getCv.
        if (element != null && element.isJsonObject) {
            val asJsonObject = element.asJsonObject
            reportCv(module, getCv(asJsonObject))
        }
    }

    fun reportEvent357() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_357, getVidLob(false))
    }

    fun reportShowEvent(lob: BaseEventLob) {
        // Unlike the click reports, the lob is serialized as JSON into the lob key instead of a
        // query string; flag comes from ShowFlag, and cntp and cpid come from AppSession.
        val map: MutableMap<String, String> = ArrayMap()
        map["flag"] = ShowFlag.SHOW_FLAG_104
        map["cntp"] = AppSession.getInstance().playId
        map["cpid"] = AppSession.getInstance().catId
        map["lob"] = JsonUtils.toJson(lob.toMap())
        map["logtype"] = "show"
        map["bid"] = "55.1.16"
        // setEnabled(true) is called on the shared reporter before each send, and the last
        // argument is passed as null.
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_show", map, null)
    }

    fun reportEvent355() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_355, getVidLob(false))
    }

    fun setScreenState(screenState: ScreenState) {
        // Example: FULL_STATE stores "2" and HALF_STATE stores "1"; any other state clears the
        // field, so later screen keys are sent empty.
        screen = when (screenState) {
            ScreenState.FULL_STATE -> "2"
            ScreenState.HALF_STATE -> "1"
            else -> ""
        }
    }

    fun reportEvent137Async() {
        runSafely {
            // screen is fixed to "2" here, whatever the stored field holds.
            val params = "vid=" + vid + "&screen=2"
            val data = EventClickData(ReportModule.MODULE_PFC, EventCode.EVENT_137, params)
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data)
        }
    }

    fun reportStatusEvent361(isOn: Boolean) {
        val status = if (isOn) "1" else "2"
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_361, getLobWithScreen().appendLobParams("status", status))
    }

    @RunCatching
    fun getCv(lob: JsonObject): CvLob {
        // The map is filled only when the returned CvLob's appendLobParams runs, so lob's entries
        // are read then, not when getCv is called.
        return object : CvLob() {
            override fun appendLobParams(map: MutableMap<String, String>) {
                for ((key, value) in lob.entrySet()) {
                    // JSON null values are skipped, arrays and objects go in as their JSON text,
                    // and primitives go in as their string form. Example:
                    // {"a":1,"b":[1,2],"c":null} gives a="1", b as JSON text, and no c.
                    if (!value.isJsonObject && !value.isJsonPrimitive && !value.isJsonArray) {
                        continue
                    }
                    if (value is JsonArray) {
                        map[key] = JsonUtils.toJson(value)
                        continue
                    }
                    if (value is JsonObject) {
                        map[key] = JsonUtils.toJson(value)
                        continue
                    }
                    map[key] = value.asString
                }
            }
        }
    }

    @RunCatching
    fun getOperationCommonLob(displayType: String): BaseEventLob {
        val lob = BaseEventLob()
        // A fresh lob on each call, holding the current vid plus the given displaytype.
        lob.appendLobParams("vid", vid)
        lob.appendLobParams("displaytype", displayType)
        return lob
    }

    @RunCatching
    fun getXaioMangTabCvLob(element: JsonElement?): CvLob? {
        // Null and non-object elements give null rather than an empty lob.
        if (element != null && element.isJsonObject) {
            val asJsonObject = element.asJsonObject
            return getCv(asJsonObject)
        }
        return null
    }

    fun reportEvent359() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_359, getLobWithScreen())
    }

    fun reportStatusEvent362(isOn: Boolean) {
        val status = if (isOn) "1" else "2"
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_362, getLobWithScreen().appendLobParams("status", status))
    }

    fun reportEvent358() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_358, getLobWithScreen())
    }

    fun reportStatusEvent360(isOn: Boolean) {
        val status = if (isOn) "1" else "2"
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_360, getLobWithScreen().appendLobParams("status", status))
    }

    fun reportEvent352() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_352, getLobWithScreen())
    }

    fun reportEvent353() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_353, getLobWithScreen())
    }

    /**
     * 把参数拼成 key=value&key=value 形式
     */
    private fun toQueryString(map: Map<String, String>?): String {
        // Keys and values are joined as they are, without encoding, in the map's iteration order.
        // Example: {vid=a, screen=2} gives "vid=a&screen=2"; a null or empty map gives "".
        var s = ""
        if (map != null) {
            for ((key, value) in map) {
                // The separator goes before every entry except the first, because s is non-empty
                // once one entry has been written.
                if (!TextUtils.isEmpty(s)) {
                    s = s + "&"
                }
                s = s + key + "=" + value
            }
        }
        return s
    }

    fun reportStatusEvent136(isOn: Boolean) {
        // Here on maps to "0" and off to "1", unlike the "1"/"2" used by the other status events.
        val status = if (isOn) "0" else "1"
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_136, getVidLob(false).appendLobParams("status", status))
    }

    private fun getLobWithScreen(): BaseEventLob {
        return getVidLob(true)
    }

    fun toEventLob(lob: JsonObject): BaseEventLob {
        val eventLob = BaseEventLob()
        // Same conversion rules as getCv, but applied at once into a new BaseEventLob instead of
        // when a map is filled.
        for ((key, value) in lob.entrySet()) {
            if (!value.isJsonObject && !value.isJsonPrimitive && !value.isJsonArray) {
                continue
            }
            if (value is JsonArray) {
                eventLob.appendLobParams(key, JsonUtils.toJson(value))
                continue
            }
            if (value is JsonObject) {
                eventLob.appendLobParams(key, JsonUtils.toJson(value))
                continue
            }
            eventLob.appendLobParams(key, value.asString)
        }
        return eventLob
    }

    fun getVidLob(withScreen: Boolean): BaseEventLob {
        // A new lob on each call, so callers can append keys without touching other reports.
        val lob = BaseEventLob()
        lob.appendLobParams("vid", vid)
        if (withScreen) {
            lob.appendLobParams("screen", screen)
        }
        return lob
    }

    fun reportRoomEvent155Async(rid: String) {
        runSafely {
            // The string is built by hand with fixed fcv, startype and screen values, and rid is
            // appended without encoding.
            val params = "vid=" + vid + "&roomid=" + rid + "&fcv=c_socialstarpop&startype=2&screen=2"
            val data = EventClickData(ReportModule.MODULE_PFC, "155", params)
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data)
        }
    }

    @RunCatching
    fun reportClickCubeEntry(type: String, status: String, gameid: String) {
        // apply returns the same lob after fcv, type, status and gameid are added.
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_410, getLobWithScreen().apply {
            appendLobParams("fcv", PopupCvId.INTERACT_ICON_POP)
            appendLobParams("type", type)
            appendLobParams("status", status)
            appendLobParams("gameid", gameid)
        })
    }

    @RunCatching
    fun reportClickCubeList(gameid: String) {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_416, getLobWithScreen().apply {
            appendLobParams("gameid", gameid)
        })
    }

    @RunCatching
    fun reportSmartAbrEnable(isAbr: Boolean, isSwitch: Boolean, isSdk: Boolean) {
        // Starts from getPlayLob (vid, plid, ctl), and each flag is sent as "1" or "0".
        val lob = getPlayLob()
        lob.appendLobParams("isabr", if (isAbr) "1" else "0")
        lob.appendLobParams("issdk", if (isSdk) "1" else "0")
        lob.appendLobParams("isswitch", if (isSwitch) "1" else "0")
        reportEvent(EventCode.EVENT_296, lob)
    }

    @RunCatching
    fun reportSmartChangeAbr(refSource: VideoSourcesItem?, curSource: VideoSourcesItem?) {
        val lob = getPlayLob()
        lob.appendLobParams("curdef", curSource?.definition)
        lob.appendLobParams("refdef", refSource?.definition)
        // curSource?.defLevel.toString() uses Kotlin's nullable toString, so a null source sends
        // the text "null"; reflevel uses ?.toString(), which passes null itself to
        // appendLobParams.
        lob.appendLobParams("curlevel", curSource?.defLevel.toString())
        lob.appendLobParams("reflevel", refSource?.defLevel?.toString())
        // pt is always "0" for this event.
        lob.appendLobParams("pt", "0")
        reportEvent(EventCode.EVENT_385, lob)
    }

    /**
     * The base of the info page's click logs: the playing video's vid, plid and ctl (getPlayLob),
     * built anew on each read; the templates add their module and clicked-item keys.
     */
    val abrLob: BaseEventLob
        get() = getPlayLob()

    /**
     * Reads vid, plid and ctl into a new lob at call time; abrLob and the smart bitrate reports
     * build on it.
     */
    fun getPlayLob(): BaseEventLob {
        val lob = BaseEventLob()
        lob.appendLobParams("vid", vid)
        lob.appendLobParams("plid", plid)
        lob.appendLobParams("ctl", ctl)
        return lob
    }

    fun reportStarButtonEvent154Async(isOn: Boolean) {
        runSafely {
            // starid is sent empty, starbt is "1" for on and "2" for off, and screen is fixed to
            // "2".
            val params = StringBuilder().append("vid=").append(vid).append("&starid=&fcv=c_socialstarpop&starbt=")
                .append(if (isOn) "1" else "2").append("&startype=2&screen=2").toString()
            val data = EventClickData(ReportModule.MODULE_PFC, "154", params)
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data)
        }
    }

    fun reportEvent14() {
        reportEventAsync(ReportModule.MODULE_PFC, EventCode.EVENT_14, getLobWithScreen())
    }

    fun getCvidLob(): BaseEventLob {
        val lob = BaseEventLob()
        // Same values as getPlayLob, but under the keys cvid and cplid.
        lob.appendLobParams("cvid", vid)
        lob.appendLobParams("cplid", plid)
        lob.appendLobParams("ctl", ctl)
        return lob
    }

    fun getLobWithBdid(): BaseEventLob {
        val lob = BaseEventLob()
        lob.appendLobParams("vid", vid)
        lob.appendLobParams("plid", plid)
        lob.appendLobParams("ctl", ctl)
        // The only builder that adds bdid; the 79 and 80 events use it.
        lob.appendLobParams("bdid", bdid)
        return lob
    }

    fun reportPipEvent124Async() {
        runSafely {
            reportEvent(EventCode.EVENT_124, getPipLob())
        }
    }

    private fun getPipLob(): BaseEventLob {
        // The screen lob plus fcv set to the picture-in-picture popup id; positions 124, 125, 126
        // and 610 use it.
        return getLobWithScreen().appendLobParams("fcv", PopupCvId.PIP_POP)
    }

    fun getTabCvLob(): BaseCvLob {
        // vid and plid are read when the cv lob fills its map, not when this object is created.
        return object : BaseCvLob() {
            override fun appendLobParams(map: MutableMap<String, String>) {
                map["vid"] = vid
                map["plid"] = plid
            }
        }
    }


    /**
     * Click positions passed as pos. Some constants share a value, such as EVENT_1_L, EVENT_1_B
     * and EVENT_1_F, which are all "1", so the sent string cannot tell them apart.
     */
    object EventCode {
        const val EVENT_75 = "75"

        const val EVENT_374 = "374"

        const val EVENT_79 = "79"

        const val EVENT_375 = "375"

        const val EVENT_80 = "80"

        const val EVENT_409 = "409"

        const val EVENT_109 = "109"

        const val EVENT_171 = "171"

        const val EVENT_115 = "115"

        const val EVENT_125 = "125"

        const val EVENT_116 = "116"

        const val EVENT_126 = "126"

        const val EVENT_117 = "117"

        const val EVENT_124 = "124"

        const val EVENT_123 = "123"

        const val EVENT_610 = "610"

        const val EVENT_133 = "133"

        const val EVENT_611 = "611"

        const val EVENT_134 = "134"

        const val EVENT_612 = "612"

        const val EVENT_369 = "369"

        const val EVENT_387 = "387"

        const val EVENT_136 = "136"

        const val EVENT_1_L = "1"

        const val EVENT_137 = "137"

        const val EVENT_403 = "403"

        const val EVENT_138 = "138"

        const val EVENT_410 = "410"

        const val EVENT_159 = "159"

        const val EVENT_416 = "416"

        const val EVENT_218 = "218"

        const val EVENT_296 = "296"

        const val EVENT_350 = "350"

        const val EVENT_351 = "351"

        const val EVENT_352 = "352"

        const val EVENT_353 = "353"

        const val EVENT_354 = "354"

        const val EVENT_355 = "355"

        const val EVENT_356 = "356"

        const val EVENT_357 = "357"

        const val EVENT_358 = "358"

        const val EVENT_359 = "359"

        const val EVENT_360 = "360"

        const val EVENT_1_B = "1"

        const val EVENT_361 = "361"

        const val EVENT_376 = "376"

        const val EVENT_362 = "362"

        const val EVENT_89 = "89"

        const val EVENT_377 = "377"

        const val EVENT_90 = "90"

        const val EVENT_21 = "21"

        const val EVENT_1_F = "1"

        const val EVENT_371 = "371"

        const val EVENT_8 = "8"

        const val EVENT_372 = "372"

        const val EVENT_238 = "238"

        const val EVENT_135 = "135"

        const val EVENT_4 = "4"

        const val EVENT_247 = "247"

        const val EVENT_6_J = "6"

        const val EVENT_373 = "373"

        const val EVENT_166 = "166"

        const val EVENT_59 = "59"

        const val EVENT_417 = "417"

        const val EVENT_60 = "60"

        const val EVENT_380 = "380"

        const val EVENT_107 = "107"

        const val EVENT_164 = "164"

        const val EVENT_61 = "61"

        const val EVENT_382 = "382"

        const val EVENT_64 = "64"

        const val EVENT_6_P = "6"

        const val EVENT_108 = "108"

        const val EVENT_7 = "7"

        const val EVENT_278 = "278"

        const val EVENT_9 = "9"

        const val EVENT_62 = "62"

        const val EVENT_10_S = "10"

        const val EVENT_63 = "63"

        const val EVENT_10_T = "10"

        const val EVENT_66 = "66"

        const val EVENT_11 = "11"

        const val EVENT_144 = "144"

        const val EVENT_12 = "12"

        const val EVENT_145 = "145"

        const val EVENT_13 = "13"

        const val EVENT_65 = "65"

        const val EVENT_14 = "14"

        const val EVENT_381 = "381"

        const val EVENT_15 = "15"

        const val EVENT_383 = "383"

        const val EVENT_28 = "28"

        const val EVENT_385 = "385"
    }

    /**
     * Exposure positions; EXPOSURE_ABT_171 has the same value as EventCode.EVENT_171.
     */
    object ExposureCode {
        const val EXPOSURE_170 = "170"
        const val EXPOSURE_ABT_171 = "171"
    }

    /**
     * Cv ids passed as cvId to reportCv or as fcv values; JUJI_LAYER and JUJI_LAYER_2 hold the
     * same string.
     */
    object PopupCvId {
        /**
         * 互动浮层
         */
        const val INTERACT_ICON_POP = "c_interacticonpop"

        /**
         * 互动魔法新手引导
         */
        const val INTERACT_MAGIC_GUIDE_POP = "c_interactmagicnewguidepop"

        const val INTL_MENU_TAB_POP = "c_intlmenutabpop"

        /**
         * 播放操作浮层
         */
        const val PLAYER_OPERATE_POP = "c_playeroperatepop"

        const val SINGLE_VIDEO_POP = "c_singlevideopop"

        /**
         * 播放列表
         */
        const val PLAYLIST_POP = "c_playlistpop"

        /**
         * 环绕礼物
         */
        const val SURROUND_GIFT_POP = "c_surroundgiftpop"

        /**
         * 合集内容列表
         */
        const val COLLECTION_GROUP_POP = "c_collectiongrouppop"

        const val REC_LANG_POP = "c_reclangpop"

        const val CHASE_CALENDAR_POP = "c_chasecalendarpop"

        /**
         * 剧集浮层
         */
        const val JUJI_LAYER = "c_jujifuceng"

        /**
         * 定时关闭弹窗
         */
        const val TIMER_CLOSE_POP = "c_timerclosepop"

        /**
         * 播放清晰度
         */
        const val PLAY_CLARITY_POP = "c_bofangqingxidu"

        const val JUJI_LAYER_2 = "c_jujifuceng"

        const val COLL_RELATION_REC = "c_collrelationrec"

        /**
         * 倍速选择浮层
         */
        const val DOUBLE_SPEED_POP = "c_doublespeedpop"

        /**
         * 设置浮层
         */
        const val SETTINGS_LAYER = "c_shezhifuceng"

        /**
         * 字幕设置浮层
         */
        const val SUBTITLES_SET_POP = "c_subtitlessetpop"

        /**
         * 设置弹幕浮层
         */
        const val SET_BARRAGE_POP = "c_setbarragepop"

        /**
         * 分享弹层
         */
        const val SHARE_POP = "c_sharepop"

        /**
         * 画中画按钮
         */
        const val PIP_ICON_POP = "c_pipiconpop"

        /**
         * 画中画浮层
         */
        const val PIP_POP = "c_pippop"

        /**
         * 画中画新手引导
         */
        const val PIP_NEW_GUIDE_POP = "c_pipnewguidepop"

        /**
         * 音频模式浮层
         */
        const val AUDIO_DRAMA_POP = "c_audiodramapop"

        const val PLAYER_EXPAND_POP = "c_playerexpandpop"

        const val AI_EXPLORATION_POP = "c_aiexplorationpop"

        const val XM_MENU_TAB_POP = "c_xmmenutabpop"

        const val VIDEO_TAB_POP = "c_videotabpop"
    }

    /**
     * String screen codes matching what setScreenState stores for half and full; setScreenState
     * never stores THIRD_STATE.
     */
    object ScreenState2 {
        const val HALF_STATE = "1"

        const val FULL_STATE = "2"

        const val THIRD_STATE = "3"
    }

    /**
     * Module names passed as mod to reportEventAsync; pfc is used by most click reports and air by
     * reportAirEvent10.
     */
    object ReportModule {
        const val MODULE_PFC = "pfc"

        const val MODULE_AIR = "air"

        const val MODULE_SHARE = "share"

        const val MODULE_PLAYER_EXPAND = "player_expand"
    }

    /**
     * Flag value that reportShowEvent writes under the flag key.
     */
    object ShowFlag {
        const val SHOW_FLAG_104 = "104"

    }
}
