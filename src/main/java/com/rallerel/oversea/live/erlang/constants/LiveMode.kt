/*
 * Defines exactly two live modes, NORMAL and VERTICAL, carrying no extra data.
 */
package com.rallerel.oversea.live.erlang.constants

enum class LiveMode {
    NORMAL, VERTICAL
}
