package com.rallerel.oversea.play.velvivex.module.player.data

import java.io.Serializable

/**
 * 我的歌曲，合唱列表
 */
data class MyChorus(
    var avatar: String?,
    var chorusId: String?,
    var chorusUrl: String?,
    var nick: String?,
    var upNum: String?
) : Serializable
