/*
 * Hosts the main bottom tab bar and routes app-wide events into it. onInitializeUI finds the views
 * and builds the tab data provider. initFragment then sets up the tab host, and only after that
 * are the popup, tab-select and play observers registered, so tab names like "home" or "me" can be
 * turned by findTabIndex into a switchToFragment call. A promotional banner (qiYu) is shown at
 * most once until qiYuShown is reset; onStop and onResume reset it through pauseTime after a long
 * background stay. The back key goes first to the current child fragment, then to the nested back
 * stack, then to a home-tab redirect and a two-press exit.
 */
package com.rallerel.oversea.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.BooleanCallback;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.business.update.notice.UpdateNoticeManager;
import com.rallerel.oversea.business.update.notice.UpdateNoticeObserver;
import com.rallerel.oversea.channel.selected.SelectedFragment;
import com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil;
import com.rallerel.oversea.main.common.layerconf.LayerConfDelegate;
import com.rallerel.oversea.main.common.layerconf.LayerConfDelegateProvider;
import com.rallerel.oversea.main.common.layerconf.LayerConfig;
import com.rallerel.oversea.main.common.layerconf.LayerConfigEntity;
import com.rallerel.oversea.main.common.tabConf.MainTabConfig;
import com.rallerel.oversea.main.common.tabConf.MainTabQiYuBean;
import com.rallerel.oversea.main.tab.MainTabItemDataProvider;
import com.rallerel.oversea.main.widget.BubbleDialogRectView;
import com.rallerel.oversea.main.widget.MgFragmentTabHost;
import com.rallerel.oversea.main.widget.VipMainBottomFloatDialogView;
import com.rallerel.oversea.main.widget.VipMainBottomPopView;
import com.rallerel.oversea.search.SearchEntranceFragment;
import com.rallerel.oversea.starter.ActivityLifecycleCallback;
import com.mirevio.tellato.widget.seekbar.SdSeekBar;
import com.mirevio.tellato.widget.seekbar.SdSeekBarTouchExtender;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.analytics.ReportHelper;
import app.config.ParsedValue;
import app.core.AppContext;
import app.core.FieldOrder;
import app.deeplink.PlayEvent;
import app.deeplink.DeeplinkHandler;
import app.deeplink.TabSelectEvent;
import app.events.PageReadyListener;
import app.events.PopupEvents;
import app.events.TabColorListener;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.util7.Logger2;
import app.util7.SafeCalls;
import app.util7.ToastUtils;
import app.util7.ViewGrayUtils;
import scheme.dispatch.SchemeOpener;
import seekbar.debug.SdSeekBarActiveProvider;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;

import eventbus.EventBus;
import starter.StarterService;

public class MainFragment extends RootFragment implements PageReadyListener, TabColorListener {

    public MgFragmentTabHost tabHost;
    public VipMainBottomPopView vipPopView;
    public VipMainBottomFloatDialogView vipFloatDialogView;

    /**
     * 当前页面显示的tab ID
     */
    @FieldOrder
    public int currentTabIndex;
    public View bottomTabBg;
    public View bottomTabBgTemp;
    public SdSeekBarTouchExtender seekBarExtender;
    public ConstraintLayout qiYuLayout;
    public TextView qiYuText;
    public BubbleDialogRectView qiYuBackground;
    /**
     * Set before the config is read, so a missing config still counts as shown; only onResume
     * resets it, after a long background stay.
     */
    public boolean qiYuShown = false;

    public static final int DEFAULT_TAB_INDEX = 1;
    /**
     * 在后台停留超过该时长后，回到前台时重新请求气羽配置
     */
    public static final long QIYU_REFRESH_INTERVAL_MS = 3 * 60 * 60 * 1000;

    /**
     * Wall-clock ms when the app was last stopped with no activity in the foreground, or 0 when
     * not tracking; onResume compares the gap with QIYU_REFRESH_INTERVAL_MS (3 h = 10,800,000 ms).
     */
    public long pauseTime;

