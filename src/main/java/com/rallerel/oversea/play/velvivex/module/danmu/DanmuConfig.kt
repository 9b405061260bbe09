/*
 * Plain mutable holder for speed, display mode, an enabled flag, an optional listener, and content
 * with a position defaulting to -1; it has no behaviour.
 */
package com.rallerel.oversea.play.velvivex.module.danmu

import app.model2.CommonResource

class DanmuConfig {

    companion object {
        const val MODE_1 = 1
        const val MODE_2 = 2
        const val MODE_3 = 3
        const val MODE_4 = 4
        const val MODE_5 = 5
    }

    var speed: Int = 0
    var displayMode: Int = 0
    var enabled: Boolean = false
    var listener: CommonResource? = null

    var content: String = ""
    var position: Int = -1
}
