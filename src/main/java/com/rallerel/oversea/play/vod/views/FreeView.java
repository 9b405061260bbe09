/*
 * Shows a mobile-data prompt over the player: a tip text that can mention the size passed by the
 * caller, over a background that setBg fills with a blurred cover image. Tapping the tip sets the
 * FreeManager flag, posts a replay, play-retry or ad-retry message chosen by type, and reports PFC
 * 221. Constructing the view reports a popup exposure through ReportManager, once per instance.
 */
package com.rallerel.oversea.play.vod.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeManager;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

import app.res.ResourceIds;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

public class FreeView extends MgFrameLayout
{
    public TextView tipView;
    public MgFrescoImageView bgImageView;
    /**
     * Expected to be one of the three constants below. Any other value makes a tap only set the
     * flag and report.
     */
    public int type;//0 replay, 1 retry play, 2 retry ad
    public static final int TYPE_REPLAY = 0;
    public static final int TYPE_RETRY_PLAY = 1;
    public static final int TYPE_RETRY_AD = 2;

    public FreeView(@NonNull Context context, String size, int type)
    {
        super(context);
        initViews();
        setData(size);
        // Assigned after setup, which works because only the tip's click handler reads it, and
        // that runs later.
        this.type = type;
    }

    private void initViews()
    {

        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_player_free_view, this, true);
        tipView = findViewById(ResourceIds.ViewIds.tv_mobile_data_tip);
        bgImageView = findViewById(ResourceIds.ViewIds.iv_mobile_data_bg);

        tipView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Set on every tap, before any message is posted, whatever the type.
                FreeManager.setFlagS(true);

                if (type == TYPE_REPLAY)
                {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY").build());
                }
                else if (type == TYPE_RETRY_PLAY)
                {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_RETRY_PLAY_VIDEO").build());
                }
                else if (type == TYPE_RETRY_AD)
                {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_RETRY_PLAY_AD").build());
                }

                PfcReporter.getInstance().reportPfc(221);
            }
        });

        // Runs from initViews, so each constructed view reports one exposure.
        ReportManager.getInstance().reportCv("c_wificutflowpop", "v_play", null);
    }


    private void setData(String size)
    {
        // Guards against a layout without the tip view.
        if (null == tipView)
        {
            return;
        }
        // A fresh PlayStartInfo is used when nothing is stored, so the router entity may be null.
        PlayStartInfo playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthRouterEntity playAuthRouterEntity = playStartInfo.mCurrentRouterInfo;


        // Sets the default text first; the branch below replaces it only when size information is
        // usable.
        tipView.setText(getContext().getResources().getString(ResourceIds.StringIds.player_free_mobile_play));

        // Needs a router entity with a non-empty fileSize and a size other than "0". The text
        // shows the size argument, not fileSize. A size of "120" is shown as "120M".
        if (null != playAuthRouterEntity && !TextUtils.isEmpty(playAuthRouterEntity.fileSize) && !TextUtils.equals("0", size))
        {
            tipView.setText(String.format(getContext().getResources().getString(ResourceIds.StringIds.player_free_mobile_watch), size + "M"));
        }
    }

    @WithTryCatchRuntime
    public void setBg()
    {
        PlayStartInfo playStartInfo = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity playAuthEntity = playStartInfo.mAuthEntity;
        if (null != playAuthEntity)
        {
            String cover = playAuthEntity.videoImage;
            if (!TextUtils.isEmpty(cover))
            {
                Context appContext = getContext();
                //界面已关闭
                if (appContext instanceof Activity && ((Activity) appContext).isDestroyed())
                {
                    return;
                }
                // Loads the cover URL with a blur radius of 14 into the background image.
                Glide.with(appContext)
                        .load(cover)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .dontAnimate()
                        .transform(new BlurTransformation(14))
                        .into(bgImageView);
            }
        }
    }

}
