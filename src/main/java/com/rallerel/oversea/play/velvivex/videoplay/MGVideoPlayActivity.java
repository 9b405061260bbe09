package com.rallerel.oversea.play.velvivex.videoplay;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.rallerel.oversea.architecture.ability.ScreenStatusDetector;
import com.rallerel.oversea.architecture.ui.BaseBindingActivity;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.play.databinding.ActivityMgVideoPlayBinding;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import com.rallerel.oversea.play.velvivex.module.player.layer.dlna.NBDlnaFragment;
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel;
import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowHelper;
import com.rallerel.oversea.play.velvivex.module.subtitle.NBSubtitleFragment;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;
import com.rallerel.oversea.play.velvivex.videoplay.adapter.MGPlayFragmentStateAdapter;
import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;
import com.rallerel.oversea.play.velvivex.videoplay.helper.NBVipAndMelraFenHelper;
import com.rallerel.oversea.play.velvivex.videoplay.play.VideoPlayFragment;
import com.rallerel.oversea.play.velvivex.videoplay.playinfo.VelviVexInfoFragment;

import java.util.ArrayList;
import java.util.List;

import app.http.trace.HttpClient;
import app.kv.VideoIntent;
import app.nbplayer.PlayInfoEntity;
import app.nbplayer.PlayerStatus;
import app.player.viewmodel.PlayerViewModel;
import app.responsive.DeviceState;
import app.route2.RouteConstants;
import backpress.BackPressedConsumer;
import backpress.BackPressedHost;
import floatwindow.FloatingWindowManager;
import video.model.VideoInfoData;

/**
 * The new VOD page (route /play/MGVideoPlayActivity): the player (VideoPlayFragment) above a pager
 * of the video's info tab (VelviVexInfoFragment, over NBInfoShareViewModel), with the page's
 * floats (NBFloatFragmentHelper), its small window (SmallWindowHelper) and its VIP purchase
 * helper. Written from its callers: the page's listeners in this package, the subtitle plug-in
 * and the player fragment (a BackPressedHost). The launch intent goes to the page's view model
 * (VideoIntent.ParseInput); the video it names is loaded by the player fragment (its
 * START_LOADING_DATA) and by the info view model.
 */
