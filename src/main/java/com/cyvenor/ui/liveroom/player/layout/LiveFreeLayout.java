/*
 * Shows the live room's free-data overlay, with a stop button, a continue-over-mobile-network
 * button and an optional tappable promotion line, and passes outcomes to a host FreeVideoCallback.
 * requestFreeUrl hands work to LiveFreeLayoutPresenter, which answers through the FreeLayoutView
 * methods callbackJianQuan and callbackFreeUrl; these decide through freeViewState whether the
 * overlay shows. On success they also pass on the free video address and icon. One PlayerReporter
 * and the stored videoUrl serve both the exposure report and the promotion click report, so
 * setVideoUrl should come first.
 */
package com.cyvenor.ui.liveroom.player.layout;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.mpdt.data.ReportData;
import com.rallerel.player.report.reporter.PlayerReporter;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.ui.liveroom.player.layout.mvp.FreeLayoutView;
import com.cyvenor.ui.liveroom.player.layout.mvp.LiveFreeLayoutPresenter;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

/**
 * function ：直播免流布局
 */
public class LiveFreeLayout extends LiveBaseLayout implements View.OnClickListener, FreeLayoutView {

    /**
     * Host receiver for every outcome; it is dereferenced with no null check in the callbacks and
     * click handler.
     */
    private final FreeVideoCallback callback;
    @BindView(R.id.fsDes)
    TextView mFsDes;

    @BindView(R.id.tv_stop_paly)
    TextView mTvStopPaly;

    @BindView(R.id.play_by_mobile_network)
    TextView mPlayByMobileNetwork;
    /**
     * Shared by reportShowPv, the promotion click, and callers of getReporter.
     */
    private final PlayerReporter reporter = new PlayerReporter();

    /**
     * Set to true once the user taps continue-over-mobile; nothing here sets it back to false.
     */
    private boolean mobileContinued = false;
    private String videoUrl;

    private final LiveFreeLayoutPresenter presenter = new LiveFreeLayoutPresenter(this);

    /**
     * Makes the whole promotion text open its url in the in-app web page and report the click.
     */
    class CustomUrlSpan extends ClickableSpan {

        /**
         * 链接
         */
        private String url;

        CustomUrlSpan(@NonNull String url) {
            this.url = url;
        }

        @Override
        @WithTryCatchRuntime
        public void onClick(@NonNull View widget) {
            // An empty or null url makes the tap do nothing, with neither navigation nor report.
            if (!TextUtils.isEmpty(url)) {
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .withString("url", this.url)
                        .build()
                        .navigateFrom(mContext);

                //点击
                reporter.reportClick(videoUrl, 4, ReportData.get(), "app_touchpv_watch_daoliumovie_tv");
            }
        }
    }

    public LiveFreeLayout(@NonNull Context context, @Nullable FreeVideoCallback callback) {
        super(context);
        this.callback = callback;

        // The bound views are used right after super(context), so they must already be bound by
        // then or this throws.
        mTvStopPaly.setOnClickListener(this);
        mPlayByMobileNetwork.setOnClickListener(this);
    }

    /**
     * 外部传过来的视频地址，主要用在上报
     *
     * @param videoUrl 播放地址
     */
    public void setVideoUrl(@NonNull String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * 鉴权结果回调，失败时显示免流视图
     *
     * @param isSuccess      是否成功
     * @param v1OrderInfoRep 订购信息
     */
    @Override
    @WithTryCatchRuntime
    public void callbackJianQuan(boolean isSuccess, @Nullable OrderQueryV1Rep v1OrderInfoRep) {
        // Success does nothing here; only a failed check brings the overlay up.
        if (!isSuccess) {
            callback.freeViewState(true);
        }
    }

    /**
     * 免流地址callback
     *
     * @param originVideoURL   原视频地址
     * @param isSuccess        是否成功
     * @param playLTVideoRep   地址
     */
    @Override
    @WithTryCatchRuntime
    public void callbackFreeUrl(@Nullable String originVideoURL, boolean isSuccess, @Nullable PlayLTVideoRep playLTVideoRep) {
        // Both a success flag and a response are needed; a false flag or a null response shows the
        // overlay instead.
        if (isSuccess && playLTVideoRep != null) {
            // The address comes from the presenter's mapping of the original URL, not from
            // playLTVideoRep itself.
            callback.callFreeVideo(presenter.getVideoUrl(originVideoURL));
            callback.showFreeIcon(playLTVideoRep.getIcon(), playLTVideoRep.getDescurl());
            // The overlay is hidden only after the free address and icon have been passed on.
            callback.freeViewState(false);
        } else {
            callback.freeViewState(true);
        }
    }

    /**
     * 给免流添加文字提示
     *
     * @param entity FreeInfoEntity 免流信息
     */
    @WithTryCatchRuntime
    private void setFreeText(@Nullable final FreeInfoEntity entity) {
        // A missing entity or promotion text leaves mFsDes unchanged.
        if (entity != null && entity.promotion != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(entity.promotion);
            // Both spans cover the full range, 0 to promotion.length(), so the whole line is
            // tappable and coloured; for a 6-character promotion the range is 0 to 6.
            builder.setSpan(new CustomUrlSpan(entity.promotion_url), 0, entity.promotion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.teltenix.R.color.color_F06000)), 0, entity.promotion.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mFsDes.setVisibility(View.VISIBLE);
            // A ClickableSpan only gets taps when the TextView has LinkMovementMethod.
            mFsDes.setMovementMethod(LinkMovementMethod.getInstance());
            mFsDes.setText(builder);
        }
    }


    /**
     * 停止播放或者手机网络继续播放
     */
    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_stop_paly) {
            // The Activity is found from the tapped view; if none is found the tap does nothing.
            Activity activity = SceneLiveUtils.getActivity(v);
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.play_by_mobile_network) {
            //手机网络继续播放
            mobileContinued = true;
            // The flag is set before the callback so the host can already read isMobileContinued
            // as true.
            callback.continueVideo();
        }
    }

    /**
     * 上报免流样式的pv曝光
     */
    @WithTryCatchRuntime
    public void reportShowPv() {
        reporter.reportPv(videoUrl, 4, ReportData.get(), "app_dialogpv_watch_buyshow_tv");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fs_layout;
    }


    public interface FreeVideoCallback {
        void callFreeVideo(@NonNull String freeVideoUrl);

        void showFreeIcon(@NonNull String freeIconUrl, @NonNull String desUrl);

        void continueVideo();

        void stopPlay();

        /**
         * 免流的显示或者消失
         *
         * @param visibility true 显示   false  消失
         */
        void freeViewState(boolean visibility);
    }

    public boolean isMobileContinued() {
        return mobileContinued;
    }

    @NonNull
    public PlayerReporter getReporter() {
        return reporter;
    }

    /**
     * 请求免流地址
     *
     * @param vedioUrl        地址
     * @param isAheadRequest  是否提前请求
     */
    @WithTryCatchRuntime
    public void requestFreeUrl(@NonNull String vedioUrl, boolean isAheadRequest) {
        presenter.requestFreeUrl(vedioUrl, isAheadRequest);
    }
}