    /**
     * Uptime of the back press that showed the exit toast; a second press within 2000 ms of it
     * lets exitApp finish.
     */
    @FieldOrder
    public long lastBackPressTime;
    /**
     * Dispatches on the event's type string, and types not listed do nothing. Registered in
     * onInitializeUI and removed in onDestroy.
     */
    public Observer<PopupEvents> channelPopObserver = new Observer<PopupEvents>() {
        @Override
        @WithTryCatchRuntime
        public void onChanged(@Nullable PopupEvents channelPopEvent) {
            if (channelPopEvent == null) {
                return;
            }
            if (TextUtils.equals(channelPopEvent.type, "dialog_pop_show")) {
                Fragment discoveryFragment = getTabFragment(0);
                // Tab 0 gets the layer popup only when its fragment supplies a layer delegate;
                // otherwise the VIP bottom pop is requested instead.
                if (discoveryFragment instanceof LayerConfDelegateProvider) {
                    LayerConfDelegateProvider search = (LayerConfDelegateProvider) discoveryFragment;
                    LayerConfDelegate layerConfDelegate = search.getLayerConfDelegate();
                    LayerConfigEntity entity = LayerConfig.getInstance().getEntity();
                    if (entity != null) {
                        try {
                            layerConfDelegate.setLayerInfo(entity);
                        } catch (Throwable throwable) {
                            // sneakyThrow rethrows the throwable unchanged and never returns; the
                            // throw keyword only satisfies the compiler's flow check.
                            throw sneakyThrow(throwable);
                        }
                    } else {
                        layerConfDelegate.notifyDismiss();
                    }
                } else {
                    if (vipPopView != null) {
                        vipPopView.requetPopStick(getTaskStarter());
                    }
                }
            } else if (TextUtils.equals(channelPopEvent.type, "vip_pop_show")) {//只检测会员弹窗
                if (vipPopView != null) {
                    vipPopView.requetPopStick(getTaskStarter());
                }
            } else if (TextUtils.equals(channelPopEvent.type, "pop_bottom_dialog_show")) {
                if (vipFloatDialogView != null) {
                    vipFloatDialogView.requetPopStick(getTaskStarter());
                }
            } else if (TextUtils.equals(channelPopEvent.type, "enter_main_page")) {
                try {
                    reshowBottomPop();
                } catch (Throwable throwable) {
                    // 异常交给 @WithTryCatchRuntime 切面处理
                    throw sneakyThrow(throwable);
                }
            } else if (TextUtils.equals(channelPopEvent.type, "enter_LEAVE_page")) {
                onLeavePage();
            } else if (TextUtils.equals(channelPopEvent.type, "enter_poster_view")) {
                // 海报页事件不做处理
            } else if (TextUtils.equals(channelPopEvent.type, "vip_pop_dismiss")) {
                // Dismissing the VIP pop is one trigger for the banner; showQiYuDialogView ignores
                // the call if it already ran.
                showQiYuDialogView();
            } else if (TextUtils.equals(channelPopEvent.type, "switch_tab_page")
                    && !TextUtils.isEmpty(channelPopEvent.tabName)) {
                // Names findTabIndex does not know give -1 and are ignored.
                int tabIndex = findTabIndex(channelPopEvent.tabName);
                if (tabIndex >= 0) {
                    switchToFragment(tabIndex);
                }
            }
        }
    };

    public final Observer<TabSelectEvent> popObserver = new Observer<TabSelectEvent>() {
        @Override
        public void onChanged(TabSelectEvent tabSelectEvent) {
            if (tabSelectEvent == null) {
                return;
            }
            // Events that arrive before onInitializeUI has built the tab host and provider are
            // dropped, because findTabIndex dereferences tabDataProvider.
            if (tabHost == null || tabDataProvider == null) {
                return;
            }
            final String tabName = tabSelectEvent.getTabName();
            int tabIndex = findTabIndex(tabName);
            if (tabIndex >= 0) {
                switchToFragment(tabIndex);
            }
        }
    };

