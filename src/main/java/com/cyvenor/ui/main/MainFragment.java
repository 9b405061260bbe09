/*
 * Runs the main screen: a bottom tab bar plus a sliding float banner and a fading promotion
 * overlay above it. onFragmentCreated reads jump extras and builds four or five tabs in initTabs.
 * The tab host calls createTabView to draw each tab, and the tab listener drives the notify dots,
 * the status bar and both overlays. Tip data arrives through an EventBus listener and is applied
 * by applyVipTips. Downloaded VIP icons are saved to preferences and then drawn by
 * refreshTabVipIcon2. Timer tasks and bus events never touch views themselves; they post message
 * codes that handleMessage dispatches.
 */
package com.cyvenor.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.abroad.AbroadManager;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.activity.res.WidgetStyleables;
import com.rallerel.imgo.event.EventListener;
import com.rallerel.imgo.event.bus.EventBus;
import com.rallerel.imgo.event.model.Event;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.ui.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.util.ColorUtil;
import com.rallerel.imgo.util.DensityUtil;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.ImageFileUtil;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.StringUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.util.WebViewUtil;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.widget.drawable.DotShape;
import com.rallerel.imgo.widget.drawable.SelectorDrawables;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.mpdt.statistics.vip.VipStatisticsReporter;
import com.rallerel.player.vod.p2p.P2pManager;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.BitmapCallback;
import com.cyvenor.patch.core.ForegroundChecker;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.selected.SelectedFragment;
import com.cyvenor.ui.channel.vip.VipFragment;
import com.cyvenor.ui.live.fragment.LiveMainFragment;
import com.cyvenor.ui.login.helper.UserLoginHelper;
import com.cyvenor.ui.main.tab.TabSpec;
import com.cyvenor.ui.main.entity.VipTipsEntity;
import com.cyvenor.ui.me.main.MeFragment;
import com.cyvenor.ui.nightmode.SkinHelper;
import com.cyvenor.ui.nightmode.SkinnableActivity;
import com.cyvenor.ui.search.SearchFragment;
import com.cyvenor.ui.videoclips.manager.VideoClipsManager;
import com.cyvenor.ui.videoclips.stats.VideoClipsStatsReporter;
import com.cyvenor.ui.videoclips.main.VideoClipsMainFragment;
import com.cyvenor.widget.MgFragmentTabHost;
import com.cyvenor.widget.statusbar.StatusBarHelper;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainFragment extends BaseFragment implements MgFragmentTabHost.TabAdapter {

    /** 是否延后跳转 */
    public static final String KEY_DELAY_JUMP = "extra_delay_jump";
    /**
     * The jump keys are read in onFragmentCreated from saved state or from the arguments. For a
     * channel jump, initTabs copies KEY_DELAY_JUMP and KEY_JUMP_ID into the first tab's arguments.
     */
    public static final String KEY_JUMP_KIND = "jump_kind";
    public static final String KEY_JUMP_ID = "jump_id";
    public static final String KEY_JUMP_TAB_INDEX = "jump_tab_index";

    /** 显示竖拍tab提醒 */
    private static final byte MSG_UPDATE_VIDEOCLIPS_NOTIFY = 1;
    /** 我的tab未读信息更新 */
    private static final byte MSG_UPDATE_ME_NOTIFY = 2;
    /** 隐藏 float view */
    private static final byte MSG_HIDE_FLOAT = 3;
    /** 更新tab icon */
    private static final byte MSG_REFRESH_VIP_ICON = 4;
    /** 隐藏 promotion view */
    private static final byte MSG_HIDE_PROMOTION = 5;
    private static final int MSG_APPLY_VIP_TIPS = 100;   // 更新VIP Tips

    /**
     * Receives only the SelectedFragment spec in initTabs, and is cleared in onDestroyView.
     */
    private List<TabSpec> tabSpecs;

    @Bind(R.id.main_tab_host)
    MgFragmentTabHost mTabHost;
    @Bind(R.id.rlFloat)
    RelativeLayout rlFloat;
    @Bind(R.id.llMain)
    LinearLayout llMain;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.rlPromotionView)
    RelativeLayout rlPromotionView;
    @Bind(R.id.imgPromotion)
    ImageView imgPromotiom;
    @Bind(R.id.vClosePromotionView)
    View vClosePromotionView;
    @Bind(R.id.tab_host_index)
    View tabHostIndex;
    @Bind(R.id.view_place)
    View viewPlace;

    /** 浮窗与活动页所在的tab */
    public int homeTabIndex = 2;

    public int secondaryTabIndex=3;

    public int tertiaryTabIndex=4;

    /** 上一次的back时间 */
    @TrackedField
    private long lastBackPressTime;

    @TrackedField
    private boolean delayJump = false;
    @TrackedField
    private String jumpKind;
    @TrackedField
    private String jumpId;
    /**
     * Starts as the tab to open first. After each selection it holds the currently selected
     * position, which updateTabNotify and onTabSkipped compare against.
     */
    @TrackedField
    private int jumpTabIndex;

    // 浮窗是否已显示
    @TrackedField
    private boolean floatVisible;
    // 浮窗消失计时器
    private Timer floatTimer;
    // 浮窗消失定时任务
    private TimerTask floatTimerTask;
    // 浮窗显示时间
    @TrackedField
    private int floatDisplayTime;
    // 浮窗内容
    @TrackedField
    private String floatContent;
    // 免广告地址
    @TrackedField
    private String noAdUrl;
    // vipIcon 按下时图片路径
    @TrackedField
    private String vipIconPressPath;
    // vipIcon 默认时图片路径
    @TrackedField
    private String vipIconDefaultPath;
    /**
     * Created on the first promotion display and reused afterwards. Its task is replaced on each
     * display and cancelled in onDestroy.
     */
    private Timer promotionTimer;
    private TimerTask promotionTimerTask;
    // 活动页是否已经显示
    @TrackedField
    private boolean promotionShown;
    // 活动页是否需要显示（"1" 为显示）
    @TrackedField
    private String promotionShowFlag;
    // 活动页跳转地址
    @TrackedField
    private String promotionUrl;
    // 活动页图片地址
    @TrackedField
    private String promotionImgPath;
    // “精选” tab index
    @TrackedField
    private int selectedTabIndex;
    // “直播” tab index
    @TrackedField
    private int liveTabIndex;
    // “VIP” tab index
    @TrackedField
    private int vipTabIndex;
    // “竖拍” tab index
    @TrackedField
    private int videoClipsTabIndex;
    // “我的” tab index
    @TrackedField
    private int meTabIndex;

    /**
     * Counts the results of the four downloads started by applyVipTips, whether each succeeded or
     * failed. It is reset to 0 once it reaches 4.
     */
    private int pendingIconCount = 0;   // 已处理完成的 vip_icon 图片数
    /**
     * Top margin in pixels for the dynamic VIP icon. It is computed once from the measured tab
     * layout; zero or less means it has not been computed yet.
     */
    @TrackedField
    private int vipIconOffset;

    /**
     * Held so that onDestroy can unregister it from the bus and clear its weak reference.
     */
    private MainEventListener eventListener;
    @TrackedField
    private int searchTabIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_mgtv;
    }

    @Override
    protected void onViewCreated(View contentView) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The call order matters: the jump fields must be parsed before initTabs, because initTabs
     * reads delayJump, jumpKind and jumpTabIndex. The views are bound by this point, since
     * viewPlace is used directly.
     */
    @Override
    protected void onFragmentCreated(@Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        Bundle bundle = savedInstanceState;
        // Saved state takes priority over the fragment arguments. If both are null, the jump
        // fields keep their defaults.
        if(bundle==null){
            bundle = getArguments();
        }

        // Makes the placeholder exactly as tall as the status bar, so the tab content starts below
        // it.
        viewPlace.getLayoutParams().height = DensityUtil.getStatusBarHeight(getActivity());
        if(bundle!=null){
            delayJump = bundle.getBoolean(KEY_DELAY_JUMP,false);
            jumpKind = bundle.getString(KEY_JUMP_KIND,"");
            jumpId = bundle.getString(KEY_JUMP_ID,"");
            // getInt returns 0 when the key is absent, so the first tab is selected by default.
            jumpTabIndex = bundle.getInt(KEY_JUMP_TAB_INDEX);
        }
        UserLoginHelper.init();
        initTabs(bundle);
        // The bus listener is registered before the tips request, so a tips-ready event can be
        // routed to MSG_APPLY_VIP_TIPS.
        registerEventListener();
        VipTipsManager.getInstance().register();
        VipTipsManager.getInstance().requestData();
        // Both setup methods do nothing when the app is in abroad mode, where no float banner or
        // promotion is used.
        setupFloatClick();
        setupPromotionClicks();
    }

    @Override
    public void onDestroyView() {
        // Releases the spec list and stops tip callbacks while the view tree is gone.
        if(tabSpecs!=null){
            tabSpecs.clear();
        }
        VipTipsManager.getInstance().unregister();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops bus events from posting messages. Cancelling the timers and
        // tasks stops any pending hide from firing after the fragment is destroyed.
        unregisterEventListener();
        if (floatTimer != null) floatTimer.cancel();
        if (floatTimerTask != null) floatTimerTask.cancel();
        if (promotionTimer != null) promotionTimer.cancel();
        if (promotionTimerTask != null) promotionTimerTask.cancel();
        super.onDestroy();
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each case maps one message code to its view update. Codes arrive from DelayedSwitchTask,
        // MainEventListener and cacheVipIcon.
        switch (msg.what){
            case MSG_UPDATE_VIDEOCLIPS_NOTIFY:
                // Shows the dot on the clips tab. autoClear is false here, so the dot is shown
                // even if that tab is currently selected.
                updateTabNotify(videoClipsTabIndex,true,false);
                break;
            case MSG_UPDATE_ME_NOTIFY:
                // The dot follows the unread state, except that autoClear hides it while the Me
                // tab is the selected one.
                updateTabNotify(meTabIndex,UnreadMessageManager.hasUnread(),true);
                break;
            case MSG_HIDE_FLOAT:
                hideFloatView();
                break;
            case MSG_REFRESH_VIP_ICON:
                refreshTabVipIcon2();
                break;
            case MSG_HIDE_PROMOTION:
                hidePromotionView();
                break;
            case MSG_APPLY_VIP_TIPS:
                applyVipTips();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one tab view. It chooses the icon and label by comparing position with the tab
     * indexes set in initTabs. Indexes set to -1 never match, because positions are never
     * negative. The adapter argument is not read.
     */
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        Context context = getContext();
        Resources res = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        final RelativeLayout rlRootView = (RelativeLayout) inflater.inflate(R.layout.layout_main_tab_item, container, false);
        final RelativeLayout wrapperLayout = (RelativeLayout) rlRootView.findViewById(R.id.localWrapperLayout);
        final View localLayout = wrapperLayout.findViewById(R.id.localLayout);
        final ImageView ivTabIcon = (ImageView) localLayout.findViewById(R.id.ivTabIcon);
        final TextView tvTabName = (TextView) localLayout.findViewById(R.id.tvTabName);
        final ImageView ivDynTabIcon = (ImageView) rlRootView.findViewById(R.id.ivDynTabIcon);
        // The dynamic VIP image starts hidden and is shown only after both cached icon files
        // decode.
        ivDynTabIcon.setVisibility(View.GONE);
        // The notify dot is created hidden on every tab. updateTabNotify finds it later by the
        // main_tab_notify ID.
        View tabNotifyView = new View(context);
        tabNotifyView.setId(R.id.main_tab_notify);
        tabNotifyView.setBackgroundDrawable(
                new ShapeDrawable(
                        new DotShape()
                                .setColor(ContextCompat.getColor(context, R.color.color_F06000))
                )
        );
        tabNotifyView.setVisibility(View.GONE);
        int size = res.getDimensionPixelSize(R.dimen.dp_7);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        // On the VIP tab the dot is attached to the root and aligned to the dynamic icon.
        // wrapperLayout is set to GONE when that icon is shown, and a dot inside it would
        // disappear with it.
        if (position == vipTabIndex) {
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.ivDynTabIcon);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ivDynTabIcon);
            rlRootView.addView(tabNotifyView, lp);
        } else {
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.localLayout);
            lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.localLayout);
            wrapperLayout.addView(tabNotifyView, lp);
        }

        if (position == selectedTabIndex) {
            WebViewUtil.setDrawable(ivTabIcon,
                    SelectorDrawables.fromResources(
                            R.drawable.icon_tab_selected_normal,
                            R.drawable.icon_tab_selected_press
                    )
            );
            tvTabName.setText(R.string.tab_name_selected);
        } else if (position == liveTabIndex) {
            WebViewUtil.setDrawable(ivTabIcon,
                    SelectorDrawables.fromResources(
                            R.drawable.icon_tab_live_normal,
                            R.drawable.icon_tab_live_press
                    )
            );
            tvTabName.setText(R.string.tab_name_live);
        } else if (position == vipTabIndex) {
            WebViewUtil.setDrawable(ivTabIcon,
                    SelectorDrawables.fromResources(
                            R.drawable.icon_tab_vip_normal,
                            R.drawable.icon_tab_vip_press
                    )
            );
            tvTabName.setText(R.string.tab_name_vip);
            // The VIP label uses its own color list. The skin attribute is registered as well, so
            // a later skin change reapplies the same color resource.
            ColorStateList colors = res.getColorStateList(R.color.color_vip_main_tab_text);
            if (colors != null) {
                tvTabName.setTextColor(colors);
                if (tvTabName instanceof SkinnableTextView) {
                    ((SkinnableTextView) tvTabName).setSkinAttr(
                            WidgetStyleables.SkinnableTextView[0],
                            R.color.color_vip_main_tab_text
                    );
                }
            }
            // Refreshes the cached icon paths from preferences before they are checked. The paths
            // are empty until cacheVipIcon has stored them.
            updateVipIconPaths();
            if(!StringUtil.isEmpty((CharSequence) vipIconDefaultPath)
                    && !StringUtil.isEmpty((CharSequence) vipIconPressPath)) {
                final File normalFile = new File(vipIconDefaultPath);
                final File pressFile = new File(vipIconPressPath);
                if (normalFile.exists() && pressFile.exists()) {
                    // Decodes both files on a background thread and applies the result in
                    // onPostExecute on the UI thread.
                    new AsyncTask<Void, Void, Drawable>() {
                        @Override
                        protected Drawable doInBackground(Void... params) {
                            Drawable normal = decodeDrawable(normalFile);
                            Drawable press = decodeDrawable(pressFile);
                            // If either state fails to decode, the result is null and the static
                            // icon stays in place.
                            return normal == null || press == null ? null : SelectorDrawables.fromDrawables(normal, press);
                        }

                        @Override
                        protected void onPostExecute(Drawable drawable) {
                            super.onPostExecute(drawable);
                            // The offset is computed once and then shared by all later icon
                            // refreshes. Note that a null drawable returns below without caching
                            // it.
                            if (vipIconOffset <= 0) {
                                int wrapperHeight = wrapperLayout.getHeight();
                                int localHeight = localLayout.getHeight();
                                int offset = 0;
                                if (localHeight < wrapperHeight) {
                                    // Centers localLayout inside the wrapper. For example, a
                                    // wrapper 60 px tall with localLayout 40 px tall gives an
                                    // offset of 10.
                                    offset = (wrapperHeight - localHeight) / 2;
                                }
                                if (drawable == null) {
                                    return;
                                } else {
                                    Paint paint = new Paint();
                                    paint.setTextSize(tvTabName.getTextSize());
                                    float textHeight = ViewUtils.getTextHeight(paint);
                                    int height = tvTabName.getHeight();
                                    float removedHeight = height - textHeight;
                                    // Adds the label's padding, meaning the view height minus the
                                    // measured text height, limited to the range 0 to height. For
                                    // example, a height of 18 with a text height of 14 adds 4, so
                                    // the margin becomes 14.
                                    removedHeight = Float.compare(removedHeight, 0) < 0 || Float.compare(removedHeight, height) > 0 ? 0 : removedHeight;
                                    int temp = (int) (offset + removedHeight);
                                    vipIconOffset = temp;
                                }
                            }
                            // If the layout was not measured yet, the heights are 0 and the margin
                            // falls back to the dp_7 dimension.
                            if(vipIconOffset<=0)vipIconOffset = ImgoApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp_7);
                            // The fallback margin is stored before this check, so a later call
                            // reuses it even if nothing was drawn now.
                            if (drawable == null) return;
                            ViewUtils.setTopMargin(ivDynTabIcon,vipIconOffset);
                            // Swaps the static icon and label for the single downloaded image.
                            wrapperLayout.setVisibility(View.GONE);
                            ivDynTabIcon.setVisibility(View.VISIBLE);
                            ivDynTabIcon.setImageDrawable(drawable);
                        }

                        @Nullable
                        private Drawable decodeDrawable(File file) {
                            Drawable d = null;
                            try (FileInputStream in = new FileInputStream(file)) {
                                d = Drawable.createFromResourceStream(ImgoApplication.getContext().getResources(), new TypedValue(),in,null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return d;
                        }
                    }.execute();
                }
            }
        } else if (position == videoClipsTabIndex) {
            WebViewUtil.setDrawable(ivTabIcon,
                    SelectorDrawables.fromResources(
                            R.drawable.icon_tab_videoclips_normal,
                            R.drawable.icon_tab_videoclips_press
                    )
            );
            tvTabName.setText(R.string.tab_name_videoclips);
        } else if (position == meTabIndex) {
            WebViewUtil.setDrawable(ivTabIcon,
                    SelectorDrawables.fromResources(
                            R.drawable.icon_tab_me_normal,
                            R.drawable.icon_tab_me_press
                    )
            );
            tvTabName.setText(R.string.tab_name_me);
        } else if (position==searchTabIndex) {
            WebViewUtil.setDrawable(ivTabIcon,
                    SelectorDrawables.fromResources(
                            R.drawable.icon_tab_search_normal,
                            R.drawable.icon_tab_search_press
                    )
            );
            tvTabName.setText(R.string.search_action);
        }
        return rlRootView;
    }

    /**
     * Colors the status-bar placeholder. On versions before Lollipop the placeholder is hidden
     * instead.
     */
    public void setStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
            viewPlace.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(color)) {
                int identify = R.color.skin_color_bg_primary;
                int defaultColor = getResources().getColor(identify);
                // Before Android M, when StatusBarHelper reports no light-mode support, the skin
                // color is replaced with the fixed color below.
                boolean needSupportMiui6 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        && !StatusBarHelper.getInstance().isLightModeSupported();
                if(needSupportMiui6){
                    defaultColor = Color.parseColor("#66000000");
                }
                viewPlace.setBackgroundColor(defaultColor);
            }else {
                int themeColor = Color.parseColor("#66000000");
                // The fixed color is passed to ColorUtil.parseColor as the fallback for the given
                // string.
                int targetColor = ColorUtil.parseColor(color,themeColor);
                viewPlace.setBackgroundColor(targetColor);
            }
        }else{
            viewPlace.setVisibility(View.GONE);
        }
    }

    /**
     * Only the back key is handled. Every other key returns false, so it is left to the caller.
     */
    public boolean onKeyDown(int keyCode,KeyEvent event){
        return keyCode == KeyEvent.KEYCODE_BACK ? handleBackPress():false;
    }

    public void refreshSelectedFragment() {
        // Reloads the search word only when the current tab is SelectedFragment.
        BaseFragment chlid = (BaseFragment) mTabHost.getCurrentTab().fragment;
        if(chlid!=null && chlid instanceof SelectedFragment){
            ((SelectedFragment)chlid).reloadSearchWord();
        }
    }

    /**
     * A first back press shows a toast and records the time. A second press within 2000 ms exits.
     * For example, presses at 10 000 and 11 500 ms exit, while a second press at 12 100 ms only
     * shows the toast again.
     */
    private boolean handleBackPress() {
        boolean consumed;
        if(SystemClock.uptimeMillis() - lastBackPressTime > 2000){
            lastBackPressTime = SystemClock.uptimeMillis();
            ToastUtil.show(R.string.exit);
            consumed = true;
        }else{
            // The exit broadcast is sent only when ForegroundChecker enables it.
            if (ForegroundChecker.sendExitBroadcast) {
                getActivity().sendBroadcast(new Intent("ACTION_APP_EXIT"));
            }
            // Releases the player and the clips manager before exitApp, whose return value becomes
            // the result.
            P2pManager.getInstance().release();
            VideoClipsManager.getInstance(mActivity).release();
            consumed = StringUtils.exitApp(getActivity());
        }
        return consumed;
    }

    /**
     * Adds the tabs in a fixed order and then assigns the index fields to match that order.
     * Domestic layout: Selected 0, VideoClips 1, Vip 2, Live 3, Me 4. Abroad layout: Selected 0,
     * VideoClips 1, Search 2, Me 3. Any change to addTab order must also change these indexes.
     */
    private void initTabs(Bundle savedInstanceState){
        Logger.d(TAG, "initFragment");
        BigDataReporter.getInstance(getActivity()).sendEvent("1", "",
                getActivity().getString(R.string.mg_app_name), "common", "", "");
        Bundle args = null;
        // Only a delayed channel jump passes arguments to the first tab, so it can open the
        // channel named by jumpId.
        if(delayJump && JumpKind.from(jumpKind).equals(JumpKind.KIND_CHANNEL)){
            args = new Bundle();
            args.putBoolean(KEY_DELAY_JUMP,true);
            args.putString(KEY_JUMP_ID, jumpId);
        }
        tabSpecs = new ArrayList<>();
        boolean isAboard = AbroadManager.getInstance().isAbroad();

        // setUp must run before any addTab call.
        mTabHost.setUp(getChildFragmentManager());
        tabSpecs.add(new TabSpec(SelectedFragment.class, args));
        mTabHost.addTab("SelectedFragment",SelectedFragment.class,args);
        mTabHost.addTab("VideoClipsMainFragment",VideoClipsMainFragment.class,null);
        if(!isAboard){
            mTabHost.addTab("VipFragment", VipFragment.class, null);
            mTabHost.addTab("LiveMainFragment",LiveMainFragment.class,null);
        }else{
            mTabHost.addTab("SearchFragment", SearchFragment.class, null);
        }
        mTabHost.addTab("MeFragment",MeFragment.class,null);

        selectedTabIndex = 0;
        videoClipsTabIndex = 1;
        if(isAboard){
            vipTabIndex = -1;
            liveTabIndex = -1;
            searchTabIndex = 2;
            meTabIndex = 3;
        } else {
            searchTabIndex = -1;
            vipTabIndex = 2;
            liveTabIndex = 3;
            meTabIndex = 4;
        }
        // The indexes must be assigned before setUpTab, because createTabView compares positions
        // against them.
        mTabHost.setUpTab(this);
        mTabHost.setTabHostListener(new MgFragmentTabHost.OnTabChangeListener() {
            @Override
            public boolean shouldSelectTab(int position, String id) {
                return false;
            }

            @Override
            public void onTabSkipped(int position, String id) {
                // When the skipped position equals the last selected tab, the current fragment is
                // told it was reselected.
                if(jumpTabIndex==position){
                    Fragment fragment = mTabHost.getCurrentTab().fragment;
                    if(fragment!=null && fragment instanceof BaseFragment){
                        ((BaseFragment)fragment).onTabReselected();
                    }
                }
            }

            @Override
            public void onTabSelected(int position, String id) {
                // Notifies every tab fragment and reports statistics before the per-tab view
                // updates below.
                MainFragment.this.onTabSelected(position);

                refreshSelectedFragment();
                // Recorded before updateTabNotify, so autoClear checks made later treat this
                // position as current.
                MainFragment.this.jumpTabIndex = position;
                // Opening a tab always hides its own notify dot.
                updateTabNotify(position, false, false);

                if (getActivity() != null && UserManager.isLogin()
                        && position == meTabIndex)
                {
                    MainActivity.onMeTabShown(getActivity());
                }

                // Each overlay may appear only on homeTabIndex. Leaving that tab hides whichever
                // overlay is up.
                showFloatView(position);
                if(MainFragment.this.floatVisible && position!= homeTabIndex){
                    hideFloatView();
                }
                showPromotionView(position);
                if (promotionShown && position!= homeTabIndex) {
                    hidePromotionView();
                }
                // Position 1 is the clips tab in both layouts. It hides the placeholder, and every
                // other tab restores the default color through setStatusBarColor.
                if(position!=1){
                    ((SkinnableActivity) getActivity()).d(null);
                    MainFragment.this.setStatusBarColor((String) null);
                }else{
                    ((SkinnableActivity) getActivity()).d("#00000000");
                    viewPlace.setVisibility(View.GONE);
                }
            }
        });
        // Opens the tab taken from the extras, which is 0 unless one was given.
        selectTab(jumpTabIndex);
    }

    /**
     * Runs the fragment notifications itself and then asks the tab host to switch to the given
     * index.
     */
    public void selectTab(int index){
        onTabSelected(index);
        mTabHost.setCurrentTabByIndex(index);
    }

    public void setSelectedChannel(String selectedChannel){
        if(mTabHost!=null){
            // Tab 0 is SelectedFragment in both layouts, so this cast holds whenever its fragment
            // exists.
            SelectedFragment fragment = (SelectedFragment) mTabHost.getTab(0).fragment;
            fragment.selectChannelById(selectedChannel);
        }
    }

    public void refreshSearchFragment(){
        if (mTabHost != null) {
            // Index 2 holds SearchFragment only in the abroad layout. In the domestic layout it
            // holds VipFragment.
            SearchFragment frag = (SearchFragment) mTabHost.getTab(2).fragment;
            frag.clearSearch();
        }
    }

    public void searchKeyword(String keyword){
        if(mTabHost!=null){
            SearchFragment frag = (SearchFragment) mTabHost.getTab(2).fragment;
            frag.search(keyword, 0);
        }
    }

    private void onTabSelected(int position) {
        // Every tab whose fragment has been created gets onTabChanged with the new position. Tabs
        // not yet created are skipped.
        for (int i = 0; i < mTabHost.getTabSize(); i++) {
            BaseFragment fragment = (BaseFragment) mTabHost.getTab(i).fragment;
            if (fragment != null) {
                fragment.onTabChanged(position);
            }
        }

        VideoClipsStatsReporter.getInstance().setSource("1");
        if (position == selectedTabIndex) {
            BaseFragment fragment = (BaseFragment)mTabHost.getTab(position).fragment;
            if(fragment!=null && fragment instanceof SelectedFragment){
                ((SelectedFragment)fragment).reportCurrentChannel();
            }
        }

        // Selecting the Me tab records a page view.
        if (position == meTabIndex) {
            reportPageView("5", "", "");
        }
    }

    @Override
    public View createTabView(ViewGroup container, int position) {
        // Delegates to the three-argument version with a null adapter, which it ignores.
        return createTabView(container, position, null);
    }

    @Override
    public int getCount() {
        // Returns 5 tabs in the domestic layout and 4 in the abroad layout, as added by initTabs.
        return mTabHost.getTabSize();
    }

    private void registerEventListener() {
        // The listener holds only a weak reference, so the bus registration does not keep the
        // fragment alive.
        eventListener = new MainEventListener(this);
        EventBus.getInstance().register(eventListener);
    }

    private void unregisterEventListener() {
        // Unregisters, clears the weak reference and drops the field, so a second call does
        // nothing.
        if (eventListener != null) {
            EventBus.getInstance().unregister(eventListener);
            eventListener.release();
            eventListener = null;
        }
    }

    private void showPromotionView(int position) {
        // Shows the overlay only in domestic mode, on homeTabIndex, when it is not already shown,
        // when the last tips set the flag to "1", and while the views and context exist.
        if (!AbroadManager.getInstance().isAbroad() && (position == homeTabIndex) && !promotionShown && TextUtils.equals(promotionShowFlag, "1") &&
                rlPromotionView != null && mTabHost != null && mContext != null) {
            ImageLoader.load(imgPromotiom, promotionImgPath, 0);
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Marks the overlay shown. Setting the flag to "0" keeps it from showing again
                    // until applyVipTips sets the flag to "1" once more.
                    promotionShown = true;
                    promotionShowFlag = "0";
                    if (promotionTimer == null) promotionTimer = new Timer();
                    if (promotionTimerTask != null) promotionTimerTask.cancel();
                    promotionTimerTask = new DelayedSwitchTask(MainFragment.this, 1);
                    // Hides the overlay automatically after 5 seconds. Task action 1 posts
                    // MSG_HIDE_PROMOTION.
                    promotionTimer.schedule(promotionTimerTask, 5000);
                    ViewUtils.setVisibility(rlPromotionView, View.VISIBLE);
                    VipStatisticsReporter.reportPv(mContext, "1", 8, "app_dialogpv_vip_ pop");
                    VipStatistics.setPageCode("1");
                    VipStatistics.getInstance(getActivity()).report(GlobalConfig2.vipSource, DeviceUtils.getDeviceId(), DeviceUtils.getAppVersion(), "VIP_F", "",
                            "", "", "", "", "", "", "vippv", "0", "", "");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            rlPromotionView.startAnimation(animation);
        }
    }

    private void hidePromotionView() {
        // Acts only while the overlay is marked shown. The flag is cleared once the fade-out ends,
        // not when it starts.
        if (promotionShown && rlFloat != null && mTabHost != null && mContext != null) {
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    promotionShown = false;
                    ViewUtils.setVisibility(rlPromotionView, View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            rlPromotionView.startAnimation(animation);
        }
    }

    private void showFloatView(int position) {
        // 仅在浮窗所在tab、有浮窗内容且显示时间不为0时弹出浮窗
        if (!AbroadManager.getInstance().isAbroad() && (position == homeTabIndex) && !floatVisible && !TextUtils.isEmpty(floatContent)
                && (floatDisplayTime != 0) && rlFloat != null && mTabHost != null && llMain != null) {
            // Slides the banner up from the bottom of llMain. For example, with llMain 1800 px
            // tall, 60 dp equal to 180 px and a banner 120 px tall, it ends at 1800 − 180 − 120 −
            // 10 = 1490.
            float startY = llMain.getHeight();
            float endY = llMain.getHeight() - DensityUtil.dip2px(getContext(), 60.0F) - rlFloat.getHeight() - 10;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlFloat, "Y", startY, endY);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    floatVisible = true;
                    // Clearing the content means the banner shows once per tips payload. A display
                    // time of 0 disables it altogether.
                    floatContent = null;
                    if (floatTimer == null) floatTimer = new Timer();
                    if (floatTimerTask != null) floatTimerTask.cancel();
                    floatTimerTask = new DelayedSwitchTask(MainFragment.this, 0);
                    // The display time is in seconds, so a value of 5 schedules the hide after
                    // 5000 ms through MSG_HIDE_FLOAT.
                    floatTimer.schedule(floatTimerTask, floatDisplayTime * 1000);
                    VipStatistics.setPageCode("1");
                    VipStatistics.getInstance(getActivity()).report(GlobalConfig2.vipSource, DeviceUtils.getDeviceId(), DeviceUtils.getAppVersion(), "VIP_F", "",
                            "", "", "", "", "", "", "vippv", "0", "", "");
                }
            });
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }

    private void hideFloatView() {
        if (floatVisible && rlFloat != null && mTabHost != null && llMain != null) {
            // Runs the show animation in reverse, from the raised position back to the bottom edge
            // of llMain.
            float startY = llMain.getHeight() - DensityUtil.dip2px(getContext(), 60.0F) - rlFloat.getHeight() - 10;
            float endY = llMain.getHeight();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlFloat, "Y", startY, endY);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    floatVisible = false;
                }
            });
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }

    private void setupFloatClick() {
        // Click handling is set up only outside abroad mode. This also makes the banner container
        // visible, though it starts off-screen until it slides in.
        boolean informationSupport = !AbroadManager.getInstance().isAbroad();
        if (rlFloat != null && informationSupport) {
            rlFloat.setVisibility(View.VISIBLE);
            rlFloat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = noAdUrl;
                    // With no URL from the tips, a default payment page URL is built with page
                    // code 21301.
                    if (TextUtils.isEmpty(url)) {
                        VipStatistics.setPageCode("21301");
                        url = VipStatistics.getInstance(getActivity()).buildUrl("https://pay.vip.example/pay/index.html", GlobalConfig2.vipSource, DeviceUtils.getDeviceId(),
                                DeviceUtils.getAppVersion(), "VIP_F", "", "", "", "", "", "", "", "vip", "0", "", "");
                    }
                    WebActivity.open(mContext, url);
                    hideFloatView();
                }
            });
        }
    }

    private void setupPromotionClicks() {
        boolean informationSupport = !AbroadManager.getInstance().isAbroad();
        if (rlPromotionView != null && informationSupport) {
            // The close button hides the overlay and reports a close click.
            vClosePromotionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidePromotionView();
                    //点击关闭活动
                    VipStatisticsReporter.reportClick(ImgoApplication.getContext(), "1", 8, "app_touchpv_vip_pop_close");
                }
            });
            rlPromotionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same fallback as the float banner, but with page code 21302 to tell
                    // the two entry points apart.
                    String url = promotionUrl;
                    if (TextUtils.isEmpty(url)) {
                        VipStatistics.setPageCode("21302");
                        url = VipStatistics.getInstance(getActivity()).buildUrl("https://pay.vip.example/pay/index.html", GlobalConfig2.vipSource, DeviceUtils.getDeviceId(),
                                DeviceUtils.getAppVersion(), "VIP_F", "", "", "", "", "", "", "", "vip", "0", "", "");
                    }
                    WebActivity.open(mContext, url);
                    hidePromotionView();
                    //点击活动页面
                    VipStatisticsReporter.reportClick(ImgoApplication.getContext(), "1", 8, "app_touchpv_vip_pop");
                }
            });
        }
    }

    /**
     * Picks the 3x icons when the screen is at least 1080 px wide, and the 2x icons otherwise. For
     * example, a width of 720 uses the 2x keys.
     */
    private void updateVipIconPaths() {
        String normal2x = PrefUtil.getString("vip_icon_default_2x");
        String normal3x = PrefUtil.getString("vip_icon_default_3x");
        String press2x = PrefUtil.getString("vip_icon_press_2x");
        String press3x = PrefUtil.getString("vip_icon_press_3x");
        int width = DensityUtil.getScreenWidth(ImgoApplication.getContext());
        if (width >= 1080) {
            vipIconDefaultPath = normal3x;
            vipIconPressPath = press3x;
        } else {
            vipIconDefaultPath = normal2x;
            vipIconPressPath = press2x;
        }
    }

    /**
     * Redraws the VIP tab after cacheVipIcon finishes. If both cached paths are set and both files
     * exist, it decodes them as in createTabView. If either path is empty, it restores the static
     * icon.
     */
    private void refreshTabVipIcon2() {
        Logger.i(TAG, "----------refreshTabVipIcon()----------");
        updateVipIconPaths();
        // Only the VIP tab carries ivDynTabIcon. The abroad layout has none, so nothing changes.
        if (vipTabIndex < 0) return;
        final RelativeLayout rlRootView = (RelativeLayout) mTabHost.getTabView(vipTabIndex);
        final RelativeLayout wrapperLayout = (RelativeLayout) rlRootView.findViewById(R.id.localWrapperLayout);
        final View localLayout = wrapperLayout.findViewById(R.id.localLayout);
        final TextView tvTabName = (TextView) localLayout.findViewById(R.id.tvTabName);
        final ImageView ivDynTabIcon = (ImageView) rlRootView.findViewById(R.id.ivDynTabIcon);
        if(!StringUtil.isEmpty((CharSequence) vipIconDefaultPath)
                && !StringUtil.isEmpty((CharSequence) vipIconPressPath)){
            final File normalFile = new File(vipIconDefaultPath);
            final File pressFile = new File(vipIconPressPath);
            if (normalFile.exists() && pressFile.exists()) {
                new AsyncTask<Void, Void, Drawable>(){
                    @Override
                    protected Drawable doInBackground(Void... params) {
                        Drawable normal = decodeDrawable(normalFile);
                        Drawable press = decodeDrawable(pressFile);
                        return normal == null || press == null ? null : SelectorDrawables.fromDrawables(normal, press);
                    }

                    @Override
                    protected void onPostExecute(Drawable drawable) {
                        super.onPostExecute(drawable);
                        // A failed decode leaves the tab as it is.
                        if (drawable != null) {
                            if(vipIconOffset<=0){
                                int wrapperHeight = wrapperLayout.getHeight();
                                int localHeight = localLayout.getHeight();
                                int offset = 0;
                                if (localHeight < wrapperHeight) {
                                    offset = (wrapperHeight - localHeight) / 2;
                                }
                                Paint paint = new Paint();
                                paint.setTextSize(tvTabName.getTextSize());
                                float textHeight = ViewUtils.getTextHeight(paint);
                                int height = tvTabName.getHeight();
                                float removedHeight = height - textHeight;
                                removedHeight = Float.compare(removedHeight, 0) < 0 || Float.compare(removedHeight, height) > 0 ? 0 : removedHeight;
                                int temp = (int) (offset + removedHeight);
                                vipIconOffset = temp;
                            }
                            // Falls back to dp_7 when the measured layout yields no positive
                            // margin.
                            if(vipIconOffset<=0)vipIconOffset = ImgoApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dp_7);
                            ViewUtils.setTopMargin(ivDynTabIcon,vipIconOffset);
                            wrapperLayout.setVisibility(View.GONE);
                            ivDynTabIcon.setVisibility(View.VISIBLE);
                            ivDynTabIcon.setImageDrawable(drawable);
                        }
                    }
                    @Nullable
                    private Drawable decodeDrawable(File file) {
                        Drawable d = null;
                        try (FileInputStream in = new FileInputStream(file)) {
                            d = Drawable.createFromResourceStream(ImgoApplication.getContext().getResources(), new TypedValue(),in,null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return d;
                    }
                }.execute();
            }
        }else{
            // Empty paths mean a download failed or the icons were cleared, so the static icon and
            // label are shown again.
            ivDynTabIcon.setVisibility(View.GONE);
            wrapperLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Downloads one icon and stores the saved file path under key. On failure it stores an empty
     * string instead. The refresh is posted only when the fourth callback of a batch arrives.
     */
    private void cacheVipIcon(final String url, @NonNull final String key) {
        ImageLoader.downloadBitmap(ImgoApplication.getContext(), (Object) url, new BitmapCallback() {

            @Override
            public void onSuccess(Bitmap bmp) {
                PrefUtil.putString(key, ImageFileUtil.saveBitmap(bmp, ImageFileUtil.getFilePath(url)));
                pendingIconCount++;
                // Relies on applyVipTips starting exactly four downloads per batch. For example,
                // three successes and one failure still reach 4 and trigger a single refresh.
                if (pendingIconCount == 4) {
                    sendMessage(MSG_REFRESH_VIP_ICON);
                    pendingIconCount = 0;
                }
            }

            @Override
            public void onFailure() {
                PrefUtil.putString(key, "");
                pendingIconCount++;
                if (pendingIconCount == 4) {
                    sendMessage(MSG_REFRESH_VIP_ICON);
                    pendingIconCount = 0;
                }
            }
        });
    }

    /**
     * Shows or hides one tab's notify dot. Tabs without a view, or without the dot, are left
     * alone.
     */
    private void updateTabNotify(int tabIndex, boolean notify, boolean autoClear) {
        View tab = mTabHost.getTabView(tabIndex);
        if (tab != null) {
            View notifyView = tab.findViewById(R.id.main_tab_notify);
            if (notifyView != null) {
                // With autoClear set, the dot on the currently selected tab is always hidden. For
                // example, unread messages arriving while Me is open leave its dot hidden.
                if (autoClear && jumpTabIndex == tabIndex) {
                    notifyView.setVisibility(View.GONE);
                } else {
                    notifyView.setVisibility(notify ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Copies the float banner and promotion settings from the latest tips entity. It then either
     * starts the four icon downloads or clears the cached icon paths and restores the default tab
     * view. A null entity or missing data changes nothing.
     */
    private void applyVipTips() {
        VipTipsEntity entity = VipTipsManager.getInstance().getVipTipsEntity();
        if (entity != null && entity.data != null) {
            floatContent = entity.data.float_content;
            noAdUrl = entity.data.noad_url;
            floatDisplayTime = entity.data.disp_time;
            if (!TextUtils.isEmpty(floatContent) && tvInfo != null) {
                tvInfo.setText(floatContent);
            }

            promotionShowFlag = entity.data.is_show_promotion_img;
            promotionUrl = entity.data.promotion_url;
            int width = DensityUtil.getScreenWidth(ImgoApplication.getContext());
            // The promotion image uses the same 1080 px width threshold as the VIP icons.
            if (width >= 1080) {
                promotionImgPath = entity.data.promotion_img_3x;
            } else {
                promotionImgPath = entity.data.promotion_img_2x;
            }

            if (entity.data.showIcon()) {
                cacheVipIcon(entity.data.vip_icon_default_2x, "vip_icon_default_2x");
                cacheVipIcon(entity.data.vip_icon_press_2x, "vip_icon_press_2x");
                cacheVipIcon(entity.data.vip_icon_default_3x, "vip_icon_default_3x");
                cacheVipIcon(entity.data.vip_icon_press_3x, "vip_icon_press_3x");
            } else {
                // 清除本地缓存的图标
                PrefUtil.putString("vip_icon_default_2x", "");
                PrefUtil.putString("vip_icon_press_2x", "");
                PrefUtil.putString("vip_icon_default_3x", "");
                PrefUtil.putString("vip_icon_press_3x", "");
                // 更新视图为默认显示
                final RelativeLayout rlRootView = (RelativeLayout) mTabHost.getTabView(homeTabIndex);
                final RelativeLayout wrapperLayout = (RelativeLayout) rlRootView.findViewById(R.id.localWrapperLayout);
                final ImageView ivDynTabIcon = (ImageView) rlRootView.findViewById(R.id.ivDynTabIcon);
                ivDynTabIcon.setVisibility(View.GONE);
                wrapperLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enables night-mode handling, so applyNightMode is used for this fragment.
     */
    @Override
    protected boolean isSkinSupported() {
        return true;
    }

    /**
     * Reapplies the skin to the overlays and the tab container, then resets the status-bar color
     * for the new mode.
     */
    @Override
    protected void applyNightMode(boolean isNight) {
        SkinHelper.apply(rlFloat);
        SkinHelper.apply(rlPromotionView);
        SkinHelper.apply(tabHostIndex);
        setStatusBarColor((String)null);
    }

    /**
     * Receives bus events through a weak reference. Events are ignored once the fragment is
     * collected or destroyed, and the rest become handler messages.
     */
    private static final class MainEventListener implements EventListener {
        private Reference<MainFragment> fragmentRef;

        public MainEventListener(MainFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onEvent(@NonNull Event e) {
            MainFragment frag = fragmentRef == null ? null : fragmentRef.get();
            if (frag == null || frag.isDestroyed()) return;
            int kind = e.getType();
            int code = e.getCode();
            // Events are matched on the numeric type and code pairs below. Any other combination
            // is ignored.
            if (65536 == kind) {
                // 此类事件无需处理
            } else if (131072 == kind) {
                if (1 == code) {
                    frag.sendMessage(MSG_UPDATE_ME_NOTIFY);
                }
            } else if (458752 == kind && 1 == code) {
                frag.sendMessage(MSG_APPLY_VIP_TIPS);
            }
        }

        /**
         * Called from unregisterEventListener, so any event delivered afterwards finds no fragment
         * and returns.
         */
        public void release() {
            if (fragmentRef != null) {
                fragmentRef.clear();
                fragmentRef = null;
            }
        }
    }

    /**
     * Runs on a Timer thread. It only posts a message, so the view changes happen in
     * handleMessage. Action 0 hides the float banner; any other value hides the promotion overlay.
     */
    private static class DelayedSwitchTask extends TimerTask {
        private WeakReference<MainFragment> fragmentRef;
        private int action = 0;

        public DelayedSwitchTask(MainFragment fragment, int action) {
            super();
            fragmentRef = new WeakReference<>(fragment);
            this.action = action;
        }

        @Override
        public void run() {
            if (fragmentRef != null) {
                MainFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    // Does nothing if the fragment has already been collected.
                    fragment.sendMessage(action == 0 ? MSG_HIDE_FLOAT : MSG_HIDE_PROMOTION);
                }
            }
        }
    }
}
