/*
 * Renders a news video feed card from the first fdModuleData entry. The card has an image, an
 * optional corner label, a title with an optional pinned icon, an optional badge icon, and a
 * FeedImageVideoPreviewView set up with preview data and report options. Clicks on the top area,
 * bottom area and play button go through RenderClickListener, and clicks in the preview view
 * arrive through InnerFeedCallback. Both hold the render only through a WeakReference and both end
 * in handleClick. handleClick opens the item on bottom or play clicks, then maps the clicked view
 * id to a report code and sends it with the channel id.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.R;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.selected.FeedImageVideoPreviewView;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewslvodRender extends BaseRender {
    /**
     * One shared listener serves all three click targets; because it holds the render weakly,
     * clicks after the render has been collected do nothing.
     */
    private final RenderClickListener clickListener = new RenderClickListener(this);

    public NewslvodRender(Context context, CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    /**
     * This callback is passed to the preview view and, like the click listener, reaches the render
     * only through a WeakReference.
     */
    private final InnerFeedCallback feedCallback = new InnerFeedCallback(this);

    @Override
    public boolean initializeUI() {
        // Returns false without touching any view when fdModuleData is absent or empty, or when
        // its first entry is null.
        if (dataBean == null || dataBean.fdModuleData == null || dataBean.fdModuleData.isEmpty()) {
            return false;
        }
        ChannelIndexEntity.FdModuleDataBean bean = dataBean.fdModuleData.get(0);
        if (bean == null) {
            return false;
        }

        imageWidget.setImageByUrl(context, R.id.ivImage, bean.fdMobileImgUrl);

        //右上角
        if (!TextUtils.isEmpty(bean.fdConner)) {
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo, View.VISIBLE);
            imageWidget.setText(com.rallerel.imgo.activity.R.id.tvRightUpdInfo, bean.fdConner);
        } else {
            imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo, View.GONE);
        }

        TextView titleView = (TextView) imageWidget.getView(com.cyvenor.apm.R.id.tvTitle);
        // When fdTop is 1, two spaces are prepended and an ImageSpan covers the first one. For
        // example, "News" becomes "  News" with the pinned icon at index 0 and the second space as
        // a gap before the text.
        if (bean.fdTop == 1) {
            String realTitle = "  " + bean.fdTitle;
            SpannableStringBuilder sbl = new SpannableStringBuilder(realTitle);
            //置顶图标
            ImageSpan imageSpan = new ImageSpan(context, com.rallerel.player.R.drawable.icon_channel_news_top);
            sbl.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(sbl);
        } else {
            titleView.setText(bean.fdTitle);
        }

        //大V
        if (!TextUtils.isEmpty(bean.fdMobileVImgUrl)) {
            imageWidget.setVisibility(com.rallerel.player.R.id.vIcon, View.VISIBLE);
            imageWidget.setImageByUrl(context, com.rallerel.player.R.id.vIcon, bean.fdMobileVImgUrl);
        } else {
            imageWidget.setVisibility(com.rallerel.player.R.id.vIcon, View.GONE);
        }
        VideoPreviewManager.PreviewOptions options = new VideoPreviewManager.PreviewOptions(true, true, true);
        options.reportType = "26"; //上报参数
        options.reportUrl = "https://api.example/report/user_rec";
        options.putReportParam("fdparam", bean.fdParams); // 上报use_rec
        // The preview data carries the vid plus the channel, child, corner, fdParams and module
        // values for this item; moduleId is turned into a String.
        VideoPreviewManager.PreviewData data = new VideoPreviewManager.PreviewData(bean.fdPreviewVid, null, null);
        data.channelId = channelCallback.getChannelId();
        data.childId = bean.childid;
        data.corner = bean.fdConner;
        data.fdParams = bean.fdParams;
        data.moduleId = String.valueOf(dataBean.moduleId);
        FeedImageVideoPreviewView videoView = (FeedImageVideoPreviewView) imageWidget.getView(com.rallerel.imgo.activity.R.id.feed_video_preview);
        // The data and options are given to the preview view before its callback, so clicks inside
        // it reach handleClick through feedCallback.
        videoView.setData(data, options);
        videoView.setFeedImageVideoCallback(feedCallback);
        // rlTop, rlBottom and tv_feed_video share one listener, and handleClick tells them apart
        // by view id.
        imageWidget.setOnClickListener(com.rallerel.player.R.id.rlTop, clickListener);
        imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.rlBottom, clickListener);
        //播放按钮
        imageWidget.setOnClickListener(com.rallerel.imgo.activity.R.id.tv_feed_video, clickListener);

        return true;
    }

    /**
     * Receives events from the preview view. Only onClick acts; the progress, first-play and pause
     * hooks have empty bodies, and nextVideo returns false.
     */
    static class InnerFeedCallback implements FeedImageVideoPreviewView.FeedImageVideoCallback {

        private final WeakReference<NewslvodRender> renderRef;

        InnerFeedCallback(NewslvodRender render) {
            this.renderRef = new WeakReference<>(render);
        }

        private static JoinPoint.StaticPart joinPoint;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory("NewslvodRender.java", InnerFeedCallback.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.channel.common.render.NewslvodRender$InnerFeedCallback", "android.view.View", "", "", "void"), 187);
        }

        @Override
        @WithTryCatchRuntime
        public void onClick(View view) {
            try {
                // The aspect runs an invoker closure built from this callback, the clicked view
                // and a join point; dispatchClick takes the same three values.
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InnerFeedClickInvoker(new Object[]{this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }


        static final /* synthetic */ void dispatchClick(InnerFeedCallback callback, View v, JoinPoint joinPoint) {
            // If the render has already been collected, the click is dropped.
            NewslvodRender render = callback.renderRef.get();
            if (render != null) {
                render.handleClick(v);
            }
        }

        @Override
        public void progress(int current, int all, VideoPreviewManager.PreviewData previewData) {

        }

        @Override
        public void firstPlay(@Nullable VideoPreviewManager.PreviewData data, boolean isAutoPlay) {

        }

        @Override
        public boolean nextVideo() {
            return false;
        }

        @Override
        public void pauseVideo(@Nullable VideoPreviewManager.PreviewData data) {

        }

        // Passes any throwable from the aspect on unchanged, checked or not
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private void handleClick(View view) {
        // Without an item click listener the method returns before the reporting step, so no
        // report code is sent either.
        if (itemClickListener == null) {
            return;
        }
        int i = view.getId();
        // Bottom-area and play-button clicks open the item through onItemClicked first; other ids
        // go on to reporting only.
        if (i == com.rallerel.imgo.activity.R.id.rlBottom || i == com.rallerel.imgo.activity.R.id.tv_feed_video) {
            itemClickListener.onItemClicked(0, renderData, 0);
        }
        // Reporting needs a first fdModuleData entry in renderData; without one, the click is not
        // reported.
        if (renderData != null && renderData.data != null
                && renderData.data.fdModuleData != null
                && !renderData.data.fdModuleData.isEmpty()) {
            String item = "";
            ChannelIndexEntity.FdModuleDataBean bean =
                    renderData.data.fdModuleData.get(0);
            // Maps the clicked id to a report code. For example, tv_feed_video gives "3", and each
            // of the three pause, replay and video-view ids gives "7". Any id not listed leaves
            // item empty.
            switch (i) {
                case com.rallerel.player.R.id.rlTop:
                    item = "1"; //点击左上角
                    break;
                case com.rallerel.imgo.activity.R.id.rlBottom:
                    item = "2"; //点击底部信息区域
                    break;
                case com.rallerel.imgo.activity.R.id.tv_feed_video:
                    item = "3"; //播放进入大屏
                    break;
                case com.rallerel.player.R.id.ivPlayerPauseNormal:
                case com.rallerel.imgo.activity.R.id.tv_feed_replay:
                case com.rallerel.imgo.activity.R.id.video_preview_videoview:
                    item = "7"; //暂停
                    break;
                case com.rallerel.imgo.activity.R.id.tv_feed_kandan:
                    item = "8"; //看单
                    break;

            }
            // A report is sent only for a mapped id, and only when channelCallback exists to
            // supply the channel id.
            if (!TextUtils.isEmpty(item) && channelCallback != null) {
                ChannelFeedReportHelper.reportNewsFeedVideoClick(bean, item, channelCallback.getChannelId());
            }
        }
    }

    /**
     * Forwards view clicks to handleClick through a WeakReference, without the aspect wrapper that
     * InnerFeedCallback.onClick goes through.
     */
    private static final class RenderClickListener implements View.OnClickListener {

        private final WeakReference<NewslvodRender> renderRef;

        private RenderClickListener(NewslvodRender render) {
            this.renderRef = new WeakReference<>(render);
        }

        @Override
        public void onClick(View v) {
            NewslvodRender render = renderRef.get();
            if (render != null) {
                render.handleClick(v);
            }
        }
    }


}
