/*
 * Switches a live-room container between a pre-start cover with a countdown, the playing stream,
 * and an end screen as handleRoomState receives LiveRoomState values. For the order state it reads
 * live info and source entities from the view model, takes the stream start time minus the server
 * time as the countdown, and runs it on a main-looper Handler that checks once a second against
 * elapsedRealtime. At zero it moves the view model to ROOM_LOADING, but only while the app is in
 * the foreground, and otherwise checks again each second. The running and end states stop the
 * countdown, and release removes queued messages and drops the view model and container.
 */
package com.rallerel.oversea.live.erlang.order

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching
import starter.StarterService
import app.util7.ParseUtils
import java.lang.ref.WeakReference

class ErlangLiveRoomStateHandle(
    /**
     * 当前界面容器
     */
    var container: ViewGroup?,

    var viewModel: ErlangLiveViewModel?,

    //界面view的事件监听
    var callback: ErlangLiveRoomStateView.RoomStateCallback
) {

    //未开播至播放直播流的转换浮层

    private var stateView: ErlangLiveRoomStateView? = null

    /**
     * Created in init on the main looper; release removes everything it has queued.
     */
    private var countDownHandler: InnerHandler? = null

    /**
     * Resolved through ARouter on the first isAppForground call, not at construction.
     */
    val starterProvider by lazy {
        createStarterProvider()
    }

    private fun createStarterProvider() : StarterService {
        // The result of navigation() is cast with "as", so a null result or one of another type
        // throws here instead of giving null.
        return ARouter.getInstance().build("/starter/provider").navigation() as StarterService
    }

    /**
     * Holds the handle only through a WeakReference, so queued delayed messages do not keep it
     * from being collected.
     */
    class InnerHandler(stateHandle: ErlangLiveRoomStateHandle, looper: Looper) : Handler(looper) {

        private var stateHandleRef: WeakReference<ErlangLiveRoomStateHandle>? = null

        init {
            stateHandleRef = WeakReference(stateHandle)
        }

        /**
         * Total countdown in seconds, set by startCountDown; null is read as 0.
         */
        private var countDownSeconds: Long? = 0L

        /**
         * Remaining time is computed from this start point rather than by counting ticks, so late
         * messages do not make the countdown drift.
         */
        private var startElapsedTime = 0L


        @RunCatching
        private fun delayOneSecond() {
            // Removing first keeps at most one MSG_COUNTDOWN queued, so repeated calls do not
            // stack ticks.
            removeMessages(MSG_COUNTDOWN)
            sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
        }

        @RunCatching
        private fun updatePreCountDown(): Long {
            //已经过去的距离开播的时间
            val erlangGateway = SystemClock.elapsedRealtime()
            // Whole seconds, rounded down. Example: countDownSeconds 10 and 3,500 ms passed gives
            // passTime 3 and needCountDown 7, so another tick is queued; at 10,000 ms it gives 0
            // and nothing is queued.
            val passTime = (erlangGateway - startElapsedTime) / 1000
            val totalCountDown = countDownSeconds ?: 0L
            val needCountDown = totalCountDown - passTime
            if (needCountDown <= 0) {
                return needCountDown
            }
            delayOneSecond()
            return needCountDown
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (MSG_COUNTDOWN == msg.what) {
                val countDown = updatePreCountDown()
                // At zero, anything other than a confirmed foreground queues another check one
                // second later, so the switch to loading waits until the app is visible.
                if (countDown <= 0) {
                    if (stateHandleRef?.get()?.isAppForground() != true) {
                        delayOneSecond()
                    } else {
                        stateHandleRef?.get()?.changeRoomState2Loading()
                    }
                }
            }
        }

        @RunCatching
        fun startCountDown(countDown: Long) {
            // Resetting the start time means a second call restarts the countdown from the new
            // value.
            startElapsedTime = SystemClock.elapsedRealtime()
            countDownSeconds = countDown
            // A countdown of zero or less queues nothing, so no ROOM_LOADING comes from the
            // handler in that case.
            updatePreCountDown()
        }
    }

    init {
        countDownHandler = InnerHandler(
            this@ErlangLiveRoomStateHandle,
            Looper.getMainLooper()
        )
    }

    @RunCatching
    fun changeRoomState2Loading() {
        // The view model decides what ROOM_LOADING leads to.
        viewModel?.putRoomState(LiveRoomState.ROOM_LOADING)
    }

    @RunCatching
    fun handleRoomState(roomState: LiveRoomState) {
        // After release clears the container, every state is ignored.
        val container0 = container ?: return
        when (roomState) {
            LiveRoomState.ROOM_ORDER -> {
                if (stateView == null) {
                    stateView = ErlangLiveRoomStateView(
                        container0.context,
                        callback
                    )
                }
                // If the live info is missing, the cover URL is empty.
                val liveInfo = viewModel?.getValue2("ERLANG_LIVE_INFO") as ErlangLiveInfoEntity?
                val coverUrl = liveInfo?.bgImage ?: ""

                val sourceJson = viewModel?.getValue2("ERLANG_LIVE_SOURCE") as ErlangLiveSourceEntity?
                if (sourceJson != null) {
                    // Empty or unparsable timestamps become 0. Example: begin "1000" and server
                    // "940" give startCountDown(60), which the handler counts as 60 seconds.
                    val realStartTimeStamp =
                        if (!TextUtils.isEmpty(sourceJson.streamBeginTimeStamp)) ParseUtils.parseLongOrDefault(
                            sourceJson.streamBeginTimeStamp,
                            0L
                        ) else 0L
                    val curServerTimeStamp = if (!TextUtils.isEmpty(sourceJson.servertime)) ParseUtils.parseLongOrDefault(
                        sourceJson.servertime,
                        0L
                    ) else 0L
                    // Without a source entity no countdown starts, but the cover is still shown.
                    countDownHandler?.startCountDown(realStartTimeStamp - curServerTimeStamp)
                }

                stateView?.showRoomState(ErlangLiveRoomStateView.ORDER_TYPE, coverUrl)
                ViewUtils.addFullView(container, stateView)
            }

            LiveRoomState.ROOM_RUNNING -> {
                // Stops a pending tick so that a countdown finishing after the stream starts
                // cannot push ROOM_LOADING.
                countDownHandler?.removeMessages(MSG_COUNTDOWN)
                stateView?.apply {
                    ViewUtils.removeViewIfPresent(
                        container,
                        stateView
                    )
                }
                // Cleared so that a later ORDER or END state builds a new view.
                stateView = null
            }

            LiveRoomState.ROOM_END -> {
                countDownHandler?.removeMessages(MSG_COUNTDOWN)
                if (stateView == null) {
                    stateView = ErlangLiveRoomStateView(
                        container0.context,
                        callback
                    )
                }
                // The end state shows the end panel with no cover URL.
                stateView?.showRoomState(ErlangLiveRoomStateView.END_TYPE, null)
                ViewUtils.addFullView(container, stateView)
            }
            else -> {

            }
        }
    }

    @RunCatching
    fun isAppForground(): Boolean {
        // The first call triggers the lazy lookup of starterProvider.
        return starterProvider.isAppForeground()
    }

    @RunCatching
    fun putImageUrl(imageUrl: String?) {
        // Does nothing before a state view exists or after ROOM_RUNNING has cleared it.
        stateView?.setCoverImage(imageUrl);
    }

    @RunCatching
    fun release() {
        // A null token removes all of this handler's callbacks and messages, including a queued
        // countdown tick.
        countDownHandler?.removeCallbacksAndMessages(null)
        viewModel = null
        container = null
    }

    companion object {
        /**
         * The what-code that the countdown handler sends and checks.
         */
        const val MSG_COUNTDOWN = 1
    }
}
