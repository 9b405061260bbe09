package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.R;
import com.rallerel.imgo.nightmode.SkinChangeListener;
import com.rallerel.imgo.nightmode.SkinThemeable;

/**
 * A TextView whose background and text color follow the day/night skin. The text color from the
 * layout (or the skin's for the view's skin widget id) is applied again on each switch until code
 * sets a color of its own.
 */
public class SkinnableTextView extends AppCompatTextView implements SkinThemeable, SkinChangeListener {

    private SkinBackground skin;
    private boolean hasDynamicTextColor;
    private int widgetIdInSkin = -1;

    public SkinnableTextView(Context context) {
        this(context, null);
    }

    public SkinnableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinnableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinBackground(this, context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableTextView, defStyleAttr, 0);
        skin.attrs.mapAttributes(a, R.styleable.SkinnableTextView);
        a.recycle();
    }

    @Override
    public void addAttributeResource(int attr, int resId) {
        skin.attrs.put(attr, resId);
    }

    @Override
    public void againSetBackground(int resId) {
        skin.againSetBackground(resId);
    }

    @Override
    public void applyDayNight() {
        skin.applyDayNight();
        if (hasDynamicTextColor) {
            return;
        }
        ColorStateList colors = null;
        if (SkinProviderHolder.initialized && widgetIdInSkin != -1) {
            colors = SkinProviderHolder.getProvider().getColorStateList(getContext(), widgetIdInSkin);
        }
        if (colors == null) {
            int resId = skin.attrs.get(R.styleable.SkinnableTextView[R.styleable.SkinnableTextView_android_textColor]);
            if (resId > 0) {
                colors = ContextCompat.getColorStateList(getContext(), resId);
            }
        }
        if (colors != null) {
            skin.setInternal(true);
            setTextColor(colors);
            skin.setInternal(false);
        }
    }

    @Override
    public void applyGrayMode() {
        skin.applyGrayMode();
    }

    /**
     * Takes background and text color from the skin's entry for this id from now on.
     */
    public void setSkinWidgetId(int skinWidgetId) {
        widgetIdInSkin = skinWidgetId;
        skin.setSkinWidgetId(skinWidgetId);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        markTextColor();
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        markTextColor();
    }

    /**
     * Drops the text color that code set: the skin's (or the layout's) text color applies again.
     */
    public void resetSkinColor() {
        hasDynamicTextColor = false;
        applyDayNight();
    }

    private void markTextColor() {
        // The super constructor sets the layout's color before the helper exists.
        if (skin != null && !skin.isInternal()) {
            hasDynamicTextColor = true;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (skin != null) {
            skin.onBackgroundColor();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (skin != null) {
            skin.beforeBackgroundDrawable(background);
        }
        super.setBackgroundDrawable(background);
        if (skin != null) {
            skin.onBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skin != null) {
            skin.onBackgroundResource(resId);
        }
    }
}
