/*
 * Wraps one Shadow in an immutable value visible only inside this module.
 */
package app.player.state

import app.model2.Shadow

internal data class DlnaErrorData(
    val shadow: Shadow
)
