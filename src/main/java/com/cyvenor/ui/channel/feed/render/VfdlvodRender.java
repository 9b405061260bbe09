/*
 * Renders a feed card for one video item: it fills the cover, corner label, title, subtitle and
 * icon from the first module entry, and routes clicks to the item click listener and to reporting.
 * It also sets up an inline preview player whose events come back through InnerFeedCallback. That
 * callback uses renderData.mTag as shared state. Null means no insert request has been sent for
 * the current video, true means the request or insert is done, and a ChannelIndexEntity there is
 * read as follow-up content. Insert-style content is posted to the channel at 60% progress. Other
 * content shows an upcoming float near the end, and nextVideo swaps it into this card in place.
 */
package com.cyvenor.ui.channel.feed.render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.message.ChannelMessage;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.selected.FeedImageVideoPreviewView;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;

import java.lang.ref.WeakReference;

public class VfdlvodRender extends VfdCardRender {
    /**
     * Shared by the discuss, card body, jump-film, feed-video and mask views. It holds the render
     * only through a weak reference, so the listener stored on those views keeps no strong
     * reference to this render.
     */
    private final InnerOnClickListener clickListener = new InnerOnClickListener(this);
    /**
     * Handed to the preview view in initializeUI. It drives play reporting, insert requests, the
     * upcoming float and the in-place switch to the next video.
     */
    private final InnerFeedCallback feedCallback = new InnerFeedCallback(this);
    /**
     * Inflated lazily by refreshPreviewFloatData and added to the preview view. It stays null
     * until the float is first shown, and animation frames skip their alpha update while it is
     * null.
     */
    @Nullable
    View upcomingFloatView;
    /*即将播放浮层是否显示中*/
    private boolean previewFloatShown = false;

    public VfdlvodRender(Context context, CommonViewHolder commonViewHolder, RenderData data) {
        super(context, commonViewHolder, data);
    }

    /**
     * Returns false without touching any view when there is no module data. Otherwise it fills the
     * card from entry 0, configures the player, applies frame-dependent margins, then colors, then
     * click bindings. nextVideo calls it again after replacing renderData, so every view it sets
     * must be reset here rather than assumed fresh.
     */
    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
//        基类 取data
        if (dataBean == null || dataBean.fdModuleData == null || dataBean.fdModuleData.isEmpty()) { //无需数据
            return false;
        }
        // Base setup runs only after the empty check, so cards with nothing to show skip it
        // entirely.
        super.initializeUI();

