/*
 * Base type for channel page renderers. It holds the Android context, an inflater and the shared
 * CommonViewHolder, and unpacks a RenderData into the entry, channel, library and module list that
 * subclasses draw from in initializeUI. updateIndividualUI reads the channel bean to derive custom
 * navbar colours. Each public setImageUrl overload passes its arguments to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, with a join point built from the static metadata
 * below. The static helpers take the render and carry out the loading.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util7.ColorUtils2;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ImageCropParam;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.ImageLoader;
import app.image.callback.BaseCallback;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import com.cyvenor.ui.channel.common.bean.ChannelLibraryBean;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public abstract class BaseRender {
    private static JoinPoint.StaticPart setImageUrlBeanJoinPoint = null;
    private static JoinPoint.StaticPart setImageUrlStringJoinPoint = null;
    private static JoinPoint.StaticPart setImageUrlViewJoinPoint = null;
    @Nullable
    public ItemClickListener itemClickListener;
    protected boolean initialized;
    @NonNull
    protected Context context;
    protected CommonViewHolder imageWidget;
    @NonNull
    protected LayoutInflater inflater;
    /**
     * Set by setRenderData when the new RenderData is a different object from the previous one,
     * compared by reference.
     */
    boolean dataChanged;
    /**
     * Starts true, so a render counts as visible until setVisible(false) is called.
     */
    private boolean visible = true;
    protected boolean clickable = false;
    @Nullable
    public RenderData renderData;
    @Nullable
    public ChannelIndexEntity.DataBean dataBean;
    @Nullable
    protected List<ChannelIndexEntity.DataBean.ModuleDataBean> moduleDataList;
    @Nullable
    public ChannelCallback channelCallback;
    @Nullable
    ChannelLibraryBean libraryData;
    /**
     * Holds the validated navbar background colour of an individual channel, or an empty string
     * when the channel is not individual or either colour fails validation.
     */
    @Nullable
    protected String individualBgColor;
    @Nullable
    protected String individualHlColor;
    @Nullable
    private ChannelIndexEntity.ChannelBean channelBean;

    static {
        // Runs once at class load, so the join point fields are set before any setImageUrl call
        // builds a join point from them.
        initPointcuts();
    }

    // Join point metadata for the setImageUrl methods guarded by the try-catch aspect.
    private static void initPointcuts() {
        Factory factory = new Factory("BaseRender.java", BaseRender.class);
        setImageUrlBeanJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setImageUrl", "com.cyvenor.ui.channel.common.render.BaseRender", "int:com.rallerel.imgo.util.ImageCropParam:boolean:com.cyvenor.net.entity.ChannelIndexEntity$DataBean$ModuleDataBean", "imageViewId:cropParam:horizontal:bean", "", "void"), 247);
        setImageUrlStringJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setImageUrl", "com.cyvenor.ui.channel.common.render.BaseRender", "int:java.lang.String:com.rallerel.imgo.util.ImageCropParam", "imageViewId:imageUrl:cropParam", "", "void"), 261);
        setImageUrlViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setImageUrl", "com.cyvenor.ui.channel.common.render.BaseRender", "android.widget.ImageView:java.lang.String:com.cyvenor.imagelib.ImageConfig:com.rallerel.imgo.util.ImageCropParam:com.cyvenor.imagelib.callbacks.LoadingCallback", "imageView:imageUrl:imageConfig:cropParam:cb", "", "void"), 282);
    }

    /**
     * Calls setRenderData last, after context and imageWidget are assigned. renderData starts
     * null, so a non-null first RenderData leaves dataChanged true.
     */
    public BaseRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget, @NonNull RenderData data) {
        this.context = context;
        this.initialized = false;
        this.inflater = LayoutInflater.from(context);
        this.imageWidget = imageWidget;
        setRenderData(data);
    }

    public abstract boolean initializeUI();

    public void updateIndividualUI() {
        // With no channel bean, the previous colour values are kept as they are.
        if (this.channelBean != null) {
            if (this.channelBean.isIndividualChannel()) {
                this.individualBgColor = this.channelBean.navbarBgColor;
                this.individualHlColor = this.channelBean.navbarHlColor;
                try {
                    // Both colours are cleared together when either one is not a colour string, so
                    // a subclass never sees one custom colour paired with a default.
                    if (!ColorUtils2.isColorString(this.individualBgColor) || !ColorUtils2.isColorString(this.individualHlColor)) {
                        this.individualBgColor = "";
                        this.individualHlColor = "";
                    }
                } catch (Exception e) {
                    this.individualBgColor = "";
                    this.individualHlColor = "";
                    e.printStackTrace();
                }
            } else {
                this.individualBgColor = "";
                this.individualHlColor = "";
            }
        }
    }

    public BaseRender setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public BaseRender setRenderData(@Nullable RenderData data) {
        this.dataChanged = data != this.renderData;
        this.renderData = data;
        // A null RenderData still replaces renderData, but dataBean, channelBean, libraryData and
        // moduleDataList keep their earlier values.
        if (data != null) {
            this.dataBean = data.data;
            this.channelBean = data.channelData;
            this.libraryData = data.channelLibraryData;
        }
        if (this.dataBean != null) {
            this.moduleDataList = this.dataBean.moduleData;
        }
        return this;
    }

    public BaseRender setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    boolean isVisible() {
        return this.visible;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void destroy() {
    }

    /**
     * Returns whatever ColorUtils.parseColor yields for value, with defaultValue as the fallback
     * it is given.
     */
    public int parseIntOrDefault(String value, int defaultValue) {
        return ColorUtils.parseColor(value, defaultValue);
    }

    @WithTryCatchRuntime
    public void setImageUrl(int imageViewId, @Nullable ImageCropParam cropParam, boolean isBackground, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AjcClosure1(new Object[]{this, Conversions.intObject(imageViewId), cropParam, Conversions.booleanObject(isBackground), bean, Factory.makeJP(setImageUrlBeanJoinPoint, this, this, new Object[0])}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A null bean loads nothing. Otherwise the isBackground flag picks which URL bean.getImgUrl
     * returns, and that URL goes through the string overload, so it gets the same GIF and crop
     * handling.
     */
    static final void setImageUrlByBean(BaseRender render, int imageViewId, ImageCropParam cropParam, boolean isBackground, ChannelIndexEntity.DataBean.ModuleDataBean bean, JoinPoint joinPoint) {
        if (bean != null) {
            render.setImageUrl(imageViewId, bean.getImgUrl(isBackground), cropParam);
        }
    }

    @WithTryCatchRuntime
    public void setImageUrl(int imageViewId, @Nullable String imageUrl, @Nullable ImageCropParam cropParam) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AjcClosure3(new Object[]{this, Conversions.intObject(imageViewId), imageUrl, cropParam, Factory.makeJP(setImageUrlStringJoinPoint, this, this, new Object[0])}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void loadImageByUrl(BaseRender render, int imageViewId, String imageUrl, ImageCropParam cropParam, JoinPoint joinPoint) {
        // Skips loading when there is no view holder or the URL is null or empty, so a view with
        // no image keeps its current content.
        if (render.imageWidget != null && !TextUtils.isEmpty(imageUrl)) {
            if (render.isGifUrl(imageUrl)) {
                render.imageWidget.setGifUrl(render.context, imageViewId, imageUrl);
            } else {
                // Static images get the crop parameters added to the URL and show the placeholder
                // drawable while they load; GIF URLs are passed unchanged.
                render.imageWidget.setImageByUrl(render.context, imageViewId, ImageCropParam.getImgUrlWithCropParam(imageUrl, cropParam, true), R.drawable.shape_placeholder);
            }
        }
    }

    @WithTryCatchRuntime
    public void setImageUrl(@Nullable ImageView imageView, @Nullable String imageUrl, @Nullable ImageRequestOptions config, @Nullable ImageCropParam cropParam, BaseCallback cb) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AjcClosure5(new Object[]{this, imageView, imageUrl, config, cropParam, cb, Factory.makeJP(setImageUrlViewJoinPoint, this, this, new Object[0])}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Needs a non-empty URL and a non-null view. A null config falls back to the id-based overload
     * through the shared view holder, so cb is never called on that path.
     */
    static final void loadImageView(BaseRender render, ImageView imageView, String imageUrl, ImageRequestOptions config, ImageCropParam cropParam, BaseCallback cb, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
            if (config == null) {
                render.setImageUrl(imageView.getId(), imageUrl, cropParam);
            } else if (render.isGifUrl(imageUrl)) {
                ImageLoader.loadGif(imageView, imageUrl, config, cb);
            } else {
                ImageLoader.loadImage(imageView, imageUrl, config, cb);
            }
        }
    }

    boolean isGifUrl(@Nullable String imageUrl) {
        // Only lower-case or all-upper-case suffixes count: "a.gif" and "a.GIF" are GIFs, while
        // "a.Gif" is loaded as a static image.
        return !TextUtils.isEmpty(imageUrl) && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"));
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public BaseRender setChannelCallback(ChannelCallback callback) {
        this.channelCallback = callback;
        return this;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass through the public methods without a
        // throws clause. The RuntimeException return type lets callers write "throw rethrow(...)",
        // so the compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * The two callbacks differ only in the extra int argument of the second; implementers must
     * handle both.
     */
    public interface ItemClickListener {
        void onItemClicked(int i, RenderData renderData);

        void onItemClicked(int i, RenderData renderData, int i2);
    }
}
