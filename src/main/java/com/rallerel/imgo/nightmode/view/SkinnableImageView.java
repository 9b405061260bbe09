package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.R;
import com.rallerel.imgo.nightmode.SkinChangeListener;
import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.ViewGrayUtils;

/**
 * An ImageView whose background and image follow the day/night skin. The image from the layout
 * (or the skin's drawable for the view's skin widget id) is applied again on each switch until code
 * sets an image of its own.
 */
public class SkinnableImageView extends AppCompatImageView implements SkinThemeable, SkinChangeListener {

    private SkinBackground skin;
    private boolean hasDynamicImage;
    private int widgetIdInSkin = -1;

    public SkinnableImageView(Context context) {
        this(context, null);
    }

    public SkinnableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinBackground(this, context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkinnableImageView, defStyleAttr, 0);
        skin.attrs.mapAttributes(a, R.styleable.SkinnableImageView);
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
        if (hasDynamicImage) {
            return;
        }
        Drawable drawable = null;
        if (SkinProviderHolder.initialized && widgetIdInSkin != -1) {
            drawable = SkinProviderHolder.getProvider().getDrawableRes(getContext(), widgetIdInSkin);
        }
        if (drawable == null) {
            int resId = skin.attrs.get(R.styleable.SkinnableImageView[R.styleable.SkinnableImageView_android_src]);
            if (resId > 0) {
                drawable = ContextCompat.getDrawable(getContext(), resId);
            }
        }
        if (drawable != null) {
            skin.setInternal(true);
            setImageDrawable(drawable);
            skin.setInternal(false);
        }
    }

    @Override
    public void applyGrayMode() {
        skin.applyGrayMode();
        skin.setInternal(true);
        setImageDrawable(getDrawable());
        skin.setInternal(false);
    }

    /**
     * Takes background and image from the skin's entry for this id from now on.
     */
    public void setSkinWidgetId(int skinWidgetId) {
        widgetIdInSkin = skinWidgetId;
        skin.setSkinWidgetId(skinWidgetId);
        if (SkinProviderHolder.initialized && !hasDynamicImage) {
            Drawable drawable = SkinProviderHolder.getProvider().getDrawableRes(getContext(), skinWidgetId);
            if (drawable != null) {
                skin.setInternal(true);
                setImageDrawable(drawable);
                skin.setInternal(false);
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        ViewGrayUtils.applyGrayImageDrawable(this, drawable);
        super.setImageDrawable(drawable);
        markImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        markImage();
    }

    private void markImage() {
        // The super constructor sets the layout's image before the helper exists.
        if (skin != null && !skin.isInternal()) {
            hasDynamicImage = true;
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
