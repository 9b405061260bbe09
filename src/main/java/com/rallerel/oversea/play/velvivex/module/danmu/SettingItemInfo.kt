/*
 * Describes one settings-panel grid entry and which of its fields the adapter reads.
 */
package com.rallerel.oversea.play.velvivex.module.danmu

import app.model2.CommonResource

class SettingItemInfo {
    var label: String = ""
    var imageResource: Int = 0
    var type: Int = -1
    var selected: Boolean = false
    var content: CommonResource? = null
    /**
     * Only -1 dims the cell, to 0.3 alpha; any other value, including the default 0, draws it
     * opaque.
     */
    var dimState: Int = 0

    companion object {
        const val TYPE_SPEED = 1
        const val TYPE_POSITION = 2
        const val TYPE_COLOR = 3
        const val TYPE_SIZE = 4
        const val TYPE_REMOTE = 5
    }

}
