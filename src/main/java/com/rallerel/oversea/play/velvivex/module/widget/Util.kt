/*
 * Top-level helpers that build rounded or gradient GradientDrawable backgrounds, tinted drawable
 * copies, ARGB colors parsed from strings with an alpha applied, and short scale animations for
 * views. Corner shapes go through the GradientDrawable cornerRadii array, whose eight values are
 * x/y radius pairs in the order top-left, top-right, bottom-right, bottom-left. Most helpers
 * convert dp radii to pixels through ScreenUtils.dpToPx or ScreenUtil.toPixelsFromDp, but
 * setCornerBackground, setRoundedBackground and setRoundedBackgroundAsync take radii already in
 * pixels. The helpers keep no shared state; each call builds a new drawable, animation or color.
 */
package com.rallerel.oversea.play.velvivex.module.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.cyvenor.aop.RunCatching

import app.device.ScreenUtils

import app.util4.ThreadUtils

import app.AppContext
import app.extensions.runSafely
import app.util.MirrorUtils
import app.util7.ColorUtils2
import app.util7.ScreenUtil

/**
 * Scales 1.0 to 1.2 around the view's centre over 200 ms and is only returned, so the caller must
 * start it; with fillAfter false the view drops back to its normal size when it ends.
 */
@RunCatching
fun createScaleAnim(): ScaleAnimation {
    return ScaleAnimation(
        1.0f,  // fromX
        1.2f,  // toX
        1.0f,  // fromY
        1.2f,  // toY
        Animation.RELATIVE_TO_SELF, 0.5f,  // pivotX
        Animation.RELATIVE_TO_SELF, 0.5f,  // pivotY
    ).apply {
        duration = 200
        fillAfter = false
    }
}

// 由颜色资源创建圆角背景色
fun createResColorDrawable(
    @ColorRes color: Int?, cornerSizeDp: Float = 6f
): GradientDrawable {
    // A null resource id leaves colorInt null, so the drawable gets rounded corners but no fill
    // color.
    val colorInt = color?.let { ContextCompat.getColor(AppContext.get(), it) }

    return createColorDrawable(colorInt,cornerSizeDp)
}

// 创建圆角背景色
fun createColorDrawable(
    @ColorInt colorInt: Int?, cornerSizeDp: Float = 6f
): GradientDrawable {
    return GradientDrawable().apply {
        // A null color skips setColor and leaves the shape unfilled.
        colorInt?.let { setColor(it) }
        val corner = ScreenUtils.dpToPx(AppContext.get(), cornerSizeDp).toFloat()
        cornerRadii = floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)
    }
}

/**
 * Passes both arguments straight to createColorDrawable.
 */
fun createDefaultColorDrawable(
    @ColorInt color: Int?, cornerSizeDp: Float = 6f
): GradientDrawable {
    return createColorDrawable(color,cornerSizeDp)
}

// 精确指定四个角的圆角半径
fun createStringColorDrawable(color: String?): GradientDrawable {
    // A string that does not parse falls back to Color.TRANSPARENT as the fill, while a null
    // string skips setColor.
    return GradientDrawable().apply {
        color?.let { setColor(ColorUtils2.parseColorOrDefault(it, Color.TRANSPARENT)) }

        // Top-left and bottom-right stay square, top-right gets 6 dp and bottom-left 8 dp; unlike
        // createColorStringCornerDrawable, this layout is never mirrored for RTL.
        cornerRadii = floatArrayOf(
            0f, 0f, // 左上角：水平和垂直半径
            ScreenUtils.dpToPx(AppContext.get(), 6f).toFloat(), ScreenUtils.dpToPx(AppContext.get(), 6f)
                .toFloat(), // 右上角
            0f, 0f, // 右下角
            ScreenUtils.dpToPx(AppContext.get(), 8f).toFloat(), ScreenUtils.dpToPx(AppContext.get(), 8f)
                .toFloat()  // 左下角
        )
    }
}

/**
 * The receiver view is not used; startColor and endColor are blended along orientation, and every
 * corner gets the same radius.
 */
fun View.createGradientDrawable(
    startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation, cornerSizeDp: Float = 6f
): GradientDrawable {
    return GradientDrawable(
        orientation, intArrayOf(startColor, endColor)
    ).apply {
        val corner = ScreenUtils.dpToPx(AppContext.get(), cornerSizeDp).toFloat()
        cornerRadii = floatArrayOf(corner, corner, corner, corner, corner, corner, corner, corner)
    }
}

