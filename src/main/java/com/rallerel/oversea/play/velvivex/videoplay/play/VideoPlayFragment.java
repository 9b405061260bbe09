/*
 * Hosts the video player screen. It builds a layers controller over the player container, then
 * reacts to data published by three view models and to messages from a beacon message center.
 * Screen-state changes drive several things: the vertical paging used for portrait videos in full
 * screen, the rotate and scroll tip overlay, and entry to and exit from the magic cube layouts
 * through the dual-screen helper. Auth responses update the portrait flag and the reporter ids,
 * and messages turn retries, locks, device-state changes and offline clicks into view-model
 * intents. onCreate obtains the view models and message center that onInitializeUI and the
 * observers rely on, and onDestroy stops observing and drops pending rotate-tip messages.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import backpress.BackPressedConsumer;
import backpress.BackPressedHost;
import app.vip.NBLoadingViewParams;
import app.core.AppContext;
import video.model.InputIntentData;
import video.model.VideoInfoData;
import app.responsive.DeviceState;
import app.nbplayer.ScreenShotEntity;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.kv.KeyValueEntry;
import app.kv.VideoIntent;
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;
import app.request.PlaybackRequest;
import app.res.ResourceIds;
import app.model2.CubeResource;
import app.model2.VideoAuthRespData;
import app.model2.VideoSourcesItem;
import app.player.viewmodel.PlayerViewModel;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.architecture.ui.BaseBindingFragment;
import com.rallerel.oversea.play.databinding.FragmentMgVideoPlayBinding;
import com.rallerel.oversea.play.velvivex.module.contentscroll.MGScrollContentBehavior;
import com.rallerel.oversea.play.velvivex.module.player.data.uistates.PageState;
import com.rallerel.oversea.play.velvivex.module.player.layer.NBLayersController;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel;
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter;
import com.rallerel.oversea.play.velvivex.module.report.VideoClipReporter2;
import com.rallerel.oversea.play.velvivex.module.utils.NBDualScreenMagicCubeHelper;
import com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeManager;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.beacon.BeaconSender;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VideoPlayFragment extends BaseBindingFragment<FragmentMgVideoPlayBinding> implements BeaconListener2<PlayerMessageKeys>, BackPressedConsumer {

    /**
     * Created in onInitializeUI and null before that, which is why most uses check it first.
     */
    public NBLayersController layersController;
    /**
     * Obtained in onCreate. observeViewModels registers this fragment as its observer, and
     * onDestroy removes it.
     */
    public BeaconSender<PlayerMessageKeys> messageCenter;

    public PlayerViewModel stateViewModel;
    public NBInfoShareViewModel infoShareViewModel;
    public app.preview.PlayerViewModel actionViewModel;

    public boolean hasPendingStart;

    /**
     * The what value of the delayed message that ends a rotate tip. onHandleMessage matches it,
     * and onDestroy removes any still pending.
     */
    public static final int ROTATE_TIP_MESSAGE = 17;

    /**
     * These four tip views are filled by initScreenRotateTipView from a view stub and stay null
     * until the first tip is shown.
     */
    public RelativeLayout screenTipLayout;
    public View screenTipView;
    public ImageView screenTipIcon;
    public TextView screenTipText;

    /**
     * Built on the first getHttpClient call and reused afterwards.
     */
    public HttpClient taskStarter;

    /**
     * Written by the NEXT_VIDEO observer and read by VerticalPageChangeListener.hasNextVideo.
     */
    public boolean nextVideoReady;

    /**
     * 静态工厂方法创建实例
     */
    public static VideoPlayFragment newInstance() {
        return new VideoPlayFragment();
    }

    @Override
    public String observerType() {
        return "type_play_fragment";
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.debug("costTime", "VideoPlayFragment onCreate:" + System.currentTimeMillis());

        FreeManager.refreshFreeStatus();
        FreeManager.setFlagS(false);

        stateViewModel = activityViewModel(PlayerViewModel.class);
        infoShareViewModel = activityViewModel(NBInfoShareViewModel.class);
        actionViewModel = activityViewModel(app.preview.PlayerViewModel.class);
        messageCenter = beaconSender(PlayerMessageKeys.class);

        // actionViewModel is given the state view model's report proxy, so both report through the
        // same object.
        actionViewModel.setReportProxy(stateViewModel.getReportProxy());

        // messageCenter must already be set here, because observeViewModels ends by observing it.
        observeViewModels();

        // Back presses reach handleBackPressed only when the host activity implements
        // BackPressedHost.
        if (mActivity instanceof BackPressedHost) {
            ((BackPressedHost) mActivity).registerBackPressedConsumer(this);
        }
    }

    private void observeViewModels() {
        // Only a LOADING page state has an effect, posting the show-loading message;
        // showLoadingView ignores other states.
        actionViewModel.observeData(this, "UI_STATE_KEY", true, (PageState currentState) -> {
            showLoadingView(currentState);
            return null;
        });

        // Every screen state goes through onScreenStateChange, which handles magic cube states
        // apart from the normal ones.
        stateViewModel.observeData(this, "DEVICE_STATE_CHANGE", true, (ScreenState state) -> {
            onScreenStateChange(state);
            return null;
        });

        stateViewModel.observeData(this, "MEET_MATCHING", true, (Boolean show) -> {
            return null;
        });

        Logger2.debug("costTime", "before observeData REQ_VIDEO_DATA:" + System.currentTimeMillis());
        // Each START_LOADING_DATA value starts a video source request for that video.
        stateViewModel.observeData(this, "START_LOADING_DATA", true, (VideoInfoData videoInfoData) -> {
            Logger2.debug("costTime", "mSharedViewModel.observeData REQ_VIDEO_DATA:" + System.currentTimeMillis());
            handleVideoRequest(videoInfoData);
            return null;
        });

        actionViewModel.observeData(this, "AUTH_RESP_DATA", true, (VideoAuthRespData videoAuthResp) -> {
            // The orientation handling runs only when the response's portrait flag differs from
            // the stored one, and the stored flag is updated first.
            if (videoAuthResp.isPortraitVideo() != VideoOrientationContainer.Companion.isPortraitVideoFlag()) {
                VideoOrientationContainer.Companion.setSPortraitVideoFlag(videoAuthResp.isPortraitVideo());

                // 0: 全屏转竖屏提示, 1: 竖屏转全屏提示
                int type = !videoAuthResp.isPortraitVideo() ? 1 : 0;
                ScreenState currentState = stateViewModel.getValueOrDefault("DEVICE_STATE_CHANGE", ScreenState.HALF_STATE);

                // In full screen the tip is shown first, and the layout change waits 2000 ms in a
                // ROTATE_TIP_MESSAGE carrying the same type. Outside full screen the layout lock
                // is applied at once with no tip, and translate mode is switched off.
                if (currentState == ScreenState.FULL_STATE) {
                    showScreenRotateTips(type);
                    sendMessageDelayed(Message.obtain(null, ROTATE_TIP_MESSAGE, type), 2000L);
                } else {
                    if (layersController != null)
                        layersController.setLayoutLocked(videoAuthResp.isPortraitVideo(), false);
                    if (binding != null && binding.flContainer != null) {
                        binding.flContainer.setChildTranslateMode(false);
                    }
                }
            }

            // This runs for every auth response, whether or not the orientation changed.
            actionViewModel.sendIntent(new PlaybackRequest.RequestFloatsDelivery(videoAuthResp));

            // Null ids become empty strings before they reach the reporters.
            String vid = videoAuthResp.getVid() == null ? "" : videoAuthResp.getVid();
            String plid = videoAuthResp.getPlid() == null ? "" : videoAuthResp.getPlid();
            String bdid = videoAuthResp.getInfoDescription() != null ? videoAuthResp.getInfoDescription() : "";
            NBCommonReporter.INSTANCE.setVid(vid);
            NBCommonReporter.INSTANCE.setPlid(plid);
            NBCommonReporter.INSTANCE.setBdid(bdid);
            VideoClipReporter2.INSTANCE.setVideoAndClip(vid, plid);

            return null;
        });

        actionViewModel.observeData(this, "PLAYER_DISABLE_SEEK", true, (Boolean disable) -> {
            if (binding != null && binding.flContainer != null) {
                binding.flContainer.setDisableSeek(disable);
            }
            return null;
        });

        // This observer accepts null values; a null selection or a missing binding is ignored.
        actionViewModel.observeDataNullable(this, "FLOAT_DELIVERY_SELECT", true, (CubeResource cubeResource) -> {
            if (cubeResource != null && binding != null) {
                dealSelectCubeResource(cubeResource);
            }
            return null;
        });

        // 观察下一个视频
        infoShareViewModel.observeNewValue(this, "NEXT_VIDEO", new Function1<PlayInfoData.Template.Module.Medias.MediaItem, Unit>() {
            @Override
            public Unit invoke(PlayInfoData.Template.Module.Medias.MediaItem videoItem) {
                // nextVideoReady mirrors whether an item is present. Any new value, null included,
                // clears the loading flag that a page swipe set.
                if (null == videoItem) {
                    nextVideoReady = false;
                } else {
                    nextVideoReady = true;
                }

                if (binding != null && binding.flContainer != null)
                    binding.flContainer.setLoadingVideoData(false);
                return null;
            }
        });

        // onDestroy removes this observer again.
        messageCenter.observeForever(this);
    }

    @WithTryCatchRuntime
    private void initScreenRotateTipView() {
        if (binding == null)
            return;
        // The stub is inflated only once and the view is kept. The child lookups and the click
        // listener are set again on every call.
        if (screenTipView == null)
            screenTipView = binding.viewStubVideoScreenTip.inflate();

        screenTipLayout = screenTipView.findViewById(ResourceIds.ViewIds.rlScreenTips);
        screenTipIcon = screenTipView.findViewById(ResourceIds.ViewIds.ivScreenTips);
        screenTipText = screenTipView.findViewById(ResourceIds.ViewIds.tvScreenTips);
        screenTipLayout.setOnClickListener(new ScreenTipClickListener(this));
    }

    private void initLayers() {
        // height stays 0 when the controller, binding or container is missing, and that 0 is still
        // stored as the player height.
        int height = 0;
        if (layersController != null && binding != null && binding.flContainer != null)
            height = layersController.initLayer(binding.flContainer, this);

        // UI_STATE_KEY is the key the showLoadingView observer watches in observeViewModels.
        actionViewModel.sendIntent(new KeyValueEntry("UI_STATE_KEY", PageState.LOADING));

        stateViewModel.setPlayerFragmentHeight(height);

        // In age mode, the display state is published again after a 200 ms delay on the view's
        // queue.
        if (AgeDataModel.getInstance().isAgeModeOn() && getView() != null) {
            getView().postDelayed(() -> dispatchCurrentScreenState(), 200L);
        }
    }

    /**
     * The controller decides the entry screen state. The cube is then marked as first entered
     * (so its selection enters the cube layout) and as needing its data, stored as the current float delivery selection, and the cube listener is installed. A null
     * cube does nothing.
     */
    @WithTryCatchRuntime
    private void dealFirstEnterMagicCube(CubeResource cubeResource) {
        if (cubeResource != null) {
            if (layersController != null) {
                // A null state from the controller leaves the published screen state unchanged.
                ScreenState state = layersController.updateMagicCubeState(cubeResource);
                if (state != null) {
                    stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(state));
                }
            }
            cubeResource.setFirstEnter(true);
            cubeResource.setNeedRefreshData(true);
            actionViewModel.setFloatDeliverySelect(cubeResource);

            // 设置魔盒的监听
            NBDualScreenMagicCubeHelper.getInstance().setListener(new MagicCubeListener(this));
        }
    }

    @WithTryCatchRuntime
    private void dealSelectCubeResource(CubeResource cubeResource) {
        // When the binding or root container is missing nothing happens, not even the report
        // flags.
        if (binding != null &&
                binding.llPlayerRootContainer != null) {
            updateLockScreenForCube(cubeResource);
            // Substate 1 outside the fold states; in fold states it is 4 for play type 1, otherwise
            // 2. These are the same numbers onScreenStateChange uses for LAND, FOLD_VERTICAL and
            // FOLD.
            int screenSubstate;
            if (stateViewModel.getScreenState() != ScreenState.MAGIC_CUBE_STATE_FOLD &&
                    stateViewModel.getScreenState() != ScreenState.MAGIC_CUBE_STATE_FOLD_VERTICAL) {
                screenSubstate = 1;
            } else if (1 == cubeResource.getPlayType()) {
                screenSubstate = 4;
            } else {
                screenSubstate = 2;
            }
            // A cube marked first-entered by dealFirstEnterMagicCube builds the cube layout in the
            // root container. Later selections only redo the land-mode layout, refreshing data
            // when the cube asks for it.
            if (cubeResource.isFirstEnter()) {
                NBDualScreenMagicCubeHelper.getInstance()
                        .enterMagicCube(mActivity,
                                binding.llPlayerRootContainer,
                                actionViewModel,
                                getChildFragmentManager(),
                                screenSubstate, binding.flContainer);

            } else {
                NBDualScreenMagicCubeHelper.getInstance()
                        .dealScreenWithLandMode(mActivity, actionViewModel, getChildFragmentManager(), screenSubstate, true, cubeResource.isNeedRefreshData());
            }

            if (actionViewModel.getReportProxy() != null) {
                actionViewModel.getReportProxy().setMagicCube(true);
                // String concatenation turns the id into its text form for the report proxy.
                actionViewModel.getReportProxy().setGameId("" + cubeResource.getId());
            }
        }
    }

    @WithTryCatchRuntime
    private void quitMagicCube() {
        // MagicCubeListener and handleBackPressed also reach this. After the helper leaves cube
        // mode, the controller's current state is published so that observers leave the cube
        // state; a null state publishes nothing.
        NBDualScreenMagicCubeHelper.getInstance()
                .quitMagicCubeMode(mActivity, binding.llPlayerRootContainer, binding.flContainer);
        if (layersController != null) {
            ScreenState state = layersController.getCurrentState();
            if (state != null) {
                stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(state));
            }
        }
    }

    @WithTryCatchRuntime
    public void changeScreenForCube() {
        // Toggles between the two cube orientations. The land state requests portrait and sets the
        // bars black, the port state requests landscape, and any other state does nothing.
        // layersController is used without a null check.
        ScreenState state = stateViewModel.getScreenState();
        if (state == ScreenState.MAGIC_CUBE_STATE_LAND) {
            layersController.requestPortrait();
            NBDualScreenMagicCubeHelper.setBarBlack(getActivity());
        } else if (state == ScreenState.MAGIC_CUBE_STATE_PORT) {
            layersController.requestLandscape();
        }
    }

    @WithTryCatchRuntime
    private void showSplitLayoutForMeet() {
        if (binding != null && binding.flMeetHallFold != null
                && binding.flMeetHallFold.getVisibility() == View.GONE) {
            ViewGroup.LayoutParams layoutParams = binding.llPlayerRootContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.llPlayerRootContainer.setLayoutParams(layoutParams);
            binding.flMeetHallFold.setVisibility(View.VISIBLE);
            ScreenState state = layersController.getScreenStateFor(true);
            if (state != null) {
                stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(state));
            }
        }
    }

    @WithTryCatchRuntime
    private void hideSplitLayoutForMeet() {
        // Acts only while the meet panel is visible. The root container goes back to wrap-content
        // height, the panel is hidden, and the state the controller gives for false is published.
        if (binding != null && binding.flMeetHallFold != null
                && binding.flMeetHallFold.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = binding.llPlayerRootContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.llPlayerRootContainer.setLayoutParams(layoutParams);
            binding.flMeetHallFold.setVisibility(View.GONE);
            ScreenState state = layersController.getScreenStateFor(false);
            if (state != null) {
                stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(state));
            }
        }
    }

    public NBVerticalPageView.PageChangeListener pageChangeListener;

    @WithTryCatchRuntime
    private NBVerticalPageView.PageChangeListener getVerticalListener() {
        // One listener is created on first use and reused, so repeated openVerticalTranslate calls
        // install the same instance.
        if (pageChangeListener == null) {
            pageChangeListener = new VerticalPageChangeListener(this);
        }
        return pageChangeListener;
    }

    private void registerScreenStateListener() {
        if (layersController != null) {
            // Gives the controller a callback that publishes each screen state it reports. The
            // CHANGE_SCREEN_ORIENTATION case runs this through a post to the view.
            layersController.changeScreenState(new Function1<ScreenState, Unit>() {
                @Override
                public Unit invoke(ScreenState screenState) {
                    if (stateViewModel != null) {
                        stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(screenState));
                    }
                    return null;
                }
            });
        }
    }

    @WithTryCatchRuntime
    private void handleVideoRequest(VideoInfoData intentData) {
        Logger2.debug("costTime", "NBActivitySharedViewModel.Keys.REQ_VIDEO_DATA:" + System.currentTimeMillis());
        // The whole VideoInfoData goes to the action view model as a source request.
        actionViewModel.sendIntent(new PlaybackRequest.RequestVideoSource(intentData));
        if (!TextUtils.isEmpty(intentData.getVideoId())) {
            intentData.getVideoId();
        }
        if (!TextUtils.isEmpty(intentData.getClipId())) {
            intentData.getClipId();
        }
        if (!TextUtils.isEmpty(intentData.getPlId())) {
            intentData.getPlId();
        }
    }


    /**
     * @param savedInstanceState if non-null, this fragment is being re-constructed
     */
    @Override
    public void onInitializeUI(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // The child fragment manager is handed to the view model before any layers are built.
        actionViewModel.setFragmentManager(getChildFragmentManager());

        // The controller is bound to the view model before initLayers. initDeviceState then reads
        // the controller's orientation container, so the controller has to exist by then.
        layersController = new NBLayersController();
        layersController.bindViewModel(actionViewModel);
        initLayers();
        initDeviceState();
    }

    @WithTryCatchRuntime
    private void initDeviceState() {
        DeviceState deviceState = stateViewModel.getDeviceState();
        if (layersController.getOrientationContainer() != null && deviceState != null) {
            Configuration configuration = deviceState.getConfiguration();
            // At startup only a landscape configuration publishes a resolved state; a portrait or
            // missing configuration leaves the screen state untouched.
            if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenState state = layersController.resolveScreenState(deviceState);
                if (state != null) {
                    stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(state));
                }
                Logger2.debug(TAG, "setDeviceState" + hashCode() + " ; DeviceState : " + stateViewModel.getDeviceState());
            }
        }
    }

    @WithTryCatchRuntime
    private void onScreenStateChange(ScreenState state) {
        boolean isMagicCube = state.isMagicCubeState();
        if (isMagicCube) {
            // Cube states first unlock the screen if the selected cube has a play type.
            updateLockScreenForCube(actionViewModel.getFloatDeliverySelect());
            if (state == ScreenState.MAGIC_CUBE_STATE_LAND ||
                    state == ScreenState.MAGIC_CUBE_STATE_FOLD ||
                    state == ScreenState.MAGIC_CUBE_STATE_FOLD_VERTICAL) {
                // type maps land to 1, fold to 2 and fold vertical to 4. For example,
                // MAGIC_CUBE_STATE_FOLD_VERTICAL passes the first check because it is not FOLD,
                // then matches the second check and gives 4.
                int type = 2;
                if (state != ScreenState.MAGIC_CUBE_STATE_FOLD) {
                    if (state == ScreenState.MAGIC_CUBE_STATE_FOLD_VERTICAL) {
                        type = 4;
                    } else {
                        type = 1;
                    }
                }
                NBDualScreenMagicCubeHelper.getInstance()
                        .dealScreenWithLandMode(mActivity, actionViewModel, getChildFragmentManager(), type, false, false);
                // Land and fold cube states turn full screen on. Other cube states turn it off and
                // use the helper's port mode.
                ScreenUtil.setFullScreen(mActivity, true);
            } else {
                ScreenUtil.setFullScreen(mActivity, false);
                NBDualScreenMagicCubeHelper.getInstance().dealScreenWithPortMode(mActivity);
            }
        } else {
            int height = 0;
            // The half-state height is stored only when it is non-zero and differs from the stored
            // value.
            if (state == ScreenState.HALF_STATE) {
                height = VideoOrientationContainer.Companion.getHalfStateHeight();
                if (height != 0 && height != stateViewModel.getPlayerFragmentHeight()) {
                    stateViewModel.setPlayerFragmentHeight(height);
                }
            }

            if (state != ScreenState.SPLIT_STATE) {                 //之前被语加宽的高度恢复处理  因为layout的高设置为了用-2
                hideSplitLayoutForMeet();
            }

            // Full screen with a portrait video turns on vertical paging, and it shows the scroll
            // tip (type 2) only once, because the pref is cleared after the first show. Any other
            // state or video turns translate mode off.
            if (VideoOrientationContainer.Companion.isPortraitVideoFlag()) {
                if (state == ScreenState.FULL_STATE) {
                    openVerticalTranslate();
                    if (PrefsKeys.getBoolean("sp_key_show_screen_tips", true)) {
                        showScreenRotateTips(2);
                        PrefsKeys.putBoolean("sp_key_show_screen_tips", false);
                    }
                } else {
                    // Leaving full screen hides only the scroll tip; a rotate tip stays.
                    hideScreenScrollTips();
                    if (binding != null && binding.flContainer != null)
                        binding.flContainer.setChildTranslateMode(false);
                }
            } else {
                if (binding != null && binding.flContainer != null)
                    binding.flContainer.setChildTranslateMode(false);
            }
        }
    }

    /**
     * Unlocks the screen whenever the cube has a play type; a null cube or play type leaves the
     * lock unchanged.
     */
    @WithTryCatchRuntime
    private void updateLockScreenForCube(CubeResource cubeResource) {
        if (cubeResource != null && cubeResource.getPlayType() != null) {
            if (layersController != null) {
                layersController.setScreenLocked(false);
            }
        }
    }

    @WithTryCatchRuntime
    private void openVerticalTranslate() {
        // Translate mode and the page listener are set together, and without a binding neither is
        // set.
        if (binding != null && binding.flContainer != null) {
            binding.flContainer.setChildTranslateMode(true);
            binding.flContainer.setPageChangeListener(getVerticalListener());
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg != null) {
            switch (msg.what) {
                case ROTATE_TIP_MESSAGE:
                    // The message's obj holds the tip type as an Integer from Message.obtain, and
                    // it is unboxed here.
                    rotationWithHideTip((Integer) msg.obj);
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    private void rotationWithHideTip(int type) {
        // The tip is hidden even when the controller is missing. Type 0 calls
        // setLayoutLocked(true, true) and turns on vertical paging, type 1 calls
        // setLayoutLocked(false, true) and turns translate mode off, and other types only hide the
        // tip.
        hideScreenTip();

        if (layersController != null) {
            if (type == 0) {
                layersController.setLayoutLocked(true, true);
                openVerticalTranslate();
            } else if (type == 1) {
                layersController.setLayoutLocked(false, true);
                if (binding != null && binding.flContainer != null)
                    binding.flContainer.setChildTranslateMode(false);
            }
        }
    }

    @WithTryCatchRuntime
    private void showScreenRotateTips(int type) {
        // Types 0 and 1 are the rotate tips and share one background color, while type 2 is the
        // video-change scroll tip with another. Any other type only makes the current tip visible
        // again.
        initScreenRotateTipView();
        if (screenTipLayout != null) {
            if (type == 0) {
                screenTipLayout.setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.color_000000));
                screenTipIcon.setImageResource(ResourceIds.DrawableIds.icon_fulltoportrait_tips);
                screenTipText.setText(getResources().getString(ResourceIds.StringIds.player_screen_to_portrait_tips));
            } else if (type == 1) {
                screenTipLayout.setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.color_000000));
                screenTipIcon.setImageResource(ResourceIds.DrawableIds.icon_portraittofull_tips);
                screenTipText.setText(getResources().getString(ResourceIds.StringIds.player_screen_to_full_tips));
            } else if (type == 2) {
                screenTipLayout.setBackgroundColor(getResources().getColor(ResourceIds.ColorIds.color_000000_70));
                screenTipIcon.setImageResource(ResourceIds.DrawableIds.icon_portrait_video_change);
                screenTipText.setText(getResources().getString(ResourceIds.StringIds.player_video_change_tips));
            }
            screenTipLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void hideScreenTip() {
        if (screenTipLayout != null) {
            // Hides whichever tip is showing, rotate or scroll.
            screenTipLayout.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    public void hideScreenScrollTips() {
        // 只隐藏切换视频的提示
        if (screenTipLayout != null && screenTipText != null && screenTipLayout.getVisibility() == View.VISIBLE
                && screenTipText.getText() != null
                && screenTipText.getText().equals(getResources().getString(ResourceIds.StringIds.player_video_change_tips))) {
            screenTipLayout.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    public int getPlayerHeight() {
        // Uses the orientation container's measured height and falls back to the half-state height
        // when that is 0, for example with no controller or before the container has been
        // measured.
        int playerHeight = 0;
        if (layersController != null) {
            if (layersController.getOrientationContainer() != null) {
                playerHeight = layersController.getOrientationContainer().getMeasuredHeight();
            }
        }
        if (playerHeight == 0) {
            playerHeight = VideoOrientationContainer.Companion.getHalfStateHeight();
        }
        return playerHeight;
    }

    @WithTryCatchRuntime
    @Override
    public boolean handleBackPressed() {
        // Back is consumed only in cube states. Land and fold cube states quit cube mode, and the
        // port cube state requests landscape. Returning false lets the host handle every other
        // state. MagicCubeListener also calls this when a cube mode change is not an exit.
        ScreenState currentState = stateViewModel.getScreenState();
        Logger2.debug(TAG, "handleBackPressed currentState:" + currentState + ",shareViewModel:" + stateViewModel + "this:" + this);
        if (currentState.isMagicCubeState()) {
            if (currentState == ScreenState.MAGIC_CUBE_STATE_LAND ||
                    currentState == ScreenState.MAGIC_CUBE_STATE_FOLD ||
                    currentState == ScreenState.MAGIC_CUBE_STATE_FOLD_VERTICAL) {
                quitMagicCube();
                return true;
            } else {
                layersController.requestLandscape();
                return true;
            }
        }
        return false;
    }

    public app.preview.PlayerViewModel getActionViewModel() {
        return actionViewModel;
    }

    public HttpClient getHttpClient() {
        // The client is built on the first call over the shared network executor and cached in
        // taskStarter.
        if (taskStarter == null) {
            CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            taskStarter = new HttpClient(AppContext.getContext(), executor, null);
        }
        return taskStarter;
    }

    @Override
    public void onDestroy() {
        if (messageCenter != null) {
            // The observer and pending rotate messages are removed before super.onDestroy, so no
            // late rotate message or beacon reaches this fragment afterwards.
            messageCenter.removeObserver(this);
        }

        removeMessages(ROTATE_TIP_MESSAGE);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action view model is told on every resume.
        getActionViewModel().onPageResume();
    }

    private void dispatchVideoInfo(VideoInfoData videoInfo) {
        stateViewModel.sendIntent(new VideoIntent.SwitchVideoDataIntent(videoInfo));
    }

    public int calculateScrollOffset(int currentOffset, MGScrollContentBehavior behavior) {
        int childHeight = 0;
        if (layersController != null) {
            // Returns 0 when there is no controller; otherwise it returns whatever height the
            // controller computes for this offset and behavior.
            childHeight = layersController.adjustContainerHeight(currentOffset, behavior);
        }
        return childHeight;
    }

    private void showLoadingView(PageState playerUIState) {
        if (PageState.LOADING == playerUIState) {
            // The loading view is requested with an empty text and 0 as its parameters.
            messageCenter.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_SHOW_LOADING_VIEW")
                    .setData(new NBLoadingViewParams("", 0))
                    .build());
        }
    }

    @Override
    public void onChanged(PlayerMessageKeys msg) {
        if (null != msg) {
            switch (msg.getName()) {

                case "MSG_PULL_SCREENSHOT_SHARE_FLOAT":
                    onScreenshotShare((ScreenShotEntity) msg.getData());
                    break;

                case "MSG_PLAYER_RENDER_FIRST_FRAME":

                    ScreenState currentState = stateViewModel.getValueOrDefault("DEVICE_STATE_CHANGE", ScreenState.HALF_STATE);

                    if (currentState == ScreenState.FULL_STATE && VideoOrientationContainer.Companion.isPortraitVideoFlag()) {
                        if (binding != null && binding.flContainer != null) {
                        }
                    }
                    break;

                case "MSG_CUBE_ITEM_DATA":
                    if (msg.getData() instanceof CubeResource) {
                        // The first cube item marks the cube as first-entered, which makes the
                        // later selection build the cube layout.
                        dealFirstEnterMagicCube((CubeResource) msg.getData());
                    }
                    break;

                case "CHANGE_SCREEN_ORIENTATION":

                    // The restore message is posted even when the screen is locked. The listener
                    // registration after it is skipped while locked, and otherwise it is posted to
                    // the view's queue.
                    messageCenter.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_RESTORE_TOP_SCROLL_CONTENT").build());

                    // 锁屏时不执行下面的逻辑
                    if (actionViewModel.isScreenLock()) return;
                    if (getView() != null)
                        getView().post(new Runnable() {
                            @Override
                            public void run() {
                                registerScreenStateListener();
                            }
                        });
                    break;

                case "MSG_LOCK_OR_NOT":
                    // The same flag goes to the controller, to the container and to the
                    // SCREEN_LOCK entry. The binding is used here without a null check.
                    layersController.setScreenLocked(msg.getFlag());
                    binding.flContainer.setLocked(msg.getFlag());
                    actionViewModel.sendIntent(new KeyValueEntry("SCREEN_LOCK", msg.getFlag()));
                    return;

                case "MSG_VIDEO_AUTH":
                    // The last START_LOADING_DATA value is reused with the retry flag set from the
                    // message and sent again as a video switch. handleAuthActivityResult posts
                    // this message when request code 777 returns.
                    VideoInfoData intentData = (VideoInfoData) stateViewModel.getValue2("START_LOADING_DATA");
                    intentData.setRetryAuth(msg.getFlag());
                    dispatchVideoInfo(intentData);
                    return;

                case "MSG_START_URL_REQUEST":
                    if (msg.getData() instanceof VideoSourcesItem) {
                        actionViewModel.sendIntent(new PlaybackRequest.RequestUrlSource((VideoSourcesItem) msg.getData(), msg.getFlag()));
                    }
                    break;

                case "MSG_RETRY_VIDEO_URL":
                    actionViewModel.sendIntent(new PlaybackRequest.RetryUrlSource(msg.getText(), stateViewModel.isAudioMode(), actionViewModel.getCurrentSourceData()));
                    break;

                case "MSG_DEVICE_STATE_CHANGE":
                    if (msg.getData() instanceof DeviceState) {
                        DeviceState state = (DeviceState) msg.getData();

                        if (layersController != null) {
                            // The controller turns the device state into a screen state, and a
                            // null result publishes nothing.
                            ScreenState screenState = layersController.resolveScreenState(state);
                            if (screenState != null) {
                                stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(screenState));
                            }
                        }
                    }
                    break;

                case "MSG_CLICK_OFFLINE_VIDEO":
                    // Only a two-value payload is passed on; startOfflineVideoPlay then checks the
                    // type of each value.
                    if (msg.mObjectValues.length == 2) {
                        startOfflineVideoPlay(msg.mObjectValues);
                    }
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    private void startOfflineVideoPlay(Object[] values) {
        // values[0] 为点击的视频, values[1] 为视频所在的模块
        Object first = values[0];
        // Nothing happens unless the first value is a media item and the second is a module.
        if (first instanceof PlayInfoData.Template.Module.Medias.MediaItem) {
            Object second = values[1];
            if (second instanceof PlayInfoData.Template.Module) {
                PlayInfoData.Template.Module.Medias.MediaItem videoItem = (PlayInfoData.Template.Module.Medias.MediaItem) first;
                String moduleId = ((PlayInfoData.Template.Module) second).getModuleId();
                boolean audioMode = stateViewModel.isAudioMode();
                String videoId = videoItem.getVideoId();
                String clipId = videoItem.getClipId();
                String plId = videoItem.getPlId();
                // The current clip, playlist and module ids fall back to empty strings when
                // nothing is current. The preview type is copied from the last loading data, or is
                // null.
                PlayInfoData.Template.Module.Medias.MediaItem currentVideo =
                        (PlayInfoData.Template.Module.Medias.MediaItem) infoShareViewModel.getValue2("CURRENT_VIDEO");
                String currentClipId = currentVideo != null ? currentVideo.getClipId() : "";
                String currentPlId = currentVideo != null ? currentVideo.getPlId() : "";
                PlayInfoData.Template.Module currentModule = infoShareViewModel.getCurrentModule();
                String currentModuleId = currentModule != null ? currentModule.getModuleId() : "";
                VideoInfoData loadingData = (VideoInfoData) stateViewModel.getValue2("START_LOADING_DATA");
                InputIntentData inputIntentData = (InputIntentData) stateViewModel.getValue2("INPUT_INTENT_DATA");
                VideoInfoData videoInfoData = new VideoInfoData(videoId, clipId, plId, inputIntentData, Integer.valueOf(0),
                        audioMode, currentClipId, currentPlId, currentModuleId, moduleId, null,
                        loadingData != null ? loadingData.getPreviewType() : null, false, false);
                // The clicked video is played by a switch intent, not by a direct source request.
                stateViewModel.sendIntent(new VideoIntent.SwitchVideoDataIntent(videoInfoData));
            }
        }
    }

    private void dispatchCurrentScreenState() {
        // This runs on a 200 ms delay from initLayers, so a finishing activity or a missing
        // controller ends it early.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        if (layersController == null) {
            return;
        }

        ScreenState displayState = layersController.getDisplayState();
        if (displayState != null && actionViewModel != null) {
            stateViewModel.sendIntent(new VideoIntent.DeviceStateChange(displayState));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go through handleAuthActivityResult, which also calls super.
        handleAuthActivityResult(requestCode, resultCode, data);
    }


    private void handleAuthActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies only to request code 777. If the second FreeManager reports VOD enabled,
        // MSG_VIDEO_AUTH is posted. If downloads are enabled and the goto_pay_free pref is set, a
        // success broadcast is sent and the pref is cleared, so it fires once.
        if (requestCode == 777) {
            if (com.unicom.traffic.free.FreeManager.isVodEnabled()) {
                messageCenter.post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_VIDEO_AUTH").build());
            }
            if (FreeManager.isDownloadEnabled() && PrefsKeys.getBoolean("goto_pay_free", false)) {
                LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent("com.cyvenor.broadcast.ORDER_FREE_SUCCESS"));
                PrefsKeys.putBoolean("goto_pay_free", false);
            }
        }
    }

    @WithTryCatchRuntime
    private void onScreenshotShare(ScreenShotEntity entity) {
    }

    /**
     * All three binding accessors return the same field; VerticalPageChangeListener casts the
     * result to FragmentMgVideoPlayBinding.
     */
    public static ViewBinding getBindingForLoadingCheck(VideoPlayFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getBindingForLoadingFlag(VideoPlayFragment fragment) {
        return fragment.binding;
    }

    public static ViewBinding getBindingForLoadingFlagSet(VideoPlayFragment fragment) {
        return fragment.binding;
    }

    /**
     * Lets the page and cube listeners post on the fragment's message center.
     */
    public static BeaconSender<PlayerMessageKeys> getMessageCenter(VideoPlayFragment fragment) {
        return fragment.messageCenter;
    }

    public static NBInfoShareViewModel getInfoShareViewModel(VideoPlayFragment fragment) {
        return fragment.infoShareViewModel;
    }

    /**
     * Gives MagicCubeListener access to the private quitMagicCube.
     */
    public static void exitMagicCubeFullScreen(VideoPlayFragment fragment) {
        fragment.quitMagicCube();
    }

}
