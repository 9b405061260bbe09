/*
 * Renders one feed row of the player detail page from the first video in its data list, and routes
 * taps on that row. init does not bind directly: it wraps showFeedItem in a FeedRenderShowInvoker
 * closure and hands that closure to LibTryCatchRuntimeAspect. showFeedItem fills the view holder
 * and stores the bound video in videoBean. The inner ClickHandler reads videoBean on every click
 * to report statistics, then either hands off to the render listener or starts inline playback
 * through PlayerFeedManager. Clicks therefore do nothing until a bind has run with a non-null
 * first item.
 */
package com.cyvenor.ui.player.detail.render;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ImageCropParam;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.player.bean.PlayerInfoBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.info.render.PlayerRender;
import com.rallerel.player.info.report.FeedReporter;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.player.detail.feed.PlayerFeedManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class FeedRender extends PlayerRender {
    private static final int VIEW_TYPE = 2;
    /**
     * Static join point for the execution of init, built once by the static initializer; each init
     * call creates a fresh JoinPoint from it.
     */
    private static JoinPoint.StaticPart initStaticPart = null;
    private final int index;
    /**
     * The row's own entry: header clicks look up its position in itemList, and discuss clicks pass
     * it to onItemClicked.
     */
    private final PlayerInfoBean item;
    /**
     * Sibling rows of the feed, held by reference; only indexOf is used on it, so a row missing
     * from this list cannot start playback.
     */
    private List<PlayerInfoBean> itemList;
    /**
     * First element of dataList from the latest bind; it stays null until showFeedItem runs with a
     * non-empty list.
     */
    private PlayerVideoBean videoBean;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // The method signature describes a public, parameterless void init, matching the method
        // whose execution this join point stands for.
        Factory factory = new Factory("FeedRender.java", FeedRender.class);
        initStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "init", "com.cyvenor.ui.player.detail.render.FeedRender", "", "", "", "void"), 62);
    }

    @Override // com.rallerel.player.info.render.PlayerRender
    public List getList() {
        // Returns the inherited dataList field itself rather than a copy.
        return this.dataList;
    }

    /**
     * Routes clicks by view id and does nothing while the listener or videoBean is null. Every case reads
     * videoBean, which only showFeedItem assigns.
     */
    private final class ClickHandler implements View.OnClickListener {
        /**
         * Render listener captured when showFeedItem builds the handler; while it is null, every
         * click is ignored.
         */
        private PlayerRender.OnRenderClickListener listener;

        private ClickHandler(PlayerRender.OnRenderClickListener onClickListener) {
            this.listener = onClickListener;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (this.listener != null && FeedRender.this.videoBean != null) {
                switch (view.getId()) {
                    case R.id.vIcon:
                        // Icon tap records statistics click 40 and a feed click of type "2", then
                        // clears isJumpMainVideo. Besides the click code, that flag is the only
                        // difference from the tv_jump_film case.
                        EventClickData eventClickData = new EventClickData("pfc", String.valueOf(40), "");
                        eventClickData.setCpid(FeedRender.this.videoBean.videoId);
                        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(eventClickData);
                        FeedReporter.getInstance(AppContextHolder.getContext()).reportFeedClick(FeedRender.this.videoInfo.videoId, FeedRender.this.videoBean.videoId, "2", FeedRender.this.videoBean.fdParams);
                        FeedRender.this.videoBean.isJumpMainVideo = false;
                        // The feed player is released first, so any inline playback is stopped
                        // before the listener receives videoBean, dataList and extraData.
                        PlayerFeedManager.getInstance().releasePlayer();
                        this.listener.innerClick(FeedRender.this.videoBean, FeedRender.this.dataList, FeedRender.this.extraData);
                        return;
                    case R.id.tv_jump_film:
                        // Jump-to-film tap runs the same reporting and handoff as the icon tap,
                        // but with click code 42 and isJumpMainVideo set to true.
                        EventClickData eventClickData2 = new EventClickData("pfc", String.valueOf(42), "");
                        eventClickData2.setCpid(FeedRender.this.videoBean.videoId);
                        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(eventClickData2);
                        FeedReporter.getInstance(AppContextHolder.getContext()).reportFeedClick(FeedRender.this.videoInfo.videoId, FeedRender.this.videoBean.videoId, "2", FeedRender.this.videoBean.fdParams);
                        FeedRender.this.videoBean.isJumpMainVideo = true;
                        PlayerFeedManager.getInstance().releasePlayer();
                        this.listener.innerClick(FeedRender.this.videoBean, FeedRender.this.dataList, FeedRender.this.extraData);
                        return;
                    case R.id.rlTop:
                        // Header tap reports code 44 with extra value "0" and feed click type "1",
                        // then plays inline instead of handing off to the listener.
                        EventClickData eventClickData3 = new EventClickData("pfc", String.valueOf(44), "0");
                        eventClickData3.setCpid(FeedRender.this.videoBean.videoId);
                        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(eventClickData3);
                        FeedReporter.getInstance(AppContextHolder.getContext()).reportFeedClick(FeedRender.this.videoInfo.videoId, FeedRender.this.videoBean.videoId, "1", FeedRender.this.videoBean.fdParams);
                        // indexOf compares with equals. If item is the third entry of itemList,
                        // this yields 2 and playback starts at index 2 inside this row's item
                        // view; -1 leaves playback untouched.
                        int indexOf = FeedRender.this.itemList.indexOf(FeedRender.this.item);
                        if (indexOf != -1) {
                            PlayerFeedManager.getInstance().startPlay(indexOf, (ViewGroup) FeedRender.this.viewHolder.getItemView(), false, false);
                            return;
                        }
                        return;
                    case R.id.discuss:
                        // Discuss tap reports code 41 but sends no feed click report and does not
                        // release the player before calling onItemClicked with type 2 and this
                        // row's index.
                        EventClickData eventClickData4 = new EventClickData("pfc", String.valueOf(41), "");
                        eventClickData4.setCpid(FeedRender.this.videoBean.videoId);
                        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportClick(eventClickData4);
                        this.listener.onItemClicked(FeedRender.this.item, 2, FeedRender.this.videoBean, FeedRender.this.index, 0);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Binds the first element of dataList. With a null or empty list nothing is touched, including
     * videoBean and the listeners, so the previous bind stays in effect.
     */
    static final void showFeedItem(FeedRender feedRender, JoinPoint joinPoint) {
        if (feedRender.dataList != null && !feedRender.dataList.isEmpty()) {
            // 8 and 0 are View.GONE and View.VISIBLE throughout this method; the mask is hidden on
            // every non-empty bind.
            feedRender.viewHolder.setVisibility(R.id.mask, 8);
            // A new handler is built for each bind and shared by all the listeners set below.
            ClickHandler clickHandler = feedRender.new ClickHandler(feedRender.renderClickListener);
            // Unchecked cast: the first element must be a PlayerVideoBean, or this throws
            // ClassCastException.
            feedRender.videoBean = (PlayerVideoBean) feedRender.dataList.get(0);
            if (feedRender.videoBean != null) {
                feedRender.videoBean.isVodFeed = true;
                feedRender.setImageUrl(feedRender.viewHolder, R.id.immersive_item_iv_front, feedRender.videoBean.images.normal, new ImageCropParam.Builder().size("738x416").build());
                feedRender.viewHolder.setText(R.id.image_title, feedRender.videoBean.desc);
                feedRender.viewHolder.setText(R.id.image_sub_title, feedRender.videoBean.playNum);
                // With bar data, the icon, title and score are shown and the icon gets the click
                // handler. Without it, those views and the subtitle are hidden and no icon
                // listener is attached here.
                if (feedRender.videoBean.bar != null) {
                    feedRender.viewHolder.setVisibility(R.id.vIcon, 0);
                    feedRender.viewHolder.setVisibility(R.id.tvTitle, 0);
                    feedRender.viewHolder.setVisibility(R.id.tvScore, 0);
                    feedRender.viewHolder.setText(R.id.tvTitle, feedRender.videoBean.bar.title);
                    if (TextUtils.isEmpty(feedRender.videoBean.bar.desc)) {
                        feedRender.viewHolder.setVisibility(R.id.tvSubTitle, 8);
                    } else {
                        feedRender.viewHolder.setVisibility(R.id.tvSubTitle, 0);
                        feedRender.viewHolder.setText(R.id.tvSubTitle, feedRender.videoBean.bar.desc);
                    }
                    feedRender.viewHolder.setImageByUrl(feedRender.context, R.id.vIcon, feedRender.videoBean.bar.image);
                    TextView textView = (TextView) feedRender.viewHolder.getView(R.id.tvScore);
                    if (TextUtils.isEmpty(feedRender.videoBean.bar.score)) {
                        textView.setVisibility(8);
                    } else {
                        textView.setVisibility(0);
                        SpannableString spannableString = new SpannableString(feedRender.videoBean.bar.score);
                        // The first character of a non-empty score is sized 18dp and made bold
                        // (StyleSpan 1 is Typeface.BOLD), so "8.6" shows a larger bold 8. The
                        // isEmpty check above guarantees the 0 to 1 range exists, and flag 17 is
                        // SPAN_INCLUSIVE_EXCLUSIVE.
                        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, 17);
                        spannableString.setSpan(new StyleSpan(1), 0, 1, 17);
                        textView.setText(spannableString);
                    }
                    feedRender.viewHolder.setOnClickListener(R.id.vIcon, clickHandler);
                } else {
                    feedRender.viewHolder.setVisibility(R.id.vIcon, 8);
                    feedRender.viewHolder.setVisibility(R.id.tvTitle, 8);
                    feedRender.viewHolder.setVisibility(R.id.tvSubTitle, 8);
                    feedRender.viewHolder.setVisibility(R.id.tvScore, 8);
                }
                // The jump button is shown and clickable only when the clip is non-null and
                // relativeVid is non-empty.
                if (feedRender.videoBean.clip == null || TextUtils.isEmpty(feedRender.videoBean.relativeVid)) {
                    feedRender.viewHolder.setVisibility(R.id.tv_jump_film, 8);
                } else {
                    feedRender.viewHolder.setVisibility(R.id.tv_jump_film, 0);
                    feedRender.viewHolder.setOnClickListener(R.id.tv_jump_film, clickHandler);
                }
                // duration is multiplied by 1000 before formatting, so 125 becomes 125000; a zero
                // or negative duration leaves the tvDuration text as it was.
                if (feedRender.videoBean.duration > 0) {
                    feedRender.viewHolder.setText(R.id.tvDuration, PlayerUtil.formatDuration(feedRender.videoBean.duration * 1000));
                }
            }
            // These two listeners are attached even when videoBean is null; in that case
            // ClickHandler ignores their clicks.
            feedRender.viewHolder.setOnClickListener(R.id.discuss, clickHandler);
            feedRender.viewHolder.setOnClickListener(R.id.rlTop, clickHandler);
        }
    }

    @Override // com.rallerel.player.info.render.PlayerRender
    @WithTryCatchRuntime
    public void init() {
        try {
            // The new JoinPoint uses this render as both this and target. It and the render form
            // the closure state that FeedRenderShowInvoker passes to showFeedItem.
            JoinPoint joinPoint = Factory.makeJP(initStaticPart, this, this);
            // showFeedItem runs only if excuteWithTryCatch runs the closure it receives; init
            // itself never calls it directly.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FeedRenderShowInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable escaping the aspect call, checked or unchecked, is thrown on unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable from the aspect without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public FeedRender(Context context, CommonViewHolder commonViewHolder, PlayerInfoEntity.VideoInfo videoInfo, PlayerInfoBean playerInfoBean, List list, int index, List<PlayerInfoBean> itemList, PlayerRender.OnRenderClickListener onClickListener) {
        // The parent receives playerInfoBean.data as its data argument, while the bean itself is
        // kept in item for click handling.
        super(context, commonViewHolder, videoInfo, playerInfoBean.data, list, onClickListener);
        this.index = index;
        this.item = playerInfoBean;
        this.itemList = itemList;
    }
}
