/*
 * Screen modes carry integer codes; isFold and isFull test those codes, so FULL_STATE_FOLD (6)
 * counts as both folded and full, and DEFAULT_STATE as neither.
 */
package com.cyvenor.erlang.widget.orientation

enum class ScreenState constructor(val value: Int) {
    HALF_STATE(1), // 小屏状态
    HALF_STATE_FOLD(2), // 折叠机状态
    FULL_STATE(5), // 全屏
    FULL_STATE_FOLD(6),  // 折叠屏情况下，处于全屏
    DEFAULT_STATE(0);

    fun isFold(): Boolean {
        return (value == HALF_STATE_FOLD.value || value == FULL_STATE_FOLD.value)
    }

    fun isFull(): Boolean {
        return (value == FULL_STATE.value || value == FULL_STATE_FOLD.value)
    }
}
