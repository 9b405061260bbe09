package danmaku

import android.graphics.drawable.GradientDrawable

/**
 * A comment's background shape and the room it leaves around the text, in pixels (written from the
 * live room's vertical barrage view model, which borders the viewer's own comments).
 */
class GradientConfig(
    val drawable: GradientDrawable,
    val paddingX: Int,
    val paddingY: Int,
)
