/*
 * Head, middle and tail image references plus padding and an optional color for the image layer.
 */
package danmaku.text

import androidx.annotation.ColorInt

data class ImgDrawable(
    val headImg: String = "",
    val middleImg: String = "",
    val tailImg: String = "",
    val horizontalPadding: Float = 0f,
    val verticalPadding: Float = 0f,
    @ColorInt val color: Int? = null
)
