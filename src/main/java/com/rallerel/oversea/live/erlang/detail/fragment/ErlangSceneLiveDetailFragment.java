/*
 * Runs the lower half of a live room: a tab pager of chat, info and web pages, a multi-camera
 * float, a vote component, a mission entrance and a cast device panel. All input arrives through
 * the activity-scoped live view model; addObserve subscribes to its keys, and each callback caches
 * the entity in a field and re-renders the parts that read it. Tabs are built only once both live
 * info and live config are cached. Whichever of the two arrives second runs updateLiveConfig,
 * which filters tabs by pre-live or living state and then builds the pager (initViewPager, then
 * initTabs), shows a background image, or falls back to a single info page. Data for child pages
 * is forwarded through the cached hotChatFragment and liveInfoFragment references, and every tab
 * position passes through mapTabIndex so right-to-left layouts mirror the order.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieProperty;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.PlayerSettings;
import com.rallerel.oversea.live.erlang.ErlangAnimatorHandler;
import com.rallerel.oversea.live.erlang.bean.ErlangSquareBannerEntity;
import com.rallerel.oversea.live.erlang.bean.LiveInfoState;
import com.rallerel.oversea.live.erlang.bean.LiveRoomState;
import com.rallerel.oversea.live.erlang.constants.LiveMode;
import com.rallerel.oversea.live.erlang.detail.adapter.ErlangDetailTabProvider;
import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputDialog;
import com.rallerel.oversea.live.erlang.detail.widget.ErlangCameraView;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveCameraListEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import com.rallerel.oversea.live.erlang.mission.viewmodel.ErlangMissionViewModel;
import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController;
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel;
import com.rallerel.oversea.live.erlang.vote.LiveVoteEntity;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveVoteView;
import com.rallerel.oversea.live.erlang.widget.ErlangMGLiveTabLayout;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.erlang.widget.orientation.ScreenState;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.MgViewPager;

import app.log4.LogController;

import com.cyvenor.mgfp.beacon.BeaconListener2;
import h9.IErlangSceneLiveDetail;

import ui.SafeAreaProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import sessionapi.OnSessionChangedListener;

import app.util6.DeviceUtils;

import app.feed2.ViewUtils2;

import app.core.AppContext;
import app.state.InstanceState;

import app.util7.CollectionUtils;
import app.util7.ColorUtils2;
import com.rallerel.imgo.util.LogUtil;
import app.util7.ParseUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.UrlUtils;
import app.util7.DeviceInfo;

import s8.R;

import app.xweb2.XWebNavigator;

import app.beacon.SharedMessage;

import app.util.MirrorUtils;

/**
 * 直播间内的场景的fragment 分为互动聊天情报
 */
public class ErlangSceneLiveDetailFragment extends ErlangBaseFragment implements BeaconListener2<SharedMessage>, IErlangSceneLiveDetail, OnSessionChangedListener {
    /**
     * Values for screenMode; onStateChange switches between them from its isFull flag.
     */
    public static final int SCREEN_MODE_NORMAL = 1;
    public static final int SCREEN_MODE_FULL = 2;
    public static final String LOG_TAG = "ErlangSceneLiveDetailFragment";

    /**
     * Restored across recreation; set true by callbackStarList or onUserInfoChanged when the
     * current user matches a star or the owner uuid.
     */
    @InstanceState
    private boolean isOwnerUser;
    /**
     * Star list and live source are cached so a hot-chat page built later in initViewPager can be
     * seeded with them.
     */
    private ErlangStarListEntity starList;
    private ErlangLiveSourceEntity liveSource;
    private ErlangLiveInfoEntity liveInfo;
    /**
     * Receives hot-chat lifecycle events; it must be set before initViewPager runs, otherwise
     * onHotChatCreated is not called for that page.
     */
    private HotChatCallback hotChatCallback;
    private SafeAreaProvider safeAreaProvider;
    /**
     * Created lazily by addItemId; holds the tab indices already reported as exposed, so each
     * index is reported at most once per fragment instance.
     */
    private HashSet<Integer> shownItemIds;
    /**
     * When true, a MSG_CAMERA_VIEW_HIDE message clears it and re-renders the portrait shot view.
     */
    private boolean cameraViewPendingShow;
    /**
     * Computed by handleIsPre from server time against the begin time; it chooses which tabs are
     * kept and suppresses mission and vote updates while true.
     */
    private boolean isPreLive;
    private ErlangMissionEntranceView missionEntrance;
    private LinearLayout bottomActivityContainer;
    /**
     * Closed by showCameraView whenever the screen is not in half state; it is null-checked before
     * use.
     */
    private ErlangAnimatorHandler animatorHandler;
    private View rootView;
    private ErlangMGLiveTabLayout tabLayout;
    private MgViewPager viewPager;
    private ImageView backgroundImage;
    private ScrollView backgroundScroll;
    private FrameLayout infoContainer;
    private ErlangLiveVoteView portraitVoteView;
    private LinearLayout activityContainer;
    private ErlangCameraView cameraView;
    private RelativeLayout portEntryLayout;
    private LinearLayout cameraViewLayout;
    private SkinnableLottieImageView portEntryLottieOne;
    private SkinnableLottieImageView portEntryLottieTwo;
    private TextView newCornerLabel;
    private ErlangDetailTabProvider tabProvider;
    /**
     * Point at the most recently created hot-chat and info pages; the forwarding methods below
     * drop data while these are null.
     */
    private ErlangLiveHotChatFragment hotChatFragment;
    private ErlangLiveInfoFragment liveInfoFragment;
    /**
     * Both liveConfig and cameraList must be non-null before the camera float can open or be
     * filled.
     */
    private LiveConfigEntity liveConfig;
    private ErlangLiveCameraListEntity cameraList;
    /**
     * Read from the fragment arguments, restored across recreation, and copied into every page
     * bundle built in initViewPager.
     */
    @InstanceState
    private String activityId;
    @InstanceState
    private String cameraId;
    @InstanceState
    private String ownerUuid;
    /**
     * Backing list for MyFragmentPagerAdapter. Its positions line up with tabs only when every tab
     * produced a page; null tabs, "host" tabs and unknown keys add nothing.
     */
    private List<RootFragment> fragmentList = new ArrayList<>();
    /**
     * Config tabs after filtering, kept in config order; mapTabIndex mirrors positions into this
     * list.
     */
    private List<LiveConfigEntity.TabsBean> tabs = new ArrayList<>();
    /**
     * 最近一次传给 showInfoBackground 的值，未设置前为 null
     */
    private Boolean infoBackgroundOverride = null;
    /**
     * Passed into the info page bundles as the banner entry.
     */
    private ErlangSquareBannerEntity liveBanner = null;
    private int screenMode = SCREEN_MODE_NORMAL;//当前状态可能半屏全屏 默认半屏
    private boolean isAutoPullDone = false;
    private ErlangLiveViewModel liveViewModel = null;
    private ErlangMissionViewModel missionViewModel = null;
    /**
     * Deduplicated by addViewPagerListener, notified with the selected tab key, and cleared in
     * onDestroy.
     */
    private List<IErlangSceneLiveDetail.IViewPagerListener> viewPagerListeners = new ArrayList<>();
    private boolean isReady = false;
    /**
     * Chains the two entry animations: a new icon rewinds the second Lottie to frame 0 and plays
     * the first; when the first finishes, the second plays.
     */
    private final ErlangAnimatorHandler.AnimationCallback animatorCallback = new ErlangAnimatorHandler.AnimationCallback() {
        @Override
        public void newIconShowWithAnim() {
            portEntryLottieTwo.setFrame(0);
            portEntryLottieOne.playAnimation();
        }

        @Override
        public void onAnimationFinished() {
            portEntryLottieTwo.playAnimation();
        }
    };

