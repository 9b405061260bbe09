/*
 * Renders a background image into a BackgroundView from JSON card data. It either picks a per-item
 * image through the "image" style, or a single "bgImage" style image that can also be masked.
 * Public and private entry points build a JoinPoint from static parts made in the static
 * initializer and run their work through LibTryCatchRuntimeAspect. Image loads are deferred by
 * posting Runnables to the image view, which call back through the static run helpers. Bitmap
 * callbacks may blur off the main thread with BlurBitmapTask. The renderer instance keeps the last
 * data object, current item index, blur settings and target view across calls. The image view's
 * tag holds the URL last shown, so repeat renders can skip reloading.
 */
package com.rallerel.oversea.channel.dynamic.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaPositionType;
import com.facebook.yoga.android.YogaLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView;
import com.rallerel.oversea.channel.dynamic.widget.MaskImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.dynamicview.widget.BackgroundView;
import com.cyvenor.dynamicview.widget.GradientView;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;

import org.aspectj.lang.JoinPoint;

import java.lang.ref.WeakReference;

import aspect.JoinPointFactory;
import conversion.ArgConverter;
import res.R;
import app.core.AppContext;
import app.dsl.card.CardClickListener;
import app.dsl.card.DynamicRenderer;
import app.log4.LogController;
import app.theme.ThemeResourceMaps;
import blur.FallbackBlur;
import blur.RenderScriptBlur;
import attr.AttrValue;
import dsl.ChannelStyleInfo;
import dynamic.ui.BlurUtils;
import dependency.RenderDependencies;

/**
 * 背景图渲染
 *
 */

public class BackgroundViewRender extends AbstractChannelRender {

    /**
     * Twelve is also the fixed radius BlurBitmapTask applies, and the bound above which
     * loadBlurImage lets the image loader blur at the view's own radius.
     */
    public static final int BLUR_RADIUS_THRESHOLD = 12;//模糊半径阈值

    /**
     * Reset to 0 whenever rendWithData receives a different data object. Set by updateBackground
     * to switch the shown item.
     */
    public int itemIndex = 0;//当前的图片数据列索引
    /**
     * Compared by reference, not equals, so an equal but newly parsed JsonObject still resets
     * itemIndex to 0.
     */
    public JsonObject lastData;
    /**
     * Set only in the "image" style branch. Until then updateBackground does nothing.
     */
    public boolean hasImage = false;
    /**
     * Copied from the BackgroundView on each render. Callbacks read it later through
     * isBlurEnabled, so they see the latest render's value.
     */
    public boolean blurEnabled = true;//模糊是否开启
    /**
     * Copied from the BackgroundView on each render. Values above 12 with blur on make the loader
     * blur directly; otherwise blurring, if any, happens in BlurBitmapTask at 12.
     */
    public int blurRadius;
    /**
     * Last BackgroundView rendered. applyBackgroundColor_aroundBody4 returns early while it is
     * null.
     */
    public BackgroundView bgView;
    /**
     * Passed back into rendWithData when updateBackground re-renders.
     */
    public CardClickListener commBridge;

    public static final String TAG = "BackgroundViewRender";
    /**
     * Built once in the static initializer, before any instance method can run.
     */
    public static JoinPoint.StaticPart updateBackgroundJoinPoint;
    public static JoinPoint.StaticPart rendWithDataJoinPoint;
    public static JoinPoint.StaticPart loadBlurImageJoinPoint;
    public static JoinPoint.StaticPart loadBlurMaskImageJoinPoint;
    public static JoinPoint.StaticPart generateImageMainColorJoinPoint;

    public BackgroundViewRender(RenderDependencies renderDependencies) {
        super(renderDependencies);
    }

    //供Runnable及回调访问私有方法与字段
    public static void runLoadBlurImage(BackgroundViewRender render, BGChangeSeamlessImageView view, String url, String bgColor) {
        render.loadBlurImage(view, url, bgColor);
    }

