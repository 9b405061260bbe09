/*
 * Click handler that reads the VideoInfoData stored under START_LOADING_DATA in the shared view
 * model and passes it to the info view model's loadData with true; it does nothing when no data is
 * stored.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.view.View
import video.model.VideoInfoData
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime

class LoadDataClickListener(private var rtActivity: MGVideoPlayActivity) : View.OnClickListener {
    @WithTryCatchRuntime
    override fun onClick(view: View) {
        val videoData = rtActivity.getSharedViewModel().get<VideoInfoData>("START_LOADING_DATA")
        if (videoData != null) {
            rtActivity.getInfoShareViewModel().loadData(videoData, true)
        }
    }
}
