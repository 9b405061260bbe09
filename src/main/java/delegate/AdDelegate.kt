package delegate

import java.io.File

/**
 * The seek preview's loaded state: the downloaded thumbnail sprites with each one's load state,
 * the thumbnail sizes of each sprite and the time ranges (in seconds) each sprite covers.
 */
class AdDelegate {
    var files: Array<File?>? = null
    var loadStates: IntArray? = null
    var imageSizes: Array<IntArray?>? = null
    var timeRanges: Array<IntArray?>? = null

    /** Whether sprites are being kept, i.e. a config was taken and not cleared since. */
    val isReady: Boolean
        get() = files != null && loadStates != null

    val rangeCount: Int
        get() = timeRanges?.size ?: 0
}
