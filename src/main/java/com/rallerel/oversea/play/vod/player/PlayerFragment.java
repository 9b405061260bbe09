/*
 * Hosts a video-on-demand player screen that turns its fragment arguments into a play request and
 * adjusts layout as the screen mode changes. Work is done mostly through messages on the
 * VodMessage beacon channel and through shared keys in the VodPlayerState moonbox. LayerHelper
 * receives this fragment's lifecycle calls and the layer changes for each mode. A vertical page
 * view lets the user swipe between the previous and next videos. Two moonbox observers enable or
 * disable those swipes as the previous and next entries change. onChanged handles incoming
 * actions, and it also switches the device-list panel in and out.
 */
package com.rallerel.oversea.play.vod.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.helper.LayerHelper;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.rallerel.oversea.lansaza.widget.VerticalPageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeManager;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.moonbox.Observer2;

import java.util.HashMap;

import app.vod.VodMessage;
import app.vod.VodPlayerState;

import res.R;

import app.util7.ScreenUtil;

import app.cast.live.CastManager2;

/**
 * Receives VodMessage events through the BeaconListener2 onChanged callback once onInitializeUI
 * subscribes it with this fragment as lifecycle owner.
 */
public class PlayerFragment extends RootFragment implements BeaconListener2<VodMessage> {

    /**
     * These empty defaults last only until processBundle runs, because Bundle.getString returns
     * null for a missing key and the result is stored as is.
     */
    public String videoId = "";
    public String clipId = "";
    public String playListId = "";
    public String preId = "";
    public String pageId = "";
    /**
     * Kept as an int and turned into text only when sendPlayRequest builds its parameter map;
     * stays 0 when the bundle omits it.
     */
    public int startPosition;

    public LayerHelper layerHelper;
    public boolean pageReady;
    public VerticalPageView pageView;

    /**
     * Allows a swipe to the previous page only for a usable entry: non-null, with a non-empty
     * videoId, and not the same object as KEY_PLAYING_VIDEO.
     */
    public Observer2<PlayerVideoSubBean> preVideoObserver = new Observer2<PlayerVideoSubBean>() {
        @Override
        public void onChanged(@Nullable PlayerVideoSubBean bean) {
            if (pageView != null) {
                // The comparison with the playing video uses ==, so it checks object identity; an
                // equal but separate bean still enables the swipe.
                if (bean == null || TextUtils.isEmpty(bean.videoId) || bean ==
                        VodPlayerState.getMoonbox().get("KEY_PLAYING_VIDEO")) {
                    pageView.setScrollPreValid(false);
                } else {
                    pageView.setScrollPreValid(true);
                }
            }
        }
    };

    /**
     * Same rule as the previous-video observer, applied to the next page through
     * setScrollNextValid.
     */
    public Observer2<PlayerVideoSubBean> nextVideoObserver = new Observer2<PlayerVideoSubBean>() {
        @Override
        public void onChanged(@Nullable PlayerVideoSubBean bean) {
            if (pageView != null) {
                if (bean == null || TextUtils.isEmpty(bean.videoId) || bean ==
                        VodPlayerState.getMoonbox().get("KEY_PLAYING_VIDEO")) {
                    pageView.setScrollNextValid(false);
                } else {
                    pageView.setScrollNextValid(true);
                }
            }
        }
    };

