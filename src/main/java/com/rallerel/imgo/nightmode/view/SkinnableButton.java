/*
 * A button that re-applies its background and text color on a day/night or skin change. It picks,
 * in order, a value the caller set in code, a skin resource looked up by a widget id, or a
 * resource id read from the XML attributes. The overridden setters record caller-made changes in
 * the hasDynamic flags. The valueProtect flag wraps the button's own writes so those writes are
 * not mistaken for caller overrides. Drawing adds a gray layer in gray mode, and click listeners
 * are wrapped in ThrottledClickListener.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.nightmode.SkinThemeable;
import com.rallerel.imgo.nightmode.AttrResourceMap;

import res.AppResourceIds;
import app.util7.ViewGrayUtils;
import app.device.Logger;

public class SkinnableButton extends AppCompatButton implements SkinThemeable {

    /**
     * -1 means no skin widget id has been set, so skin lookups are skipped.
     */
    private int widgetIdInSkin = -1;
    /**
     * valueProtect is true only around internal setter calls, so the overridden setters skip
     * marking the hasDynamic flags; a set hasDynamic flag makes applyDayNight leave that property
     * alone.
     */
    private boolean valueProtect = false, hasDynamicTextColor = false, hasDynamicBackground = false;

    /**
     * Resource id given to setBackgroundResource, reloaded by applyDayNight so it resolves for the
     * current mode; -1 when the background came from a color or drawable, so there is nothing to
     * reload.
     */
    private int dynamicBackgroundId = -1;

    private AttrResourceMap mAttrsHelper = new AttrResourceMap();


    public SkinnableButton(Context context) {
        this(context, null);
    }

    public SkinnableButton(Context context, AttributeSet attrs) {
        this(context, attrs, AppResourceIds.Attr.buttonStyle);
    }

    public SkinnableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 解析自定义关于皮肤的属性
        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.SkinnableView, defStyle, 0);
        // Both styleables go into the same helper, so applyDayNight can later look up the XML
        // background and text color resource ids by attribute.
        mAttrsHelper.mapAttributes(a, AppResourceIds.Styleable.SkinnableView);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.SkinnableButton, defStyle, 0);
        mAttrsHelper.mapAttributes(a, AppResourceIds.Styleable.SkinnableButton);
        a.recycle();
    }

    /**
     * Returns false when the skin has no color for the id, letting applyDayNight fall back to the
     * XML resource.
     */
    private boolean applySkinTextColor() {
        ColorStateList colorStateList = SkinHelper.getDelegate().getColorStateList(getContext(), widgetIdInSkin);

        if (colorStateList == null) {
            return false;
        } else {
            setTextColor(colorStateList);
            return true;
        }
    }

    /**
     * setBackground passes through the overridden setBackgroundDrawable, so calling this without
     * valueProtect set marks the background as caller-set.
     */
    public final boolean applySkinBackground() {
        Drawable drawable = SkinHelper.getDelegate().getDrawable(getContext(), widgetIdInSkin);

        if (drawable == null) {
            return false;
        } else {
            setBackground(drawable);
            return true;
        }
    }

    @Override
    public void addAttributeResource(int resId, int skinResId) {
        mAttrsHelper.put(resId, skinResId);
    }

    public void addAttributeRsource(int resId, int skinResId) {
        mAttrsHelper.put(resId, skinResId);
    }

    @Override
    public void applyDayNight() {
        Context context = getContext();

        try {
            if (!hasDynamicBackground) {
                boolean applied = false;

                if (SkinHelper.enabled && widgetIdInSkin != -1) {
                    // The flag keeps the skin's own write from setting hasDynamicBackground, which
                    // would block every later refresh.
                    valueProtect = true;
                    applied = applySkinBackground();
                    valueProtect = false;
                }

                if (!applied) {
                    // resource id explicitly set in xml, only try setting in resource mode.
                    int resid = mAttrsHelper.get(AppResourceIds.Styleable.SkinnableView[AppResourceIds.Styleable.SkinnableView_android_background]);
                    // 0 means no background resource was given in XML; the current background is
                    // then kept.
                    if (resid > 0) {
                        Drawable drawable = ContextCompat.getDrawable(context, resid);
                        valueProtect = true;
                        setBackground(drawable);
                        valueProtect = false;
                    }
                }
                // if neither is set, just use original one.

            } else {
                // use the explicitly programmed data.
                if (dynamicBackgroundId != -1 && dynamicBackgroundId != 0) {
                    // Both -1 (set by color or drawable) and 0 skip the reload.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), dynamicBackgroundId);
                    valueProtect = true;
                    setBackground(drawable);
                    valueProtect = false;
                }
            }

            if (!hasDynamicTextColor) {
                boolean applied = false;

                if (SkinHelper.enabled && widgetIdInSkin != -1) {
                    valueProtect = true;
                    applied = applySkinTextColor();
                    valueProtect = false;
                }

                if (!applied) {
                    // resource id explicitly set in xml, set textcolor by resource id.
                    int resid = mAttrsHelper.get(AppResourceIds.Styleable.SkinnableTextView[AppResourceIds.Styleable.SkinnableTextView_android_textColor]);
                    if (resid > 0) {
                        ColorStateList colorStateList = ContextCompat.getColorStateList(context, resid);
                        valueProtect = true;
                        setTextColor(colorStateList);
                        valueProtect = false;
                    }
                }
            }
        } catch (Exception e) {
            // Reset here so a failure partway through does not stop later caller setters from
            // being recorded.
            valueProtect = false;
            Logger.error("SkinnableButton", "applyDayNight() Exception: " + e);
        }

    }

    @Override
    public void applyGrayMode() {
        // Gray rendering is done in draw, so a redraw is enough.
        invalidate();
    }

    /**
     * Drops the caller overrides and re-applies the skin or XML values, only when an override
     * exists.
     */
    public void clearDynamicColor() {
        if (hasDynamicBackground || hasDynamicTextColor) {
            hasDynamicTextColor = false;
            hasDynamicBackground = false;

            applyDayNight();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The gray layer is set up before the normal draw and the canvas is restored after it, so
        // the button content is drawn inside that layer.
        if (ViewGrayUtils.isGrayMode(this)) {
            ViewGrayUtils.drawGrayLayer(this, canvas);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (valueProtect) return;
        dynamicBackgroundId = -1;
        hasDynamicBackground = true;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The gray handling is given the incoming drawable before it is installed.
        ViewGrayUtils.applyGrayDrawable(this, background);
        super.setBackgroundDrawable(background);
        if (valueProtect) return;
        dynamicBackgroundId = -1;
        hasDynamicBackground = true;
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Not guarded by valueProtect, so this always counts as a caller choice, and its id is
        // kept for reload.
        super.setBackgroundResource(resId);
        dynamicBackgroundId = resId;
        hasDynamicBackground = true;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Even a null listener gets wrapped.
        super.setOnClickListener(new ThrottledClickListener(l));
    }

    /**
     * Applies the skin at once when skins are enabled, skipping the properties the caller
     * overrode; a missing skin entry leaves the current value.
     */
    public void setSkinWidgetId(int id) {
        widgetIdInSkin = id;

        if (SkinHelper.enabled) {
            valueProtect = true;
            if (!hasDynamicTextColor) applySkinTextColor();
            if (!hasDynamicBackground) applySkinBackground();
            valueProtect = false;
        }
    }

    @Override
    public void setTextColor(int color) {
        // Both overloads mark the text color as caller-set unless the write is internal.
        super.setTextColor(color);
        if (valueProtect) return;
        hasDynamicTextColor = true;
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        if (valueProtect) return;
        hasDynamicTextColor = true;
    }
}