    /**
     * True once initViewPager has built a hot-chat page.
     */
    public boolean hasHotChatFragment() {
        return hotChatFragment != null;
    }

    public void setHotChatCallback(HotChatCallback hotChatCallback) {
        this.hotChatCallback = hotChatCallback;
    }

    /**
     * Used by updateComponentLocation to choose the activity container's top margin;
     * refreshPortraitView repositions only while a provider is set.
     */
    public void setSafeAreaProvider(SafeAreaProvider safeAreaProvider) {
        this.safeAreaProvider = safeAreaProvider;
    }

    /**
     * Returns whether the hot-chat page handled the outside tap; false when no such page exists.
     */
    public boolean onClickInputLayoutOutside() {
        if (hotChatFragment != null) {
            return hotChatFragment.onClickInputLayoutOutside();
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so this fragment reads and writes the same
        // keyed state as the activity and its sibling fragments.
        liveViewModel = new ViewModelProvider(getActivity()).get(ErlangLiveViewModel.class);
        missionViewModel = new ViewModelProvider(getActivity()).get(ErlangMissionViewModel.class);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_erlang_liveroom_sence_detail;
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are registered here, after the activity exists; addObserve itself returns
        // early if the fragment is detached.
        addObserve();
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Posted so the height is read after the first layout pass; before layout getHeight
        // returns 0. The result is published under ERLANG_DETAIL_FRAGMENT_HEIGHT.
        contentView.post(() -> updateDetailFragmentHeight(contentView));
        rootView = contentView.findViewById(R.id.rlRoot);
        tabLayout = contentView.findViewById(R.id.indicatorLayout);
        viewPager = contentView.findViewById(R.id.viewPager);
        backgroundImage = contentView.findViewById(R.id.ivBackground);
        backgroundScroll = contentView.findViewById(R.id.svBackground);
        infoContainer = contentView.findViewById(R.id.fl_info);
        portraitVoteView = contentView.findViewById(R.id.portrait_component);
        activityContainer = contentView.findViewById(R.id.fl_act_container);
        cameraView = contentView.findViewById(R.id.camera_view);
        portEntryLayout = contentView.findViewById(R.id.port_entry_ll);
        cameraViewLayout = contentView.findViewById(R.id.camera_view_ll);
        portEntryLottieOne = contentView.findViewById(R.id.port_entry_svg_one);
        portEntryLottieTwo = contentView.findViewById(R.id.port_entry_svg_two);
        newCornerLabel = contentView.findViewById(R.id.new_corner);
        portEntryLayout.setOnClickListener(this::onPortEntryClicked);
        bottomActivityContainer = contentView.findViewById(R.id.bottom_activity_container);
        missionEntrance = contentView.findViewById(R.id.missionEntrance);
        // A mission click is stored under a view-model key, so whichever observer holds that key
        // opens the mission web view.
        missionEntrance.setListener(mission -> liveViewModel.saveValue("ERLANG_MISSION_SHOW_WEB_VIEW", mission));

        cameraView.setListener(new ErlangCameraView.CameraListener() {
            @Override
            public void onEntryClick() {
                // Both camera data and camera config are required to show the camera float.
                if (cameraList != null && liveConfig != null) {
                    getBeacon().send(BeaconBuilder.of(SharedMessage.class, "MSG_SHOW_CAMERA_FLOAT").target("activity").build());
                    if (liveViewModel != null) {
                        Map<String, String> map = new HashMap<>();
                        // "isauto" = "0" marks a manual open, as opposed to the
                        // MSG_AUTO_PULL_CAMERA_FLOAT beacon sent from rendCameraView.
                        map.put("isauto", "0");
                        liveViewModel.reportClick("all_camera", map, false);
                    }
                }
            }

            @Override
            public void onCameraTipClick() {
                // The tip float opens without the data checks that guard the camera float.
                getBeacon().send(BeaconBuilder.of(SharedMessage.class, "MSG_SHOW_CAMERA_TIP_FLOAT").target("activity").build());
            }
        });

        // Margins are applied immediately, while the vote view is moved by a posted call once the
        // root view has been laid out.
        checkFold();
        renderActivityFold();

    }

    /**
     * 折叠判断
     */
    @WithTryCatchRuntime
    private void checkFold() {
        // In fold states both side margins become a fixed fraction of screen width. For example, a
        // 1080 px wide screen gives (int)(1080 × 0.06403941) = 69 px each side; other states use
        // 0.
        if (viewPager != null) {
            ScreenState screenState = liveViewModel.getScreenState();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            if (screenState == ScreenState.HALF_STATE_FOLD || screenState == ScreenState.FULL_STATE_FOLD) {
                layoutParams.leftMargin = layoutParams.rightMargin = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.06403941f);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            viewPager.setLayoutParams(layoutParams);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Registers for session changes so onUserInfoChanged recomputes ownership; onDestroy
        // removes the listener.
        SessionManager.getInstance().addListener(this);

        Bundle data = getArguments();
        if (data != null) {
            activityId = data.getString("bundle_activity_id");
            cameraId = data.getString("bundle_camera_id");
        }
        loadLiveArguments();
    }

    public final void loadLiveArguments() {

    }

    @WithTryCatchRuntime
    private void addObserve() {
        if (getActivity() == null) return;
        // Info and config each call into updateLiveConfig logic, so the tabs are built by
        // whichever of the two arrives second.
        liveViewModel.observeData(this, "ERLANG_LIVE_INFO", false, (ErlangLiveInfoEntity info) -> {
            callbackLiveInfo(info);
            return null;
        });
        liveViewModel.observeData(this, "ERLANG_LIVE_CONFIG", false, (LiveConfigEntity config) -> {
            // The config is stored before rendCameraView runs, so showCameraView sees the new
            // value.
            updateLiveConfig(config);
            rendPortEntryTheme();
            rendCameraView();
            return null;
        });
        liveViewModel.observeData(this, "ERLANG_CAMERA_DATA", false, (ErlangLiveCameraListEntity cameras) -> {
            // Stored before rendering, because showCameraView and rendCameraView both read
            // cameraList.
            cameraList = cameras;
            rendPortraitShotView();
            rendCameraView();
            return null;
        });
        // The list arrives as a raw List and is handed unchanged to the camera view.
        liveViewModel.observeData(this, "ERLANG_CAMERA_STAND_CHANGE", false, (List cameras) -> {
            if (cameraView != null) {
                cameraView.setSubCameraList(cameras);
            }
            return null;
        });

        liveViewModel.observeData(this, "ERLANG_LIVE_SOURCE", false, (ErlangLiveSourceEntity source) -> {
            callbackLiveSource(source);
            return null;
        });

        liveViewModel.observeData(this, "ERLANG_STAR_LIST", false, (ErlangStarListEntity starList) -> {
            callbackStarList(starList);
            return null;
        });
        // Room-state changes only re-evaluate the camera float, since showCameraView reads the
        // living mode from the view model.
        liveViewModel.observeData(this, "ERLANG_ROOM_STATE", false, (LiveRoomState roomStat) -> {
            rendCameraView();
            return null;
        });

        liveViewModel.observeData(this, "MSG_INFO_ROOM_STATE", false, (LiveInfoState roomStat) -> {
            rendCameraView();
            rendPortraitShotView();
            return null;
        });

        // Mission pushes and joins are ignored while pre-live; both are checked inside the called
        // methods.
        liveViewModel.observeData(this, "ERLANG_MISSION_DATA_CHANGE", false, (ErlangPushMission data) -> {
            updateMissionView(data);
            return null;
        });

        liveViewModel.observeData(this, "ERLANG_MISSION_JOIN", false, (Boolean data) -> {
            updateMissionCurrent();
            return null;
        });
        // The only observer registered with true; a screen-state change re-places the vote view
        // through renderActivityFold.
        liveViewModel.observeData(this, "ERLANG_LIVE_SCREEN_STATE", true, (ScreenState state) -> {
            renderActivityFold();
            return null;
        });
    }

    public final void updateMissionCurrent() {
        // Marks the current mission on the entrance, unless the room is pre-live.
        if (isPreLive) return;
        if (missionEntrance != null) {
            missionEntrance.updateCurrent(true);
        }
    }

    private void onPortEntryClicked(View view) {
        handlePortEntryClick();
    }

    private void updateDetailFragmentHeight(View view) {
        // Publishes 0 if the view has not been laid out yet; calculateHeight re-reads it after a
        // delay.
        if (view == null) return;
        int height = view.getHeight();
        liveViewModel.saveValue("ERLANG_DETAIL_FRAGMENT_HEIGHT", height);
    }

    /**
     * 屏幕状态分发
     */
    @WithTryCatchRuntime
    private void renderActivityFold() {
        // A null root means onInitializeUI has not run; posting defers the move until queued
        // layout work completes.
        if (rootView == null) {
            return;
        }
        rootView.post(() -> renderActivityFoldPost());
    }

    /**
     * 延迟的屏幕状态分发
     */
    @WithTryCatchRuntime
    private void renderActivityFoldPost() {
        // In either half state the vote view is detached from its current parent and added to
        // activityContainer. A view can have only one parent, and addView on an attached view
        // throws IllegalStateException. Full states leave the vote view where it is.
        ScreenState screenState = liveViewModel.getScreenState();
        if (screenState == ScreenState.HALF_STATE_FOLD || screenState == ScreenState.HALF_STATE) {
            removeVoteViewFromParent();
            activityContainer.addView(portraitVoteView);
        }
    }

    /**
     * 判断安全区域，定位/重新定位超边框视窗区域
     */
    @WithTryCatchRuntime
    private void updateComponentLocation() {
        if (activityContainer != null) {
            // The top margin comes from the safe-area top when the provider reports it enabled,
            // otherwise 10 dp.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityContainer.getLayoutParams();
            if (safeAreaProvider != null && safeAreaProvider.isSafeAreaEnabled()) {
                layoutParams.topMargin = safeAreaProvider.getSafeAreaTop();
            } else {
                layoutParams.topMargin = ScreenUtil.dip2px(getContext(), 10f);
            }
            activityContainer.setLayoutParams(layoutParams);
        }
    }

    @WithTryCatchRuntime
    private void rendPortraitShotView() {
    }

    @WithTryCatchRuntime
    private void clickShotView() {
    }

    /**
     * 可以展示时填充摄像头浮层并上报自动拉起
     */
    @WithTryCatchRuntime
    private void rendCameraView() {
        // showCameraView both sets visibility and returns whether to fill. A true result implies
        // cameraList and liveConfig were non-null, so the dereferences here hold. Errors from
        // setCameraData are caught, so the auto-pull beacon is still sent.
        if (showCameraView()) {
            try {
                cameraView.setCameraData(cameraList.cameras, false, liveConfig.directorModeTips);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Sent on every call that shows the float. Several observers call this method, so the
            // beacon can fire more than once per room.
            getBeacon().send(BeaconBuilder.of(SharedMessage.class, "MSG_AUTO_PULL_CAMERA_FLOAT").target("activity").build());
        }
    }

    /**
     * 按皮肤配置给竖屏入口动画着色
     */
    @WithTryCatchRuntime
    private void rendPortEntryTheme() {
        // KeyPath("**") matches every layer. With a skin, the skin's second color is used, falling
        // back to the resource color when it cannot be parsed; without a skin, only the resource
        // color is used.
        if (ErlangLiveSkinController.getInstance().isSkinEnabled()) {
            portEntryLottieOne
                    .addValueCallback(new com.airbnb.lottie.model.KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> {
                        return createSkinColorFilterForOne(frameInfo);
                    });
            portEntryLottieTwo
                    .addValueCallback(new com.airbnb.lottie.model.KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> {
                        return createSkinColorFilterForTwo(frameInfo);
                    });
        } else {
            portEntryLottieOne
                    .addValueCallback(new com.airbnb.lottie.model.KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> {
                        return createDefaultColorFilterForOne(frameInfo);
                    });
            portEntryLottieTwo
                    .addValueCallback(new com.airbnb.lottie.model.KeyPath("**"), LottieProperty.COLOR_FILTER, frameInfo -> {
                        return createDefaultColorFilterForTwo(frameInfo);
                    });
        }
    }

    /**
     * Ignores frameInfo and builds a new filter on each callback. SRC_ATOP tints drawn pixels but
     * keeps their alpha, so the animation shapes are recolored in place.
     */
    private static ColorFilter createSkinColorFilterForOne(com.airbnb.lottie.value.LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorSecond(),
                ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D)),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Produces the same color as the first-view factory; each Lottie view gets its own callback.
     */
    private static ColorFilter createSkinColorFilterForTwo(com.airbnb.lottie.value.LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(ColorUtils2.parseColorOrDefault(ErlangLiveSkinController.getInstance().getColorSecond(),
                ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D)),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Fixed resource color with no skin lookup; the first and second views match.
     */
    private static ColorFilter createDefaultColorFilterForOne(com.airbnb.lottie.value.LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D),
                PorterDuff.Mode.SRC_ATOP);
    }

    private static ColorFilter createDefaultColorFilterForTwo(com.airbnb.lottie.value.LottieFrameInfo<ColorFilter> frameInfo) {
        return new PorterDuffColorFilter(ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * 触发切换摄像头
     */
    @WithTryCatchRuntime
    public void switchCamera() {
        // Forwards the switch to the hot-chat page and the vote view, skipping whichever is
        // absent.
        if (hotChatFragment != null) hotChatFragment.switchCamera();
        if (portraitVoteView != null) portraitVoteView.switchCamera();
    }

    @WithTryCatchRuntime
    private void handlePortEntryClick() {
    }

    @WithTryCatchRuntime
    private void handleSingleCamEntryClick() {
    }

    @WithTryCatchRuntime
    private boolean isShowPortEntry() {
        return false;
    }

    @WithTryCatchRuntime
    private void removeVoteViewFromParent() {
        // Safe to call when the view is already detached; a null parent means there is nothing to
        // remove.
        ViewGroup parent = (ViewGroup) portraitVoteView.getParent();
        if (parent != null) {
            parent.removeView(portraitVoteView);
        }
    }

    @WithTryCatchRuntime
    private boolean isNeedAutoPullCamera() {
        // Auto pull is needed when live info is missing, or when the per-activity preference flag
        // is unset. For example, activityId "123" reads the key "ErlangLiveActivity123", and a
        // stored true means no pull.
        ErlangLiveInfoEntity info = (ErlangLiveInfoEntity) liveViewModel.getValue2("ERLANG_LIVE_INFO");
        if (info == null) {
            return true;
        }
        return !PrefsKeys.getBoolean("ErlangLiveActivity" + info.activityId, false);
    }

    @WithTryCatchRuntime
    private boolean isPortHalfScreen() {
        // Compares underlying values, so the result is true only for a state whose value equals
        // HALF_STATE's.
        return liveViewModel.getScreenState().getValue() == ScreenState.HALF_STATE.getValue();
    }

    @WithTryCatchRuntime
    private int getFold() {
        // Large screens return 2 in half state and 1 otherwise; all other screens return 0.
        if (DeviceUtils.isLargeScreen(getContext())) {
            return liveViewModel.getScreenState() == ScreenState.HALF_STATE ? 2 : 1;
        } else {
            return 0;
        }
    }

    @WithTryCatchRuntime
    private void reportVoteCv() {
    }

    @WithTryCatchRuntime
    private void reportPortEntryCv() {
    }

    @WithTryCatchRuntime
    private void reportPortClick() {
    }

    /**
     * 添加里modeFragment加载完毕后需要的回调
     */
    public interface HotChatCallback {
        void onHotChatCreated(com.rallerel.oversea.live.erlang.inter.ErlangCyveRaDraw subScreen);

        void onDelayedMessage();

        void onVipAction(int position);
    }

    @Override
    public boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public String observerType() {
        return "detail";
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // Detaches from the session, stops camera animation (errors swallowed), and drops pager
        // listeners before the base teardown.
        SessionManager.getInstance().removeListener(this);
        if (cameraView != null) {
            try {
                cameraView.clearAnim();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        removeAllViewPagerListener();
        super.onDestroy();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        if (portraitVoteView != null) {
            // Vote view resources are cleared after the base view teardown.
            portraitVoteView.clearView();
        }
    }

    /**
     * 横竖屏变化时记录当前状态并通知互动聊天
     *
     * @param isFull 横竖判断
     */
    @WithTryCatchRuntime
    public void onStateChange(boolean isFull) {
        // Records the mode and forwards the orientation change to the hot-chat page if one exists.
        screenMode = isFull ? SCREEN_MODE_FULL : SCREEN_MODE_NORMAL;
        if (hotChatFragment != null) hotChatFragment.changeConfigChange(isFull);
    }

    @WithTryCatchRuntime
    private void handleIsPre() {
        // Missing or unparsable times become 0. For example, begin "1000" and servertime "900"
        // give 900 < 1000, so isPreLive is true. A missing begin with a positive server time gives
        // false. The flag is also published to the view model.
        if (liveInfo != null) {
            String beginTimeStamp = liveInfo.beginTimeStamp;
            long begin = beginTimeStamp == null ? 0L : ParseUtils.parseLongOrDefault(beginTimeStamp, 0L);
            String servertime = liveInfo.servertime;
            isPreLive = (servertime != null ? ParseUtils.parseLongOrDefault(servertime, 0L) : 0L) < begin;
            LogUtil.debug("vote_task", "isPreLive = " + isPreLive);
            liveViewModel.saveValue("ERLANG_IS_PRE_LIVE", isPreLive);
        }
    }

    /**
     * 配置基本信息，配置不同tab标签后续的配置操作
     *
     * @param liveInfoEntity 基本信息
     */
    @WithTryCatchRuntime
    public void callbackLiveInfo(@Nullable ErlangLiveInfoEntity liveInfoEntity) {
        liveInfo = liveInfoEntity;
        // Tabs are cleared while info is missing, so the first info arrival re-runs
        // updateLiveConfig with the cached config to build them.
        if (tabs == null || tabs.size() == 0) {
            if (liveConfig != null) updateLiveConfig(liveConfig);
        }
        if (liveInfoFragment != null) liveInfoFragment.callbackLiveInfo(liveInfoEntity);
        // Re-evaluates the info background for the current page, mapped through mapTabIndex for
        // right-to-left layouts.
        if (viewPager != null) changeInfoBackground(mapTabIndex(viewPager.getCurrentItem()));
        singleInfo();
    }

    @WithTryCatchRuntime
    private void singleInfo() {
        // The single info page is used only when info and config exist, the fragment is attached,
        // the config has no background image, and no tabs survived filtering.
        if (liveInfo != null && liveConfig != null && isAdded() && TextUtils.isEmpty(liveConfig.background) && (tabs == null || tabs.isEmpty())) {
            //初始化单页面全部tab
            if (liveInfoFragment == null) {
                ViewUtils2.setVisibilityIfChanged(infoContainer, View.VISIBLE);
                liveInfoFragment = new ErlangLiveInfoFragment();
                Bundle data = new Bundle();
                data.putSerializable("bundle_live_info", liveInfo);
                data.putSerializable("bundle_live_config", liveConfig);
                // Flags the info page as standing alone without tabs.
                data.putSerializable("bundle_is_empty_tab", Boolean.TRUE);
                data.putSerializable("bundle_live_info_banner", liveBanner);
                liveInfoFragment.setArguments(data);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fl_info, liveInfoFragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
                // Runs the replace transaction immediately, so liveInfoFragment is attached before
                // firstLoadBackground calls into it.
                fm.executePendingTransactions();

                firstLoadBackground(true);
            } else {
                // On later calls the existing single page is refreshed rather than recreated.
                liveInfoFragment.updateSingleTab(true);
            }
        }
    }

    @WithTryCatchRuntime
    private void firstLoadBackground(final boolean isInfo) {
        // Showing the info background records true as the stored override, so later tab switches
        // follow the stored-flag rules in changeInfoBackground.
        int currentItem = viewPager != null ? viewPager.getCurrentItem() : 0;
        if (isInfo) {
            showInfoBackground(true);
            if (tabProvider != null) {
                tabProvider.selectTab(currentItem);
            }
        } else {
            hideInfoBackground();
        }
    }

    @WithTryCatchRuntime
    private void changeInfoBackground(final int position) {
        // position must be a valid index into tabs. The first call defers to firstLoadBackground.
        // After that, an info tab reapplies the stored flag, and a non-info tab hides only when
        // the flag is true. For example, with the flag true, moving to hotchat hides the
        // background and returning to info shows it again.
        if (liveInfo != null && tabs != null && !tabs.isEmpty()) {
            boolean isInfo = TextUtils.equals(tabs.get(position).key, "info");
            if (infoBackgroundOverride == null) {
                firstLoadBackground(isInfo);
            } else if (isInfo) {
                showInfoBackground(infoBackgroundOverride);
            } else if (infoBackgroundOverride) {
                hideInfoBackground();
            }
        }
    }

    @WithTryCatchRuntime
    private void showInfoBackground(boolean isDefault) {
        // Stores the flag for changeInfoBackground. True hides the poster and applies the
        // non-dynamic theme; false enables the dynamic theme.
        infoBackgroundOverride = isDefault;
        if (isDefault) {
            if (liveInfoFragment != null) {
                liveInfoFragment.hidePoster();
                liveInfoFragment.dynamicChangeThemeUi(false);
            }
        } else {
            if (liveInfoFragment != null) {
                liveInfoFragment.dynamicChangeThemeUi(true);
            }
        }
    }

    /**
     * 从右到左布局时tab下标倒序
     */
    public int mapTabIndex(int index) {
        // In right-to-left layouts positions are reversed: with 4 tabs, 0 maps to 3 and 3 maps to
        // 0. An index beyond the last tab is returned unchanged.
        if (MirrorUtils.isRtl(null)) {
            int last = tabs.size() - 1;
            if (last >= index) {
                return last - index;
            }
        }
        return index;
    }

    @WithTryCatchRuntime
    private void hideInfoBackground() {
        // Turns off the dynamic theme on the info page; the stored override flag is left as it is.
        if (liveInfoFragment != null) {
            liveInfoFragment.dynamicChangeThemeUi(false);
        }
    }

    @WithTryCatchRuntime
    public void refreshPortraitView(LiveVoteEntity entity, ErlangLiveVoteView.PortComponentCallback componentCallback) {
        // Repositioning happens before the pre-live check. Exposure is reported only when the view
        // is not yet visible and the entity is permanent or counting down, which is when this
        // refresh is about to reveal it.
        if (portraitVoteView != null) {
            if (safeAreaProvider != null) {
                updateComponentLocation();
            }
            if (isPreLive) return;
            LogUtil.debug("vote_task", "竖屏--展示任务角标 refreshPortraitView");
            if (portraitVoteView.getVisibility() != View.VISIBLE && entity != null && (entity.isPermanent() || entity.isCountDown())) {
                reportVoteCv();
            }
            portraitVoteView.refreshComponent(entity, componentCallback);
        }
    }

    /**
     * 配置直播间tab，不同的tab对应的文案，对应的UI
     *
     * @param liveConfigEntity 直播间配置信息
     */
    @WithTryCatchRuntime
    public void updateLiveConfig(@Nullable LiveConfigEntity liveConfigEntity) {
        LogController.logDebug("170", LOG_TAG, "updateLiveConfig");
        // A null config is stored and the method returns, leaving tabs and pages as they were.
        liveConfig = liveConfigEntity;
        if (liveConfig == null) {
            return;
        }
        if (liveInfo != null) {
            //区分直播中-预播中显示不同内容
            handleIsPre();
            // Tabs are rebuilt only while info exists, because the pre-live flag that filters them
            // comes from info.
            if (liveConfig.tabs != null) {
                tabs.clear();
                for (LiveConfigEntity.TabsBean bean :
                        liveConfig.tabs) {
                    //过滤掉flight、host
                    if (TextUtils.equals(bean.key, "flight") || TextUtils.equals(bean.key, "host")) {
                        continue;
                    }
                    // && binds tighter than ||, so a tab is kept when (pre-live-visible and
                    // pre-live) or (living-visible and living). A tab flagged for both states is
                    // always kept.
                    if (bean.isPreLiveShow() && isPreLive || (bean.isLivingShow() && !isPreLive)) {
                        tabs.add(bean);
                    }
                }
            } else {
                tabs.clear();
            }
        } else {
            tabs.clear();
        }
        // The pager is built only when there is no background image and at least one tab.
        // Otherwise the page list is cleared and either the background image or the single info
        // page is shown.
        if (TextUtils.isEmpty(liveConfig.background) && tabs != null && !tabs.isEmpty()) {
            initViewPager();
            initTabs();
        } else {
            //清空菜单信息。默认只有单个tab
            fragmentList.clear();
            if (backgroundScroll != null && !TextUtils.isEmpty(liveConfig.background)) {
                ImageLoader.loadBitmap(getContext(), liveConfig.background,
                        new app.image.callback.BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                // The scroll view is revealed on success and on error alike; only
                                // a non-null bitmap replaces the image.
                                if (bitmap != null) {
                                    backgroundImage.setImageBitmap(bitmap);
                                }
                                backgroundScroll.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                backgroundScroll.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                singleInfo();
            }
        }
        // Runs on every path so an existing adapter re-reads the possibly changed fragmentList
        // size.
        updateAdapter();
    }

    @WithTryCatchRuntime
    private void updateAdapter() {
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 配置互动聊天topBar和情报数据，配置viewpager和对应的fraggment
     */
    @WithTryCatchRuntime
    public void initViewPager() {
        // Returns before the view exists. Each call rebuilds every page, replacing the info and
        // hot-chat references with new instances.
        if (viewPager == null) return;
        if (tabs != null && !tabs.isEmpty()) {
            //重置fragments
            fragmentList.clear();
            for (int i = 0; i < tabs.size(); i++) {
                RootFragment fragment = null;
                LiveConfigEntity.TabsBean tab = tabs.get(i);
                if (tab == null) {
                    continue;
                }
                //host模块整体跳过加载
                if ("host".equals(tab.key)) {
                    continue;
                }
                Bundle data = new Bundle();
                // Every page bundle carries the camera and activity ids restored from arguments.
                data.putString("bundle_camera_id", cameraId);
                data.putString("bundle_activity_id", activityId);
                switch (tab.key) {
                    case "h5":
                        fragment = new ErlangLiveH5Fragment();
                        // For web tabs the tab's background field is used as the page URL.
                        data.putString("url", tab.background);
                        data.putInt("webview_screen_type", 1);
                        data.putBoolean("webview_transparent", true);
                        data.putBoolean("force_hide_titlebar", true);
                        data.putBoolean("webview_send_pv", false);
                        data.putBoolean("half_webfragment", true);
                        break;
                    case "info":
                        liveInfoFragment = new ErlangLiveInfoFragment();
                        data.putSerializable("bundle_live_info", liveInfo);
                        data.putSerializable("bundle_live_config", liveConfig);
                        data.putSerializable("bundle_live_info_banner", liveBanner);
                        liveInfoFragment.setArguments(data);
                        fragment = liveInfoFragment;
                        break;
                    case "hotchat":
                        // The hot-chat page is seeded with cached stars, source and config before
                        // it is attached, so data received earlier is not lost.
                        hotChatFragment = new ErlangLiveHotChatFragment();
                        hotChatFragment.setTaskStarter(getTaskStarter());
                        if (starList != null) {
                            try {
                                hotChatFragment.setActStar(ErlangSceneLiveUtils.getActStar(starList));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        if (liveSource != null) {
                            hotChatFragment.callbackLiveSource(liveSource);
                        }
                        hotChatFragment.callLiveConfig(liveConfig);
                        if (hotChatCallback != null) {
                            hotChatCallback.onHotChatCreated(hotChatFragment);
                            hotChatFragment.setCallback(new ErlangLiveHotChatFragment.Callback() {
                                @Override
                                public void onInputDialogCreated(ErlangLiveBarrageInputDialog inputDialog) {
                                }

                                public void onVip(String vc, String cm, String ci) {
                                    // vc must be a decimal integer string; Integer.valueOf throws
                                    // NumberFormatException otherwise.
                                    hotChatCallback.onVipAction(Integer.valueOf(vc));
                                }
                            });
                        }
                        fragment = hotChatFragment;
                        break;
                    default:
                        break;
                }
                if (fragment != null) {
                    // Info pages get the same bundle again here, after their own setArguments
                    // call.
                    fragment.setArguments(data);
                    fragmentList.add(fragment);
                }
            }

            // A new adapter is created on each rebuild, backed by the child fragment manager, and
            // reads fragmentList live.
            MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(mAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The pager position is mirrored before indexing tabs; the bounds check guards
                    // only reporting and listeners, not changeInfoBackground.
                    int index = mapTabIndex(position);
                    changeInfoBackground(index);
                    if (index >= 0 && index < tabs.size()) {
                        String key = tabs.get(index).key;
                        reportPageSelected(key);
                        notifyOnPageChange(key);
                    }
                }
            });
            // Keeping every page off-screen alive means no page is recreated while swiping.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            return;
        }
        // Reached only when there are no tabs; it refreshes whatever adapter is already set.
        updateAdapter();
    }

    @WithTryCatchRuntime
    private void reportPageSelected(final String key) {
        if (liveViewModel != null) {
            final Map<String, String> map = new HashMap<>();
            // Reports the tab key under "tabid" for the interact_tab event.
            map.put("tabid", key);
            liveViewModel.reportClick("interact_tab", map, true);
        }
    }

    @WithTryCatchRuntime
    private void notifyOnPageChange(final String key) {
        // Listeners are called in registration order with the selected tab key.
        for (IErlangSceneLiveDetail.IViewPagerListener listener :
                viewPagerListeners) {
            listener.onPageChanged(key);
        }
    }

    @WithTryCatchRuntime
    public void addNewWord(@Nullable ErlangLiveChatDataEntity wordNews) {
        // Chat, gift and theme items are dropped when no hot-chat page exists.
        if (hotChatFragment != null) hotChatFragment.addWordNews(wordNews);
    }

    @WithTryCatchRuntime
    public void addBigGift(@Nullable ErlangLiveChatDataEntity bigGift, @Nullable ErlangStarListEntity.StarEntity starEntity, @Nullable ErlangLiveGiftEntity giftEntity, boolean onlyOneStar) {
        if (hotChatFragment != null)
            hotChatFragment.addBigGift(bigGift, starEntity, giftEntity, onlyOneStar);
    }

    @WithTryCatchRuntime
    public void addTheme(ErlangLiveChatDataEntity theme) {
        if (hotChatFragment != null) hotChatFragment.addTheme(theme);
    }

    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable ErlangLiveSourceEntity source) {
        // Cached for hot-chat pages built later, and also forwarded to the current one.
        liveSource = source;
        if (hotChatFragment != null) hotChatFragment.callbackLiveSource(source);
    }

    @WithTryCatchRuntime
    public void callbackStarList(@Nullable ErlangStarListEntity star) {
        // Any star whose non-empty uid equals the device uid sets ownership true and stops the
        // scan. A non-match never resets it to false here.
        starList = star;
        if (hotChatFragment != null)
            try {
                hotChatFragment.setActStar(ErlangSceneLiveUtils.getActStar(star));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        if (starList != null && starList.list != null && !starList.list.isEmpty()) {
            for (ErlangStarListEntity.StarEntity entity : starList.list) {
                if (!TextUtils.isEmpty(entity.uid) && TextUtils.equals(entity.uid, DeviceInfo.getUid())) {
                    isOwnerUser = true;
                    return;
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void initTabs() {
        // Returns when there are no tabs or the activity is gone, since the tab provider needs a
        // live activity.
        if (tabs == null || tabs.isEmpty() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        tabProvider = new ErlangDetailTabProvider(getActivity(), tabs);
        // On large screens the tab width follows the configuration's screenWidthDp converted to
        // pixels; a width of 0 is ignored.
        if (getContext() != null && getResources().getConfiguration() != null) {
            if (DeviceUtils.isLargeScreen(getContext())) {
                int width = getResources().getConfiguration().screenWidthDp;
                if (width > 0) {
                    tabProvider.changeWidth(ScreenUtil.dip2px(AppContext.getContext(), width));
                }
            }
        }
        tabLayout.setCustomTabView(tabProvider);
        // Clicks report only the hotchat and info keys; the click position indexes tabs directly,
        // without mapTabIndex.
        tabLayout.setOnTabClickListener(position -> {
            // Clicks on the hot-chat and info tabs are reported with their keys.
            String key = position >= 0 && position < tabs.size() ? tabs.get(position).key : null;
            if ("hotchat".equals(key) || "info".equals(key)) {
                reportPageSelected(key);
            }
        });
        tabLayout.setViewPager(viewPager);
        // Starts on logical tab 0, which in right-to-left layouts is the last pager position.
        viewPager.setCurrentItem(mapTabIndex(0));
        tabProvider.refreshView(0);

        changeInfoBackground(mapTabIndex(0));
        // A lone info or hotchat tab hides the tab strip; any other single tab, or several tabs,
        // keep it visible.
        if (tabs.size() == 1
                && (TextUtils.equals(tabs.get(0).key, "info") ||
                TextUtils.equals(tabs.get(0).key, "hotchat"))) {
            //解决如果只有一个互动聊天和一个情报的话需要去掉底部indic层
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        if (!tabs.isEmpty()) {
            int currentItem = mapTabIndex(0);
            // Listeners learn the initial tab key, since no page-change event fires for the
            // starting page.
            notifyOnPageChange(tabs.get(currentItem).key);
        }
        tabLayout.setOnScrollChangeListener(new ErlangMGLiveTabLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int oldScrollX) {
                // Scrolling the tab strip re-evaluates the background for the current page.
                changeInfoBackground(mapTabIndex(viewPager.getCurrentItem()));
            }
        });
        tabLayout.setVisibleCallback(new ErlangMGLiveTabLayout.TabVisibleCallback() {
            @Override
            public void onTabVisible(int index) {
                // Exposure for info and hotchat is reported once per index, because addItemId
                // returns false for repeats.
                if (index < 0 || index >= tabs.size() || !addItemId(index)) {
                    return;
                }
                String key = tabs.get(index).key;
                if (("info".equals(key) || "hotchat".equals(key)) && liveViewModel != null) {
                    final Map<String, String> map = new HashMap<>();
                    map.put("tabid", key);
                    liveViewModel.reportClick("interact_cv", map, true);
                }
            }
        });
        // Re-applies the first tab's background 200 ms later, after the pager and tab strip have
        // been bound.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeInfoBackground(mapTabIndex(0));
            }
        }, 200);

        if (MirrorUtils.isRtl(null)) {
            // 从右到左布局时滚动到末尾
            tabLayout.post(() -> tabLayout.fullScroll(View.FOCUS_RIGHT));
        }
    }

    @WithTryCatchRuntime
    private void updateMissionView(ErlangPushMission mission) {
        // Pre-live rooms skip updates; the joined state comes from the mission view model's record
        // for the mission id.
        if (isPreLive) return;
        if (missionEntrance != null) {
            missionEntrance.updateData(mission, missionViewModel.hadJoinMission(mission.missionId));
        }
    }

    public final void showDLNADevicePanel(DeviceListVerticalPanel panel) {
        // The panel's help action opens the transfer page. The view-model flag is raised before
        // the panel is shown and reset by hideDLNADevicePanel.
        panel.setHelpListener(this::openTransferPage);
        liveViewModel.saveValue("ERLANG_DLNA_VERTICAL_PANEL_SHOW", Boolean.TRUE);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        // Replaces any panel already in the container, under a fixed tag.
        ft.replace(R.id.fl_vertical_dlna_container, panel, "DEVICE_LIST_VERTICAL_PANEL");
        ft.commitAllowingStateLoss();
    }

    private void openTransferPage() {
        // The page URL gets an "abroad" parameter set from the player's soft-limit text before it
        // is opened in the in-app web view.
        String url = UrlUtils.setParam("https://app.videoportal.example/transfer/index.html?src=intelapp&page=tpzs", "abroad",
                PlayerSettings.getSoftLimitText());
        XWebNavigator.openWebUrl(getActivity(), url);
    }

    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Pages come from fragmentList by position, so updateAdapter must run after that list
         * changes.
         */
        MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public RootFragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @WithTryCatchRuntime
    private boolean addItemId(final int id) {
        // Returns true only the first time an index is added.
        if (shownItemIds == null) {
            shownItemIds = new HashSet<>();
        }
        return shownItemIds.add(id);
    }

    @Override
    @WithTryCatchRuntime
    public void onChanged(SharedMessage message) {
        // Acts only on the camera-hide message, and only while a show is pending; the flag is
        // cleared first.
        if (TextUtils.equals(message.getKey(), "MSG_CAMERA_VIEW_HIDE") && cameraViewPendingShow) {
            cameraViewPendingShow = false;
            rendPortraitShotView();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Message 1 forwards to the hot-chat callback. Message 2 reapplies the first-load
        // background for the current mapped tab, with bounds checked.
        if (msg.what == 1) {
            if (hotChatCallback != null) {
                hotChatCallback.onDelayedMessage();
            }
        } else if (msg.what == 2) {
            if (viewPager != null) {
                int currentItem = mapTabIndex(viewPager.getCurrentItem());
                if (currentItem >= 0 && tabs != null && tabs.size() > currentItem) {
                    firstLoadBackground(TextUtils.equals(tabs.get(currentItem).key, "info"));
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void hideCameraView() {
        if (cameraView == null) return;
        cameraView.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    public boolean showCameraView() {
        // Visible only when the view model exists, the room is live and not in vertical mode, the
        // screen value is half, the config is set, and there are at least two cameras. For
        // example, one camera hides the float and three cameras show it. Every false branch hides
        // both the view and its layout.
        if (cameraView == null) return false;
        if (liveViewModel == null) {
            cameraViewLayout.setVisibility(View.GONE);
            cameraView.setVisibility(View.GONE);
            return false;
        }
        if (!liveViewModel.isLivingMode()) {
            cameraViewLayout.setVisibility(View.GONE);
            cameraView.setVisibility(View.GONE);
            return false;
        }
        if (liveViewModel.getValueOrDefault("ERLANG_LIVE_ROOM_MODE", LiveMode.NORMAL) == LiveMode.VERTICAL) {
            cameraViewLayout.setVisibility(View.GONE);
            cameraView.setVisibility(View.GONE);
            return false;
        }
        final ScreenState state = (ScreenState) liveViewModel.getValue2("ERLANG_LIVE_SCREEN_STATE");
        if (state != null && state.getValue() == ScreenState.HALF_STATE.getValue()) {
            if (liveConfig == null) {
                cameraViewLayout.setVisibility(View.GONE);
                cameraView.setVisibility(View.GONE);
                return false;
            }
            if (cameraList != null && !CollectionUtils.isEmpty(cameraList.cameras)) {
                if (cameraList.cameras.size() == 1) {
                    cameraViewLayout.setVisibility(View.GONE);
                    cameraView.setVisibility(View.GONE);
                    return false;
                }
                cameraViewLayout.setVisibility(View.VISIBLE);
                cameraView.setVisibility(View.VISIBLE);
                return true;
            }
            cameraViewLayout.setVisibility(View.GONE);
            cameraView.setVisibility(View.GONE);
            return false;
        }
        // Outside half state the animator is also closed.
        cameraViewLayout.setVisibility(View.GONE);
        cameraView.setVisibility(View.GONE);
        if (animatorHandler != null) {
            animatorHandler.close();
        }
        return false;
    }

    @WithTryCatchRuntime
    public View getInputLayout() {
        if (hotChatFragment != null) {
            // Returns null when there is no hot-chat page.
            return hotChatFragment.getInputLayout();
        }
        return null;
    }

    @Override
    @WithTryCatchRuntime
    public void addViewPagerListener(@NonNull IErlangSceneLiveDetail.IViewPagerListener listener) {
        // Duplicates are ignored, so a listener is notified once per change.
        if (!viewPagerListeners.contains(listener)) {
            viewPagerListeners.add(listener);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void removeViewPagerListener(@NonNull IErlangSceneLiveDetail.IViewPagerListener listener) {
        viewPagerListeners.remove(listener);
    }

    @Override
    @WithTryCatchRuntime
    public void removeAllViewPagerListener() {
        viewPagerListeners.clear();
    }

    @Override
    @WithTryCatchRuntime
    public void setViewPageTouchAllowed(boolean allow) {
        // Forwarded to the custom pager; it does nothing before the view exists.
        if (viewPager != null) viewPager.setTouchAllowed(allow);
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        // Removes the fragment through the activity's fragment manager, and only while it is
        // visible and the activity is alive.
        if (fragment != null && !fragment.isDestroyed() && fragment.isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
            transaction2.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction2.remove(fragment);
            transaction2.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void hideDLNADevicePanel(@Nullable RootFragment panel) {
        // Uses the child manager, the same one showDLNADevicePanel added the panel to; the shown
        // flag is reset first.
        if (panel != null && !panel.isDestroyed() && panel.isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            //更新dlna 虚拟面板弹出标识
            liveViewModel.saveValue("ERLANG_DLNA_VERTICAL_PANEL_SHOW", Boolean.FALSE);
            FragmentTransaction transaction2 = getChildFragmentManager().beginTransaction();
            transaction2.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction2.remove(panel);
            transaction2.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    public void changeScreenConfig(Configuration newConfig, ScreenState screenState) {
        // On large screens tab width follows the new configuration, and rebinding the strip
        // redraws it at the current mapped tab.
        if (newConfig != null) {
            if (getContext() != null && DeviceUtils.isLargeScreen(getContext())) {
                if (tabProvider != null && viewPager != null) {
                    tabProvider.changeWidth(ScreenUtil.dip2px(AppContext.getContext(), newConfig.screenWidthDp));
                    tabLayout.setViewPager(viewPager);
                    tabProvider.refreshView(mapTabIndex(viewPager.getCurrentItem()));
                }
            }
        }
        //调整viewPager布局参数
        if (viewPager != null) {
            // Same margin rule as checkFold, but driven by the state passed in rather than the
            // view model's.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            if (screenState == ScreenState.HALF_STATE_FOLD || screenState == ScreenState.FULL_STATE_FOLD) {
                params.leftMargin = params.rightMargin = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.06403941f);
            } else {
                params.leftMargin = 0;
                params.rightMargin = 0;
            }
            viewPager.setLayoutParams(params);
        }

        rendCameraView();
        rendPortraitShotView();

        // The new height is published after a delay, once the configuration change has been laid
        // out.
        calculateHeight();
    }

    @WithTryCatchRuntime
    private void calculateHeight() {
        if (getView() != null) {
            // Reads getView again when the delay ends, and updateDetailFragmentHeight ignores
            // null.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDetailFragmentHeight(getView());
                }
            }, 500L);
        }
    }

    @WithTryCatchRuntime
    public boolean doBackPressed() {
        // Never consumes the back press.
        return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        // Ownership first follows a match between the stored owner uuid and the user's non-empty
        // uuid, then a star uid equal to the device uid can still set it true.
        isOwnerUser = userInfo != null &&
                !TextUtils.isEmpty(userInfo.uuid) &&
                TextUtils.equals(ownerUuid, userInfo.uuid);
        if (starList != null && starList.list != null && !starList.list.isEmpty()) {
            for (ErlangStarListEntity.StarEntity star : starList.list) {
                if (!TextUtils.isEmpty(star.uid) && TextUtils.equals(star.uid, DeviceInfo.getUid())) {
                    isOwnerUser = true;
                    return;
                }
            }
        }
    }
}
