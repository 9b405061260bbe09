/*
 * Click handler that retries loading. It reads the VideoInfoData saved under "START_LOADING_DATA"
 * in the activity's player store and asks the info view model to request that video again.
 */
package com.rallerel.oversea.play.velvivex.videoplay

import android.view.View
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import video.model.VideoInfoData

class StartLoadingClickListener(
    private val activity: MGVideoPlayActivity
) : View.OnClickListener {

    // 开始加载点击事件
    @WithTryCatchRuntime
    override fun onClick(v: View?) {
        val videoInfoData = MGVideoPlayActivity.getPlayerStore(activity)
            .getValue2<VideoInfoData>("START_LOADING_DATA")
        // With no saved data, the click does nothing.
        if (videoInfoData != null) {
            activity.infoViewModel.requestVideoInfoInternal(videoInfoData, true)
        }
    }
}
