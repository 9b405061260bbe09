/*
 * Base for renders that bind channel library data into slot views reached through a ViewHelper by
 * view id. The constructor stores the context, builds a LayoutInflater and hands the data to
 * setRenderData, which keeps libraryBean in step with it for the subclasses' bindItems. Each
 * setImageUrl overload packs this, its arguments and a JoinPoint from one of the static parts into
 * an invoker, and passes the result of invoker.proceed to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The static methods taking the same arguments plus a
 * JoinPoint resolve images: a bean picks its URL, a string URL goes to the ViewHelper, and a view
 * with options goes to ImageLoader.
 */
package com.rallerel.oversea.inventory.ui.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.callback.BaseCallback;
import closure.BeanImageUrlInvoker;
import closure.StringImageUrlInvoker;
import closure.ViewImageUrlInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.bean.RenderData;
import com.rallerel.oversea.inventory.util.ImageCropParam;
import com.rallerel.oversea.search.SearchResourceIds;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import conversion.ArgConverter;
import org.aspectj.lang.JoinPoint;
import reflect.JoinPointFactory;
import app.util7.ColorUtils2;

import java.util.List;

public abstract class BaseRender {
    public static JoinPoint.StaticPart pointcutBeanUrl;

    public static JoinPoint.StaticPart pointcutStringUrl;

    public static JoinPoint.StaticPart pointcutViewUrl;

    @Nullable
    public RenderData renderData;

    /**
     * Delegates to ColorUtils2.parseColorOrDefault; the renders pass a corner badge colour string
     * with a colour resource as defVal.
     */
    public int parseIntOrDefault(String value, int defVal) {
        return ColorUtils2.parseColorOrDefault(value, defVal);
    }

    public ViewHelper viewHelper;
    @NonNull
    public Context context;
    @NonNull
    public LayoutInflater inflater;
    @Nullable
    public RenderListener listener;
    /**
     * When true, bindItems first hides every slot layout, so slots filled from an earlier, longer
     * list do not stay visible; e.g. binding 1 entry after 3 leaves slots 2 and 3 hidden.
     */
    public boolean resetSlots = true;
    public boolean exposed = false;
    @Nullable
    public String pendingSubtitle;
    public boolean initialized;

    /**
     * 频道信息
     */
    @Nullable
    public List<ChannelIndexEntity.DataBean.ModuleDataBean> moduleDataList;
    /**
     * Set by reference comparison in setRenderData: passing the same RenderData instance again
     * gives false even if its contents changed.
     */
    public boolean dataChanged;
    @Nullable
    public ChannelLibraryBean libraryBean;

    /**
     * renderData is still null when setRenderData runs here, so dataChanged becomes true and
     * libraryBean is copied from the data's channelLibraryData.
     */
    public BaseRender(@NonNull Context context, @NonNull ViewHelper helper,
            @NonNull RenderData data) {
        initialized = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viewHelper = helper;
        setRenderData(data);
    }


    public void onRecycle() {
    }

    public boolean isResetSlots() {
        return resetSlots;
    }

    public BaseRender setResetSlots(boolean resetSlots) {
        this.resetSlots = resetSlots;
        return this;
    }

    /**
     * DoubleItemRender and TripleItemRender call onItemClicked with the slot index and the whole
     * renderData rather than the clicked entry.
     */
    public interface RenderListener {
        void onItemClicked(int position, RenderData data);

        void onItemExposed(int position, RenderData data, int area);
    }

    public BaseRender setListener(RenderListener listener) {
        this.listener = listener;
        return this;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    @Nullable
    public String pendingText;

    /**
     * A null argument clears renderData but leaves libraryBean as it was, so bindItems keeps
     * binding the previous library data.
     */
    public BaseRender setRenderData(@Nullable RenderData data) {
        dataChanged = data != renderData;
        this.renderData = data;
        if (null != renderData) {
            libraryBean = renderData.channelLibraryData;
        }
        return this;
    }

    /**
     * Suffix test with two spellings only: "a.gif" and "a.GIF" give true, while "a.Gif",
     * "a.gif?x=1", null and empty give false.
     */
    public boolean isGifUrl(@Nullable String url) {
        return !TextUtils.isEmpty(url) && (url.endsWith(".gif") || url.endsWith(".GIF"));
    }

    public void onVisibilityChanged(boolean visible) {

    }

    public abstract boolean bindItems();

    @WithTryCatchRuntime
    public void setImageUrl(int imageViewId, @Nullable ImageCropParam param, boolean isHorizontal,
            @Nullable ChannelIndexEntity.DataBean.ModuleDataBean itemData) throws Throwable {
        // The invoker array starts with this, then the boxed arguments, then a JoinPoint built
        // from pointcutBeanUrl over the same arguments; the other two overloads follow this
        // pattern with their own static part.
        BeanImageUrlInvoker invoker = new BeanImageUrlInvoker(new Object[]{this, ArgConverter.boxInt(imageViewId),
                param, ArgConverter.boxBoolean(isHorizontal), itemData, JoinPointFactory.createJoinPoint(
                pointcutBeanUrl, this, this, new Object[]{
                        ArgConverter.boxInt(imageViewId),
                        param, ArgConverter.boxBoolean(isHorizontal), itemData
                })});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.proceed(69648));
    }

