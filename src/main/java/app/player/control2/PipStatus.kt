package app.player.control2

/**
 * The picture-in-picture state that the page keeps under the activity view model's "IS_IN_PIP" key.
 */
class PipStatus(private val pipEnabled: Boolean) {

    fun isPipEnabled(): Boolean = pipEnabled
}
