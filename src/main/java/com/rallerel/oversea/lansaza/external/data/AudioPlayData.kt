/*
 * Holds what is needed to play one audio item and works out the address it plays from.
 */
package com.rallerel.oversea.lansaza.external.data

import android.text.TextUtils
import app.model.AudioSourcesItem
import app.model2.VideoAuthRespData
import app.model.VideoUrlRespData

data class AudioPlayData(
    val url: String? = null,
    val authRespData: VideoAuthRespData? = null,
    val urlRespData: VideoUrlRespData? = null,
    val audioSourcesItem: AudioSourcesItem,
    val isAudioSeries: Boolean
) : PlayerDataModel {

    /**
     * A non-empty fmd5 wins; otherwise the item's url is used, or "" if that is null, so the
     * result is never null.
     */
    fun getPlayUrl() = if (TextUtils.isEmpty(urlRespData?.fmd5)) {
        audioSourcesItem.url ?: ""
    } else urlRespData?.fmd5 ?: ""

}