    /**
     * Stores the bundle as fragment arguments; onInitializeUI later reads them through
     * getArguments and processBundle.
     */
    public static PlayerFragment newInstance(Bundle data) {
        PlayerFragment result = new PlayerFragment();
        result.setArguments(data);
        return result;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.layout_vod_player_fragment;
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The play request is built from the current field values, which processBundle fills from
        // the arguments in onInitializeUI.
        sendPlayRequest();
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        processBundle(getArguments());
        FreeManager.setFlagS(false);

        // Subscribes with this fragment as lifecycle owner, so every VodMessage posted on the
        // channel reaches onChanged below.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).observe(this, this);

        // flContainer is also the container that showDLNAHorizontalPanelFragment replaces with the
        // device panel.
        pageView = (VerticalPageView) rootView.findViewById(R.id.flContainer);
        layerHelper = new LayerHelper();
        // layerHelper is created here, so every lifecycle forwarder below checks it for null in
        // case it runs before this point.
        layerHelper.onCreate();
        layerHelper.initLayer((ViewGroup) rootView, this);
        // Registered after pageView is assigned; the observers still check pageView for null on
        // each change.
        registerVideoObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (layerHelper != null) {
            layerHelper.onDestroy();
        }
        // Removes the two observers added in onInitializeUI so that the moonbox no longer keeps
        // references to them.
        unregisterVideoObservers();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (layerHelper != null) {
            layerHelper.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (layerHelper != null) {
            layerHelper.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (layerHelper != null) {
            layerHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isFullScreen = VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN");
        int screenMode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
        // Fullscreen is applied again on every resume whenever the shared KEY_IS_FULLSCREEN flag
        // is still set.
        if (isFullScreen) {
            ScreenUtil.setFullScreen((Activity) getContext(), true);
        }
        if (layerHelper != null) {
            layerHelper.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (layerHelper != null) {
            // The layer state is written before super so that it goes into the same outState
            // bundle the fragment saves.
            layerHelper.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * A null bundle is ignored, and the previous ids are kept; otherwise the fields are
     * overwritten and a new play request is posted.
     */
    public void reloadBundle(Bundle data) {
        if (data == null) {
            return;
        }
        processBundle(data);
        sendPlayRequest();
    }

    /**
     * Returns true when the back press is consumed here. A locked screen always consumes it. The
     * offline flag lets it through. Outside fullscreen and mode 3 it is consumed only while
     * casting. In every other case it is consumed and an orientation change is posted.
     */
    @WithTryCatchRuntime
    public boolean backPressed() {
        if (VodPlayerState.getMoonbox().getFlag("KEY_LOCK_SCREEN_STATE")) {
            return true;
        } else {
            if (Boolean.TRUE.equals(VodPlayerState.getMoonbox().getFlag("KEY_IS_FROM_NO_NET_OFFLINE"))) {
                return false;
            }
            int mode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
            // Example: after enterPortraitFullScreen the mode is 3 and KEY_IS_FULLSCREEN is false,
            // so this test fails. The else branch then posts VOD_CHANGE_SCREEN_ORIENTATION with
            // flag false.
            if (!VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN")
                    && mode != 3) {
                // When casting through DLNA or CastManager2, back first asks listeners to leave
                // casting instead of leaving the screen.
                if (!DLNAManager.getInstance().isDLNAing()
                        && !CastManager2.getInstance(getContext()).isConnected()) {
                    return false;
                } else {
                    BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create
                            (VodMessage.class, "VOD_BACK_PRESS_EXIT_DLNA").build());
                    return true;
                }
            } else {
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(
                        VodMessage.class,
                        "VOD_CHANGE_SCREEN_ORIENTATION").setFlag(false)
                        .withType("type_layer_player").build());
                return true;
            }
        }
    }

    @WithTryCatchRuntime
    public void unlockScreen() {
        if (layerHelper != null) {
            layerHelper.unlockScreen2();
        }
    }

    @WithTryCatchRuntime
    public void releaseLayer() throws Throwable {
        // 当前无需释放任何图层
    }

    @WithTryCatchRuntime
    public void lockScreen() {
        if (layerHelper != null) {
            layerHelper.lockScreen2();
        }
    }

    /**
     * A missing key leaves null in the matching string field, and START_POSITION falls back to 0.
     */
    @WithTryCatchRuntime
    private void processBundle(Bundle data) {
        if (data == null) {
            return;
        }

        videoId = data.getString("VIDEO_ID");
        playListId = data.getString("PLAY_LIST_ID");
        clipId = data.getString("CLIP_ID");
        startPosition = data.getInt("START_POSITION", 0);
        preId = data.getString("PRE");
        pageId = data.getString("PAGE_ID");
    }

    /**
     * Posts ACTION_VOD_REQUEST_PLAY with all six ids as strings, then sets KEY_FIRST_IN_PLAYER in
     * the moonbox after posting.
     */
    public final void sendPlayRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("VIDEO_ID", videoId);
        params.put("PLAY_LIST_ID", playListId);
        params.put("CLIP_ID", clipId);
        params.put("START_POSITION", startPosition + "");
        params.put("PAGE_ID", pageId);
        params.put("PRE", preId);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class,
                "ACTION_VOD_REQUEST_PLAY").withParams(params).build());
        VodPlayerState.getMoonbox().put("KEY_FIRST_IN_PLAYER", true);
    }

    @Override
    public void onChanged(VodMessage message) {
        // Messages with no action are dropped before the switch.
        if (message == null || TextUtils.isEmpty(message.mAction)) {
            return;
        }
        switch (message.mAction) {
            case "ACTION_PORTRAIT_VIDEO_CHANGE_FULL_SCREEN":
                if (message.mBooleanValue) {
                    enterPortraitFullScreen();
                } else {
                    enterPortraitHalfScreen();
                }
                break;
            case "ACTION_LOCK_SCREEN":
                if (layerHelper != null) {
                    // Locking marks both the page view and the layer helper, so page swipes and
                    // the layers change together.
                    pageView.setLocked(true);
                    layerHelper.lockScreen2();
                }
                break;
            case "ACTION_UNLOCK_SCREEN":
                if (layerHelper != null) {
                    pageView.setLocked(false);
                    layerHelper.unlockScreen2();
                }
                break;
            case "ACTION_UPDATE_SIZE_BY_SCREEN_MODE_CHANGE":
                boolean fromPortraitFull = false;
                boolean fromPortraitHalf = false;
                // Both flags are read only when at least two values arrive. Otherwise both stay
                // false, and with a mode of 1 or less and no offline flag, handleScreenMode only
                // turns off child translate mode.
                if (message.mBooleanValues != null && message.mBooleanValues.length >= 2) {
                    fromPortraitFull = message.mBooleanValues[0];
                    fromPortraitHalf = message.mBooleanValues[1];
                }
                handleScreenMode(fromPortraitFull, fromPortraitHalf);
                break;
            case "VOD_HIDE_FULLSCREEN_DEVICE_PANEL": {
                if (message.mObjectValue != null) {
                    // The panel instance comes in the message object and is cast directly to
                    // DeviceListHorizontalPanel.
                    DeviceListHorizontalPanel fragment = (DeviceListHorizontalPanel) message.mObjectValue;
                    hideDLNAHorizontalPanelFragment(fragment);
                }
                break;
            }
            case "VOD_SHOW_FULLSCREEN_DEVICE_PANEL": {
                if (message.mObjectValue != null) {
                    DeviceListHorizontalPanel fragment = (DeviceListHorizontalPanel) message.mObjectValue;
                    showDLNAHorizontalPanelFragment(fragment);
                }
                break;
            }
            case "VOD_DISABLE_CONTROL_TOUCH":
                if (pageView != null) {
                    // The message's boolean value decides whether seeking on the page view is
                    // turned off or back on.
                    pageView.setDisableSeek(message.mBooleanValue);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String observerType() {
        return null;
    }

    /**
     * 进入竖屏全屏小窗
     */
    public final void enterPortraitFullScreen() {
        if (layerHelper != null) {
            layerHelper.lockScreen2();
        }
        pageView.setChildTranslateMode(true);
        pageView.setPageChangeListener(new VerticalPageView.PageChangeListener() {
            @Override
            public void onPageChange(int offset) {
                // An offset of -1 plays the stored previous video and 1 plays the next one; any
                // other offset is ignored.
                if (offset == -1) {
                    PlayerVideoSubBean video = (PlayerVideoSubBean) VodPlayerState.getMoonbox().get("KEY_PRE_VIDEO");
                    if (video != null) {
                        // getOr with a fresh CategoryBean supplies that bean's default dataType
                        // when no category is stored.
                        int dataType = VodPlayerState.getMoonbox().getOr("KEY_PRE_CATEGORY",
                                new CategoryBean()).dataType;
                        requestPlayVideo(video, dataType);
                    }
                } else if (offset == 1) {
                    PlayerVideoSubBean video = (PlayerVideoSubBean) VodPlayerState.getMoonbox().get("KEY_NEXT_VIDEO");
                    int dataType = VodPlayerState.getMoonbox().getOr("KEY_NEXT_CATEGORY",
                            new CategoryBean()).dataType;
                    requestPlayVideo(video, dataType);
                }
            }
        });
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        VodPlayerState.getMoonbox().put("KEY_VIDEO_MODE", 3);
        if (layerHelper != null) {
            layerHelper.portraitVideoFullScreen();
        }
        // This mode is marked by KEY_VIDEO_MODE 3 rather than by the fullscreen flag, which
        // backPressed and handleScreenMode both test.
        VodPlayerState.getMoonbox().put("KEY_IS_FULLSCREEN", false);
    }

    /**
     * 退出竖屏全屏小窗
     */
    public final void enterPortraitHalfScreen() {
        pageView.setChildTranslateMode(false);
        if (layerHelper != null) {
            layerHelper.portraitVideoHalfScreen();
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Starts the chosen video from position 0 with its category dataType. The bean is stored under
     * KEY_PRE_PLAY_VIDEO before the request is posted.
     */
    private void requestPlayVideo(PlayerVideoSubBean video, int dataType) {
        HashMap<String, String> attach = new HashMap<>(4);
        attach.put("VIDEO_ID", video.videoId);
        attach.put("PLAY_LIST_ID", video.plId);
        attach.put("CLIP_ID", video.clipId);
        attach.put("START_POSITION", 0 + "");
        attach.put("dataType", String.valueOf(dataType));
        VodPlayerState.getMoonbox().put("KEY_PRE_PLAY_VIDEO", video);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class,
                "ACTION_VOD_REQUEST_PLAY").withParams(attach).build());
    }

    @WithTryCatchRuntime
    private void handleScreenMode(boolean fromPortraitFull, boolean fromPortraitHalf) {
        int mode = VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE");
        boolean isFromNoNetOffline = VodPlayerState.getMoonbox().getFlag("KEY_IS_FROM_NO_NET_OFFLINE");

        if (mode > 1) {
            if (mode == 3) {
                // 已处于竖屏全屏
                return;
            } else {
                if (!VodPlayerState.getMoonbox().getFlag("KEY_IS_FULLSCREEN") && !isFromNoNetOffline) {
                    enterPortraitHalfScreen();
                } else {
                    enterPortraitFullScreen();
                }
            }
        } else {
            pageView.setChildTranslateMode(false);
            if (isFromNoNetOffline) {
                // The offline and portrait-full branches both set the fullscreen flag and mode 1
                // before they change the layers.
                setFullScreenState(true);
                VodPlayerState.getMoonbox().put("KEY_VIDEO_MODE", 1);
                if (layerHelper != null) {
                    layerHelper.noNetOfflineFullScreen();
                }
                // In this branch the orientation is forced even when layerHelper is null; in the
                // portrait-full branch it is set only inside the null check.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (fromPortraitFull) { // 竖屏全屏
                setFullScreenState(true);
                VodPlayerState.getMoonbox().put("KEY_VIDEO_MODE", 1);
                if (layerHelper != null) {
                    layerHelper.landscapeFullScreen();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (fromPortraitHalf) { // 竖屏半屏 ，此时仅仅改变Control模式
                if (layerHelper != null) {
                    // The portrait-half case changes only the layers and leaves the mode, the
                    // fullscreen flag and the orientation as they are.
                    layerHelper.landscapeHalfScreen();
                }
            }
        }
    }

    private void registerVideoObservers() {
        // Keyed observers that onDestroy removes by the same keys and instances.
        VodPlayerState.getMoonbox().observe("KEY_PRE_VIDEO", preVideoObserver);
        VodPlayerState.getMoonbox().observe("KEY_NEXT_VIDEO", nextVideoObserver);
    }

    private void unregisterVideoObservers() {
        VodPlayerState.getMoonbox().removeObserver("KEY_PRE_VIDEO", preVideoObserver);
        VodPlayerState.getMoonbox().removeObserver("KEY_NEXT_VIDEO", nextVideoObserver);
    }

    public final void setFullScreenState(boolean isFlag) {
        VodPlayerState.getMoonbox().put("KEY_IS_FULLSCREEN", isFlag);
    }

    @WithTryCatchRuntime
    public void showDLNAHorizontalPanelFragment(DeviceListHorizontalPanel fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
        transaction.replace(R.id.flContainer, fragment).commitAllowingStateLoss();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").setFlag(true).build());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT").setFlag(true).build());
    }

    @WithTryCatchRuntime
    private void hideDLNAHorizontalPanelFragment(DeviceListHorizontalPanel fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left);
        transaction.remove(fragment).commitAllowingStateLoss();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_SCALE_PLAYER_BY_OUTSIDE").setFlag(false).build());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT").setFlag(false).build());
    }
}
