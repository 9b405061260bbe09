/*
 * Holds audio playback inputs as a PlayData and chooses what to play. It uses the URL response's
 * fmd5 text when that is present, and otherwise the audio source's file hash.
 */
package video.model

import android.text.TextUtils
import app.model2.AudioSourcesItem
import app.model2.VideoAuthRespData
import app.model2.VideoUrlRespData

/**
 * 音频播放数据
 */
data class AudioPlayData(
        val url: String? = null,
        val authRespData: VideoAuthRespData?= null,
        val urlRespData: VideoUrlRespData?=null,
        val audioSourcesItem: AudioSourcesItem,
        val isAudioSeries: Boolean
): PlayData {
    // urlRespData 有值时优先使用，否则取音频源中的值
    fun getPlayableUrl(): String {
        // Null or empty fmd5 text falls through to fileHash, and a null fileHash gives "", so the
        // result is never null. The url field is not read here.
        return if(!TextUtils.isEmpty(urlRespData?.getFmd5Text()))
            urlRespData?.getFmd5Text()?:""
        else
            audioSourcesItem.fileHash?:""
    }

    override fun toString(): String {
        return "AudioPlayData(url=$url, authRespData=$authRespData, urlRespData=$urlRespData, audioSourcesItem=$audioSourcesItem, isAudioSeries=$isAudioSeries)"
    }
}
