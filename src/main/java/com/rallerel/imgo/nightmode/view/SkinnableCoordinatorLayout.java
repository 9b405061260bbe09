/*
 * Coordinator layout whose background follows the app skin and day/night mode, and can be grayed.
 * Three sources feed the background: a skin-provider colour or drawable chosen by skinWidgetId, a
 * background resource recorded from the XML attributes into attrHelper, and a resource set from
 * outside through setBackgroundResource. The internalUpdate and inGrayUpdate flags tell the
 * background setters apart. Changes made by this class's own skin or gray code leave the stored
 * state as it is. Any outside change sets dayNightPending, and from then on applyDayNight only
 * reloads backgroundResId until applyPendingDayNight clears the flag.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.nightmode.AttrResourceMap;
import com.rallerel.imgo.nightmode.SkinChangeListener;
import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.Logger2;
import app.util7.ViewGrayUtils;

import res.ResourceRefs;

public class SkinnableCoordinatorLayout extends CoordinatorLayout implements SkinThemeable, SkinChangeListener {
    public SkinnableCoordinatorLayout(Context context) {
        this(context, null);
    }

    public SkinnableCoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The TypedArray must be recycled after mapping. attrHelper is already initialised here
        // because field initialisers run right after the super constructor returns.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceRefs.Styleable.SkinnableView, defStyle, 0);
        attrHelper.mapAttributes(ta, ResourceRefs.Styleable.SkinnableView);
        ta.recycle();
    }

    /**
     * Returns true only when a background was actually applied. On false, applyDayNight falls back
     * to the XML background resource.
     */
    private boolean updateBackgroundSkin() {
        int skinColor = SkinProviderHolder.getProvider().getColor(getContext(), skinWidgetId);

        // A provider colour of 0 counts as "no colour". The existing background is then replaced
        // rather than tinted, as is a missing background even when the colour is non-zero.
        if (skinColor != 0 && getBackground() != null) {
            // mutate() keeps the tint from spreading to other views that share the same drawable
            // state.
            Drawable wrapDrawable = DrawableCompat.wrap(getBackground().mutate());
            DrawableCompat.setTint(wrapDrawable, skinColor);
            setBackground(wrapDrawable);
            return true;
        } else {
            Drawable drawable;

            if (tintEnabled) {
                drawable = SkinProviderHolder.getProvider().getTintedDrawable(this.getContext(), skinWidgetId, tintColor, tintMode);
            } else {
                drawable = SkinProviderHolder.getProvider().getDrawableRes(this.getContext(), skinWidgetId);
            }

            // The current background is left unchanged when the provider has no drawable.
            if (drawable == null) {
                return false;
            }

            setBackground(drawable);

            return true;
        }
    }

    // 内部变量
    // Set when the background was changed from outside the skin logic
    public boolean dayNightPending = false;
    /**
     * -1 means no skin id, so the skin provider is never queried.
     */
    public int skinWidgetId = -1;
    public boolean internalUpdate = false;
    /**
     * -1 means the last outside change was a colour or drawable, which cannot be reloaded per
     * mode.
     */
    public int backgroundResId = -1;
    public boolean tintEnabled = false;
    public int tintColor = 0;
    public int tintMode = 0;
    public boolean inGrayUpdate = false;
    public AttrResourceMap attrHelper = new AttrResourceMap();

    /**
     * Clears the flag before applying, so this call takes the skin/attribute path and not the
     * backgroundResId path.
     */
    public void applyPendingDayNight() {
        if (dayNightPending) {
            dayNightPending = false;
            applyDayNight();
        }
    }

    @Override
    public void addAttributeResource(int attr, int resId) {
        attrHelper.put(attr, resId);
    }

    @Override
    public void againSetBackground(int resId) {
        // Keeps setBackgroundResource and setBackgroundDrawable from recording resId or marking
        // pending, while applyGrayDrawable still runs.
        inGrayUpdate = true;
        setBackgroundResource(resId);
        inGrayUpdate = false;
    }

    @Override
    public void applyDayNight() {
        Context context = getContext();

        try {
            if (!dayNightPending) {
                boolean update;
                if (SkinProviderHolder.initialized && skinWidgetId != -1) {
                    internalUpdate = true;
                    update = updateBackgroundSkin();
                    internalUpdate = false;
                } else {
                    update = false;
                }

                if (!update) {
                    // Looks up the android:background attribute id, then uses attrHelper to find
                    // the resource that was mapped from XML for it. Only a positive id is loaded;
                    // 0 or a missing entry leaves the background alone.
                    int attr = ResourceRefs.Styleable.SkinnableView[ResourceRefs.Styleable.SkinnableView_android_background];
                    int resid = attrHelper.get(attr);
                    if (resid > 0) {
                        Drawable drawable = ContextCompat.getDrawable(context, resid);
                        internalUpdate = true;
                        setBackground(drawable);
                        internalUpdate = false;
                    }
                }
            } else {
                // Reloading by resource id picks up the drawable for the current mode. A pending
                // colour or drawable (id -1) is kept as is.
                if (backgroundResId != -1) {
                    Drawable drawable = ContextCompat.getDrawable(getContext(), backgroundResId);
                    internalUpdate = true;
                    setBackground(drawable);
                    internalUpdate = false;
                }
            }
        } catch (Exception e) {
            // Any failure during loading is logged and swallowed, so a skin change never crashes
            // the layout.
            Logger2.error("SkinnableCoordinatorLayout", "applyDayNight() Exception");
        }
    }

    @Override
    public void applyGrayMode() {
        inGrayUpdate = true;
        // Re-setting the same drawable sends it through setBackgroundDrawable again, so
        // applyGrayDrawable can regray it without marking the change as external.
        setBackground(getBackground());
        inGrayUpdate = false;
    }

    public void setTintOptions(boolean enabled, int color, int mode) {
        // Tinting is enabled only when both colour and mode are non-zero. For example, (true,
        // someColor, 0) still stores the colour and mode but leaves tintEnabled false.
        if (color != 0 && mode != 0) {
            this.tintEnabled = enabled;
        } else {
            this.tintEnabled = false;
        }

        this.tintMode = mode;
        this.tintColor = color;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // A colour set from outside cannot be reloaded, so backgroundResId is cleared while
        // dayNightPending is set.
        if (!(internalUpdate || inGrayUpdate)) {
            backgroundResId = -1;
            dayNightPending = true;
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // setBackground and setBackgroundResource in View both route through this method. Every
        // background therefore gets a chance to be grayed, and this is also where internal setters
        // must have their flags raised.
        ViewGrayUtils.applyGrayDrawable(this, background);
        super.setBackgroundDrawable(background);
        if (!(internalUpdate || inGrayUpdate)) {
            backgroundResId = -1;
            dayNightPending = true;
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // super routes into setBackgroundDrawable, which resets backgroundResId to -1. The
        // assignment below must run afterwards, or the resource id would be lost.
        super.setBackgroundResource(resid);
        if (inGrayUpdate) {
            return;
        }
        backgroundResId = resid;
        dayNightPending = true;
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Every listener, including null, is wrapped in ThrottledClickListener before it is
        // registered.
        super.setOnClickListener(new ThrottledClickListener(l));
    }

    public void setSkinWidgetId(int skinWidgetId) {
        this.skinWidgetId = skinWidgetId;
        // The skin is applied right away only when the provider is ready and no outside background
        // is pending. Otherwise the id is just stored for a later applyDayNight.
        if (SkinProviderHolder.initialized && !this.dayNightPending) {
            this.internalUpdate = true;
            this.updateBackgroundSkin();
            this.internalUpdate = false;
        }

    }
}
