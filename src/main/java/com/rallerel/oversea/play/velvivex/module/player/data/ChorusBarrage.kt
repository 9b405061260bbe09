/*
 * Serializable chorus barrage data with a join prompt, the user's own chorus, a preview and user
 * barrages.
 */
package com.rallerel.oversea.play.velvivex.module.player.data

import java.io.Serializable

data class ChorusBarrage(
    var chorusJoinBarrage: ChorusJoinBarrage?,

    var chorusTitle: String?,

    var chorusVideoBkgUrl: String?,

    val voiceBkgUrl: String?,

    var chorusVideoId: String?,

    var disTime: Int?,

    var duration: String?,

    var myChorus: MyChorus?,

    var previewBarrage: PreviewBarrage?,

    var userBarrage: List<UserBarrage>?,

    @Transient
    var isShowVoiceBarrage: Boolean? = false,
) : Serializable
