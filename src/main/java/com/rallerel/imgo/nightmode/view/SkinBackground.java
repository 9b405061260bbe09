package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.R;
import com.rallerel.imgo.nightmode.AttrResourceMap;

import app.util7.Logger2;
import app.util7.ViewGrayUtils;

/**
 * The background half of a skinnable view, shared by the views of this package that only skin
 * their background. It records the background resource from the layout, re-applies it (or the
 * skin's drawable for the view's skin widget id) on a day/night switch, and stops doing so once
 * code sets a background of its own, the same rules {@link SkinnableRelativeLayout} follows.
 *
 * <p>The view calls the {@code on...} methods from its background setters, after the super call.
 */
final class SkinBackground {

    private static final String TAG = "SkinBackground";

    private final View view;
    final AttrResourceMap attrs = new AttrResourceMap();

    /** Set while this class itself sets a value, so the setters don't count it as the caller's. */
    private boolean valueProtect;
    /** Set while the inflater replays the layout background. */
    private boolean replaying;
    private boolean hasDynamicBackground;
    private int dynamicBackgroundId = -1;
    private int widgetIdInSkin = -1;

    SkinBackground(View view, Context context, AttributeSet set, int defStyleAttr) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.SkinnableView, defStyleAttr, 0);
        attrs.mapAttributes(a, R.styleable.SkinnableView);
        a.recycle();
    }

    /** True while a value being set comes from this class, not from the view's user. */
    boolean isInternal() {
        return valueProtect || replaying;
    }

    void setInternal(boolean internal) {
        valueProtect = internal;
    }

    void againSetBackground(int resId) {
        replaying = true;
        view.setBackgroundResource(resId);
        replaying = false;
    }

    void setSkinWidgetId(int skinWidgetId) {
        widgetIdInSkin = skinWidgetId;
        if (SkinProviderHolder.initialized && !hasDynamicBackground) {
            valueProtect = true;
            applySkinDrawable();
            valueProtect = false;
        }
    }

    void applyDayNight() {
        try {
            if (hasDynamicBackground) {
                // Only a background set by resource id can be reloaded; a color or drawable stays.
                if (dynamicBackgroundId != -1) {
                    valueProtect = true;
                    view.setBackground(ContextCompat.getDrawable(view.getContext(), dynamicBackgroundId));
                    valueProtect = false;
                }
                return;
            }
            boolean applied = false;
            if (SkinProviderHolder.initialized && widgetIdInSkin != -1) {
                valueProtect = true;
                applied = applySkinDrawable();
                valueProtect = false;
            }
            if (!applied) {
                int resId = attrs.get(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
                if (resId > 0) {
                    valueProtect = true;
                    view.setBackground(ContextCompat.getDrawable(view.getContext(), resId));
                    valueProtect = false;
                }
            }
        } catch (Exception e) {
            valueProtect = false;
            Logger2.error(TAG, "applyDayNight() " + e);
        }
    }

    /**
     * Sets the current background again, which passes it through the gray handling.
     */
    void applyGrayMode() {
        replaying = true;
        view.setBackground(view.getBackground());
        replaying = false;
    }

    void onBackgroundColor() {
        if (!isInternal()) {
            hasDynamicBackground = true;
            dynamicBackgroundId = -1;
        }
    }

    /**
     * Grays the drawable when the view is shown in gray mode; call before the super setter.
     */
    void beforeBackgroundDrawable(Drawable background) {
        ViewGrayUtils.applyGrayDrawable(view, background);
    }

    void onBackgroundDrawable() {
        if (!isInternal()) {
            hasDynamicBackground = true;
            dynamicBackgroundId = -1;
        }
    }

    void onBackgroundResource(int resId) {
        if (replaying) {
            return;
        }
        dynamicBackgroundId = resId;
        hasDynamicBackground = true;
    }

    /**
     * The skin's color tints the present background; else the skin's drawable replaces it.
     */
    private boolean applySkinDrawable() {
        SkinProviderHolder.SkinProvider provider = SkinProviderHolder.getProvider();
        int color = provider.getColor(view.getContext(), widgetIdInSkin);
        Drawable background = view.getBackground();
        if (color != 0 && background != null) {
            Drawable tinted = DrawableCompat.wrap(background.mutate());
            DrawableCompat.setTint(tinted, color);
            view.setBackground(tinted);
            return true;
        }
        Drawable drawable = provider.getDrawableRes(view.getContext(), widgetIdInSkin);
        if (drawable == null) {
            return false;
        }
        view.setBackground(drawable);
        return true;
    }
}
