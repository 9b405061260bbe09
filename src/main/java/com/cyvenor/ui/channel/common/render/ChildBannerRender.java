/*
 * Renders a channel banner module as a paging banner plus, in the special style, a row of exactly
 * five circle entries laid out in a five-column grid. initializeUI checks the module data and
 * rebuilds bannerBeans, circleBeans and beanPositions in converData. It then runs the superclass
 * setup, pads the banner indicator, and shows or hides the circle row. BannerViewHolder creates
 * and binds each banner page, loading its image and corner label and keeping the bean in the
 * image's tag. Clicks on banner pages and on circle entries both turn the bean into a position
 * through beanPositions and report it with renderData to itemClickListener.
 */
package com.cyvenor.ui.channel.common.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import app.util7.ColorUtils2;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.widget.banner.MZBannerView;
import com.cyvenor.widget.banner.holder.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChildBannerRender extends BannerRender {
    private List<ChannelIndexEntity.DataBean.ModuleDataBean> circleBeans = new ArrayList<>();
    private List<ChannelIndexEntity.DataBean.ModuleDataBean> bannerBeans = new ArrayList<>();
    /**
     * Maps each bean's hashCode to its index among the non-null beans of the module list; it is
     * package-visible so CircleItemClickListener can read it. Beans with equal hash codes share
     * one entry, and the later index wins.
     */
    SparseIntArray beanPositions = new SparseIntArray();
    /**
     * Created once with five spans and reused on every initializeUI call, matching the
     * exactly-five rule in initCircle.
     */
    private final GridLayoutManagerWrapper circleLayoutManager;

    public ChildBannerRender(Context context, CommonViewHolder holder, RenderData renderData) {
        super(context, holder, renderData);
        this.specialStyleEnabled = true;
        circleLayoutManager = new GridLayoutManagerWrapper(this.context, 5);
    }

    @Override
    protected List<ChannelIndexEntity.DataBean.ModuleDataBean> getModules() {
        // Returns the banner subset built by converData rather than every module, so it stays
        // empty until converData has run.
        return bannerBeans;
    }

    @WithTryCatchRuntime
    @Override
    public synchronized boolean initializeUI() {
        // Returns false without touching any view when there is no module data; otherwise the
        // result is whatever the superclass setup returns.
        if (this.dataBean == null || this.moduleDataList == null || moduleDataList.isEmpty()) {
            return false;
        }
        // Rebuilds the banner and circle lists first, so getModules and initCircle see this pass's
        // data.
        converData(this.renderData);
        boolean ret = super.initializeUI();
        MZBannerView bannerView = (MZBannerView) this.imageWidget.getView(R.id.mzbanner);
        // Converts 10 dp and 25 dp to pixels for the last two indicator padding values.
        bannerView.setIndicatorPadding(0, 0, ScreenUtil.dip2px(context, 10.0F), ScreenUtil.dip2px(context, 25.0F));
        initCircle();
        return ret;
    }

    @WithTryCatchRuntime
    private void converData(RenderData data) {
        // The lists are recreated if null and cleared otherwise, so repeated calls never
        // accumulate beans from an earlier pass.
        if (bannerBeans == null) {
            bannerBeans = new ArrayList<>();
        }
        if (circleBeans == null) {
            circleBeans = new ArrayList<>();
        }
        bannerBeans.clear();
        circleBeans.clear();
        beanPositions.clear();
        // i counts only non-null beans: for [A, null, B], A maps to 0 and B to 1, so each skipped
        // null shifts later positions down by one.
        int i = 0;
        for (ChannelIndexEntity.DataBean.ModuleDataBean bean : data.data.moduleData) {
            if (bean == null) {
                continue;
            }
            beanPositions.put(bean.hashCode(), i++);
            // Any bean whose ad image resource exists goes to the banner list.
            if (TextUtils.equals(bean.videoGroup, "") || BannerRender.isAdImageResExist(bean)) {
                bannerBeans.add(bean);
            } else if (TextUtils.equals(bean.videoGroup, "")) {
                circleBeans.add(bean);
            }
        }
    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new BannerViewHolder();
    }

    @WithTryCatchRuntime
    private void initCircle() {
        RecyclerView rvCircle = (RecyclerView) this.imageWidget.getView(R.id.rvCircle);
        // The circle row, its divider and its container are shown only with exactly five circle
        // beans in the special style; any other count hides all three and returns.
        if (circleBeans == null || circleBeans.isEmpty() || circleBeans.size() != 5 || !isBannerSpecialStyle()) {
            rvCircle.setVisibility(View.GONE);
            this.imageWidget.getView(R.id.divider).setVisibility(View.GONE);
            this.imageWidget.getView(R.id.llCircle).setVisibility(View.GONE);
            return;
        }
        this.imageWidget.getView(R.id.divider).setVisibility(View.VISIBLE);
        this.imageWidget.getView(R.id.llCircle).setVisibility(View.VISIBLE);
        rvCircle.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) this.imageWidget.getView(R.id.rvCircle);
        // The shared five-span layout manager places the five entries in its five columns.
        recyclerView.setLayoutManager(circleLayoutManager);
        recyclerView.setAdapter(new CircleAdapter(this, circleBeans));
    }

    /**
     * Builds and binds one banner page. The bean is stored as the image's tag, so onClick can
     * recover it without tracking positions.
     */
    class BannerViewHolder implements View.OnClickListener, ItemViewHolder<ChannelIndexEntity.DataBean.ModuleDataBean> {
        private View itemView;
        private ImageView image;
        private TextView title;
        private TextView subTitle;
        private TextView cornerText;

        private BannerViewHolder() {}

        @SuppressLint("InflateParams")
        @WithTryCatchRuntime
        @Override
        public View createView(Context context) {
            // Inflated with a null parent, which the SuppressLint covers; only the image, not the
            // whole page, listens for clicks.
            this.itemView = LayoutInflater.from(context).inflate(R.layout.item_template_banner_child, null);
            this.image = itemView.findViewById(R.id.ivImage);
            this.title = itemView.findViewById(R.id.tvName);
            this.subTitle = itemView.findViewById(R.id.subTitle);
            this.cornerText = itemView.findViewById(R.id.subIcon);
            this.image.setOnClickListener(this);
            return this.itemView;
        }

        @WithTryCatchRuntime
        @Override
        public void onBind(Context context, int position, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            image.setTag(bean);
            title.setText(bean.name);
            // findViewById returns null when the layout has no such id, so subTitle and cornerText
            // are checked before use.
            if (subTitle != null) {
                subTitle.setText(bean.subName);
            }

            showImage(image, bean);
            // An empty id or "0" clears the preview tag, so a page rebound to a new bean does not
            // keep preview data from an earlier one; otherwise the tag carries the id, name and
            // subName for VideoPreviewManager.
            if (TextUtils.isEmpty(bean.autoPlayVideoId) || "0".equals(bean.autoPlayVideoId)) {
                itemView.findViewById(R.id.video_preview_frame).setTag(R.id.video_preview_data_id, null);
            } else {
                itemView.findViewById(R.id.video_preview_frame).setTag(R.id.video_preview_data_id,
                        new VideoPreviewManager.PreviewData(bean.autoPlayVideoId, bean.name, bean.subName));
            }
            showIcon(bean);
        }

        @WithTryCatchRuntime
        private void showIcon(ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            if (cornerText == null) {
                return;
            }
            // The label is hidden unless it has text and a cornerType that is a valid color
            // string.
            if (bean == null || TextUtils.isEmpty(bean.rightCorner)
                    || TextUtils.isEmpty(bean.cornerType) || !ColorUtils2.isColorString(bean.cornerType)) {
                cornerText.setVisibility(View.GONE);
                return;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // Fills a rectangle with 3 dp rounded corners in cornerType's color, passing 0 to
            // parseColor as the fallback.
            gradientDrawable.setCornerRadius(ScreenUtil.dip2px(cornerText.getContext(), 3.0F));
            gradientDrawable.setColor(ColorUtils.parseColor(bean.cornerType, 0));
            cornerText.setBackground(gradientDrawable);
            cornerText.setText(bean.rightCorner);
            cornerText.setVisibility(View.VISIBLE);
        }


        @WithTryCatchRuntime
        private void showImage(ImageView imageView, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            if (bean == null || imageView == null) {
                return;
            }

            // Prefers imgHUrlToMobile and falls back to getImgUrl(true); if both are empty, the
            // view is left unchanged.
            String url = TextUtils.isEmpty(bean.imgHUrlToMobile) ? bean.getImgUrl(true) : bean.imgHUrlToMobile;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Only the exact suffixes .gif and .GIF take the GIF path, so a name ending in .Gif
            // loads as a still image.
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                // gif 用autoPlay方式显示
                ImageRequestOptions gifRequest = ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setGif(true)
                        .setPlaceholder(R.drawable.shape_placeholder).setScaleType(2).build();
                outerRender().setImageUrl(imageView, url, gifRequest, null, null);

            } else {
                // When an ad image resource exists, the non-GIF path loads getImgUrl(false)
                // instead of the URL chosen above.
                if (BannerRender.isAdImageResExist(bean)) {
                    ImageRequestOptions request = ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setPlaceholder(R.drawable.shape_placeholder).setScaleType(2).build();
                    outerRender().setImageUrl(imageView, bean.getImgUrl(false), request, null, null);
                } else {
                    ImageRequestOptions request = ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setPlaceholder(R.drawable.shape_placeholder).setScaleType(2).build();
                    outerRender().setImageUrl(imageView, url, request, null, null);
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onClick(View view) {
            Object data = view.getTag();
            // The instanceof test also rejects a null tag, such as a click that arrives before
            // onBind.
            if (!(data instanceof ChannelIndexEntity.DataBean.ModuleDataBean)) {
                return;
            }
            if (outerRender().itemClickListener != null) {
                // SparseIntArray.get returns 0 for an unknown key, so a bean missing from
                // beanPositions reports position 0.
                Integer position = outerRender().beanPositions.get(data.hashCode());
                outerRender().itemClickListener.onItemClicked(position, outerRender().renderData);
            }
        }

        private ChildBannerRender outerRender() {
            return ChildBannerRender.this;
        }
    }

}
