/*
 * Overlay shown when playback would use cellular data. Three entry points fill it: showFreeInfo
 * (promotion links plus a play-on-mobile action), showSyncFailed (retry plus play-now) and
 * showChangshiInfo (switch definition or continue). Each one ends with showAbroadHint and
 * showAgeHint, which override the promotion views when those modes are on. The show methods store
 * playMode, isChangshi and changshiIndex. The later click handlers continueSyncFailed and
 * continuePlay read these to decide how to restart playback through playerLayer.playerData.
 */
package com.rallerel.player.player.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.player.R;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.PlayerLayer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import route.Router.RouterBuilder;

/**
 * 使用流量提示
 */
public class FreeView extends FrameLayout {
    /**
     * Null when the view is built with the single-argument constructor, which also leaves every
     * view field unset; most handlers check it before use.
     */
    private PlayerLayer playerLayer;
    private TextView tipsView;
    private LinearLayout mobilePlayLayout;
    private TextView mobilePlayView;
    private TextView freeTextView;
    private LinearLayout changeDefinitionLayout;
    private TextView changeDefinitionView;
    private TextView continuePlayView;
    private TextView notifyView;
    /**
     * Chooses continueSyncFailed's restart path: 0 resumes, 1 fetches the source again, 2 restarts
     * the video. It stays 1 until showFreeInfo sets it.
     */
    private int playMode = 1;

    public FreeView(@NonNull Context context) {
        super(context);
    }

