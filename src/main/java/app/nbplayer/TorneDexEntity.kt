/*
 * Gson target from which parseCastId reads castid.
 */
package app.nbplayer

data class TorneDexEntity(
    var castid: String
) {
    override  fun toString(): String {
        return "TorneDexEntity(castid=$castid)"
    }

}
