/*
 * Keeps a FrameLayout's background in step with skin and day/night changes while still letting
 * callers set their own background. Background attributes from XML are recorded at construction,
 * and applyDayNight then prefers a skin tint or drawable for the bound widget ID, falls back to
 * the recorded XML resource, or reloads a resource the caller set. The flags valueProtect and
 * isAgainSetBackground let the class's own background writes pass through the setBackground
 * overrides without marking the background as dynamic.
 */
package com.rallerel.imgo.nightmode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.nightmode.AttrResourceMap;
import com.rallerel.imgo.nightmode.SkinChangeListener;
import com.rallerel.imgo.nightmode.SkinThemeable;

import res.R;
import app.util7.Logger2;
import app.util7.ViewGrayUtils;

/**
 * 支持换肤和动态背景的 FrameLayout
 */

public class SkinnableFrameLayout extends FrameLayout implements SkinThemeable, SkinChangeListener {

    /**
     * Maps attribute IDs to resource IDs, filled from XML and by addAttributeResource;
     * applyDayNight reads the background entry from it.
     */
    private AttrResourceMap mAttrsHelper;
    private boolean hasDynamicBackground = false;  //标记当前背景是否为动态背景（不随皮肤切换）
    private int widgetIdInSkin = -1;               //标记通过SkinProviderHolder取皮肤时的ID
    private boolean valueProtect = false;          //为true时，设置背景不会将其标记为动态背景
    private int dynamicBackgroundId = -1;          //标记动态背景资源ID
    /**
     * The crop sizes reach the skin provider only while mAutoCrop is true.
     */
    private boolean mAutoCrop = false;
    private int mCropWidth = 0, mCropHeight = 0;
    private boolean isAgainSetBackground = false; // 二次设置背景

    public SkinnableFrameLayout(Context context) {
        this(context, null);
    }

    public SkinnableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinnableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrsHelper(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkinnableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrsHelper(context, attrs, defStyleAttr);
    }

    /**
     * Reads the SkinnableView styleable from the XML attributes and the default style, so later
     * theme changes can reload resources by ID; the TypedArray is recycled right after mapping
     * because it is not kept.
     */
    private void initAttrsHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        mAttrsHelper = new AttrResourceMap();

