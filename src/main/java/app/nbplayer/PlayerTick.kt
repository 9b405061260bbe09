package app.nbplayer

/**
 * The player's latest tick, kept by the player page under PLAYER_TICK.
 */
data class PlayerTick(
    var tick: Int = 0
)
