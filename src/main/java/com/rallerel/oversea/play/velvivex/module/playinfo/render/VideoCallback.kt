/*
 * Forwards episode taps to the activity template along with the module they belong to, skipping
 * hidden episodes.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import ee.EpisodeClickListener

class VideoCallback(private val template:NBActivityDataTemplate,private val module:PlayInfoData.Template.Module):EpisodeClickListener{
    override fun onClick(video: PlayInfoData.Template.Module.EpisodeModule.EpisodeItem) {
        // Hidden episodes return early, so clickVideo only receives visible ones.
        if (video.isHidden) return
        template.clickVideo(video,module)
    }

}
