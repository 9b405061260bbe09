/*
 * A mutable scaling flag with a from label.
 */
package app.nbplayer

data class PlayerScaleStatus(
    var isScaling: Boolean = false,
    var from: String = ""
) {
    override fun toString(): String {
        return "NBPlayerScaleStatus(isScaling=$isScaling, from=$from)"
    }

}
