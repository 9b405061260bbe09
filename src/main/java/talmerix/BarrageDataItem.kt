package talmerix

import app.danmaku.BarrageMessage
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity

/**
 * A comment of the VOD page's barrage as its draw items bind it: the comment as the barrage
 * server gave it ([itemInfo]) and how long it stays on screen. [isLoaded] marks a comment whose
 * avatar or other asset arrived after it was bound, so its item binds it again on its next frame.
 */
open class BarrageDataItem : BarrageMessage() {
    @JvmField
    var itemInfo: MgtvDanmakusEntity.ItemInfo? = null

    var isLoaded: Boolean = false

    private var shownDuration = 0

    /** Milliseconds the comment stays on screen; 0 leaves it to its layer's speed. */
    open fun getDuration(): Int = shownDuration

    open fun setDuration(duration: Int) {
        shownDuration = duration
    }

    /** Whether the duration holds whatever the layer's speed is. */
    open fun isDurationFixed(): Boolean = false
}
