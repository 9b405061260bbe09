/*
 * Handles a delivered music-info reply by wrapping it in Result2.Success. Like the failure task,
 * it sends MSG_REQUEST_INFO_MOUDLE, with only the NBSecondaryResult flag depending on isSuccess().
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.Response
import net.elrarix.Result2

internal class MusicInfoSuccessTask(
    private val data: Any?,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel
) : () -> Unit {

    override fun invoke() {
        val result = Result2.Success(data)
        when (result.isSuccess()) {
            true -> {
                val musicInfo =
                    (result.data as Response<PlayInfoData.Template.Module.MusicInfo>).data
                // This is set before the message is built, so the module carried in
                // NBSecondaryResult already holds the music info.
                module.musicInfo = musicInfo
                viewModel.messageSender?.send(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .setData(NBSecondaryResult(module, true)).build()
                )
            }
            else -> {
                // Sends the same module with false, and module.musicInfo keeps its earlier value.
                viewModel.messageSender?.send(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .setData(NBSecondaryResult(module, false)).build()
                )
            }
        }
    }
}
