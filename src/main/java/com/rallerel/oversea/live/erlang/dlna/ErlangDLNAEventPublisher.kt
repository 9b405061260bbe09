/*
 * Sends beacon messages for DLNA casting: shared messages go through activityMessenger, and
 * play/pause toggles go through layerMessenger. Start and stop each save the ERLANG_DLNA_START
 * flag in the view model and announce the change. Each then sends MSG_PLAY_OR_PAUSE only when the
 * playing state read from the view model needs to change, so one toggle message pauses playback on
 * start and resumes it on stop. The panel methods choose the fullscreen or halfscreen message name
 * and attach the caller's args.
 */
package com.rallerel.oversea.live.erlang.dlna

import com.rallerel.oversea.live.erlang.viewmodel.ErlangLivePlayViewModel
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.live.erlang.layer.player.ErlangPlayerStatus
import app.beacon.LayersMessage
import app.beacon.SharedMessage

/**
 * DLNA 状态下，对外 beacon 广播入口。
 *
 * - activityMessenger：通用 SharedMessage（MSG_BACK、MSG_DLNA_START/STOP、设备面板显示等）
 * - layerMessenger：播放层的 LayersMessage（如 MSG_PLAY_OR_PAUSE）
 */
internal class ErlangDLNAEventPublisher(
    private val activityMessenger: BeaconSender<SharedMessage>,
    private val layerMessenger: BeaconSender<LayersMessage>,
    private val layerVM: ErlangLivePlayViewModel,
) {

    // 当前是否处于播放状态
    @RunCatching
    private fun isPlayerPlaying(): Boolean {
        // A missing status is treated as not playing.
        val status = layerVM.getValue2<ErlangPlayerStatus>("ERLANG_PLAY_STATUS")
        return status?.isPlaying ?: false
    }

    // 显示设备面板（全屏与半屏使用不同的消息）
    fun showDevicePanel(isFullscreen: Boolean, args: Any) {
        val builder = if (isFullscreen) {
            BeaconBuilder.create(SharedMessage::class.java, "show_fullscreen_device_panel")
        } else {
            BeaconBuilder.create(SharedMessage::class.java, "show_halfscreen_device_panel")
        }
        // args is carried to the receiver as the message's object value. hideDevicePanel passes its
        // args the same way.
        activityMessenger.post(builder.objectValue(args).build())
    }

    // 标识 DLNA 开始
    @RunCatching
    fun onDLNAStart() {
        // The flag is written before MSG_DLNA_START is posted.
        layerVM.saveValue("ERLANG_DLNA_START", true)
        activityMessenger.post(BeaconBuilder.create(SharedMessage::class.java, "MSG_DLNA_START").build())
        // 如果播放器在播就先让它暂停
        if (isPlayerPlaying()) {
            layerMessenger.post(
                BeaconBuilder.create(LayersMessage::class.java, "MSG_PLAY_OR_PAUSE").build()
            )
        }
    }

    // 标识 DLNA 结束
    @RunCatching
    fun onDLNAStop() {
        layerVM.saveValue("ERLANG_DLNA_START", false)
        activityMessenger.post(BeaconBuilder.create(SharedMessage::class.java, "MSG_DLNA_STOP").build())
        // DLNA 结束后，播放器如果是停的，自动重新播放
        if (!isPlayerPlaying()) {
            layerMessenger.post(
                BeaconBuilder.create(LayersMessage::class.java, "MSG_PLAY_OR_PAUSE").build()
            )
        }
    }

    // 通知宿主处理返回
    @RunCatching
    fun back() {
        activityMessenger.post(
            BeaconBuilder.of(SharedMessage::class.java, "MSG_BACK").build()
        )
    }

    // 播放中时切换播放/暂停
    fun togglePlayPauseIfPlaying() {
        // This sends the same pause toggle as onDLNAStart, but it leaves the DLNA flag alone and
        // posts no shared message.
        if (isPlayerPlaying()) {
            layerMessenger.post(
                BeaconBuilder.create(LayersMessage::class.java, "MSG_PLAY_OR_PAUSE").build()
            )
        }
    }

    // 隐藏设备面板
    fun hideDevicePanel(isFullscreen: Boolean, args: Any) {
        // The message name is chosen the same way as in showDevicePanel.
        val builder = if (isFullscreen) {
            BeaconBuilder.create(SharedMessage::class.java, "hide_fullscreen_device_panel")
        } else {
            BeaconBuilder.create(SharedMessage::class.java, "hide_halfscreen_device_panel")
        }
        activityMessenger.post(builder.objectValue(args).build())
    }
}
