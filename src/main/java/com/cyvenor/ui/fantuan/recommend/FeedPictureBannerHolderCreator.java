/*
 * Supplies the banner widget with view holders that each show one gallery image of a feed item.
 * Every createViewHolder call returns a new BannerViewHolder. Each holder inflates its layout in
 * createView, which must run before onBind, because onBind does nothing while the image view is
 * still null. onBind sizes the image as a square and loads either the large image cropped around a
 * focus point or the small image.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.widget.banner.holder.BannerHolder;
import com.cyvenor.widget.banner.holder.BannerHolderCreator;

public class FeedPictureBannerHolderCreator implements BannerHolderCreator {
    @Override
    public BannerHolder createViewHolder() {
        return new BannerViewHolder();
    }

    /**
     * 图集
     */
    static class BannerViewHolder implements BannerHolder<FeedListBean.ImagesBean> {
        private View rootView;
        private MgFrescoImageView imageView;

        /**
         * The constructor is private, so holders are obtained only through the creator.
         */
        private BannerViewHolder() {
        }

        @Override
        public View createView(Context context) {
            // The view is inflated with no parent, so the layout's root layout params are not
            // applied here. onBind sets the image size itself.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_fantuan_feed_picture_new_child, null);
            imageView = rootView.findViewById(R.id.ivShowImg);
            return rootView;
        }

        @Override
        @WithTryCatchRuntime
        public void onBind(Context context, int i, final FeedListBean.ImagesBean data) {
            if (imageView == null || data == null) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // When the image view has no params yet, new RelativeLayout params are created so the
            // size and centering rule can still be set.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(AppContext.getContext(), null);
            }
            // Square side is the screen width minus 20 dp. Example: a 1080 px wide screen at
            // density 3 gives 1080 - 60 = 1020 px for both width and height.
            int size = ScreenUtil.getScreenWidth(AppContext.getContext()) - ScreenUtil.dip2px(AppContext.getContext(), 20.0F);
            layoutParams.height = size;
            layoutParams.width = size;
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(layoutParams);
            // When a focus point is given, the large image is center-cropped around it with no
            // fade and a placeholder. Otherwise the small image is loaded with the default
            // options.
            if (data.point != null) {
                ImageRequestBuilder2 imageRequestBuilder = ImageRequestBuilder2.from(ImageLoader.defaultOptions)
                        .setCenterCrop(true)
                        .setFadeDuration(0)
                        .setProcessor(new com.cyvenor.imagelib.process.crop.FocusPointProcessor(data.point.x, data.point.y, data.point.w, data.point.h))
                        .setPlaceholder(com.teltenix.R.drawable.shape_placeholder)
                        .build();
                ImageLoader.load(imageView, data.getBig(), imageRequestBuilder, null);
            } else {
                ImageLoader.load(imageView, data.getSmall());
            }
        }
    }
}
