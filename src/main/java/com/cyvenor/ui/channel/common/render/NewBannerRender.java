/*
 * Builds a channel banner module: a swiping banner of ad and content items, plus an optional row
 * of five circle shortcuts below it. initializeUI first sorts the module's items into bannerBeans
 * and circleBeans and records each item's list position by hash code, then runs the base setup and
 * configures the banner and circle row. BannerViewHolder binds each banner page, choosing an image
 * or video preview and a corner badge. Clicks from both the banner and the circle row resolve the
 * item's position through positionByHash before reaching itemClickListener. The VideoPlayCallback
 * methods report preview playback state upstream as channel messages.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.channel.banner.ChannelBannerVideoView;
import com.cyvenor.ui.channel.banner.VideoPlayCallback;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.message.ChannelMessage;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.ui.channel.selected.VideoPreviewView;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.banner.MZBannerView;
import com.cyvenor.widget.banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewBannerRender extends BaseRender2 implements VideoPlayCallback {
    /**
     * Five-column grid shared by every initCircle call, so one circle row lays out as a single
     * line of five.
     */
    private final GridLayoutManagerWrapper circleLayoutManager;

    public NewBannerRender(Context context, com.rallerel.imgo.widget.CommonViewHolder holder, RenderData renderData) {
        super(context, holder, renderData);
        this.circleLayoutManager = new GridLayoutManagerWrapper(this.context, 5);
        // specialStyleEnabled is a base-class field; it is turned on here, before any initializeUI
        // call.
        this.specialStyleEnabled = true;
    }

    @WithTryCatchRuntime
    @Override
    public synchronized boolean initializeUI() {
        // Nothing is built when the data bean or the module list is missing or empty, and the
        // caller gets false.
        if (dataBean == null || moduleDataList == null || moduleDataList.isEmpty()) {
            return false;
        }

        // Both steps must run before the base setup, so that bannerBeans (what getBannerItems
        // returns) is already filled when super.initializeUI runs.
        addHugeAdBean();
        converData(renderData);

        boolean result = super.initializeUI();

        // The banner padding and circle row are set after the base setup, as they work on views
        // fetched from imageWidget.
        MZBannerView mzBannerView = (MZBannerView) imageWidget.getView(R.id.mzbanner);
        mzBannerView.setBannerPadding(
                0,
                0,
                ScreenUtil.dip2px(context, 10.0f),
                ScreenUtil.dip2px(context, 25.0f));
        initCircle();

        return result;
    }

    /**
     * Rebuilds all three lookup structures from scratch on every call, so re-initializing never
     * leaves stale items from earlier data.
     */
    @WithTryCatchRuntime
    private void converData(RenderData data) {
        if (bannerBeans == null)
            bannerBeans = new ArrayList<>();
        if (circleBeans == null)
            circleBeans = new ArrayList<>();
        bannerBeans.clear();
        circleBeans.clear();
        positionByHash.clear();
        // Only non-null items advance the counter. For moduleData [A, null, B], A maps to 0 and B
        // to 1, which matches indexes with nulls skipped. Two items with the same hash code share
        // one entry, and the later one wins.
        int position = 0;
        for (ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean : data.data.moduleData) {
            if (moduleDataBean == null) {
                continue;
            }

            positionByHash.put(moduleDataBean.hashCode(), position++);
            // Items passing this test go to the banner; others fall through to the second test for
            // the circle row.
            if (TextUtils.equals(moduleDataBean.videoGroup, "") || BannerRender.isAdImageResExist(moduleDataBean)) {
                bannerBeans.add(moduleDataBean);
            } else {
                if (TextUtils.equals(moduleDataBean.videoGroup, "")) {
                    circleBeans.add(moduleDataBean);
                }
            }


        }
    }

    /**
     * Items for the circle row; initCircle shows the row only when this holds exactly five.
     */
    private List<ChannelIndexEntity.DataBean.ModuleDataBean> circleBeans = new ArrayList<>();
    /**
     * Items shown as banner pages; handed out by getBannerItems.
     */
    private List<ChannelIndexEntity.DataBean.ModuleDataBean> bannerBeans = new ArrayList<>();
    /**
     * Maps an item's hashCode to its index among non-null module items; both click handlers read
     * it. SparseIntArray.get returns 0 for a missing key, so an unknown item reports position 0.
     */
    SparseIntArray positionByHash = new SparseIntArray();

    @WithTryCatchRuntime
    @Override
    public MZViewHolder createViewHolder() {
        return new BannerViewHolder();
    }

    @WithTryCatchRuntime
    @Override
    public void startPlay(VideoPreviewManager.PreviewData previewData) {
        if (channelCallback == null) {
            return;
        }
        // intArg 1 tells the channel that a banner preview video is now playing.
        ChannelMessage page = new ChannelMessage("MSG_BANNER_PRE_VIDEO_PLAY_STATE");
        page.intArg = 1;
        channelCallback.handleMsg(page);
    }

    @WithTryCatchRuntime
    @Override
    public void pasuePlay(VideoPreviewManager.PreviewData previewData) {
        if (channelCallback == null) {
            return;
        }
        // intArg 0 reports that playback stopped; completePlay also ends up here.
        ChannelMessage page = new ChannelMessage("MSG_BANNER_PRE_VIDEO_PLAY_STATE");
        page.intArg = 0;
        channelCallback.handleMsg(page);
    }

    @Override
    public void completePlay(VideoPreviewManager.PreviewData previewData) {
        // Completion is reported the same way as a pause, so listeners see state 0 in both cases.
        pasuePlay(previewData);
    }

    /**
     * One instance per banner page. Fields are filled once in createView and reused by every
     * onBind for that page.
     */
    class BannerViewHolder implements View.OnClickListener, MZViewHolder<ChannelIndexEntity.DataBean.ModuleDataBean> {
        private View itemView;
        private ImageView imageView;
        private TextView titleView;
        private TextView subTitleView;
        @Nullable
        private TextView cornerView;

        private BannerViewHolder() {}

        @SuppressLint("InflateParams")
        @WithTryCatchRuntime
        @Override
        public View createView(Context context) {
            // Inflated without a parent; the banner attaches the returned view itself.
            itemView = LayoutInflater.from(context).inflate(R.layout.item_template_banner_new_image, null);
            imageView = itemView.findViewById(com.cyvenor.live.R.id.ivImage);
            titleView = itemView.findViewById(R.id.tvName);
            subTitleView = itemView.findViewById(R.id.subTitle);
            cornerView = itemView.findViewById(R.id.subIcon);
            // Only the image takes clicks; onClick reads the bean back from the tag set in onBind.
            imageView.setOnClickListener(this);
            return itemView;
        }

        @WithTryCatchRuntime
        @Override
        public void onBind(Context context, int position, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            // The bean is stored on the image so onClick can find which item was tapped without
            // keeping a position.
            imageView.setTag(bean);
            titleView.setText(bean.name);
            if (subTitleView != null) {
                subTitleView.setText(bean.subName);
            }

            showImage(imageView, bean);
            ChannelBannerVideoView videoPreviewFrame = itemView.findViewById(R.id.video_preview_frame);
            if (videoPreviewFrame != null) {
                // An autoPlayVideoId of "0" is handled like an empty one, so no id-based preview
                // is tagged for it.
                if (!TextUtils.isEmpty(bean.autoPlayVideoId) && !"0".equals(bean.autoPlayVideoId)) {
                    videoPreviewFrame.setTag(R.id.video_preview_data_id,
                            new VideoPreviewManager.PreviewData(bean.autoPlayVideoId, bean.name, bean.subName));
                } else if (BannerRender.isAdImageResExist(bean) && !TextUtils.isEmpty(bean.videoUrl) && bean.melraFen == 3) {
                    // An ad item with a direct video URL and melraFen 3 gets preview data carrying
                    // the URL, with videoId fixed to "0" and the bean attached.
                    VideoPreviewManager.PreviewData previewData =
                            new VideoPreviewManager.PreviewData(
                                    bean.autoPlayVideoId, bean.name, bean.subName);
                    previewData.videoUrl = bean.videoUrl;
                    previewData.videoId = "0";
                    previewData.moduleData = bean;
                    videoPreviewFrame.setTag(R.id.video_preview_data_id, previewData);
                } else {
                    // Clearing the tag matters because pages are rebound; without it a page would
                    // keep the preview of an item bound earlier.
                    videoPreviewFrame.setTag(R.id.video_preview_data_id, null);
                }
                videoPreviewFrame.setBannerVideo(getRenderer());
            }
            showIcon(bean);
        }

        /**
         * 小图标
         */
        @WithTryCatchRuntime
        private void showIcon(ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            // The badge is hidden unless there is text and cornerType is a valid color string.
            if (cornerView == null) return;
            if (bean == null || TextUtils.isEmpty(bean.rightCorner) || TextUtils.isEmpty(bean.cornerType) || !ColorUtils.isValidColor(bean.cornerType)) {
                cornerView.setVisibility(View.GONE);
                return;
            }
            // The badge background is a rectangle with 3dp rounded corners, filled with the color
            // parsed from cornerType (0 if parsing gives nothing).
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(ScreenUtil.dip2px(cornerView.getContext(), 3.0f));
            gd.setColor(ColorUtils.parseColor(bean.cornerType, 0));
            cornerView.setBackground(gd);
            cornerView.setText(bean.rightCorner);
            cornerView.setVisibility(View.VISIBLE);
        }

        @WithTryCatchRuntime
        private void showImage(ImageView imageView, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            if (bean == null || imageView == null) {
                return;
            }
            // Prefers imgHUrlToMobile and falls back to getImgUrl(true); if both are empty, the
            // view is left untouched.
            String url = TextUtils.isEmpty(bean.imgHUrlToMobile) ? bean.getImgUrl(true) : bean.imgHUrlToMobile;
            if (TextUtils.isEmpty(url)) return;

            // GIFs are detected by suffix, matching only all-lowercase or all-uppercase ".gif",
            // and load with animation playing.
            if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                ImageRequestBuilder2 builder = ImageRequestBuilder2.create(ImageLoader.defaultConfig)
                        .asGif(true)
                        .autoPlay(true)
                        .placeholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder))
                        .scaleType(2)
                        .build();
                getRenderer().setImageUrl(imageView, url, builder, null, null);
            } else {
                // Ad items load getImgUrl(false) instead of the url chosen above.
                if (BannerRender.isAdImageResExist(bean)) {
                    ImageRequestBuilder2 builder = ImageRequestBuilder2.create(ImageLoader.defaultConfig)
                            .placeholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder))
                            .scaleType(2)
                            .build();
                    getRenderer().setImageUrl(imageView, bean.getImgUrl(false), builder, null, null);
                } else {
                    ImageRequestBuilder2 builder = ImageRequestBuilder2.create(ImageLoader.defaultConfig)
                            .placeholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder))
                            .scaleType(2)
                            .build();
                    // The old drawable is cleared first so a rebound page does not show the
                    // previous item's image while the new one loads.
                    imageView.setImageDrawable(null);
                    imageView.setImageURI(null);
                    getRenderer().setImageUrl(imageView, url, builder, null, null);
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof ChannelIndexEntity.DataBean.ModuleDataBean) {
                // With no listener set, the click is ignored, even on the video ad path that would
                // not use it.
                if (getRenderer().itemClickListener == null) {
                    return;
                }
                int position = getRenderer().positionByHash.get(tag.hashCode());
                ChannelIndexEntity.DataBean.ModuleDataBean bean = (ChannelIndexEntity.DataBean.ModuleDataBean) tag;

                // A video ad with melraFen 3 jumps through Jumper instead of the listener, then
                // reports the click as a video or picture click.
                if (!TextUtils.isEmpty(bean.videoUrl) && bean.melraFen == 3) {
                    HashMap<String, String> mapExtraParams = new HashMap<>();
                    mapExtraParams.put("", "");
                    Jumper.getInstance().jumpFromChannel(v.getContext(), bean, mapExtraParams);

                    boolean isPlaying = false;
                    ChannelBannerVideoView videoPreviewFrame = itemView.findViewById(R.id.video_preview_frame);
                    if (videoPreviewFrame != null) {
                        // Only the first VideoPreviewView child is checked; if there is none, the
                        // click counts as a picture click.
                        for (int ii = 0; ii < videoPreviewFrame.getChildCount(); ii++) {
                            View child = videoPreviewFrame.getChildAt(ii);
                            if (child instanceof VideoPreviewView) {
                                isPlaying = ((VideoPreviewView) child).isPlaying();
                                break;
                            }
                        }
                    }

                    if (isPlaying) {
                        HugeMananger.getInstance().onHugeVideoClick();
                    } else {
                        HugeMananger.getInstance().onHugePicClick();
                    }
                } else {
                    getRenderer().itemClickListener.onItemClicked(position, getRenderer().renderData);
                }
            }
        }

        /**
         * Gives the holder the outer renderer, whose listener, position map and render data it
         * reads.
         */
        private NewBannerRender getRenderer() {
            return NewBannerRender.this;
        }
    }

    /**
     * Adapter for the circle row, one fixed layout per item over the given list.
     */
    class CircleAdapter extends BaseListAdapter<ChannelIndexEntity.DataBean.ModuleDataBean> {

        public CircleAdapter(List<ChannelIndexEntity.DataBean.ModuleDataBean> listData) {
            super(listData);
        }

        @Override
        public int obtainLayoutResourceID(int itemPosition) {
            return R.layout.item_template_banner_circle_item;
        }

        @WithTryCatchRuntime
        @Override
        public void setUI(CommonViewHolder holder, int itemPosition, final ChannelIndexEntity.DataBean.ModuleDataBean data, @NonNull List<Object> payLoads) {
            // Items without an image are hidden and their click listener is removed, so a recycled
            // view cannot fire a stale item's click.
            if (TextUtils.isEmpty(data.getImgUrl(true))) {
                holder.getConvertView().setVisibility(View.GONE);
                holder.setOnClickListener(R.id.llCircle, null);
                return;
            }
            holder.getConvertView().setVisibility(View.VISIBLE);
            holder.setImageByUrl(
                    NewBannerRender.this.context,
                    com.cyvenor.live.R.id.ivImage,
                    data.getImgUrl(true),
                    R.drawable.new_banner_circle_ellipse);
            holder.setText(com.cyvenor.apm.R.id.tvTitle, data.name);
            holder.setOnClickListener(R.id.llCircle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NewBannerRender.this.itemClickListener != null) {
                        // Position comes from the shared hash map, not from itemPosition, so the
                        // click reports the item's index in the full module list.
                        int p = NewBannerRender.this.positionByHash.get(data.hashCode());
                        NewBannerRender.this.itemClickListener.onItemClicked(p, NewBannerRender.this.renderData);
                    }
                }
            });
        }

    }

    @WithTryCatchRuntime
    private void initCircle() {
        RecyclerView recyclerView = (RecyclerView) imageWidget.getView(R.id.rvCircle);
        // The row appears only with exactly five circle items and the special style active.
        // Otherwise the row, its divider and its container are all hidden.
        if (circleBeans == null || circleBeans.isEmpty() || circleBeans.size() != 5 || !isBannerSpecialStyle()) {
            recyclerView.setVisibility(View.GONE);
            imageWidget.getView(com.cyvenor.push.R.id.divider).setVisibility(View.GONE);
            imageWidget.getView(R.id.llCircle).setVisibility(View.GONE);
        } else {
            imageWidget.getView(com.cyvenor.push.R.id.divider).setVisibility(View.VISIBLE);
            imageWidget.getView(R.id.llCircle).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            RecyclerView recyclerView2 = (RecyclerView) imageWidget.getView(R.id.rvCircle);
            // Layout manager and a new adapter are set on every initialization, so the row always
            // reflects the latest circleBeans.
            recyclerView2.setLayoutManager(circleLayoutManager);
            recyclerView2.setAdapter(new CircleAdapter(circleBeans));
        }
    }

    @Override
    protected List<ChannelIndexEntity.DataBean.ModuleDataBean> getBannerItems() {
        return bannerBeans;
    }
}
