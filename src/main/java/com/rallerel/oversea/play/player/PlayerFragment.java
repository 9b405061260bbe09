/*
 * Hosts the video player screen: it reads video identifiers from its argument Bundle, broadcasts a
 * play request on the BeaconEvent bus, and reacts to bus events that lock the screen, switch
 * portrait and landscape modes, toggle seeking and show or hide a device-list panel. Screen state
 * is shared through the GlobalDataStore singleton under keys such as KEY_VIDEO_MODE,
 * KEY_IS_FULLSCREEN and KEY_LOCK_SCREEN_STATE, which the event handlers and the back-press logic
 * both read and write. onInitializeUI fills the ID fields, finds pageView, creates the LayerHelper
 * and registers the previous/next video observers that onDestroy removes. Several methods only
 * hand their arguments and an AspectJ join point to LibTryCatchRuntimeAspect, while static methods
 * ending in _aroundBody take the same argument list and hold the logic.
 */
package com.rallerel.oversea.play.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.helper.LayerHelper;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel;
import com.rallerel.oversea.lansaza.widget.VerticalPageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadUtil;
import com.cyvenor.mgfp.beacon.BeaconCenter;
import com.cyvenor.mgfp.beacon.BeaconEvents;
import com.cyvenor.mgfp.beacon.BeaconListener2;
import com.cyvenor.mgfp.moonbox.ValueObserver;

import castscreen.CastScreenManager;

import closure.BackPressInvocation;
import closure.CircleImageUrlProceed;
import closure.GifUrlDefaultProceed;
import closure.GifUrlProceed;
import closure.GridOffsetInvocation;
import closure.MeasureInvocation;
import closure.ScrollInvocation;
import closure.VideoLayerHost;

import common.BeaconEvent;
import common.GlobalDataStore;

import conversion.BooleanBoxer;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

import reflect.JoinPointFactory;

import util.DensityUtil;

/**
 * Receives BeaconEvent messages through onChanged once onInitializeUI registers it with
 * BeaconCenter.
 */
public class PlayerFragment extends RootFragment implements BeaconListener2<BeaconEvent> {
    /**
     * Identifiers start as empty strings, but processBundle_aroundBody14 overwrites them with
     * Bundle.getString, which returns null for a missing key, so after processing they can be
     * null.
     */
    public String videoId = "";
    public String clipId = "";
    public String playListId = "";
    public String preId = "";
    public String pageId = "";
    /**
     * Defaults to 0 when the Bundle lacks START_POSITION, and requestPlay sends it as a decimal
     * string.
     */
    public int startPosition;

    /**
     * Vertical pager found at flContainer; lock, seek and previous/next scroll flags are applied
     * through it, and the same view id is the container the device-list panel is placed into.
     */
    public VerticalPageView pageView;
    /**
     * Created in onInitializeUI; every lifecycle forward checks it for null, so those calls do
     * nothing before the UI is built.
     */
    public LayerHelper layerHelper;

    public boolean initialized;

