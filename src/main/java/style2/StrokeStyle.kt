/*
 * Holds a stroke width plus light and dark stroke colors for the normal, pressed and disabled
 * states, and resolves which color to draw. A color equal to colorFallback (Int.MAX_VALUE by
 * default) counts as unset. Each resolver tries the most specific set color first, then broader
 * ones. Dark chains fall through to the light chain, which ends at Color.TRANSPARENT. Nothing is
 * written back, so resolving never changes the fields.
 */
package style2

import android.graphics.Color

/*描边颜色*/
data class StrokeStyle(
    /*如果没设置任何颜色，默认的颜色*/
    private val colorFallback: Int = Int.MAX_VALUE,
    /*边框*/
    var strokeWidth: Float = 0f,
    /*描边颜色*/
    var strokeColor: Int = colorFallback,
    //darkMode 模式下的颜色
    var strokeColorDark: Int = colorFallback,

    /*按下的描边颜色*/
    var strokePressColor: Int = colorFallback,
    //darkMode 模式下的颜色
    var strokePressColorDark: Int = colorFallback,
    /*禁用描边颜色*/
    var strokeDisableColor: Int = colorFallback,
    /*禁用描边颜色 darkMode 模式下的颜色*/
    var strokeDisableColorDark: Int = colorFallback
) {
    //默认的颜色
    val fallbackColor get() = colorFallback

    fun resolvePressColor(isDarkMode: Boolean = false) = if (isDarkMode) resolveDarkPressColor() else resolveLightPressColor()

    fun resolveLightColor(): Int {
        if (strokeColor != colorFallback) return strokeColor
        return Color.TRANSPARENT
    }

    /**
     * With no dark color set, dark mode reuses the light result, so a light-only style still draws
     * in dark mode.
     */
    fun resolveDarkColor(): Int {
        if (strokeColorDark != colorFallback) return strokeColorDark
        return resolveLightColor()
    }

    fun resolveStrokeColor(isDarkMode: Boolean = false) = if (isDarkMode) resolveDarkColor() else resolveLightColor()

    /**
     * For example, if only strokeColorDark is set among the dark colors, that color is returned
     * and the light disabled color is never consulted.
     */
    fun resolveDarkDisableColor(): Int {
        if (strokeDisableColorDark != colorFallback) return strokeDisableColorDark
        if (strokePressColorDark != colorFallback) return strokePressColorDark
        if (strokeColorDark != colorFallback) return strokeColorDark
        return resolveLightDisableColor()
    }

    fun resolveLightDisableColor(): Int {
        if (strokeDisableColor != colorFallback) return strokeDisableColor
        if (strokePressColor != colorFallback) return strokePressColor
        if (strokeColor != colorFallback) return strokeColor
        return Color.TRANSPARENT
    }

    fun resolveDisableColor(isDarkMode: Boolean = false) = if (isDarkMode) resolveDarkDisableColor() else resolveLightDisableColor()

    fun resolveDarkPressColor(): Int {
        if (strokePressColorDark != colorFallback) return strokePressColorDark
        if (strokeColorDark != colorFallback) return strokeColorDark
        return resolveLightPressColor()
    }

    fun resolveLightPressColor(): Int {
        if (strokePressColor != colorFallback) return strokePressColor
        if (strokeColor != colorFallback) return strokeColor
        return Color.TRANSPARENT
    }
}
