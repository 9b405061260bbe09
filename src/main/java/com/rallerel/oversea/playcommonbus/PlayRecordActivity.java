/*
 * Shows the play-record screen: two tabs, a login prompt, an edit mode and a banner ad. The second
 * tab's fragment gets the play_record_is_play_let flag. Lifecycle, click and helper methods each
 * build a join point and hand an invoker closure to LibTryCatchRuntimeAspect, and the static
 * advice methods below do the real work. onInitializeUI wires views, the login listener and the
 * tabs, and onInitializeData creates the ad controller and starts a load. Edit state lives in
 * editMode, and the edit advice syncs views with it and re-runs the ad check each time, so the ad
 * stays hidden while editing.
 */
package com.rallerel.oversea.playcommonbus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.playcommonbus.ui.PlayRecordNormalFragment;
import com.rallerel.oversea.playcommonbus.ui.widget.ViewPagerNoScroll;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.AdController;
import ads.loader.AdPlayerController;
import playrecord.invoke.BannerAdController;
import conversion.ArgConverter;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import ui.pager.PrimaryFragmentAdapter;
import user.LoginHelper;

/**
 * ARouter registers the activity under this path, so other modules can open it by path without
 * referencing the class.
 */
@Route(path = "/zenbeNexBus/PlayRecordActivity")
public class PlayRecordActivity extends RootActivity {
    /**
     * True while editing. Start-edit sets it; cancel-edit, back press and a playing ad clear it.
     * The ad check reads it so no ad shows during editing.
     */
    public boolean editMode;
    public View loginContainer;
    public TextView currentTabTitle;
    public MainTabProvider tabProvider;
    public MGSmartTabLayout tabLayout;
    public ViewPagerNoScroll viewPager;
    /**
     * Holds the two fragments in tab order and is rebuilt by initTabs; the pager adapter and the
     * page listener both index into it.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Tracks the selected page's fragment. The edit and ad advice act on it only when it
     * implements AdController.
     */
    public Fragment currentFragment;
    public View startEditView, cancelEditView;
    public View tabArea;
    /**
     * 广告控制器
     */
    public BannerAdController adManager;
    public FrameLayout adContainer;

    /**
     * Created with the instance, so it already exists when onInitializeData hands it to the banner
     * controller.
     */
    public final BannerAdController.AdCallback callback = new PlayRecordActivity$1(this);