    /**
     * Arguments go through setArguments so onInitializeUI can read them back with getArguments,
     * including after the fragment is recreated.
     */
    public static PlayerFragment newInstance(Bundle data) {
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * The array {this, data, joinPoint} matches the parameters of processBundle_aroundBody14; any
     * Throwable escaping the aspect is rethrown unchecked through sneakyThrow.
     */
    @WithTryCatchRuntime
    private void processBundle(Bundle data) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(processBundlePointcut, this, this, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, joinPoint};
            aspect.excuteWithTryCatch(new ScrollInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return PlayResources.LayoutRes2.layout_vod_player_fragment;
    }

    @Override
    public void onInitializeData(@Nullable Bundle toData) {
        // Sends a play request from the current ID fields; if processBundle has not run yet they
        // still hold their empty defaults.
        super.onInitializeData(toData);
        requestPlay();
    }

    @Override
    public String observerType() {
        return null;
    }

    @Override
    public void onInitializeUI(View view, @Nullable Bundle toData) {
        super.onInitializeUI(view, toData);
        // Fills the ID fields from the arguments; a null Bundle leaves them unchanged.
        processBundle(getArguments());
        DownloadUtil.setEnabled(false);
        // Until layerHelper is assigned below, the lock and unlock cases in onChanged do nothing.
        BeaconCenter.get(BeaconEvent.class).observe(this, this);
        pageView = view.findViewById(PlayResources.IdRes.flContainer);
        layerHelper = new LayerHelper();
        layerHelper.onCreate();
        layerHelper.initLayer((ViewGroup) view, this);
        // Paired with unregisterVideoObservers in onDestroy, which needs these same observer
        // instances.
        registerVideoObservers();
    }

    /**
     * Reuses the fragment for another video by overwriting the ID fields and broadcasting a fresh
     * request; a null Bundle sends nothing.
     */
    public void reloadFromBundle(Bundle argument) {
        if (argument == null) {
            return;
        }
        processBundle(argument);
        requestPlay();
    }

    /**
     * The aspect returns a boxed result that BooleanBoxer unboxes; backPressed_aroundBody0 yields
     * true when it handled the press itself.
     */
    @WithTryCatchRuntime
    public boolean backPressed() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(backPressedPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return BooleanBoxer.unbox(aspect.excuteWithTryCatch(new BackPressInvocation(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the request from a list item rather than the fields: START_POSITION is always "0" and
     * the category becomes dataType, e.g. 2 becomes "2"; the item is stored under
     * KEY_PRE_PLAY_VIDEO before the event is sent.
     */
    public final void requestPlayVideo(PlayerVideoSubBean target, int category) {
        final Map<String, String> playRequestConfigs = new HashMap<>(4);
        playRequestConfigs.put("VIDEO_ID", target.videoId);
        playRequestConfigs.put("PLAY_LIST_ID", target.plId);
        playRequestConfigs.put("CLIP_ID", target.clipId);
        playRequestConfigs.put("START_POSITION", "0");
        playRequestConfigs.put("dataType", String.valueOf(category));
        GlobalDataStore.getInstance().put("KEY_PRE_PLAY_VIDEO", target);
        BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.builder(BeaconEvent.class,
                "ACTION_VOD_REQUEST_PLAY").params(playRequestConfigs).build());
    }

    /**
     * request play
     */
    public final void requestPlay() {
        // Unlike requestPlayVideo, this carries PAGE_ID, PRE and the stored startPosition (1500 is
        // sent as "1500") and no dataType.
        final Map<String, String> playRequestConfigs = new HashMap<>();
        playRequestConfigs.put("VIDEO_ID", videoId);
        playRequestConfigs.put("PLAY_LIST_ID", playListId);
        playRequestConfigs.put("CLIP_ID", clipId);
        playRequestConfigs.put("START_POSITION", startPosition + "");
        playRequestConfigs.put("PAGE_ID", pageId);
        playRequestConfigs.put("PRE", preId);
        BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.builder(BeaconEvent.class,
                "ACTION_VOD_REQUEST_PLAY").params(playRequestConfigs).build());
        // Set only after the request event has been sent.
        GlobalDataStore.getInstance().put("KEY_FIRST_IN_PLAYER", true);
    }

    @Override
    public void onChanged(BeaconEvent beaconEvent) {
        //这里会收到别人发出的消息
        if (null == beaconEvent || TextUtils.isEmpty(beaconEvent.name)) {
            return;
        }
        // Unknown names fall to the default branch and are ignored.
        switch (beaconEvent.name) {
            case "ACTION_UNLOCK_SCREEN":
                if (layerHelper != null) {
                    // Unlocking clears the pager lock and the orientation lock together, but only
                    // once layerHelper exists.
                    pageView.setLocked(false);
                    layerHelper.unlockOrientation();
                }
                break;
            case "ACTION_LOCK_SCREEN":
                if (layerHelper != null) {
                    pageView.setLocked(true);
                    layerHelper.lockOrientation();
                }
                break;
            case "ACTION_PORTRAIT_VIDEO_CHANGE_FULL_SCREEN":
                // true switches to portrait full screen, false back to portrait half screen.
                if (beaconEvent.booleanValue) {
                    enterPortraitFullScreen();
                } else {
                    enterPortraitHalfScreen();
                }
                break;

            case "ACTION_UPDATE_SIZE_BY_SCREEN_MODE_CHANGE":
                boolean pfToNf = false;
                boolean pfToSubNh = false;
                // Both flags stay false unless the array has at least two entries; with both false
                // and KEY_VIDEO_MODE at 1 or below and no offline flag, handleScreenMode only
                // turns off child translation.
                if (beaconEvent.booleanArray != null && beaconEvent.booleanArray.length >= 2) {
                    pfToNf = beaconEvent.booleanArray[0];
                    pfToSubNh = beaconEvent.booleanArray[1];
                }
                handleScreenMode(pfToNf, pfToSubNh);
                break;

            case "VOD_DISABLE_CONTROL_TOUCH":
                if (null != pageView) {
                    // true blocks seeking on the pager, false restores it.
                    pageView.setDisableSeek(beaconEvent.booleanValue);
                }
                break;

            case "VOD_SHOW_FULLSCREEN_DEVICE_PANEL":
                // The panel travels in obj; a null obj skips the transaction.
                final DeviceListHorizontalPanel fragment1 = (DeviceListHorizontalPanel) beaconEvent.obj;
                if (null != fragment1) {
                    showDLNAHorizontalPanelFragment(fragment1);
                }
                break;

            case "VOD_HIDE_FULLSCREEN_DEVICE_PANEL":
                final DeviceListHorizontalPanel fragment2 = (DeviceListHorizontalPanel) beaconEvent.obj;
                if (null != fragment2) {
                    hideDLNAHorizontalPanelFragment(fragment2);
                }
                break;

            default:
                break;

        }

    }

    /**
     * Declares throws Throwable instead of going through sneakyThrow, so callers must handle it.
     */
    @WithTryCatchRuntime
    public void releaseLayer() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJP(releaseLayerPointcut, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new GifUrlProceed(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes {this, joinPoint} to the aspect; lockScreen_aroundBody4 only locks orientation and
     * leaves the pager lock untouched.
     */
    @WithTryCatchRuntime
    public void lockScreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(lockScreenPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new GifUrlDefaultProceed(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirror of lockScreen; unlockScreen_aroundBody6 only releases the orientation lock.
     */
    @WithTryCatchRuntime
    public void unlockScreen() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(unlockScreenPointcut, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CircleImageUrlProceed(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies full screen on resume when KEY_IS_FULLSCREEN is set; getContext() is cast to
        // Activity, so the fragment must be attached to an Activity here.
        final boolean fullScreen = GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN");
        final int mode = GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE");
        if (fullScreen) {
            DensityUtil.setFullScreen((Activity) getContext(), true);
        }

        if (null != layerHelper) {
            layerHelper.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != layerHelper) {
            layerHelper.onStart();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The layer saves its state into outState before the superclass writes its own.
        if (null != layerHelper) {
            layerHelper.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Both flags are boxed for the join point and again for the argument array, in the order
     * pfToNf then pfToSubNh.
     */
    @WithTryCatchRuntime
    private void handleScreenMode(boolean pfToNf, boolean pfToSubNh) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(handleScreenModePointcut, this, this,
                    BooleanBoxer.box(pfToNf), BooleanBoxer.box(pfToSubNh));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.box(pfToNf), BooleanBoxer.box(pfToSubNh), joinPoint};
            aspect.excuteWithTryCatch(new VideoLayerHost(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != layerHelper) {
            layerHelper.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != layerHelper) {
            layerHelper.onDestroy();
        }
        // Observers are removed after the layer is destroyed so GlobalDataStore stops calling into
        // this fragment.
        unregisterVideoObservers();
    }

    /**
     * Turns off child translation, switches the layer to half screen and forces portrait; it
     * changes neither KEY_VIDEO_MODE nor KEY_IS_FULLSCREEN.
     */
    public final void enterPortraitHalfScreen() {
        pageView.setChildTranslateMode(false);
        if (null != layerHelper) {
            layerHelper.portraitVideoHalfScreen();
        }
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Locks orientation first, then enables child translation and installs a page listener so
     * swiping requests the neighbouring video.
     */
    public final void enterPortraitFullScreen() {
        if (null != layerHelper) {
            layerHelper.lockOrientation();
        }
        pageView.setChildTranslateMode(true);
        pageView.setPageChangeListener(new VerticalPageView.PageChangeListener() {
            @Override
            public void onPageChanged(int index) {
                // Index -1 plays KEY_PRE_VIDEO and 1 plays KEY_NEXT_VIDEO; the category comes from
                // the matching CategoryBean, or a new CategoryBean's dataType when none is stored.
                // Other indices do nothing.
                if (index == -1) {
                    PlayerVideoSubBean title = (PlayerVideoSubBean) GlobalDataStore.getInstance()
                            .get("KEY_PRE_VIDEO");
                    if (null != title) {
                        PlayerFragment.dispatchPlayVideo(PlayerFragment.this, title, GlobalDataStore.getInstance()
                                .getOrDefault("KEY_PRE_CATEGORY", new CategoryBean()).dataType);
                    }
                } else if (index == 1) {
                    PlayerVideoSubBean title = (PlayerVideoSubBean) GlobalDataStore.getInstance()
                            .get("KEY_NEXT_VIDEO");
                    PlayerFragment.dispatchPlayVideo(PlayerFragment.this, title, GlobalDataStore.getInstance()
                            .getOrDefault("KEY_NEXT_CATEGORY", new CategoryBean()).dataType);
                }
            }
        });
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Mode 3 marks portrait full screen: backPressed_aroundBody0 then sends an orientation
        // change, and handleScreenMode_aroundBody8 returns early.
        GlobalDataStore.getInstance().put("KEY_VIDEO_MODE", 3);
        if (null != layerHelper) {
            layerHelper.portraitVideoFullScreen();
        }
        // Clears KEY_IS_FULLSCREEN, so portrait full screen is recognised by mode 3 rather than by
        // this flag.
        setFullScreenState(false);
    }

    /**
     * Read back by onResume, handleScreenMode_aroundBody8 and backPressed_aroundBody0.
     */
    public final void setFullScreenState(boolean fullscreen) {
        GlobalDataStore.getInstance().put("KEY_IS_FULLSCREEN", fullscreen);
    }

    /**
     * Static entry used by the page listener to reach requestPlayVideo on the outer fragment.
     */
    public static void dispatchPlayVideo(PlayerFragment fragment, PlayerVideoSubBean target, int category) {
        fragment.requestPlayVideo(target, category);
    }

    public final void registerVideoObservers() {
        GlobalDataStore.getInstance().observe("KEY_PRE_VIDEO", preVideoObserver);
        GlobalDataStore.getInstance().observe("KEY_NEXT_VIDEO", nextVideoObserver);
    }

    public final void unregisterVideoObservers() {
        GlobalDataStore.getInstance().removeObserver("KEY_PRE_VIDEO", preVideoObserver);
        GlobalDataStore.getInstance().removeObserver("KEY_NEXT_VIDEO", nextVideoObserver);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != layerHelper) {
            layerHelper.onStop();
        }
    }

    /**
     * Allows scrolling to the previous page only when the bean is non-null, has a non-empty
     * videoId and is not the same object (reference comparison) as KEY_PLAYING_VIDEO; e.g. a bean
     * equal in content but a different instance still enables scrolling.
     */
    public ValueObserver<PlayerVideoSubBean> preVideoObserver = new ValueObserver<PlayerVideoSubBean>() {

        @Override
        public void onChanged(@Nullable PlayerVideoSubBean playerVideoSubBean) {
            if (null != pageView) {
                if (null != playerVideoSubBean && !TextUtils.isEmpty(playerVideoSubBean.videoId)
                        && playerVideoSubBean != GlobalDataStore.getInstance().get("KEY_PLAYING_VIDEO")) {
                    pageView.setScrollPreValid(true);
                } else {
                    pageView.setScrollPreValid(false);
                }
            }
        }
    };

    /**
     * Same rule as preVideoObserver, applied to scrolling to the next page.
     */
    public ValueObserver<PlayerVideoSubBean> nextVideoObserver = new ValueObserver<PlayerVideoSubBean>() {

        @Override
        public void onChanged(@Nullable PlayerVideoSubBean playerVideoSubBean) {
            if (null != pageView) {
                if (null != playerVideoSubBean && !TextUtils.isEmpty(playerVideoSubBean.videoId)
                        && playerVideoSubBean != GlobalDataStore.getInstance().get("KEY_PLAYING_VIDEO")) {
                    pageView.setScrollNextValid(true);
                } else {
                    pageView.setScrollNextValid(false);
                }
            }
        }
    };

    /**
     * Passes {this, fragment, joinPoint}, matching showDLNAHorizontalPanelFragment_aroundBody10.
     */
    @WithTryCatchRuntime
    public void showDLNAHorizontalPanelFragment(final DeviceListHorizontalPanel fragment) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(showDlnaPanelPointcut, this, this, fragment);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, fragment, joinPoint};
            aspect.excuteWithTryCatch(new GridOffsetInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes {this, fragment, joinPoint}, matching hideDLNAHorizontalPanelFragment_aroundBody12.
     */
    @WithTryCatchRuntime
    private void hideDLNAHorizontalPanelFragment(final DeviceListHorizontalPanel fragment) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(hideDlnaPanelPointcut, this, this, fragment);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, fragment, joinPoint};
            aspect.excuteWithTryCatch(new MeasureInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static join-point descriptions, one per wrapped method, built in the static initializer
     * before any wrapper can run and passed to JoinPointFactory.makeJP.
     */
    public static JoinPoint.StaticPart processBundlePointcut;
    public static JoinPoint.StaticPart backPressedPointcut;
    public static JoinPoint.StaticPart releaseLayerPointcut;
    public static JoinPoint.StaticPart lockScreenPointcut;
    public static JoinPoint.StaticPart unlockScreenPointcut;
    public static JoinPoint.StaticPart handleScreenModePointcut;
    public static JoinPoint.StaticPart showDlnaPanelPointcut;
    public static JoinPoint.StaticPart hideDlnaPanelPointcut;

    static {
        ajc$preClinit();
    }

    /**
     * Each entry records the method name, declaring class, parameter types and names, and return
     * type for its wrapper.
     */
    public static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("PlayerFragment.java",
                PlayerFragment.class);
        processBundlePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "processBundle",
                "com.rallerel.oversea.play.player.PlayerFragment",
                "android.os.Bundle", "data", "", "void"), 166);
        backPressedPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "backPressed", "com.rallerel.oversea.play.player.PlayerFragment",
                "", "", "", "boolean"), 306);
        releaseLayerPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "releaseLayer",
                "com.rallerel.oversea.play.player.PlayerFragment", "", "", "", "void"), 334);
        lockScreenPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "lockScreen",
                "com.rallerel.oversea.play.player.PlayerFragment", "", "", "", "void"), 343);
        unlockScreenPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unlockScreen",
                "com.rallerel.oversea.play.player.PlayerFragment", "", "", "", "void"), 353);
        handleScreenModePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleScreenMode",
                "com.rallerel.oversea.play.player.PlayerFragment", "boolean:boolean",
                "isPFToNF:isPHToNH", "",
                "void"), 364);
        showDlnaPanelPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showDLNAHorizontalPanelFragment",
                "com.rallerel.oversea.play.player.PlayerFragment", "com.rallerel.oversea" +
                        ".lansaza.cling.cast.widget.DeviceListHorizontalPanel",
                "fragment", "",
                "void"), 469);
        hideDlnaPanelPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideDLNAHorizontalPanelFragment",
                "com.rallerel.oversea.play.player.PlayerFragment",
                "com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel",
                "fragment", "", "void"), 482);
    }

    /**
     * Checks run in a fixed order: a locked screen always swallows the press, the offline flag
     * returns false even in full screen, full screen or mode 3 asks for an orientation change, and
     * an active DLNA or cast session is asked to exit; e.g. mode 3, unlocked, online gives true
     * with VOD_CHANGE_SCREEN_ORIENTATION sent.
     */
    public static final boolean backPressed_aroundBody0(PlayerFragment fragment, JoinPoint joinPoint) {
        // 锁屏时直接返回 true
        if (GlobalDataStore.getInstance().getBoolean("KEY_LOCK_SCREEN_STATE")) {
            return true;
        }

        if (GlobalDataStore.getInstance().getBoolean("KEY_IS_FROM_NO_NET_OFFLINE")) {
            return false;
        }

        int mode = GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE");
        boolean landscape = GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN");
        if (landscape || mode == 3) {
            BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.builder(BeaconEvent.class, "VOD_CHANGE_SCREEN_ORIENTATION")
                    .booleanValue(false).source("type_layer_player").build());
            return true;
        } else if (DLNAManager.u().isDLNAing() || CastScreenManager.getInstance(fragment.getContext()).isCasting) {
            BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.create(BeaconEvent.class, "VOD_BACK_PRESS_EXIT_DLNA"));
            return true;
        }
        return false;
    }

    public static final void releaseLayer_aroundBody2(PlayerFragment fragment, JoinPoint joinPoint) {
        LayerHelper layerHelper = fragment.layerHelper;
    }

    /**
     * Only the orientation is locked here; onChanged's lock case also locks the pager.
     */
    public static final void lockScreen_aroundBody4(PlayerFragment fragment, JoinPoint joinPoint) {
        if (null != fragment.layerHelper) {
            fragment.layerHelper.lockOrientation();
        }
    }

    public static final void unlockScreen_aroundBody6(PlayerFragment fragment, JoinPoint joinPoint) {
        if (null != fragment.layerHelper) {
            fragment.layerHelper.unlockOrientation();
        }
    }

    /**
     * KEY_VIDEO_MODE above 1 takes the portrait paths, 1 or below the landscape paths.
     */
    public static final void handleScreenMode_aroundBody8(PlayerFragment fragment, boolean pfToNf, boolean pfToSubNh, JoinPoint joinPoint) throws Throwable {
        int playMode = GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE");
        boolean isFromNoNetOffline = GlobalDataStore.getInstance().getBoolean("KEY_IS_FROM_NO_NET_OFFLINE");
        if (playMode > 1) {
            // Mode 3 is portrait full screen, set by enterPortraitFullScreen, so no change is
            // made.
            if (playMode == 3) {
                return;
            }
            // e.g. mode 2 with KEY_IS_FULLSCREEN false and no offline flag goes to half screen;
            // either flag set goes to portrait full screen, which sets mode 3.
            if (GlobalDataStore.getInstance().getBoolean("KEY_IS_FULLSCREEN")
                    || isFromNoNetOffline) {
                fragment.enterPortraitFullScreen();
            } else {
                fragment.enterPortraitHalfScreen();
            }
        } else {
            // Child translation is turned off before any landscape branch; the offline flag takes
            // priority over both parameters.
            fragment.pageView.setChildTranslateMode(false);
            if (isFromNoNetOffline) {
                fragment.setFullScreenState(true);
                GlobalDataStore.getInstance().put("KEY_VIDEO_MODE", 1);
                if (null != fragment.layerHelper) {
                    fragment.layerHelper.noNetOfflineFullScreen();
                }
                fragment.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (pfToNf) {
                fragment.setFullScreenState(true);
                GlobalDataStore.getInstance().put("KEY_VIDEO_MODE", 1);
                if (null != fragment.layerHelper) {
                    fragment.layerHelper.landscapeFullScreen();
                    fragment.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (pfToSubNh) {
                if (null != fragment.layerHelper) {
                    fragment.layerHelper.landscapeHalfScreen();
                }
            }
        }
    }

    /**
     * Replaces whatever occupies flContainer with the panel; commitAllowingStateLoss avoids the
     * exception a plain commit throws after state is saved, then tells listeners to scale the
     * player and show the float.
     */
    public static final void showDLNAHorizontalPanelFragment_aroundBody10(PlayerFragment fragment, final DeviceListHorizontalPanel panel, JoinPoint joinPoint) {
        final FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(PlayResources.AnimRes.fragment_slide_in_right,
                PlayResources.AnimRes.fragment_slide_out_left);
        transaction.replace(PlayResources.IdRes.flContainer, panel).commitAllowingStateLoss();
        BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.builder(BeaconEvent.class,
                "VOD_SCALE_PLAYER_BY_OUTSIDE").booleanValue(true).build());
        BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.builder(BeaconEvent.class,
                "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT").booleanValue(true).build());
    }

    /**
     * Removes the panel with the same animation pair, then sends the two events with false to undo
     * the scaling and hide the float.
     */
    public static final void hideDLNAHorizontalPanelFragment_aroundBody12(PlayerFragment fragment, final DeviceListHorizontalPanel panel, JoinPoint joinPoint) {
        final FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(PlayResources.AnimRes.fragment_slide_in_right,
                PlayResources.AnimRes.fragment_slide_out_left);
        transaction.remove(panel).commitAllowingStateLoss();
        BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.builder(BeaconEvent.class,
                "VOD_SCALE_PLAYER_BY_OUTSIDE").booleanValue(false).build());
        BeaconCenter.get(BeaconEvent.class).send(BeaconEvents.builder(BeaconEvent.class,
                "VOD_SHOW_OR_HIDE_FULLSCREEN_FLOAT").booleanValue(false).build());
    }

    /**
     * A null Bundle leaves every field as it was; string keys missing from the Bundle become null,
     * START_POSITION falls back to 0.
     */
    public static final void processBundle_aroundBody14(PlayerFragment fragment, Bundle data, JoinPoint joinPoint) {
        if (data == null) {
            return;
        }
        fragment.videoId = data.getString("VIDEO_ID");
        fragment.playListId = data.getString("PLAY_LIST_ID");
        fragment.clipId = data.getString("CLIP_ID");
        fragment.startPosition = data.getInt("START_POSITION", 0);
        fragment.preId = data.getString("PRE");
        fragment.pageId = data.getString("PAGE_ID");
    }

    // Rethrows a checked Throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(thrown).
        throw (T) thrown;
    }
}
