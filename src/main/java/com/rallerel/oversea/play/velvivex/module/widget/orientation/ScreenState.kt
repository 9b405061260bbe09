/*
 * Maps screen modes to integer codes and tells whether a mode is one of the four magic cube
 * states.
 */
package com.rallerel.oversea.play.velvivex.module.widget.orientation

enum class ScreenState(val state: Int) {
    HALF_STATE(1), FOLD_STATE(5), MAGIC_CUBE_STATE_FOLD(8), MAGIC_CUBE_STATE_FOLD_VERTICAL(9),
    MAGIC_CUBE_STATE_PORT(10), MAGIC_CUBE_STATE_LAND(11), SPLIT_STATE(13), FULL_STATE(18), PIP_STATE(21);

    /**
     * The codes are all distinct, so matching on them picks out exactly the four MAGIC_CUBE
     * constants.
     */
    fun isMagicCubeState(): Boolean {
        return when (state) {
            MAGIC_CUBE_STATE_FOLD.state, MAGIC_CUBE_STATE_PORT.state,
            MAGIC_CUBE_STATE_LAND.state, MAGIC_CUBE_STATE_FOLD_VERTICAL.state -> true
            else -> false
        }
    }
}
