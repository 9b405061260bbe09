/*
 * Shows a panel over the audio live player with a promotion line and two buttons, one that
 * finishes the host Activity and one that keeps playing. The constructor builds the presenter with
 * this layout as its view, asks BroadcastActions for free info with the argument "3" and renders
 * the answer in setFreeText, then wires both buttons to onClick. requestFreeUrl hands a URL to the
 * presenter, and callbackJianQuan and callbackFreeUrl turn results into FreeVideoCallback calls.
 * Call setVideoUrl before reportShowPv or a promotion click, since both report with videoUrl.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.rallerel.mpdt.data.DataJsonManager;
import com.rallerel.player.report.reporter.PlayerReporter;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.downloader.free.bean.response.OrderQueryV1Rep;
import com.cyvenor.ui.audioroom.player.layout.mvp.AudioLiveFreeLayoutPresenter;
import com.cyvenor.ui.audioroom.player.layout.mvp.AudioLiveFreeView;
import com.cyvenor.ui.audioroom.utils.AudioSceneLiveUtils;

import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

/**
 * @Des 免流相关
 */
public class AudioLiveFreeLayout extends AudioLiveBaseLayout implements View.OnClickListener, AudioLiveFreeView {

    /**
     * Receives every outcome of this layout: the URL to play, the icon, the continue click and the
     * panel state.
     */
    private final FreeVideoCallback callback;

    /**
     * One reporter shared by reportShowPv, the promotion span click and callers of getReporter.
     */
    private final PlayerReporter reporter = new PlayerReporter();

    /**
     * Set only by setVideoUrl and null until then; both reports pass it as it is.
     */
    private String videoUrl;
    /**
     * Turns true on the first continue click and is never reset in this class.
     */
    private boolean continueClicked = false;

    @BindView(R.id.fsDes)
    TextView mFsDes;

    @BindView(R.id.tv_stop_paly)
    TextView mTvStopPaly;

    @BindView(R.id.play_by_mobile_network)
    TextView mPlayByMobileNetwork;

    private final AudioLiveFreeLayoutPresenter presenter;

    public AudioLiveFreeLayout(@NonNull Context context, @Nullable FreeVideoCallback callback) {
        super(context);

        this.presenter = new AudioLiveFreeLayoutPresenter(this);
        this.callback = callback;

        // If the answer is null or has no promotion, setFreeText leaves mFsDes unchanged.
        BroadcastActions.requestFreeInfo("3", new BroadcastActions.FreeInfoCallback() {
            @Override
            public void onFreeInfo(FreeInfoEntity entity) {
                setFreeText(entity);
            }
        });

        // Needs the bound views to be set when super returns; onClick tells the two buttons apart
        // by id.
        mTvStopPaly.setOnClickListener(this);
        mPlayByMobileNetwork.setOnClickListener(this);
    }

    public void setVideoUrl(@NonNull String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    @WithTryCatchRuntime
    public void callbackJianQuan(boolean success, @Nullable OrderQueryV1Rep orderQueryRep) {
        // Only failure is acted on; a successful check leaves the panel state as it was.
        if (!success) {
            callback.freeViewState(true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackFreeUrl(@Nullable String vedioUrl, boolean success, @Nullable PlayLTVideoRep playLTVideoRep) {
        // A null response counts as failure even when success is true, because the success branch
        // reads the icon and description URL from it.
        if (!success || playLTVideoRep == null) {
            callback.freeViewState(true);
        } else {
            // The presenter maps the requested URL to the one to play; the panel is switched off
            // only after the video and icon have been handed over.
            callback.callFreeVideo(this.presenter.getPlayUrl(vedioUrl));
            callback.showFreeIcon(playLTVideoRep.getIcon(), playLTVideoRep.getDescurl());
            callback.freeViewState(false);
        }
    }

    @WithTryCatchRuntime
    private void setFreeText(@Nullable FreeInfoEntity entity) {
        if (entity != null && entity.promotion != null) {
            String tmp = entity.promotion;
            SpannableStringBuilder builder = new SpannableStringBuilder(tmp);
            // Both spans cover the whole text, so a 12-character promotion gets spans from 0 to 12
            // and the full line is clickable and coloured.
            builder.setSpan(new CustomUrlSpan(entity.promotion_url), 0, entity.promotion.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.teltenix.R.color.color_F06000)), 0, entity.promotion.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan.
            mFsDes.setMovementMethod(LinkMovementMethod.getInstance());
            mFsDes.setText(builder);

        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_stop_paly) {
            // If no Activity is found from the view, the click does nothing.
            Activity activity = AudioSceneLiveUtils.findActivity(v);
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.play_by_mobile_network) {
            //继续播放
            continueClicked = true;
            callback.continueVideo();
        }
    }

    @WithTryCatchRuntime
    public void reportShowPv() {
        // Reports with whatever videoUrl holds at call time.
        reporter.reportShow(videoUrl, 4, DataJsonManager.getReportParam(), "app_dialogpv_watch_buyshow_tv");
    }

    public boolean isContinueClicked() {
        return continueClicked;
    }

    @NonNull
    public PlayerReporter getReporter() {
        return reporter;
    }

    @WithTryCatchRuntime
    public void requestFreeUrl(@NonNull String vedioUrl, boolean isAheadRequest) {
        // isAheadRequest goes to the presenter unchanged.
        presenter.loadPlayUrl(vedioUrl, isAheadRequest);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.live_fs_layout;
    }


    /**
     * A non-static inner class, so it can use the outer context, reporter and videoUrl.
     */
    class CustomUrlSpan extends ClickableSpan {
        private String url;

        CustomUrlSpan(@NonNull String url) {
            this.url = url;
        }

        @Override
        @WithTryCatchRuntime
        public void onClick(@NonNull View widget) {
            // A null or empty URL makes the click do nothing, with no navigation and no report.
            if (!TextUtils.isEmpty(url)) {
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .withString("url", url)
                        .build()
                        .navigateFrom(context);
                reporter.reportTouch(videoUrl, 4, DataJsonManager.getReportParam(), "app_touchpv_watch_daoliumovie_tv");
            }
        }
    }


    /**
     * The host implements this; the layout calls callFreeVideo, showFreeIcon, continueVideo and
     * freeViewState.
     */
    public interface FreeVideoCallback {
        void callFreeVideo(@NonNull String vedioUrl);

        void showFreeIcon(@NonNull String imgUrl, @NonNull String contentUrl);

        void continueVideo();

        void stopPlay();

        void freeViewState(boolean enabled);
    }
}
