/*
 * Shows a mobile-data prompt over a background image. Creating the view inflates it, sets the
 * prompt text from the passed file size and reports an exposure; setBg loads the background
 * separately. A tap on the tip allows mobile-data downloads, then sends the beacon chosen by the
 * constructor's mode, so the same prompt can resume a replay, a video or an ad.
 */
package com.rallerel.oversea.play.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadUtil;
import com.cyvenor.mgfp.beacon.BeaconEventBuilder;
import com.cyvenor.mgfp.beacon.BeaconManager;

import imageloader.VideoLayerHost;
import store.BeaconEvent;
import store.GlobalDataStore;

public class FreeView extends MgFrameLayout {

    /**
     * Mode values read at tap time to pick the beacon; any other value sends none but still allows
     * mobile data.
     */
    public static final int MODE_REPLAY = 0;
    public static final int MODE_RETRY_PLAY = 1;
    public static final int MODE_RETRY_AD = 2;

    public TextView tipText;
    public MgFrescoImageView bgImage;
    public int mode;

    public FreeView(@NonNull Context context, String fileSize, int mode) {
        super(context);
        initViews();
        setData(fileSize);
        // Stored after initViews, which works because the listener reads mode only when tapped.
        this.mode = mode;
    }

    private void setData(String fileSize) {
        if (tipText != null) {
            PlayStartInfo startInfo = GlobalDataStore.getInstance().getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
            PlayAuthRouterEntity authRouterEntity = startInfo.mCurrentRouterInfo;
            // The generic prompt is the default. The size-specific one needs a non-empty size on
            // the current router entry and a passed fileSize other than "0"; for example, "350" is
            // shown as "350M".
            tipText.setText(getContext().getResources().getString(PlayResources.StringRes.player_free_mobile_play));

            if (authRouterEntity != null && !TextUtils.isEmpty(authRouterEntity.fileSize)) {
                if (!TextUtils.equals("0", fileSize)) {
                    tipText.setText(String.format(getContext().getResources().getString(PlayResources.StringRes.player_free_mobile_watch), (fileSize + "M")));
                }
            }
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_free_view, this, true);
        tipText = findViewById(PlayResources.IdRes.tv_mobile_data_tip);
        bgImage = findViewById(PlayResources.IdRes.iv_mobile_data_bg);

        tipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before any beacon is sent, and reportPfc(221) runs on every tap,
                // whatever the mode.
                DownloadUtil.setMobileDataAllowed(true);
                if (mode == MODE_REPLAY) {
                    BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "ACTION_VOD_REQUEST_REPLAY"));
                } else if (mode == MODE_RETRY_PLAY) {
                    BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "VOD_RETRY_PLAY_VIDEO"));
                } else if (mode == MODE_RETRY_AD) {
                    BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "VOD_RETRY_PLAY_AD"));
                }
                PfcReporter.getInstance().reportPfc(221);
            }
        });

        // Reported once per construction.
        ReportManager.getInstance().reportExposure("c_wificutflowpop", "v_play", null);
    }

    @WithTryCatchRuntime
    public void setBg() {
        // Does nothing without auth info or a video image URL.
        PlayStartInfo playStartInfo = GlobalDataStore.getInstance().getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity authEntity = playStartInfo.mAuthEntity;
        if (authEntity != null) {
            String imageUrl = authEntity.videoImage;
            if (!TextUtils.isEmpty(imageUrl)) {
                Context context = getContext();
                // Glide.with rejects a destroyed Activity, so loading stops here in that case.
                if (context instanceof Activity) {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                }
                RequestBuilder requestBuilder = Glide.with(context)
                        .load(imageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .dontAnimate();
                ((RequestBuilder) requestBuilder.transform(new VideoLayerHost(context, 14))).into(bgImage);
            }
        }
    }
}
