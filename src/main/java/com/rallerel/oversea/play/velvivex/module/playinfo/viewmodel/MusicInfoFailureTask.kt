/*
 * Wraps a failed music-info reply in Result2.Failure and reports the module to the player through
 * the view model's messageSender as an NBSecondaryResult.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel

import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBSecondaryResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.Response
import net.elrarix.ErrorInfo
import net.elrarix.Result2

internal class MusicInfoFailureTask(
    private val data: Any?,
    private val errorInfo: ErrorInfo,
    private val module: PlayInfoData.Template.Module,
    private val viewModel: NBInfoShareViewModel
) : () -> Unit {

    override fun invoke() {
        val result = Result2.Failure(data, errorInfo)
        when (result.isSuccess()) {
            true -> {
                // This cast is to a non-null Response, so this branch needs a Response payload.
                // Its inner data may still be null and is stored as it is.
                val musicInfo =
                    (result.data as Response<PlayInfoData.Template.Module.MusicInfo>).data
                // The shared module is changed before the message is built, so receivers read the
                // new musicInfo.
                module.musicInfo = musicInfo
                viewModel.messageSender?.send(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .setData(NBSecondaryResult(module, true)).build()
                )
            }
            else -> {
                // When messageSender is null, nothing is sent. The false flag tells receivers that
                // this module got no new music info.
                viewModel.messageSender?.send(
                    BeaconBuilder.create(PlayerMessages::class.java, "MSG_REQUEST_INFO_MOUDLE")
                        .setData(NBSecondaryResult(module, false)).build()
                )
            }
        }
    }
}
