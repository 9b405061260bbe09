/*
 * Shows an HDR introduction overlay over the player: it inflates a layout with a background, a
 * bubble text, an action button and a close button, and pauses playback when built. A caller
 * invokes updateBtnTxt, which reads the stored PlayStartInfo, picks the HDR entry from its video
 * sources, and sets the button text and click action by permission and login state. It then asks
 * the HDRSourceHelper for source data. When that data arrives it is kept in hdrData and shown
 * through updateSource, and its jump_url later overrides the built VIP page address. Close and
 * action clicks hide the view through the ControlViewVisibility listener, passing dismissOnHide.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.play.helper.HDRSourceHelper;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.util7.CollectionUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.player.control.bridge.ControlViewVisibility;
import app.router2.Router;
import download.observer.BusEvent;
import download.observer.EventHub;
import app.player.PlaybackEvent;
import app.player.PlayerConfigManager;
import app.player.R;

/**
 * description ：HDR简介View
 */
public class HDRIntroduceView extends MgFrameLayout {
    private TextView actionButton;
    private TextView bubbleText;
    private ImageView closeButton;
    private MgFrescoImageView backgroundImage;
    /**
     * Receives every hide request; the close and action handlers call it with dismissOnHide.
     */
    private ControlViewVisibility listener;
    private HDRSourceHelper sourceHelper;

    private Context context;

    /**
     * Set only by the source callback and null until then, so getHdrVipJumpUrl falls back to the
     * URL it builds itself.
     */
    private HdrEntity.Data hdrData;
    /**
     * Read at click time rather than captured, so the listener gets the field's value when the
     * user taps, including the assignment made after initViews in the constructor.
     */
    public boolean dismissOnHide = false;

