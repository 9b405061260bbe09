package com.cyvenor.danmaku.render.engine.control

/**
 * A message the render layers send through [DanmakuController.dispatchMessage]: [type] says what
 * happened (an item entered a line, an item was recycled, an item was tapped) and [param] carries
 * its argument (the item's draw type, or the tapped comment).
 */
class ControlEvent private constructor(val type: Int, val param: Any?) {

    companion object {
        /** An item was placed on a line; the param is its draw type. */
        const val ITEM_SHOW = 1000

        /** An item left its line and went back to the cache pool; the param is its draw type. */
        const val ITEM_RECYCLE = 1001

        /** An item was tapped; the param is its comment. */
        const val ITEM_CLICK = 1002

        @JvmStatic
        fun create(type: Int, param: Any?): ControlEvent = ControlEvent(type, param)
    }
}
