/*
 * Keeps one corner radius; reset returns it to zero.
 */
package style2

data class RadiusStyle(
    var cornerRadius: Float = 0f
) {
    fun reset(): Unit {
        this.cornerRadius = 0f
    }
}
