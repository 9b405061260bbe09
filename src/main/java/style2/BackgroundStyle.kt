/*
 * Holds the colors a background can use per state (normal, pressed, disabled): a solid color, a
 * gradient start and end, and a ripple color, each in light and dark variants, plus a gradient
 * orientation. A field counts as set only when it differs from colorFallback. Each select method
 * picks the dark or light resolver, and each resolver walks a fixed chain of fields and returns
 * the first one that is set. Dark resolvers that find nothing hand off to the matching light
 * resolver, so a light color serves dark mode when no dark one is set. Light chains end in
 * Color.TRANSPARENT or Color.GRAY.
 */
package style2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable.Orientation
import androidx.annotation.ColorInt

/**
 * Defaults are evaluated in parameter order, so colorPressed, colorPressedDark, colorDisable and
 * colorDisableDark copy whatever colorNormal holds at construction. For example, passing only
 * colorNormal = red makes all four red. Later assignments to colorNormal do not update them, since
 * they are separate vars.
 */
data class BackgroundStyle(
    // 基础颜色
    val colorFallback: Int = Integer.MAX_VALUE,
    @ColorInt var colorNormal: Int = colorFallback,
    @ColorInt var colorNormalDark: Int = colorFallback,
    @ColorInt var colorPressed: Int = colorNormal,
    @ColorInt var colorPressedDark: Int = colorNormal,
    @ColorInt var colorDisable: Int = colorNormal,
    @ColorInt var colorDisableDark: Int = colorNormal,

    // 渐变颜色
    @ColorInt var colorNormalStart: Int = colorFallback,
    @ColorInt var colorNormalStartDark: Int = colorFallback,
    @ColorInt var colorNormalEnd: Int = colorFallback,
    @ColorInt var colorNormalEndDark: Int = colorFallback,
    @ColorInt var colorPressedStart: Int = colorFallback,
    @ColorInt var colorPressedStartDark: Int = colorFallback,
    @ColorInt var colorPressedEnd: Int = colorFallback,
    @ColorInt var colorPressedEndDark: Int = colorFallback,
    @ColorInt var colorDisableStart: Int = colorFallback,
    @ColorInt var colorDisableStartDark: Int = colorFallback,
    @ColorInt var colorDisableEnd: Int = colorFallback,
    @ColorInt var colorDisableEndDark: Int = colorFallback,

    // 渐变方向
    var gradientOrientation: Orientation = Orientation.LEFT_RIGHT,

    // 水波纹颜色
    @ColorInt var colorRippleNormal: Int = colorFallback,
    @ColorInt var colorRippleNormalDark: Int = colorFallback,
    @ColorInt var colorRipplePressed: Int = colorFallback,
    @ColorInt var colorRipplePressedDark: Int = colorFallback
) {

    /**
     * 选择按压状态起始颜色
     */
    fun selectPressedStart(isDark: Boolean = false): Int {
        return if (isDark) resolvePressedStartDark() else resolvePressedStart()
    }

    /**
     * 颜色属性访问方法 ====================================================================
     */

    fun resolvePressedStartDark(): Int {
        // Tries the dark pressed start, then the dark normal start, then resolvePressedStart. With
        // only colorPressedStart = blue set, this returns blue.
        return when {
            colorPressedStartDark != colorFallback -> colorPressedStartDark
            colorNormalStartDark != colorFallback -> colorNormalStartDark
            else -> resolvePressedStart()
        }
    }

    /**
     * Returns Color.TRANSPARENT when neither the pressed start nor the normal start is set, unlike
     * the ripple and disable chains, which end in gray.
     */
    fun resolvePressedStart(): Int {
        return when {
            colorPressedStart != colorFallback -> colorPressedStart
            colorNormalStart != colorFallback -> colorNormalStart
            else -> Color.TRANSPARENT
        }
    }

    /**
     * 选择水波纹颜色
     */
    fun selectRippleNormal(isDark: Boolean = false): Int {
        return if (isDark) resolveRippleNormalDark() else resolveRippleNormal()
    }

    /**
     * Prefers the dark gradient start over the dark solid color, so when both colorNormalStartDark
     * and colorNormalDark are set, the ripple takes the start color.
     */
    fun resolveRippleNormalDark(): Int {
        return when {
            colorRippleNormalDark != colorFallback -> colorRippleNormalDark
            colorNormalStartDark != colorFallback -> colorNormalStartDark
            colorNormalDark != colorFallback -> colorNormalDark
            else -> resolveRippleNormal()
        }
    }

    /**
     * Uses the explicit ripple color first, then the normal gradient start, then the solid normal
     * color, and returns Color.GRAY if all three are unset.
     */
    fun resolveRippleNormal(): Int {
        return when {
            colorRippleNormal != colorFallback -> colorRippleNormal
            colorNormalStart != colorFallback -> colorNormalStart
            colorNormal != colorFallback -> colorNormal
            else -> Color.GRAY
        }
    }

    /**
     * 选择按压状态水波纹颜色
     */
    fun selectRipplePressed(isDark: Boolean = false): Int {
        return if (isDark) resolveRipplePressedDark() else resolveRipplePressed()
    }

    /**
     * Follows the same shape as the normal ripple chain, but through the pressed fields. Because
     * colorPressedDark defaults to colorNormal at construction, a style built with only
     * colorNormal = red yields red here.
     */
    fun resolveRipplePressedDark(): Int {
        return when {
            colorRipplePressedDark != colorFallback -> colorRipplePressedDark
            colorPressedStartDark != colorFallback -> colorPressedStartDark
            colorPressedDark != colorFallback -> colorPressedDark
            else -> resolveRipplePressed()
        }
    }

    fun resolveRipplePressed(): Int {
        return when {
            colorRipplePressed != colorFallback -> colorRipplePressed
            colorPressedStart != colorFallback -> colorPressedStart
            colorPressed != colorFallback -> colorPressed
            else -> Color.GRAY
        }
    }

    /**
     * 选择不可用状态颜色
     */
    fun selectDisable(isDark: Boolean = false): Int {
        return if (isDark) resolveDisableDark() else resolveDisable()
    }

    /**
     * When colorNormal was passed at construction, colorDisableDark already equals it. The first
     * branch then returns that light color before colorPressedDark or colorNormalDark is
     * consulted.
     */
    fun resolveDisableDark(): Int {
        return when {
            colorDisableDark != colorFallback -> colorDisableDark
            colorPressedDark != colorFallback -> colorPressedDark
            colorNormalDark != colorFallback -> colorNormalDark
            else -> resolveDisable()
        }
    }

    /**
     * Example: passing colorNormal = red and colorPressed = blue explicitly leaves colorDisable at
     * red from its default, so red is returned, not blue.
     */
    fun resolveDisable(): Int {
        return when {
            colorDisable != colorFallback -> colorDisable
            colorPressed != colorFallback -> colorPressed
            colorNormal != colorFallback -> colorNormal
            else -> Color.GRAY
        }
    }

    /**
     * 选择不可用状态结束颜色
     */
    fun selectDisableEnd(isDark: Boolean = false): Int {
        return if (isDark) resolveDisableEndDark() else resolveDisableEnd()
    }

    /**
     * Like the other dark resolvers, this one ends with the light chain of end colors.
     */
    fun resolveDisableEndDark(): Int {
        // Reads only end fields and never falls back to a solid color. A chain with nothing set
        // yields Color.GRAY through resolveDisableEnd.
        return when {
            colorDisableEndDark != colorFallback -> colorDisableEndDark
            colorPressedEndDark != colorFallback -> colorPressedEndDark
            colorNormalEndDark != colorFallback -> colorNormalEndDark
            else -> resolveDisableEnd()
        }
    }

    fun resolveDisableEnd(): Int {
        return when {
            colorDisableEnd != colorFallback -> colorDisableEnd
            colorPressedEnd != colorFallback -> colorPressedEnd
            colorNormalEnd != colorFallback -> colorNormalEnd
            else -> Color.GRAY
        }
    }

    /**
     * 选择正常状态颜色
     */
    fun selectNormal(isDark: Boolean = false): Int {
        return if (isDark) resolveNormalDarkColor() else resolveNormal()
    }

    /**
     * The dark solid color falls back straight to the light one, with no detour through the
     * gradient fields.
     */
    fun resolveNormalDarkColor(): Int {
        return when {
            colorNormalDark != colorFallback -> colorNormalDark
            else -> resolveNormal()
        }
    }

    fun resolveNormal(): Int {
        return when {
            colorNormal != colorFallback -> colorNormal
            else -> Color.TRANSPARENT
        }
    }

    /**
     * 选择不可用状态起始颜色
     */
    fun selectDisableStart(isDark: Boolean = false): Int {
        return if (isDark) resolveDisableStartDark() else resolveDisableStart()
    }

    fun resolveDisableStartDark(): Int {
        return when {
            colorDisableStartDark != colorFallback -> colorDisableStartDark
            colorPressedStartDark != colorFallback -> colorPressedStartDark
            colorNormalStartDark != colorFallback -> colorNormalStartDark
            else -> resolveDisableStart()
        }
    }

    fun resolveDisableStart(): Int {
        return when {
            colorDisableStart != colorFallback -> colorDisableStart
            colorPressedStart != colorFallback -> colorPressedStart
            colorNormalStart != colorFallback -> colorNormalStart
            else -> Color.GRAY
        }
    }

    /**
     * 选择按压状态颜色
     */
    fun selectPressed(isDark: Boolean = false): Int {
        return if (isDark) resolvePressedDark() else resolvePressed()
    }

    fun resolvePressedDark(): Int {
        return when {
            colorPressedDark != colorFallback -> colorPressedDark
            colorNormalDark != colorFallback -> colorNormalDark
            else -> resolvePressed()
        }
    }

    /**
     * Pressed inherits the normal color when unset and ends in Color.TRANSPARENT, which matches
     * the end of resolveNormal.
     */
    fun resolvePressed(): Int {
        return when {
            colorPressed != colorFallback -> colorPressed
            colorNormal != colorFallback -> colorNormal
            else -> Color.TRANSPARENT
        }
    }

    /**
     * 设置渐变方向索引
     */
    fun setOrientationIndex(index: Int) {
        // Indices 0 to 7 map to the eight orientations in this order. Any other value, such as -1
        // or 8, resets the orientation to LEFT_RIGHT.
        gradientOrientation = when (index) {
            0 -> Orientation.LEFT_RIGHT
            1 -> Orientation.RIGHT_LEFT
            2 -> Orientation.TOP_BOTTOM
            3 -> Orientation.BOTTOM_TOP
            4 -> Orientation.TR_BL
            5 -> Orientation.BL_TR
            6 -> Orientation.BR_TL
            7 -> Orientation.TL_BR
            else -> Orientation.LEFT_RIGHT
        }
    }

    /**
     * 渐变状态检查方法 ====================================================================
     */

    fun hasPressedGradient(): Boolean =
        colorPressedStart != colorFallback && colorPressedEnd != colorFallback

    /**
     * A gradient counts only when both its start and its end are set. The dark check looks at the
     * dark fields alone and does not fall back to the light ones, so a light-only gradient reports
     * false here.
     */
    fun hasPressedGradientDark(): Boolean =
        colorPressedStartDark != colorFallback && colorPressedEndDark != colorFallback

    fun hasPressedGradientOf(isDark: Boolean = false): Boolean =
        if (isDark) hasPressedGradientDark() else hasPressedGradient()

    fun hasNormalGradient(): Boolean =
        colorNormalStart != colorFallback && colorNormalEnd != colorFallback

    fun hasNormalGradientDark(): Boolean =
        colorNormalStartDark != colorFallback && colorNormalEndDark != colorFallback

    fun hasNormalGradientOf(isDark: Boolean = false): Boolean =
        if (isDark) hasNormalGradientDark() else hasNormalGradient()

    fun hasDisableGradient(): Boolean =
        colorDisableStart != colorFallback && colorDisableEnd != colorFallback

    fun hasDisableGradientDark(): Boolean =
        colorDisableStartDark != colorFallback && colorDisableEndDark != colorFallback

    fun hasDisableGradientOf(isDark: Boolean = false): Boolean =
        if (isDark) hasDisableGradientDark() else hasDisableGradient()

    /**
     * 选择正常状态起始颜色
     */
    fun selectNormalStart(isDark: Boolean = false): Int =
        if (isDark) resolveNormalStartDark() else resolveNormalStart()

    /**
     * 选择正常状态结束颜色
     */
    fun selectNormalEnd(isDark: Boolean = false): Int =
        if (isDark) resolveNormalEndDark() else resolveNormalEnd()

    /**
     * 选择按压状态结束颜色
     */
    fun selectPressedEnd(isDark: Boolean = false): Int =
        if (isDark) resolvePressedEndDark() else resolvePressedEnd()

    /**
     * Normal start and end resolve without borrowing from other states, and return
     * Color.TRANSPARENT when unset.
     */
    fun resolveNormalStart(): Int {
        return when {
            colorNormalStart != colorFallback -> colorNormalStart
            else -> Color.TRANSPARENT
        }
    }

    fun resolveNormalStartDark(): Int {
        return when {
            colorNormalStartDark != colorFallback -> colorNormalStartDark
            else -> resolveNormalStart()
        }
    }

    fun resolveNormalEnd(): Int {
        return when {
            colorNormalEnd != colorFallback -> colorNormalEnd
            else -> Color.TRANSPARENT
        }
    }

    fun resolveNormalEndDark(): Int {
        return when {
            colorNormalEndDark != colorFallback -> colorNormalEndDark
            else -> resolveNormalEnd()
        }
    }

    /**
     * Pressed end borrows the normal end, mirroring resolvePressedStart, so a pressed gradient can
     * reuse the end of the normal gradient.
     */
    fun resolvePressedEnd(): Int {
        return when {
            colorPressedEnd != colorFallback -> colorPressedEnd
            colorNormalEnd != colorFallback -> colorNormalEnd
            else -> Color.TRANSPARENT
        }
    }

    /**
     * Example: with only colorNormalEnd = green set, this returns green, reached through the light
     * chain after both dark fields miss.
     */
    fun resolvePressedEndDark(): Int {
        return when {
            colorPressedEndDark != colorFallback -> colorPressedEndDark
            colorNormalEndDark != colorFallback -> colorNormalEndDark
            else -> resolvePressedEnd()
        }
    }
}
