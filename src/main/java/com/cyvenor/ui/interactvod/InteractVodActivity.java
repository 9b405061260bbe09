/*
 * Hosts an interactive video playback page: a player fragment on top and a two-page detail pager
 * below, with the info page at index 0 and the comment list at index 1. It also shows floating
 * layers for writing comments, replying, viewing photos and half-screen web pages. Intent extras
 * read in onIntentAction become the arguments of the fragments built on first creation, and
 * onNewIntent swaps them when a different video arrives. Data-layer callbacks are mostly forwarded
 * as they arrive: list and entity results go to the player fragment, while selection and paging
 * requests go to the info fragment. tabIndex mirrors the selected page, and topFragment tracks the
 * one open floating layer so back presses and landscape rotation can remove it.
 */
package com.cyvenor.ui.interactvod;

import app.core.AppContext;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.h5.callback.H5Callback2;
import com.rallerel.imgo.host.RedPacketHost;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.redpacket.RedPacketJumperEvent;
import com.rallerel.imgo.redpacket.callback.listener.RedPacketActionListener;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.mpdt.PageViewReporter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.RedPacketStatistics;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerRecommendEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.PlayerVideoEntity;
import com.rallerel.player.callback.PlayerEventListener;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.rallerel.player.info.pop.SendCommentFragment;
import com.rallerel.player.info.render.VipEntryRender.VipEntryCallback;
import com.rallerel.player.report.proxy.RecommendReporter;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.report.reporter.BigDataReporter;
import com.rallerel.player.utils.DetailTabHelper;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.utils.TimeUtil2;
import com.rallerel.player.utils.ViewUtils;
import com.rallerel.player.widget.ImgoPlayer;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.ads.api.manager.AdBannerHandle;
import com.teltenix.ads.api.manager.AdRequest;
import com.teltenix.params.AdRequestParams;
import com.teltenix.platform.core.AdPlatform;
import com.cyvenor.common.share.NewShareHelper;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.common.utils.CommonUtils;
import com.cyvenor.config.AppConfigManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CommentEvent;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CommentCvLob;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.binder.ServiceBinder;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.HalfWebHost;
import com.cyvenor.ui.player.PlayerInfoFragment;
import com.cyvenor.ui.player.VodTabProvider;
import com.cyvenor.ui.player.detail.DetailPagerAdapter;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.render.InfoRender;
import com.cyvenor.widget.magnifier.MagnifierPhotoFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：互动播放页 / Activity
 */

