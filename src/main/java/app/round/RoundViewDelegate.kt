/*
 * Styles an Android View with a rounded, state-dependent background and state-dependent text
 * colours. setup first captures the night-mode flag, then reads the RoundBackground XML attributes
 * into five mutable style holders, then rebuilds the text ColorStateList and the background. The
 * apply* and configureText builders each mutate one holder and rebuild only what that holder
 * affects. The background is a StateListDrawable of GradientDrawables, optionally wrapped in a
 * RippleDrawable, and a separate Path uses the same corner radii for callers that clip to it.
 */
package app.round

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import res.AppResources
import style2.BackgroundStyle
import style2.RadiusStyle
import style2.RoundRadiusStyle
import style2.StrokeStyle
import style2.TextStyle

/**
 * Until setup or init runs, isDarkMode stays false and the holders keep their defaults, so any
 * builder called earlier draws the light-mode defaults.
 */
class RoundViewDelegate(private val view: View) {

    /**
     * Read only when updateBackground runs: true wraps the state drawable in a RippleDrawable.
     */
    private var rippleEnable = false
    private var radiusHalfHeight = false
    private var clipPath = false

    /**
     * One Path is reused across calls; updatePath resets it before adding the rounded rectangle,
     * and getPath hands out this same instance, so anyone holding it sees later rebuilds.
     */
    private val path = Path()
    // 深色模式标记，各配色按它取值
    private var isDarkMode = false

    var shapeColors = BackgroundStyle()
        private set
    var textColors = TextStyle()
        private set
    var strokeStyle = StrokeStyle()
        private set
    var cornerRadius = RadiusStyle()
        private set
    var cornerRadii = RoundRadiusStyle()
        private set

