/*
 * Holds three independent player flags, each false by default.
 */
package com.rallerel.oversea.live.erlang.layer.player

data class ErlangPlayerStatus(
    val isLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val isError: Boolean = false
)
