/*
 * Immutable loading, playing and error flags; all three default to false.
 */
package app.nbplayer

data class PlayerStatus(
    val isLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val isError: Boolean = false
) {
    override fun toString(): String {
        return "NBPlayerStatus(isLoading=$isLoading, isPlaying=$isPlaying, isError=$isError)"
    }

}