@Route(path = "/mgtv/InteractVodActivity")
public class InteractVodActivity extends BaseActivity implements
        PlayerEventListener, VipEntryCallback, DownloadListFragment.CloseListener, HalfWebHost, InfoRender.ActionListener {

    private static final String TAG = "InteractVodActivity";
    /**
     * Handled in onHandleMessage by opening the share dialog; onShareItemClicked sends it.
     */
    private static final int MSG_SHARE = 2;
    /**
     * Handled in onHandleMessage by sizing the comment list's empty header to the measured player
     * layout height; initViews sends it.
     */
    private static final int MSG_SET_PLACEHOLDER = 3;
    /**
     * Service type passed to ServiceLocator when the player fragment is rebound after state
     * restore.
     */
    private static final int SERVICE_BINDER_TYPE = 3;
    /**
     * Compared with the orientation from onConfigurationChanged; the value matches
     * Configuration.ORIENTATION_LANDSCAPE, and on a match any open floating layer is hidden.
     */
    private static final int LANDSCAPE_ORIENTATION = 2;

    //播放·信息片段
    @TrackedField
    public InteractPlayerFragment playerFragment;
    /**
     * Reused by initInfo if it already exists, so a restored instance keeps the same fragment
     * object.
     */
    @TrackedField
    public PlayerInfoFragment infoFragment;
    //当前信息对象
    @TrackedField
    public PlayerInfoEntity.VideoInfo currentVideoInfo;
    //v_play上报
    public VodReportProxy reportProxy;
    /**
     * Created only on first creation; getBigDataReportProxy hands out a throwaway reporter while
     * this is null.
     */
    public RecommendReporter bigDataReportProxy;
    //栈顶片段
    private Fragment topFragment;

    //外部传值
    @TrackedField
    String videoId = "", clipId = "", plId = "";
    /**
     * Set in onIntentAction when report_fpn is "1101"; fromOffline is set when it is "43". Both
     * are passed to the player fragment as arguments.
     */
    private boolean fromImmersive;
    private boolean fromOffline;

    //划屏业务相关
    @TrackedField
    CommentListFragment commentFragment;
    /**
     * Either 0 or the screen height, as recomputed by calculateStartY; it is subtracted from the
     * player layout's bottom edge to get the scroll threshold.
     */
    private int pagerOffset;
    /**
     * Selected detail page, 0 for info and 1 for comments; it decides whether comments refresh
     * visibly and which fragment gets backToFront.
     */
    int tabIndex;

    //界面控件
    private LinearLayout playerLayout;
    private FrameLayout playerContainer;
    private SmartTabLayout detailTabLayout;
    VodTabProvider tabProvider;
    private ViewPager detailPager;
    /**
     * Its height is set to the player container's height by setPlaceHolderHeight before floating
     * layers are shown.
     */
    private View placeHolder;
    /**
     * Parent of the half-screen web fragment and of the info floats added by showInfoFloat.
     */
    private FrameLayout floatContainer;

    //评论浮层相关
    SendCommentFragment sendCommentFragment;
    ReplyCommentFragment replyCommentFragment;
    MagnifierPhotoFragment photoFragment;

    //半屏H5浮层
    private WebViewFragment webViewFragment;

    //红包管理器
    private RedPacketHost redPacketManager = new RedPacketManager(redPacketListener);
    //浮层广告管理器
    private AdBannerHandle floatAdController;

    //绑定手机号相关
    CommonDialog bindPhoneDialog;
    /**
     * Start position taken from the play_millis extra, 0 when absent, and passed to the player
     * fragment.
     */
    private int playMillis;

    /**
     * A positive value opens the comment page at start and is handed to the comment list as the
     * comment to locate.
     */
    private long commentId;
    private boolean popCommentInfo;

    private String reportFpa;
    private String moduleId;
    private String dataNo;

    /**
     * Start of the stay-time window; onWindowFocusChanged measures from it once, and onPause
     * resets it to 0.
     */
    private long visibleSinceMillis;
    /**
     * One-shot flag: whichever comes first, the first focus change or onPause, clears it, so stay
     * time is sent at most once per creation.
     */
    private boolean timingActive = true;
    /**
     * Last known orientation; passed to the half-screen web fragment and compared on each
     * configuration change.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    public int getPlayerServiceType() {
        return GlobalConstants.PLAYER_SERVICE_TYPE;
    }

    /**
     * Watches a system setting registered in onStart and unregistered in onStop, so callbacks
     * arrive only while the page is started.
     */
    private ContentObserver settingsObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Skipped once any hosted fragment is gone, because infoFragment may be null then.
            if (!isPageGone()) {
                // Foldable devices always report auto-rotate as on; other devices use the current
                // system auto-rotate setting.
                infoFragment.changeAutoRotate(FoldHelper.isFoldableDevice(InteractVodActivity.this) ? true : ScreenUtil.isAutoRotate(InteractVodActivity.this));
            }
        }
    };
    private String ivpHash;

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        MLog.i("00", TAG, "onInitializeUI");
        // Clears a global toast flag on ImgoApplication each time this page is set up.
        ImgoApplication.isNetChangeToast = false;
        //开始计时
        timingActive = true;
        // Starts the stay-time window that onWindowFocusChanged reads on the first focus change.
        visibleSinceMillis = System.currentTimeMillis();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }

        // Views must be looked up before initPlayer and initInfo, which use detailPager and the
        // containers.
        initViews();
        // On restore the fragment manager re-adds the player fragment, and onRestoreInstanceState
        // rebinds it and rebuilds the info side, so fragments are built only on a fresh start.
        if (savedInstanceState == null) {
            reportProxy = new VodReportProxy(null);
            reportProxy.setReportTag("v_interactPlay");
            // Reporting starts disabled; getReportProxy builds proxies with the same tag and
            // disabled state when this one is missing.
            reportProxy.setReportEnabled(false);
            bigDataReportProxy = new RecommendReporter(null);
            initPlayer();
            initInfo();
        }
        sendMessage(0xFF01);
    }

    @WithTryCatchRuntime
    private void initPlayer() {
        //播放片段
        Bundle args = new Bundle();
        //视频相关
        args.putString("videoid", videoId);
        args.putString("plid", plId);
        args.putString("clipid", clipId);
        args.putInt("play_millis", playMillis);
        //上报参数
        args.putString("report_fpa", reportFpa);
        args.putString("moduleid", moduleId);
        args.putString("datano", dataNo);
        //ivp哈希
        args.putString("ivphash", ivpHash);
        //来源播放页
        args.putBoolean("from_immersive", fromImmersive);
        args.putBoolean("from_offline", fromOffline);
        playerFragment = new InteractPlayerFragment();
        playerFragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flPlayerContainer, playerFragment);
        transaction.commitAllowingStateLoss();

    }

    @WithTryCatchRuntime
    private void initInfo() {
        //信息片段
        Bundle args = new Bundle();
        args.putString("videoid", videoId);
        args.putString("plid", plId);
        args.putString("clipid", clipId);
        if (infoFragment == null) {
            infoFragment = new PlayerInfoFragment();
        }
        infoFragment.setArguments(args);
        if (commentFragment == null) {
            commentFragment = new CommentListFragment();
        }
        // Values come from the first intent; onNewIntent overwrites them when a later intent
        // carries a comment id.
        commentFragment.pendingPop = popCommentInfo;
        commentFragment.pendingCommentId = commentId;
        // Lets the comment list reach this activity as its floating-layer host.
        commentFragment.floatHost = this;
        Bundle commentArgs = new Bundle();
        commentArgs.putString("videoId", videoId);
        commentArgs.putString("clipId", clipId);
        commentFragment.setArguments(commentArgs);
        commentFragment.scrollListener = new CommentListFragment.ScrollListener() {
            @Override
            public void onDirectionChange(int direction) {
                // Scrolling toward the top returns to the info page; any other direction selects
                // the comment page.
                int index = direction == CommentListFragment.ScrollListener.SCROLL_TO_TOP ? 0 : 1;
                detailPager.setCurrentItem(index, true);
                tabIndex = index;
            }

            @Override
            public void onPositionRise(int position) {
                // Refreshes pagerOffset first, because the threshold depends on it.
                calculateStartY();
                // Threshold is the player layout's bottom edge minus pagerOffset. For example, a
                // height of 600 at Y 0 with pagerOffset 0 gives 600, so a position of 580 switches
                // pages.
                int threshold = playerLayout.getHeight() + (int) playerLayout.getY() - pagerOffset;
                if (position <= threshold) {
                    // Aligns the info list before switching, so returning to the info page shows
                    // it scrolled to match.
                    scrollInfoRv(false);
                    detailPager.setCurrentItem(1, true);
                    tabIndex = 1;
                }
            }
        };
        initDetailTabs();
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        tabIndex = 0;
        // Opens the comment page right away when the launching intent asked for a comment, and
        // records the selection.
        if (commentId > 0) {
            detailPager.setCurrentItem(1);
            tabIndex = 1;
            DetailTabHelper.onCommentTabSelected();
        }
        // Posted rather than called directly, so the ad request runs after the current setup pass;
        // requestFloatAd returns at once while no video info is known.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFloatAd();
            }
        }, 0L);
    }

    @WithTryCatchRuntime
    private void initViews() {
        playerLayout = (LinearLayout) findViewById(R.id.llPlayerContainer);
        // Sent before the views below are looked up; the handler reads playerLayout and
        // commentFragment only when the message is handled.
        sendMessage(MSG_SET_PLACEHOLDER);
        placeHolder = (View) findViewById(R.id.placeHolder);
        detailTabLayout = (SmartTabLayout) findViewById(R.id.tl_vod_detail_tab);
        detailPager = (ViewPager) findViewById(R.id.vp_vod_detail_pager);
        floatContainer = (FrameLayout) findViewById(R.id.flFloatContainer);
        playerContainer = (FrameLayout) findViewById(R.id.flPlayerContainer);
    }

    @WithTryCatchRuntime
    private void initDetailTabs() {
        List<Fragment> frags = new ArrayList<>(2);
        frags.add(infoFragment);
        frags.add(commentFragment);
        DetailPagerAdapter adapter = new DetailPagerAdapter(frags, getSupportFragmentManager());
        detailPager.setAdapter(adapter);
        tabProvider = new VodTabProvider(this);
        detailTabLayout.setCustomTabView(tabProvider);
        detailPager.clearOnPageChangeListeners();
        detailTabLayout.setViewPager(detailPager);
        //tab点击监听
        detailTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                tabIndex = position;
                // Each path that lands on page 1 calls DetailTabHelper.onCommentTabSelected,
                // including clicks, swipes and programmatic switches.
                if (position == 1) {
                    DetailTabHelper.onCommentTabSelected();
                }
            }
        });
        //page切换监听
        detailTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                if (position == 1) {
                    DetailTabHelper.onCommentTabSelected();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Reads the settled page once scrolling stops, which catches swipes that ended
                    // on a different page than onPageSelected last reported.
                    tabIndex = detailPager.getCurrentItem();
                    if (tabIndex == 1) commentFragment.pendingCommentId = 0;  //评论定位行为仅首次切换评论tab生效
                }
            }
        });
    }

    @WithTryCatchRuntime
    public void scrollInfoRv(boolean limit) {
        // Each link in the chain can be null before the info fragment has built its layer, in
        // which case nothing happens.
        if (infoFragment != null && infoFragment.infoLayer != null && infoFragment.infoLayer.recyclerView != null && infoFragment.infoLayer.layoutManager != null) {
            calculateStartY();
            int threshold = playerLayout.getHeight() + (int) playerLayout.getY() - pagerOffset;
            View targetView = infoFragment.infoLayer.layoutManager.findViewByPosition(1);
            // The item is looked up among laid-out views, so an item that is scrolled off screen
            // returns null and nothing moves.
            if (targetView != null && (!limit || targetView.getTop() > threshold)) {
                // Unlocks the info list before scrolling it programmatically.
                infoFragment.infoLayer.scrollLocked = false;
                // Example: a threshold of 600 and an item top of 900 scroll the list by 300,
                // bringing the item up to the threshold; with limit, a top of 500 leaves the list
                // alone.
                infoFragment.infoLayer.recyclerView.scrollBy(0, targetView.getTop() - threshold);
            }
        }
    }

    @WithTryCatchRuntime
    public void scrollCommentRv() {
        if (playerFragment != null && commentFragment != null && commentFragment.recyclerView != null && commentFragment.layoutManager != null) {
            calculateStartY();
            int threshold = playerLayout.getHeight() + (int) playerLayout.getY() - pagerOffset;
            View targetView = commentFragment.layoutManager.findViewByPosition(1);
            if (targetView != null) {
                commentFragment.scrollIdle = false;
                commentFragment.scrollOffset = targetView.getTop() - threshold;
                commentFragment.recyclerView.scrollBy(0, commentFragment.scrollOffset);
            }
        }
    }

    @Override
    public VodReportProxy getReportProxy() {
        VodReportProxy proxy = reportProxy;
        if (proxy == null) {
            proxy = new VodReportProxy(null);
            proxy.setReportTag("v_interactPlay");
            proxy.setReportEnabled(false);
        }
        return proxy;
    }

    @Override
    public RecommendReporter getBigDataReportProxy() {
        // Also never returns null; a missing reporter is replaced by an unstored new one.
        return bigDataReportProxy == null ? new RecommendReporter(null) : bigDataReportProxy;
    }

    @WithTryCatchRuntime
    @Override
    public void setCommentCount(int count) {
        // Updates the count shown on the comment tab; calls before initDetailTabs has created the
        // provider are dropped.
        if (tabProvider != null) tabProvider.count(count);
    }

    @WithTryCatchRuntime
    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_SHARE:
                showShareDialog();
                break;
            case MSG_SET_PLACEHOLDER:
                // Uses the measured height, which is 0 until the player layout has been measured.
                if (commentFragment != null) commentFragment.setEmptyHeadHeight(playerLayout.getMeasuredHeight());
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void refreshStatusBar() {
        statusBarHelper.setStatusBarColor(this, Color.BLACK);
    }


    //==================================================
    // LIFECYCLE
    //==================================================

    @WithTryCatchRuntime
    @Override
    protected void onIntentAction(@NonNull Intent intent, @Nullable Bundle savedInstanceState) {
        // Stores the target ids and report values before onInitializeUI, which passes them to the
        // fragments. Missing string extras leave these fields null.
        videoId = intent.getStringExtra("videoid");
        plId = intent.getStringExtra("plid");
        clipId = intent.getStringExtra("clipid");
        ivpHash = intent.getStringExtra("ivphash");

        playMillis = intent.getIntExtra("play_millis", 0);

        commentId = intent.getLongExtra("comment_id", 0L);
        popCommentInfo = intent.getBooleanExtra("pop_comment_info", false);

        reportFpa = intent.getStringExtra("report_fpa");
        moduleId = intent.getStringExtra("moduleid");
        dataNo = intent.getStringExtra("datano");
        // Copies the current page data into mainPageData on the shared GlobalConfig3 instance.
        GlobalConfig3.getInstance().mainPageData = GlobalConfig3.getInstance().currentPageData;
        //来源判断
        String fpn = intent.getStringExtra("report_fpn");
        // Only the two report_fpn values checked here set a source flag; any other value leaves
        // both false.
        if ("1101".equals(fpn)) {
            fromImmersive = true;
        } else if ("43".equals(fpn)) {
            fromOffline = true;
        }

        tabIndex = 0; //Default Tab position

        MLog.i("00", TAG, "onIntentAction: vid=" + videoId + ", pid=" + plId + "" + clipId);

    }

    @WithTryCatchRuntime
    @Override
    protected void onNewIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (!StringUtil2.isEmpty(url)) {
            showHalfWebViewFragment(url, null);
            return;
        }
        //界面已销毁时忽略
        if (isPageGone()) {
            return;
        }

        String newVideoId = intent.getStringExtra("videoid");
        String newPlId = intent.getStringExtra("plid");
        String newClipId = intent.getStringExtra("clipid");
        String newIvpHash = intent.getStringExtra("ivphash");
        Long newCommentId = intent.getLongExtra("comment_id", 0L);
        tabIndex = 0;

        // The comment request is handled before the id comparison, so the same video can still
        // jump to a comment.
        if (newCommentId > 0) {
            detailPager.setCurrentItem(1);
            tabIndex = 1;

            DetailTabHelper.onCommentTabSelected();
            if (intent.getBooleanExtra("pop_comment_info", false)) {
                commentFragment.pendingPop = true;
                commentFragment.pendingCommentId = newCommentId;
                commentFragment.popInfo();
            }
        }
        // compareIdStr treats two nulls as equal. The ivphash extra alone does not trigger a
        // reload when all three ids match.
        if (compareIdStr(videoId, newVideoId) && compareIdStr(plId, newPlId) && compareIdStr(clipId, newClipId)) {
            return;
        }

        videoId = newVideoId;
        plId = newPlId;
        clipId = newClipId;
        ivpHash = newIvpHash;
        MLog.i("00", TAG, "onNewIntent: vid=" + videoId + ", pid=" + plId + "" + clipId);

        // Reloads the player with the new hash and asks the info fragment for the new video;
        // dataType and pageNo of -1 are passed to its videoInfo request.
        playerFragment.loadVideoWithHash(videoId, clipId, ivpHash);
        infoFragment.videoInfo(String.valueOf(videoId), String.valueOf(clipId), String.valueOf(plId),
                -1, -1);
    }

    @WithTryCatchRuntime
    private boolean compareIdStr(String videoIdStr, String currentVideoIdStr) {
        // Null-safe equality: true when both are null or both hold equal text, false when only one
        // is null.
        return currentVideoIdStr == null ? videoIdStr == null : currentVideoIdStr.equals(videoIdStr);
    }

    @WithTryCatchRuntime
    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes app config each time the page becomes visible, before the settings observer is
        // registered.
        AppConfigManager.refreshConfig();
        ScreenUtil.registerSettingsObserver(this, settingsObserver);
    }

    @WithTryCatchRuntime
    @Override
    protected void onResume() {
        super.onResume();
        MLog.i("00", TAG, "onResume");
        //资源位PV
        PageViewReporter.reportPv("v_interactPlay", videoId);
        //播放页页面PV
        if (currentVideoInfo != null) {
            reportPageView(currentVideoInfo);
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onPause() {
        super.onPause();
        MLog.i("00", TAG, "onPause");
        // Ends the stay-time window, so a focus gain after this sends nothing.
        timingActive = false;
        visibleSinceMillis = 0;
    }

    @WithTryCatchRuntime
    @Override
    protected void onStop() {
        super.onStop();
        MLog.i("00", TAG, "onStop");
        // Stops the TimeUtil2 timer whenever the page stops.
        TimeUtil2.stopTimer();
        ScreenUtil.unregisterSettingsObserver(this, settingsObserver);
    }

    /**
     * Finishes reporting, clears CommonUtils caches and clears the tab provider, logging and
     * swallowing any exception so release can be called late in teardown.
     */
    public void releaseResources() {
        try {
            if (reportProxy != null) {
                reportProxy.finish();
            }
            CommonUtils.clearCache();
            if (tabProvider != null) tabProvider.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        MLog.d("00", TAG, "onBackPressed()");
        try {
            // A half-torn-down page ignores back entirely, so nothing below runs on null
            // fragments.
            if (isPageGone()) {
                return;
            }
            // In folding multi-window the press goes straight to the default handling, skipping
            // fullscreen and layer checks.
            if (FoldHelper.isInFoldingMultiWindow(this)) {
                super.onBackPressed();
                return;
            }
            //全屏返回
            if (playerFragment.exitFullScreen()) return;
            if (infoFragment.backPressed()) return;
            if (commentFragment.backPressed()) return;
            //弹窗返回
            if (topFragment != null && topFragment.isAdded()) {
                hideFragment(topFragment);
                return;
            }
            //取消上报
            if (reportProxy != null) {
                reportProxy.cancelReport();
            }
            if (bigDataReportProxy != null) {
                bigDataReportProxy.cancelReport();
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void finish() {
        MLog.i("00", TAG, "finish");
        // The report is finished before super.finish, and caches are cleared after it;
        // releaseResources repeats the first two steps outside this path.
        if (reportProxy != null) reportProxy.finish();

        super.finish();

        CommonUtils.clearCache();
    }

    //==================================================
    // LOCAL BEHAVIOR
    //==================================================


    @Nullable
    @WithTryCatchRuntime
    private CategoryBean getStarInfoBean() {
        // Returns the first category whose dataType is 5, or null when there is no video info, the
        // list is empty, or no entry matches; the result goes to the share dialog.
        if (currentVideoInfo != null && currentVideoInfo.categoryList != null && currentVideoInfo.categoryList.size() > 0) {
            for (CategoryBean categoryBean : currentVideoInfo.categoryList) {
                if (categoryBean.dataType == 5) {
                    return categoryBean;
                }
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    private void showShareDialog() {
        // Without share info there is nothing to share, so the MSG_SHARE message is dropped.
        if (currentVideoInfo == null || currentVideoInfo.shareInfo == null) return;

        String url = "";
        if (!TextUtils.isEmpty(currentVideoInfo.shareInfo.url)) {
            url = String.format("", currentVideoInfo.shareInfo.url, "");
        }
        ShareInfo info = new ShareInfo(currentVideoInfo.shareInfo.image, currentVideoInfo.shareInfo.title, url,
                currentVideoInfo.shareInfo.desc, currentVideoInfo.videoId, currentVideoInfo.clipId,
                currentVideoInfo.plId, currentVideoInfo.fstlvlId);
        info.setValue("21");
        info.setTypeList(ShareTypes.getTypeList()).setFrom(5)
                .setExtraInfo(currentVideoInfo.videoId)
                .setAllow_share_to_mini_app(!TextUtils.isEmpty(currentVideoInfo.shareInfo.share_wx_video) && currentVideoInfo.shareInfo.share_wx_video.equals("1"))
                .setStartInfo(getStarInfoBean())
                .setNeedReportShareSuccess(true)
                .setVideoShare(true);
        MGShareActivity.goShare(this, info, 0, NewShareHelper.getInstance().createShareDialog(this));
    }

    @WithTryCatchRuntime
    private void showSendCommentFragment(String topicId, boolean showTopicFiled) {
        //账号合规性验证
        if (!checkAccountCertification()) return;

        if (tabIndex != 1) {
            detailPager.setCurrentItem(1, true);
            tabIndex = 1;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        sendCommentFragment = new SendCommentFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", topicId);
        args.putBoolean("isVideo", false);
        args.putString("SendCommentFragment.CID", clipId);
        args.putString("SendCommentFragment.VID", videoId);
        args.putBoolean("SendCommentFragment.TOPIC", showTopicFiled);
        sendCommentFragment.setArguments(args);
        sendCommentFragment.setListener(new SendCommentFragment.Callback() {
            @Override
            public void onCancel() {
                hideFragment(sendCommentFragment);
            }

            @Override
            public void onSuccess() {
                // A sent comment refreshes the list, with both flags true, before the editor is
                // removed.
                commentFragment.refreshComments(true, true);
                hideFragment(sendCommentFragment);
            }
        });
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flCommentContainer, sendCommentFragment);
        transaction.commitAllowingStateLoss();

        topFragment = sendCommentFragment;
        //Tag 关键词回流弹窗
        if (infoFragment != null) {
            // Set while the editor is up; hideFragment clears it and calls showMgKid when the
            // editor closes.
            infoFragment.mgKidShown = true;
        }
    }


    @WithTryCatchRuntime
    private void showReplyCommentFragment(final String topicId, final CommentEntity.Data.Comment comment, final int cType) {
        //账号合规性验证
        if (!checkAccountCertification()) return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        replyCommentFragment = new ReplyCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("parent_comment", comment);
        replyCommentFragment.setArguments(args);
        replyCommentFragment.setReplyCallback(new ReplyCommentFragment.Callback() {
            @Override
            public void onCancel() {
                hideFragment(replyCommentFragment);
            }

            @Override
            public void onSuccess() {
                // Unlike the send case, the refresh passes false as its first flag.
                commentFragment.refreshComments(false, true);
                hideFragment(replyCommentFragment);
                // topicId is parsed as an integer for the report; onEventMessage passes the event
                // position as text. tabIndex == 0 reports whether the info page is current.
                reportProxy.reportCommentReply(Integer.valueOf(topicId), tabIndex == 0, cType, comment);
            }
        });
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flCommentContainer, replyCommentFragment);
        transaction.commitAllowingStateLoss();

        topFragment = replyCommentFragment;

        //Tag 关键词回流弹窗
        if (infoFragment != null) {
            infoFragment.mgKidShown = true;
        }
    }

    @WithTryCatchRuntime
    private void showCommentPicFragment(ArrayList<String> urls, int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        photoFragment = MagnifierPhotoFragment.newInstance(urls, position);
        photoFragment.setCallback(new MagnifierPhotoFragment.Callback() {
            @Override
            public void onCancel() {
                hideFragment(photoFragment);
            }
        });
        transaction.setCustomAnimations(R.anim.scale_center_to_edge, R.anim.scale_edge_to_center);
        transaction.replace(R.id.flCommentContainer, photoFragment);
        transaction.commitAllowingStateLoss();
        topFragment = photoFragment;
    }

    //移除弹窗片段
    @WithTryCatchRuntime
    final void hideFragment(Fragment _f) {
        if (_f == null || _f.isDetached()
                || !_f.isVisible() || isFinishing()) {
            return;
        }
        // Closing a send or reply editor resets the flag set when it opened and calls showMgKid on
        // the info page.
        if (_f instanceof SendCommentFragment || _f instanceof ReplyCommentFragment) {
            if (infoFragment != null) {
                infoFragment.mgKidShown = false;
                infoFragment.showMgKid();
            }
        } else if (_f instanceof DownloadListFragment) {
            if (reportProxy != null) {
                reportProxy.reportPlayState("8121");
                reportProxy.setFromCacheList(false);
            }
            PlayerUtil.loadPlayList();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.remove(_f);
        transaction.commitAllowingStateLoss();
        //重置片段引用
        topFragment = null;
        webViewFragment = null;
    }

    //==================================================
    // COMMENT BEHAVIOR
    //==================================================

    @WithTryCatchRuntime
    public void popSendCommentFragment(final String topicId, final boolean showTopicFiled) {
        showSendCommentFragment(topicId, showTopicFiled);
    }

    @WithTryCatchRuntime
    public void popReplyCommentFragment(final String topicId, final CommentEntity.Data.Comment _c, final int cType) {
        showReplyCommentFragment(topicId, _c, cType);
    }

    @WithTryCatchRuntime
    public void popCommentPicFragment(final ArrayList<String> urls, final int position) {
        showCommentPicFragment(urls, position);
    }

    @WithTryCatchRuntime
    public boolean checkAccountCertification() {
        if (UserManager.isLogin()) {
            if (ImgoLoginDataProvider.isCertificationEnabled()) {
                // 已经登录,已经认证
                if (UserManager.getInstance().getUserInfo() == null || UserManager.getInstance().getUserInfo().iscert == 1) {
                    return true;
                }
                // 先关闭对话框
                DialogUtils.dismissDialog(bindPhoneDialog);
                // 账号验证对话框
                bindPhoneDialog = new CommonDialog(this);
                bindPhoneDialog.setTitle(getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                        .setLeftText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                        .setRightText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                        .setCancelable(true)
                        .setCallback(new CommonDialog.Callback() {
                            // Both buttons only dismiss the dialog; neither starts a binding flow
                            // here.
                            @Override
                            public void onLeftExit() {
                                bindPhoneDialog.dismiss();
                            }

                            @Override
                            public void onRightGo() {
                                bindPhoneDialog.dismiss();
                            }
                        });
                bindPhoneDialog.show();
            } else {
                return true;
            }
        } else {
            LoginEntry.showLoginFromPage(23);
        }
        return false;
    }

    @WithTryCatchRuntime
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.i("00", TAG, "onActivityResult");
        // Results go to the web, player and send-comment fragments in turn, when each reference is
        // set.
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (playerFragment != null) {
            playerFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (sendCommentFragment != null) {
            sendCommentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onCloseDownloadList() {
    }

    @WithTryCatchRuntime
    @Override
    public void onDownloadItemClicked(InfoRender.DownloadInputParams params) {
    }

    @WithTryCatchRuntime
    @Override
    public void onShareItemClicked() {
        sendMessage(MSG_SHARE);
    }

    @WithTryCatchRuntime
    @Override
    public void onVipDialogShow(String title) {
    }

    @WithTryCatchRuntime
    @Override
    public void showHalfWebViewFragment(@Nullable String url, @Nullable AdWidgetInfoImp adInfo) {
        // Opens a web page in the float container as the tracked floating layer; an empty url is
        // ignored.
        if (TextUtils.isEmpty(url)) return;
        // Sizes the placeholder to the player first, so the half-screen page is laid out below the
        // player.
        setPlaceHolderHeight();

        boolean overlay = url.contains("");
        // Without ad info the away-app type defaults to AWAY_APP_TYPE_YES; the enum's ordinal is
        // what goes into the arguments.
        AwayAppType appType = adInfo == null ? AwayAppType.AWAY_APP_TYPE_YES : adInfo.getAwayAppType();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        webViewFragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        // Passes the last orientation recorded by onConfigurationChanged, portrait until the first
        // change.
        args.putInt("screenOritention", orientation);
        args.putBoolean("isad", true);
        args.putBoolean("port_land_auto_resize", true);
        args.putBoolean("webview_transparent", overlay);
        args.putInt("away_app_type", appType.ordinal());

        webViewFragment.setArguments(args);
        webViewFragment.setCloseH5Callback(new ActivityH5Callback());    // 半屏 H5 关闭回调
        transaction.replace(R.id.flFloatContainer, webViewFragment);
        transaction.commitAllowingStateLoss();
        topFragment = webViewFragment;
    }

    /**
     * Close callback given to the half-screen web page; closing the page removes whichever web
     * fragment is current through hideFragment.
     */
    public class ActivityH5Callback extends H5Callback2 {

        WeakReference<InteractVodActivity> activityRef;

        private ActivityH5Callback() {
            activityRef = new WeakReference<>(InteractVodActivity.this);
        }

        @Override
        public void onCloseH5() {
            hideFragment(webViewFragment);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void requestFloatAd() {
        // Needs the current video's ids, so nothing is requested until doSetVideoInfoEntity has
        // stored video info.
        if (currentVideoInfo == null) return;
        //初始化
        AdPlatform platform = AdPlatform.getInstance();
        // Area code falls back to 0 when no location info is known.
        platform.setAreaCode(AbroadConfig.getInstance().getLocationInfo() == null ? 0 : AbroadConfig.getInstance().getLocationInfo().areaCode);
        //数据配置
        AdRequestParams params = new AdRequestParams();
        // rdc and rch come from preferences, defaulting to empty text.
        params.setRdc(PrefUtils.getString("pref_key_rdc", ""));
        params.setRch(PrefUtils.getString("pref_key_rch", ""));

        //参数设置
        AdRequest request = new AdRequest();
        request.setParams(params.setSlotId(200050L).setVid(NumberUtil.parseId(currentVideoInfo.videoId))
                .setCid(NumberUtil.parseId(currentVideoInfo.clipId)))
                .setContainer((ViewGroup) findViewById(R.id.adFloatContainer));
        request.setSlot("ADS_FLOAT");
        request.setListener(new AdRequest.AdListener() {
            @Override
            public boolean onAdFromCache() {
                // Returning true accepts cached ads for this request.
                return true;
            }
        });
        if (floatAdController == null) {
            // loadBanner can return null, in which case the field stays null and the next call
            // tries loading again.
            floatAdController = AdPlatform.getInstance().loadBanner(this, request);
            if (floatAdController != null) {
                floatAdController.show(request);
            }
        } else {
            // A later request (for example after a video change) releases the existing banner and
            // shows the new request on the same controller.
            floatAdController.release();
            floatAdController.show(request);
        }
    }

    //==================================================
    // PLAY BEHAVIOUR
    //==================================================

    @WithTryCatchRuntime
    @Override
    public void onVideoEntity(Map<CategoryBean, PlayerVideoEntity.VideoRecommendInfo> dataList) {
        if (playerFragment != null) {
            playerFragment.onVideoEntity(dataList);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onRecommendEntity(Map<CategoryBean, PlayerRecommendEntity> dataList) {
        //更新播放列表
        if (playerFragment != null) {
            playerFragment.onRecommendEntity(dataList);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void doPlayNext(CategoryBean category, PlayerVideoBean videoDetail, boolean change) {
        if (playerFragment != null) playerFragment.doPlayNext(category, videoDetail, change);
    }

    @WithTryCatchRuntime
    @Override
    public void doSetVideoInfoEntity(PlayerInfoEntity.VideoInfo videoInfo, int dataType) {
        // Order matters: the helper and player get the new info before currentVideoInfo changes,
        // then comments rebind and the page PV is sent with the new info.
        DetailTabHelper.setVideoId(videoInfo.videoId);
        if (playerFragment != null) {
            playerFragment.doSetVideoInfoEntity(videoInfo, dataType);
        }
        currentVideoInfo = videoInfo;

        if (commentFragment != null) {
            commentFragment.bindVideo(videoInfo, dataType);
            // The first flag is true only while the comment page is selected.
            commentFragment.refreshComments(tabIndex == 1, true);
        }
        Log.d("trace_tag", "doSetVideoInfoEntity");
        //页面PV
        reportPageView(currentVideoInfo);
    }

    /**
     * Sends the player page PV with fullScreen 1 when the player is in fullscreen and 0 otherwise.
     * With info it uses the info's ids and fields; with null it falls back to the intent's vid,
     * clipid and plid and leaves the other fields empty.
     */
    private void reportPageView(PlayerInfoEntity.VideoInfo info) {
        int fullScreen;
        if (playerFragment != null && playerFragment.isFullScreen()) {
            fullScreen = 1;
        } else {
            fullScreen = 0;
        }
        if (info != null) {
            String playPriority = BigDataReporter.formatPlayPriority(info.playPriority);
            PVSourceEvent.getInstance(this)
                    .sendPlayerPVData("8121", info.videoId, info.fstlvlId, info.clipId, GlobalConfig3.getInstance().referPageId,
                    "", Integer.toString(info.showMode), playPriority, info.plId, info.seriesId, "", "", dataNo, fullScreen, 1, false);
        } else {
            PVSourceEvent.getInstance(this)
                    .sendPlayerPVData("8121", videoId, "", clipId, GlobalConfig3.getInstance().referPageId, "", "", "", plId, "", "", "", dataNo,
                    fullScreen, 1, false);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void currentList(CategoryBean category, List<PlayerVideoBean> list) {
        if (playerFragment != null) playerFragment.currentList(category, list);
    }

    @Override
    public void nextList(CategoryBean category, List<PlayerVideoBean> list) {
    }

    @Override
    public void preList(CategoryBean category, List<PlayerVideoBean> list) {
    }

    @Override
    public void bothList() {
    }

    @WithTryCatchRuntime
    @Override
    public void filmList(CategoryBean category, List<PlayerVideoBean> list) {
        if (playerFragment != null) playerFragment.filmList(category, list);
    }

    @WithTryCatchRuntime
    @Override
    public void videoInfoFailed(int dataType) {
        if (playerFragment != null) playerFragment.videoInfoFailed(dataType);
        //页面PV
        reportPageView(null);
    }

    @Override
    public void isPlayFirstOne(boolean isPlayFirst) {
    }

    @WithTryCatchRuntime
    @Override
    public void isPlayLastOne(boolean isPlayLast) {
        if (playerFragment != null) playerFragment.isPlayLastOne(isPlayLast);
    }

    @WithTryCatchRuntime
    @Override
    public void setRelativeInfo(String mongoId, int type) {
        if (playerFragment != null) playerFragment.setRelativeInfo(mongoId, type);
    }

    @WithTryCatchRuntime
    @Override
    public void setModuleType(int isModuleData, int moduleType) {
        if (playerFragment != null) playerFragment.setModuleType(isModuleData, moduleType);
    }

    @WithTryCatchRuntime
    @Override
    public void feedPlaying(boolean playing) {
        if (playerFragment != null) playerFragment.feedPlaying(playing);
    }

    @WithTryCatchRuntime
    @Override
    public void startPlayFeed() {
    }

    @WithTryCatchRuntime
    @Override
    public void notifyWifi() {
    }

    @Override
    public void playFirst(CategoryBean category, PlayerVideoBean videoDetail) {
        if (infoFragment != null) infoFragment.playFirst(category, videoDetail);
    }

    @Override
    public void playInfo(CategoryBean _category, PlayerVideoBean _detail, List<PlayerVideoBean> dataList) {
        if (infoFragment != null) infoFragment.playInfo(_category, _detail, dataList);
    }

    @WithTryCatchRuntime
    @Override
    public void videoInfo(String vid, String cid, String pid, int dataType, int pageNo) {
        if (infoFragment != null) infoFragment.videoInfo(vid, cid, pid, dataType, pageNo);
    }

    @WithTryCatchRuntime
    @Override
    public void updatePlayingData(CategoryBean category, PlayerVideoBean videoDetail) {
        if (infoFragment != null) infoFragment.updatePlayingData(category, videoDetail);
    }

    @WithTryCatchRuntime
    @Override
    public void loadMoreSelection(int oldPageNo, boolean forward) {
        if (infoFragment != null) infoFragment.loadMoreSelection(oldPageNo, forward);
    }

    @WithTryCatchRuntime
    @Override
    public void loadMoreFilm(boolean forward) {
        if (infoFragment != null) infoFragment.loadMoreFilm(forward);
    }

    @WithTryCatchRuntime
    @Override
    public void selectionMoreData(List<PlayerVideoBean> data, int oldPageNo, boolean forward) {
        if (playerFragment != null) playerFragment.selectionMoreData(data, oldPageNo, forward);
    }

    @WithTryCatchRuntime
    @Override
    public void filmNextData(List<PlayerVideoBean> data, boolean forward) {
        if (playerFragment != null) playerFragment.filmNextData(data, forward);
    }

    @WithTryCatchRuntime
    @Override
    public void requestBannerAd() {
        if (infoFragment != null) infoFragment.requestBannerAd();
    }

    @WithTryCatchRuntime
    @Override
    public void scroll(LinearLayoutManagerWrapper layoutManager, int dy) {
    }

    @Override
    public void infoScroll() {
    }

    @Override
    public void releasePlayer() {
        // Called without a null check, so it relies on playerFragment having been created.
        playerFragment.releasePlayer();
    }

    @WithTryCatchRuntime
    final void calculateStartY() {
        float offset = detailPager.getY();
        int screenHeight = ScreenUtil.getScreenHeight(this);
        pagerOffset = offset != screenHeight ? 0 : screenHeight;
    }

    @WithTryCatchRuntime
    @Override
    public void playFeed(PlayerVideoBean feed) {
        if (infoFragment != null) infoFragment.playFeed(feed);
    }

    @WithTryCatchRuntime
    public String getClipid() {
        // Falls back to "0" when the info fragment or its player data is not there yet; getPlid
        // does the same.
        return infoFragment != null && infoFragment.playerData != null ? infoFragment.playerData.clipId : "0";
    }

    @WithTryCatchRuntime
    public String getPlid() {
        return infoFragment != null && infoFragment.playerData != null ? infoFragment.playerData.plId : "0";
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig == null || isPageGone()) {
            return;
        }
        if (FoldHelper.isFoldablePhone(this)) {
            // On a foldable phone with unchanged orientation the change is a fold or unfold, so
            // the player height is adjusted at once.
            if (orientation == newConfig.orientation) {
                uiAdapterFold();
            }
        }
        // Stored before the landscape check and before any later half-screen page reads it.
        orientation = newConfig.orientation;
        infoFragment.infoLayer.scrollLocked = false;
        commentFragment.scrollIdle = false;
        infoFragment.playerData.prepareOrientationChange();
        infoFragment.playerData.screenOrientationChanged();
        // Posted so the player height is adjusted after the container has been laid out with the
        // new configuration.
        playerContainer.post(new Runnable() {
            @Override
            public void run() {
                //刷新播放器
                if (playerFragment != null) {
                    playerFragment.adjustPlayerHeight();
                }
            }
        });
        floatContainer.requestLayout();
        // Landscape closes any open floating layer; hideFragment does nothing if none is open.
        if (orientation == LANDSCAPE_ORIENTATION) {
            hideFragment(topFragment);
        }
    }

    @WithTryCatchRuntime
    public void uiAdapterFold() {
        if (playerFragment != null) {
            playerFragment.adjustPlayerHeight();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once per window: the first focus change ends the window. A gain within 20 seconds
        // of setup sends the elapsed time; for example, 3500 ms later sends 3500, while 25000 ms
        // sends nothing.
        if (timingActive) {
            if (hasFocus) {
                long millis = System.currentTimeMillis() - visibleSinceMillis;
                if (millis > 0 && millis < 20 * 1000 && reportProxy != null) {
                    reportProxy.sendStayTime("", "1", (int) millis);
                }
            }
            timingActive = false;
            visibleSinceMillis = 0;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void backToFront() {
        // When the page returns to the foreground, the player is told the play completed, and the
        // selected page handles its own return: the info page refreshes, or comments report
        // exposure with 1.
        MLog.i("00", TAG, "backToFront");
        super.backToFront();
        if (isPageGone()) {
            return;
        }
        playerFragment.onPlayCompleted();
        if (tabIndex == 0) {
            infoFragment.backToFront();
        } else {
            commentFragment.reportExposure(1);
        }
    }

    @Override
    public void onSourceChanged(String vid, String cid) {
    }

    @WithTryCatchRuntime
    @Override
    public void onCommentClick() {
        //Tag v_play 评论入口
        detailPager.setCurrentItem(1, true);
        tabIndex = 1;
        DetailTabHelper.onCommentTabSelected();

        CommentCvLob lob = new CommentCvLob();
        lob.vid = videoId;
        lob.plid = clipId;
        lob.status = 2;
        try {
            // The play position falls back to 0 if reading it throws.
            lob.ct = playerFragment.getPlayPosition();
        } catch (Exception _e) {
            lob.ct = 0;
        }
        ReportManager.getInstance().reportCv("c_comment", "v_play", lob);

        EventClickData data = new EventClickData("", "47", null);
        String id = videoId;
        // The intent vid wins; the current video info's id is used only when the intent gave none.
        if (TextUtils.isEmpty(id) && currentVideoInfo != null) {
            id = currentVideoInfo.videoId;
        }
        data.setCpid(id);
        BigDataReporter2.getInstance(AppContext.getContext()).reportEvent(data);
    }

    @WithTryCatchRuntime
    @Override
    public String getPlayerVersion() {
        return ImgoPlayer.getVersion();
    }

    @WithTryCatchRuntime
    @Override
    public int getCurrentDefinition() {
        // Returns 0 before the player fragment exists.
        if (playerFragment == null) {
            return 0;
        }
        return playerFragment.getDefinition();
    }

    @WithTryCatchRuntime
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 19) {
            // Codes 19 and 4128 show the same denial toast; an empty result array, which Android
            // returns when the request is interrupted, counts as denied.
            if(grantResults.length==0||grantResults[0] == PackageManager.PERMISSION_DENIED){
                ToastUtils.showToast(getString(com.teltenix.R.string.storage_permission_denied_toast));

            }
        } else if (requestCode == 4128){
            if(grantResults.length==0||grantResults[0] == PackageManager.PERMISSION_DENIED){
                ToastUtils.showToast(getString(com.teltenix.R.string.storage_permission_denied_toast));

            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        // Events are ignored once the page is going away.
        if (isPageGone()) {
            return;
        }
        if (event instanceof RedPacketJumperEvent) {
            // Red-packet events carry a URL string: code 1 opens it in the half-screen layer and
            // code 2 in a full web page. Other codes and non-string data are ignored.
            if (!(event.data instanceof String)) {
                return;
            }
            switch (event.getEventCode()) {
                case 1:
                    showHalfWebViewFragment(event.data.toString(), null);
                    break;
                case 2:
                    WebActivity.openUrl(this, event.data.toString());
                    break;
            }
        } else if (event instanceof CommentEvent) {
            CommentEvent commentEvent = (CommentEvent) event;
            // Comment events map 3, 4 and 5 to the send editor, the reply editor and the photo
            // viewer; the reply's topic id is the event position as text.
            switch (event.getEventCode()) {
                case 3:
                    popSendCommentFragment(commentEvent.subjectId, commentEvent.shouldShowTopicEntry);
                    break;
                case 4:
                    popReplyCommentFragment(String.valueOf(commentEvent.position), commentEvent.comment, commentEvent.commentType);
                    break;
                case 5:
                    popCommentPicFragment(commentEvent.urls, commentEvent.position);
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onInfoTabScrollToEnd() {
        //Tag v_play 主动切换评论tab
        detailPager.setCurrentItem(1, true);
        tabIndex = 1;
        DetailTabHelper.onCommentTabSelected();
        try {
            infoFragment.infoLayer.recyclerView.scrollBy(0, -ScreenUtil.dp2px(this, 40.0F));
        } catch (Exception _e) {
            _e.printStackTrace();
        }
        CommentCvLob lob = new CommentCvLob();
        lob.vid = videoId;
        lob.plid = clipId;
        lob.status = 1; //滑动切换评论tab
        try {
            lob.ct = playerFragment.getPlayPosition();
        } catch (Exception _e) {
            lob.ct = 0;
        }
        ReportManager.getInstance().reportCv("c_comment", "v_play", lob);
    }

    @WithTryCatchRuntime
    @Override
    public void stopDLNA() {
        if (playerFragment != null) {
            playerFragment.stopDLNA();
        }
    }

    @Override
    public void notifyLockOrientation(boolean locked) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @WithTryCatchRuntime
    @Override
    public void showInfoFloat(View child, AnimationUtil.BaseAnimCallBack callBack) {
        // The float is added full-size into the float container, and the placeholder height
        // returned, equal to the player height, is used as a coordinate of its 300 ms enter
        // animation.
        int off = setPlaceHolderHeight();
        ViewUtils.addFullView(floatContainer, child);
        //进场
        child.startAnimation(AnimationUtil.createTranslateAnimation(0.0F, 0.0F,
                ScreenUtil.getScreenWidth(this), off, 300L, callBack));
    }

    @WithTryCatchRuntime
    @Override
    public void hideInfoFloat(View child, AnimationUtil.BaseAnimCallBack callBack) {
        //离场
        child.startAnimation(AnimationUtil.createTranslateAnimation(0.0F, 0.0F, setPlaceHolderHeight(),
                ScreenUtil.getScreenWidth(this), 300L, callBack));
    }

    @WithTryCatchRuntime
    @Override
    public void hideInfoFloat(View child) {
        ViewUtils.removeView(floatContainer, child);
    }

    @Override
    public boolean isCreditsRequired() {
        return playerFragment != null && playerFragment.isCreditsRequired();
    }

    @WithTryCatchRuntime
    final int setPlaceHolderHeight() {
        calculateStartY();
        ViewGroup.LayoutParams layoutParams = placeHolder.getLayoutParams();
        layoutParams.height = playerContainer.getHeight();
        placeHolder.setLayoutParams(layoutParams);
        return layoutParams.height;
    }

    @Nullable
    @Override
    public RedPacketHost getRedPacketManager() {
        return redPacketManager;
    }

    /**
     * True when the activity is destroyed or finishing, or when any of the player, info or comment
     * fragments is null, finishing or detached; callers use it to avoid touching fragments that
     * are missing.
     */
    private boolean isPageGone() {
        return isDestroyed() || isFinishing() || playerFragment == null || playerFragment.isFinishingState() || playerFragment.isDetached()
                || infoFragment == null || infoFragment.isFinishingState() || infoFragment.isDetached()
                || commentFragment == null || commentFragment.isFinishingState() || commentFragment.isDetached();
    }

    @WithTryCatchRuntime
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs on a recreated instance, which skipped initPlayer and initInfo in onInitializeUI.
        super.onRestoreInstanceState(savedInstanceState);
        // The fragment manager has re-added the player fragment to its container, so the existing
        // instance is looked up instead of creating a new one.
        playerFragment = (InteractPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.flPlayerContainer);
        ((ServiceBinder) ServiceLocator.getService(this, SERVICE_BINDER_TYPE)).bindFragment(this, playerFragment.isFullScreen());
        // Rebuilds the info and comment pages and the pager wiring, since those references were
        // not kept across recreation.
        initInfo();
    }

    /**
     * Shared by all instances and holds no page state: each callback sends a red-packet action
     * code with 7000 through RedPacketStatistics, except login, which opens login from page 40.
     */
    static final RedPacketActionListener redPacketListener = new RedPacketActionListener() {
        @Override
        public void closeJumper() {
            RedPacketStatistics.getInstance(AppContext.getContext()).reportRedPacketAction("1", 7000);
        }

        @Override
        public void openRedPacket(boolean isGuest) {
            RedPacketStatistics.getInstance(AppContext.getContext()).reportRedPacketAction(isGuest ? "3" : "2", 7000);
        }

        @Override
        public void redPacketGameOver(boolean isGuest) {
            RedPacketStatistics.getInstance(AppContext.getContext()).reportRedPacketAction(isGuest ? "4" : "5", 7000);
        }

        @Override
        public void clickReceive() {
            RedPacketStatistics.getInstance(AppContext.getContext()).reportRedPacketAction("6", 7000);
        }

        @Override
        public void closeRePacketView() {
            RedPacketStatistics.getInstance(AppContext.getContext()).reportRedPacketAction("7", 7000);
        }

        @Override
        public void login() {
            LoginEntry.showLoginFromPage(40);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vod_interact;
    }
}