    public final Observer<PlayEvent> playEventObserver = this::onPlayEvent;

    /**
     * Maps the four known names to indices from tabDataProvider, e.g. "me" gives getMeTabIndex()
     * and "home" gives the select tab. Null, empty or unknown names give -1, which callers must
     * check before switching.
     */
    public final int findTabIndex(String tabName) {
        if (TextUtils.isEmpty(tabName)) {
            return -1;
        }
        int tabIndex = -1;
        switch (tabName) {
            case "home":
                tabIndex = tabDataProvider.getSelectTabIndex();
                break;
            case "shorts":
                tabIndex = tabDataProvider.getShortsTabIndex();
                break;
            case "search":
                tabIndex = tabDataProvider.getSearchTabIndex();
                break;
            case "me":
                tabIndex = tabDataProvider.getMeTabIndex();
                break;
        }
        return tabIndex;
    }

    public HttpClient taskStarter;

    public MainTabItemDataProvider tabDataProvider;

    /**
     * Builds the HttpClient lazily on the network executor and reuses it for later pop requests;
     * after onDestroy clears the field, the next call builds a fresh one.
     */
    private HttpClient getTaskStarter() {
        if (taskStarter == null) {
            taskStarter = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
        }
        return taskStarter;
    }

    /**
     * Detaches this fragment from the global seek-bar provider and the tab config singleton, so
     * they no longer call back into a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        taskStarter = null;
        EventBus.get(PopupEvents.class).removeObserver(channelPopObserver);
        SdSeekBarActiveProvider.INSTANCE.setActiveListener(null);
        MainTabConfig.getInstance().setRefreshListener(null);
        if (seekBarExtender != null) {
            seekBarExtender.setTarget(null);
        }

        super.onDestroy();
    }


    public final void onPlayEvent(PlayEvent playEvent) {
        Logger2.debug(TAG, "MainFragment执行点播页动作");
        if (playEvent == null || TextUtils.isEmpty(playEvent.getClipId())) {
            return;
        }
        // The clip id is appended as is to the internal player scheme; events with no clip id were
        // dropped above.
        String omgotvScheme = "omgotv://player?clipId=" + playEvent.getClipId();
        SchemeOpener.openInternalUrlWithBundle(mContext, omgotvScheme, null);
    }

    @Override
    public int obtainLayoutResourceId() {
        // Reports page init each time the layout id is requested.
        ReportHelper.PageDurationReporter.reportPageInit();
        return MainResources.MainLayouts.fragment_oversea_main;
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        this.tabHost = rootView.findViewById(MainResources.MainIds.main_tab_host);
        vipPopView = rootView.findViewById(MainResources.MainIds.vipPopView);
        vipFloatDialogView = rootView.findViewById(MainResources.MainIds.vipFloatDialogView);
        bottomTabBg = rootView.findViewById(MainResources.MainIds.bottom_tab_bg);
        bottomTabBgTemp = rootView.findViewById(MainResources.MainIds.bottom_tab_bg_temp);

        // The seek-bar extender is set up only in left-to-right layouts; in RTL seekBarExtender
        // stays null, and the null checks elsewhere skip it.
        if (!ShortDowngradeUtil.isRtl()) {
            setupSeekBarExtender(rootView);
        }
        qiYuLayout = rootView.findViewById(MainResources.MainIds.layout_qi_yu);
        qiYuBackground = rootView.findViewById(MainResources.MainIds.background_qi_yu);
        qiYuText = rootView.findViewById(MainResources.MainIds.text_view_qi_yu);
        this.starterProvider = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
        // The provider takes tabHost, so it must be created after findViewById; initFragment needs
        // both.
        this.tabDataProvider = new MainTabItemDataProvider(this.tabHost, this);

        initFragment();

        // Observers are registered after initFragment, so an event that switches tabs finds a tab
        // host that is already set up.
        EventBus.get(PopupEvents.class).observe(this, channelPopObserver);
        EventBus.get(TabSelectEvent.class).observe(this, popObserver);

        EventBus.get(PlayEvent.class).observe(this, playEventObserver);
        // A deeplink that the splash kept is carried out now that the tabs observe their events.
        new DeeplinkHandler(getContext()).navigate(DeeplinkHandler.takePendingTarget());

        // The "metab" notice toggles the dot on the me tab; onTabChange marks it read when that
        // tab is selected.
        UpdateNoticeManager.getInstance().registerObserver("metab", new UpdateNoticeObserver(this) {
            @Override
            public void onUpdate(ParsedValue version, boolean needShow) {
                Log.w(TAG, "onChanged: needShow=" + needShow);
                setTabNotifyVisible(tabDataProvider.getMeTabIndex(), needShow);
            }
        });
    }

    /**
     * The order matters here. setUp with the child fragment manager comes first, then
     * initTabContent before setUpTab, then the listener, and only then the first switch and the
     * posted gray update.
     */
    @WithTryCatchRuntime