    @WithTryCatchRuntime
    public void setImageUrl(int imageViewId, @Nullable String url, @Nullable ImageCropParam param) throws Throwable {
        StringImageUrlInvoker invoker = new StringImageUrlInvoker(new Object[]{this, ArgConverter.boxInt(imageViewId),
                url, param, JoinPointFactory.createJoinPoint(pointcutStringUrl, this, this,
                new Object[]{ArgConverter.boxInt(imageViewId), url, param})});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.proceed(69648));
    }

    @WithTryCatchRuntime
    public void setImageUrl(@Nullable ImageView viewHelper, @Nullable String url,
            @Nullable ImageRequestOptions imageConfig, @Nullable ImageCropParam param, BaseCallback cb) throws Throwable {
        ViewImageUrlInvoker invoker = new ViewImageUrlInvoker(new Object[]{this, viewHelper, url, imageConfig, param,
                cb, JoinPointFactory.createJoinPoint(pointcutViewUrl, this, this,
                new Object[]{viewHelper, url, imageConfig, param, cb})});
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.proceed(69648));
    }

    static {
        // Runs when the class loads, before any instance exists, so the three static parts are set
        // before any setImageUrl call builds a join point from them.
        initPointcuts();
    }
    
    public static void initPointcuts() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("BaseRender.java", BaseRender.class);
        pointcutBeanUrl = joinPointFactory.createExecution("method-execution", joinPointFactory.createSignature("1",
                "setImageUrl", "com.rallerel.oversea.inventory.ui.render.BaseRender",
                "int:com.rallerel.oversea.inventory.util.ImageCropParam:boolean:com.cyvenor.data.aphone.core.entity.ChannelIndexEntity$DataBean$ModuleDataBean",
                "imageViewId:cropParam:horizontal:bean", "", "void"), 202);
        pointcutStringUrl = joinPointFactory.createExecution("method-execution", joinPointFactory.createSignature("1",
                "setImageUrl", "com.rallerel.oversea.inventory.ui.render.BaseRender",
                "int:java.lang.String:com.rallerel.oversea.inventory.util.ImageCropParam",
                "imageViewId:imageUrl:cropParam", "", "void"), 216);
        pointcutViewUrl = joinPointFactory.createExecution("method-execution", joinPointFactory.createSignature("1",
                "setImageUrl", "com.rallerel.oversea.inventory.ui.render.BaseRender",
                "android.widget.ImageView:java.lang.String:com.cyvenor.imagelib.ImageConfig:com.rallerel.oversea.inventory.util.ImageCropParam:com.cyvenor.imagelib.callbacks.LoadingCallback",
                "imageView:imageUrl:imageConfig:cropParam:cb", "",
                "void"), 237);
    }

    public static final void setImageUrlFromBean(BaseRender baseRender, int imageViewId, ImageCropParam param, boolean isHorizontal, ChannelIndexEntity.DataBean.ModuleDataBean itemData, JoinPoint join_point) throws Throwable {
        // A null bean is ignored; otherwise the bean supplies the URL for isHorizontal and the
        // string overload does the loading, so gif and crop handling live in one place.
        if (itemData == null) return;
        baseRender.setImageUrl(imageViewId, itemData.getImgUrl(isHorizontal), param);
    }

    public static final void setImageUrlFromString(BaseRender baseRender, int imageViewId, String url, ImageCropParam param, JoinPoint join_point) throws Throwable {
        // Gif URLs go to setTextFont uncropped; other URLs get the crop parameter through
        // getImgUrlWithCropParam and go to setTextFontSized with shape_placeholder.
        if (baseRender.viewHelper == null || TextUtils.isEmpty(url)) return;
        if (baseRender.isGifUrl(url)) {
            baseRender.viewHelper.setTextFont(baseRender.context, imageViewId, url);
        } else {
            String newUrl = ImageCropParam.getImgUrlWithCropParam(url, param, true);
            baseRender.viewHelper.setTextFontSized(baseRender.context, imageViewId, newUrl, SearchResourceIds.DrawableResourceIds.shape_placeholder);
        }
    }

    public static final void setImageViewFromString(BaseRender baseRender, ImageView view, String url, ImageRequestOptions options, ImageCropParam param, BaseCallback cb, JoinPoint join_point) throws Throwable {
        // Without options the call falls back to the string overload with the view's id, so cb is
        // not used on that path; with options, ImageLoader loads it directly, as a gif when
        // isGifUrl matches.
        if (TextUtils.isEmpty(url) || view == null) return;
        if (options == null) {
            baseRender.setImageUrl(view.getId(), url, param);
        } else if (baseRender.isGifUrl(url)) {
            ImageLoader.loadGif(view, url, options, cb);
        } else {
            ImageLoader.loadImage(view, url, options, cb);
        }
    }
}
