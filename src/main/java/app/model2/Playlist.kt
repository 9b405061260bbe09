/*
 * Wraps a single playlist id, read from the JSON key plId.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Playlist(
    @SerializedName("plId")
    val playlistIdAlias: String? = null
)