    /**
     * Forwards to setup unchanged.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        setup(context, attrs)
    }

    fun setup(context: Context, attrs: AttributeSet?) {
        // The night bits are masked out of uiMode: UI_MODE_NIGHT_YES gives true, while NIGHT_NO or
        // NIGHT_UNDEFINED give false. The flag is read only here, so a later mode switch is not
        // picked up until setup runs again.
        isDarkMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // Must run after isDarkMode is set, because the ripple defaults depend on it, and before
        // both updates, which draw from the values read here.
        readAttributes(context, attrs)
        updateTextColor()
        updateBackground()
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes the holders keep their current values, and setup still builds
        // drawables from them.
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, AppResources.Styleable.RoundBackground).apply {

            // Each read passes a fallback, so an attribute missing from XML leaves a value in
            // place. The pressed and disabled stroke colours fall back to the holder's own
            // ...Value properties, not to the colours read on the lines just above.
            strokeStyle.strokeColor = getColor(AppResources.Styleable.RoundBackground_rv_strokeColor, strokeStyle.strokeColorValue)
            strokeStyle.strokeColorDark = getColor(AppResources.Styleable.RoundBackground_rv_strokeColorDark, strokeStyle.strokeColorDarkValue)
            strokeStyle.strokePressColor = getColor(AppResources.Styleable.RoundBackground_rv_strokePressColor, strokeStyle.strokeColorValue)
            strokeStyle.strokePressColorDark = getColor(AppResources.Styleable.RoundBackground_rv_strokePressColorDark, strokeStyle.strokeColorDarkValue)
            strokeStyle.strokeDisableColor = getColor(AppResources.Styleable.RoundBackground_rv_strokeDisableColor, strokeStyle.strokePressColorValue)
            strokeStyle.strokeDisableColorDark = getColor(AppResources.Styleable.RoundBackground_rv_strokeDisableColorDark, strokeStyle.strokePressColorDarkValue)
            // getDimension yields pixels as a float; the drawables truncate it with toInt, so a
            // 1.5 px stroke draws as 1 px.
            strokeStyle.strokeWidthValue = getDimension(AppResources.Styleable.RoundBackground_rv_strokeWidth, strokeStyle.strokeWidthValue)

            textColors.normalTextColor = getColor(AppResources.Styleable.RoundBackground_rv_colorNormalText, textColors.normalTextColorValue)
            textColors.normalTextColorDark = getColor(AppResources.Styleable.RoundBackground_rv_colorNormalTextDark, textColors.normalTextColorDarkValue)
            // The pressed text colour falls back to the normal text value, so without
            // rv_colorPressedText pressing does not change the text colour.
            textColors.pressedTextColor = getColor(AppResources.Styleable.RoundBackground_rv_colorPressedText, textColors.normalTextColorValue)
            textColors.pressedTextColorDark = getColor(AppResources.Styleable.RoundBackground_rv_colorPressedTextDark, textColors.normalTextColorDarkValue)
            textColors.disableTextColor = getColor(AppResources.Styleable.RoundBackground_rv_colorDisableText, textColors.disableTextColorValue)
            textColors.disableTextColorDark = getColor(AppResources.Styleable.RoundBackground_rv_colorDisableTextDark, textColors.disableTextColorDarkValue)

            // Fallbacks chain here: pressed defaults to the normal colour read on the line above,
            // and disabled defaults to pressed. Example: XML that sets only rv_colorNormal gives
            // the normal, pressed and disabled fills the same colour.
            shapeColors.colorNormal = getColor(AppResources.Styleable.RoundBackground_rv_colorNormal, shapeColors.colorNormal)
            shapeColors.colorNormalDark = getColor(AppResources.Styleable.RoundBackground_rv_colorNormalDark, shapeColors.colorNormalDark)
            shapeColors.pressedColor = getColor(AppResources.Styleable.RoundBackground_rv_colorPressed, shapeColors.colorNormal)
            shapeColors.pressedDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorPressedDark, shapeColors.colorNormalDark)
            shapeColors.disablePrimaryColor = getColor(AppResources.Styleable.RoundBackground_rv_colorDisable, shapeColors.pressedColor)
            shapeColors.disableDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorDisableDark, shapeColors.pressedDarkColor)

            // Only start and end pairs are stored here; whether a state draws a gradient is
            // decided later by the has...GradientOf checks.
            shapeColors.normalStartColor = getColor(AppResources.Styleable.RoundBackground_rv_colorNormalStart, shapeColors.normalStartColor)
            shapeColors.normalStartDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorNormalStartDark, shapeColors.normalStartDarkColor)
            shapeColors.normalEndPrimaryColor = getColor(AppResources.Styleable.RoundBackground_rv_colorNormalEnd, shapeColors.normalEndPrimaryColor)
            shapeColors.normalEndDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorNormalEndDark, shapeColors.normalEndDarkColor)

            shapeColors.pressedStartColor = getColor(AppResources.Styleable.RoundBackground_rv_colorPressedStart, shapeColors.pressedStartColor)
            shapeColors.pressedStartDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorPressedStartDark, shapeColors.pressedStartDarkColor)
            shapeColors.pressedEndColor = getColor(AppResources.Styleable.RoundBackground_rv_colorPressedEnd, shapeColors.pressedEndColor)
            shapeColors.pressedEndDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorPressedEndDark, shapeColors.pressedEndDarkColor)

            // Stored as the raw int from XML, 0 when absent; the drawables use
            // shapeColors.orientation when they draw a gradient.
            shapeColors.orientationIndex = getInt(AppResources.Styleable.RoundBackground_rv_gradientOrientation, 0)

            // Both the light and the dark ripple attribute fall back to the colour selected for
            // the current mode, which is why isDarkMode has to be set before this method.
            shapeColors.rippleNormalColor = getColor(AppResources.Styleable.RoundBackground_rv_colorRippleNormal, shapeColors.selectRippleNormal(isDarkMode))
            shapeColors.rippleNormalDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorRippleNormalDark, shapeColors.selectRippleNormal(isDarkMode))
            shapeColors.ripplePressedColor = getColor(AppResources.Styleable.RoundBackground_rv_colorRipplePressed, shapeColors.selectRipplePressed(isDarkMode))
            shapeColors.ripplePressedDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorRipplePressedDark, shapeColors.selectRipplePressed(isDarkMode))

            shapeColors.disableStartColor = getColor(AppResources.Styleable.RoundBackground_rv_colorDisableStart, shapeColors.disableStartColor)
            shapeColors.disableStartDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorDisableStartDark, shapeColors.disableStartDarkColor)
            shapeColors.disableEndColor = getColor(AppResources.Styleable.RoundBackground_rv_colorDisableEnd, shapeColors.disableEndColor)
            shapeColors.disableEndDarkColor = getColor(AppResources.Styleable.RoundBackground_rv_colorDisableEndDark, shapeColors.disableEndDarkColor)

            // The uniform radius and all four corners default to 0f; the per-corner values are
            // used only while the uniform radius is exactly 0f.
            cornerRadius.radius = getDimension(AppResources.Styleable.RoundBackground_rv_cornerRadius, 0f)
            cornerRadii.topLeftRadius = getDimension(AppResources.Styleable.RoundBackground_rv_radius_TL, 0f)
            cornerRadii.topRightRadius = getDimension(AppResources.Styleable.RoundBackground_rv_radius_TR, 0f)
            cornerRadii.bottomRightRadius = getDimension(AppResources.Styleable.RoundBackground_rv_radius_BR, 0f)
            cornerRadii.bottomLeftRadius = getDimension(AppResources.Styleable.RoundBackground_rv_radius_BL, 0f)

            rippleEnable = getBoolean(AppResources.Styleable.RoundBackground_rv_isRippleEnable, false)
            radiusHalfHeight = getBoolean(AppResources.Styleable.RoundBackground_rv_isRadiusHalfHeight, false)
            clipPath = getBoolean(AppResources.Styleable.RoundBackground_rv_clipPath, false)

            // Releases the TypedArray, so every read has to come before this call.
            recycle()
        }
    }

    /**
     * Does nothing for views that are not a TextView. For a TextView, the three colours are
     * resolved for the current mode and packed by createTextColorList.
     */
    fun updateTextColor() {
        if (view is TextView) {
            view.setTextColor(
                createTextColorList(
                    textColors.resolveNormalTextColor(view, isDarkMode),
                    textColors.resolvePressedTextColor(view, isDarkMode),
                    textColors.resolveDisabledTextColor(view, isDarkMode)
                )
            )
        }
    }

