package com.rallerel.oversea.play.velvivex.module.player.data

import java.io.Serializable

/**
 * 预览弹幕
 */
data class PreviewBarrage(
    var content: String?,
    var nick: String?
) : Serializable
