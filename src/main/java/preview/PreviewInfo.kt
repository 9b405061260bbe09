package preview

import java.io.File

/**
 * The seek bar's thumbnail preview of a video: whether it is on, its thumbnail sprite files, the
 * size of each sprite's thumbnails ([width, height]) and the number of sprites.
 */
class PreviewInfo {
    var isEnabled: Boolean = false
    var images: Array<File?>? = null
    var imageSizes: Array<IntArray?>? = null
    var imageCount: Int = 0
}
