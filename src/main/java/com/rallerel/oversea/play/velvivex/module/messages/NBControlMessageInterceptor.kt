/*
 * Acts only on seek, double-seek and pause/play messages, and only while the view model reports
 * DLNA playback. When the copy's stringValue is null, it sets the copy's type to "type_dlna" and
 * marks it intercepted, so the original is kept from the wrapped listener.
 */
package com.rallerel.oversea.play.velvivex.module.messages

import app.preview.PlayerViewModel
import com.cyvenor.aop.RunCatching
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class NBControlMessageInterceptor constructor(
    private val playViewModel: PlayerViewModel
) : MessageInterceptor<PlayerMessages> {
    override fun isEnabled() = playViewModel.isDlnaPlaying()

    @RunCatching
    override fun doIntercept(result: MessageInterceptorManager.InterceptResult<PlayerMessages>) {
        if (result.message.value.stringValue == null) {
            result.message.value.type = "type_dlna"
            result.intercepted = true
        }
    }

    @RunCatching
    override fun forActions() = listOf(
        "MSG_SEEK_TO",
        "MSG_DOUBLE_SEEK",
        "CHANGE_PAUSE_PLAY"
    )
}