@Route(path = RouteConstants.VodRoutePaths.MG_VIDEO_PLAY_PATH)
public class MGVideoPlayActivity extends BaseBindingActivity<ActivityMgVideoPlayBinding>
        implements BackPressedHost, BeaconListener2<PlayerMessageKeys> {

    public NBInfoShareViewModel infoViewModel;
    public PlayerViewModel playerStore;
    /** The player's view model, where the player layer keeps the play state. */
    public app.preview.PlayerViewModel playerViewModel;
    public BeaconSender<PlayerMessageKeys> pageMessenger;
    public MGPlayFragmentStateAdapter pageAdapter;
    public VideoPlayFragment videoPlayFragment;
    public VelviVexInfoFragment infoFragment;
    public NBFloatFragmentHelper floatFragmentHelper;
    public SmallWindowHelper smallWindowHelper;
    public NBVipAndMelraFenHelper vipHelper;
    public int currentTabIndex;
    /** True while the default background's tab animation runs. */
    public boolean isPipEntered;
    public Boolean isDefaultThemeUsed = true;
    public boolean pendingAdRender;
    private final List<BackPressedConsumer> backPressedConsumers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewInitialized(Bundle bundle) {
        super.onViewInitialized(bundle);
        playerStore = activityViewModel(PlayerViewModel.class);
        infoViewModel = activityViewModel(NBInfoShareViewModel.class);
        playerViewModel = activityViewModel(app.preview.PlayerViewModel.class);
        pageMessenger = beaconSender(PlayerMessageKeys.class);
        pageMessenger.observeForever(this);

        videoPlayFragment = VideoPlayFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.flPlayerContainer.getId(), videoPlayFragment).commitNow();
        List<Fragment> tabs = new ArrayList<>();
        infoFragment = VelviVexInfoFragment.newInstance();
        tabs.add(infoFragment);
        pageAdapter = new MGPlayFragmentStateAdapter(this, tabs);
        binding.viewPager.setAdapter(pageAdapter);
        binding.viewPager.registerOnPageChangeCallback(new VideoPageChangeCallback(this));
        binding.llEmpty.setOnClickListener(new StartLoadingClickListener(this));

        floatFragmentHelper = new NBFloatFragmentHelper(this, getSupportFragmentManager(), infoViewModel,
                pageMessenger, () -> videoPlayFragment.getPlayerHeight());
        smallWindowHelper = new SmallWindowHelper(this);
        vipHelper = new NBVipAndMelraFenHelper(this);
        vipHelper.setListener(new VipPurchaseCallback(this));

        playerStore.observeData(this, "INPUT_DATA_RESULT", true, (VideoInfoData videoInfo) -> {
            playerStore.sendIntent(new VideoIntent.RequestVideoDataIntent(videoInfo));
            return null;
        });
        // The info of the video to load lays out the info tab.
        infoViewModel.setHttpClient(new HttpClient(this));
        playerStore.observeData(this, "START_LOADING_DATA", true, (VideoInfoData videoInfo) -> {
            infoViewModel.requestVideoInfo(videoInfo);
            return null;
        });
        infoViewModel.getPlayInfoLive().observe(this, response -> {
            if (response != null && response.getData() != null) {
                infoViewModel.setPlayInfoData(response.getData());
                if (infoFragment.getView() != null) {
                    infoFragment.doInfoListData();
                }
            }
        });
        playerViewModel.observeData(this, "PLAYER_STATE", true, new PlayStatusListener(this));
        FloatingWindowManager.INSTANCE.setListener(new FloatPlayHandler(this));
        playerStore.sendIntent(new VideoIntent.ParseInput(getIntent()));
    }

    /** The layers address the page's activity as NBBaseLayer.TYPE_MAIN_ACTIVITY. */
    @Override
    public String observerType() {
        return "type_main_activity";
    }

    @Override
    public void onChanged(PlayerMessageKeys message) {
        if (message != null && "MSG_RESTORE_TOP_SCROLL_CONTENT".equals(message.getName())) {
            restoreTopLayoutNow(false);
        } else if (message != null && "VOD_SHOW_VERTICAL_DEVICE_PANEL".equals(message.getName())
                && message.getObjectValue() instanceof DeviceListVerticalPanel) {
            // The cast layer's portrait device list shows in a sheet below the player.
            NBDlnaFragment.show2((DeviceListVerticalPanel) message.getObjectValue(), getSupportFragmentManager(),
                    () -> binding.getRoot().getHeight() - videoPlayFragment.getPlayerHeight());
        } else if (message != null && "VOD_SHOW_PORT_SUBTITLE_PANEL".equals(message.getName())) {
            NBSubtitleFragment panel = NBSubtitleFragment.Companion.newInstance();
            panel.setCloseCallback(() -> {
                panel.dismissAllowingStateLoss();
                return kotlin.Unit.INSTANCE;
            });
            panel.show(getSupportFragmentManager(), NBSubtitleFragment.TAG);
        } else if (message != null && "MSG_EPISODE_LIST_MORE_CLICK".equals(message.getName())) {
            // The episode module's "more" opens the page's episode float.
            floatFragmentHelper.showEpisodeListFragment();
        } else if (message != null && "MSG_TO_BACK".equals(message.getName())) {
            // The player's back (the control layer's back button, the ad's, leaving the cast):
            // full screen turns back to half as the full-screen button turned it (the same toggle
            // the VIP purchase uses to leave full screen); in half screen the player fragment
            // takes it first (the magic cube), else the page closes, once.
            if (playerStore.getScreenState() == ScreenState.FULL_STATE) {
                callToggleScreenOrientation(this);
            } else if (!videoPlayFragment.handleBackPressed() && !isFinishing()) {
                finish();
            }
        } else if (message != null && "msg_go_vip_pay".equals(message.getName())
                && message.getObjectValue() instanceof PlayInfoEntity) {
            // The ad layer's VIP jump opens the pay page through the page's VIP helper.
            vipHelper.handleVipJump((PlayInfoEntity) message.getObjectValue());
        }
    }

    @Override
    public void registerBackPressedConsumer(BackPressedConsumer consumer) {
        backPressedConsumers.add(consumer);
    }

    @Override
    public void onBackPressed() {
        for (BackPressedConsumer consumer : backPressedConsumers) {
            if (consumer.handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * The page keeps its orientation and size changes (its manifest entry): the device's new state
     * goes to the page's store and to the player fragment, which lays the player out for it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onDeviceStateChanged(new DeviceState(newConfig, ScreenStatusDetector.INSTANCE.getFoldingFeature(),
                isInMultiWindowMode(), isPipActive(this)));
    }

    public void onDeviceStateChanged(DeviceState deviceState) {
        playerStore.setDeviceState(deviceState);
        pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_DEVICE_STATE_CHANGE")
                .setData(deviceState).build());
    }

    /** In picture-in-picture the screen's lock pauses and its unlock plays (FloatPlayHandler). */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        FloatingWindowManager.INSTANCE.setInFloatMode(isInPictureInPictureMode);
    }

    @Override
    protected void onDestroy() {
        FloatingWindowManager.INSTANCE.setListener(null);
        if (pageMessenger != null) {
            pageMessenger.removeObserver(this);
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public ActivityMgVideoPlayBinding getBinding() {
        return binding;
    }

    public static ActivityMgVideoPlayBinding getBinding(MGVideoPlayActivity activity) {
        return activity.binding;
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public void setCurrentTabIndex(int index) {
        currentTabIndex = index;
    }

    public boolean isPendingAdRender() {
        return pendingAdRender;
    }

    public boolean isThemeEnabledStatic() {
        return Boolean.TRUE.equals(isDefaultThemeUsed);
    }

    /**
     * The default background shows over the info tab: swiping from it fades it out with the
     * page offset.
     */
    public void setDefaultBgAlpha(boolean isWhite, boolean isTargetWhite, boolean isRight, float offset) {
        binding.ivDefaultBgTheme.setAlpha(isWhite ? 1f - offset : offset);
    }

    /** Puts the default background at its alpha for the selected tab. */
    public void refreshTabBgNow() {
        if (isThemeEnabledStatic()) {
            handler.post(new BgAlphaRunnable(this, currentTabIndex == infoTabPos() ? 1f : 0f));
        }
    }

    /** Animates the default background to the alpha of a clicked tab. */
    public void callUpdateTabAnimationByClick(int position) {
        float alpha = position == infoTabPos() ? 1f : 0f;
        ValueAnimator animator = ValueAnimator.ofFloat(binding.ivDefaultBgTheme.getAlpha(), alpha);
        animator.addUpdateListener(new BgAlphaUpdateListener(this));
        animator.addListener(new ThemeAnimatorListener(this, alpha));
        animator.start();
    }

    /** The VIP bar shows over the info tab while the page has VIP info. */
    public void renderVipNow() {
        boolean show = currentTabIndex == infoTabPos() && playerStore.getVipInfoData() != null;
        binding.vipContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void restoreTopLayoutNow(boolean animate) {
        binding.topVerticalLayout.scrollTo(0, 0);
    }

    private int infoTabPos() {
        try {
            return pageAdapter.getInfoTabPos();
        } catch (Throwable e) {
            return -1;
        }
    }

    public static SmallWindowHelper getSmallWindowHelper(MGVideoPlayActivity activity) {
        return activity.smallWindowHelper;
    }

    public static boolean isPipActive(MGVideoPlayActivity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode();
    }

    public static void callRestoreTopLayout(MGVideoPlayActivity activity, boolean animate) {
        activity.restoreTopLayoutNow(animate);
    }

    /** The player plays and pauses on its play/pause message, which flips its state. */
    private void setPlaying(boolean playing) {
        PlayerStatus status = playerViewModel.getValue2("PLAYER_STATE");
        if (status != null && status.isPlaying() != playing) {
            pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_PLAY_PAUSE_PLAYER").build());
        }
    }

    public static void callHandleFloatPlayNeedPause(MGVideoPlayActivity activity) {
        activity.setPlaying(false);
    }

    public static void callHandleFloatPlayNeedPlay(MGVideoPlayActivity activity) {
        activity.setPlaying(true);
    }

    public static PlayerViewModel getPlayerStore(MGVideoPlayActivity activity) {
        return activity.playerStore;
    }

    public static void callHideVipView(MGVideoPlayActivity activity) {
        activity.binding.vipContainer.setVisibility(View.GONE);
    }

    /** Asks the player fragment to ask the video's auth again. */
    public static void callSendVideoAuthMessage(MGVideoPlayActivity activity) {
        activity.pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_VIDEO_AUTH").build());
    }

    public static ScreenState getScreenState(MGVideoPlayActivity activity) {
        return activity.playerStore.getScreenState();
    }

    public static void callToggleScreenOrientation(MGVideoPlayActivity activity) {
        activity.pageMessenger.post(BeaconBuilder.create(PlayerMessageKeys.class, "CHANGE_SCREEN_ORIENTATION").build());
    }

    public static NBFloatFragmentHelper getFloatHelperOf(MGVideoPlayActivity activity) {
        return activity.floatFragmentHelper;
    }
}
