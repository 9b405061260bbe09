/*
 * Holds the state of one live room under the string keys in the companion object, and fetches that
 * state over the injected HTTP client. A call to requestInfo starts the chain. On success it
 * stores the live info and derives the room data and chat-connection data. It then requests the
 * room config, star list and camera list, and tries the page-view report; each result is stored
 * under its own key. Readers such as isLivingMode, getScreenState and the lob builders read those
 * keys back and fall back to defaults while a key is unset. setStarter has to run first, because
 * every request goes through the nullable client and is skipped while it is absent.
 */
package com.rallerel.oversea.live.erlang.viewmodel

import android.text.TextUtils
import android.util.ArrayMap
import androidx.fragment.app.FragmentManager
import app.barrage.invoke.ChatRecordHolder
import channel.AppSession
import chat.data.ChatRoomData
import chat.data.RoomData
import com.rallerel.imgo.net.ImgoHttpCallBack
import com.rallerel.oversea.architecture.ability.ErlangScreenStatusDetector
import com.rallerel.oversea.live.erlang.base.BaseEventLob
import com.rallerel.oversea.live.erlang.bean.LiveInfoState
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveCameraListEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity
import com.rallerel.oversea.live.erlang.report.ErlangCvLob
import com.rallerel.oversea.live.erlang.request.data.translate.TLiveHttpParam
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.rallerel.oversea.report.ReportManager
import com.rallerel.oversea.report.data.cv.lob.BaseCvLob
import com.rallerel.oversea.report.data.pv.lob.BasePvLob
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.task.http.HttpParams
import dex.DexUtil
import app.util7.DeviceInfo
import app.http.trace.HttpClient
import json.JsonUtils
import app.log4.LogController
import intent.BaseIntent
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter

class ErlangLiveViewModel : ErlangBaseViewModel() {

    /**
     * Sent as the "platform" value by liveParams on every request it builds.
     */
    private val platform: Int = 12

    private val TAG = "ErlangLiveViewModel"


    /**
     * HTTP client shared by all requests. It stays null until setStarter is called, and while it
     * is null each request ends at the safe call with no network call and no callback.
     */
    private var starter: HttpClient? = null

    /**
     * Guards reportPv so the page view is sent at most once; only resetPvReported clears it.
     */
    private var pvReported = false

    var fragmentManager: FragmentManager? = null

    /**
     * Lets the next reportPv send again, provided room data with a non-empty camera alias is
     * stored by then.
     */
    fun resetPvReported() {
        pvReported = false
    }


    override fun handleIntent(intent: BaseIntent) {

    }

    /**
     * Derives the chat connection from a camera entity's chat flag and chat key, and stores it
     * under CHAT_CONNECT_DATA.
     */
    @RunCatching
    @Suppress("UNCHECKED_CAST")
    private fun handleChatRoomInfo(entity: ErlangCameraInfoEntity?) {
        entity ?: return
        val old: ChatRoomData? = getValue2(CHAT_CONNECT_DATA)
        // Writes only when nothing is stored yet or the flag or key differs, so observers are not
        // fed an identical connection twice; TextUtils.equals treats two nulls as equal.
        if (old == null || !(TextUtils.equals(entity.chatFlag, old.chatFlag) && TextUtils.equals(
                entity.chatKey,
                old.chatKey
            ))
        ) {
            setValue2(CHAT_CONNECT_DATA, ChatRoomData(entity.chatFlag, entity.chatKey))
        }
    }