    public HDRIntroduceView(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflates the views first so the close handler exists, then posts a pause action on the
     * PlaybackEvent bus so playback stops while the overlay is shown.
     */
    public HDRIntroduceView(@NonNull Context context, ControlViewVisibility listener, HDRSourceHelper sourceHelper, boolean dismissOnHide) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.sourceHelper = sourceHelper;
        initViews();
        this.dismissOnHide = dismissOnHide;
        EventHub.getBus(PlaybackEvent.class).post(
            BusEvent.create(PlaybackEvent.class, "ACTION_CLICK_PAUSE")
        );
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_hdr_introduce_view, this, true);
        backgroundImage = findViewById(R.id.ivBg);
        actionButton = findViewById(R.id.btn);
        bubbleText = findViewById(R.id.bubble);
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.hideHDRIntroduceView(dismissOnHide);
            }
        });
    }

    //首次拿到新的源数据
    @WithTryCatchRuntime
    public void updateSource(HdrEntity.Data entity) {

        //设置关闭按钮
        closeButton.setOnClickListener(v -> {
            listener.hideHDRIntroduceView(dismissOnHide);
        });

        //设置文字
        if (!TextUtils.isEmpty(entity.header)) {
            // An empty or null header hides the bubble entirely instead of showing blank text.
            bubbleText.setVisibility(VISIBLE);
            bubbleText.setText(entity.header);
        } else {
            bubbleText.setVisibility(GONE);
        }

    }

    /**
     * Starts from the login wording as a default, which stays if no HDR entry is found; in that
     * case the button keeps whatever click listener it already had.
     */
    @WithTryCatchRuntime
    public void updateBtnTxt() {
        String text = getContext().getResources().getString(R.string.hdr_btn_vip_login);
        List<PlayAuthRouterEntity> sources;
        PlayAuthRouterEntity hdrAuthEntity = null;
        PlayStartInfo info = PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        // The assignment inside the condition stores the list only when mAuthEntity is non-null;
        // the loop keeps the last entry with definition 101, so with two such entries the later
        // one is used.
        if (info.mAuthEntity != null && !CollectionUtils.isEmpty(sources = info.mAuthEntity.videoSources)) {
            for (PlayAuthRouterEntity it : sources) {
                if (it != null && it.definition == 101) {
                    hdrAuthEntity = it;
                }
            }
        }
        //如果获取到了HDR清晰度数据，判断是否有权限
        if (hdrAuthEntity != null) {
            final PlayAuthRouterEntity finalHdrData = hdrAuthEntity;
            // A url of only spaces counts as missing, so "  " gives hasEntity false.
            boolean hasEntity = !TextUtils.isEmpty(hdrAuthEntity.url) && !TextUtils.isEmpty(hdrAuthEntity.url.trim());
            boolean hasPermission;
            // When needPay is 1, access depends on a non-blank url; any other needPay value is
            // treated as permitted whatever the url.
            if (hdrAuthEntity.needPay == 1) {
                hasPermission = hasEntity;
            } else {
                hasPermission = true;
            }
            if (hasPermission) {
                //如果有权限，文案是立即体验
                text = getContext().getResources().getString(R.string.hdr_btn_vip_enjoy);
                // finalHdrData is captured so the switch event carries the chosen HDR entry to the
                // player layer after the overlay hides.
                actionButton.setOnClickListener(v -> {
                    listener.hideHDRIntroduceView(dismissOnHide);
                    EventHub.getBus(PlaybackEvent.class).post(
                        BusEvent.builder(PlaybackEvent.class, "ACTION_AUTO_SWITCH_DEFINITION")
                            .withLayer("type_layer_player")
                            .withData(finalHdrData)
                            .build()
                    );
                });
            } else {
                //如果没有权限，文案取决于用户是否登录
                if (SessionManager.isCurrentUserLoggedIn()) {
                    text = getContext().getResources().getString(R.string.hdr_btn_vip_open);
                } else {
                    text = getContext().getResources().getString(R.string.hdr_btn_vip_login);
                }
                actionButton.setOnClickListener(v -> {
                    listener.hideHDRIntroduceView(dismissOnHide);
                    //跳转vip开通页
                    new Router.RouteBuilderImpl()
                        .resolveByName("/xweb/XWebActivity")
                        .withString("url", getHdrVipJumpUrl())
                        .create()
                        .navigateFrom(context);
                });
            }
        }

        actionButton.setText(text);

        // Called after the text is set; the response updates the bubble and hdrData later, so a
        // jump URL taken before it arrives uses the built address.
        requestHdrSource();
    }

    //请求数据
    private void requestHdrSource() {
        // With no helper, no request is made and hdrData stays null.
        if (sourceHelper != null) {
            sourceHelper.requestSource("video_hdr_show", new HDRSourceHelper.HdrSourceCallback() {
                @Override
                public void onSourceLoaded(HdrEntity.Data data) {
                    hdrData = data;
                    updateSource(data);
                }
            });
        }
    }

    private String getHdrVipJumpUrl() {
        PlayStartInfo info = PlayerConfigManager.getInstance().get("KEY_PLAY_START_INFO", new PlayStartInfo());
        // Missing auth data yields the bare base address with no query parameters.
        if (info.mAuthEntity == null) {
            return "https://club.vendor.example/intel/pay/index.html";
        }

        RequestParams rp = new RequestParams();

        rp.put("iapType", "VIPOnly");
        rp.put("channel_id", DeviceInfo.getChannelId());
        rp.put("plid", info.mPlId);
        rp.put("clipid", info.mClipId);
        rp.put("vid", info.mVideoId);
        rp.put("tftask", 0);
        rp.put("bid", "2.1.1");
        rp.put("pagename", 21);
        rp.put("clocation", "22110");

        String baseUrl = "https://club.vendor.example/intel/pay/index.html";
        // The query carries the current playlist, clip and video ids plus fixed page and channel
        // values, encoded by UrlBuilder.
        String url = UrlBuilder.build(baseUrl, rp.getParamsMap());

        //链接要以后台返回的为准
        if (hdrData != null && !TextUtils.isEmpty(hdrData.jump_url)) {
            url = hdrData.jump_url;
        }

        return url;
    }

}