fun View.setBottomRoundedBackground(backGroundColor: Int) {
    val shape = GradientDrawable()
    // 0 is the fully transparent ARGB value; it skips setColor, so the shape is left without a
    // fill.
    if (backGroundColor != 0) {
        shape.setColor(backGroundColor)
    }
    val radius = ScreenUtils.dpToPx(AppContext.get(), 6f).toFloat()
    val radii = floatArrayOf(
        0f,
        0f, // 左上角
        0f,
        0f, // 右上角
        radius,
        radius, // 右下角
        radius,
        radius  // 左下角
    )
    shape.cornerRadii = radii
    this.background = shape
}

/**
 * Builds the same bottom-rounded 6 dp shape as setBottomRoundedBackground inside the block passed
 * to ThreadUtils.runOnMainThread, and sets the color even when it is 0.
 */
fun View.createNumLocalIntBg(backGroundColor: Int) {
    ThreadUtils.runOnMainThread {
        val cornerSize = ScreenUtils.dpToPx(AppContext.get(), 6f).toFloat()
        val shape = GradientDrawable().apply {
            setColor(backGroundColor)
            val radii = floatArrayOf(
                0f, 0f, // 左上角
                0f, 0f, // 右上角
                cornerSize, cornerSize, // 右下角
                cornerSize, cornerSize  // 左下角
            )
            cornerRadii = radii
        }
        this.background = shape
    }
}


// 创建不同颜色 不同圆角的背景色
fun createPartialCornerDrawable(
    color: String?, cornerSize: Float = 6f, isAllCorner: Boolean = false
): GradientDrawable {
    return GradientDrawable().apply {
        color?.let { setColor(ColorUtils2.parseColorOrDefault(it, Color.TRANSPARENT)) }
        val corner = ScreenUtils.dpToPx(AppContext.get(), cornerSize)
        // With isAllCorner false only the top-right and bottom-left corners are rounded, giving
        // the same diagonal shape as createColorCornerDrawable but from a color string.
        cornerRadii = if (isAllCorner) {
            floatArrayOf(
                corner.toFloat(),
                corner.toFloat(),
                corner.toFloat(),
                corner.toFloat(),
                corner.toFloat(),
                corner.toFloat(),
                corner.toFloat(),
                corner.toFloat()
            )
        } else {
            floatArrayOf(
                0f,
                0f,
                corner.toFloat(),
                corner.toFloat(),
                0f,
                0f,
                corner.toFloat(),
                corner.toFloat()
            )
        }
    }
}

fun createColorCornerDrawable(
    @ColorInt color: Int, cornerSize: Float = 6f, isAllCorner: Boolean = false
): GradientDrawable {
    return GradientDrawable().apply {
        setColor(color)
        val corner = ScreenUtils.dpToPx(AppContext.get(), cornerSize)
        // The rounded-or-square choice is made per corner: for cornerSize 6 with isAllCorner
        // false, top-left and bottom-right are 0 while top-right and bottom-left both get the
        // converted 6 dp.
        cornerRadii = floatArrayOf(
            if (isAllCorner) corner.toFloat() else 0f,
            if (isAllCorner) corner.toFloat() else 0f,
            corner.toFloat(), corner.toFloat(),
            if (isAllCorner) corner.toFloat() else 0f,
            if (isAllCorner) corner.toFloat() else 0f,
            corner.toFloat(), corner.toFloat()
        )
    }
}

/**
 * 解析颜色 #00E63A 数据 并支持设置透明度
 *
 */
fun parseColorWithAlpha(
    colorStr: String?, alpha: Float, defaultColor: Int
): Int {
    // Any exception thrown while parsing or applying alpha is caught, and defaultColor is returned
    // instead.
    return try {
        if (TextUtils.isEmpty(colorStr)) return defaultColor
        // alpha is scaled to 0..255 and truncated: 0.5 becomes 127 and 1.0 becomes 255; a value
        // such as 1.2 gives 306, which setAlphaComponent rejects, so the catch returns
        // defaultColor.
        val alphaInt = (alpha * 255).toInt()
        if (ColorUtils2.isColorString(colorStr)) {
            val color = ColorUtils2.parseColorOrDefault(colorStr, defaultColor)
            // A parsed color equal to defaultColor is returned unchanged, without alpha applied,
            // even when the string itself was valid.
            if (color == defaultColor) {
                defaultColor
            } else {
                ColorUtils.setAlphaComponent(color, alphaInt) // 设置透明度
            }
        } else {
            defaultColor
        }
    } catch (e: Exception) {
        defaultColor
    }
}