    private void initFragment() {
        Logger2.info(TAG, "initFragment");
        tabHost.setUp(getChildFragmentManager());
        tabHost.setClickViewId(MainResources.MainIds.img_click);
        // Fragment构造前先初始化参数
        tabDataProvider.initTabContent();

        tabHost.setUpTab(tabDataProvider);

        tabHost.setTabHostListener(new MgFragmentTabHost.TabHostListener() {
            @Override
            public void onTabSelected(int tabIndex) {
                reportTabClick(tabIndex);
            }

            @Override
            public boolean interceptTabChange(int tabIndex, String tag) {
                // Never vetoes a tab change.
                return false;
            }

            @Override
            @WithTryCatchRuntime
            public void onTabChange(int tabIndex, String fragmentTag) {
                // Stored before the checks below, so updateTabGrayState and later onTabClick calls
                // see the new index.
                currentTabIndex = tabIndex;
                onChildFragmentChange(fragmentTag);
                if (tabIndex == tabDataProvider.getMeTabIndex()) {
                    if (getActivity() != null) {
                        MainActivity.checkTicketState(getActivity());
                    }
                    UpdateNoticeManager.getInstance().markRead("metab");
                }
                updateTabGrayState(tabIndex);
            }

            @Override
            @WithTryCatchRuntime
            public void onTabClick(int tabIndex, String fragmentTag) {
                // Tapping the tab already shown passes false to that fragment's BooleanCallback;
                // tapping another tab does nothing here.
                if (currentTabIndex == tabIndex) {
                    final MgFragmentTabHost.TabInfo tabInfo = tabHost.getCurrentTab();
                    if (tabInfo == null) {
                        return;
                    }
                    final Fragment fragment = tabInfo.fragment;
                    if (fragment instanceof BooleanCallback) {
                        ((BooleanCallback) fragment).onChanged(false);
                    }
                }
            }
        });

        // Opens the tab at currentTabIndex, which is 0 on first creation unless something changed
        // it earlier.
        switchToFragment(currentTabIndex);

        // Posted so the gray state is computed after work already queued on the tab host.
        tabHost.post(this::onTabHostPosted);

        // A tab config refresh tries to show the banner.
        MainTabConfig.getInstance().setRefreshListener(this::onQiYuDismissRequest);
    }


    public final void onTabHostPosted() {
        updateTabGrayState(currentTabIndex);
    }

    @Override
    public void onGrayModeChange() {
        updateTabGrayState(currentTabIndex);
        super.onGrayModeChange();
    }

    /**
     * Gray applies only when tabIndex is the select tab and the current tab's fragment is a
     * SelectedFragment that reports single gray; any other tab clears the gray.
     */
    public final void updateTabGrayState(int tabIndex) {
        boolean isGray = false;
        if (tabDataProvider.getSelectTabIndex() == tabIndex) {
            isGray = getSelectedFragment() != null && getSelectedFragment().isSelectedSingleGray();
        }
        setBottomTabBgVisible(isGray);
    }

    /**
     * 气羽配置刷新后的回调，尝试展示气羽弹窗
     */
    public final void onQiYuDismissRequest() {
        this.showQiYuDialogView();
    }

