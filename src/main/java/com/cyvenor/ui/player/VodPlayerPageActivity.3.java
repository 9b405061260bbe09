/*
 * Runs the video-on-demand play page: a player fragment sits above a two-page pager, with video
 * details on page 0 and comments on page 1, and the activity links tab changes to the player
 * layer's comment and recommend modes. onInitializeUI looks up the views and registers network
 * observers. On a fresh start with no saved state it also builds the report proxies, the player
 * fragment and both detail pages, and onInitializeData then opens the comment page when commentId
 * is positive. Small UI jobs are sent through sendMessage and handled in onHandleMessage by
 * integer code. The currentTab field keeps the tab listener from acting twice for the same page.
 */
package com.cyvenor.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.h5.callback.H5Callback;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.net.VoidCallBack;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.rallerel.imgo.widget.DragContainerLayout;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control2.PlaylistView;
import com.rallerel.player.control2.VideoPlaylistPresenter;
import com.rallerel.player.info.render.VipEntryRender;
import com.rallerel.player.player.PlayerData;
import com.rallerel.player.player.task.DrmManager;
import com.rallerel.player.report.proxy.PlayerReportProxy;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.touping.widget.DlnaDeviceFragment;
import com.rallerel.player.utils.CommentReportHelper;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.common.share.FilmShareInfo;
import com.cyvenor.common.share.FilmShareManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeTrafficManager;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.browser.WebViewFragment;
import com.cyvenor.ui.download.DownloadListFragment;
import com.cyvenor.ui.player.detail.DetailListener;
import com.cyvenor.ui.player.detail.DetailPagerAdapter;
import com.cyvenor.ui.player.detail.comment.CommentListFragment;
import com.cyvenor.ui.player.detail.render.InfoRender;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/mgtv/VodPlayerPageActivity")
@FrameDetectAnnotation(reportId = "40")
public class VodPlayerPageActivity extends BaseActivity implements VideoPlaylistPresenter,
        PlaylistView, VipEntryRender.Listener,
        DownloadListFragment.CloseListener, PlayerInfoFragment.Callback,
        VodPlayerPageHost, DetailListener,
        InfoRender.RenderCallback {

    private static final String TAG = "VodPlayerPageActivity";

    /**
     * Copied into the comment list fragment's commentInputSwitch when initInfo builds the comment
     * page.
     */
    private boolean commentSwitch;

    /**
     * A positive value makes onInitializeData open the comment page (index 1); it is also passed
     * on to the comment list fragment.
     */
    private long commentId;

    @Override
    public int getLayoutResId() {

        // Before returning the layout, this fires a PUT request on the VOD executor, tagged with
        // PlayerData.requestTag and given a 3000 ms timeout; its callback does nothing, so the
        // response and any error are dropped and the layout id comes back without waiting.
        HttpTask httpTask = new HttpTask(this,
                new TaskExecutor(ThreadManager.getSystemExecutorServiceForVod(), false), null);
        HttpParams params = new HttpParams();
        params.setMethod("PUT");
        httpTask.setTag(PlayerData.requestTag).setTimeout(3000).execute("https://mobile.api.example", params,
                new VoidCallBack() {
                    @Override
                    public void onPostExecute(HttpResponseObject response, Object data, Throwable error) {
                    }
                });

        return R.layout.activity_player_page;
    }

    /**
     * Passed to the player fragment as "moduleid", together with dataNo as "datano".
     */
    private String moduleId;

    private String dataNo;

    ViewPager viewPager;
    private SmartTabLayout tabLayout;
    private LinearLayout playerContainer;
    private FrameLayout playerContainer2;
    VodTabProvider tabProvider;
    private View placeHolderView;
    private FrameLayout floatContainer;
    private RelativeLayout topPlayLayout;
    private TextView playNotifyText;
    /**
     * Index of the detail page last acted on (0 info, 1 comments); the page listener compares
     * against it so showComment or showRecommend runs only on a real change.
     */
    private int currentTab;

    private RelativeLayout redPacketLayout;
    private ImageView redPacketIcon;
    private TextView redPacketText;

    private ImageView closeButton;
    private MgFrescoImageView coverImage;
    private DragContainerLayout dragContainer;
    @FieldMeta
    public PlayerFragment playerFragment;

    /**
     * Set to the wall-clock time in milliseconds in onInitializeUI.
     */
    private long focusStartTime;

    private boolean fromImmersive;

    private boolean fromOffline;

    static RedPacketCallbacks.ActionListener redPacketConfig;

    /**
     * Set in onInitializeUI to 40 dp in pixels, e.g. 120 px on a density-3 screen.
     */
    private int contentHeight;


    @FieldMeta
    public PlayerInfoFragment playerInfoFragment;

    public VodReportProxy reportProxy;

    public PlayerReportProxy reportProxy2;

    public boolean commentEnabled;

    @FieldMeta
    CommentListFragment commentListFragment;

    private WebViewFragment webViewFragment;

    private DlnaDeviceFragment toupingWidget;

    CommonExceptionDialog overlayView;

    private NetworkObserver netCall;

    /**
     * Passed to the player fragment as "play_millis", with reportFpa as "report_fpa".
     */
    private int playMillis;

    private String reportFpa;

    private boolean firstLaunch = true;

    /** 视频ID */
    @FieldMeta
    String videoId = "";
    @FieldMeta
    String clipId = "";
    /** 片单ID */
    @FieldMeta
    private String plId = "";

    /**
     * Registered in onInitializeUI for locale-change broadcasts; its onReceive takes no action.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Hides webViewFragment on the enclosing activity when the H5 page asks to close.
     */
    public class CloseH5Callback extends H5Callback {
        WeakReference<VodPlayerPageActivity> activityRef;

        private CloseH5Callback(VodPlayerPageActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCloseH5() {
            VodPlayerPageActivity.this.hideFragment(VodPlayerPageActivity.this.webViewFragment);
        }
    }


    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        MLog.i("00", TAG, "onInitializeUI");
        // On API 29 and above the root layout stops fitting system windows, so content can draw
        // behind the system bars.
        if (Build.VERSION.SDK_INT > 28) {
            RelativeLayout rlVodRoot = findViewById(R.id.rl_vod_root);
            rlVodRoot.setFitsSystemWindows(false);
        }

        // Resets two global flags each time the page is built: the network-change toast flag and
        // the player center's play counter.
        ImgoApplication.isNetChangeToast = false;
        PlayerCenter.playCount = 0;

        firstLaunch = true;
        focusStartTime = System.currentTimeMillis();

        contentHeight = ScreenUtil.dpToPx(this, 40);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }

        initViews();

        // Only a fresh start creates the proxies and fragments; on restore the fragments are not
        // added here, and the report getters fall back to new proxies.
        if (savedInstanceState == null) {
            reportProxy = new VodReportProxy(null);
            reportProxy.setPage("v_play");
            reportProxy.setOffline(false);
            reportProxy2 = new PlayerReportProxy(null);

            initPlayer();
            //初始化播放器相关

            initInfo();
            //初始化详情相关
        }

        // Message code 65281 has no case in this class's onHandleMessage, so any handling happens
        // in the superclass.
        sendMessage(65281);

        initRedirectUrl();

        registerDownloadListener();



        // 检查网络变化数据使用提示
        netCall = new NetworkObserver(this);
        // Network type changes are routed to netWorkChange, which shows or hides the top play
        // prompt.
        netCall.setCallback(new NetworkObserver.Callback2() {
            @Override
            public void onNetworkChange(int type) {
                netWorkChange(type);
            }
        });
        // 开始监控网络变化
        netCall.register();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(networkReceiver, intentFilter);

        // DRM support is set up only when BuildHelper reports no x86 support.
        if (!BuildHelper.supportX86()) {
            DrmManager.initialize();
        }

    }



    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {

        super.onInitializeData(savedInstanceState);

        // The page listener compares against currentTab, so setting it to 1 together with
        // setCurrentItem(1) keeps that listener from treating the jump as a new switch.
        currentTab = 0;
        if (commentId > 0) {
            viewPager.setCurrentItem(1);
            currentTab =1;
            CommentReportHelper.markCommentPageStart();
        }


    }

    @WithTryCatchRuntime
    private void initViews() {
        playerContainer = findViewById(R.id.llPlayerContainer);
        playerContainer2 = findViewById(R.id.flPlayerContainer);
        placeHolderView = findViewById(R.id.placeHolder);
        tabLayout = findViewById(R.id.infoTab);
        viewPager = findViewById(R.id.infoPager);
        topPlayLayout = findViewById(R.id.rlTopPlay);
        playNotifyText = findViewById(R.id.tvPlayNotify);

        floatContainer = findViewById(R.id.flFloatContainer);

        redPacketLayout = findViewById(R.id.rlScreenTips);
        redPacketIcon = findViewById(R.id.ivScreenTips);
        redPacketText = findViewById(R.id.tvScreenTips);

        dragContainer = findViewById(R.id.dl_pet_drag);
        closeButton = findViewById(R.id.iv_close);
        coverImage = findViewById(R.id.iv_pet_image);

        // Code 3 passes the player container's measured height to the comment list; the handler
        // skips it while commentListFragment is still null, as it is until initInfo runs.
        sendMessage(3);

        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerFragment == null) return;

                playerFragment.onFreeDataOpen();
            }
        });
        findViewById(R.id.ivTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Tapping the tip banner forwards the click to the player controller; this assumes the
        // player fragment and its layer already exist.
        redPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerFragment.playerLayer.controller.onScreenTipsClick();
            }
        });

    }

    @WithTryCatchRuntime
    private void initPlayer() {
        // Key names must match what PlayerFragment reads from its arguments; note "videoid" here
        // but "videoId" for the comment page.
        Bundle params = new Bundle();
        params.putString("videoid", videoId);
        params.putString("plid", plId);
        params.putString("clipid", clipId);
        params.putInt("play_millis", playMillis);
        params.putString("report_fpa", reportFpa);
        params.putString("moduleid", moduleId);
        params.putString("datano", dataNo);
        params.putBoolean("from_immersive", fromImmersive);
        params.putBoolean("from_offline", fromOffline);

        playerFragment = new PlayerFragment();
        playerFragment.setArguments(params);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.flPlayerContainer, playerFragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // add can then be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @WithTryCatchRuntime
    private void initInfo() {
        final Bundle bundle = new Bundle();
        bundle.putString("videoid", videoId);
        bundle.putString("plid", plId);
        bundle.putString("clipid", clipId);

        // Existing fragment instances are reused and only get fresh arguments.
        if (playerInfoFragment == null) {
            playerInfoFragment = new PlayerInfoFragment();
        }
        playerInfoFragment.setArguments(bundle);

        //Comment init
        final Bundle bundle1 = new Bundle();
        bundle1.putString("videoId", videoId);
        bundle1.putString("clipId", clipId);

        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
        }
        commentListFragment.commentInputSwitch = commentSwitch;
        commentListFragment.commentId = commentId;
        commentListFragment.host = this;
        commentListFragment.setArguments(bundle1);

        commentListFragment.loadCallback = new CommentListFragment.Callback() {
            @Override
            public void onListFragmentLoadData() {
            }
        };

        // Order matters: index 0 is the info page and index 1 the comments, matching the position
        // checks in the tab listeners and in onInitializeData.
        List<Fragment> fragmentList = new ArrayList<>(2);
        fragmentList.add(playerInfoFragment);
        fragmentList.add(commentListFragment);
        final DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(fragmentList, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabProvider = new VodTabProvider(this);
        tabLayout.setCustomTabView(tabProvider);
        // Removes earlier listeners from the pager before SmartTabLayout attaches its own, so a
        // second call does not stack duplicate callbacks.
        viewPager.clearOnPageChangeListeners();
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Only a click on the comment tab is reported.
                if(position == 1) {
                    reportProxy.textClick(ReportConstants.HDFROM_HD_TAB);
                }
            }
        });

        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On page 0 unselected tab text is 50% transparent white; on the comment page
                // every tab is plain white.
                if (position == 0) {
                    tabProvider.setSelectedTextColor(VodTabProvider.COLOR_WHITE);
                    tabProvider.setTextColor(VodTabProvider.COLOR_WHITE_TRANSPARENT_50);
                } else {
                    tabProvider.setSelectedTextColor(VodTabProvider.COLOR_WHITE);
                    tabProvider.setTextColor(VodTabProvider.COLOR_WHITE);
                }

                // Returning here leaves currentTab unchanged, so the next selection after the
                // player is ready is still compared with the old tab.
                if (playerFragment == null || playerFragment.playerLayer == null) return;
                if (currentTab == position) {
                    return;
                }
                // E.g. currentTab 0 and the user swipes to 1: the comment timer restarts,
                // currentTab becomes 1 and the player layer shows comments; swiping back to 0
                // calls showRecommend.
                CommentReportHelper.markCommentPageStart();
                currentTab = position;
                if (position == 1) {
                    playerFragment.playerLayer.showComment();
                } else {
                    playerFragment.playerLayer.showRecommend();
                }
            }
        });

    }

    @WithTryCatchRuntime
    public void showScreenTips(final int tipsType) {
        // Types 0 and 1 are the orientation tips on a solid background, and type 2 is the
        // video-change tip on the _70 variant; any other value only makes the banner visible with
        // whatever it last held.
        if (tipsType == 0) {
            // Context.getColor exists from API 23; older devices use the deprecated
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                redPacketLayout.setBackgroundColor(getColor(com.teltenix.R.color.color_000000));
            } else {
                //noinspection deprecation
                redPacketLayout.setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_000000));
            }
            redPacketIcon.setImageResource(com.rallerel.player.R.drawable.icon_fulltoportrait_tips);
            redPacketText.setText(getResources().getString(com.rallerel.player.R.string.player_screen_to_portrait_tips));
        } else if (tipsType == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                redPacketLayout.setBackgroundColor(getColor(com.teltenix.R.color.color_000000));
            } else {
                //noinspection deprecation
                redPacketLayout.setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_000000));
            }
            redPacketIcon.setImageResource(com.rallerel.player.R.drawable.icon_portraittofull_tips);
            redPacketText.setText(getResources().getString(com.rallerel.player.R.string.player_screen_to_full_tips));
        } else if (tipsType == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                redPacketLayout.setBackgroundColor(getColor(com.teltenix.R.color.color_000000_70));
            } else {
                //noinspection deprecation
                redPacketLayout.setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_000000_70));
            }
            redPacketIcon.setImageResource(com.rallerel.player.R.drawable.icon_portrait_video_change);
            redPacketText.setText(getResources().getString(com.rallerel.player.R.string.player_video_change_tips));
        }
        redPacketLayout.setVisibility(View.VISIBLE);
    }

    public void hideScreenTips() {
        // Handled as code 4, which hides the banner and tells the controller the tip is no longer
        // shown.
        sendMessage(4);
    }

    @WithTryCatchRuntime
    final void netWorkChange(int type) {
        // Type 0 shows the top play prompt only when the "me_setting_play_warn_non_wifi"
        // preference (default true) is on and free traffic is off, then asks the free-flow view to
        // show; type 1 hides the prompt; other types do nothing.
        if (type == 0) {
            // warn before playing on a non-wifi network unless free traffic applies
            if (PreferenceHelper.getBoolean("me_setting_play_warn_non_wifi", true)
                    && !FreeTrafficManager.isFreeTrafficEnabled()) {
                topPlayShow(true);
            } else {
                topPlayShow(false);
            }
            if (playerFragment != null && playerFragment.playerLayer != null
                    && playerFragment.playerLayer.controller != null) {
                playerFragment.playerLayer.controller.freeFlowView.showFreeLayout();
            }
        } else if (type == 1) {
            topPlayShow(false);
        }
    }

    @Override
    public VodReportProxy getVodReportProxy() {
        // The fallback proxy is not stored, so each call made while reportProxy is null returns a
        // new instance.
        VodReportProxy proxy = this.reportProxy;
        if (proxy == null) {
            proxy = new VodReportProxy(null);
            proxy.setPage("v_play");
            proxy.setOffline(false);
        }
        return proxy;
    }

    @Override
    public PlayerReportProxy getPlayerReportProxy() {
        // Same fallback as above: a new, unstored PlayerReportProxy each time reportProxy2 is
        // null.
        return null == reportProxy2 ? new PlayerReportProxy(null) : reportProxy2;
    }

    @Override
    @WithTryCatchRuntime
    public void setCommentCount(final int total) {
        // tabProvider exists only after initInfo, so a count arriving earlier is dropped.
        if (tabProvider != null) {
            tabProvider.count(total);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            case 4:
                redPacketLayout.setVisibility(View.GONE);
                // Assumes playerFragment, its layer and controller are all non-null when code 4
                // arrives.
                playerFragment.playerLayer.controller.setScreenTipsShow(false);
                break;
            case 1:
                showDownloadListFragment();
                break;
            case 2:
                FilmShareInfo filmShareInfo = FilmShareManager.getInstance().getShareInfo();
                // Share type 2 opens the film dialog; a missing share info or any other type falls
                // back to the normal share dialog.
                if (filmShareInfo != null && filmShareInfo.shareType == 2) {
                    showFilmDialog();
                } else {
                    showShareDialog();
                }
                break;
            case 3:
                if (commentListFragment != null) {
                    commentListFragment.setPlayerHeight(playerContainer.getMeasuredHeight());
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void resetEmptyHeadHeight(int height) {
        // The same empty header height goes to both pager pages so their content lines up below
        // the player.
        if (playerInfoFragment != null && playerInfoFragment.detailView != null) {
            playerInfoFragment.detailView.resetEmptyHeadHeight(height);
        }
        if (commentListFragment != null) {
            commentListFragment.resetEmptyHeadHeight(height);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void refreshStatusBar() {
        // statusBarHelper comes from BaseActivity; this page keeps a black status bar.
        this.statusBarHelper.setStatusBarColor(this, Color.BLACK);
    }

}
