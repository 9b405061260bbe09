/*
 * Extensions on PlayerHost for definition-switch tips that answer with fixed values whatever the
 * arguments; the change hooks and markTipShown store nothing, so answers never vary between calls.
 */
package app.tellato.player

import com.mirevio.tellato.player.core.DefinitionSwitchTipState

fun PlayerHost.onStateChanged(videoId: String?, state: DefinitionSwitchTipState) {
}

fun PlayerHost.onVideoChanged(videoId: String) {
}

fun PlayerHost.canShowTip(definition: Int): Boolean {
    return false
}

fun PlayerHost.isTipEnabled(): Boolean {
    return true
}

fun PlayerHost.isTipShown(definition: Int): Boolean {
    return false
}

fun PlayerHost.markTipShown(definition: Int) {
}

fun PlayerHost.getTipDuration(definition: Int): Int? {
    return null
}
