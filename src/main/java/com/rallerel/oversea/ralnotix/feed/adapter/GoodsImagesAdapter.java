/*
 * Pages a list of image URLs in a ViewPager, inflating one page per position and mapping each
 * position onto the list with a modulo. Each page loads its image through ImageLoader, then
 * resizes the image view from the decoded width and height so the picture fits the screen. The
 * page background comes from bgColor or, when that is empty, from a post-processed low-resolution
 * copy of the same image. ImageCacheKey keys that processed copy by URL. bgColor is read when a
 * page is bound, so it must be set before pages are created or be followed by
 * notifyDataSetChanged.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.image.callback.BaseCallback;
import app.image.callback.ImageInfoCallback;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.view.coupon.CouponScrollUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.imagelib.LoadPriority;
import app.util7.BitmapFileSaver;
import app.util7.ScreenUtil;
import postprocess.RenderScriptBlurPostprocessor;

import java.util.ArrayList;
import java.util.List;

public class GoodsImagesAdapter extends PagerAdapter {
    public static final int DEFAULT_TYPE = 1;
    public List<String> images;
    public Context context;
    public String bgColor;

    /**
     * The caller's elements are copied into a new ArrayList, so later changes to the caller's list
     * do not reach the pager; a null list throws NullPointerException at addAll.
     */
    public GoodsImagesAdapter(List<String> images, Context context) {
        this.context = context;
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.images.clear();
        this.images.addAll(images);
    }

    public static Context getContext(GoodsImagesAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        getRealCount();
        return getRealCount();
    }

    /**
     * 获取真实的图片数量
     *
     * @return 图片数量
     */
    @WithTryCatchRuntime
    public int getRealCount() {
        // Returns 0 when images is null; getCount reports this same value, so the pager has one
        // page per image.
        return images == null ? 0 : images.size();
    }

    /**
     * Read by loadImage and setBgColor when a page is bound; pages that already exist keep their
     * old background until they are recreated.
     */
    public void setBgColor2(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps the pager position onto the list, e.g. position 5 with 3 images gives index 2; the
        // zero check only avoids dividing by zero.
        int realPosition = 0;
        int realCount = getRealCount();
        if (realCount != 0) {
            realPosition = position % realCount;
        }
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.item_goods_image, null);
        loadImage(view, images.get(realPosition));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, which is how a changed image list or bgColor shows up.
        return POSITION_NONE;
    }

    /**
     * Binds one page: it resets the error icon, starts the main image load, shows the color view
     * and sets the background; a null view returns before any work.
     */
    public final void loadImage(View view, String imageUrl) {
        if (view == null) {
            return;
        }
        SimpleDraweeView imageView = view.findViewById(AppResources.IdRes2.iv_goods);
        ImageView errorView = view.findViewById(AppResources.IdRes2.error);
        // The error icon starts hidden and is shown only from the load's onError callback.
        errorView.setVisibility(View.GONE);
        if (imageView != null) {
            ImageRequestOptions options;
            // URLs that end in ".gif" (case-sensitive) also get memory caching and fit-center
            // scaling; both branches pass width 0.
            if (imageUrl.endsWith(".gif")) {
                options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withMemoryCache(true).withFitCenter(true).withWidth(0).build();
            } else {
                options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withWidth(0).build();
            }
            ImageLoader.loadImage(imageView, imageUrl, options, new ImageInfoCallback() {
                @WithTryCatchRuntime
                @Override
                public void onSuccess(ImageInfo info) {
                    // Sizes the view to the full screen width at the image's aspect ratio, e.g. a
                    // 1080-wide screen and a 1000x500 image give 1080x540.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    int imageWidth = CouponScrollUtils.getScreenWidth(true);
                    int imageHeight = (int) (imageWidth / ((float) info.getWidth() / info.getHeight()));
                    // If that height exceeds the screen height, the height is clamped and the
                    // width is recomputed from the ratio, e.g. a 500x1500 image on a 1080x2000
                    // screen gives 3240 first, then 666x2000 with no bottom margin.
                    if (imageHeight > CouponScrollUtils.getScreenHeight(true)) {
                        imageHeight = CouponScrollUtils.getScreenHeight(true);
                        imageWidth = (int) (imageHeight * (((float) info.getWidth() / info.getHeight())));
                        lp.bottomMargin = 0;
                    } else {
                        // Otherwise the bottom margin is half the screen height minus half the
                        // image height, e.g. 2000/2 - 540/2 = 730. Square images add 53dp. Images
                        // whose width/3 equals height/4 in integer division, such as 300x400 and
                        // also 301x402, add 46dp.
                        lp.bottomMargin = CouponScrollUtils.getScreenHeight(true) / 2 - imageHeight / 2;
                        if (info.getWidth() == info.getHeight()) {
                            lp.bottomMargin += ScreenUtil.toPixelsFromDp(context, 53);
                        } else if (info.getWidth() / 3 == info.getHeight() / 4) {
                            lp.bottomMargin += ScreenUtil.toPixelsFromDp(context, 46);
                        }
                    }
                    lp.width = imageWidth;
                    lp.height = imageHeight;
                    imageView.setLayoutParams(lp);
                }

                @Override
                public void onError() {
                    errorView.setVisibility(View.VISIBLE);
                }
            });
            SimpleDraweeView bgView = view.findViewById(AppResources.IdRes2.iv_bg);
            View colorView = view.findViewById(AppResources.IdRes2.v_color);
            colorView.setVisibility(View.VISIBLE);
            setBgColor(view);
            // The processed background is loaded only when no bgColor is set; with a bgColor,
            // iv_bg is left as it is.
            if (TextUtils.isEmpty(bgColor)) {
                loadBlurBackground(bgView, imageUrl, null);
            }
        }
    }


    /**
     * Requests imageUrl for bgView at low resolution, high priority and with full disk caching,
     * passing it through a RenderScriptBlurPostprocessor built with 40. An empty or null URL
     * returns before any request, which also keeps ImageCacheKey from getting a null key.
     */
    public final void loadBlurBackground(SimpleDraweeView bgView, @Nullable final String imageUrl, BaseCallback listener) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ImageRequestOptions options = new ImageRequestOptions.OptionsBuilder()
                .withWidth(0)
                .withDiskCache(true)
                .withDiskPolicy(DiskPolicy.ALL)
                .withPriority(LoadPriority.HIGH)
                .withLowRes(true)
                .withPostprocessor(new RenderScriptBlurPostprocessor(bgView.getContext(), 40) {

                    @Override
                    public CacheKey getPostprocessorCacheKey() {
                        // Keys the processed result by the image URL alone, so requests for equal
                        // URLs give equal cache keys.
                        return new ImageCacheKey(imageUrl);
                    }

                    @Override
                    public void process(Bitmap bitmap) {
                        super.process(bitmap);
                        // After the base processing, a scaled copy is made from screen-derived
                        // sizes: a screen height of 2000 gives 2400, and a 200x100 bitmap gives
                        // 2400 * 2 = 4800 for the other size. A screen-sized rectangle is then
                        // drawn on that copy with a default Paint.
                        float viewWidth = CouponScrollUtils.getScreenHeight(true) * 1.2f;
                        float viewHeight = viewWidth * ((float) bitmap.getWidth() / bitmap.getHeight());
                        Bitmap bitmap1 = BitmapFileSaver.scale(bitmap, viewHeight, viewWidth);
                        Paint paint = new Paint();
                        Canvas canvas = new Canvas(bitmap1);
                        canvas.drawRect(0, 0, CouponScrollUtils.getScreenWidth(true), CouponScrollUtils.getScreenHeight(true), paint);
                    }
                })
                .build();
        ImageLoader.loadImage(bgView, imageUrl, options, listener);
    }

    /**
     * 设置背景色
     *
     * @param rootView 每条商品的布局
     */
    @WithTryCatchRuntime
    private void setBgColor(View rootView) {
        if (rootView == null) {
            return;
        }
        //未设置背景色时采用默认颜色
        if (TextUtils.isEmpty(bgColor)) {
            rootView.setBackgroundColor(ContextCompat.getColor(context, AppResources.ColorRes2.color_000000_70));
        } else {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for any other string.
            rootView.setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    /**
     * Fresco CacheKey that identifies a processed image by its URL string alone; equals and
     * hashCode both use only that string.
     */
    public static class ImageCacheKey implements CacheKey {

        public final String key;

        private ImageCacheKey(@NonNull String key) {
            this.key = key;
        }

        @Override
        public boolean containsUri(Uri uri) {
            // A null uri is compared as an empty string, so it matches only an empty key.
            String u = uri == null ? "" : uri.toString();
            return TextUtils.equals(key, u);
        }

        @Override
        public String getUriString() {
            return key;
        }

        /** The key is an image URL, not a resource id (asked by the served Fresco's CacheKey). */
        @Override
        public boolean isResourceIdForDebugging() {
            return false;
        }

        @Override
        public int hashCode() {
            // Needs a non-null key, which loadBlurBackground ensures by returning early on an
            // empty URL.
            return key.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ImageCacheKey) {
                ImageCacheKey c = (ImageCacheKey) o;
                return TextUtils.equals(key, c.key);
            }
            return false;
        }
    }
}