    /**
     * Registered with SessionManager in onInitializeUI and removed in onDestroy, so session
     * changes stop reaching the activity after destruction.
     */
    private LoginStateListener loginStateListener;

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutResources.activity_play_record_layout;
    }

    public final void onEditClicked(View v) {
        onTitleBarEditClicked();
    }

    private void onCancelEditClicked(View v) {
        onTitleBarCancelClicked();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * No result comes back here; a later login change reaches the screen through
     * loginStateListener, which updates the prompt.
     */
    private void onLoginClicked(View v) {
        LoginHelper.getInstance().login(this, 21);
    }


    /**
     * Builds the titles, fragments, adapter and page listener, then selects page 0. tabLayout and
     * viewPager must already be assigned, as adviceInitializeUI does just before calling this.
     */
    public final void initTabs() throws Throwable {
        List<String> tabs = new ArrayList<>();
        tabs.add(getResources().getString(AppResources.StringResources.play_record_zheng_pian));
        tabs.add(getResources().getString(AppResources.StringResources.play_record_gags));
        // A second call reuses the provider, and setTabs adds the titles to any it already holds.
        if (tabProvider == null) {
            tabProvider = new MainTabProvider(PlayRecordActivity.this, tabs);
        } else {
            tabProvider.setTabs(tabs);
        }
        tabLayout.setCustomTabView(tabProvider);
        fragments = new ArrayList<>();
        fragments.add(new PlayRecordNormalFragment());
        // Both pages use PlayRecordNormalFragment. Only the second gets the
        // play_record_is_play_let flag set true in its arguments.
        PlayRecordNormalFragment fragment = new PlayRecordNormalFragment();
        Bundle b = new Bundle();
        b.putBoolean("play_record_is_play_let", true);
        fragment.setArguments(b);
        fragments.add(fragment);
        PrimaryFragmentAdapter fragmentAdapter = new PrimaryFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Reports zero pages while the list is null.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Positions outside the list return null instead of throwing.
                return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes the pager treat every page as changed on
                // notifyDataSetChanged and fetch items again from the current list.
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (null != tabProvider) {
                    tabProvider.refreshView(position);
                }
                currentFragment = fragments.get(position);
                setCurrentTabTitle();
                updateEdit(false);
            }
        });
        tabLayout.setViewPager(viewPager);
        // Selecting page 0 on a fresh pager may not report a page change, so the tab colour and
        // current fragment are set directly below.
        viewPager.setCurrentItem(0);
        tabProvider.refreshView(0);

        currentFragment = fragments.get(0);
    }

    /**
     * 更新编辑状态的显示
     */
    public void refreshEditMode() {
        // Syncs the views and the ad with the stored flag.
        updateEdit(editMode);
    }

    /**
     * Supplies the tab strip's views. tabs holds the titles, viewCache keeps each inflated view by
     * position, and refreshView recolours the cached views to mark the selected one. Its methods
     * go through the same aspect path as the activity's.
     */
    public static class MainTabProvider implements MGSmartTabLayout.TabProvider {
        public static JoinPoint.StaticPart setTabsStaticPart;
        public static JoinPoint.StaticPart createTabViewStaticPart;

        public static JoinPoint.StaticPart refreshViewStaticPart;

        public final List<String> tabs = new ArrayList<>();
        /**
         * Keyed by tab position. refreshView reaches only views that createTabView has produced so
         * far.
         */
        public final Map<Integer, View> viewCache = new HashMap<>();
        public final LayoutInflater inflater;

        static {
            initStaticParts();
        }

        /**
         * A null list leaves tabs empty because adviceSetTabs skips null.
         */
        public MainTabProvider(@NonNull Context context, @Nullable List<String> tabs) throws Throwable {
            inflater = LayoutInflater.from(context);
            setTabs(tabs);
        }


        private static void initStaticParts() {
            JoinPointFactory factory = new JoinPointFactory("PlayRecordActivity.java", MainTabProvider.class);
            setTabsStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setTabs", "com.rallerel.oversea.playcommonbus.PlayRecordActivity$MainTabProvider", "java.util.List", "tabs", "", "void"), 218);
            createTabViewStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "createTabView", "com.rallerel.oversea.playcommonbus.PlayRecordActivity$MainTabProvider", "android.view.ViewGroup:int:androidx.viewpager.widget.PagerAdapter", "container:position:adapter", "", "android.view.View"), 227);
            refreshViewStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "refreshView", "com.rallerel.oversea.playcommonbus.PlayRecordActivity$MainTabProvider", "int", "position", "", "void"), 242);
        }

        // Body of createTabView, run by the aspect: reuses a cached tab view or inflates a new one.
        public static final View adviceCreateTabView(MainTabProvider provider, ViewGroup container, int position, PagerAdapter adapter, JoinPoint joinPoint) {
            View v;
            // A cached view for the position is reused instead of inflated again. The title and
            // tag are reapplied either way, and the root view is cast to TextView.
            if (provider.viewCache.containsKey(position)) {
                v = provider.viewCache.get(position);
            } else {
                v = provider.inflater.inflate(AppResources.LayoutResources.item_play_record_tab, container, false);
            }
            // tabs.get throws for a position past the titles, so the tab count must not exceed the
            // title list.
            String s = provider.tabs.get(position);
            v.setTag(s);
            ((TextView) v).setText(s);
            provider.viewCache.put(position, v);
            return v;
        }

        // Body of refreshView, run by the aspect: highlights the selected tab.
        public static final void adviceRefreshView(MainTabProvider provider, int position, JoinPoint joinPoint) {
            // Every cached TextView gets color_FFFFFF if its key equals position and
            // color_FFFFFF_50 otherwise. Example: position 1 with views cached at 0 and 1 gives
            // tab 1 color_FFFFFF and tab 0 color_FFFFFF_50.
            for (Map.Entry<Integer, View> entry : provider.viewCache.entrySet()) {
                View view = entry.getValue();
                if (!(view instanceof TextView)) {
                    continue;
                }
                TextView tv = (TextView) view;
                // The Integer key is unboxed here, so this compares values rather than object
                // identity.
                if (entry.getKey() == position) {
                    tv.setTextColor(view.getContext().getResources().getColor(AppResources.ColorResources.color_FFFFFF));
                } else {
                    tv.setTextColor(view.getContext().getResources().getColor(AppResources.ColorResources.color_FFFFFF_50));
                }
            }
        }

        // Body of setTabs, run by the aspect.
        public static final void adviceSetTabs(MainTabProvider provider, List<String> tabList, JoinPoint joinPoint) {
            if (tabList != null) {
                // Appends rather than replaces, so the list grows by the given titles on each
                // call.
                provider.tabs.addAll(tabList);
            }
        }

        @Override
        @WithTryCatchRuntime
        public View createTabView(@Nullable ViewGroup container, int position, @NonNull PagerAdapter adapter) {
            try {
                // Arguments are boxed for the join point and repeated in the closure array in the
                // advice method's parameter order.
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(createTabViewStaticPart, this, this, new Object[]{container, ArgConverter.boxInt(position), adapter});
                LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objArr = new Object[]{this, container, ArgConverter.boxInt(position), adapter, joinPoint};
                return (View) aspectOf.excuteWithTryCatch(new MainTabProviderCreateTabViewInvoker(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Checked throwables escape unchanged, because the interface method declares none.
                throw rethrow(throwable);
            }
        }

        @WithTryCatchRuntime
        public void refreshView(int position) {
            try {
                JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(refreshViewStaticPart, this, this, ArgConverter.boxInt(position));
                LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
                Object[] objArr = new Object[]{this, ArgConverter.boxInt(position), joinPoint};
                aspectOf.excuteWithTryCatch(new MainTabProviderRefreshViewInvoker(objArr).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        @WithTryCatchRuntime
        public void setTabs(List<String> tabs) throws Throwable {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setTabsStaticPart, this, this, tabs);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, tabs, joinPoint};
            aspectOf.excuteWithTryCatch(new MainTabProviderSetTabsInvoker(objArr).linkClosureAndJoinPoint(69648));
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Each intercepted activity method has one static part here; initJoinPoints fills them from
     * the static block below, before any instance runs.
     */
    public static JoinPoint.StaticPart setCurrentTabTitleStaticPart;
    public static JoinPoint.StaticPart updateEditStaticPart;

    public static JoinPoint.StaticPart initializeUiStaticPart;
    public static JoinPoint.StaticPart initializeDataStaticPart;
    public static JoinPoint.StaticPart showAdStaticPart;

    public static JoinPoint.StaticPart resumeStaticPart;
    public static JoinPoint.StaticPart pauseStaticPart;
    public static JoinPoint.StaticPart destroyStaticPart;

    public static JoinPoint.StaticPart backPressedStaticPart;

    public static JoinPoint.StaticPart titleBarEditStaticPart;
    public static JoinPoint.StaticPart titleBarCancelStaticPart;

    static {
        initJoinPoints();
    }


    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(initializeUiStaticPart, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, savedInstanceState, joinPoint};
            // The closure carries this, the saved state and the join point, in
            // adviceInitializeUI's parameter order.
            aspectOf.excuteWithTryCatch(new PlayRecordActivityBundleInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void setCurrentTabTitle() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setCurrentTabTitleStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new DelayedTaskRunner(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void updateEdit(boolean z) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(updateEditStaticPart, this, this, ArgConverter.boxBoolean(z));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, ArgConverter.boxBoolean(z), joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordActivityObjectInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(initializeDataStaticPart, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, savedInstanceState, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordActivityBundleVoidInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void showAd(boolean z) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(showAdStaticPart, this, this, ArgConverter.boxBoolean(z));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, ArgConverter.boxBoolean(z), joinPoint};
        aspectOf.excuteWithTryCatch(new PlayRecordActivityObjectVoidInvoker(objArr).linkClosureAndJoinPoint(69648));
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resumeStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordActivityCheckInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(pauseStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordActivityRefreshInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(destroyStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordActivityUpdateInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBackPressed() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(backPressedStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordBackPressedInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void onTitleBarEditClicked() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(titleBarEditStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordStartEditInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void onTitleBarCancelClicked() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(titleBarCancelStaticPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            aspectOf.excuteWithTryCatch(new PlayRecordCancelEditInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Each static part records one method's name, declaring type, parameter types and names, and
     * return type as strings for the factory.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PlayRecordActivity.java", PlayRecordActivity.class);
        initializeUiStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onInitializeUI", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 106);
        initializeDataStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onInitializeData", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 260);
        showAdStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "showAd", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "boolean", "sucess", "", "void"), 356);
        resumeStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onResume", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "", "", "", "void"), 268);
        pauseStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onPause", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "", "", "", "void"), 276);
        destroyStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("4", "onDestroy", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "", "", "", "void"), 283);
        backPressedStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onBackPressed", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "", "", "", "void"), 289);
        titleBarEditStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "onTitleBarEditClicked", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "", "", "", "void"), 300);
        titleBarCancelStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "onTitleBarCancelClicked", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "", "", "", "void"), 307);
        setCurrentTabTitleStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "setCurrentTabTitle", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "", "", "", "void"), 313);
        updateEditStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2", "updateEdit", "com.rallerel.oversea.playcommonbus.PlayRecordActivity", "boolean", "isEditMode", "", "void"), 329);
    }

    // The advice methods below hold the method bodies run by the aspect through the invoker closures.
    public static final void adviceInitializeUI(PlayRecordActivity playRecordActivity, Bundle bundle, JoinPoint joinPoint) throws Throwable {
        // The superclass setup runs before any view lookup here.
        playRecordActivity.callSuperOnInitializeUI(bundle);
        playRecordActivity.mStatusBarSupport.setStatusBarColor2(playRecordActivity, ContextCompat.getColor(playRecordActivity, AppResources.ColorResources.color_000000));
        playRecordActivity.adContainer = playRecordActivity.findViewById(AppResources.IdResources.rlAdLayout);
        // The container stays hidden until the ad callback calls showAd.
        playRecordActivity.adContainer.setVisibility(View.GONE);
        // The listener is registered before loginContainer is assigned below, which is why
        // LoginStateListener checks the container for null.
        playRecordActivity.loginStateListener = new LoginStateListener(playRecordActivity);
        SessionManager.getInstance().addListener(playRecordActivity.loginStateListener);
        playRecordActivity.loginContainer = playRecordActivity.findViewById(AppResources.IdResources.login_container);
        // The prompt shows only while logged out.
        playRecordActivity.loginContainer.setVisibility(!LoginHelper.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        // A tap starts login; the prompt's visibility changes later through loginStateListener.
        playRecordActivity.loginContainer.setOnClickListener(playRecordActivity::onLoginClicked);
        playRecordActivity.findViewById(AppResources.IdResources.back).setOnClickListener(playRecordActivity::onBackClicked);
        playRecordActivity.cancelEditView = playRecordActivity.findViewById(AppResources.IdResources.cancel_edit);
        playRecordActivity.cancelEditView.setOnClickListener(playRecordActivity::onCancelEditClicked);
        playRecordActivity.startEditView = playRecordActivity.findViewById(AppResources.IdResources.start_edit);
        playRecordActivity.startEditView.setOnClickListener(playRecordActivity::onEditClicked);
        playRecordActivity.currentTabTitle = (TextView) playRecordActivity.findViewById(AppResources.IdResources.current_tab);
        // Starts on the first tab's title; page changes update it afterwards.
        playRecordActivity.currentTabTitle.setText(AppResources.StringResources.play_record_zheng_pian);
        playRecordActivity.tabArea = playRecordActivity.findViewById(AppResources.IdResources.stTabArea);
        playRecordActivity.tabLayout = (MGSmartTabLayout) playRecordActivity.findViewById(AppResources.IdResources.stTab);
        playRecordActivity.viewPager = (ViewPagerNoScroll) playRecordActivity.findViewById(AppResources.IdResources.vpPager);
        // Comes last because it needs tabLayout and viewPager, which are looked up just above.
        playRecordActivity.initTabs();
    }

    public static final void adviceInitializeData(PlayRecordActivity playRecordActivity, Bundle bundle, JoinPoint joinPoint) {
        playRecordActivity.callSuperOnInitializeData(bundle);
        // Ad events come back through callback to showAd, which needs adContainer from
        // onInitializeUI.
        playRecordActivity.adManager = new BannerAdController(playRecordActivity.callback);
        playRecordActivity.adManager.loadBannerAd(9000097);
    }

    public static final void adviceResume(PlayRecordActivity playRecordActivity, JoinPoint joinPoint) {
        // The scene is entered before super.onResume, and the page event is sent after it.
        MGDCManager.getInstance().enterScene("play_record", playRecordActivity);
        playRecordActivity.callSuperOnResume();
        MGDCManager.getInstance().onEvent("page");
    }

    public static final void advicePause(PlayRecordActivity playRecordActivity, JoinPoint joinPoint) {
        playRecordActivity.callSuperOnPause();
    }

    public static final void adviceDestroy(PlayRecordActivity playRecordActivity, JoinPoint joinPoint) {
        // The listener is removed once and nulled, so this step does nothing on a repeat call; the
        // superclass runs last.
        if (playRecordActivity.loginStateListener != null) {
            SessionManager.getInstance().removeListener(playRecordActivity.loginStateListener);
            playRecordActivity.loginStateListener = null;
        }
        playRecordActivity.callSuperOnDestroy();
    }

    public static final void adviceBackPressed(PlayRecordActivity playRecordActivity, JoinPoint joinPoint) {
        // Back only leaves edit mode while editing. Example: in edit mode the first back cancels
        // editing, and a second back reaches super.onBackPressed.
        if (!playRecordActivity.editMode) {
            playRecordActivity.callSuperOnBackPressed();
        } else {
            playRecordActivity.editMode = false;
            playRecordActivity.onTitleBarCancelClicked();
        }
    }

    public static final void adviceStartEdit(PlayRecordActivity playRecordActivity, JoinPoint joinPoint) {
        // editMode is set before updateEdit so the ad check inside sees edit mode and hides the
        // ad.
        playRecordActivity.editMode = true;
        playRecordActivity.updateEdit(true);
    }

    public static final void adviceCancelEdit(PlayRecordActivity playRecordActivity, JoinPoint joinPoint) {
        playRecordActivity.editMode = false;
        playRecordActivity.updateEdit(false);
    }

    public static final void adviceUpdateTabTitle(PlayRecordActivity playRecordActivity, JoinPoint joinPoint) {
        // The title follows the pager position: 0 gives play_record_zheng_pian and 1 gives
        // play_record_gags. Any other position leaves the text as it was.
        int currentItem = playRecordActivity.viewPager.getCurrentItem();
        if (currentItem == 0) {
            playRecordActivity.currentTabTitle.setText(AppResources.StringResources.play_record_zheng_pian);
        } else if (currentItem == 1) {
            playRecordActivity.currentTabTitle.setText(AppResources.StringResources.play_record_gags);
        }
    }

    /**
     * Shows the ad only if z is true, edit mode is off, the controller has an ad view and reports
     * it loaded. It then renders the view into adContainer and asks a current AdController
     * fragment to show its ad. Any failed condition hides the container and asks that fragment to
     * close its ad. Example: z true while editMode is true takes the hide path.
     */
    public static final void adviceUpdateAd(PlayRecordActivity playRecordActivity, boolean z, JoinPoint joinPoint) {
        // adManager is read with no null check, so this needs onInitializeData to have created it
        // first.
        AdPlayerController adView = playRecordActivity.adManager.getAdView();
        if (z && !playRecordActivity.editMode && adView != null && playRecordActivity.adManager.isAdLoaded()) {
            playRecordActivity.adContainer.setVisibility(View.VISIBLE);
            adView.onRenderView(playRecordActivity.adContainer);
            Fragment fragment = playRecordActivity.currentFragment;
            if (fragment instanceof AdController) {
                ((AdController) fragment).showAd();
                return;
            }
            return;
        }
        playRecordActivity.adContainer.setVisibility(View.GONE);
        Fragment fragment2 = playRecordActivity.currentFragment;
        if (fragment2 instanceof AdController) {
            ((AdController) fragment2).closeAd();
        }
    }

    /**
     * Applies the edit state to the views only when the current fragment is an AdController, and a
     * playing ad forces edit off. The ad check then runs for any fragment.
     */
    public static final void adviceSyncEditState(PlayRecordActivity playRecordActivity, boolean z, JoinPoint joinPoint) throws Throwable {
        // 8 is View.GONE; it becomes 0, View.VISIBLE, below only when no ad is playing.
        int i = 8;
        boolean isAdPlaying;
        Fragment fragment = playRecordActivity.currentFragment;
        if (fragment instanceof AdController) {
            isAdPlaying = ((AdController) fragment).isAdPlaying();
            // Example: z true while the fragment's ad plays. z and editMode become false and
            // setAdEnabled gets false. The cancel view hides, start-edit stays GONE and the tab
            // area shows.
            if (isAdPlaying) {
                z = false;
                playRecordActivity.editMode = false;
            }
            ((AdController) playRecordActivity.currentFragment).setAdEnabled(z);
            if (z) {
                playRecordActivity.cancelEditView.setVisibility(View.VISIBLE);
                playRecordActivity.startEditView.setVisibility(View.GONE);
                playRecordActivity.tabArea.setVisibility(View.GONE);
            } else {
                playRecordActivity.cancelEditView.setVisibility(View.GONE);
                View view = playRecordActivity.startEditView;
                if (!isAdPlaying) {
                    i = 0;
                }
                view.setVisibility(i);
                playRecordActivity.tabArea.setVisibility(View.VISIBLE);
            }
        }
        // With editMode true, the check hides the ad and closes the fragment's ad; with it false,
        // the ad can reappear if loaded.
        playRecordActivity.showAd(true);
    }

    /**
     * These static bridges expose private members such as showAd, setCurrentTabTitle and
     * updateEdit, and fields, to other classes.
     */
    public static void invokeShowAd(PlayRecordActivity activity, boolean success) throws Throwable {
        activity.showAd(success);
    }

    public static View getLoginContainer(PlayRecordActivity activity) {
        return activity.loginContainer;
    }

    public static ArrayList<Fragment> getFragments(PlayRecordActivity activity) {
        return activity.fragments;
    }

    public static MainTabProvider getTabProvider(PlayRecordActivity activity) {
        return activity.tabProvider;
    }

    /**
     * Returns the fragment it stored, so a caller can assign and use it in one expression.
     */
    public static Fragment setCurrentFragment(PlayRecordActivity activity, Fragment fragment) {
        activity.currentFragment = fragment;
        return fragment;
    }

    public static void invokeSetCurrentTabTitle(PlayRecordActivity activity) {
        activity.setCurrentTabTitle();
    }

    public static void invokeUpdateEdit(PlayRecordActivity activity, boolean isEditMode) {
        activity.updateEdit(isEditMode);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so checked throwables leave unwrapped. The return type
        // lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * The static advice methods cannot use super, so these instance methods call the superclass
     * versions for them.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    private void callSuperOnDestroy() {
        super.onDestroy();
    }

    private void callSuperOnInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    private void callSuperOnInitializeUI(Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
    }

    private void callSuperOnPause() {
        super.onPause();
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