        // 扫描属性，将SkinnableView包含的属性的资源ID都存起来
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SkinnableView, defStyleAttr, 0);
        mAttrsHelper.mapAttributes(array, R.styleable.SkinnableView);
        array.recycle();
    }

    @Override
    public void addAttributeResource(int attrId, int resId) {
        mAttrsHelper.put(attrId, resId);
    }

    @Override
    public void applyDayNight() {
        final Context context = this.getContext();

        try {
            // Order of preference is the skin background for the bound widget ID, then the
            // background resource from XML; when the background is dynamic, only a resource set
            // through setBackgroundResource is reloaded, and a drawable or color set from outside
            // is left as it is.
            if (!hasDynamicBackground) { //非动态背景
                boolean isSetBackground = false;

                if (SkinProviderHolder.initialized && widgetIdInSkin != -1) {
                    valueProtect = true;

                    // valueProtect is held around this call because applySkinBackground goes
                    // through setBackground, which would otherwise mark the skin background as
                    // dynamic and stop later skin updates.
                    isSetBackground = applySkinBackground();

                    valueProtect = false;
                }

                if (!isSetBackground) {  //没有设置皮肤背景，尝试从xml遗留下来的属性中取配置。
                    int resId = mAttrsHelper.get(R.styleable.SkinnableView[R.styleable.SkinnableView_android_background]);
                    if (resId > 0) {
                        // The drawable is loaded again on each call, so it is resolved against the
                        // context's current resources.
                        Drawable drawable = ContextCompat.getDrawable(context, resId);

                        //保护标志，避免被标记为动态背景
                        valueProtect = true;
                        setBackground(drawable);
                        valueProtect = false;
                    }
                }
            } else if (dynamicBackgroundId != -1) {
                //更新动态背景
                Drawable drawable = ContextCompat.getDrawable(getContext(), dynamicBackgroundId);
                // Protected so that reloading the caller's resource keeps dynamicBackgroundId
                // instead of having setBackgroundDrawable reset it to -1.
                valueProtect = true;
                setBackground(drawable);
                valueProtect = false;
            }
        } catch (Exception e) {
            // Failures while loading or applying a background are only logged and not rethrown.
            Logger2.error("SkinnableFrameLayout", "applyDayNight() Exception");
        }
    }

    @Override
    public void applyGrayMode() {
        // Sets the current background again with isAgainSetBackground raised, so
        // setBackgroundDrawable reapplies the gray drawable handling without changing the
        // dynamic-background flags.
        isAgainSetBackground = true;
        setBackground(getBackground());
        isAgainSetBackground = false;
    }

    @Override
    public void againSetBackground(int bgId) {
        // The flag also covers the setBackground call made inside setBackgroundResource, so
        // neither override records bgId as a dynamic background.
        isAgainSetBackground = true;
        setBackgroundResource(bgId);
        isAgainSetBackground = false;
    }

    /**
     * Returns true only when a background was applied: with a nonzero skin color and an existing
     * background, that background is tinted; otherwise the provider's drawable (cropped when
     * auto-crop is on) replaces it, and a null drawable leaves the background unchanged.
     */
    private boolean applySkinBackground() {
        boolean result = false;

        //如果绑定的皮肤有颜色，优先用颜色给背景着色
        int gradientColor = SkinProviderHolder.getProvider().getColor(getContext(), widgetIdInSkin);
        if (gradientColor != 0 && getBackground() != null) {
            // mutate() gives this view its own drawable state, so the tint does not reach other
            // views that share the same resource drawable.
            Drawable drawable = DrawableCompat.wrap(getBackground().mutate());
            DrawableCompat.setTint(drawable, gradientColor);

            setBackground(drawable);

            result = true;
        } else {

            Drawable skinDrawable;

            if (mAutoCrop) {
                skinDrawable = SkinProviderHolder.getProvider().getTintedDrawable(getContext(), widgetIdInSkin, mCropWidth, mCropHeight);
            } else {
                skinDrawable = SkinProviderHolder.getProvider().getDrawableRes(getContext(), widgetIdInSkin);
            }

            if (skinDrawable != null) {
                setBackground(skinDrawable);
                result = true;
            }
        }

        return result;
    }

    /**
     * Auto-crop is enabled only when both sizes are nonzero; for example, setAutoCrop(true, 0,
     * 300) stores the sizes but leaves mAutoCrop false, so the uncropped skin drawable is used.
     */
    public void setAutoCrop(boolean autoCrop, int cropWidth, int cropHeight) {
        //参数不为0才生效，否则采用原图逻辑
        if (cropHeight != 0 && cropWidth != 0) {
            this.mAutoCrop = autoCrop;
        } else {
            this.mAutoCrop = false;
        }

        this.mCropHeight = cropHeight;
        this.mCropWidth = cropWidth;
    }

    /**
     * The skin is applied immediately only if the provider is initialized; otherwise it waits for
     * the next applyDayNight, which also handles the XML fallback that this method does not.
     */
    public void setSkinWidgetId(int skinWidgetId) {
        widgetIdInSkin = skinWidgetId;

        //皮肤已初始化且背景不是动态背景时，立即应用皮肤背景
        if (SkinProviderHolder.initialized && !hasDynamicBackground) {
            valueProtect = true;

            applySkinBackground();

            valueProtect = false;
        }
    }

    //将动态背景清除
    public void clearDynamicStyle() {
        // Clearing the flag before applyDayNight lets the skin or XML background replace the one
        // the caller set.
        hasDynamicBackground = false;
        applyDayNight();
    }

    //==========================================================================================
    // 设置背景的相关API，需要分情况，确定hasDynamicBackground是否为true，若是，则不顺应皮肤变化。
    //==========================================================================================

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The gray helper runs before the flag checks, so every background write, protected ones
        // included, passes through it.
        ViewGrayUtils.applyGrayDrawable(this, drawable);

        super.setBackgroundDrawable(drawable);

        //受保护的背景设置和二次设置背景不修改标志
        if (valueProtect || isAgainSetBackground) {
            return;
        }

        //走到这里，一定是在外部主动地设置了Drawable背景，认为是动态背景
        dynamicBackgroundId = -1;
        hasDynamicBackground = true;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // super calls setBackground, which marks the background dynamic with ID -1; the ID is
        // written afterwards so that applyDayNight can reload this resource.
        super.setBackgroundResource(resid);

        //若为again背景设置
        if (isAgainSetBackground) {
            return;
        }

        //走到这里，一定是在外部主动地设置了资源背景，认为是动态背景
        dynamicBackgroundId = resid;
        hasDynamicBackground = true;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);

        //受保护的背景设置和二次设置背景不修改标志
        if (valueProtect || isAgainSetBackground) {
            return;
        }

        //走到这里，一定是在外部主动地设置了颜色背景，认为是动态背景
        dynamicBackgroundId = -1;
        hasDynamicBackground = true;
    }


    //==========================================================================
    // 点击监听器统一包装
    //==========================================================================

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Every listener passed in, null included, is wrapped in a new ThrottledClickListener
        // before it reaches the view.
        super.setOnClickListener(new ThrottledClickListener(l));
    }

}
