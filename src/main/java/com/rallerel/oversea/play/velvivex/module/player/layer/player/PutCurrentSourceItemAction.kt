/*
 * Pushes the current video source item to the player layer's UI and stats helper, preferring the
 * data's source-item holder and otherwise building an item from its download info.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.player

import app.model2.VideoSourcesItem
import video.model.VideoPlayFinalData

class PutCurrentSourceItemAction(
    private val videoData: VideoPlayFinalData?,
    private val layer: NBPlayerLayer
) : () -> Unit {
    override fun invoke() {
        // A null videoData makes this a no-op, and when both the holder and the download info are
        // null nothing is set.
        videoData?.let {
            if (videoData.sourceItemHolder != null) {
                layer.ui.setPlayItem(videoData.sourceItemHolder)
                layer.statsHelper.setSourceItem(videoData.sourceItemHolder)
                // Only the holder branch clears the extra source item; the download-info branch
                // leaves it as it was.
                layer.statsHelper.setExtraSourceItem(null)
            } else if (videoData.downloadInfoRef != null) {
                val item = VideoSourcesItem()
                // If a field is null, toString yields the text "null" rather than an empty string.
                item.definition = videoData.downloadInfoRef?.definition.toString()
                item.standardName = videoData.downloadInfoRef?.definitionName.toString()
                item.labelName = videoData.downloadInfoRef?.definitionName.toString()
                item.setBarName(videoData.downloadInfoRef?.definitionName.toString())
                layer.ui.setPlayItem(item)
                layer.statsHelper.setSourceItem(item)
            }
        }
    }
}
