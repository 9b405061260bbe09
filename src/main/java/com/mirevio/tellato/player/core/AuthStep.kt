/*
 * Holds one authentication step's record, stamped with its creation time unless given.
 */
package com.mirevio.tellato.player.core

data class AuthStep(
    val seq: Int,
    val stage: AuthState.Stage,
    val action: String,
    val costMs: Long,
    val output: String,
    val ok: Boolean = true,
    val ts: Long = System.currentTimeMillis()
)