    @WithTryCatchRuntime
    private void onChildFragmentChange(String fragmentTag) {
    }

    public void reshowBottomPop() throws Throwable{
        if (vipPopView != null) {
            vipPopView.reVisible();
        }
    }

    public void onLeavePage() {

    }

    @WithTryCatchRuntime
    public void switchToFragment(int index) {
        setCurrentTabSafely(index);
    }

    /**
     * Indices at or past the tab count are ignored; negative indices are not filtered here, so
     * callers of findTabIndex check for >= 0 first.
     */
    private void setCurrentTabSafely(int index) {
        if (tabHost == null) {
            return;
        }
        if (index >= tabHost.getTabSize()) {
            return;
        }
        tabHost.setCurrentTabByIndex(index);
    }

    /**
     * Returns null when the tab host is missing, the index is out of range, or there is no tab
     * info for it.
     */
    @Nullable
    public Fragment getTabFragment(int index) {
        if (tabHost == null) return null;
        if (index >= tabHost.getTabSize()) {
            return null;
        }
        MgFragmentTabHost.TabInfo tabInfo = tabHost.getTabInfo(index);
        if (tabInfo == null) {
            return null;
        }
        return tabInfo.fragment;
    }

    public void refreshSearchEntrance() {
        // Refreshes only when search is the current tab and visible.
        if (getSearchFragment() != null && getSearchFragment().isVisible()) {
            getSearchFragment().refreshCurrentFragment();
        }
    }

    /**
     * 获取搜索Fragment
     *
     * @return 返回搜索Fragment
     */
    @Nullable
    public SearchEntranceFragment getSearchFragment() {
        if (tabHost != null && tabHost.getCurrentTab() != null && tabHost.getCurrentTab().fragment instanceof SearchEntranceFragment) {
            return (SearchEntranceFragment) tabHost.getCurrentTab().fragment;
        }
        return null;
    }

    @Nullable
    public SelectedFragment getSelectedFragment() {
        if (tabHost != null && tabHost.getCurrentTab() != null && tabHost.getCurrentTab().fragment instanceof SelectedFragment) {
            return (SelectedFragment) tabHost.getCurrentTab().fragment;
        }
        return null;
    }


