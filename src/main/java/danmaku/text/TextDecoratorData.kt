/*
 * Pairs the gradient and image settings that CompositeDecorator.bindData passes to its two layers.
 */
package danmaku.text

import danmaku.GradientConfig

data class TextDecoratorData(
    var gradient: GradientConfig? = null,
    var imgDrawable: ImgDrawable? = null
)
