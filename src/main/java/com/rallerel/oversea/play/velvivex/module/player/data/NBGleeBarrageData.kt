package com.rallerel.oversea.play.velvivex.module.player.data

import java.io.Serializable

/**
 * 合唱弹幕列表
 */
data class NBGleeBarrageData(
    var chorusBarrage: MutableList<ChorusBarrage?>?
) : Serializable
