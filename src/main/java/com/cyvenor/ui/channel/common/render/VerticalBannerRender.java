/*
 * Sets up an MZBannerView carousel for one channel module and fills it with image pages.
 * initializeUI checks the data, then configures the indicator, pages, size, listeners and
 * auto-loop, in that order. The parent's moduleDataList (via initPointcuts), bannerRatio, context
 * and listeners are state shared with this class. createViewHolder supplies one
 * VerticalBannerViewHolder per page. That holder binds the image through loadImage and sends
 * clicks back through itemClickListener.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.banner.MZBannerView;
import com.cyvenor.widget.banner.holder.BannerViewHolder;

/**
 * 垂直轮播图
 */
public class VerticalBannerRender extends BannerRender {
    /**
     * With a ratio of 1, initializeUI makes the banner as tall as it is wide.
     */
    private static final float DEFAULT_HEIGHT_RATIO = 1f;   // 默认宽高比：宽 ： 高
    /**
     * Gap in milliseconds between automatic page turns, passed to setDelayedTime.
     */
    private static final int DEFAULT_DELAY_TIME = 5000;

    public VerticalBannerRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget,
                                @NonNull RenderData dataBean) {
        super(context, imageWidget, dataBean);
        // Set after super() so it replaces whatever ratio the parent constructor left.
        bannerRatio = DEFAULT_HEIGHT_RATIO;
    }

    @Override
    public synchronized boolean initializeUI() {
        // Returns false without touching any view when there is no data or no pages to show.
        if (dataBean == null || moduleDataList == null || moduleDataList.isEmpty()) {
            return false;
        }

        MZBannerView mzBannerView = (MZBannerView) imageWidget.getView(R.id.mzbanner);
        if (null == mzBannerView) {
            return false;
        }

        // Each setup begins from the banner's reset state, because this method may run again on
        // the same view.
        mzBannerView.reset();
        mzBannerView.setIndicatorVisible(true);
        mzBannerView.setIndicatorRes(com.teltenix.R.drawable.banner_indicator_unselect, com.teltenix.R.drawable.banner_indicator_select);
        // 指示器左右内边距
        mzBannerView.setIndicatorPadding(ScreenUtil.dip2px(context, 1), 0, ScreenUtil.dip2px(context, 1), 0);
        // 指示器集合的外间距
        mzBannerView.setIndicatorMargin(0, 0, ScreenUtil.dip2px(context, 10), ScreenUtil.dip2px(context, 20));
        mzBannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);

        ViewPager viewPager = mzBannerView.getViewPager();
        // Preloading neighbouring pages only matters when there are at least two pages.
        if (null != viewPager && initPointcuts() != null && initPointcuts().size() > 1) {
            // 预先加载两侧页面
            viewPager.setOffscreenPageLimit(2);
        }

        // Passing this as the provider makes the banner create each page's holder through
        // createViewHolder.
        mzBannerView.setPages(initPointcuts(), this);

        // banner 两边的边距，据此计算 banner 宽度
        int leftAndRightMargin = ScreenUtil.dip2px(context, 10);
        // For example, a 1080 px screen at density 3 makes the 10 dp margin 30 px, so the width is
        // 1080 - 60 = 1020. That width is capped at getMaxWidth, and the height is 1020 * 1 =
        // 1020.
        int mWidth = ScreenUtil.getScreenWidth(context) - leftAndRightMargin * 2 ;
        int mMaxWidth = ScreenUtil.getMaxWidth(context);
        if (mWidth >= mMaxWidth) {
            mWidth = mMaxWidth;
        }
        int mHeight = (int) (mWidth * bannerRatio);
        // Margins and size are applied only for FrameLayout params; any other parent layout keeps
        // its own sizing.
        if (mzBannerView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mzBannerView.getLayoutParams();
            params.rightMargin = leftAndRightMargin;
            params.leftMargin = leftAndRightMargin;
            params.width = mWidth;
            params.height = mHeight;
        }


        // 翻页监听
        mzBannerView.setPageChangeListener(pageChangeListener);
        mzBannerView.setDelayedTime(DEFAULT_DELAY_TIME);
        // A 200 ms page-turn animation, which takes effect because setUseDuration(true) follows.
        mzBannerView.setDuration(200);
        mzBannerView.setUseDuration(true);
        mzBannerView.setBannerPageClickListener(new InnerBannerPageClickListener());

        // 手动触发第一页的选中
        innerPageSelected(0);

        // Auto-looping needs a callback that enables it and at least two pages. A single page, or
        // no callback, leaves the banner paused and non-looping.
        if (channelCallback != null && channelCallback.isAutoLoopEnabled() && initPointcuts() != null && initPointcuts().size() > 1) {
            mzBannerView.setCanLoop(true);
            // 开始轮播
            mzBannerView.start();
        } else {
            mzBannerView.setCanLoop(false);
            // 停止轮播
            mzBannerView.pause();
        }
        return true;
    }

    @Override
    public BannerViewHolder createViewHolder() {
        return new VerticalBannerViewHolder();
    }

    /**
     * 垂直Banner 的Item 应用模板 item_template_banner_vertical_image
     */
    class VerticalBannerViewHolder implements View.OnClickListener, BannerViewHolder<ChannelIndexEntity.DataBean.ModuleDataBean> {
        /**
         * These views are assigned in createView and stay null until it runs.
         */
        private View  itemView;
        private ImageView imageView;
        private TextView  nameView;
        private View  shadowView;

        private VerticalBannerViewHolder() {}

        @Override
        @WithTryCatchRuntime
        public View createView(Context context) {
            // 返回Item 页面
            itemView = LayoutInflater.from(context).inflate(R.layout.item_template_banner_vertical_image, null);
            // The image view id comes from a different R class than the layout and the other ids.
            imageView = itemView.findViewById(com.cyvenor.live.R.id.ivImage);
            nameView = itemView.findViewById(R.id.tvName);
            shadowView = itemView.findViewById(R.id.viewShadow);
            imageView.setOnClickListener(this);
            return itemView;
        }

        @Override
        @WithTryCatchRuntime
        public void onBind(Context context, int position, ChannelIndexEntity.DataBean.ModuleDataBean data) {
            // 数据绑定
            if (imageView != null) {
                // The position is stored as the tag so onClick can report which page was tapped.
                imageView.setTag(position);
            }
            // loadImage does nothing when the view or the data is null.
            loadImage(imageView, data);
            // An empty name hides both the caption and its shadow overlay, so no empty shaded
            // strip is drawn.
            if (TextUtils.isEmpty(data.name)) {
                nameView.setVisibility(View.GONE);
                shadowView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                shadowView.setVisibility(View.VISIBLE);
                nameView.setText(data.name);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            // Only an Integer tag, set in onBind, triggers the callback; the callback gets that
            // position with renderData.
            Object object = v.getTag();
            if (object instanceof Integer) {
                if (VerticalBannerRender.this.itemClickListener != null) {
                    VerticalBannerRender.this.itemClickListener.onItemClicked(((Integer) object).intValue(), renderData);
                }
            }
        }
    }

    /**
     * 加载 banner 图片，gif 单独处理
     */
    private void loadImage(@Nullable ImageView view, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean) {
        // Silently skips loading when either argument is null or the image URL is empty.
        if (bean != null && view != null) {
            String imageUrl = bean.getImgUrl(false);
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            // The GIF check is case-sensitive: ".gif" and ".GIF" match, but ".Gif" takes the
            // static-image branch.
            if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                setImageUrl(view, imageUrl, ImageRequestBuilder2.newBuilder(ImageLoader.defaultConfig).asGif(true).autoPlayAnimation(true)
                        .placeholder(com.teltenix.R.drawable.shape_placeholder).scaleType(2).build(), null, null);
            } else {
                // isAdImageResExist chooses the branch; each branch builds a static request with
                // the same placeholder and scaleType.
                if (isAdImageResExist(bean)) {
                    ImageRequestBuilder2 imageRequestBuilder2 = ImageRequestBuilder2.newBuilder(ImageLoader.defaultConfig).placeholder(com.teltenix.R.drawable.shape_placeholder).scaleType(2).build();
                    setImageUrl(view, bean.getImgUrl(false), imageRequestBuilder2, null, null);
                } else {
                    setImageUrl(view, imageUrl, ImageRequestBuilder2.newBuilder(ImageLoader.defaultConfig).placeholder(com.teltenix.R.drawable.shape_placeholder).scaleType(2).build(), null, null);
                }
            }
        }
    }
}
