/*
 * Builds TextDrawItems, each wrapping a CompositeDecorator.
 */
package danmaku.text

import com.cyvenor.danmaku.render.engine.render.draw.DecoratorProvider
import com.cyvenor.danmaku.render.engine.render.draw.DrawItem
import com.cyvenor.danmaku.render.engine.render.draw.DrawItemFactory

class TextDrawItemFactory(
    private val engineProvider: (() -> DecoratorProvider)? = null
) : DrawItemFactory {
    /**
     * engineProvider is invoked once per decorator. Without it, both decorators passed in are
     * null.
     */
    override fun create(): DrawItem<*> =
        TextDrawItem(
            CompositeDecorator(
                engineProvider?.invoke()?.getPrimaryDecorator(),
                engineProvider?.invoke()?.getSecondaryDecorator(),
            ),
        )

    /**
     * This is the same value that TextDrawItem.getDrawType returns.
     */
    override fun getDrawType(): Int = 1001
}
