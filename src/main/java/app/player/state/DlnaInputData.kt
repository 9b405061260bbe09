/*
 * Bundles video identifiers, the chosen and available definitions, sources and a Shadow in one
 * value; only position and duration are mutable, and both start at zero.
 */
package app.player.state

import app.model2.Shadow
import app.model2.ShadowSources

data class DlnaInputData(
    val videoName: String? = null,
    val vid: String? = null,
    val cid: String? = null,
    val definition: Int?,
    val shadowSources: ShadowSources?,
    val shadow: Shadow?,
    val definitions: List<Int>,
    var position: Int = 0,
    var duration: Int = 0
)
