/*
 * Closed set of request messages implementing BaseIntent; each data class carries exactly one
 * payload, so equality and copy follow that payload alone.
 */
package app.kv

import android.content.Intent
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import intent.BaseIntent
import video.model.VideoInfoData

sealed class VideoIntent : BaseIntent {

    data class ParseInput(val intent: Intent) : VideoIntent()

    data class RequestVideoDataIntent(val videoInfo: VideoInfoData) : VideoIntent()

    data class SwitchVideoDataIntent(val videoInfo: VideoInfoData) : VideoIntent()

    data class DeviceStateChange(val screenState: ScreenState) : VideoIntent()
}