/**
 * colorInt holds a color resource id, which is resolved through ContextCompat.getColor before the
 * filter is built.
 */
fun getTintedDrawable(
    @ColorRes colorInt: Int, @DrawableRes drawableId: Int
): Drawable? {
    // newDrawable().mutate() yields a separate instance, so the color filter does not change other
    // drawables loaded from the same resource; a missing resource or null constant state gives
    // null.
    return ContextCompat.getDrawable(
        AppContext.get(), drawableId
    )?.constantState?.newDrawable()?.mutate()?.apply {
        // SRC_ATOP paints the color only where the drawable already has pixels, so the icon keeps
        // its shape and transparency.
        colorFilter =
            PorterDuffColorFilter(
                ContextCompat.getColor(AppContext.get(), colorInt),
                PorterDuff.Mode.SRC_ATOP
            )
    }
}

fun getTintedDrawableByColorStr(
    colorStr: String?, @DrawableRes drawableId: Int
): Drawable? {
    return ContextCompat.getDrawable(
        AppContext.get(), drawableId
    )?.constantState?.newDrawable()?.mutate()?.apply {
        // A null or non-color string returns the copied drawable untinted.
        if (colorStr != null && ColorUtils2.isColorString(colorStr)) {
            colorFilter = PorterDuffColorFilter(
                ColorUtils2.parseColorOrDefault(colorStr, Color.TRANSPARENT), PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}



/**
 * corner is used as pixels with no dp conversion, and the shape is built inside the block passed
 * to ThreadUtils.runOnMainThread.
 */
fun View.setShapeDrawable(backGroundColor: Int, corner: Float) {
    ThreadUtils.runOnMainThread {
        val shape = GradientDrawable().apply {
            setColor(backGroundColor)
            val radii = floatArrayOf(
                corner, corner,
                corner, corner,
                corner, corner,
                corner, corner
            )
            cornerRadii = radii
        }
        this.background = shape
    }
}

/**
 * The two animator sets run one after the other, scaling the view from 1 to 1.5 and back over 150
 * ms each, 300 ms in all; the "scaleX" and "scaleY" names drive View.setScaleX and setScaleY.
 */
@RunCatching
fun startScaleAnim(
    view: View
) {
    // 定义放大和缩小的属性动画
    val scaleXUp = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5f)
    val scaleYUp = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5f)
    val animatorSetUp = AnimatorSet()
    animatorSetUp.play(scaleXUp).with(scaleYUp)
    animatorSetUp.setDuration(150) // 放大动画持续的时间，以毫秒为单位

    val scaleXDown = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f)
    val scaleYDown = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f)
    val animatorSetDown = AnimatorSet()
    animatorSetDown.play(scaleXDown).with(scaleYDown)
    animatorSetDown.setDuration(150) // 缩小动画持续的时间，以毫秒为单位

    // 创建一个AnimatorSet包含放大和缩小的动画
    val animatorSet = AnimatorSet()
    // An interpolator set on the parent AnimatorSet is passed to every child animation, so both
    // the grow and the shrink phases accelerate.
    animatorSet.setInterpolator(AccelerateInterpolator()) // 设置动画的插值器，这里使用的是加速版
    animatorSet.play(animatorSetUp).before(animatorSetDown) // 两个动画依次执行

    // 启动动画
    animatorSet.start()
}


/**
 * corner is taken as pixels, and color 0 leaves the shape with no fill.
 */
fun View.setCornerBackground(backGroundColor: Int, corner: Int) {
    val shape = GradientDrawable()
    if (backGroundColor != 0) {
        shape.setColor(backGroundColor)
    }
    val radii = floatArrayOf(
        corner.toFloat(),
        corner.toFloat(),
        corner.toFloat(),
        corner.toFloat(),
        corner.toFloat(),
        corner.toFloat(),
        corner.toFloat(),
        corner.toFloat()
    )
    shape.cornerRadii = radii
    this.background = shape
}


fun ImageView.setTintAlpha(colorStr: String?,defaultColor:Int,alpha:Float){
    ThreadUtils.runOnMainThread {
        // Named arguments pass alpha and defaultColor in the order parseColorWithAlpha declares.
        val parseColorWithAlpha =
            parseColorWithAlpha(colorStr, defaultColor = defaultColor, alpha = alpha)
        imageTintList = ColorStateList.valueOf(parseColorWithAlpha)
    }
}