    /**
     * Switches to the select tab first, then forwards the channel and preview bundle. If the
     * switch was ignored and another fragment is still current, nothing is forwarded.
     */
    @WithTryCatchRuntime
    public void switchChannelFragment(String channelId, @Nullable Bundle previewBundle) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        if (tabHost == null) {
            return;
        }
        switchToFragment(tabDataProvider.getSelectTabIndex());
        if (tabHost.getCurrentTab() == null) {
            return;
        }
        Fragment fragment = tabHost.getCurrentTab().fragment;
        if (fragment instanceof SelectedFragment) {
            ((SelectedFragment) fragment).switchToChannel(channelId, previewBundle);
        }
    }

    @WithTryCatchRuntime
    public void switchTableCenterFragment() {
        // NO_TAB_INDEX means there is no center tab, so the banner click only reports. tabHost is
        // used without a null check.
        int centerTabIndex = tabDataProvider.getCenterTabIndex();
        // 切换Tab
        if (centerTabIndex != MainTabItemDataProvider.NO_TAB_INDEX) {
            tabHost.setCurrentTabByIndex(centerTabIndex);
        }
    }

    /**
     * The extender sends touches to whichever seek bar the global provider marks active. The
     * listener keeps that target current, and taps that reach no seek bar select a tab by their x
     * position.
     */
    public final void setupSeekBarExtender(View rootView) {
        seekBarExtender = rootView.findViewById(MainResources.MainIds.sd_seek_extender);
        if (seekBarExtender == null) {
            return;
        }

        final SdSeekBarActiveProvider provider = SdSeekBarActiveProvider.INSTANCE;
        seekBarExtender.setTarget(provider.getActiveSeekBar());
        provider.setActiveListener(this::onSeekBarTargetChanged);
        seekBarExtender.setOnIdleTap(this::onSeekBarIdleTap);
    }

    /**
     * Returns Unit because the provider's listener is a Kotlin function type.
     */
    public final Unit onSeekBarTargetChanged(SdSeekBar sdSeekBar) {
        if (seekBarExtender != null) {
            seekBarExtender.setTarget(sdSeekBar);
        }
        return Unit.INSTANCE;
    }

    public final Unit onSeekBarIdleTap(Float x, Float y) {
        seekTabByOffset(x);
        return Unit.INSTANCE;
    }

    /**
     * 根据点击x偏移与Tab栏宽度计算对应的Tab并选中。
     */
    public final void seekTabByOffset(float offset) {
        if (tabHost == null || tabHost.tabLayout == null) {
            return;
        }
        final ViewGroup tabLayout = tabHost.tabLayout;
        final int tabCount = tabLayout.getChildCount();
        final int tabLayoutWidth = tabLayout.getWidth();
        if (tabCount <= 0 || tabLayoutWidth <= 0) {
            return;
        }

        // Example: width 1000, 4 tabs, offset 620 → 620/1000*4 = 2.48 → tab 2. The clamp handles
        // taps outside the bar: offset 1200 → 4 → 3, and a negative offset → 0.
        int tabIdx = (int) (offset / tabLayoutWidth * tabCount);
        tabIdx = Math.min(tabCount - 1, Math.max(0, tabIdx));
        tabHost.selectTabIfValid(tabIdx);
    }

    public final void reportTabClick(int tabIndex) {
        // The single-argument URLEncoder.encode uses the platform default charset.
        EventClickData eventClickData = new EventClickData("hometab", "1", URLEncoder.encode(tabDataProvider.getTabClickEventValue(tabIndex)));
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);
    }

    /**
     * The flag is set first, so with several triggers (VIP pop dismiss, config refresh) the banner
     * is shown at most once until onResume resets it. Show URLs are reported at once. After 5000
     * ms the banner fades from alpha 1 to 0 over 500 ms, and QiYuHideAnimatorListener then hides
     * it.
     */
    @WithTryCatchRuntime
    private void showQiYuDialogView() {
        if (qiYuShown) {
            return;
        }
        qiYuShown = true;
        MainTabQiYuBean.QiYuData qiYuData = MainTabConfig.getInstance().getQiYuData();
        if (qiYuData == null) {
            return;
        }
        qiYuText.setText(qiYuData.text);
        qiYuBackground.setBackgroundColor(qiYuData.backColor);

        final List<String> clickReportUrls = qiYuData.clickReportUrls;
        final List<String> showReportUrls = qiYuData.showReportUrls;

        //点击进入后底部导航切换到中心页
        qiYuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @WithTryCatchRuntime
            public void onClick(View view) {
                switchTableCenterFragment();
                MainTabConfig.getInstance().reportQiYuEventUrl(clickReportUrls);
            }
        });

        MainTabConfig.getInstance().reportQiYuEventUrl(showReportUrls);
        ObjectAnimator animation = ObjectAnimator.ofFloat(qiYuLayout, "alpha", 1f, 0f);
        animation.addListener(new QiYuHideAnimatorListener(this));
        animation.setDuration(500);
        qiYuLayout.setVisibility(View.VISIBLE);
        qiYuLayout.setAlpha(1);
        qiYuLayout.postDelayed(animation::start, 5 * 1000);
    }

    /**
     * Returns true when the back press is used. Example: from another tab, back goes to the select
     * tab. There, a press at uptime 10,000 with lastBackPressTime 0 shows the toast and stores
     * 10,000. A press at 11,500 (gap 1,500) finishes the other activities and then this one.
     */
    @WithTryCatchRuntime
    private boolean exitApp() {
        if (currentTabIndex != tabDataProvider.getSelectTabIndex()) {
            switchToFragment((tabDataProvider.getSelectTabIndex()));
            return true;
        }
        if (SystemClock.uptimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = SystemClock.uptimeMillis();
            ToastUtils.showBottomResourceToast(MainResources.MainStrings.exit_app);
            return true;
        }
        if (starterProvider != null) {
            for (WeakReference<Activity> activityWeakReference : starterProvider.getActivitiesRef()) {
                Activity act = activityWeakReference.get();
                // Skips cleared references and the host activity; the host is finished last
                // through finishSafely.
                if (act == null || act == getActivity()) continue;
                act.finish();
            }
        }

        currentTabIndex = 0;//退出后重置为第一个tab

        return SafeCalls.finishSafely(getActivity());
    }

    @Nullable
    public StarterService starterProvider;

    @Override
    public void onPageReady() {
        updateTabGrayState(currentTabIndex);
    }

    /**
     * The current SelectedFragment gets the first chance. Then, for back only, one entry of the
     * host activity's back stack is popped, else exitApp runs. Other keys return false.
     */
    @WithTryCatchRuntime
    public boolean onKeyDown(int keyCode) {
        Log.e("keydebug7__", "111 onKeyDownEvent: keyCode return ture");

        if (tabHost != null && tabHost.getCurrentTab() != null) {
            Fragment fragment = tabHost.getCurrentTab().fragment;
            if (fragment instanceof SelectedFragment) {
                if (((SelectedFragment) fragment).onKeyDown()) {
                    return true;
                }
            }
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.mActivity instanceof AppCompatActivity)) {
            if (((AppCompatActivity) this.mActivity).getSupportFragmentManager().getBackStackEntryCount() > 0) {
                ((AppCompatActivity) this.mActivity).getSupportFragmentManager().popBackStack();//嵌套fragment移除
                return true;
            }

            return exitApp();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: stopped at T and resumed at T + 4 h, the gap of 14,400,000 ms is over
        // 10,800,000, so the flag is reset and a forced config request runs. pauseTime is always
        // cleared so an old stamp is never reused.
        if (pauseTime > 0 && System.currentTimeMillis() - pauseTime > QIYU_REFRESH_INTERVAL_MS) {
            qiYuShown = false;
            MainTabConfig.getInstance().requestQiYuConfig(true);
        }
        pauseTime = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stamp is taken only when no activity is in the foreground; stops while another
        // activity is in front leave 0, so no refresh follows.
        if (!ActivityLifecycleCallback.isAnyForeground()) {
            pauseTime = System.currentTimeMillis();
        } else {
            pauseTime = 0;
        }
    }

    /**
     * Grays or restores the tab bar layout through ViewGrayUtils; the bottomTabBg views are not
     * touched here.
     */
    public void setBottomTabBgVisible(boolean show) {
        if (tabHost != null) {
            ViewGrayUtils.setViewGray(tabHost.tabLayout, show);
        }
    }

    /**
     * Uses GONE so a hidden dot frees its space. It does nothing if the tab view or dot is
     * missing, but tabHost is not null-checked.
     */
    public final void setTabNotifyVisible(int tabIdx, boolean show) {
        View tabView = tabHost.getTabView(tabIdx);
        if (tabView == null) return;
        View view = tabView.findViewById(MainResources.MainIds.main_tab_notify);
        if (view == null) return;
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChangeTabColor(int color) {
        // Cross-fades over 300 ms from bottomTabBg to the temp view filled with the new color;
        // resetColor reverses this over 500 ms.
        bottomTabBgTemp.setVisibility(View.VISIBLE);
        bottomTabBgTemp.setBackgroundColor(color);
        bottomTabBg.animate().alpha(0).setDuration(300).start();
        bottomTabBgTemp.animate().alpha(1).setDuration(300).start();
    }

    @Override
    public void resetColor() {
        bottomTabBg.animate().alpha(1).setDuration(500).start();
        bottomTabBgTemp.animate().alpha(0)
                .setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hides the temp view once it is fully transparent.
                bottomTabBgTemp.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * The generic cast is erased, so the throwable is thrown as is without wrapping; the
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
