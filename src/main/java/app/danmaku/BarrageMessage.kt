package app.danmaku

/**
 * One comment as the danmaku engine takes it: the play position at which it is due and the type
 * that picks the draw item a factory makes for it. Subclasses carry the content (text, mask path,
 * ad view ...).
 */
open class BarrageMessage {
    /** Play position, in milliseconds, at which the comment is due on screen. */
    var showAtTime: Long = 0L

    private var messageType = 0

    /**
     * The draw type; a [com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory] of the
     * same type makes the item that draws this comment.
     */
    open fun getType(): Int = messageType

    open fun setType(type: Int) {
        messageType = type
    }
}