/**
 * 统一设置图片 Tint（异步）
 */
 fun ImageView.setImageTintAsync(colorString: String?, defaultColor: Int, alpha: Float) {
 // Replaces the image tint with the color from getColorWithAlpha, wrapped in runSafely.
 runSafely {
  imageTintList = ColorStateList.valueOf(getColorWithAlpha(colorString, alpha, defaultColor))
 }
}
/**
 * 根据颜色资源创建四角圆角的背景
 */
 fun createColorResCornerDrawable(@ColorRes colorResId: Int?, radiusDp: Float = 6f): GradientDrawable {
 // A null resource id gives a null color, which createRoundCornerDrawable takes to mean no fill.
 val color = if (colorResId != null) ContextCompat.getColor(AppContext.getContext(), colorResId) else null
 return createRoundCornerDrawable(color, radiusDp)
}
/**
 * 根据颜色值创建四角圆角的背景，颜色为 null 时不设置颜色
 */
 fun createRoundCornerDrawable(@ColorInt color: Int?, radiusDp: Float = 6f): GradientDrawable {
 val drawable = GradientDrawable()
 if (color != null) {
  drawable.setColor(color)
 }
 // One radius is converted once and used for all eight values, so every corner is the same
 // circular arc.
 val radiusPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radiusDp).toFloat()
 drawable.cornerRadii = floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx)
 return drawable
}
 /**
  * Passes its arguments unchanged to createRoundCornerDrawable.
  */
 fun createCornerDrawable(@ColorInt color: Int?, radiusDp: Float = 6f): GradientDrawable {
 return createRoundCornerDrawable(color, radiusDp)
}
/**
 * 创建一个左上、右下直角，右上 6.dp、左下 8.dp 圆角的背景（RTL 时左右镜像）
 */
 fun createColorStringCornerDrawable(colorString: String?): GradientDrawable {
 // A call with only a string resolves to this overload rather than the one below, because Kotlin
 // prefers the candidate that needs no default arguments.
 val drawable = GradientDrawable()
 if (colorString != null) {
  drawable.setColor(ColorUtils2.parseColorOrDefault(colorString, 0))
 }
 val topRadius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat()
 val bottomRadius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 8f).toFloat()
 drawable.cornerRadii = floatArrayOf(
  0f, 0f,             // top-left
  topRadius, topRadius,             // top-right
  0f, 0f,        // bottom-right
  bottomRadius, bottomRadius             // bottom-left
 )
 // The RTL layout replaces the array set above, so the 6 dp radius moves to top-left and the 8 dp
 // radius to bottom-right.
 if (MirrorUtils.isRtl(null)) {
  // top-left = 6.dp, bottom-right = 8.dp, 其余为 0
  drawable.cornerRadii = floatArrayOf(
   topRadius, topRadius,             // top-left
   0f, 0f,           // top-right
   bottomRadius, bottomRadius,             // bottom-right
   0f, 0f         // bottom-left
  )
 }

 return drawable
}
/**
 * 生成动态圆角的 ColorCornerDrawable
 * @param colorString 背景色（16进制字符串）
 * @param cornerRadiusDp 圆角半径
 * @param condenseIfStart 为 true 时所有角都圆角，否则只有右上和左下圆角
 */
 fun createColorStringCornerDrawable(colorString: String?, cornerRadiusDp: Float = 6f, condenseIfStart: Boolean = false): GradientDrawable {
 // A string that cannot be parsed is given 0, the transparent value, as its fallback fill.
 val drawable = GradientDrawable()
 if (colorString != null) {
  drawable.setColor(ColorUtils2.parseColorOrDefault(colorString, 0))
 }

 // 统一转换 dp 为像素
 val normalRadiusPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), cornerRadiusDp)

 // The radius is converted once and reused, so every rounded corner here has the same size, unlike
 // the one-argument overload's 6 dp and 8 dp pair.
 drawable.cornerRadii = if (condenseIfStart) {
  // 所有角都圆角
  floatArrayOf(
   normalRadiusPx.toFloat(), normalRadiusPx.toFloat(),  // top-left
   normalRadiusPx.toFloat(), normalRadiusPx.toFloat(),            // top-right
   normalRadiusPx.toFloat(), normalRadiusPx.toFloat(), // bottom-right
   normalRadiusPx.toFloat(), normalRadiusPx.toFloat()  // bottom-left
  )
 } else {
  // 只有右上和左下圆角
  floatArrayOf(
    0f, 0f,  // top-left
    normalRadiusPx.toFloat(), normalRadiusPx.toFloat(),            // top-right
    0f, 0f, // bottom-right
    normalRadiusPx.toFloat(), normalRadiusPx.toFloat()  // bottom-left
  )
 }

 return drawable
}
/**
 * 创建两色渐变、四角圆角的背景
 */
 fun View.createGradientCornerDrawable(
 @ColorInt startColor: Int,
 @ColorInt endColor: Int,
 orientation: GradientDrawable.Orientation,
 radiusDp: Float = 6f
): GradientDrawable {
 // The receiver view is not used; the result is the same as createGradientDrawable except for the
 // dp conversion helper.
 val drawable = GradientDrawable(orientation, intArrayOf(startColor, endColor))
 val radiusPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radiusDp).toFloat()
 drawable.cornerRadii = floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx)
 return drawable
}
/**
 * 创建一个去除顶部圆角的背景（顶部直角，底部圆角）
 */
 fun View.setTopRoundedBackground(@ColorInt color: Int) {
 // The code rounds only the bottom two corners by 6 dp and leaves the top corners square.
 val radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat()
 val drawable = GradientDrawable().apply {
  // Color 0 skips setColor, so the shape has no fill.
  if (color != 0) setColor(color)
  cornerRadii = floatArrayOf(
   0f, 0f, // top-left
   0f, 0f, // top-right
   radius, radius, // bottom-right
   radius, radius  // bottom-left
  )
 }
 this.background = drawable
}
 /**
  * Same shape as setTopRoundedBackground, wrapped in runSafely, but setColor is called even for 0.
  */
 fun View.setTopRoundedBackgroundAsync(@ColorInt color: Int) {
 runSafely {
  val radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat()
  val drawable = GradientDrawable().apply {
   setColor(color)
   cornerRadii = floatArrayOf(
    0f, 0f,        // top-left
    0f, 0f,        // top-right
    radius, radius,// bottom-right
    radius, radius // bottom-left
   )
  }
  this.background = drawable
 }
}
/**
 * 获取带透明度的颜色
 */
 fun getColorWithAlpha(initColor: String?, alpha: Float, defaultColor: Int): Int {
 return try {
  if (TextUtils.isEmpty(initColor)) {
   return defaultColor
  }

  // For alpha 0.25 this gives 63, since 63.75 is truncated toward zero.
  val alphaInt = (alpha * 255).toInt() // alpha 范围 0.0f~1.0f

  if (ColorUtils2.isColorString(initColor)) {
   val color =
    ColorUtils2.parseColorOrDefault(initColor, defaultColor,)
   // A result equal to defaultColor skips the alpha step, so defaultColor always comes back
   // without the requested transparency.
   if (color == defaultColor) return defaultColor
   ColorUtils.setAlphaComponent(color, alphaInt)
  } else {
   defaultColor
  }
 } catch (e: Exception) {
  defaultColor
 }
}
/**
 * 异步设置圆角背景
 */
 fun View.setRoundedBackgroundAsync(color: Int, radius: Float) {
 // radius is used as pixels directly, and the color is set even when it is 0.
 runSafely {
  val drawable = GradientDrawable().apply {
   setColor(color)
   cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
  }
  this.background = drawable
 }
}
 /**
  * The Int radius is used as pixels with no dp conversion, and color 0 leaves the shape unfilled.
  */
 fun View.setRoundedBackground(color: Int, radius: Int) {
 val radiusPx = radius.toFloat()
 val drawable = GradientDrawable().apply {
  if(color != 0){
  setColor(color)
  }
  cornerRadii = floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx)
 }
 background = drawable
}
 fun getTintedDrawableByColorString(colorString: String?, @DrawableRes drawableResId: Int): Drawable? {
 val originalDrawable = ContextCompat.getDrawable(AppContext.getContext(), drawableResId)
 val tintedDrawable = originalDrawable
  ?.constantState
  ?.newDrawable()
  ?.mutate()
  ?.apply {
   // Null and non-color strings skip the filter, so the mutated copy is returned untinted.
   val isValidColor: Boolean = colorString != null && ColorUtils2.isColorString(colorString)
   if (isValidColor) {
    val color = ColorUtils2.parseColorOrDefault(colorString, 0 )
    val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    colorFilter = porterDuffColorFilter
   }
  }

 return tintedDrawable
}
