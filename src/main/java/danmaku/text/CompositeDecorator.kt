/*
 * Combines an optional gradient background decorator as the outer layer with an optional image
 * animation decorator as the inner layer, exposing both as one LayeredDecorator. Lifecycle calls
 * (prepare, update, layout, recycle) are forwarded to each present layer, and bindData splits
 * TextDecoratorData into its gradient and image parts. Padding is the sum of both layers, and draw
 * paints the gradient first, then the image shifted inside the gradient's padding. A missing layer
 * counts as ready, not dirty and zero padding.
 */
package danmaku.text

import android.content.Context
import android.graphics.Canvas
import com.cyvenor.danmaku.render.engine.render.draw.decorator.AnimationDrawer
import com.cyvenor.danmaku.render.engine.render.draw.decorator.BackgroundDecorator
import com.cyvenor.danmaku.render.engine.render.draw.decorator.LayeredDecorator

/**
 * 视图 渐变背景 装饰器
 */
class CompositeDecorator(
    private val imgDecorator: AnimationDrawer<in ImgDrawable>?,
    private val gradientDecorator: BackgroundDecorator<in BaseAdsLoader>?
) : LayeredDecorator<TextDecoratorData> {
    /**
     * Captured from the provider in prepare; stays -1 until prepare runs.
     */
    private var styleType = -1

    override fun isReady(): Boolean {
        // An absent layer counts as ready, so with both layers null the composite is ready.
        return (imgDecorator?.isReady() ?: true) && (gradientDecorator?.isReady() ?: true)
    }

    override fun isDirty(): Boolean {
        // Only the image layer's state is reported here; the gradient layer is not consulted.
        return imgDecorator?.isDirty() ?: false
    }

    override fun verticalPadding(): Float {
        // Padding stacks: a gradient padding of 4 plus an image padding of 2 gives 6.
        return (gradientDecorator?.verticalPadding() ?: 0.0f) + (imgDecorator?.verticalPadding() ?: 0f)
    }

    override fun draw(canvas: Canvas) {
        // Outer before inner so the image layer is painted over the gradient.
        drawOuter(canvas)
        drawInner(canvas)
    }

    override fun prepare(context: Context, provider: StyleProvider) {
        // Stored before the child layers are prepared with the same provider.
        styleType = provider.styleType()
        gradientDecorator?.prepare(context, provider)
        imgDecorator?.prepare(context, provider)
    }

    override fun innerVerticalPadding(): Float {
        return imgDecorator?.verticalPadding() ?: 0f
    }

    override fun horizontalPadding(): Float {
        return (gradientDecorator?.horizontalPadding() ?: 0.0f) + (imgDecorator?.horizontalPadding() ?: 0.0f)
    }

    override fun layout(
        totalWidth: Float,
        drawableChildTotalSize: Float,
    ) {
        gradientDecorator?.layout(totalWidth, drawableChildTotalSize)
        imgDecorator?.layout(totalWidth, drawableChildTotalSize)
    }

    override fun outerHorizontalPadding(): Float {
        return gradientDecorator?.horizontalPadding() ?: 0f
    }

    override fun drawInner(canvas: Canvas) {
        // Save and restore keep the translation below from shifting anything drawn on this canvas
        // afterwards.
        canvas.save()
        // the image layer is drawn inside the gradient's padding
        val x = gradientDecorator?.horizontalPadding() ?: 0f
        val y = gradientDecorator?.verticalPadding() ?: 0f

        canvas.translate(x, y)
        imgDecorator?.draw(canvas)
        canvas.restore()
    }

    override fun update(data: Any?) {
        gradientDecorator?.update(data)
        imgDecorator?.update(data)
    }

    override fun innerHorizontalPadding(): Float {
        return imgDecorator?.horizontalPadding() ?: 0f
    }

    override fun outerVerticalPadding(): Float {
        return gradientDecorator?.verticalPadding() ?: 0.0f
    }

    override fun drawOuter(canvas: Canvas) {
        gradientDecorator?.draw(canvas)
    }

    override fun recycle() {
        imgDecorator?.recycle()
        gradientDecorator?.recycle()
    }

    override fun bindData(data: TextDecoratorData?) {
        // A null data object passes null to both layers.
        gradientDecorator?.bindData(data?.gradient)
        imgDecorator?.bindData(data?.imgDrawable)
    }
}