    fun updateBackground() {
        val backgroundDrawable = createStateDrawable()
        // Padding is saved before the background is replaced, because setting a background can
        // apply the drawable's own padding; the saved values are written back below.
        val paddingLeft = view.paddingLeft
        val paddingTop = view.paddingTop
        val paddingRight = view.paddingRight
        val paddingBottom = view.paddingBottom

        view.background = if (rippleEnable) {
            // The ripple has a null mask, so no separate mask layer limits it; the state list
            // drawable is its content.
            RippleDrawable(createRippleColors(), backgroundDrawable, null)
        } else {
            backgroundDrawable
        }

        // 设置背景会改变内边距，这里恢复原值
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    fun createStateDrawable(): StateListDrawable {
        // StateListDrawable uses the first entry whose states match, so the order sets the
        // priority: pressed, focused, disabled, selected, then the empty set. Example: a focused
        // but disabled view matches the focused entry first and shows the pressed drawable. The
        // empty entry must stay last, or it would match every state.
        val stateListDrawable = StateListDrawable()
        // Each call creates a new GradientDrawable, so the pressed, focused and selected entries
        // share no drawable instance.
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), createPressedDrawable())
        stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), createPressedDrawable())
        stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), createDisabledDrawable())
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), createPressedDrawable())
        stateListDrawable.addState(intArrayOf(), createShapeDrawable())
        return stateListDrawable
    }

    /**
     * Draws a gradient when the holder reports disabled start/end colours for the current mode,
     * otherwise a solid disabled colour; the stroke uses the disabled stroke colour.
     */
    fun createDisabledDrawable(): Drawable {
        val drawable = GradientDrawable()
        applyCornerRadii(drawable)
        if (shapeColors.hasDisableGradientOf(isDarkMode)) {
            drawable.orientation = shapeColors.orientation
            drawable.colors = intArrayOf(
                shapeColors.selectDisableStart(isDarkMode),
                shapeColors.selectDisableEnd(isDarkMode)
            )
        } else {
            drawable.setColor(shapeColors.selectDisable(isDarkMode))
        }
        // toInt truncates the float width, so for example 2.9f becomes a 2 px stroke.
        drawable.setStroke(
            strokeStyle.strokeWidthValue.toInt(),
            strokeStyle.resolveDisableColor(isDarkMode)
        )
        return drawable
    }

    /**
     * Builds the default-state drawable with the normal stroke colour and either the normal
     * gradient or the solid normal colour, chosen by hasNormalGradientOf for the current mode.
     */
    fun createShapeDrawable(): GradientDrawable {
        val drawable = GradientDrawable()
        applyCornerRadii(drawable)
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setStroke(
            strokeStyle.strokeWidthValue.toInt(),
            strokeStyle.resolveStrokeColor(isDarkMode)
        )
        if (shapeColors.hasNormalGradientOf(isDarkMode)) {
            drawable.orientation = shapeColors.orientation
            drawable.colors = intArrayOf(
                shapeColors.selectNormalStart(isDarkMode),
                shapeColors.selectNormalEnd(isDarkMode)
            )
        } else {
            drawable.setColor(shapeColors.selectNormal(isDarkMode))
        }
        return drawable
    }

    /**
     * Builds the one look shared by the pressed, focused and selected entries, with the pressed
     * stroke colour.
     */
    fun createPressedDrawable(): Drawable {
        val drawable = GradientDrawable()
        applyCornerRadii(drawable)
        if (shapeColors.hasPressedGradientOf(isDarkMode)) {
            drawable.orientation = shapeColors.orientation
            drawable.colors = intArrayOf(
                shapeColors.selectPressedStart(isDarkMode),
                shapeColors.selectPressedEnd(isDarkMode)
            )
        } else {
            drawable.setColor(shapeColors.selectPressed(isDarkMode))
        }
        drawable.setStroke(
            strokeStyle.strokeWidthValue.toInt(),
            strokeStyle.resolvePressColor(isDarkMode)
        )
        return drawable
    }

    /**
     * Pressed, focused and activated get the pressed ripple colour; any other state gets the
     * normal one. Both colours are chosen for the current mode when this runs, so the list is not
     * updated by a later mode change.
     */
    fun createRippleColors(): ColorStateList {
        val normalColor = shapeColors.selectRippleNormal(isDarkMode)
        val pressedColor = shapeColors.selectRipplePressed(isDarkMode)
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            ),
            intArrayOf(pressedColor, pressedColor, pressedColor, normalColor)
        )
    }

    /**
     * The colours array must stay in the same order as the state arrays. Example: a disabled view
     * being pressed fails the first entry, which also needs state_enabled, and gets disableColor;
     * an enabled pressed view gets pressedColor; anything else gets normalColor.
     */
    fun createTextColorList(normalColor: Int, pressedColor: Int, disableColor: Int): ColorStateList {
        val colors = intArrayOf(pressedColor, disableColor, normalColor)
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            colors
        )
    }

    /**
     * A non-zero uniform radius wins and the four corners are ignored. With 0f, the corners are
     * passed as the eight values GradientDrawable expects, x and y per corner, clockwise from
     * top-left. Example: top-left 8f and the rest 0f give [8,8,0,0,0,0,0,0].
     */
    fun applyCornerRadii(drawable: GradientDrawable) {
        if (cornerRadius.radius == 0f) {
            val topLeft = cornerRadii.topLeftRadius
            val topRight = cornerRadii.topRightRadius
            val bottomRight = cornerRadii.bottomRightRadius
            val bottomLeft = cornerRadii.bottomLeftRadius
            drawable.cornerRadii = floatArrayOf(
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
            )
        } else {
            drawable.cornerRadius = cornerRadius.radius
        }
    }

    /**
     * Adds to path without clearing it, so callers reset first, as updatePath does; radii needs
     * eight values. The rectangle is inset by the view's current padding: width 100, height 40 and
     * padding 10 on each side give (10,10)-(90,30).
     */
    fun addRoundRectPath(radii: FloatArray, width: Int, height: Int) {
        path.addRoundRect(
            RectF(
                view.paddingLeft.toFloat(),
                view.paddingTop.toFloat(),
                width.toFloat() - view.paddingRight,
                height.toFloat() - view.paddingBottom
            ),
            radii,
            Path.Direction.CW
        )
    }

    /**
     * Uses the same radius choice as applyCornerRadii, so the path matches the drawn background.
     * The apply* builders do not call this, so it has to be called again with the view's size
     * after a change to size, padding or radii.
     */
    fun updatePath(width: Int, height: Int) {
        path.reset()
        if (cornerRadius.radius == 0f) {
            val topLeft = cornerRadii.topLeftRadius
            val topRight = cornerRadii.topRightRadius
            val bottomRight = cornerRadii.bottomRightRadius
            val bottomLeft = cornerRadii.bottomLeftRadius
            addRoundRectPath(
                floatArrayOf(
                    topLeft, topLeft,
                    topRight, topRight,
                    bottomRight, bottomRight,
                    bottomLeft, bottomLeft
                ),
                width,
                height
            )
        } else {
            addRoundRectPath(
                FloatArray(8) { cornerRadius.radius },
                width,
                height
            )
        }
    }

    /**
     * Clears both radius holders before running the block on the uniform one, so per-corner values
     * from XML or applyRadii do not linger; only the background is rebuilt, not the path.
     */
    fun applyCorner(block: RadiusStyle.() -> Unit): RoundViewDelegate {
        cornerRadii.reset()
        cornerRadius.reset()
        block.invoke(cornerRadius)
        updateBackground()
        return this
    }

    /**
     * Clears both holders before running the block on the per-corner one. The corners take effect
     * only if the uniform radius is 0f after the block runs, because applyCornerRadii checks it
     * first.
     */
    fun applyRadii(block: RoundRadiusStyle.() -> Unit): RoundViewDelegate {
        cornerRadius.reset()
        cornerRadii.reset()
        block.invoke(cornerRadii)
        updateBackground()
        return this
    }

    /**
     * Stroke and shape changes rebuild only the background; the text colours stay as they are.
     */
    fun applyStroke(block: StrokeStyle.() -> Unit): RoundViewDelegate {
        block.invoke(strokeStyle)
        updateBackground()
        return this
    }

    fun applyShape(block: BackgroundStyle.() -> Unit): RoundViewDelegate {
        block.invoke(shapeColors)
        updateBackground()
        return this
    }

    /**
     * Rebuilds only the text colours; the background is left untouched.
     */
    fun configureText(block: TextStyle.() -> Unit): RoundViewDelegate {
        block.invoke(textColors)
        updateTextColor()
        return this
    }

    /**
     * Only logs at debug level; no state changes on attach or detach.
     */
    fun onAttached() {
        Log.d(TAG, "onAttachedToWindow")
    }

    fun onDetached() {
        Log.d(TAG, "onDetachedFromWindow")
    }

    fun isRippleEnable(): Boolean = rippleEnable
    fun isRadiusHalfHeight(): Boolean = radiusHalfHeight
    fun isClipPath(): Boolean = clipPath
    fun getPath(): Path = path
    /**
     * These setters only store the flag; a ripple change appears at the next updateBackground
     * call.
     */
    fun setRippleEnable(value: Boolean) { rippleEnable = value }
    fun setClipPath(value: Boolean) { clipPath = value }

    companion object {
        const val TAG = "RoundViewDelegate"
    }
}
