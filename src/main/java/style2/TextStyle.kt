/*
 * Holds light and dark text colors for the normal, pressed and disabled states, and resolves the
 * one to show on a TextView. A color equal to colorFallback (Int.MAX_VALUE by default) counts as
 * unset. Constructor defaults chain, so pressed copies normal and disabled copies pressed unless
 * passed explicitly. Resolvers try the most specific set color first, and dark chains fall back to
 * light ones. The light chain ends at the view's default text color, or Color.GRAY when that is
 * null, and writes the result into normalTextColor.
 */
package style2

import android.graphics.Color
import android.widget.TextView

/*文字颜色*/
data class TextStyle(
    //默认的颜色
    private val colorFallback: Int = Int.MAX_VALUE,
    //普通颜色
    var normalTextColor: Int = colorFallback,
    //普通颜色 - darkMode 模式下的颜色
    var normalTextColorDark: Int = colorFallback,
    //按下颜色
    var pressedTextColor: Int = normalTextColor,
    //按下颜色 - darkMode 模式下的颜色
    var pressedTextColorDark: Int = normalTextColorDark,
    //禁用颜色
    var disableTextColor: Int = pressedTextColor,
    //禁用颜色 - darkMode 模式下的颜色
    var disableTextColorDark: Int = pressedTextColorDark
) {
    //默认的颜色
    val fallbackColor get() = colorFallback

    fun resolvePressedTextColor(textView: TextView, isDarkMode: Boolean = false) = if (isDarkMode) resolveDarkPressedTextColor(textView) else resolveLightPressedTextColor(textView)

    fun resolveLightNormalTextColor(view: TextView): Int {
        if (normalTextColor != colorFallback) return normalTextColor
        // Once stored, this color stops later calls from reading the view, so later changes to the
        // view's colors are ignored.
        val color = view.textColors?.defaultColor ?: Color.GRAY
        normalTextColor = color
        return color
    }

    fun resolveDarkNormalTextColor(view: TextView): Int {
        if (normalTextColorDark != colorFallback) return normalTextColorDark
        return resolveLightNormalTextColor(view)
    }

    fun resolveNormalTextColor(textView: TextView, isDarkMode: Boolean = false) = if (isDarkMode) resolveDarkNormalTextColor(textView) else resolveLightNormalTextColor(textView)

    fun resolveLightPressedTextColor(view: TextView): Int {
        if (pressedTextColor != colorFallback) return pressedTextColor
        if (normalTextColor != colorFallback) return normalTextColor
        // The pressed fallback is cached into normalTextColor, not pressedTextColor, so normal and
        // pressed share it afterwards.
        val color = view.textColors?.defaultColor ?: Color.GRAY
        normalTextColor = color
        return color
    }

    fun resolveDarkPressedTextColor(view: TextView): Int {
        if (pressedTextColorDark != colorFallback) return pressedTextColorDark
        if (normalTextColorDark != colorFallback) return normalTextColorDark
        return resolveLightPressedTextColor(view)
    }

    /**
     * For example, building with only pressedTextColor set makes disableTextColor default to that
     * same value, so it is returned by the first check.
     */
    fun resolveLightDisabledTextColor(view: TextView): Int {
        if (disableTextColor != colorFallback) return disableTextColor
        if (pressedTextColor != colorFallback) return pressedTextColor
        if (normalTextColor != colorFallback) return normalTextColor
        val color = view.textColors?.defaultColor ?: Color.GRAY
        normalTextColor = color
        return color
    }

    fun resolveDarkDisabledTextColor(view: TextView): Int {
        if (disableTextColorDark != colorFallback) return disableTextColorDark
        if (pressedTextColorDark != colorFallback) return pressedTextColorDark
        if (normalTextColorDark != colorFallback) return normalTextColorDark
        return resolveLightDisabledTextColor(view)
    }

    fun resolveDisabledTextColor(textView: TextView, isDarkMode: Boolean = false) = if (isDarkMode) resolveDarkDisabledTextColor(textView) else resolveLightDisabledTextColor(textView)
}
