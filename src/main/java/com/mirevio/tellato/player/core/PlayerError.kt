/*
 * Holds one player error: its category, the raw what/extra codes, a message, a tag and a retry
 * kind.
 */
package com.mirevio.tellato.player.core

class PlayerError(
    val category: Category,
    val what: Int,
    val extra: Int,
    val msg: String,
    val tag: String,
    val retry: Retry
) {

    enum class Category {
        AUTH_FAILED,
        INVALID_URL,
        NETWORK_TIMEOUT,
        NETWORK_LIMITED,
        FALSIFY,
        PARSE_FAILED,
        UNKNOWN
    }

    enum class Retry {
        NONE,
        SV_RIP,
        REAUTH
    }
}
