package danmaku

import app.danmaku.BarrageMessage
import danmaku.text.TextDecoratorData

/**
 * A text comment of the live room's vertical barrage (written from its view model): its content,
 * whether the viewer sent it, and its decorations (theme image frame, border).
 */
class DanmakuText : BarrageMessage() {
    var self: Boolean = false
    var content: String? = null
    var decorator: TextDecoratorData? = null
}
