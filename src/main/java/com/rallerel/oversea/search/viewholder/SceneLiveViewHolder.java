/*
 * Binds a live-broadcast search card from the first Data entry and counts down each second until
 * the broadcast starts. onBind fills the cover, title, corners and button, then calls
 * setLiveStartTime, which goes through an AspectJ try-catch aspect to
 * setLiveStartTime_aroundBody0. That body either switches to the live UI or stores the remaining
 * seconds and posts runnable; each tick reposts and calls updateLiveStartTime, which stops at
 * zero. SceneLiveViewHolderAttachListener cancels pending ticks on detach.
 */
package com.rallerel.oversea.search.viewholder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

import app.util7.CollectionUtils;

import tracking.PathJoiner;
import app.brightness.ViewHelper;
import tracking.ReportTracker;

import display.PixelUtils;

public class SceneLiveViewHolder extends BaseViewHolder {
    public MgFrescoImageView mCover;
    public TextView mRightTopCorner;
    public TextView mRightBottomCorner;
    public TextView mTitle;
    public TextView mDetailButton;
    public TextView mSubTitle;
    public TextView mStartTime;

    /**
     * Reposts itself before updating, so updateLiveStartTime can cancel that pending tick with
     * removeCallbacks when the count reaches zero.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(runnable, 1000);
            updateLiveStartTime();
        }
    };

    /**
     * Set to null when a countdown ends and rebuilt by the next countdown bind.
     */
    Handler handler = new Handler();
    /**
     * Remaining seconds until the start, decremented once per tick.
     */
    private long liveCountDownTime;
    /**
     * Bottom-right corner text saved at bind time and shown as the subtitle once the broadcast is
     * live.
     */
    private String startTips;

    public SceneLiveViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static int layoutId() {
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_scene_live;
    }

    public static String moduleType() {
        return "bliveRebirth";
    }

    @Override
    public void init() {
        mCover = findViewById(SearchResourceIds.ViewResourceIds.activity_cover);
        mRightTopCorner = findViewById(SearchResourceIds.ViewResourceIds.activity_right_top_corner);
        mRightBottomCorner = findViewById(SearchResourceIds.ViewResourceIds.activity_right_down_corner);
        mSubTitle = findViewById(SearchResourceIds.ViewResourceIds.activity_sub_title);
        mTitle = findViewById(SearchResourceIds.ViewResourceIds.activity_title);
        mDetailButton = findViewById(SearchResourceIds.ViewResourceIds.activity_enter_detail);
        mStartTime = findViewById(SearchResourceIds.ViewResourceIds.start_time);
    }


    @Override
    public void onBind(@NonNull BaseViewHolder holder, int position, SearchResultEntity.Content dataBean) {
        if (dataBean != null && !CollectionUtils.isEmpty(dataBean.list)) {
            final SearchResultEntity.Content.Data data = dataBean.list.get(0);
            // A Data entry without an image skips the whole bind, leaving the views from any
            // earlier bind.
            if(TextUtils.isEmpty(data.img)) {
                return;
            }
            // 1. 封面
            ImageLoader.loadImage(mCover, data.img, getImageConfig(), null);

            // 2. 标题
            String title = TextUtils.isEmpty(data.hlTitle) ? data.title : data.hlTitle;
            ViewHelper.setTextWithHighlight(mTitle, title);

            // 右上角水印
            ReportTracker.bindCorner(mRightTopCorner, data.rightTopCorner, 0);

            // 右下角水印
            ReportTracker.bindCorner(mRightBottomCorner, data.rightDownCorner, -1);

             startTips = data.rightDownCorner == null ?  "" : data. rightDownCorner.text;

            // 按钮文字
            if (!TextUtils.isEmpty(data.btnTx)) {
                mDetailButton.setText(data.btnTx);
            }

            //  直播开始时间
            setLiveStartTime(data, data.startTime);

            // 事件
            String path = PathJoiner.join("/", getModuleName(), String.valueOf(position));
            ReportTracker.bindClick(itemView, path, data, mOnClickListener);
        }
    }

