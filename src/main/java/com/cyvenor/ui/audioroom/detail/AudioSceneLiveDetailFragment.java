/*
 * Shows the detail area of an audio live scene: a live-config callback either builds a tabbed
 * pager of child fragments (hot chat, camera switch, host, rank, web page) chosen by each tab's
 * key, or shows a full-width background image instead. The star list and live source arrive
 * through the SceneLiveView callbacks and are cached in fields. They are forwarded to the hot chat
 * fragment if it exists, and replayed into it when it is created later. The host flag is
 * recomputed from the host tab, the current user and the star list, and is handed to a comment
 * detail fragment that camera events open in the activity's container. A countdown view is fed
 * from the live source times and switched on and off with the fragment lifecycle.
 */
package com.cyvenor.ui.audioroom.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.SavedState;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.TimeUtil;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.listener.ImageLoadListener;
import com.cyvenor.ui.audioroom.report.AudioLiveReporter;
import com.cyvenor.ui.audioroom.detail.adapter.AudioDetailTabProvider;
import com.cyvenor.ui.audioroom.detail.fragment.AudioLiveCameraSwitchFragment;
import com.cyvenor.ui.audioroom.detail.fragment.AudioLiveH5Fragment;
import com.cyvenor.ui.audioroom.detail.fragment.AudioLiveHotChatFragment;
import com.cyvenor.ui.audioroom.detail.fragment.host.AudioLiveHostCommentDetailFragment;
import com.cyvenor.ui.audioroom.detail.fragment.host.AudioLiveHostFragment;
import com.cyvenor.ui.audioroom.detail.fragment.rank.AudioLiveRankListFragment;
import com.cyvenor.ui.audioroom.widget.AudioCountdownView;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveView;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.adapter.MgFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AudioSceneLiveDetailFragment extends RootFragment implements UserManager.UserInfoListener, SceneLiveView {

    /**
     * Identifiers used as arguments for every child fragment and for reporting; they are read from
     * the arguments in onInitializeData, and cameraId can later be replaced by a camera event.
     */
    @SavedState
    public String activityId;
    @SavedState
    public String cameraId;
    @SavedState
    public String hostUuid;
    /**
     * Assigned outright by the host tab and by onUserInfoChanged, but callbackStarList only ever
     * sets it to true, so the final value depends on which of these ran last.
     */
    @SavedState
    public boolean isHost;

    @BindView(R.id.ivBackground)
    public ImageView mIvBackground;
    @BindView(R.id.svBackground)
    public ScrollView mSvBackground;
    @BindView(com.cyvenor.personalcenter.R.id.indicatorLayout)
    public SmartTabLayout mSmartTabLayout;
    @BindView(com.cyvenor.personalcenter.R.id.viewPager)
    public MgViewPager mMgViewPager;
    @BindView(R.id.view_divider)
    public View mViewDivider;
    @BindView(R.id.audioCountDown)
    public AudioCountdownView mAudioCountdownView;

    /**
     * Created in initTabs; onPageSelected checks it for null because the pager listener can be
     * attached without tabs having been rendered.
     */
    public AudioDetailTabProvider tabProvider;
    /**
     * Pager pages in tab order, leaving out null tabs and keys with no matching case, so its size
     * can be smaller than tabs.
     */
    public List<RootFragment> fragments = new ArrayList<>();
    public LiveConfigEntity liveConfig;
    List<LiveConfigEntity.TabsBean> tabs;

    /**
     * Set only when a "hotchat" tab is built; while it is null, every forwarding method (new
     * words, big gifts, barrage, star list, live source) does nothing.
     */
    private AudioLiveHotChatFragment hotChatFragment;
    AudioLiveHostCommentDetailFragment commentDetailFragment;
    /**
     * Cached so initViewPager can pass them to a hot chat fragment that is created after the
     * callbacks have already arrived.
     */
    private StarListEntity starList;
    private LiveSourceEntity liveSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_liveroom_sence_detail;
    }

    @Override
    protected void onInitializeUI(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        // Registered here and removed in onDestroy; without the removal the user manager would
        // keep calling into a destroyed fragment.
        UserManager.getInstance().addUserInfoListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // BundleType: String
            activityId = bundle.getString("bundle_activity_id");
            // BundleType: String
            cameraId = bundle.getString("bundle_camera_id");
        }

        // liveSource is not saved state and is assigned only in callbackLiveSource, so this call
        // does nothing unless that callback has already run.
        setAudioCountDownData();
    }

    @Override
    public void onDestroy() {
        // The comment detail fragment lives in the activity's fragment manager, not the child
        // manager, so it is released here before the listener is removed.
        if (commentDetailFragment != null) {
            commentDetailFragment.onDestroy();
            commentDetailFragment = null;
        }
        UserManager.getInstance().removeUserInfoListener(this);
        super.onDestroy();
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    /**
     * Returns true when the back press was used to close an open comment detail; false lets the
     * caller handle the press as usual.
     */
    @WithTryCatchRuntime
    public boolean doBackPressed() {
        if ((commentDetailFragment != null) && commentDetailFragment.isVisible()) {
            hideFragment(commentDetailFragment);
            commentDetailFragment = null;
            return true;
        }

        return false;
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);

        int what = event.getEventCode();

        // 处理event
        if (event instanceof CameraEvent) {
            CameraEvent cameraEvent = (CameraEvent)event;
            // Event code 2 opens the comment detail for the event's comment id; code 17 switches
            // the current camera, and an empty camera id keeps the old one.
            if (what == 2) {
                showCommentDetail(cameraEvent.commentId);
            } else if (what == 17) {
                if (!TextUtils.isEmpty(cameraEvent.cameraId)) {
                    // Only the field changes; tab fragments that already exist keep the camera id
                    // from their arguments, while later comment details and reports use the new
                    // value.
                    this.cameraId = cameraEvent.cameraId;
                }
            }
        }

    }

    @Override
    @WithTryCatchRuntime
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        // The user counts as host only with a non-empty uuid equal to hostUuid; the star list
        // check below can still set the flag to true.
        isHost = (userInfo != null) &&
                (!TextUtils.isEmpty(userInfo.uuid)) &&
                TextUtils.equals(hostUuid,userInfo.uuid);


        if (starList != null && starList.list != null && !starList.list.isEmpty()) {
            for (StarListEntity.StarEntity starEntity : starList.list) {
                if (!TextUtils.isEmpty(starEntity.uid) &&
                        TextUtils.equals(starEntity.uid, DeviceUtil.getUuid())) {
                    isHost = true;
                    break;
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void updateLiveConfig(@Nullable LiveConfigEntity data) {
        this.liveConfig = data;
        if (this.liveConfig != null) {
            tabs = liveConfig.tabs;
            // 计算背景
            if (TextUtils.isEmpty(liveConfig.background) && tabs != null && !tabs.isEmpty()) {
                // 展示列表
                initViewPager();
                // initViewPager must run first, because the tab layout builds its tabs from the
                // pager's adapter.
                initTabs();
            } else {
                DialogUtils.setViewVisibility(mViewDivider, View.GONE);
                if (mSvBackground != null) {
                    ImageLoader.loadBitmap(getContext(), (Object) this.liveConfig.background, new ImageLoadListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (mIvBackground == null) return;

                            DialogUtils.setViewVisibility(mSvBackground, View.VISIBLE);
                            int width = ScreenUtil.getScreenWidth(getContext());
                            // Keeps the bitmap's aspect ratio at screen width, e.g. screen 1080
                            // and a 750x1500 bitmap give 1080 * 1500 / 750 = 2160; the 1f makes
                            // the math floating point so the ratio is not truncated.
                            int height = (int) (width * 1f * bitmap.getHeight() / bitmap.getWidth());

                            // 设置宽高
                            ViewGroup.LayoutParams layoutParams = mIvBackground.getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = height;
                            mIvBackground.setLayoutParams(layoutParams);

                            // The bitmap is resized to the computed size as well as the layout
                            // params, so the image view shows it at exactly that size.
                            Bitmap bmp = BitmapUtils2.resize(bitmap, width, height);
                            mIvBackground.setImageBitmap(bmp);

                        }

                        @Override
                        public void onError() {
                            // If loading fails, the scroll view is hidden, so no empty background
                            // area is shown.
                            DialogUtils.setViewVisibility(mSvBackground, View.GONE);
                        }
                    });
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackStarList(@Nullable StarListEntity starListEntity) {
        starList = starListEntity;
        if (hotChatFragment != null) {
            // Passes on the star chosen by SceneLiveUtils; if the hot chat fragment does not exist
            // yet, initViewPager applies the cached list when it creates it.
            hotChatFragment.setActStar(SceneLiveUtils.getActStar(starListEntity));
        }

        // 当前用户在明星列表中时视为主播
        if (starList != null && starList.list != null && !starList.list.isEmpty()) {
            for (StarListEntity.StarEntity starEntity : starList.list) {
                if (!TextUtils.isEmpty(starEntity.uid) &&
                        TextUtils.equals(starEntity.uid, DeviceUtil.getUuid())) {
                    isHost = true;
                    break;
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
        this.liveSource = liveSource;
        if (hotChatFragment != null) {
            hotChatFragment.callbackLiveSource(liveSource);
        }
        // Re-runs the countdown calculation because begin, end and server times all come from the
        // live source.
        setAudioCountDownData();
    }

    @Override
    public void callbackCameraList(@Nullable LiveCameraListEntity entityOptional) {
    }

    @Override
    public void callbackLiveInfo(@Nullable LiveInfoEntity infoEntity) {
    }

    @WithTryCatchRuntime
    public void initTabs() {
        // Skipped when the activity is gone or finishing, since the tab provider needs a live
        // activity as its context.
        if (tabs != null && !tabs.isEmpty() && getActivity() != null && !getActivity().isFinishing()) {
            tabProvider = new AudioDetailTabProvider(getActivity(), tabs);
            // 渲染Tab
            mSmartTabLayout.setCustomTabView(tabProvider);
            mSmartTabLayout.setViewPager(mMgViewPager);
            // Starts on the first page and styles tab 0 by hand, because onPageSelected is not
            // called for the initial item.
            mMgViewPager.setCurrentItem(0);
            tabProvider.refreshView(0);
        }
    }

    @WithTryCatchRuntime
    public void initViewPager() {
        if (mMgViewPager == null) return;
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        // Clearing first lets the pager be rebuilt from a new config without keeping pages from an
        // earlier call.
        fragments.clear();
        for (int i = 0; i < tabs.size(); i++) {
            LiveConfigEntity.TabsBean tabEntity = tabs.get(i);
            if (tabEntity == null) continue;

            RootFragment baseFragment = null;
            // Every page gets the camera and activity ids that are current at build time; the
            // cases below add their own extra keys.
            Bundle bundle = new Bundle();
            {
                bundle.putString("bundle_camera_id", cameraId);
                bundle.putString("bundle_activity_id", activityId);
            }

            switch (tabEntity.key) {
                case "hotchat": { // 热聊
                    hotChatFragment = new AudioLiveHotChatFragment();
                    // Replays data that arrived before this fragment existed, so it starts in the
                    // same state as if it had received the callbacks directly.
                    if (starList != null) {
                        hotChatFragment.setActStar(SceneLiveUtils.getActStar(starList));
                    }
                    if (liveSource != null) {
                        hotChatFragment.callbackLiveSource(liveSource);
                    }
                    hotChatFragment.callLiveConfig(liveConfig);
                    baseFragment = hotChatFragment;
                    break;
                }
                case "flight": { // 多机位
                    baseFragment = new AudioLiveCameraSwitchFragment();
                    break;
                }
                case "host": { // 主播
                    hostUuid = tabEntity.uuid;
                    // Overwrites any earlier value, including a true set from the star list, using
                    // the device uuid against the host tab's uuid.
                    isHost = !TextUtils.isEmpty(hostUuid) && TextUtils.equals(hostUuid, DeviceUtil.getUuid());
                    baseFragment = new AudioLiveHostFragment();

                    bundle.putString("uuid", tabEntity.uuid);
                    // 主播信息
                    bundle.putSerializable("host_info", tabEntity);
                    // 直播配置
                    bundle.putSerializable("bundle_live_config", liveConfig);

                    break;
                }
                case "rank": { // 榜单
                    baseFragment = new AudioLiveRankListFragment();
                    bundle.putSerializable("bundle_tab_data", tabEntity);
                    break;
                }
                // A tab with an empty key is shown as a web page whose address is the tab's
                // background field.
                case "": {
                    baseFragment = new AudioLiveH5Fragment();
                    bundle.putString("bundle_h5_url", tabEntity.background);
                    break;
                }
            }

            if (baseFragment != null) {
                baseFragment.setArguments(bundle);
                fragments.add(baseFragment);
            }
        }

        // Keeps every page alive while swiping, so fragments such as hot chat keep their state.
        mMgViewPager.setOffscreenPageLimit(fragments.size());
        // 适配ViewPager
        mMgViewPager.setAdapter(new MgFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });
        mMgViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            @WithTryCatchRuntime
            public void onPageSelected(int position) {
                if (tabProvider != null) {
                    tabProvider.refreshView(position);
                }

                // The position is checked against tabs because pages and tabs can differ in count
                // when some tabs were skipped.
                if (tabs != null && !tabs.isEmpty() && position < tabs.size()) {
                    LiveConfigEntity.TabsBean tabEntity = tabs.get(position);
                    // Known keys map to a fixed report id; the empty key reports the web page
                    // address instead, and unknown keys leave the id empty so nothing is reported.
                    String curTabId = "";
                    switch (tabEntity.key) {
                        case "host":
                            curTabId = "3";
                            break;
                        case "hotchat":
                            curTabId = "2";
                            break;
                        case "rank":
                            curTabId = "4";
                            break;
                        case "flight":
                            curTabId = "8";
                            break;
                        case "":
                            AudioLiveReporter.reportH5Tab(cameraId, activityId, tabEntity.background);
                            break;
                    }

                    if (!TextUtils.isEmpty(curTabId)) {
                        AudioLiveReporter.reportTab(cameraId, activityId, curTabId);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @WithTryCatchRuntime
    private void showCommentDetail(long commentId) {
        // The detail is added through the activity's fragment manager into its container, so it
        // appears above the whole scene and not inside the pager.
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            commentDetailFragment = new AudioLiveHostCommentDetailFragment();

            Bundle bundle = new Bundle();
            // 活动id
            bundle.putString("bundle_activity_id", activityId);
            // 机位id
            bundle.putString("bundle_camera_id", cameraId);
            // 评论 ID
            bundle.putLong("bundle_comment_id", commentId);
            // 主播 uuid
            bundle.putString("uuid", hostUuid);
            // 是否主播
            bundle.putBoolean("bundle_is_host", isHost);

            commentDetailFragment.setArguments(bundle);
            commentDetailFragment.setCloseListener(new AudioLiveHostCommentDetailFragment.CloseListener() {
                @Override
                public void onClose() {
                    // The close callback and doBackPressed both hide the detail and clear the
                    // field, so the next event creates a new instance.
                    hideFragment(commentDetailFragment);
                    commentDetailFragment = null;
                }
            });

            ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
            ft.replace(com.rallerel.player.R.id.flFragment, commentDetailFragment);
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, at the cost of it not being restored.
            ft.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    final void hideFragment(@Nullable final RootFragment fragment) {

        // Removes the fragment only while it is alive, visible and attached to a running activity;
        // otherwise the call does nothing.
        if (fragment != null && !fragment.isDestroyed() && fragment.isVisible() && getActivity() != null && !getActivity().isFinishing()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Forwards a chat message to the hot chat page; it is dropped if the config had no "hotchat"
     * tab.
     */
    @WithTryCatchRuntime
    public void addNewWord(@Nullable final LiveChatDataEntity wordNews) {
        if (hotChatFragment != null) {
            hotChatFragment.addWordNews(wordNews);
        }
    }

    @WithTryCatchRuntime
    public void addBigGift(final @Nullable LiveChatDataEntity bigGift, final @Nullable StarListEntity.StarEntity starEntity, final @Nullable LiveGiftEntity giftEntity, final boolean onlyOneStar) {
        if (hotChatFragment != null) {
            hotChatFragment.addBigGift(bigGift,starEntity,giftEntity,onlyOneStar);
        }
    }

    @WithTryCatchRuntime
    private void setAudioCountDownData() {
        // Needs both the view and a live source; a missing begin or server time leaves that value
        // at 0, which hides the countdown below.
        if (mAudioCountdownView != null && liveSource != null) {
            long beginTime = 0;
            if (liveSource.beginTime != null) {
                beginTime = TimeUtil.parseTime(liveSource.beginTime);
            }
            long currentTime = 0;
            if (liveSource.servertime != null) {
                currentTime = NumberUtil.parseLong(liveSource.servertime ,0);
            }
            long endTime = 0;
            if (liveSource.endTime != null) {
                endTime = TimeUtil.parseTime(liveSource.endTime);
            }

            // Hidden when either time is missing, or when the parsed end time is before the device
            // clock (treated as milliseconds).
            if (beginTime == 0
                    || currentTime == 0
                    || endTime < System.currentTimeMillis() ) {
                DialogUtils.setViewVisibility(mAudioCountdownView, View.GONE);
            } else {
                // The arithmetic treats servertime as seconds and the parsed begin time as
                // milliseconds, so the value passed is seconds until the start, e.g. begin
                // 5,000,000 ms and servertime "4000" give (5,000,000 - 4,000,000) / 1000 = 1000.
                mAudioCountdownView.setData((beginTime - currentTime * 1000) / 1000);
            }
        }

    }

    /**
     * Forwards the barrage on/off state to the hot chat page, which is the only consumer here.
     */
    @Override
    @WithTryCatchRuntime
    public void changeBarrage(boolean openBarrage) {
        if (hotChatFragment != null) {
            hotChatFragment.onStateChanged(openBarrage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mAudioCountdownView != null){
            // Stops the countdown with the view, so it does not keep ticking against a view that
            // is gone.
            mAudioCountdownView.stopCountDown();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioCountdownView != null) {
            // Finish notifications are turned on while the fragment is visible and off again in
            // onStop; reload resumes the countdown on return.
            mAudioCountdownView.finishNotifyEnabled = true;
            mAudioCountdownView.reload();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAudioCountdownView != null) {
            mAudioCountdownView.finishNotifyEnabled = false;
        }
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        // May be null when the fragment is not attached to an activity.
        return getActivity();
    }

    public boolean hasHotChatFragment() {
        return hotChatFragment != null;
    }

    @WithTryCatchRuntime
    public void setViewPageTouchAllowed(boolean allow) {
        // Lets callers turn off swiping between pages; it does nothing until the view has been
        // bound.
        if (mMgViewPager != null) {
            mMgViewPager.setTouchAllowed(allow);
        }
    }
}
