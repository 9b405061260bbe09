package com.rallerel.oversea.play.velvivex.module.player.data

import java.io.Serializable

/**
 * 用户弹幕信息
 */
data class UserBarrage(
    var avatar: String?,
    var isStar: Int?,
    var nick: String?
) : Serializable