    public FreeView(@NonNull Context context, PlayerLayer playerLayer) {
        super(context);
        this.playerLayer = playerLayer;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_free_view, this, true);
        tipsView = (TextView) findViewById(R.id.tvTips);
        mobilePlayLayout = (LinearLayout) findViewById(R.id.llMobilePlay);
        mobilePlayView = (TextView) findViewById(R.id.tvMobilePlay);
        freeTextView = (TextView) findViewById(R.id.tvFree);
        changeDefinitionLayout = (LinearLayout) findViewById(R.id.llChangeDefinition);
        changeDefinitionView = (TextView) findViewById(R.id.tvChangeDefinition);
        continuePlayView = (TextView) findViewById(R.id.tvContinuePlay);
        notifyView = (TextView) findViewById(R.id.tvNotify);
    }

    /**
     * Runs after the mode-specific setup so that it overrides it. It also hides the
     * change-definition row, which showAgeHint leaves as it is.
     */
    private void showAbroadHint(){
        if (AbroadConfig.getInstance().isAbroad()) {
            tipsView.setVisibility(View.GONE);
            freeTextView.setVisibility(View.GONE);
            changeDefinitionLayout.setVisibility(View.GONE);
            notifyView.setVisibility(View.VISIBLE);
            notifyView.setText(getContext().getResources().getString(R.string.player_free_continue_play));
        }
    }

    /**
     * 年龄合规去更多广告按钮
     */
    private void showAgeHint() {
        // Same override as showAbroadHint, applied in age mode, except that the change-definition
        // row keeps its state.
        if (AgeDataModel.getInstance().isAgeMode()) {
            tipsView.setVisibility(View.GONE);
            freeTextView.setVisibility(View.GONE);
            notifyView.setVisibility(View.VISIBLE);
            notifyView.setText(getContext().getResources().getString(R.string.player_free_continue_play));
        }
    }

    public void showFreeInfo(final Activity activity, final FreeInfoEntity freeInfo, int playMode) {
        this.playMode = playMode;

        if (playerLayer != null) {
            // The impression is reported before any view changes.
            playerLayer.playerData.freeTask.reportShow("app_dialogpv_watch_buyshow");
        }
        mobilePlayLayout.setVisibility(View.VISIBLE);
        mobilePlayView.setVisibility(View.VISIBLE);
        changeDefinitionLayout.setVisibility(View.GONE);
        mobilePlayView.setText(getContext().getResources().getString(R.string.player_free_mobile_play));

        // The cost text replaces the plain label only when the route has a file size and a player
        // view exists; otherwise the plain label set above stays.
        if (playerLayer != null && playerLayer.playerData != null && playerLayer.playerData.routerEntity != null && !TextUtils.isEmpty(playerLayer.playerData.routerEntity.fileSize)) {
            if (playerLayer.playerView != null) {
                mobilePlayView.setText(Html.fromHtml(StringUtil2.colorHtml("", playerLayer.playerData.caculateSize() + "") + StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_free_mobile_cost))));
            }
        }
        // In this mode the mobile action goes through continueSyncFailed, whereas showSyncFailed
        // wires the same view to playNow.
        mobilePlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                continueSyncFailed();
            }
        });

        // All four promotion fields must be non-empty. If freeInfo is null or any field is
        // missing, the promotion views are hidden and only the continue text shows.
        if (freeInfo == null || TextUtils.isEmpty(freeInfo.promotion) || TextUtils.isEmpty(freeInfo.promotion_url) || TextUtils.isEmpty(freeInfo.icon_text) || TextUtils.isEmpty(freeInfo.icon_url)) {
            tipsView.setVisibility(View.GONE);
            freeTextView.setVisibility(View.GONE);
            notifyView.setVisibility(View.VISIBLE);
            notifyView.setText(getContext().getResources().getString(R.string.player_free_continue_play));
        } else {
            tipsView.setVisibility(View.VISIBLE);
            freeTextView.setVisibility(View.VISIBLE);
            notifyView.setVisibility(View.GONE);
            tipsView.setText(Html.fromHtml(StringUtil2.underlineHtml(StringUtil2.colorHtml("", freeInfo.promotion))));
            tipsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the promotion URL in a routed web page with request code 777. The
                    // click is then reported twice, once with an empty key and once with a named
                    // one.
                    new RouterBuilder().withPath("/mgtv/WebActivity").param("url", freeInfo.promotion_url).build().navigateFrom(activity, 777);
                    if (playerLayer != null) {
                        playerLayer.playerData.freeTask.reportClick("");
                        playerLayer.playerData.freeTask.reportClick("app_touchpv_watch_daoliumovie");
                    }
                }
            });
            freeTextView.setText(freeInfo.icon_text);
            freeTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RouterBuilder().withPath("/mgtv/WebActivity").param("url", freeInfo.icon_url).build().navigateFrom(activity, 777);
                    if (playerLayer != null) {
                        playerLayer.playerData.freeTask.reportClick("app_touchpv_watch_buymovie");
                    }
                }
            });
        }

        showAbroadHint();
        showAgeHint();
    }

    /**
     * Lets playback continue on cellular data and restarts it according to playMode. With a null
     * playerLayer only the allowance is set, and a playMode other than 0, 1 or 2 only reports the
     * click.
     */
    @WithTryCatchRuntime
    public void continueSyncFailed() {
        BroadcastActions.setMobilePlayAllowed(true) ;
        if (playerLayer != null) {
            playerLayer.playerData.freeTask.reportClick("");
            if (playMode == 0) {
                // Mode 0 keeps the current stream: the view is hidden and play resumes.
                playerLayer.hideFreeView();
                playerLayer.playerControls.resumePlay();
            } else if (playMode == 1) {
                // 初始化当前的源
                PlayerData.markBackground();
                // isFirstPlay2 is cleared before the source request is issued.
                playerLayer.playerData.isFirstPlay2 = false;
                playerLayer.playerData.sourceTask.getSource();
            } else if (playMode == 2) {
                MLog.i("00", getClass().getSimpleName(), "playVideo");
                PlayerData.markBackground();
                // bitrateSet is emptied before playVideo, as it is in playNow and continuePlay.
                playerLayer.playerData.bitrateSet.clear();
                playerLayer.playerData.videoTask.playVideo();
            }
        }
    }

    /**
     * Shows the sync-failure state: the mobile action is wired to playNow and a retry notice
     * appears, while the promotion views and the change-definition row are hidden.
     */
    public void showSyncFailed() {
        mobilePlayLayout.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.GONE);
        freeTextView.setVisibility(View.GONE);
        mobilePlayView.setVisibility(View.VISIBLE);
        changeDefinitionLayout.setVisibility(View.GONE);
        mobilePlayView.setText(getContext().getResources().getString(R.string.player_free_mobile_play));

        if (playerLayer != null && playerLayer.playerData != null && playerLayer.playerData.routerEntity != null && !TextUtils.isEmpty(playerLayer.playerData.routerEntity.fileSize)) {
            if (playerLayer.playerView != null) {
                mobilePlayView.setText(Html.fromHtml(StringUtil2.colorHtml("", playerLayer.playerData.caculateSize() + "") + StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_free_mobile_cost))));
            }
        }
        mobilePlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playNow();
            }
        });
        notifyView.setVisibility(View.VISIBLE);
        // The notice is the failure message, an underlined retry label and the continue-play text,
        // composed as one HTML string.
        notifyView.setText(Html.fromHtml(StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_free_failed)) + "( " + StringUtil2.underlineHtml(StringUtil2.colorHtml("", getContext().getResources().getString(R.string.retry))) + "" + StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_free_continue_play))));
        notifyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does not set the mobile-play allowance. It clears bitrateSet and asks
                // urlTask to resolve the URL again, reporting the click both before and after.
                PlayerData.markBackground();
                if (playerLayer != null) {
                    playerLayer.playerData.freeTask.reportClick("");
                    playerLayer.playerData.bitrateSet.clear();
                    playerLayer.playerData.urlTask.handlerUrl();
                    playerLayer.playerData.freeTask.reportClick("app_touchpv_watch_retrymovie");
                }
            }
        });

        showAbroadHint();
        showAgeHint();
    }

    /**
     * Allows cellular play, shows the loading view and restarts the video with an empty
     * bitrateSet. With a null playerLayer, only the allowance and markBackground take effect.
     */
    public void playNow() {
        BroadcastActions.setMobilePlayAllowed(true) ;
        PlayerData.markBackground();
        if (playerLayer != null) {
            playerLayer.playerData.freeTask.reportClick("");
            MLog.i("00", getClass().getSimpleName(), "playVideo");
            playerLayer.showLoadingView("", 0);
            playerLayer.playerData.bitrateSet.clear();
            playerLayer.playerData.videoTask.playVideo();
        }
    }

    /**
     * Set by showChangshiInfo and read by continuePlay to choose between a definition change and a
     * plain replay.
     */
    private boolean isChangshi; // true为长视，false为免流
    /**
     * Quality index stored for continuePlay's definition change when isChangshi is true.
     */
    private int changshiIndex;
    /**
     * changeshiIndex picks the quality name in changshi mode and is stored for continuePlay; index
     * picks it otherwise and is what the change-definition button always passes. Both index into
     * playerData.qualityNames.
     */
    public void showChangshiInfo(boolean isChangshi, int changeshiIndex, final int index) {
        this.isChangshi = isChangshi;
        this.changshiIndex = changeshiIndex;

        if (playerLayer != null) {
            playerLayer.playerData.freeTask.reportShow("app_dialogpv_cucc_changshi_show");
        }
        tipsView.setVisibility(View.GONE);
        mobilePlayLayout.setVisibility(View.GONE);
        changeDefinitionLayout.setVisibility(View.VISIBLE);
        notifyView.setVisibility(View.VISIBLE);

        String definition = "";
        boolean changeDefinition = false;
        if (playerLayer != null) {
            if (isChangshi) {
                definition = playerLayer.playerData.qualityNames.get(changeshiIndex);
                // Whether the change row shows comes from freeTask: in changshi mode its changshi
                // definition must be available, otherwise free mode must be enabled and a free
                // definition available.
                changeDefinition = playerLayer.playerData.freeTask.isChangshiDefinitionAvailable();
            } else {
                definition = playerLayer.playerData.qualityNames.get(index);
                changeDefinition = playerLayer.playerData.freeTask.isFreeEnabled() && playerLayer.playerData.freeTask.isFreeDefinitionAvailable();
            }
        }

        if (changeDefinition) {
            changeDefinitionView.setVisibility(View.VISIBLE);
            // A null quality name is formatted as an empty string.
            changeDefinitionView.setText(Html.fromHtml(StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_change_free_definition, definition == null ? "" : definition))));
            changeDefinitionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlayerData.markBackground();
                    if (playerLayer != null) {
                        playerLayer.showLoadingView("", 0);
                        playerLayer.playerData.isCellular = false;
                        // isCellular is cleared before the definition changes to index.
                        playerLayer.playerData.freeTask.changeDefinition(index);
                        playerLayer.playerData.freeTask.reportClick("app_touchpv_cucc_changshi_change_definition");
                    }
                }
            });
        } else {
            changeDefinitionView.setVisibility(View.GONE);
        }
        continuePlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                continuePlay();
            }
        });
        // The cost line is a prefix, the size and a unit; the size part is left empty when
        // caculateSize() equals "0".
        notifyView.setText(Html.fromHtml(StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_free_continue_play_cost))+ StringUtil2.colorHtml("", "0".equals(playerLayer.playerData.caculateSize())?"":(playerLayer.playerData.caculateSize() + "")) +  StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_mobile_cost))));
        showAbroadHint();
        showAgeHint();
    }

    /**
     * Allows cellular play and restarts it: in changshi mode by switching to changshiIndex,
     * otherwise by replaying with an empty bitrateSet. Both paths first show the loading view and
     * clear isCellular.
     */
    public void continuePlay() {
        BroadcastActions.setMobilePlayAllowed(true) ;
        PlayerData.markBackground();
        if (playerLayer != null) {
            playerLayer.playerData.freeTask.reportClick("");
            if (isChangshi) {
                playerLayer.showLoadingView("", 0);
                playerLayer.playerData.isCellular = false;
                playerLayer.playerData.freeTask.changeDefinition(changshiIndex);
            } else {
                playerLayer.showLoadingView("", 0);
                playerLayer.playerData.isCellular = false;
                MLog.i("00", getClass().getSimpleName(), "playVideo");
                playerLayer.playerData.bitrateSet.clear();
                playerLayer.playerData.videoTask.playVideo();
            }
        }
    }

    // 中国移动
    private static final int CHINA_MOBILE = 1;
    // 中国联通
    private static final int CHINA_UNICOM = 2;
    // 中国电信
    private static final int CHINA_TELECOM = 3;

    /**
     * Maps a carrier code string to its icon drawable id, or -1 for no icon. An empty code, "0" or
     * age mode gives -1 before any parsing. After NumberUtil.toInt, 1, 2 and 3 return their icons
     * and any other number gives -1; e.g. "2" returns the second carrier's icon.
     */
    public static int getCarrierIcon(String carrier) {
        if (TextUtils.isEmpty(carrier) || TextUtils.equals(carrier, "0") || AgeDataModel.getInstance().isAgeMode()) {
            return -1;
        }
        int type = NumberUtil.toInt(carrier);
        if (type == CHINA_MOBILE) {
            return R.drawable.mobile_icon;
        }

        if (type == CHINA_UNICOM) {
            return R.drawable.unicom_icon;
        }

        if (type == CHINA_TELECOM) {
            return R.drawable.telecom_icon;
        }
        return -1;
    }
}