        // The mask is hidden first and set again from isMask further down. When entry 0 is null,
        // the mask stays hidden instead of keeping a state left over from earlier data.
        imageWidget.setVisibility(R.id.mask, View.GONE);
        final ChannelIndexEntity.FdModuleDataBean fdModuleData = dataBean.fdModuleData.get(0);
        if (fdModuleData != null) {
            imageWidget.setImageByUrl(context, R.id.ivImage, fdModuleData.fdMobileImgUrl, R.drawable.shape_placeholder);
            // Framed cards round all four corners of the cover; unframed cards round only the top
            // corners.
            if (dataBean.isFrame()) {
                setCircleCorner((MgFrescoImageView) imageWidget.getView(R.id.ivImage), cornerRadius);
            } else {
                setTopCircleCorner((MgFrescoImageView) imageWidget.getView(R.id.ivImage), cornerRadius);
            }
            imageWidget.setVisibility(R.id.llRightCorner, View.GONE);

            // An empty label uses INVISIBLE rather than GONE, so the label's area still takes up
            // layout space.
            if (!TextUtils.isEmpty(fdModuleData.fdConner)) {
                imageWidget.setVisibility(R.id.llRightUpdInfo, View.VISIBLE);
                imageWidget.setText(R.id.tvRightUpdInfo, fdModuleData.fdConner);
            }else{
                imageWidget.setVisibility(R.id.llRightUpdInfo, View.INVISIBLE);
            }
            imageWidget.setText(R.id.tvTitle, fdModuleData.fdTitle);

            if (TextUtils.isEmpty(fdModuleData.fdSubtitle)) {
                imageWidget.setVisibility(R.id.tvSubTitle, View.GONE);
            } else {
                imageWidget.setVisibility(R.id.tvSubTitle, View.VISIBLE);
                imageWidget.setText(R.id.tvSubTitle, fdModuleData.fdSubtitle);
            }

            // initFeedBackUI later replaces this listener with clickListener. Both paths end in
            // innerClick.
            imageWidget.setOnClickListener(R.id.rlBcrossm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    innerClick(v);
                }
            });

            if (imageWidget.getView(R.id.video_preview_frame) != null) {
//                    直接往view上放tag方便拿
                if (!TextUtils.isEmpty(fdModuleData.fdPreviewVid) && !"0".equals(fdModuleData.fdPreviewVid)) {
                    VideoPreviewManager.PreviewData previewData = new VideoPreviewManager.PreviewData(fdModuleData.fdPreviewVid, null, null);
                    imageWidget.getView(R.id.video_preview_frame).setTag(R.id.video_preview_data_id, previewData);
                } else {
                    imageWidget.getView(R.id.video_preview_frame).setTag(R.id.video_preview_data_id, null);
                }
            }
            imageWidget.setVisibility(R.id.vIcon, View.VISIBLE);
            imageWidget.setImageByUrl(context, R.id.vIcon, fdModuleData.fdMobileVImgUrl);
            setCircleCorner((MgFrescoImageView) imageWidget.getView(R.id.vIcon), cornerRadius);

            imageWidget.setVisibility(R.id.mask, fdModuleData.isMask ? View.VISIBLE : View.GONE);
            // The mask takes clicks only while it is shown; otherwise its listener is removed with
            // null.
            imageWidget.setOnClickListener(R.id.mask, fdModuleData.isMask ? clickListener : null);

            final VideoPreviewManager.PreviewOptions options = new VideoPreviewManager.PreviewOptions(true, true, true);
            options.type = "20";
            options.reportUrl = "https://report-api.example/report/user_rec";
            options.addParam("fdparam", fdModuleData.fdParams);
            VideoPreviewManager.PreviewData data = new VideoPreviewManager.PreviewData(fdModuleData.fdPreviewVid, fdModuleData.fdPreviewTitle, null);
            // With no channel callback, the channel id falls back to an empty string; moduleId is
            // turned into a string.
            data.channelId = channelCallback == null ? "" : channelCallback.getChannelId();
            data.childId = fdModuleData.childid;
            data.corner = fdModuleData.fdConner;
            data.fdParams = fdModuleData.fdParams;
            data.moduleId = String.valueOf(dataBean.moduleId);

            FeedImageVideoPreviewView previewView = (FeedImageVideoPreviewView) imageWidget.getView(R.id.feed_video_preview);
            if (previewView != null) {
                previewView.setData(data, options);
                previewView.setFeedImageVideoCallback(feedCallback);
                if (fdModuleData.isMask) {
//                        播蒙层直接停掉
                    previewView.releaseVideo();
                }
            }
        }

        // Reached only when entry 0 itself is null. It hides the label area that the branch above
        // would otherwise have set.
        if (fdModuleData == null) {
            imageWidget.setVisibility(R.id.llRightUpdInfo, View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = imageWidget.getView(R.id.mask).getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Framed cards get a 3dp bottom margin on the mask and no left margin on the icon;
            // unframed cards get 0 and 10dp. The dip2px helper converts dp to pixels.
            marginLayoutParams.bottomMargin = ScreenUtil.dip2px(AppContext.getContext(), dataBean.isFrame() ? 3 : 0);
        }

        ViewGroup.LayoutParams params = imageWidget.getView(R.id.vIcon).getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.leftMargin = ScreenUtil.dip2px(AppContext.getContext(), dataBean.isFrame() ? 0 : 10);
        }

        // Colors are applied before the click bindings. initFeedBackUI runs last, so its listeners
        // are the ones left on the shared views.
        updateIndividualUI();

        initFeedBackUI();

        return true;
    }

    @Override
    @WithTryCatchRuntime
    public void updateIndividualUI() {
        // Starts from the theme colors. If either the custom background string or the custom text
        // string is empty, all custom styling is dropped: the background is cleared and skinnable
        // text views re-apply their skin. Otherwise each custom string is parsed, falling back to
        // the theme color.
        super.updateIndividualUI();
        Resources resources = context.getResources();
        int dWhite5 = resources.getColor(com.teltenix.R.color.color_v60_bg_primary);
        int dimDarken80 = context.getResources().getColor(com.teltenix.R.color.color_v60_text_primary);
        int dimDarken20 = context.getResources().getColor(com.teltenix.R.color.color_v60_text_minor);

        if (TextUtils.isEmpty(backgroundColorStr) || TextUtils.isEmpty(textColorStr)) {
            imageWidget.setBackground(R.id.rlBcrossm, (Drawable) null);
            TextView tvTitle = (TextView) imageWidget.getView(R.id.tv_title);
            if (tvTitle instanceof SkinnableTextView) {
                ((SkinnableTextView) tvTitle).applySkin();
            }
            TextView tvSubTitle = (TextView) imageWidget.getView(R.id.tvSubTitle);
            if (tvSubTitle instanceof SkinnableTextView) {
                ((SkinnableTextView) tvSubTitle).applySkin();
            }
        } else {
            dWhite5 = parseIntOrDefault(backgroundColorStr, dWhite5);
            // Title and subtitle both come from the same textColorStr. Their results differ only
            // when parsing fails and each falls back to its own theme color.
            dimDarken80 = parseIntOrDefault(textColorStr, dimDarken80);
            dimDarken20 = parseIntOrDefault(textColorStr, dimDarken20);

            imageWidget.setBackground(R.id.rlBcrossm, dWhite5);
            imageWidget.setTextColor(R.id.tvTitle, dimDarken80);
            ColorDrawable colorDrawable = new ColorDrawable(dimDarken20);
            // setAlpha scales the color's own alpha by 128/255. An opaque 0xFF112233 comes back
            // from getColor as 0x80112233, about half transparent.
            colorDrawable.setAlpha(0x80);//0.5透明
            imageWidget.setTextColor(R.id.tvSubTitle, colorDrawable.getColor());
        }
    }

    //    事件绑定
    @WithTryCatchRuntime
    private void initFeedBackUI() {
        // Shows the discuss and jump-film entries. Discuss, card body, jump-film and feed-video
        // clicks all go to the weak shared listener.
        imageWidget.setVisibility(R.id.discuss, View.VISIBLE);
        imageWidget.setOnClickListener(R.id.discuss, clickListener);
        imageWidget.setOnClickListener(R.id.rlBcrossm, clickListener);
//        跳转长视频详情
        imageWidget.setVisibility(R.id.tv_jump_film, View.VISIBLE);
        imageWidget.setOnClickListener(R.id.tv_jump_film, clickListener);
        imageWidget.setOnClickListener(R.id.tv_feed_video, clickListener);
    }

    @WithTryCatchRuntime
    private void innerClick(View v) {
        // Without an item click listener this returns early, so no reporting happens either.
        if (itemClickListener == null) {
            return;
        }
        final int clickId = v.getId();
        // Discuss passes 2 to onItemClicked; feed-video, jump-film and card body pass 0. Any other
        // id, such as the mask, fires no item click but still falls through to reporting.
        if (clickId == R.id.discuss) {
            itemClickListener.onItemClicked(0, renderData, 2);
        } else if (clickId == R.id.tv_feed_video || clickId == R.id.tv_jump_film || clickId == R.id.rlBcrossm) {
            itemClickListener.onItemClicked(0, renderData, 0);
        }

        // The report uses the first module entry of renderData.feedData. Jump-film sends the
        // see-feed-video event, and every other id sends the generic feed-video event.
        if (renderData != null && renderData.feedData != null && renderData.feedData.fdModuleData != null && !renderData.feedData.fdModuleData.isEmpty()) {
            ChannelIndexEntity.FdModuleDataBean fdModuleDataBean = renderData.feedData.fdModuleData.get(0);
            if (clickId == R.id.tv_jump_film) {
                /*See new feed video*/
                ChannelFeedReportHelper.reportSeeFeedVideo(fdModuleDataBean, channelCallback == null ? "" : channelCallback.getChannelId());
            } else {
                ChannelFeedReportHelper.reportFeedVideo(fdModuleDataBean, channelCallback == null ? "" : channelCallback.getChannelId());
            }
        }
    }

    @WithTryCatchRuntime
    private void startPlay() {
        // Called only from nextVideo, after the card has been rebuilt for the new data.
        final FeedImageVideoPreviewView previewView = (FeedImageVideoPreviewView) imageWidget.getView(R.id.feed_video_preview);
        if (previewView != null) {
            previewView.startPlay(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void setCardStyle(@Nullable CommonViewHolder helper, @Nullable RenderData data) {
        // After base styling, it restyles the overlays inside the preview view. The duration badge
        // follows the frame setting, the title shade follows plain style, and the render view is
        // clipped to 3dp rounded corners unless the card is plain. It returns early when the
        // holder, data, data.data or the preview view is missing.
        super.setCardStyle(helper, data);
        if (helper == null || data == null || data.data == null) {
            return;
        }
        FeedImageVideoPreviewView previewView = (FeedImageVideoPreviewView) imageWidget.getView(R.id.feed_video_preview);
        if (previewView == null) return;
        View videoTimeOn9 = previewView.findViewById(R.id.videoTime);
        if (videoTimeOn9 != null) {
            videoTimeOn9.setBackgroundResource(data.data.isFrame() ? R.drawable.channel_shade_rightcorner : R.drawable.channel_shadow_rightangle);
        }
        View titleOn9 = previewView.findViewById(R.id.title);
        if (titleOn9 != null) {
            titleOn9.setBackgroundResource(isPlainStyle(data) ? R.drawable.bg_channel_vfdlvod_shadow_common : R.drawable.bg_channel_vfdlvod_shadow);
        }
        View renderView = previewView.getRenderView();
        // setClipToOutline and ViewOutlineProvider need API 21 (Lollipop). The provider reads the
        // view's size each time the outline is computed, so it follows size changes. The plain
        // branch clears both, so a reused view does not keep the rounding.
        if (renderView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isPlainStyle(this.renderData)) {
                renderView.setClipToOutline(false);
                renderView.setOutlineProvider(null);
            } else {
                renderView.setClipToOutline(true);
                renderView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtil.dip2px(context, 3));
                    }
                });
            }
        }
    }

    @WithTryCatchRuntime
    private void previewFloatState(boolean show, ChannelIndexEntity.FdModuleDataBean fdDataBean) {
        // Acts only when the state changes, so repeated progress ticks asking to show the float do
        // not restart the fade.
        if (show == previewFloatShown) {
            return;
        }
        previewFloatShown = show;
        // Callers that hide the float pass null, so hiding leaves the float's content as it was.
        if (fdDataBean != null) refreshPreviewFloatData(fdDataBean);
        // Fades the float from 0 to 1 when showing and from 1 to 0 when hiding, over 1000 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(show ? 0f : 1f, show ? 1f : 0f);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (upcomingFloatView != null) {
                    upcomingFloatView.setAlpha(value);
                }
            }
        });
        valueAnimator.start();
        final FeedImageVideoPreviewView previewView = (FeedImageVideoPreviewView) imageWidget.getView(R.id.feed_video_preview);
        if (previewView != null) {
            // Preview clicks are disabled while the float is shown and enabled again when it
            // hides.
            previewView.clickEnabled = !show;
        }
    }

    @WithTryCatchRuntime
    private void refreshPreviewFloatData(@Nullable ChannelIndexEntity.FdModuleDataBean fdDataBean) {
        // Inflates the float once and adds it to the preview view at full width, 55dp tall and
        // aligned to the bottom. Each call then refills the next item's title and cover. The cover
        // is looked up by id through imageWidget, while the 2dp rounding is applied to the view
        // found inside the float.
        if (fdDataBean == null) return;
        final FeedImageVideoPreviewView previewView = (FeedImageVideoPreviewView) imageWidget.getView(R.id.feed_video_preview);
        if (previewView == null) {
            return;
        }
        if (upcomingFloatView == null) {
            // Inflated without attaching, so the explicit FrameLayout params with bottom gravity
            // are the ones used by addView.
            upcomingFloatView = LayoutInflater.from(context).inflate(R.layout.vfdlvod_upcoming_float, previewView, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 55));
            params.gravity = Gravity.BOTTOM;
            previewView.addView(upcomingFloatView, params);
        }
        if (upcomingFloatView == null) {
            return;
        }
        TextView textView = upcomingFloatView.findViewById(R.id.pre_name);
        textView.setText(fdDataBean.fdPreviewTitle);
        imageWidget.setImageByUrl(context, R.id.next_preview_image, fdDataBean.fdMobileImgUrl, R.drawable.shape_placeholder);
        //圆角处理
        setCircleCorner((MgFrescoImageView) upcomingFloatView.findViewById(R.id.next_preview_image), ScreenUtil.dip2px(context, 2));
    }

    /**
     * A click that arrives after the render has been collected is ignored.
     */
    static final class InnerOnClickListener implements View.OnClickListener {
        private final WeakReference<VfdlvodRender> renderRef;

        private InnerOnClickListener(VfdlvodRender render) {
            this.renderRef = new WeakReference<>(render);
        }

        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            final VfdlvodRender render = renderRef.get();
            if (render != null) {
                render.innerClick(v);
            }
        }
    }

    /**
     * Preview-player callbacks that reach the render through a weak reference. Each one does
     * nothing to the render once it has been collected.
     */
    static class InnerFeedCallback implements FeedImageVideoPreviewView.FeedImageVideoCallback {
        private final WeakReference<VfdlvodRender> renderRef;

        private InnerFeedCallback(VfdlvodRender render) {
            this.renderRef = new WeakReference<>(render);
        }

        @Override
        public void onClick(View v) {

        }

        @WithTryCatchRuntime
        @Override
        public void firstPlay(VideoPreviewManager.PreviewData previewData, boolean isAutoPlay) {
            // Only plays started by hand are reported; autoplay is not. Any first play with data
            // may still send an insert request.
            if (previewData != null) {
                if (!isAutoPlay) {
                    /*See feed video*/
                    ChannelFeedReportHelper.reportFeedVod(previewData.childId, previewData.vid, previewData.channelId, previewData.fdParams);
                }
                requestInsertData(previewData, isAutoPlay);
            }
            //切换视频的时候 隐藏即将播放的内容
            VfdlvodRender render = renderRef.get();
            if (render != null) {
                render.previewFloatState(false, null);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void progress(int currentPostion, int duration, VideoPreviewManager.PreviewData previewData) {
            if (previewData == null) return;
            VfdlvodRender render = renderRef.get();
            //播放进度超过60%且为插入样式时，通知插入数据
            if ((currentPostion * 1f / duration) > 0.6 && render != null && render.channelCallback != null && render.renderData != null && render.dataBean != null) {
                if (render.renderData.mTag instanceof ChannelIndexEntity) {
                    ChannelIndexEntity bean = (ChannelIndexEntity) render.renderData.mTag;
                    if (isInsertStyle(bean)) {
                        ChannelMessage channelMessage = new ChannelMessage("MSG_INSERT_FEED_DATA");
                        channelMessage.obj = render.renderData.mTag;
                        channelMessage.position = render.renderData.position;
                        render.channelCallback.handleMsg(channelMessage);
                        // Setting mTag to true means it is no longer an entity, so later ticks do
                        // not post the same insert again.
                        render.renderData.mTag = true;
                    }
                }
            }
            // Whole seconds left, truncated. For a 30000 ms video, position 25500 gives 4 and the
            // float is shown. Position 24000 gives 6 and position 29500 gives 0, and both hide it.
            int sec = (duration - currentPostion) / 1000;
            // This runs only while mTag holds a non-insert entity. When mTag is null or true,
            // progress never touches the float.
            if (render != null && render.renderData != null && render.renderData.mTag instanceof ChannelIndexEntity && !isInsertStyle((ChannelIndexEntity) render.renderData.mTag)) {
//                    非插入样式  显示即将播放内容
                if (sec <= 5 && sec > 0) {
                    ChannelIndexEntity bean = (ChannelIndexEntity) render.renderData.mTag;
                    if (bean.data != null && !bean.data.isEmpty() && !bean.data.get(0).fdModuleData.isEmpty()) {
                        ChannelIndexEntity.FdModuleDataBean nextData = bean.data.get(0).fdModuleData.get(0);
                        if (nextData != null) {
                            render.previewFloatState(true, nextData);
                        }
                    }
                } else {//剩余时间不在1~5秒内时隐藏浮层
                    render.previewFloatState(false, null);
                }
            }
        }

        @WithTryCatchRuntime
        @Override
        public boolean nextVideo() {
            // Returns true only when mTag holds a non-insert entity with data. renderData is then
            // rewritten in place: the entity's first DataBean becomes both feedData and data, and
            // its channel is copied. After that the card is rebuilt and playback starts. Every
            // other case returns false and changes nothing.
            VfdlvodRender render = renderRef.get();
            if (render == null || render.renderData == null || render.renderData.mTag == null || render.dataBean == null) {
                return false;
            }
            if (render.renderData.mTag instanceof ChannelIndexEntity && !isInsertStyle((ChannelIndexEntity) (render.renderData.mTag))) {
                ChannelIndexEntity channelIndexEntity = (ChannelIndexEntity) render.renderData.mTag;
                if (channelIndexEntity.data == null || channelIndexEntity.data.isEmpty()) {
                    return false;
                }
                ChannelIndexEntity.DataBean bean = channelIndexEntity.data.get(0);
                RenderData renderData = render.renderData;
                renderData.feedData = bean;
                renderData.data = bean;
                renderData.channelData = channelIndexEntity.channel;
                // Clearing mTag lets requestInsertData fire again on the new video's first play,
                // so the chain can continue.
                renderData.mTag = null;
                render.setRenderData(renderData);
                render.initializeUI();
                render.startPlay();
                return true;
            }
            return false;
        }

        @WithTryCatchRuntime
        @Override
        public void pauseVideo(@Nullable VideoPreviewManager.PreviewData previewData) {
            // Any pause hides the upcoming float.
            VfdlvodRender render = renderRef.get();
            if (render != null) {
                render.previewFloatState(false, null);
            }
        }

        @WithTryCatchRuntime
        private void requestInsertData(VideoPreviewManager.PreviewData previewData, boolean isAutoPlay) {
            // Sends the insert request with the playing vid and an empty position array. It does
            // so only while mTag is null, then marks mTag true so later first plays on the same
            // data send nothing.
            VfdlvodRender render = renderRef.get();
            if (render == null || render.channelCallback == null || render.renderData == null || render.dataBean == null) {
                return;
            }
            if (render.renderData.mTag == null) {
                ChannelMessage channelMessage = new ChannelMessage("MSG_INSERT_REQUEST_FEED_DATA");
                channelMessage.vid = previewData.vid;
                channelMessage.insertPositions = new int[]{};
                render.channelCallback.handleMsg(channelMessage);
                render.renderData.mTag = true;
            }
        }

        @WithTryCatchRuntime
        private boolean isInsertStyle(@NonNull ChannelIndexEntity entity) {
            // Missing or empty data, or a null first bean, counts as insert style. Such entities
            // therefore never drive the float or nextVideo; everything else follows the bean's own
            // flag.
            if (entity.data == null || entity.data.isEmpty()) {
                return true;
            }
            ChannelIndexEntity.DataBean bean = entity.data.get(0);
            return bean == null || bean.isInsertStyle();
        }
    }

}
