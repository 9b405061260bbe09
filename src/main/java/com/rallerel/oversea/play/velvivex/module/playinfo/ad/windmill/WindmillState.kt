/*
 * Windmill ad display phases, each carrying a fixed integer state code.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.ad.windmill

enum class WindmillState(val state: Int) {
    DEF(0),    // 原始启动状态
    ANIMING(1), // 出现动效状态
    ANIMEND(2), // 已出现
    SCALE(3)
}