    public static void runLoadBlurMaskImage(BackgroundViewRender render, BGChangeSeamlessImageView view, String url, String bgColor, String maskImageValue) {
        render.loadBlurMaskImage(view, url, bgColor, maskImageValue);
    }

    /**
     * Returns the flag as it is at call time, not as it was when the load started.
     */
    public static boolean isBlurEnabled(BackgroundViewRender render) {
        return render.blurEnabled;
    }

    public static void runGenerateImageMainColor(BackgroundViewRender render, String bgColor) {
        render.generateImageMainColor(bgColor);
    }

    public void setCommBridge(CardClickListener cardClickListener) {
        this.commBridge = cardClickListener;
    }

    /**
     * Packs the arguments, with listIndex boxed, into a JoinPoint and hands an invoker to the
     * aspect's try-catch runner. Any Throwable is rethrown unchecked.
     */
    @WithTryCatchRuntime
    @Override
    public void rendWithData(View view, JsonObject data, CardClickListener commBridge, int listIndex) {
        try {
            JoinPoint changeVars = JoinPointFactory.makeJoinPointWithArgs(rendWithDataJoinPoint, this, this, new Object[]{view, data, commBridge, ArgConverter.box(listIndex)});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, view, data, commBridge, ArgConverter.box(listIndex), changeVars};
            aspectOf.excuteWithTryCatch(new BackgroundViewRenderStyleInvoker(objArr).invoke(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws before returning, so this throw statement only lets the catch
            // block end without a value.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Works in this order: track the data object, bind the view and blur settings, ensure the
     * image child exists, then choose the image source from the style tag.
     */
    public static final void renderBackgroundView_aroundBody0(BackgroundViewRender backgroundViewRender, View view, JsonObject data, CardClickListener commBridge, int listIndex, JoinPoint joinPoint) {
        // A new data object starts again from the first item.
        if (backgroundViewRender.lastData != data) {
            backgroundViewRender.itemIndex = 0;
        }
        backgroundViewRender.lastData = data;
        BackgroundView bg = null;
        if (view instanceof BackgroundView) {
            bg = (BackgroundView) view;
        }
        // Views that are not BackgroundView are ignored, but lastData and itemIndex have already
        // been updated.
        if (bg == null) {
            return;
        }
        backgroundViewRender.bgView = bg;
        backgroundViewRender.blurEnabled = bg.isEnableBlur();//模糊是否开启
        backgroundViewRender.blurRadius = bg.getBlurRadius();

        Context context = bg.getContext();
        //获取自定义view
        BGChangeSeamlessImageView bgChangeSeamlessImageView = bg.findViewById(R.id.dsl_tag_background_view_image);
        //空判断,如果CustomImageView为空,创建一个自定义ImageView
        if (bgChangeSeamlessImageView == null) {
            // Created once per BackgroundView; later renders find it again by this id.
            bgChangeSeamlessImageView = new BGChangeSeamlessImageView(context);
            bgChangeSeamlessImageView.setId(R.id.dsl_tag_background_view_image);
            bgChangeSeamlessImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//设置缩放
            bgChangeSeamlessImageView.setAnimDuration(400);
            //设置背景大小
            bg.addView(bgChangeSeamlessImageView,new YogaLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

            // Absolute position with 100% width and height makes the image fill the container
            // without taking part in the flex layout of the other children.
            YogaNode yogaNodeForView2 = bg.getYogaNodeForView(bgChangeSeamlessImageView);
            yogaNodeForView2.setPositionType(YogaPositionType.ABSOLUTE);
            yogaNodeForView2.setWidthPercent(100.0f);//容器宽度百分比100%
            yogaNodeForView2.setHeightPercent(100.0f);//容器高度百分比100%
        }

        // A missing style tag or a missing "items" array throws. The catch below logs it and
        // leaves the current background unchanged.
        try {
            //从view中获取绑定的样式信息
            ChannelStyleInfo channelStyleInfo = (ChannelStyleInfo) view.getTag(R.id.dsl_tag_style);
            if (channelStyleInfo.styles != null) {
                String imageStyle = channelStyleInfo.styles.get("image");//获取image标签
                if (!TextUtils.isEmpty(imageStyle)) {//如果不为空
                    backgroundViewRender.hasImage = true;
                    AttrValue parseAttr = new AttrValue(imageStyle);//把image对应的Value解析
                    JsonArray asJsonArray = data.getAsJsonArray("items");//从data中获取items列的字段
                    // An out-of-range index shows nothing new. For example, with 3 items an
                    // itemIndex of 3 skips loading.
                    if (backgroundViewRender.itemIndex >= 0 && backgroundViewRender.itemIndex < asJsonArray.size()) {
                        JsonObject asJsonObject = asJsonArray.get(backgroundViewRender.itemIndex).getAsJsonObject();
                        //获取图片imageUrl
                        String imageUrl = DynamicRenderer.resolveJsonPath(parseAttr.getPath(), asJsonObject);
                        String mainColor = DynamicRenderer.resolveJsonPath(new String[]{"imgMainColor"}, asJsonObject);
                        //检查如果这个item和已经显示了,则不再显示
                        Object tag = bgChangeSeamlessImageView.getTag(R.id.dsl_tag_background_view_image);
                        // With the same URL, nothing reloads while blur is on. With blur off, the
                        // image is loaded again at once, without posting.
                        if (tag != null && tag.equals(imageUrl)) {
                            if (!backgroundViewRender.blurEnabled) {
                                LogController.log_d("30", TAG, "rendWithData not blur, same url");
                                backgroundViewRender.loadBlurImage(bgChangeSeamlessImageView, imageUrl, mainColor);
                            }
                            return;
                        }
                        // The tag is set before posting, so a second render that comes before the
                        // Runnable runs sees the URL and skips a duplicate load.
                        bgChangeSeamlessImageView.setTag(R.id.dsl_tag_background_view_image, imageUrl);
                        //延迟加载背景
                        bgChangeSeamlessImageView.post(new LoadBlurImageRunnable(backgroundViewRender, bgChangeSeamlessImageView, imageUrl, mainColor));
                    }
                } else {//为空时从styles中获取bgImage标签
                    // This branch reads the URL from the top level of data. The main color comes
                    // from the current item if the index is in range, otherwise from data itself.
                    String bgImage = channelStyleInfo.styles.get("bgImage");
                    if (!TextUtils.isEmpty(bgImage)) {//为从styles中获取到bgImage标签后
                        AttrValue parseBgImageAttr = new AttrValue(bgImage);//解析attr
                        String imageUrl = DynamicRenderer.resolveJsonPath(parseBgImageAttr.getPath(), data);//从data中获取图片URL
                        String mainColor2 = "";
                        //从data中获取对应的itemIndex的imgMainColor的path
                        JsonArray asJsonArray2 = data.getAsJsonArray("items");
                        // With no "items" array the main color stays the empty string.
                        // BlurImageCallback then passes it on to the main-color step.
                        if (asJsonArray2 != null) {
                            if (backgroundViewRender.itemIndex >= 0 && backgroundViewRender.itemIndex < asJsonArray2.size()) {
                                mainColor2 = DynamicRenderer.resolveJsonPath(new String[]{"imgMainColor"}, asJsonArray2.get(backgroundViewRender.itemIndex).getAsJsonObject());
                            } else {
                                mainColor2 = DynamicRenderer.resolveJsonPath(new String[]{"imgMainColor"}, data);
                            }

                        }
                        Object imageObjTag = bgChangeSeamlessImageView.getTag(R.id.dsl_tag_background_view_image);
                        // Unlike the "image" branch, an unchanged URL does nothing here whatever
                        // the blur setting.
                        if (imageObjTag == null || !imageObjTag.equals(imageUrl)) {
                            bgChangeSeamlessImageView.setTag(R.id.dsl_tag_background_view_image, imageUrl);
                            //获取是否需要蒙版效果并去执行相应流程
                            String maskImageValue = channelStyleInfo.styles.get("maskImage");
                            if (!TextUtils.isEmpty(maskImageValue)) {
                                // With a mask, the masked image is loaded only when blur is on and
                                // the radius is above 12. Otherwise the image loads without the
                                // mask through loadBlurImage.
                                bgChangeSeamlessImageView.post(new LoadBlurMaskImageRunnable(backgroundViewRender, bgChangeSeamlessImageView, imageUrl, mainColor2, maskImageValue));
                            } else {
                                // Without a mask, the image goes through loadBlurImage just like
                                // the "image" branch.
                                bgChangeSeamlessImageView.post(new BlurImageFallbackRunnable(backgroundViewRender, bgChangeSeamlessImageView, imageUrl, mainColor2));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新背景图
     */
    @WithTryCatchRuntime
    public void updateBackground(final BackgroundView bg, JsonObject data, int itemIndex) throws Throwable {
        // Unlike the other wrappers, this one lets the Throwable propagate through its throws
        // clause.
        JoinPoint changeVars = JoinPointFactory.makeJoinPointWithArgs(updateBackgroundJoinPoint, this, this, new Object[]{bg, data, ArgConverter.box(itemIndex)});
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = {this, bg, data, ArgConverter.box(itemIndex), changeVars};
        aspectOf.excuteWithTryCatch(new BackgroundViewRenderBindInvoker(objArr).invoke(69648));
    }

    /**
     * Does nothing before an "image" style was rendered or for a negative index. Example: after
     * rendering data, calling this with the same data and index 2 keeps index 2, because lastData
     * matches, and shows items[2]. A different data object resets the index to 0 instead.
     */
    public static final void updateBackground_aroundBody2(BackgroundViewRender backgroundViewRender, BackgroundView bg, JsonObject data, int itemIndex, JoinPoint joinPoint) {
        if (backgroundViewRender.hasImage && bg != null && data != null) {
            if (itemIndex >= 0) {
                backgroundViewRender.itemIndex = itemIndex;
                backgroundViewRender.rendWithData(bg, data, backgroundViewRender.commBridge, 0);
            }
        }
    }

    /**
     * Parses bgColor, falling back to a theme color when it is empty or invalid. It then recolors
     * the parent's GradientDrawable background and every GradientView sibling.
     */
    public static final void applyBackgroundColor_aroundBody4(BackgroundViewRender backgroundViewRender, String bgColor, JoinPoint joinPoint) {
        int parseColor;
        if (backgroundViewRender.bgView == null) {
            return;
        }
        if (TextUtils.isEmpty(bgColor)) {
            parseColor = AppContext.getContext().getResources().getColor(R.color.mgtv_theme_color_000000_03);
        } else {
            try {
                parseColor = Color.parseColor(bgColor);
            } catch (Exception e) {
                e.printStackTrace();
                parseColor = AppContext.getContext().getResources().getColor(R.color.mgtv_theme_color_000000_03);
            }
        }
        ViewParent parent = backgroundViewRender.bgView.getParent();
        // A parsed value of 0, such as "#00000000", skips all recoloring.
        if ((parent instanceof ViewGroup) && parseColor != 0) {
            ViewGroup viewGroup = (ViewGroup) parent;
            Drawable background = viewGroup.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(parseColor);
            }
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof GradientView) {
                    GradientView gradientView = (GradientView) childAt;
                    // Each GradientView gets alphas 0 and 100 and the same color at both ends.
                    gradientView.setAlphas(0, 100);
                    gradientView.setColors(parseColor, parseColor);
                }
            }
        }
    }

    //异步下载背景图
    @WithTryCatchRuntime
    private void loadBlurImage(BGChangeSeamlessImageView imageView, String url, String bgColor) {
        try {
            JoinPoint assembleJoinPoint = JoinPointFactory.makeJoinPointWithArgs(loadBlurImageJoinPoint, this, this, new Object[]{imageView, url, bgColor});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, imageView, url, bgColor, assembleJoinPoint};
            aspectOf.excuteWithTryCatch(new BackgroundViewRenderImageInvoker(objArr).invoke(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Worked cases: blur on with radius 20 makes the loader blur at 20 with a placeholder. Blur on
     * with radius 8 loads the plain bitmap, and BlurImageCallback then blurs it at a fixed 12.
     * Blur off shows the bitmap unblurred and generates the main color.
     */
    public static final void loadBlurImage_aroundBody8(BackgroundViewRender render, BGChangeSeamlessImageView imageView, String url, String bgColor, JoinPoint joinPoint) {
        if (render.blurEnabled) {
            int radius = render.blurRadius;
            if (radius > 12) {
                ImageLoader.loadBlurredImage(imageView, url, radius, R.drawable.shape_placeholder);
                return;
            }
        }
        ImageLoader.loadBitmap(AppContext.getContext(), url, new BlurImageCallback(render, imageView, bgColor));
    }

    //产生渠道主题颜色
    @WithTryCatchRuntime
    private void generateImageMainColor(String bgColor) {
        try {
            JoinPoint changeVars = JoinPointFactory.makeJoinPoint(generateImageMainColorJoinPoint, this, this, bgColor);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, bgColor, changeVars};
            aspectOf.excuteWithTryCatch(new BackgroundViewRenderTextInvoker(objArr).invoke(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 加载蒙版背景图
     */
    @WithTryCatchRuntime
    private void loadBlurMaskImage(BGChangeSeamlessImageView imageView, String url, String bgColor, String maskImageValue) {
        try {
            JoinPoint assembleJoinPoint = JoinPointFactory.makeJoinPointWithArgs(loadBlurMaskImageJoinPoint, this, this, new Object[]{imageView, url, bgColor, maskImageValue});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = {this, imageView, url, bgColor, maskImageValue, assembleJoinPoint};
            aspectOf.excuteWithTryCatch(new BackgroundViewRenderImageSetInvoker(objArr).invoke(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Once past the guard, builds a MaskImageView on the application context, which is used only
     * to apply the mask. It loads the bitmap with explicit options for the callback to mask.
     */
    public static final void loadBlurMaskImage_aroundBody6(BackgroundViewRender render, BGChangeSeamlessImageView imageView, String imageUrl, String mainColor, String maskImageValue, JoinPoint joinPoint) throws Throwable {
        // Mask loading needs blur on and a radius above 12. Otherwise the image is loaded through
        // loadBlurImage without the mask.
        if (!render.blurEnabled || render.blurRadius <= 12) {//模糊是否开启
            render.loadBlurImage(imageView, imageUrl, mainColor);
            return;
        }
        // A mask name missing from the map gives id 0, so MaskImageCallback shows the image
        // unmasked.
        Integer maskRes = ThemeResourceMaps.channelIconIds.get(maskImageValue);
        int maskResId = maskRes != null ? maskRes.intValue() : 0;
        MaskImageView maskImageView = new MaskImageView(AppContext.getContext());
        // Options: width 0, placeholder shape, source-policy disk caching, high priority, skip
        // memory cache, and a frame limit equal to blurRadius.
        ImageRequestOptions build = new ImageRequestOptions.OptionsBuilder().withWidth(0).withPlaceholderResId(R.drawable.shape_placeholder).withDiskCache(true).withDiskPolicy(DiskPolicy.SOURCE).withPriority(LoadPriority.HIGH).withSkipMemory(true).withFrameLimit(render.blurRadius).build();
        ImageLoader.loadBitmapWithOptions(AppContext.getContext(), imageUrl, build, new MaskImageCallback(render, maskResId, maskImageView, imageView));
    }

    //以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Halves the bitmap, blurs it at radius 12 with RenderScript, or with FallbackBlur when
     * RenderScript fails, then sets it as the view's foreground. The view is held weakly so a
     * pending task does not keep it alive.
     */
    public static class BlurBitmapTask extends AsyncTask<Bitmap, Void, Drawable> {
        public WeakReference<BGChangeSeamlessImageView> viewRef;

        public BlurBitmapTask(BGChangeSeamlessImageView imageView) {
            this.viewRef = new WeakReference<>(imageView);
        }

        @Override
        public Drawable doInBackground(Bitmap... bitmapArr) {
            Drawable drawable = null;
            try {
                if (bitmapArr != null) {
                    if (bitmapArr.length > 0) {
                        Bitmap bitmap = bitmapArr[0];
                        if (bitmap != null) {
                            // Integer division floors. For example, 1080x608 becomes 540x304,
                            // which cuts blur work to about a quarter.
                            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, false);
                            try {
                                bitmap = RenderScriptBlur.blur(AppContext.getContext(), BlurUtils.copyBitmap(bitmap), 12);
                            } catch (RSRuntimeException e) {
                                // Reached when RenderScript throws RSRuntimeException. The scaled
                                // bitmap is blurred at the same radius 12 instead.
                                bitmap = FallbackBlur.blur(bitmap, 12, true);
                            }
                            drawable = new BitmapDrawable(bitmap);
                        }
                    }
                }
            } catch (Throwable th) {
                // Any failure leaves drawable null, and onPostExecute then shows the placeholder.
                th.printStackTrace();
            }
            return drawable;
        }

        @Override
        public void onPostExecute(Drawable drawable) {
            super.onPostExecute(drawable);
            if (this.viewRef != null) {
                BGChangeSeamlessImageView imageView = this.viewRef.get();
                if (imageView != null) {
                    if (drawable == null) {
                        drawable = AppContext.getContext().getResources().getDrawable(R.drawable.shape_placeholder);
                    }
                    imageView.setForeground(drawable);
                    imageView.startTransition();
                }
            }
        }
    }

    static {
        // Must run before any wrapped method builds a JoinPoint from the static parts.
        initJoinPoints();
    }

    /**
     * Creates one static part per wrapped method. Each gives the method name, declaring type,
     * parameter types and names, and void return.
     */
    private static void initJoinPoints() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("BackgroundViewRender.java", BackgroundViewRender.class);
        updateBackgroundJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "updateBackground", "com.rallerel.oversea.channel.dynamic.render.BackgroundViewRender", "com.cyvenor.dynamicview.widget.BackgroundView:com.google.gson.JsonObject:int", "bgView:data:childIndex", "", "void"), 82);
        rendWithDataJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("1", "rendWithData", "com.rallerel.oversea.channel.dynamic.render.BackgroundViewRender", "android.view.View:com.google.gson.JsonObject:com.cyvenor.dynamicview.render.CommBridge:int", "view:data:commBridge:listIndex", "", "void"), 94);
        loadBlurImageJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("2", "loadBlurImage", "com.rallerel.oversea.channel.dynamic.render.BackgroundViewRender", "com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView:java.lang.String:java.lang.String", "imageView:url:bgColor", "", "void"), 206);
        loadBlurMaskImageJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("2", "loadBlurMaskImage", "com.rallerel.oversea.channel.dynamic.render.BackgroundViewRender", "com.rallerel.oversea.channel.dynamic.widget.BGChangeSeamlessImageView:java.lang.String:java.lang.String:java.lang.String", "imageView:url:bgColor:maskImageValue", "", "void"), 244);
        generateImageMainColorJoinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("2", "generateImageMainColor", "com.rallerel.oversea.channel.dynamic.render.BackgroundViewRender", "java.lang.String", "bgColor", "", "void"), 286);
    }

}