    /**
     * Adds the "hanhua", "gift" and "like" markers to the config's hiddenIcons based on its
     * "hotchat" tab, and sets _showLike, _likeImg and _likeList from that tab. It mutates the
     * entity in place before requestConfig stores it.
     */
    @RunCatching
    private fun handleHiddenIcons(entity: LiveConfigEntity?) {
        entity ?: return
        // When hiddenIcons is null or empty the entity is left untouched, so only a list that
        // already holds entries gets extended.
        if (entity.hiddenIcons.isNullOrEmpty()) {
            return
        }
        // With no tabs there is no hotchat tab, so all three icons are hidden.
        if (entity.tabs.isNullOrEmpty()) {
            entity.hiddenIcons.add("hanhua")
            entity.hiddenIcons.add("gift")
            entity.hiddenIcons.add("like")
            return
        }
        // Only the first tab keyed "hotchat" is used, and the loop breaks after it. If none
        // matches, the else branch fires on the last index and hides all three; e.g. tabs [live,
        // rank] reach i == 1 with no match and add all three.
        for (i in 0 until entity.tabs.size) {
            val item = entity.tabs[i]
            if (TextUtils.equals(item.key, "hotchat")) {
                // A call value of 0 hides the shout icon, and a sendGift value of 0 hides the gift
                // icon; any other value leaves them.
                if (item.call == 0) {
                    entity.hiddenIcons.add("hanhua")
                }
                if (item.sendGift == 0) {
                    entity.hiddenIcons.add("gift")
                }
                // When the like icon stays visible, its image and image list come from this tab.
                if (item.hideLike()) {
                    entity.hiddenIcons.add("like")
                    entity._showLike = false
                } else {
                    entity._showLike = true
                    entity._likeImg = item.iconImg
                    entity._likeList = item.iconImgList
                }
                break
            } else if (i == entity.tabs.size - 1) {
                entity.hiddenIcons.add("hanhua")
                entity.hiddenIcons.add("gift")
                entity.hiddenIcons.add("like")
            }
        }

    }

