/*
 * Keeps per-video resume positions in TellaToPrefs under "play_position_" plus the video id; empty
 * ids are ignored, positions of 0 or less are not saved, and missing or unparsable values load as
 * 0.
 */
package app.tellato.player

import app.util7.Logger2

object PlayPositionStore {
    const val keyPrefix = "play_position_"

    fun savePosition(
        videoId: String,
        position: Int,
    ) {
        if (videoId.isEmpty() || position <= 0) return
        TellaToPrefs.putString("$keyPrefix$videoId", position.toString())
    }

    fun loadPosition(videoId: String): Int {
        if (videoId.isEmpty()) return 0
        return (TellaToPrefs.getString("$keyPrefix$videoId")?.toIntOrNull() ?: 0).coerceAtLeast(0)
    }

    fun clearPosition(videoId: String) {
        if (videoId.isEmpty()) return
        Logger2.debug("TellaToPlayer", "清除续播记录 videoId=$videoId")
        TellaToPrefs.remove("$keyPrefix$videoId")
    }
}