    /**
     * Rounds only the two top corners by 6dp, with a cross-fade and a placeholder.
     */
    public ImageRequestOptions getImageConfig() {
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .withCrossFade(true)
                .withPlaceholderResId(SearchResourceIds.DrawableResourceIds.shape_img_place_holder)
                .withRoundingParams(RoundingParams.fromCornersRadii(PixelUtils.dpToPx(6), PixelUtils.dpToPx(6), 0, 0))
                .build();
        return options;
    }

    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        preClinit();
    }

    /**
     * Builds the static join point for setLiveStartTime's signature once, at class initialisation;
     * every call to setLiveStartTime reuses it.
     */
    private static void preClinit() {
        Factory factory =
            new Factory("SceneLiveViewHolder.java", SceneLiveViewHolder.class);
        joinPointStaticPart =
            factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                    "setLiveStartTime",
                    "com.rallerel.oversea.search.viewholder.SceneLiveViewHolder",
                    "com.rallerel.oversea.search.bean.SearchResultEntity$Content$Data:java.lang.String",
                    "item:startTime",
                    "",
                    "void"),
                118);
    }

    /**
     * The args array order matches setLiveStartTime_aroundBody0's parameters: holder, data, start
     * time, join point. Anything that escapes the aspect is rethrown unchanged.
     */
    @WithTryCatchRuntime
    public void  setLiveStartTime(SearchResultEntity.Content.Data data, String startTime) {
        // 经切面包裹执行，异常由切面捕获
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, data, startTime);
            Object[] args = {this, data, startTime, joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
            new SceneLiveStartTimeInvoker(args)
                .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * startTime is parsed as epoch milliseconds. A time now or in the past shows the live UI; a
     * future time shows the countdown texts and starts ticking. A null or non-numeric value throws
     * NumberFormatException, which hides both the start time and the subtitle.
     */
    public static final void setLiveStartTime_aroundBody0(SceneLiveViewHolder holder, SearchResultEntity.Content.Data item, String startTime, JoinPoint joinPoint){
        holder.mStartTime.setVisibility(View.VISIBLE);
        try {
            long realStartTime = Long.parseLong(startTime);

            if (realStartTime <= System.currentTimeMillis()) {

                holder.updateLivingUI();

            } else {
                holder.mSubTitle.setVisibility(View.VISIBLE);
                holder.mSubTitle.setText(holder.getContext().getString(SearchResourceIds.StringResourceIds.search_live_count_down_tips));
                holder.mStartTime.setVisibility(View.VISIBLE);
                holder.mDetailButton.setText(holder.getContext().getString(SearchResourceIds.StringResourceIds.search_view_more));

                //  倒计时
                long startTimeLong = realStartTime;
                // Whole seconds remaining, truncated: a start 90500 ms away gives 90.
                holder.liveCountDownTime = (startTimeLong - System.currentTimeMillis()) / 1000;

                // handler is null after an earlier countdown finished, so it is rebuilt before
                // posting.
                if (holder.handler == null) {
                    holder.handler = new Handler();
                }
                // Removing first keeps a rebind from running two tick chains on the same runnable.
                holder.handler.removeCallbacks(holder.runnable);
                holder.handler.post(holder.runnable);

                // A new listener is added on each future-start bind; each one removes itself after
                // its first detach.
                holder.itemView.addOnAttachStateChangeListener(new SceneLiveViewHolderAttachListener(holder));
            }
        } catch (NumberFormatException e) {
            holder.mStartTime.setVisibility(View.GONE);
            holder.mSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the remaining seconds into hours, minutes and seconds, for example 3725 gives 1, 2
     * and 5. The text is set before the zero check, so 0 is shown once; at zero the live UI
     * replaces it and the ticks stop, otherwise the count drops by one.
     */
    public void updateLiveStartTime() {
        long liveCountDownTime2 = liveCountDownTime;
        String cpTimeFormat = getStartTimeFormat((int) (liveCountDownTime2 / 3600), (int) ((liveCountDownTime2) % 3600 / 60), (int) (liveCountDownTime2 % 60));
        mStartTime.setText(cpTimeFormat);
        if (liveCountDownTime <= 0) {
            updateLivingUI();
            handler.removeCallbacks(runnable);
            handler = null;
            return;
        }
        liveCountDownTime--;
    }

    public void updateLivingUI() {
        mRightBottomCorner.setVisibility(View.GONE);
        mStartTime.setVisibility(View.GONE);
        mSubTitle.setVisibility(TextUtils.isEmpty(startTips) ? View.GONE : View.VISIBLE);
        mSubTitle.setText("" + startTips);
        mDetailButton.setText(getContext().getString(SearchResourceIds.StringResourceIds.search_live_ing));
    }

    /**
     * Picks the shortest format: hours, minutes and seconds when hour is non-zero, minutes and
     * seconds when only minute is, and seconds alone otherwise, so 0, 0, 42 uses the seconds-only
     * string.
     */
    public String getStartTimeFormat(int hour, int minute, int seconds) {

        if (hour == 0) {
            if (minute == 0) {
                return getContext().getString(SearchResourceIds.StringResourceIds.search_live_countdown3, seconds);
            }
            return getContext().getString(SearchResourceIds.StringResourceIds.search_live_countdown2, minute, seconds);
        } else {
            return getContext().getString(SearchResourceIds.StringResourceIds.search_live_countdown1, hour, minute, seconds);
        }

    }

    /**
     * The unchecked cast to T is erased, so any throwable, checked or not, propagates as is; the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
