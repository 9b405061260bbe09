/*
 * View whose background can come from three places: a skin resolver keyed by skinWidgetId, the
 * background resource id captured at inflation, or a background set later in code. Once code sets
 * any background, pendingBackground is true and applyDayNight reloads only a resource given
 * through setBackgroundResource. Otherwise it tries the resolver's tint or drawable first when
 * SkinManager2.enabled is set, then falls back to the inflated resource. updatingBackground marks
 * backgrounds this class sets itself, so the overridden setters do not count them as outside
 * changes.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.R;
import com.rallerel.imgo.nightmode.DayNightApplicable;
import com.rallerel.imgo.nightmode.SkinResourceMap;

public class SkinnableView extends View implements DayNightApplicable {

    /**
     * Field initializers run after the View constructor returns, so anything the overridden
     * setters record while the super constructor applies the XML background is reset here, and a
     * new view starts not pending.
     */
    private boolean pendingBackground = false;
    private int skinWidgetId = -1;
    private boolean updatingBackground = false;
    private int backgroundResId = -1;

    private SkinResourceMap skinHelper = new SkinResourceMap();

    public SkinnableView(Context context) {
        this(context, null);
    }

    public SkinnableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SkinnableView, defStyleAttr, 0);
        skinHelper.loadFromTypedArray(a, R.styleable.SkinnableView);
        a.recycle();
    }

    public void setSkinWidgetId(int skinWidgetId) {
        this.skinWidgetId = skinWidgetId;
        if (SkinManager2.enabled) {
            if (! pendingBackground) {
                this.updatingBackground = true;
                applySkinBackground();
                this.updatingBackground = false;
            }
        }
    }

    /**
     * The flag is cleared first so applyDayNight takes the skin path, which replaces the
     * background set in code with the resolver's or the inflated one.
     */
    public void refreshIfPending() {
        if (pendingBackground) {
            pendingBackground = false;
            applyDayNight();
        }
    }

    private boolean applySkinBackground() {
        // For example, a nonzero tint with an existing background recolors that background in
        // place. A tint of 0 (also transparent black) means no tint, so the resolver's drawable is
        // tried instead.
        int tintColor = SkinManager2.getResolver().getTintColor(getContext(), skinWidgetId);
        if (tintColor != 0 && getBackground() != null) {
            // mutate keeps the tint off other drawables loaded from the same resource; wrap lets
            // DrawableCompat apply the tint on older releases.
            Drawable d = DrawableCompat.wrap(getBackground().mutate());
            DrawableCompat.setTint(d, tintColor);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(d);
            } else {
                setBackground(d);
            }
            return true;
        } else {
            Drawable newBg = SkinManager2.getResolver().getDrawable(getContext(), skinWidgetId);
            // A null drawable returns false so applyDayNight falls back to the inflated background
            // resource.
            if (newBg == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(newBg);
            } else {
                setBackground(newBg);
            }
            return true;
        }
    }

    @Override
    public void applyDayNight() {
        Context context = getContext();
        if (! pendingBackground) {
            boolean applied = false;
            // -1 is the unset widget id, so without setSkinWidgetId the resolver is never
            // consulted here.
            if (SkinManager2.enabled && skinWidgetId != -1) {
                updatingBackground = true;
                applied = applySkinBackground();
                updatingBackground = false;
            }

            if (! applied) {
                int idx = R.styleable.SkinnableView[R.styleable.SkinnableView_android_background];
                int resId = skinHelper.getResourceId(idx);
                if (resId > 0) {
                    Drawable newBg = ContextCompat.getDrawable(context, resId);
                    updatingBackground = true;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        setBackgroundDrawable(newBg);
                    } else {
                        setBackground(newBg);
                    }
                    updatingBackground = false;
                }
            }
        } else if (backgroundResId > 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), backgroundResId);
            updatingBackground = true;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
            updatingBackground = false;
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // The framework's setBackgroundResource goes through setBackgroundDrawable, which resets
        // backgroundResId to -1, so the id must be stored after the super call.
        backgroundResId = resid;
        pendingBackground = true;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // Backgrounds set by this class pass through without marking the view pending or losing
        // the stored id.
        if (updatingBackground) {
            return;
        }
        backgroundResId = -1;
        pendingBackground = true;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (updatingBackground) {
            return;
        }
        backgroundResId = -1;
        pendingBackground = true;
    }

}