    /**
     * Fills the given params in place and returns the same object. activityId and cameraId are
     * added only when non-empty, so passing "" leaves that key out; the device fields are added on
     * every call.
     */
    @RunCatching
    private fun liveParams(params: HttpParams, activityId: String?, cameraId: String?): HttpParams {
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId)
        }
        if (!TextUtils.isEmpty(cameraId)) {
            params.put("cameraId", cameraId)
        }
        // "did" and "deviceId" carry the same device id.
        params.put("did", DeviceInfo.getDeviceId())
        params.put("platform", platform)
        params.put("clientKey", "android")
        params.put("deviceId", DeviceInfo.getDeviceId())
        params.put("uuid", DeviceInfo.getUuid())
        // "ticket" and "token" both carry the ticket from DeviceInfo.
        params.put("ticket", DeviceInfo.getTicket())
        params.put("token", DeviceInfo.getTicket())
        return params
    }

    /**
     * Entry point for loading a room; the success callback runs the rest of the chain. No failed
     * override is given here, so a failure gets only the base callback's handling.
     */
    @RunCatching
    fun requestInfo(activityId: String?, cameraId: String?) {
        val params = liveParams(TLiveHttpParam(), activityId, cameraId)
        starter?.prepare(false)
            ?.request("https://live.example/v1/live/info", params, object :
                ImgoHttpCallBack<ErlangLiveInfoEntity>() {
                override fun success(entity: ErlangLiveInfoEntity?) {
                    // Stored as received, even when null.
                    setValue2(LIVE_INFO, entity)
                    // Room data is updated before reportPv below, which sends nothing until a
                    // camera alias is stored.
                    updateRoomData(entity?.activityId, entity?.camera?.cameraId)
                    entity?.let {
                        handleChatRoomInfo(it.camera)
                    }
                    // The config is requested with the caller's cameraId, not the camera id
                    // returned in the entity.
                    requestConfig(entity?.activityId, cameraId)
                    // requestStarList itself returns early when the returned activity id is empty.
                    requestStarList(entity?.activityId)
                    requestCameraInfo(entity?.activityId)
                    reportPv()
                    DexUtil.load()
                }
            })
    }

    /**
     * Loads the room config with the same device params as the info request.
     */
    @RunCatching
    private fun requestConfig(activityId: String?, cameraId: String?) {
        val params = liveParams(TLiveHttpParam(), activityId, cameraId)
        starter?.request("https://live.example/room/config", params, object : ImgoHttpCallBack<LiveConfigEntity>() {
            override fun success(entity: LiveConfigEntity?) {
                // Runs before the skin controller and LIVE_CONFIG observers see the entity, so
                // they get the amended icon list and like fields.
                handleHiddenIcons(entity)

                ErlangLiveSkinController.getInstance().init(entity)
                setValue2(LIVE_CONFIG, entity)
            }

            override fun failed(
                entity: LiveConfigEntity?,
                code: Int,
                subCode: Int,
                message: String?,
                e: Throwable?,
            ) {
                // A failure only defers to the base callback; LIVE_CONFIG keeps any earlier value.
                super.failed(entity, code, subCode, message, e)
            }
        })
    }

    /**
     * Loads the camera list for an activity; passing "" as the camera id keeps cameraId out of the
     * params.
     */
    @RunCatching
    private fun requestCameraInfo(activityId: String?) {
        val params = liveParams(TLiveHttpParam(), activityId, "")
        starter?.request("https://live.example/v1/camera/list", params, object : ImgoHttpCallBack<ErlangLiveCameraListEntity>() {
            override fun failed(
                entity: ErlangLiveCameraListEntity?,
                code: Int,
                subCode: Int,
                message: String?,
                e: Throwable?,
            ) {
                // A failure clears CAMERA_DATA. Afterwards isShowPortEntry returns false and
                // changeMainCamera finds no cameras.
                setValue2(CAMERA_DATA, null)
            }


            override fun success(entity: ErlangLiveCameraListEntity?) {
                setValue2(CAMERA_DATA, entity)
            }
        })
    }

    /**
     * Skips the request for an empty activity id. On failure STAR_LIST is reset to null after the
     * base handling, so no earlier list survives.
     */
    @RunCatching
    fun requestStarList(activityId: String?) {
        if (TextUtils.isEmpty(activityId)) return
        val params = liveParams(TLiveHttpParam(), "", activityId)
        starter?.prepare(false)?.request("https://live.example/v1/star/list", params, object :
            ImgoHttpCallBack<ErlangStarListEntity>() {
            override fun success(entity: ErlangStarListEntity?) {
                setValue2(STAR_LIST, entity)
            }

            override fun failed(
                entity: ErlangStarListEntity?,
                code: Int,
                subCode: Int,
                message: String?,
                e: Throwable?,
            ) {
                super.failed(entity, code, subCode, message, e)
                setValue2(STAR_LIST, null)
            }
        })
    }

    @RunCatching
    fun requestCyveRaConfig(cid: String?, activityId: String?) {
    }

    /**
     * Runs the ViewModel's onCleared directly, so callers can drop its data on demand.
     */
    @RunCatching
    fun clearData() {
        onCleared()
    }


    /**
     * Writes ROOM_STATE only when the new state differs from the stored one by equals, so
     * repeating the same state does nothing.
     */
    @RunCatching
    fun putRoomState(roomState: LiveRoomState) {
        val old: LiveRoomState? = getValue2(ROOM_STATE)
        if (roomState == old) {
            return
        }
        setValue2(ROOM_STATE, roomState)
    }

    @RunCatching
    @Suppress("UNCHECKED_CAST")
    fun getScreenState(): ScreenState {
        val screenState: ScreenState? = getValue2(LIVE_SCREEN_STATE)
        // With no stored screen state, large screens default to HALF_STATE_FOLD and others to
        // HALF_STATE.
        return screenState ?: (if (ErlangScreenStatusDetector.isLargeScreen) ScreenState.HALF_STATE_FOLD else ScreenState.HALF_STATE)
    }


    @Suppress("UNCHECKED_CAST")
    fun isCameraFirstTimeShow(): Boolean {
        val value: Boolean? = getValue2(CAMERA_FIRST_TIME_SHOW)
        return value ?: true
    }

    fun clearCameraFirstTimeShow() {
        setValue2(CAMERA_FIRST_TIME_SHOW, false)
    }

    @RunCatching
    @Suppress("UNCHECKED_CAST")
    fun isShowPortEntry(): Boolean {
        val entity: ErlangLiveCameraListEntity? = getValue2(CAMERA_DATA)
        // True only when a camera list is stored, it carries portraitInfos, and its isShow equals
        // 1.
        return entity?.portraitInfos != null && entity.portraitInfos.isShow == 1
    }

    @RunCatching
    @Suppress("UNCHECKED_CAST")
    fun isLivingMode(): Boolean {
        val room: LiveRoomState? = getValue2(ROOM_STATE)
        val state: LiveInfoState? = getValue2(INFO_ROOM_STATE)
        // Live only when both states are stored, the info state is ROOM_RUNNING and the room state
        // is anything but ROOM_END.
        return state != null && room != null && state == LiveInfoState.ROOM_RUNNING && room != LiveRoomState.ROOM_END
    }

    @RunCatching
    @Suppress("UNCHECKED_CAST")
    fun isOrderState(): Boolean {
        val state: LiveInfoState? = getValue2(INFO_ROOM_STATE)
        // An unset info state counts as the order state, as does ROOM_ORDER.
        return state == null || (state == LiveInfoState.ROOM_ORDER)
    }

    /**
     * Click report without a position; -1 keeps "pos" out of the event.
     */
    @RunCatching
    fun reportClick(mod: String, map: Map<String, String>?, isLob4Pitcher: Boolean) {
        reportClick(mod, -1, map, isLob4Pitcher)
    }

    /**
     * Builds a flat event map and sends it as "event_newclick", with the room-level fields
     * serialized as JSON under "lob". E.g. mod "gift" and pos 2 yield mod=gift and pos=2, plus
     * cntp, cpid, lob, logtype=click and bid.
     */
    @RunCatching
    fun reportClick(mod: String, pos: Int, map: Map<String, String>?, isLob4Pitcher: Boolean) {
        val datas: MutableMap<String, String> = ArrayMap()
        datas["mod"] = mod
        if (pos >= 0) {
            datas["pos"] = pos.toString()
        }
        datas["cntp"] = AppSession.getInstance().playId
        datas["cpid"] = AppSession.getInstance().catId
        val lobMap = setBaseLob(map, isLob4Pitcher).toMap()
        if (lobMap != null) {
            // A null JSON result is written as an empty string.
            datas["lob"] = JsonUtils.toJson(lobMap) ?: ""
        }
        datas["logtype"] = "click"
        datas["bid"] = "55.5.5.5"
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_newclick", datas, null)
    }

    /**
     * Builds the lob from the stored room data and config, using "" for a missing alias and "2"
     * for mode unless the config is in director mode. needExtra adds "screen": "1" for any
     * non-full state, "2" for full. Caller entries are appended after these base keys.
     */
    @RunCatching
    private fun setBaseLob(map: Map<String, String>?, needExtra: Boolean): BaseEventLob {
        val eventLob = BaseEventLob()
        val roomInfo = getValue2<RoomData>(ROOM_DATA)
        val liveConfig = getValue2<LiveConfigEntity>(LIVE_CONFIG)
        eventLob.appendLobParams("liveid", if (roomInfo != null) roomInfo.cameraIdAlias else "")
        eventLob.appendLobParams("activeid", if (roomInfo != null) roomInfo.activityIdAlias else "")
        eventLob.appendLobParams("mode", if (liveConfig != null && liveConfig.isDirectorMode) "1" else "2")
        if (needExtra) {
            eventLob.appendLobParams("screen", if (!getScreenState().isFull()) "1" else "2")
        }
        if (map != null && !map.isEmpty()) {
            for ((key, value) in map) {
                eventLob.appendLobParams(key, value)
            }
        }
        return eventLob
    }

    @RunCatching
    fun getBaseEventLob(): BaseEventLob {
        val info: RoomData? = getValue2(ROOM_DATA)
        val config: LiveConfigEntity? = getValue2(LIVE_CONFIG)
        val cvLob = BaseEventLob()
        cvLob.appendLobParams("liveid", info?.cameraIdAlias ?: "")
        cvLob.appendLobParams("activeid", info?.activityIdAlias ?: "")
        cvLob.appendLobParams("screen", if (getScreenState().isFull()) "2" else "1")
        cvLob.appendLobParams("mode", if (config?.isDirectorMode == true) "1" else "2")
        return cvLob
    }

    @RunCatching
    fun getBaseCvLob(): BaseCvLob {
        val info: RoomData? = getValue2(ROOM_DATA)
        val config: LiveConfigEntity? = getValue2(LIVE_CONFIG)
        val cvLob = ErlangCvLob()
        cvLob.liveid = info?.cameraIdAlias ?: ""
        cvLob.activeid = info?.activityIdAlias ?: ""
        cvLob.mode = if (config?.isDirectorMode == true) "1" else "2"
        cvLob.screen = if (!getScreenState().isFull()) "1" else "2"
        return cvLob
    }

    @RunCatching
    fun reportPv() {
        @Suppress("UNCHECKED_CAST")
        val entity: LiveConfigEntity? = getValue2(LIVE_CONFIG)
        @Suppress("UNCHECKED_CAST")
        val data: RoomData? = getValue2(ROOM_DATA)
        if (data != null && !TextUtils.isEmpty(data.cameraIdAlias) && !pvReported) {
            pvReported = true
            LogController.logDebug("170", TAG, "reportPv")
            // The lob uses the data and entity read at this call. Mode is left out when no config
            // is stored yet.
            val lob = object : BasePvLob() {
                override fun appendLobParams(params: MutableMap<String, String>) {
                    params["liveid"] = data.cameraIdAlias ?: ""
                    params["activeid"] = data.activityIdAlias ?: ""
                    entity?.let {
                        params["mode"] = if (it.isDirectorMode) "1" else "2"
                    }
                }
            }
            lob.cpid = data.cameraIdAlias ?: ""
            ReportManager.getInstance().reportPv("live_multiScreenList", lob)
        }
    }

    @RunCatching
    @Suppress("UNCHECKED_CAST")
    fun changeMainCamera(mainCameraId: String?) {
        reportPv()
        val entity: ErlangLiveCameraListEntity? = getValue2(CAMERA_DATA)
        entity?.let {
            if (!it.cameras.isNullOrEmpty()) {
                for (sub in it.cameras) {
                    if (TextUtils.equals(sub.cameraId, mainCameraId)) {
                        handleChatRoomInfo(sub)
                        break
                    }
                }
            }
        }
    }

    @RunCatching
    @Suppress("UNCHECKED_CAST")
    fun requestGiftList(cameraId: String?, activityId: String?) {
    }



    @RunCatching
    fun updateRoomData(
        activityId: String?, cameraId: String?
    ) {
        if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(cameraId)) {
            return
        }
        val old: RoomData? = getValue2(ROOM_DATA)
        val oldActivityId = if (old != null) old.activityIdAlias else null
        val oldCameraId = if (old != null) old.cameraIdAlias else null
        if (activityId != oldActivityId || cameraId != oldCameraId) {
            saveValue(ROOM_DATA, RoomData(activityId, cameraId))
        }
    }



    @RunCatching
    fun retryRequestRoom() {
        val room = getValue2<RoomData>(ROOM_DATA)
        if (room != null) {
            requestInfo(room.activityIdAlias, room.cameraIdAlias)
            requestGiftList(room.cameraIdAlias, room.activityIdAlias)
        }
    }

    /**
     * Keys under which this ViewModel's values are stored and read through getValue2, setValue2
     * and saveValue.
     */
    companion object {

        const val IS_LOCK: String = "ERLANG_IS_LOCK"
        const val ONLINE_NUM: String = "ERLANG_ONLINE_NUM"
        const val GIF_DATA: String = "ERLANG_GIF_DATA"
        const val THEME_DATA: String = "ERLANG_THEME_DATA"
        const val MATERIALS_LIST: String = "ERLANG_MATERIALS_LIST"
        const val ROOM_STATE: String = "ERLANG_ROOM_STATE"
        const val DANMAKU_DISABLE_KEY: String = "ERLANG_DANMAKU_DISABLE_KEY"
        const val TOUPING_VOLUME: String = "ERLANG_TOUPING_VOLUME"
        const val CHAT_CONNECT_DATA: String = "ERLANG_CHAT_CONNECT_DATA"
        const val ACTION_MESSAGE: String = "ACTION_MESSAGE"
        const val SHOUT_SELECTED: String = "ERLANG_SHOUT_SELECTED"
        const val CAMERA_FIRST_TIME_SHOW: String = "ERLANG_CAMERA_FIRST_TIME_SHOW"
        const val NET_WORK_TYPE: String = "NET_WORK_TYPE"
        const val SHOW_REMIND_MAIN: String = "ERLANG_SHOW_REMIND_MAIN"
        const val SHOW_CONTROL_MAIN: String = "ERLANG_SHOW_CONTROL_MAIN"
        const val VOTE_DATA_CHANGE: String = "ERLANG_VOTE_DATA_CHANGE"
        const val MISSION_DATA_CHANGE: String = "ERLANG_MISSION_DATA_CHANGE"
        const val VOTE_SHOW_WEB_VIEW: String = "ERLANG_VOTE_SHOW_WEB_VIEW"
        const val VOTE_HIDE_WEB_VIEW: String = "ERLANG_VOTE_HIDE_WEB_VIEW"
        const val MISSION_SHOW_WEB_VIEW_FULL: String = "ERLANG_MISSION_SHOW_WEB_VIEW_FULL"
        const val MISSION_SHOW_WEB_VIEW: String = "ERLANG_MISSION_SHOW_WEB_VIEW"
        const val MISSION_JOIN: String = "ERLANG_MISSION_JOIN"
        const val TURN_ON_VOLUME: String = "MSG_TURN_ON_VOLUME"
        const val INFO_ROOM_STATE: String = "MSG_INFO_ROOM_STATE"
        const val FREE_CONTINUE: String = "ERLANG_FREE_CONTINUE"
        const val IS_DLNAING: String = "ERLANG_IS_DLNAING" //投屏连接中
        const val AUTO_SHOW_CONTROL: String = "ERLANG_AUTO_SHOW_CONTROL"

        const val LIVE_ROOM_MODE: String = "ERLANG_LIVE_ROOM_MODE"
        const val LIVE_CONFIG: String = "ERLANG_LIVE_CONFIG"
        const val LIVE_INFO: String = "ERLANG_LIVE_INFO"
        const val TB_DATA: String = "ERLANG_TB_DATA"
        const val CAMERA_STAND_MAIN_ID: String = "ERLANG_CAMERA_STAND_MAIN_ID"
        const val ROOM_DATA: String = "ERLANG_ROOM_DATA"
        const val STAR_LIST: String = "ERLANG_STAR_LIST"
        const val CAMERA_DATA: String = "ERLANG_CAMERA_DATA"

        const val LIVE_SOURCE: String = "ERLANG_LIVE_SOURCE"


        const val LIVE_ROOM_CHANGE: String = "ERLANG_LIVE_ROOM_CHANGE"
        const val SPECIAL_CAMERA_STAND_CHANGE: String = "ERLANG_SPECIAL_CAMERA_STAND_CHANGE"

        //特殊之前机位切换，机位还没有完成切换
        const val SPECIAL_CAMERA_STAND_CHANGE_BEFOR = "ERLANG_SPECIAL_CAMERA_STAND_CHANGE_BEFOR"
        const val CAMERA_STAND_CHANGE: String = "ERLANG_CAMERA_STAND_CHANGE"
        const val MAIN_CAMERA_STAND_CHANGE: String = "ERLANG_MAIN_CAMERA_STAND_CHANGE"



        const val SHUT_DANMU: String = "MSG_SHUT_DANMU"
        const val DETAIL_FRAGMENT_HEIGHT: String = "ERLANG_DETAIL_FRAGMENT_HEIGHT"
        const val SHUT_GIFT: String = "MSG_SHUT_GIFT"
        const val DEVICE_STATE_CHANGE: String = "ERLANG_DEVICE_STATE_CHANGE"
        const val LIVE_SCREEN_STATE: String = "ERLANG_LIVE_SCREEN_STATE"
        const val IS_PRE_LIVE: String = "ERLANG_IS_PRE_LIVE"
        const val SHUT_SHOUT: String = "ERLANG_SHUT_SHOUT"
        const val DLNA_VERTICAL_PANEL_SHOW: String = "ERLANG_DLNA_VERTICAL_PANEL_SHOW"
        const val SCREEN_BACKGROUND_FLAG: String = "ERLANG_SCREEN_BACKGROUND_FLAG"
    }

    /**
     * Must be called before any request method, since all of them go through this client.
     */
    fun setStarter(starter: HttpClient) {
        this.starter = starter
    }

    @Suppress("UNCHECKED_CAST")
    private val taskHelper: ChatRecordHolder by lazy {
        ChatRecordHolder()
    }

    fun getChatRecordHolder(): ChatRecordHolder = taskHelper


}
