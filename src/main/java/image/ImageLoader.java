/*
 * Wraps the cyvenor image library so callers load into an MgFrescoImageView with project presets.
 * defaultOptions and loadImageWithStyle start from the library's shared defaults, while the blur
 * loader starts from an empty builder. Each load method ends in the library's static load, passing
 * a callback or null.
 */
package image;

import android.content.Context;

import app.image.callback.BaseCallback;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.imagelib.ImageRequestOptions;

import postprocess.RenderScriptBlurPostprocessor;

import util.DensityUtils;

/**
 * 项目内部使用通用ImageLoader封装
 */
public class ImageLoader {

    /**
     * 获取默认ImageRequestOptions参数
     *
     * @return ImageRequestOptions
     */
    public static ImageRequestOptions defaultOptions() {
        // Builds new options on every call from the library defaults, adding the animation pool.
        return ImageRequestOptions.toBuilder(com.cyvenor.imagelib.ImageLoader.defaultOptions)
                .withHeight(2)
                .withUseAnimationPool(true)
                .build();
    }

    /**
     * 加载模糊处理后的图片
     *
     * @param imageView 图片控件
     * @param url       图片url
     */
    public static void loadImage(Context context, MgFrescoImageView imageView, String url, int radius, int width) {
        // Starts from a fresh builder, not the library defaults, so none of those apply. width is
        // in dp and becomes the pixel max size through dp2px, and radius goes to the blur
        // postprocessor.
        ImageRequestOptions options = new ImageRequestOptions.OptionsBuilder()
                .withWidth(0)
                .withPlaceholderResId(AppResources.Drawable2.image_placeholder)  //  占位图
                .withPreload(true)           //是否使用预下载
                .withMaxSize(DensityUtils.dp2px(context, width))            //最大宽高
                .withLowRes(true)            //缩略图
                .withPostprocessor(new RenderScriptBlurPostprocessor(context, radius)) //高斯模糊设置
                .build();
        // The null callback means load completion is not reported to the caller.
        com.cyvenor.imagelib.ImageLoader.load(imageView, url, options, null);
    }

    /**
     * 加载图片，并可获取加载回调
     *
     * @param imageView 图片控件
     * @param url       图片url
     */
    public static void loadImageWithCallback(MgFrescoImageView imageView, String url, final BaseCallback callback) {
        com.cyvenor.imagelib.ImageLoader.load(imageView, url, defaultOptions(), callback);
    }

    public static void loadImageWithStyle(
            MgFrescoImageView imageView, String url, int maxPixel, int placeholderId, final BaseCallback callback) {
        // Starts from the library defaults rather than defaultOptions(), so the animation pool
        // setting is not applied here, and maxPixel is used as pixels with no dp conversion.
        ImageRequestOptions options = ImageRequestOptions.toBuilder(com.cyvenor.imagelib.ImageLoader.defaultOptions)
                .withPlaceholderResId(placeholderId >= 0 ? placeholderId : AppResources.Drawable2.image_placeholder)
                .withHeight(2)
                .withPreload(true)//是否使用预下载功能
                .withMaxSize(maxPixel)//最大宽高
                .build();
        com.cyvenor.imagelib.ImageLoader.load(imageView, url, options, callback);
    }
}
