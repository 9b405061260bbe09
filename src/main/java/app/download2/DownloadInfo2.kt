/*
 * Holds the identifiers and display settings for one download request in a mutable data class,
 * together with an optional FragmentManager reference.
 */
package app.download2

import androidx.fragment.app.FragmentManager

/**
 * The string ids default to empty but still accept null. Because only toString is overridden, the
 * generated equals and hashCode cover all eight properties, fragmentMgr included.
 */
data class DownloadInfo2(
    var videoId: String? = "",
    var plId: String? = "",
    var clipId: String? = "",
    var fstlvlId: String? = "",
    var dataType: Int = 0,
    var  displayType: Int = 0,
    var  playPriority: String? = null,
    var  fragmentMgr: FragmentManager? = null
) {
    // Printed under the name NBDownloadInfo
    override fun toString(): String =
        "NBDownloadInfo(videoId=$videoId, plId=$plId, clipId=$clipId, fstlvlId=$fstlvlId, dataType=$dataType" +
            ", displayType=$displayType, playPriority=$playPriority, fragmentMgr=$fragmentMgr)"

    companion object {
        const val ERROR_CODE_BASE: Int = 9000
        const val ERROR_CODE_ALT = 1001
    }
}
