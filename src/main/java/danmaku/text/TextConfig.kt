/*
 * A barrage message with nullable text style fields and optional decorator data; its type starts
 * at 1001 and can be overwritten through setType.
 */
package danmaku.text

import android.graphics.Typeface
import app.danmaku.BarrageMessage

open class TextConfig(var decoratorData: TextDecoratorData? = null) : BarrageMessage() {
    var text: String? = null
    var textSize: Float? = null
    var textColor: Int? = null
    var typeface: Typeface? = null
    var letterSpacing: Float? = null
    var shadowColor: Int? = null
    var bold: Boolean? = null
    var italic: Boolean = false
    private var type = 1001

    override fun setType(type: Int) {
        this.type = type
    }

    override fun getType(): Int {
        return type
    }
}
