/*
 * Builds the HDR introduction overlay shown over the VOD player and wires its buttons. The
 * four-argument constructor inflates the layout and posts ACTION_CLICK_PAUSE. A caller then runs
 * updateBtnTxt, which picks the action button's text and listener from the definition-101 source
 * in the stored PlayStartInfo and ends by calling requestHdrSource. That request's callback stores
 * hdrData and fills the bubble, and getHdrVipJumpUrl later uses hdrData to prefer the server's
 * jump_url. The listener classes reach back into this view through its static accessors and
 * hideOnAction.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

import app.res.R;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.UrlUtils;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

/**
 * 类描述：HDR
 */

public class HDRIntroduceView extends MgFrameLayout {

    public Context context;
    public ControlLayerViewController controlLayer;

    public MgFrescoImageView bgImage;
    public TextView actionButton;
    public TextView bubbleText;
    public ImageView closeButton;

    public com.rallerel.oversea.play.vod.helper.HDRSourceHelper sourceHelper;
    public HdrEntity.Data hdrData;
    public boolean hideOnAction;

    /**
     * Leaves the layout uninflated and every field unset; only the four-argument constructor
     * prepares the view for updateBtnTxt.
     */
    public HDRIntroduceView(@NonNull Context context) {
        super(context);
    }

    public HDRIntroduceView(@NonNull Context context, ControlLayerViewController controlLayer, com.rallerel.oversea.play.vod.helper.HDRSourceHelper sourceHelper, boolean hideOnAction) {
        super(context);
        this.context = context;
        this.controlLayer = controlLayer;
        this.sourceHelper = sourceHelper;
        initViews();
        // Assigned after initViews, which works because the close listener reads hideOnAction only
        // when clicked.
        this.hideOnAction = hideOnAction;
        // Posted as soon as the view is built, so creating this overlay itself sends the pause
        // action on the VodMessage channel.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post((VodMessage) BeaconBuilder.create(VodMessage.class, "ACTION_CLICK_PAUSE").build());
    }

    /**
     * These static accessors let the separate listener classes read this view's control layer,
     * context and VIP URL.
     */
    public static ControlLayerViewController getControlLayer(HDRIntroduceView view) {
        return view.controlLayer;
    }

    public static Context getHostContext(HDRIntroduceView view) {
        return view.context;
    }

    public static String getVipJumpUrl(HDRIntroduceView view) {
        return view.getHdrVipJumpUrl();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_hdr_introduce_view, this, true);
        bgImage = findViewById(R.id.ivBg);
        actionButton = findViewById(R.id.btn);
        bubbleText = findViewById(R.id.bubble);
        closeButton = findViewById(R.id.ivClose);
        // Temporary close handler until updateSource swaps in CloseClickListener, which performs
        // the same hide.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlLayer.hideHDRIntroduceView(hideOnAction);
            }

        });

    }

    /**
     * Does nothing without a helper; the callback may arrive later, so hdrData stays null until
     * then.
     */
    public final void requestHdrSource() throws Throwable {
        if (sourceHelper != null) {
            sourceHelper.requestSource("video_hdr_show", new com.rallerel.oversea.play.vod.helper.HDRSourceHelper.HDRSourceCallback() {
                @Override
                public void onSourceReady(HdrEntity.Data data) {
                    hdrData = data;
                    updateSource(data);
                }
            });
        }
    }

    @WithTryCatchRuntime
    public void updateBtnTxt() throws Throwable {
        Resources resources = getContext().getResources();
        String btnTxt = resources.getString(R.string.hdr_btn_vip_login);
        // Falls back to an empty PlayStartInfo when nothing is stored under the key, so
        // mAuthEntity is null and no source is found.
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity authEntity = info.mAuthEntity;
        PlayAuthRouterEntity autoSwitchEntity = null;
        if (authEntity != null && !CollectionUtils.isEmpty(authEntity.videoSources)) {
            // If several sources have definition 101, the last one wins; null entries are skipped.
            for (PlayAuthRouterEntity source : info.mAuthEntity.videoSources) {
                if (source != null && source.definition == 101) {
                    autoSwitchEntity = source;
                }
            }
        }
        if (autoSwitchEntity != null) {
            // Because && binds tighter than ||, the test is (url not blank) || needPay != 1. A
            // source with url "  " and needPay 1 goes to the VIP branch, while an empty url with
            // needPay 0 still gets the enjoy text and auto switch.
            if (!TextUtils.isEmpty(autoSwitchEntity.url) && !TextUtils.isEmpty(autoSwitchEntity.url.trim())
                    || autoSwitchEntity.needPay != 1) {
                btnTxt = resources.getString(R.string.hdr_btn_vip_enjoy);
                actionButton.setOnClickListener(new AutoSwitchClickListener(HDRIntroduceView.this, autoSwitchEntity));
            } else {
                if (SessionManager.isLoggedIn()) {
                    btnTxt = resources.getString(R.string.hdr_btn_vip_open);
                } else {
                    btnTxt = resources.getString(R.string.hdr_btn_vip_login);
                }
                actionButton.setOnClickListener(new VipActionClickListener(HDRIntroduceView.this));
            }
        }
        // Without a definition-101 source the text stays at the login string and this method sets
        // no listener on the button.
        actionButton.setText(btnTxt);
        requestHdrSource();
    }

    /**
     * Without auth info this returns the bare pay page. Otherwise it adds the play ids and fixed
     * params, and a non-empty jump_url from the HDR source replaces the whole built URL.
     */
    private String getHdrVipJumpUrl() {
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        if (info.mAuthEntity == null) {
            return "https://club.vipstore.example/pay/index.html";
        }
        RequestParams params = new RequestParams();
        params.put("iapType", "VIPOnly");
        params.put("channel_id", DeviceInfo.getChannelId());
        params.put("plid", info.mPlId);
        params.put("clipid", info.mClipId);
        params.put("vid", info.mVideoId);
        params.put("tftask", 0);
        params.put("bid", "2.1.1");
        params.put("pagename", 21);
        params.put("clocation", "22110");

        String url = UrlUtils.setParams("https://club.vipstore.example/pay/index.html", params.getParamsMap());
        if (hdrData != null && !TextUtils.isEmpty(hdrData.jump_url)) {
            url = hdrData.jump_url;
        }

        return url;
    }

    @WithTryCatchRuntime
    public void updateSource(final HdrEntity.Data data) {
        // Replaces the initial close listener each time a source arrives; both hide the overlay
        // with hideOnAction.
        closeButton.setOnClickListener(new CloseClickListener(HDRIntroduceView.this));
        // The bubble shows only when the source has a non-empty header; otherwise it is set to
        // GONE.
        if (!TextUtils.isEmpty(data.header)) {
            bubbleText.setVisibility(VISIBLE);
            bubbleText.setText(data.header);
        } else {
            bubbleText.setVisibility(GONE);
        }
    }
}
