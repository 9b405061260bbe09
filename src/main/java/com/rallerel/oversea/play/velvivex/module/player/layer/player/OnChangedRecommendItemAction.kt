/*
 * Builder step that copies the recommend item's titleValue into the message title; it sets no
 * target, object or arguments, so only the title changes.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.cyvenor.mgfp.beacon.BeaconMessage

internal class OnChangedRecommendItemAction(
    private val item: PlayInfoData.Template.Module.MediaInfo.RecommendItem
) : (BeaconMessage.Builder<PlayerMessageKeys>) -> Unit {
    override fun invoke(postMessage: BeaconMessage.Builder<PlayerMessageKeys>) {
        postMessage.setTitle(item.titleValue)
    }
}
