/*
 * Play data flags for screenshot protection and HDCP display, all off by default.
 */
package video.protect

import video.model.PlayData

data class VideoProtectData(
    val protectScreenShot: Boolean = false,
    val showHdcpRoot: Boolean = false,
    val showHdcpWidevine: Boolean = false,
) : PlayData
