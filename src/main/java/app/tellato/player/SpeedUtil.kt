/*
 * Stores the playback speed per user through TellaToPrefs.
 */
package app.tellato.player

object SpeedUtil {
    private const val KEY_PLAY_SPEED = "play_speed"
    const val MIN_SPEED = 0.5f
    const val MAX_SPEED = 3.0f
    const val DEFAULT_SPEED = 1.0f

    fun getSpeed(): Float {
        // A missing, unparsable or out-of-range value yields 1.0, e.g. a stored "4.0" reads back
        // as 1.0.
        val f = TellaToPrefs.getString(KEY_PLAY_SPEED).toFloatOrNull() ?: return DEFAULT_SPEED
        return f.takeIf { it in MIN_SPEED..MAX_SPEED } ?: DEFAULT_SPEED
    }

    fun setSpeed(speed: Float) {
        if (speed <= 0) return
        TellaToPrefs.putString(KEY_PLAY_SPEED, speed.toString())
    }
}
