/*
 * Fills a message builder for switching streams, setting its boolean argument to false and
 * attaching the constructor's sources item as the object.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.model2.VideoSourcesItem

/**
 * 切换到备用流
 */
internal class ChangeToBackStreamAction(private val item: VideoSourcesItem) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setBoolArg(false).setObj(item)
    }
}
