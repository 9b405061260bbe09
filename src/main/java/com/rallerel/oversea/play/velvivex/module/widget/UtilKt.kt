package com.rallerel.oversea.play.velvivex.module.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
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

import app.core.AppContext
import app.extensions.runSafely
import app.util.MirrorUtils
import app.util7.ColorUtils2
import app.util7.ScreenUtil

/**
 * 统一设置图片 Tint（异步）
 */
 fun ImageView.setImageTintAsync(colorString: String?, defaultColor: Int, alpha: Float) {
 runSafely {
  imageTintList = ColorStateList.valueOf(getColorWithAlpha(colorString, alpha, defaultColor))
 }
}
@RunCatching
 fun createScaleAnim(): ScaleAnimation {
 // Pivots at 0.5 relative to the view itself, so it scales about its centre.
 return ScaleAnimation(
  1f, 1.2f, 1f, 1.2f,
  Animation.RELATIVE_TO_SELF, 0.5f,
  Animation.RELATIVE_TO_SELF, 0.5f
 ).apply {
  duration = 200
  // With fillAfter false, the view snaps back to its normal size once the 200 ms animation ends.
  fillAfter = false
 }
}
/**
 * 根据颜色资源创建四角圆角的背景
 */
 fun createColorResCornerDrawable(@ColorRes colorResId: Int?, radiusDp: Float = 6f): GradientDrawable {
 // A null resource id leaves the drawable without a fill color.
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
 val radiusPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radiusDp).toFloat()
 // The eight values are four corners times an x and y radius. Equal values give circular corners.
 drawable.cornerRadii = floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx)
 return drawable
}
 fun createCornerDrawable(@ColorInt color: Int?, radiusDp: Float = 6f): GradientDrawable {
 return createRoundCornerDrawable(color, radiusDp)
}
/**
 * 创建一个左上、右下直角，右上 6.dp、左下 8.dp 圆角的背景（RTL 时左右镜像）
 */
 fun createColorStringCornerDrawable(colorString: String?): GradientDrawable {
 val drawable = GradientDrawable()
 if (colorString != null) {
  // An unparseable string falls back to 0, which gives a fully transparent fill.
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
 // The RTL layout replaces the LTR radii with their horizontal mirror. cornerRadii is ordered
 // top-left, top-right, bottom-right, bottom-left, with one x,y pair per corner.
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
 val drawable = GradientDrawable()
 if (colorString != null) {
  drawable.setColor(ColorUtils2.parseColorOrDefault(colorString, 0))
 }

 // 统一转换 dp 为像素
 val normalRadiusPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), cornerRadiusDp)

 // With condenseIfStart false, only the top-right and bottom-left corners are rounded, and RTL is
 // not mirrored here.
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
 fun createColorCornerDrawable(color: Int, radiusDp: Float = 6f, allCorner:Boolean = false): GradientDrawable {
 val drawable = GradientDrawable()
 drawable.setColor(color)

 val radiusPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radiusDp)
 drawable.cornerRadii = floatArrayOf(
  if(allCorner) radiusPx.toFloat() else 0f, if(allCorner)  radiusPx.toFloat() else 0f,              // top-left
  radiusPx.toFloat(), radiusPx.toFloat(),             // top-right
  if(allCorner)  radiusPx.toFloat()  else 0f,        // bottom-right
  if(allCorner)  radiusPx.toFloat() else 0f,               // bottom-right
  radiusPx.toFloat(), radiusPx.toFloat()   // bottom-left
 )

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
 val drawable = GradientDrawable(orientation, intArrayOf(startColor, endColor))
 val radiusPx = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radiusDp).toFloat()
 drawable.cornerRadii = floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx)
 return drawable
}
/**
 * 创建一个去除顶部圆角的背景（顶部直角，底部圆角）
 */
 fun View.setTopRoundedBackground(@ColorInt color: Int) {
 val radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat()
 val drawable = GradientDrawable().apply {
  // A color of 0 leaves the fill unset, while the async variant below always calls setColor.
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

  // For example, 0.5f becomes 127 because toInt truncates 127.5. A value outside 0..1 falls
  // outside 0..255, setAlphaComponent throws, and the catch returns defaultColor.
  val alphaInt = (alpha * 255).toInt() // alpha 范围 0.0f~1.0f

  if (ColorUtils2.isColorString(initColor)) {
   val color =
    ColorUtils2.parseColorOrDefault(initColor, defaultColor,)
   // A parsed color equal to defaultColor is returned without the alpha, so a failed parse never
   // gets a caller's alpha applied to the default.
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
 runSafely {
  val drawable = GradientDrawable().apply {
   setColor(color)
   // The radius is taken as pixels, not dp.
   cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
  }
  this.background = drawable
 }
}
 fun View.setRoundedBackground(color: Int, radius: Int) {
 // The radius is used as pixels with no dp conversion, unlike the dp-based helpers above.
 val radiusPx = radius.toFloat()
 val drawable = GradientDrawable().apply {
  if(color != 0){
  setColor(color)
  }
  cornerRadii = floatArrayOf(radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx)
 }
 background = drawable
}
@RunCatching
 fun startScaleAnim(view: View) {
 val scaleXObjAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.5F)
 val scaleYObjAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.5F)
 val scaleAnimatorSet = AnimatorSet()
 scaleAnimatorSet.play(scaleXObjAnim).with(scaleYObjAnim) //组合动画
 scaleAnimatorSet.duration = 150

 val scaleXRecoverObjAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f)
 val scaleYRecoverObjAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f)
 val recoverAnimatorSet = AnimatorSet()
 recoverAnimatorSet.play(scaleXRecoverObjAnim).with(scaleYRecoverObjAnim) //组合动画
 recoverAnimatorSet.duration = 150

 val animatorSet = AnimatorSet()
 animatorSet.interpolator = AccelerateInterpolator()
 // The view grows to 1.5x over 150 ms and returns to 1x over another 150 ms, 300 ms in total. The
 // set's interpolator is applied to both phases.
 animatorSet.play(scaleAnimatorSet).before(recoverAnimatorSet)
 animatorSet.start()
}
 fun getTintedDrawable( @ColorRes colorResId: Int,  @DrawableRes  drawableResId: Int): Drawable? {
 val originalDrawable = ContextCompat.getDrawable(AppContext.getContext(), drawableResId)
 // A copy made from the constant state and mutated gets its own state, so the color filter does
 // not tint other users of the same drawable resource. A missing resource or a null constant state
 // yields null.
 val tintedDrawable = originalDrawable
  ?.constantState
  ?.newDrawable()
  ?.mutate()
  ?.apply {
   val color = ContextCompat.getColor(AppContext.getContext(), colorResId)
   val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
   colorFilter = porterDuffColorFilter
  }

 return tintedDrawable
}
 fun getTintedDrawableByColorString(colorString: String?, @DrawableRes drawableResId: Int): Drawable? {
 val originalDrawable = ContextCompat.getDrawable(AppContext.getContext(), drawableResId)
 val tintedDrawable = originalDrawable
  ?.constantState
  ?.newDrawable()
  ?.mutate()
  ?.apply {
   // A null or non-color string still returns the mutated copy, just without a filter.
   val isValidColor: Boolean = colorString != null && ColorUtils2.isColorString(colorString)
   if (isValidColor) {
    val color = ColorUtils2.parseColorOrDefault(colorString, 0 )
    val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    colorFilter = porterDuffColorFilter
   }
  }

 return tintedDrawable
}
