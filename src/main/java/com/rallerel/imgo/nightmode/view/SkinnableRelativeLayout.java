/*
 * RelativeLayout whose background follows the skin while telling apart backgrounds set by outside
 * code from those the skin logic sets itself. Each background setter marks the background as
 * dynamic unless the valueProtect or isAgainSetBackground flag is raised around the call.
 * applyDayNight picks the source. A dynamic background is reloaded from its recorded resource.
 * Otherwise the skin provider is tried for widgetIdInSkin, with the layout's android:background
 * resource as fallback. Click listeners are wrapped in ThrottledClickListener.
 */
package com.rallerel.imgo.nightmode.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.nightmode.AttrResourceMap;
import com.rallerel.imgo.nightmode.SkinChangeListener;
import com.rallerel.imgo.nightmode.SkinThemeable;

import app.util7.Logger2;
import app.util7.ViewGrayUtils;

import resources.ResourceRefs;

/**
 * RelativeLayout
 */
public class SkinnableRelativeLayout extends RelativeLayout implements SkinThemeable, SkinChangeListener {

    public SkinnableRelativeLayout(Context context) {
        this(context, null);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SkinnableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Copies the SkinnableView attributes found in the XML into mAttrsHelper, so applyDayNight can
     * reload the layout's own background later. The TypedArray is recycled once read.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        mAttrsHelper = new AttrResourceMap();

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceRefs.Styleable.SkinnableView, defStyle, 0);
        mAttrsHelper.mapAttributes(a, ResourceRefs.Styleable.SkinnableView);
        a.recycle();
    }

    @Override
    public void addAttributeResource(int attrId, int resId) {
        mAttrsHelper.put(attrId, resId);
    }

    /**
     * Field initializers run after the superclass constructor returns, so any flag set by
     * background calls made during super() is reset to false here.
     */
    private boolean hasDynamicBackground = false;

    /**
     * -1 means no skin widget id, and the skin provider is never asked.
     */
    private int widgetIdInSkin = -1;

    /**
     * 过滤内部换肤时的设值，不标记为动态背景
     */
    private boolean valueProtect = false;

    /**
     * Sets a resource without marking it dynamic or recording its id. The flag also covers the
     * nested setBackgroundDrawable call made by super.setBackgroundResource.
     */
    @Override
    public void againSetBackground(int resId) {
        isAgainSetBackground = true;
        setBackgroundResource(resId);
        isAgainSetBackground = false;
    }

    /**
     * Returns whether a background was set. A non-zero skin colour tints the current background. A
     * colour of 0 counts as none, and a drawable is fetched instead. The drawable is cropped to
     * mCropWidth x mCropHeight when mAutoCrop is on.
     */
    private boolean refreshSkinBackground() {
        int srcColor = SkinProviderHolder.getProvider().getColor(getContext(), widgetIdInSkin);
        //皮肤提供颜色时对现有背景着色
        Drawable drawable = getBackground();
        if(srcColor != 0 && (drawable != null)) {
            // mutate() keeps the tint off the drawable state shared with other views that use the
            // same resource.
            drawable = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(drawable, srcColor);
            setBackground(drawable);
            return true;
        }else {
            if (mAutoCrop) {
                drawable = SkinProviderHolder.getProvider().getTintedDrawable(getContext(), widgetIdInSkin, mCropWidth,
                        mCropHeight);
            } else {
                drawable = SkinProviderHolder.getProvider().getDrawableRes(getContext(), widgetIdInSkin);
            }
            if (drawable == null) {
                return false;
            }
            setBackground(drawable);
            return true;
        }
    }

    /**
     * Resource id of the last background set through setBackgroundResource. Colour and drawable
     * setters reset it to -1, and then applyDayNight leaves the background as it is.
     */
    private int dynamicBackgroundId = -1;

    private boolean mAutoCrop = false;
    private int mCropWidth = 0;
    private int mCropHeight = 0;

    public void applyDayNight() {
        final Context context = getContext();

        try {
            if (!hasDynamicBackground) {
                //  先尝试应用新皮肤
                boolean hasApply = false;
                if (SkinProviderHolder.initialized && widgetIdInSkin != -1) {
                    // Raised so the setBackground call inside does not mark the skin's own
                    // background as dynamic.
                    valueProtect = true;
                    hasApply = refreshSkinBackground();
                    valueProtect = false;
                }
                if (!hasApply) {
                    //  尝试应用布局属性中的背景
                    int backgroundAttr = ResourceRefs.Styleable.SkinnableView[ResourceRefs.Styleable.SkinnableView_android_background];
                    int resId = mAttrsHelper.get(backgroundAttr);
                    if (resId != -1) {
                        Drawable drawable = ContextCompat.getDrawable(context, resId);
                        valueProtect = true;
                        setBackground(drawable);
                        valueProtect = false;
                    }
                }
            } else {
                if (dynamicBackgroundId != -1) {
                    // Re-resolving the resource through the context lets the variant for the
                    // current configuration be picked.
                    Drawable drawable = ContextCompat.getDrawable(getContext(), dynamicBackgroundId);
                    valueProtect = true;
                    setBackground(drawable);
                    valueProtect = false;
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, leaving whatever background was already set.
            Logger2.error("SkinnableRelativeLayout", "applyDayNight() Exception");
        }
    }

    @Override
    public void applyGrayMode() {
        // Setting the same drawable again sends it through setBackgroundDrawable, so
        // applyGrayDrawable sees it, while the flag keeps it from being marked dynamic.
        isAgainSetBackground = true;
        setBackground(getBackground());
        isAgainSetBackground = false;
    }

    /**
     * 清除动态皮肤，如背景color等恢复day皮肤
     */
    public void clearDynamicStyle() {
        hasDynamicBackground = false;
        // With the flag cleared, applyDayNight takes the skin/attribute branch.
        // dynamicBackgroundId is left but unused until the next external set.
        applyDayNight();// 应用day皮肤
    }

    /**
     * 设置是否需要自动裁切新皮肤
     */
    public void setAutoCrop(boolean autoCrop, int width, int height) {
        // A zero size disables cropping whatever autoCrop says. For example, setAutoCrop(true,
        // 100, 0) leaves mAutoCrop false but still stores both sizes.
        if (width == 0 || height == 0) {
            mAutoCrop = false;
        } else {
            mAutoCrop = autoCrop;
        }

        mCropHeight = height;
        mCropWidth = width;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);

        if (!valueProtect && !isAgainSetBackground) {
            dynamicBackgroundId = -1;
            hasDynamicBackground = true;
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // for GrayMode
        ViewGrayUtils.applyGrayDrawable(this, background);

        super.setBackgroundDrawable(background);

        if (!valueProtect && !isAgainSetBackground) {
            dynamicBackgroundId = -1;
            hasDynamicBackground = true;
        }
    }
    private boolean isAgainSetBackground = false;

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (isAgainSetBackground) {
            return;
        }
        // Recorded after super because super's own setBackground call passes through
        // setBackgroundDrawable, which writes -1. This replaces it with the real id.
        dynamicBackgroundId = resid;
        hasDynamicBackground = true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Every listener, null included, is wrapped, so the view always receives a non-null
        // wrapper.
        super.setOnClickListener(new ThrottledClickListener(l));
    }

    public void setSkinWidgetId(int skinWidgetId) {
        widgetIdInSkin = skinWidgetId;
        // Applied at once only when the provider is ready and no external background is set;
        // otherwise it takes effect on a later applyDayNight.
        if (SkinProviderHolder.initialized && !hasDynamicBackground) {
            valueProtect = true;
            refreshSkinBackground();
            valueProtect = false;
        }
    }

    /**
     * Attribute id to resource id, filled from XML in the constructors and by
     * addAttributeResource. It is created before any use.
     */
    private AttrResourceMap mAttrsHelper;

}
