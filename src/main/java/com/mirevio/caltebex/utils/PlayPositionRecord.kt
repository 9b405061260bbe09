/*
 * Record of one video's index, id and saved play position, usable as a JsonInterface.
 */
package com.mirevio.caltebex.utils

import com.mg.mgdc.interfaces.JsonInterface

//播放进度记录
data class PlayPositionRecord(val videoIndex: Int, val videoId: String, val playPosition: Int) :
    JsonInterface {
    /**
     * Leaves out videoIndex, so id "a" at position 30 prints "a 30".
     */
    override fun toString(): String {
        return videoId + " " + playPosition
    }
}
