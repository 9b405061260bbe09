/*
 * Hosts the channel screen: a tab strip and a paging view of channel pages, plus a top ad banner,
 * a left icon, a draggable corner entry, a play-record banner and layer dialogs. The channel list
 * is first restored from the presenter's stored copy and then requested from the network. Each
 * result goes through setChannelList into setChannelListAndIndex, which rebuilds fragmentItems and
 * creates the pager adapter only once. Most work is queued as MSG_* codes that onHandleMessage
 * dispatches, so callbacks, timer tasks and event handlers post a message instead of touching
 * views directly. The header, tab text and search box colours are computed in innerUpdateMainUI
 * from the visible channel page or the active skin, and the last pair of colours is cached to skip
 * repeat work. Layer dialogs share the layerShowing flag and the static MainActivity.dialogShowing
 * flag, so that only one of them is shown at a time.
 */
package com.cyvenor.ui.channel.selected;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.UserSession;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.display.screen.ScreenMetrics;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.MGHttpCallback;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.nightmode.SkinnableActivity;
import com.rallerel.imgo.nightmode.view.SkinManager2;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.redpacket.LifecycleListener;
import com.rallerel.imgo.redpacket.RedPacketManager2;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.WorkerHandler;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.mpdt.statistics.bigdata.PopupWindowAlertEvent;
import com.rallerel.player.utils.PlayerSettings;
import com.rallerel.router.builder.RouteBuilder;
import com.cyvenor.apm.ApmManager;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.AdRedPacketEvent;
import com.cyvenor.event.AgeModeEvent;
import com.cyvenor.event.ChannelEvent;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.net.entity.ChannelAdEntity;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelListEntity;
import com.cyvenor.notification.mqtt.AppNotificationManager;
import com.cyvenor.personalcenter.main.me.ImageLayerDialog;
import com.cyvenor.personalcenter.main.me.LayerConfig;
import com.cyvenor.personalcenter.main.me.model.LayerConfigEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.CornerMarkCvLob;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.reporter.data.pv.lob.VodPvLob;
import com.cyvenor.support.ComponentFactory;
import com.cyvenor.support.c.StatusBarController;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.ad.AdRedPacketHelper;
import com.cyvenor.ui.ad.AdRedPacketHolder;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.age.AgeModeDialog;
import com.cyvenor.ui.channel.common.adapter.ChannelFragmentAdapter;
import com.cyvenor.ui.channel.common.adapter.HotWordAdapter;
import com.cyvenor.ui.channel.common.bean.SelectPlayRecordEntity;
import com.cyvenor.ui.channel.component.ChannelDragLayout;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.channel.list.ChannelListDataManager;
import com.cyvenor.ui.channel.list.index.ChannelIndexHelper;
import com.cyvenor.ui.channel.list.presenter.ChannelListPresenter;
import com.cyvenor.ui.channel.list.presenter.ChannelSecondNavPresenter;
import com.cyvenor.ui.channel.list.view.ChannelTabProvider;
import com.cyvenor.ui.channel.pictext.MarqueeLayout;
import com.cyvenor.ui.channel.utils.ColorUtils;
import com.cyvenor.ui.channel.utils.DrawableHelper;
import com.cyvenor.ui.fantuan.FantuanConstants;
import com.cyvenor.ui.live.hall.LiveHallFragment;
import com.cyvenor.ui.main.MainFragment;
import com.cyvenor.ui.skin.SkinColorConfigEntity;
import com.cyvenor.ui.skin.SkinConfigProvider;
import com.cyvenor.update.UpdateManager;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

/**
 * The fragment also acts as the red-packet lifecycle host by forwarding getRedPacketManager to its
 * parent, and as a ScrollToTopable that forwards to the current page; onChannelInfo and
 * onPageTitle have empty bodies.
 */
@FrameDetectAnnotation(reportId = "1")
public class SelectedFragment extends BaseFragment2 implements LifecycleListener,ScrollToTopable, ChannelInfoListener{

    /**
     * The handler codes below are all dispatched in onHandleMessage; the values only need to
     * differ from one another within this switch.
     */
    private static final int MSG_SHOW_TOP_AD = 0x47;
    private static final int MSG_VISIBLE_REPORT_PV = 0x48;
    private static final int MSG_SHOW_SYS_LAYER = 0x49; //显示系统浮层

    private static final int MSG_REQUEST_CHANNEL_LIST = 1;
    private static final int MSG_REQUEST_LAYER_INFO = 3;
    private static final int MSG_REQUEST_SEARCH_RECOMMEND = 6;
    private static final int MSG_SWITCH_PAGE = 7;
    private static final int MSG_SHOW_LAYER_DIALOG = 8;
    private static final int MSG_CHECK_PUSH_ALERT = 9;
    private static final int MSG_CHECK_NOTIFICATION = 16;

    /**
     * These byte constants are widened to int in the switch (51 and 119), so they cannot collide
     * with the int codes declared beside them.
     */
    private static final byte MSG_SHOW_PLAY_RECORD = 0x33;
    private static final byte MSG_HIDE_PLAY_RECORD = 0x77;

    private static final int MSG_SHOW_RED_PACKET = 0x50;

    private static final int MSG_REFRESH_MAIN_UI = 68;
    private static final int MSG_HIDE_TOP_AD = 69;
    private static final int MSG_REQUEST_CHANNEL_AD = 70;

    /**
     * 频道广告轮播时间
     */
    private static final int AD_REFRESH_INTERVAL_MS = 300000;
    /**
     * getChannelListData passes this value, boxed, as the message payload of
     * MSG_REQUEST_CHANNEL_LIST; the handler case for that code does not read msg.obj.
     */
    private static final int RETRY_DELAY_MS = 2000;
    /**
     * Pager position of the selected channel. Page selection, delayed jumps, switchToChannel and
     * onActivityResult write it; MSG_SWITCH_PAGE, the nav colouring and the drag-entry check read
     * it.
     */
    @FieldMeta
    int currentIndex;
    /**
     * List the tabs are built from. Code that maps a pager position back to a channel (PV
     * reporting, page type, current id) indexes this list's data with that position.
     */
    @Nullable
    ChannelListEntity channelListEntity;
    /**
     * Created on the first rebuild and set to null in onDestroyView, so a new view gets a fresh
     * adapter; several UI paths test it for null to mean "no pages yet".
     */
    @Nullable
    ChannelFragmentAdapter pagerAdapter;
    /**
     * Latest channel ad payload from requestChannelAd. Its ad part drives the top banner, its
     * politics part drives the left icon, and both feed the click jumps in onClick. A failed
     * request leaves the previous value in place.
     */
    @Nullable
    ChannelAdEntity.DataBean adData;
    /**
     * Offset sent with ChannelEvent code 4 and reset to 0 on page change; a positive value makes
     * onVisibleChanged request the ad at once instead of waiting out the refresh interval.
     */
    float scrollOffset;

    @Nullable
    private ChannelSecondNavPresenter secondNavPresenter;
    /**
     * The worker timer and its task together hide the play-record banner: showPlayRecordAnimation
     * schedules hideTask, and the task posts MSG_HIDE_PLAY_RECORD after showTime seconds.
     */
    private WorkerHandler playRecordTimer;
    private TimerTask hideTask;
    /**
     * Created once in setChannelListAndIndex and used as the tab strip's custom tab view; it
     * receives the channel list and the selected and colour states.
     */
    ChannelTabProvider tabProvider;
    /**
     * Layer offered by LayerConfig for the normal image dialog; also shown after the age dialog is
     * cancelled.
     */
    LayerConfigEntity.DataBean.LayerBean selectedLayer; // 当前tab浮层
    private LayerConfigEntity.DataBean.LayerBean sysLayer;
    /**
     * Only the latest dialog instance is kept; showLayerDialog dismisses the previous one before
     * building a new one.
     */
    ImageLayerDialog layerDialog;
    private AgeModeDialog ageDialog;
    /**
     * Set when a layer or age dialog is shown and cleared only in the age dialog's cancel path.
     * While it is true, further layer dialogs are skipped and the notification check passes false
     * to getAppNotificationInfo.
     */
    private boolean layerShowing; // 当前是否在展示浮层

    /**
     * Created in onInitializeUI. It does the network requests and reporting and calls back into
     * setChannelList, handlertSelectPlayRecord, setLayerInfo and setSearchHotword.
     */
    ChannelListPresenter presenter;
    /**
     * Last play record received. A null result does not clear it, so clicks and the hide report
     * keep using the previous record.
     */
    @Nullable
    SelectPlayRecordEntity.PlayRecord playRecord;
    /**
     * Count of ad requests made by this instance; showPolitic treats the value 1 (the first load)
     * specially.
     */
    int loadCount;
    /**
     * True from the moment showTopAd starts the banner until hideTopAd begins to collapse it; it
     * blocks a second show while set.
     */
    boolean topAdShown;
    long topAdShowTime;

    /**
     * Time of the last ad request, used by onVisibleChanged to shorten the wait for the next one.
     */
    private long lastRequestTime;

    /**
     * Last MQTT topic seen; a change of topic outside the visibility path refreshes the red-packet
     * manager.
     */
    private String lastMqttTopic;

    private HotWordAdapter searchAdapter;
    /**
     * Created when MSG_SHOW_RED_PACKET is handled; AdRedPacketEvent code 1 reaches it only after
     * that message has run.
     */
    @Nullable
    private AdRedPacketHolder redPacketHolder;

    /**
     * Views bound from fragment_selected. onInitializeUI and innerUpdateMainUI cast several of
     * them to skinnable view classes, so the layout must declare those types.
     */
    @BindView(R.id.stlChannel) // 频道tab
    MGSmartTabLayout stlChannel;
    @BindView(R.id.flcontent)
    FrameLayout mFlContent;

    @BindView(R.id.rlTopAd)
    RelativeLayout rlTopAd;
    @BindView(R.id.ivTopAd)
    ImageView ivTopAd;
    @BindView(R.id.rlTopAdClose) // 关闭广告
    FrameLayout rlTopAdClose;

    @BindView(R.id.ivChannelLeft)
    ImageView ivChannelLeft; // 时政图标

    @BindView(R.id.vpPager)
    MgViewPager vpPager;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.layoutDragEnter)
    ChannelDragLayout mDragLayout;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.llRecord)
    LinearLayout llRecord;
    @BindView(R.id.search_marquee)
    MarqueeLayout searchMarquee; //搜索热词轮播
    @BindView(R.id.rl_searchwrap) // 搜索框
    RelativeLayout rlSearchWrap;

    @BindView(R.id.icon_channel_manage)
    ImageView ivChannelManager;
    /**
     * Tab-strip row container; updateNavUI switches its background between the primary colour and
     * transparent, and setSecondNavAlpha fades it.
     */
    @BindView(R.id.rlTitleBar)
    LinearLayout ivTitleBar;
    @BindView(R.id.rlChannel) // tab布局
    LinearLayout rlChannelLayout;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPlay)
    TextView tvPlay;
    @BindView(R.id.llChannelManage)
    LinearLayout llChannelManage;

    /**
     * Stands in for the status bar inside the header; its height is set to the status bar height
     * in onInitializeUI.
     */
    @BindView(R.id.status_bar_placeholder)
    View mStatusBarPlaceholder; //假状态栏
    @BindView(R.id.head_frame)
    LinearLayout mHeadFrame ;
    @BindView(R.id.img_channel_top_shadow)
    ImageView iv_channel_top_shadow;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    /**
     * Shown only while the visible page supplies no background colour, and faded along with the
     * header in onHeaderAlpha.
     */
    @BindView(R.id.v_head_shadow)
    View vHeadShadow;  // 头部阴影

    /**
     * First hot word, restored from preferences and replaced by setSearchHotword; it is sent with
     * each search-recommend request.
     */
    @FieldMeta
    private String hotWord;
    @FieldMeta
    private String[] hotWords;
    /**
     * Cleared and refilled in place on every rebuild rather than replaced, and passed to the
     * adapter only when the adapter is first created.
     */
    private List<ChannelFragmentAdapter.FragmentTab> fragmentItems = new ArrayList<>();
    /**
     * Set by innerUpdateMainUI according to whether the channel-supplied colours or the default
     * and skin colours were applied.
     */
    private boolean customColorActive = false;  // 是否被外部设置了color(channel)
    /**
     * Once cleared (empty image or a failure while setting up), showDragEnter only hides the drag
     * entry for the rest of this instance's life.
     */
    public boolean dragEnabled = true;
    /**
     * Computed once when the class loads, from the application context.
     */
    private static int  statusBarHeight = ScreenUtil.getStatusBarHeight(AppContext.getContext());  //状态栏高度
    /**
     * Height of the header without the status bar. For example, at 3x density 82dp is 246px; with
     * a 72px status bar the header becomes 318px.
     */
    static int  navBarHeight = ScreenUtil.dpToPx(AppContext.getContext(),82.0F);
    /**
     * Position of the first channel whose vclassId is "619", or -1; the drag entry is shown only
     * while currentIndex equals it.
     */
    int  homeChannelIndex = -1;
    /**
     * Both values come from the fragment arguments. They are kept through the render of the stored
     * list and cleared only after a network-sourced render, so the jump is applied to both
     * renders.
     */
    @FieldMeta
    private boolean delayJump = false;
    @FieldMeta
    private String jumpId;
    /**
     * Set from ChannelEvent code 3; while true, neither layer dialog is shown.
     */
    private boolean pageHidden = false;
    /**
     * Set false when no request task is available and true when a request or a banner show starts;
     * getHugMaxHeight counts the ad height only while it is true.
     */
    boolean adReady = true;
    /**
     * Backing list of searchAdapter. Callers mutate this same list and then call
     * notifyDataSetChanged.
     */
    private ArrayList<String> searchHotWords = new ArrayList<>();

    /**
     * Colour pair last applied by innerUpdateMainUI. If the next call computes the same pair, most
     * of the recolouring is skipped; onNightModeChange nulls both to force a full pass.
     */
    private String lastTabColor = null;    // tab颜色缓存
    private String lastBgColor = null;       // 背景颜色缓存

    /**
     * Set once the system-layer path runs; it makes the notification check pass false from then
     * on.
     */
    private boolean ageModeShown = false;
    /**
     * Set when onActivityResult moves the pager, so the next onResume skips one hot-word request.
     */
    private boolean pendingPageSwitch;

    /**
     * Shared click handler for the empty-state retry, the play-record banner and its close icon;
     * it does nothing once the fragment is detached.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getActivity() == null) return;
            switch (v.getId()) {
                case R.id.llEmpty:
                    // The empty view is hidden before the retry so it does not stay visible while
                    // the request is in flight; setChannelList shows it again if the retry also
                    // yields no data and no tabs exist.
                    llEmpty.setVisibility(View.GONE);
                    sendMessage(MSG_REQUEST_CHANNEL_LIST);
                    break;
                case R.id.llRecord:
                    if (playRecord != null) {
                        recordContinue(playRecord.type, playRecord.vid, playRecord.pid);
                    }
                    break;
                case R.id.ivClose:
                    // 0 is passed for vid and pid when no record has arrived, so the close report
                    // still fires.
                    closeLayer(playRecord != null ? playRecord.vid : 0, playRecord != null ? playRecord.pid : 0);
                    break;
            }
        }
    };

    /**
     * The base class is expected to call this before onInitializeData, which dereferences
     * presenter and searchAdapter created here.
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // The header spans the status bar plus the 82dp bar, and the placeholder takes the status
        // bar part.
        mHeadFrame.getLayoutParams().height = navBarHeight + statusBarHeight;
        mStatusBarPlaceholder.getLayoutParams().height = statusBarHeight;
        // The same API-level and default-skin rule is applied again in innerUpdateMainUI and
        // onNightModeChange, so all three places must change together.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M && SkinManager.getInstance().isDefaultSkinActive()) {
            mStatusBarPlaceholder.setBackgroundColor(Color.BLACK);
        }

        ((SkinnableLinearLayout)mHeadFrame).setSkinWidgetId(1);
        ((SkinnableRelativeLayout)rlSearchWrap).setSkinWidgetId(2003);
        ((SkinnableImageView)searchIcon).setSkinWidgetId(2004);
        ((SkinnableImageView)ivChannelManager).setSkinWidgetId(2005);

        searchAdapter = new HotWordAdapter(mContext, searchHotWords);
        searchMarquee.setAdapter(searchAdapter);

        // This can do nothing here if the activity or any view is missing; onResume,
        // innerUpdateMainUI and initRightNavUI call it again.
        initNavPresenter();
        presenter = new ChannelListPresenter(getActivity() == null ? AppContextHolder.getContext() : getActivity(), this);
    }

    @WithTryCatchRuntime
    private void initNavPresenter() {
        // The presenter is created at most once per fragment instance, and only when every view it
        // needs is present.
        if (secondNavPresenter == null && getActivity() != null && llRight != null && rlSearchWrap != null && searchIcon != null) {

            secondNavPresenter = new ChannelSecondNavPresenter(getActivity(), llRight, rlSearchWrap, searchAdapter, searchMarquee, searchIcon, getTask());

        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle bundle) {
        super.onInitializeData(bundle);

        // A saved state bundle takes priority; the arguments are read only when there is none.
        if(bundle == null) {
            bundle = getArguments();
        }
        if(bundle != null) {
            delayJump = bundle.getBoolean("extra_delay_jump", false);
            jumpId = bundle.getString("jump_id");
        }

        // The list is stored as one comma-joined string; for example "a,b,c" yields three words.
        // An empty string leaves hotWords untouched.
        hotWord = PreferenceHelper.getString("search_hot_word", "");
        String hotWords_str = PreferenceHelper.getString("search_hot_words", "");
        if(!TextUtils.isEmpty(hotWords_str)) {
            hotWords = hotWords_str.split(",");
        }
        searchHotWords.clear();
        if(hotWords != null && hotWords.length > 0) {
            searchHotWords.addAll(Arrays.asList(hotWords));
            searchAdapter.notifyDataSetChanged();
            searchMarquee.startFlipping();
        } else {
            // Without stored words, the marquee shows a single localized placeholder so it always
            // has an item to flip.
            searchHotWords.add(getString(R.string.search_videos));
            searchAdapter.notifyDataSetChanged();
            searchMarquee.startFlipping();
        }
        // 恢复本地数据
        channelListEntity = presenter.getChannelListEntity();
        // The stored list is rendered with fromNetwork false, so delayJump and jumpId survive for
        // the network render that follows.
        if (channelListEntity != null && channelListEntity.data != null && !channelListEntity.data.isEmpty()) {
            setChannelList(channelListEntity, false);
        }

        // The network request is always queued, even after a successful restore, so stale stored
        // data gets replaced.
        sendMessage(MSG_REQUEST_CHANNEL_LIST);

        if (llRecord != null) {
            llRecord.setOnClickListener(clickListener);
        }
        if (ivClose != null) {
            ivClose.setOnClickListener(clickListener);
        }
        // The result comes back through handlertSelectPlayRecord, which posts
        // MSG_SHOW_PLAY_RECORD.
        presenter.requestSelectPlayRecord();

        showDragEnter();

        // Red-packet monitoring starts through the handler, after the data setup above has
        // finished.
        sendMessage(MSG_SHOW_RED_PACKET);
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);

        switch (msg.what) {
            case MSG_REQUEST_CHANNEL_LIST: {
                MLog.d("30",tag,"requestChannelList");
                presenter.requestChannelList();
                break;
            }
            case MSG_REQUEST_LAYER_INFO: {
                if(presenter != null) {
                    presenter.requestLayerInfo();
                }
                break;
            }
            case MSG_SHOW_PLAY_RECORD: { // 播放记录
                showPlayRecordAnimation();
                break;
            }
            case MSG_HIDE_PLAY_RECORD: {
                hidePlayRecordAnimation();
                // Automatic hiding reports action 2; closeLayer reports 3 and recordContinue
                // reports 1 for the same record.
                presenter.reportSelectPlayRecord(2, playRecord != null ? playRecord.vid : 0);
                break;
            }
            case MSG_SHOW_TOP_AD: { // 展示频道广告
                showTopAd();
                break;
            }
            case MSG_SWITCH_PAGE: { // 切换频道页
                // Re-applies the index some time after a rebuild; see the delayed post at the end
                // of setChannelListAndIndex.
                if(currentIndex >= 0) {
                    vpPager.setCurrentItem(currentIndex);
                }
                break;
            }
            case MSG_REQUEST_SEARCH_RECOMMEND: {
                presenter.requestSearchRecommend(currentIndex,hotWord);
                break;
            }
            case MSG_SHOW_LAYER_DIALOG: {
                showLayerDialog();
                break;
            }
            case MSG_CHECK_PUSH_ALERT: {
                presenter.checkPushSwitchStateAlert(getActivity());
                break;
            }
            case MSG_CHECK_NOTIFICATION: {
                // The notification check is passed false whenever the age layer has run, a layer
                // dialog is showing or the main activity has a dialog up; all three operands are
                // evaluated because | is not short-circuit.
                boolean dialogShowing = getActivity() instanceof MainActivity && MainActivity.dialogShowing;
                boolean ignore = ageModeShown | layerShowing | dialogShowing;
                AppNotificationManager.getInstance().getAppNotificationInfo(!ignore);
                break;
            }
            case MSG_REFRESH_MAIN_UI: {
                innerUpdateMainUI(false);
                break;
            }
            case MSG_HIDE_TOP_AD: { // 隐藏广告
                hideTopAd();
                break;
            }
            case MSG_REQUEST_CHANNEL_AD: { // 获取广告
                requestChannelAd();
                break;
            }
            case MSG_VISIBLE_REPORT_PV: {
                ChannelIndexFragment indexFragment = getVisibleIndexFragment();
                // When the visible channel page handles its own exposure report and returns true,
                // the fragment-level PV and the MQTT check are both skipped.
                if (indexFragment != null && indexFragment.reportExposure(true)) {
                    return;
                }
                visibleReportPv();
                break;
            }
            case MSG_SHOW_SYS_LAYER: {
                showSysLayerDialog();
                break;
            }
            case MSG_SHOW_RED_PACKET:
                // Only onInitializeData posts this message, so in this file the holder is created
                // once per data initialization.
                redPacketHolder = AdRedPacketHelper.create(this);
                redPacketHolder.startMonitorAdRedPacket();
                break;
            default:
                break;
        }
    }

    /**
     * PV is reported first because subscribeMqtt reads the last PV record that reportChannelPagePV
     * just produced.
     */
    @WithTryCatchRuntime
    private void visibleReportPv() {
        reportChannelPagePV();
        subscribeMqtt(false);
    }

    // <editor-fold> 分发给频道的行为, 广告 栏目...

    @WithTryCatchRuntime
    private void delaySwtchChannel() {
        if(TextUtils.isEmpty(jumpId)) {
            return;
        }
        if(channelListEntity != null && channelListEntity.data != null && !channelListEntity.data.isEmpty() && vpPager != null) {
            int channelNum = channelListEntity.data.size();
            boolean jumped = false;
            for(int i = 0; i < channelNum; i++) {
                if(jumpId.equals(channelListEntity.data.get(i).vclassId)) {
                    if(vpPager.getCurrentItem() != i) {
                        currentIndex = i;
                        vpPager.setCurrentItem(currentIndex);
                    }
                    jumped = true;
                }
            }
            if(!jumped) {
                currentIndex = 0;
                vpPager.setCurrentItem(currentIndex);
            }
        }
    }


    @WithTryCatchRuntime
    final void showDragEnter() {

        if (AgeDataModel.getInstance().isTeenMode()) {//青少年模式下，不显示
            return;
        }

        if (mDragLayout == null) {
            return;
        }

        // The arguments are passed through to LayerConfig as they stand.
        LayerConfigEntity.DataBean.LayerBean enterBean = LayerConfig.getInstance().getChannelIcon(1, 619);

        if(enterBean != null && dragEnabled){

            try {
                // An empty image turns the entry off for good through dragEnabled, not just for
                // this call.
                if (TextUtils.isEmpty(enterBean.img)) {
                    dragEnabled = false;
                    mDragLayout.hide();
                    return;
                }

                String scheme = enterBean.landing;
                mDragLayout.setDuration(enterBean.duration);
                mDragLayout.setImageUrl(enterBean.img);
                // The listener is replaced on every call; the captured scheme is the landing value
                // of the bean read in this call.
                mDragLayout.setOnInnerClickListener(new ChannelDragLayout.OnInnerClickListener() {
                    @Override
                    public void onInnerClick() {
                        Jumper.getInstance().jumpFromChannel(getActivity(), scheme, null);
                        ReportManager.getInstance().reportCv("c_cornermarker_click", "ch_channel", null);
                    }
                });

                // The entry is configured but hidden on any other channel, so returning to that
                // channel only has to show it.
                if (currentIndex != homeChannelIndex) {
                    mDragLayout.hide();
                    return;
                }

                if (!mDragLayout.isShowing()) {
                    LayerConfig lConfig = LayerConfig.getInstance();
                    lConfig.reportPv(enterBean);
                    mDragLayout.show();
                    CornerMarkCvLob cvLob = new CornerMarkCvLob();
                    cvLob.aid = enterBean.aid;
                    cvLob.lt = enterBean.layer_type;
                    cvLob.p = enterBean.position;
                    cvLob.bz = enterBean.bz;
                    ReportManager.getInstance().reportCv("c_cornermarker", "ch_channel", cvLob);

                }
            } catch (Exception e) {
                // Any failure while configuring disables the entry permanently and hides it.
                e.printStackTrace();
                dragEnabled = false;
                mDragLayout.hide();
            }


        } else {
            mDragLayout.hide();
        }
    }

    /**
     * 隐藏drag
     */
    final void hideDragLayer() {
        if (mDragLayout != null) {
            mDragLayout.hide();
        }
    }


    @WithTryCatchRuntime
    public void setChannelList(@Nullable ChannelListEntity channelEntity, boolean fromNetwork) {
        MLog.d("30",tag,"setChannelList");
        if(llEmpty == null) return;
        if(channelEntity == null || channelEntity.data == null) {
            if(fragmentItems.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                llEmpty.setOnClickListener(clickListener);
            }
            return;
        }
        channelListEntity = channelEntity;
        llEmpty.setVisibility(View.GONE);
        llEmpty.setOnClickListener(null);
        setChannelListAndIndex(fromNetwork);

    }
    @WithTryCatchRuntime
    public void getChannelListData() {
        removeMessages(MSG_REQUEST_CHANNEL_LIST);
        sendMessage(MSG_REQUEST_CHANNEL_LIST, Integer.valueOf(RETRY_DELAY_MS));
    }

    @WithTryCatchRuntime
    private void setChannelListAndIndex(boolean fromNetwork) {
        if(tabProvider == null) {
            tabProvider = new ChannelTabProvider(getActivity() == null ? AppContextHolder.getContext() : getActivity());
            stlChannel.setCustomTabView(tabProvider);
        }
        tabProvider.setData(channelListEntity);
        // The whole tab row is hidden unless the list reports more than one channel.
        rlChannelLayout.setVisibility(channelListEntity != null && channelListEntity.moreThanOne()? View.VISIBLE : View.GONE);
        fragmentItems.clear();
        if(channelListEntity != null && channelListEntity.data != null) {
            int size = channelListEntity.data.size();
            for(int i = 0; i < size; i++) {
                ChannelListEntity.DataBean channelBean = channelListEntity.data.get(i);
                // Entries without an id or a title get no page.
                if(!TextUtils.isEmpty(channelBean.vclassId) && !TextUtils.isEmpty(channelBean.title)) {
                    // In basic mode this id gets no page at all, so the list that follows in the
                    // pager is one page shorter.
                    if("114".equals(channelBean.vclassId)) {
                        if (!DeviceInfo.isBasicMode()) {
                            fragmentItems.add(new ChannelFragmentAdapter.FragmentTab(ChannelPlaceholderFragment.class, null));
                        }
                    } else if("1173".equals(channelBean.vclassId)) {
                        fragmentItems.add(new ChannelFragmentAdapter.FragmentTab(LiveHallFragment.class, null));
                    } else {
                        // Every other channel is a ChannelIndexFragment that receives its id and
                        // first-level id through the bundle.
                        Bundle bundle = new Bundle();
                        bundle.putString("bundle_channel_id", channelBean.vclassId); // 频道id
                        bundle.putString("bundle_channel_fid", channelBean.fstlvlId); // 频道fid
                        // H5 settings are passed only when supportH5 is exactly "1" and a URL
                        // exists; the page also gets the navbar font and background colours.
                        if("1".equals(channelBean.supportH5) && !TextUtils.isEmpty(channelBean.h5Url)) { // h5页面
                            bundle.putString("bundle_channel_h5Url", channelBean.h5Url);
                            bundle.putString("bundler_h5_fontcolor",channelBean.navbarHlColor);
                            bundle.putString("bundle_h5_bgcolor",channelBean.navbarBgColor);
                        }
                        fragmentItems.add(new ChannelFragmentAdapter.FragmentTab(ChannelIndexFragment.class, bundle));
                    }
                }
            }

        }
        if(pagerAdapter == null) {
            pagerAdapter = new ChannelFragmentAdapter(getChildFragmentManager(), fragmentItems);
            vpPager.setAdapter(pagerAdapter);
            // One page is kept alive on each side of the current one.
            vpPager.setOffscreenPageLimit(1);
            stlChannel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The selected position becomes the shared index before the drag entry,
                    // colours and PV read it.
                    currentIndex = position;
                    scrollOffset = 0;
                    if (tabProvider != null) {
                        tabProvider.refreshView(position);
                    }
                    showDragEnter();
                    if (pagerAdapter != null) {
                        updateMainUI();
                    }

                    // PV is reported for swipes only while the fragment is active; visibility
                    // changes report through visibleReportPv.
                    if(isActive()) {
                        reportChannelPagePV(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // Listeners on the pager are cleared before the tab strip re-attaches, so repeated
        // rebuilds start from an empty listener list.
        vpPager.clearOnPageChangeListeners();
        stlChannel.setViewPager(vpPager);
        // The previous index is restored onto the rebuilt pager, and the tab views are refreshed
        // to match it.
        vpPager.setCurrentItem(currentIndex);
        tabProvider.refreshView(currentIndex);
        findHomeIndex();

        initRightNavUI();

        if (delayJump) {
            delaySwtchChannel();
        }
        // The jump is consumed only by a network-sourced render, after it has been applied.
        if (fromNetwork) {
            delayJump = false;
            jumpId = null;
        }


        // MSG_SWITCH_PAGE sets currentIndex again 100ms later, after the adapter and tab strip
        // have settled.
        sendMessageDelayed(MSG_SWITCH_PAGE,100L);
        MLog.d("30",tag,"频道列表页面正在渲染  渲染列表大小:"+fragmentItems.size());
    }

    @WithTryCatchRuntime
    private void findHomeIndex() {
        if (channelListEntity != null && channelListEntity.data != null) {
            for (int i = 0; i < channelListEntity.data.size(); ++i) {
                ChannelListEntity.DataBean tab = channelListEntity.data.get(i);
                if (!TextUtils.isEmpty(tab.vclassId) && tab.vclassId.equals("619")) {
                    homeChannelIndex = i;
                    break;
                }
            }
        } else {
            homeChannelIndex = -1;
        }
        showDragEnter();
    }
    //</editor-fold>

    @WithTryCatchRuntime
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.debug(tag, "req:" + requestCode + "" + requestCode);
        if (requestCode == 1001 && resultCode == 1) {
            String currentChannelId = data.getStringExtra("bundle_data_string");
            if (currentChannelId != null && !currentChannelId.isEmpty()) {
                List<ChannelListEntity.DataBean> channels = ChannelListDataManager.getInstance().getChannelData();
                if (channels != null && !channels.isEmpty()) {
                    for (int i = 0; i < channels.size(); ++i) {
                        ChannelListEntity.DataBean tab = channels.get(i);
                        if (currentChannelId.equals(tab.vclassId)) {
                            currentIndex = i;
                            if(currentIndex != vpPager.getCurrentItem()) {
                                // Marks the switch so the onResume that follows the return does
                                // not also request hot words.
                                pendingPageSwitch = true;
                                vpPager.setCurrentItem(currentIndex);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }


    @WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        ApmManager.getInstance().onVisibleChanged(this, visible);
        // Any pending ad request is dropped on every change, so a hidden fragment never refreshes
        // the ad.
        removeMessages(MSG_REQUEST_CHANNEL_AD);
        if (secondNavPresenter != null) {
            secondNavPresenter.onVisibleChanged(visible);
        }
        if(visible) {

            // 优化，如果计时任务没有失效，就不重新启动
            long interval = System.currentTimeMillis() - lastRequestTime;
            // For example, if the last request was 120000ms ago, the next is posted in 180000ms.
            // After 300000ms or more, or with a positive scroll offset, it is requested at once.
            if(interval < AD_REFRESH_INTERVAL_MS && !(scrollOffset > 0)) {
                sendMessageDelayed(MSG_REQUEST_CHANNEL_AD,AD_REFRESH_INTERVAL_MS - interval);
            } else {
                sendMessage(MSG_REQUEST_CHANNEL_AD);
            }
            ChannelIndexFragment visibleFragment = getVisibleIndexFragment();
            // News-navigation pages get the PV posted 500ms later through MSG_VISIBLE_REPORT_PV,
            // which lets the page report its own exposure instead.
            if (visibleFragment != null && visibleFragment.isNewsNavi()) {
                sendMessageDelayed(MSG_VISIBLE_REPORT_PV, 500L);
            } else {
                visibleReportPv();
            }
            // Called with true, so a topic change seen here only updates lastMqttTopic and does
            // not refresh red packets.
            subscribeMqtt(true);
        }

        if (mDragLayout != null && mDragLayout.isShowing()) {
            mDragLayout.toggleTimer(visible);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResume() {
        super.onResume();
        if (pendingPageSwitch) {
            pendingPageSwitch = false;
        } else {
            sendMessage(MSG_REQUEST_SEARCH_RECOMMEND);
        }

        ChannelListEntity channelEntity = new ChannelListEntity();
        channelEntity.data = ChannelListDataManager.getInstance().getChannelData();
        if (channelListEntity != null && presenter.checkNavDataBySort(channelListEntity, channelEntity)) {
            channelListEntity.data = channelEntity.data;
            setChannelList(channelListEntity, false);
        }
        initNavPresenter();
    }

    @WithTryCatchRuntime
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        super.onStop();
    }

    @Override
    @WithTryCatchRuntime
    public void onStart() {
        super.onStart();
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @WithTryCatchRuntime
    public void requestHotWord() {
        sendMessage(MSG_REQUEST_SEARCH_RECOMMEND);
    }


    @Override
    @WithTryCatchRuntime
    public void scrollToTop() {
        if(vpPager == null) return;
        ChannelFragmentAdapter adapter = (ChannelFragmentAdapter) vpPager.getAdapter();
        if(adapter == null) return;
        Fragment fragment = null;
        try {
            fragment = (Fragment) adapter.instantiateItem(vpPager, vpPager.getCurrentItem());
        } catch (NullPointerException e) {
            // out of range index
        }
        if(fragment instanceof ScrollToTopable) {
            ((ScrollToTopable) fragment).scrollToTop();
        }
    }

    @WithTryCatchRuntime
    public void reportChannelPagePV() {
        reportChannelPagePV(-1);
    }

    /**
     * 上报pv
     */
    @WithTryCatchRuntime
    final void reportChannelPagePV(int position){
        String cpid = "";
        try {
            if (vpPager == null
                    || channelListEntity == null
                    || channelListEntity.data == null
                    || channelListEntity.data.isEmpty()
                    ) {
                return;
            }

            if (position < 0) {
                position = vpPager.getCurrentItem();
            }

            if (position >= 0 && position < channelListEntity.data.size()) {
                ChannelListEntity.DataBean dataBean = channelListEntity.data.get(position);
                if (null != dataBean) {
                    cpid = String.valueOf(dataBean.vclassId);
                    // The channel's cid is written to global state first and then read back into
                    // the report's cid, so that global value also carries over to later reports.
                    GlobalState.getInstance().adId = dataBean.cid; //上报cid 信息
                }
            }

        } finally {
            if (!TextUtils.isEmpty(cpid)) {
                GlobalState.getInstance().packageName = ChannelIndexHelper.channelIndex();
                PvLobBuffer.second = ChannelIndexHelper.channelIndex();
                StatisticsHelper.recordPage("", cpid);

                VodPvLob lob = new VodPvLob();
                lob.cpid = cpid;

                lob.cid = GlobalState.getInstance().adId;
                ReportManager.getInstance().reportPv("ch_channel",lob);
            }
        }
    }

    /*
     * 切换频道页面
     */
    @WithTryCatchRuntime
    public void switchToChannel(String channelId) {
        if (channelId == null || channelId.isEmpty()
                || channelListEntity == null
                || channelListEntity.data == null) return;
        for (int i = 0; i < channelListEntity.data.size(); ++i) {
            ChannelListEntity.DataBean tab = channelListEntity.data.get(i);
            if (channelId.equals(tab.vclassId)) {
                currentIndex = i;
                vpPager.setCurrentItem(currentIndex);
                break;
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onChannelInfo(ChannelIndexEntity.ChannelBean channel) {
    }


    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        pagerAdapter = null;

        if (playRecordTimer != null) {
            playRecordTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
        hideTask = null;
        if (tabProvider != null) {
            tabProvider.release();
        }

        if (null != mDragLayout) {
            mDragLayout.destroy();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected boolean needNightModeChangeState() {
        return true;
    }

    // <editor-fold> ui 相关

    /*
     * 处理播放记录的显示和隐藏
     */
    @WithTryCatchRuntime
    public void showPlayRecordAnimation() {
        if (isFragmentInvalid()) return;
        if (llRecord == null) return;
        if(vpPager == null || vpPager.getHeight() == 0) return;

        if(!PreferenceHelper.getBoolean("PREF_KEY_ME_TAB_BUBBLE")) return;

        // Taken together with the line before, the banner appears only when both bubble flags are
        // true and FantuanConstants.pendingRefresh is false.
        if(!PreferenceHelper.getBoolean("PREF_KEY_FANTUAN_TAB_BUBBLE")
                || (PreferenceHelper.getBoolean("PREF_KEY_FANTUAN_TAB_BUBBLE") && FantuanConstants.pendingRefresh)) return;
        int showTime = playRecord == null ? 0 : playRecord.showTime;
        if (showTime <= 0) return;
        SkinModel skin = SkinManager.getInstance().getCurrentSkin();
        // Skins "1" and "2" raise the banner 58dp from the bottom and every other skin 88dp;
        // onNightModeChange applies the same rule.
        if ("1".equals(skin.skinId) || "2".equals(skin.skinId)) {
            ((ViewGroup.MarginLayoutParams)llRecord.getLayoutParams()).bottomMargin = ScreenUtil.dpToPx(getActivity(), 58.0F);
        } else {
            ((ViewGroup.MarginLayoutParams)llRecord.getLayoutParams()).bottomMargin = ScreenUtil.dpToPx(getActivity(), 88.0F);
        }

        llRecord.setVisibility(View.VISIBLE);
        tvTitle.setText(playRecord == null ? "" : playRecord.title);
        tvPlay.setText(Html.fromHtml(StringUtil.wrapHtml(StringUtil.concat("",mContext.getResources().getString(R.string.keep_play_continue_play)))));
        // The timer thread is created once and reused; each show cancels the previous hide task,
        // so only the latest schedule hides the banner.
        if (playRecordTimer == null) {
            playRecordTimer = new WorkerHandler(tag);
        }
        if(hideTask != null) {
            hideTask.cancel();
        }
        hideTask = new SimpleTimerTask();
        // showTime is in seconds; for example 5 schedules the hide after 5000ms.
        playRecordTimer.schedule(showTime * 1000, hideTask);
        ReportManager.getInstance().reportCv("c_playreminder", "ch_channel",null);
    }

    @WithTryCatchRuntime
    public void hidePlayRecordAnimation() {
        if (isFragmentInvalid()) return;
        if (llRecord == null) return;
        if(vpPager == null || vpPager.getHeight() == 0) return;

        llRecord.setVisibility(View.GONE);
    }

    @Override
    @Nullable
    public RedPacketManager2 getRedPacketManager() {
        if (getParentFragment() instanceof MainFragment) {
            return ((MainFragment) getParentFragment()).getRedPacketManager();
        }
        return null;
    }

    /**
     * Runs on the timer thread and only posts a message, so hiding the banner happens on the
     * handler.
     */
    class SimpleTimerTask extends TimerTask {
        private SimpleTimerTask() {
        }

        @WithTryCatchRuntime
        @Override
        public void run() {
            sendMessage(MSG_HIDE_PLAY_RECORD);
        }
    }

    /*
     * 获取到播放记录，进行保存，并切换到主线程显示
     */
    @WithTryCatchRuntime
    public void handlertSelectPlayRecord(SelectPlayRecordEntity.PlayRecord resultData) {
        if(resultData != null) {
            playRecord = resultData;
        }
        sendMessage(MSG_SHOW_PLAY_RECORD);
    }

    @WithTryCatchRuntime
    final void innerUpdateMainUI(boolean forceDefault) {
        if (isFragmentInvalid()) return;

        resetIndexTopLayout();

        ChannelIndexFragment indexFragment = getVisibleIndexFragment();
        String colorBg;
        if (!forceDefault && indexFragment != null) {
            colorBg = indexFragment.getPrimaryId();
        } else {
            colorBg = "";
        }
        String colorTabSel;
        if (!forceDefault && indexFragment != null) {
            colorTabSel = indexFragment.getSecondaryId();
        } else {
            colorTabSel = "";
        }

        // The head shadow is visible exactly when no background colour was supplied.
        DialogUtils.setViewVisibility(vHeadShadow, TextUtils.isEmpty(colorBg) ? View.VISIBLE : View.INVISIBLE);

        // An unchanged colour pair skips the rest; the top-layout reset and the shadow above still
        // run each time.
        if (TextUtils.equals(colorBg, lastBgColor) && TextUtils.equals(lastTabColor, colorTabSel)) {
            return;
        }

        String colorSearchBg = "";
        int headColor;
        int selected;
        int normal;
        String colorSearchText;

        // The channel's colours are used only when a tab colour exists and the page does not ask
        // for special default styling.
        if (!TextUtils.isEmpty(colorTabSel) && (indexFragment == null || !indexFragment.specialDefault())) { // 频道设置颜色
            customColorActive = true;
            headColor = getResources().getColor(R.color.color_v60_bg_primary);
            if (!TextUtils.isEmpty(colorBg)) {
                // An unparseable background keeps the primary background colour as the fallback.
                headColor = ColorUtils2.parseColor(colorBg, headColor);
            }
            int colorNormal = getResources().getColor(R.color.color_channel_select_normal);
            int colorTabNormal = getResources().getColor(R.color.color_channel_unselect_normal);
            selected = ColorUtils2.parseColor(colorTabSel, colorNormal);
            // Unselected tabs use a 0.6-weighted blend of the header colour and the tab colour, so
            // they follow the channel tint.
            normal = ColorUtils.blendColors(headColor, ColorUtils2.parseColor(colorTabSel, colorTabNormal), 0.6f);
            ColorStateList iconColors = ColorStateList.valueOf(selected);

            // The manage icon is mutated before tinting so the tint applies only to this copy.
            Drawable drawable = DrawableHelper.mutateDrawable(R.drawable.icon_channel_manage);
            if (drawable != null) {
                DrawableHelper.tintDrawable(ivChannelManager, DrawableCompat.wrap(drawable), iconColors);
            }
            refreshHeadContent(headColor);
            // Pages with the second floor open hand the status bar back to the activity; otherwise
            // the status-bar service sets it for the coloured header.
            if (indexFragment != null
                    && indexFragment.isOpenSecondFloor()
                    && getActivity() instanceof SkinnableActivity) {
                ((SkinnableActivity) getActivity()).refreshStatusBar();
            } else {
                ((StatusBarController) ComponentFactory.getService(getActivity(), 2)).applyStatusBar(getActivity(), true);

            }

            // The placeholder turns transparent so the coloured header background shows behind the
            // status bar.
            mStatusBarPlaceholder.setBackgroundColor(0);
            colorSearchBg = "";
            colorSearchText = colorTabSel;
        } else { // 默认颜色,需要响应皮肤
            customColorActive = false;
            selected = getResources().getColor(R.color.color_v60_mgtv);

            ((SkinnableFrameLayout)mFlContent).applySkin();
            ((SkinnableLinearLayout)mHeadFrame).applySkin();
            ((SkinnableImageView)ivChannelManager).applySkin();
            if(getActivity() != null){
                ((SkinnableActivity)getActivity()).refreshStatusBar();
            }

            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if(SkinManager.getInstance().isDefaultSkinActive()) {
                    mStatusBarPlaceholder.setBackgroundColor(Color.BLACK);
                } else {
                    mStatusBarPlaceholder.setBackgroundColor(0x00000000);
                }
            }

            SkinManager2.SkinResolver resObj = SkinManager.getInstance().getResourceHandler();
            // Only a custom image skin with a colour config supplies its own header, tab and
            // search colours; missing entries fall back to the default resources.
            if(SkinManager.getInstance().hasCustomSkin() && resObj instanceof SkinConfigProvider) { // 有图片皮肤,设置颜色以皮肤色为准
                SkinColorConfigEntity entity = ((SkinConfigProvider) resObj).getColorConfig();
                if(entity != null && entity.MySignInButtonFonts != null) {
                    headColor = ColorUtils2.parseColor(entity.MySignInButtonFonts,
                            getResources().getColor(R.color.color_channel_select_normal));
                    normal = ColorUtils2.parseColor(entity.ChannelNameNormal,
                            getResources().getColor(R.color.color_channel_unselect_normal));
                    colorSearchText = entity.SearchInputFonts;
                    colorSearchBg = entity.SearchInputBackGround;
                    selected = ColorUtils2.parseColor(entity.ChannelNameSeleted,
                            getResources().getColor(R.color.color_v60_mgtv));
                } else {
                    headColor = getResources().getColor(R.color.color_channel_select_normal);
                    normal = getResources().getColor(R.color.color_channel_unselect_normal);
                    colorSearchText = "";
                }
                // The cached pair is stored as empty strings for any default state, so consecutive
                // default calls hit the early return.
                colorBg = "";
                colorTabSel = "";
            } else {
                headColor = getResources().getColor(R.color.color_channel_select_normal);
                normal = getResources().getColor(R.color.color_channel_unselect_normal);
                colorSearchText = "";
                colorBg = "";
                colorTabSel = "";
                colorSearchBg = "";
            }
        }

        // The selected state must come first because a ColorStateList uses the first matching
        // state set, and the empty set matches every state.
        int[] colors = new int[]{selected, normal};
        int[][] states = new int[][]{{android.R.attr.state_selected}, new int[0]};

        updateNavUI(headColor, new ColorStateList(states, colors));

        initNavPresenter();

        if (secondNavPresenter != null) {
            secondNavPresenter.handNavColor(colorSearchBg, colorTabSel, colorSearchText);
        }

        // 存缓存
        lastBgColor = colorBg;
        lastTabColor = colorTabSel;

    }

    @WithTryCatchRuntime
    final ChannelIndexFragment getVisibleIndexFragment() {
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null
                && pagerAdapter.getCurrentFragment() instanceof ChannelIndexFragment) {
            return (ChannelIndexFragment) pagerAdapter.getCurrentFragment();
        }
        return null;
    }

    @Nullable
    @WithTryCatchRuntime
    public String getCurrentChannelId() {
        if (isActive() && vpPager != null && channelListEntity != null && channelListEntity.data != null
                && !channelListEntity.data.isEmpty() && vpPager.getCurrentItem() < channelListEntity.data.size()) {
            return channelListEntity.data.get(vpPager.getCurrentItem()).vclassId;
        }
        return null;
    }

    @WithTryCatchRuntime
    final void resetIndexTopLayout() {
        if (getChildFragmentManager().getFragments().isEmpty()) {
            return;
        }
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof ChannelIndexFragment && mHeadFrame != null) {
                ChannelIndexFragment indexFragment = (ChannelIndexFragment) f;
                int headHeight = indexFragment.specialStyle() ? mHeadFrame.getHeight() - getUpShrinkage() : mHeadFrame.getHeight();
                indexFragment.resetTopLayout(headHeight);
            }
        }
    }

    @WithTryCatchRuntime
    public void updateMainUI() {
        removeMessages(MSG_REFRESH_MAIN_UI);
        sendMessage(MSG_REFRESH_MAIN_UI);
    }

    @WithTryCatchRuntime
    private void updateNavUI(@ColorInt int bgColor, @Nullable ColorStateList preColor) {
        if (stlChannel == null || pagerAdapter == null || rlChannelLayout == null) {
            return;
        }

        boolean isReset = (bgColor == 0 && preColor == null);

        ChannelIndexFragment indexFragment = getVisibleIndexFragment();
        ChannelFragmentAdapter.FragmentTab tab = pagerAdapter.getTab(currentIndex);

        // False only when skin switching is enabled and the current skin is not dynamic.
        boolean useDefaultBg = !(SkinManager2.enabled && !SkinManager.getInstance().getCurrentSkin().isDynamic);
        if (((indexFragment != null && indexFragment.specialStyle())
                || (tab != null && tab.fragmentClass == ChannelPlaceholderFragment.class)) && isReset && useDefaultBg
                ) {
            ivTitleBar.setBackgroundResource(R.color.color_v60_bg_primary);
        } else {
            ivTitleBar.setBackgroundResource(R.color.transparent);
        }
        if (tabProvider != null) {
            tabProvider.refreshViewColor(isReset, preColor);
        }
    }

    @WithTryCatchRuntime
    public int getCurrentTabIndex() { //获取顶级频道索引
        return isActive() ? currentIndex : -1;
    }

    @WithTryCatchRuntime
    @Override
    protected void onSelectChangeInParent(boolean front) {
        if (null != getActivity()) {
            ((SkinnableActivity) getActivity()).refreshStatusBar();
        }
    }

    // </editor-fold>

    public boolean isAdReady() {
        return adReady;
    }

    public boolean isTopAdShown() {
        return topAdShown;
    }

    /**
     * @return 当前频道的pageType, 无数据时返回"0"
     */
    @WithTryCatchRuntime
    private String getCurPageType() {
        if (vpPager != null && channelListEntity != null && channelListEntity.data != null && !channelListEntity.data.isEmpty()
                && vpPager.getCurrentItem() < channelListEntity.data.size()) {
            return channelListEntity.data.get(vpPager.getCurrentItem()).pageType;
        }
        return "0";
    }

    @WithTryCatchRuntime
    public void setLayerInfo(LayerConfigEntity entity) {
        LayerConfig.getInstance().setLayerConfig(entity);
        if (!LayerConfig.getInstance().isValid()) {
            sendMessage(MSG_CHECK_PUSH_ALERT);
            return;
        }
        sysLayer = LayerConfig.getInstance().getSysLayer();
        selectedLayer = LayerConfig.getInstance().getSelectedLayer();
        if (selectedLayer == null && sysLayer == null) {
            sendMessage(MSG_CHECK_PUSH_ALERT);
            return;
        }
        if (LayerConfig.getInstance().isSysLayer()) {
            sendMessage(MSG_SHOW_SYS_LAYER);
        } else {
            sendMessage(MSG_SHOW_LAYER_DIALOG);
        }
    }

    @WithTryCatchRuntime
    private void showLayerDialog() {
        if (selectedLayer == null || TextUtils.isEmpty(selectedLayer.img) || pageHidden) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // MainActivity.dialogShowing is static and shared, so a dialog opened elsewhere in the
        // main activity blocks this one; the listeners below keep it in sync with this dialog.
        if (getActivity() instanceof MainActivity && MainActivity.dialogShowing) {
            return;
        }
        if (layerShowing) {
            return;
        }
        DialogUtils.dismiss(layerDialog);
        layerDialog = new ImageLayerDialog(getActivity(), selectedLayer.img);
        layerDialog.setDuration(selectedLayer.duration);
        layerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (getActivity() instanceof MainActivity) {
                    MainActivity.dialogShowing = true;
                }
            }
        });
        layerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (getActivity() instanceof MainActivity) {
                    MainActivity.dialogShowing = false;
                }
            }
        });
        layerDialog.setOnLayerClickListener(new ImageLayerDialog.OnLayerClickListener() {
            @Override
            public void onLayerClick() {
                if (selectedLayer != null) {
                    Jumper.getInstance().jumpFromChannel(getActivity(), selectedLayer.landing, null);
                    // Layer event 1 marks a click, and 0 below marks a show.
                    presenter.reportLayerEvent(selectedLayer, 1);
                }
            }
        });
        if (mVisible) {
            layerShowing = true;
            layerDialog.show();
            CornerMarkCvLob cvLob = new CornerMarkCvLob();
            cvLob.aid = selectedLayer.aid;
            cvLob.lt = selectedLayer.layer_type;
            cvLob.p = selectedLayer.position;
            ReportManager.getInstance().reportCv("c_cornermarker", "ch_channel", cvLob);
            presenter.reportLayerEvent(selectedLayer, 0);
            PopupWindowAlertEvent.create(AppContext.getContext()).report("1", 2);
        }
    }

    /**
     * Shows the system layer. Only layer_kind 2 builds an age-mode dialog, whose confirm opens the
     * teen-mode page (event 2) and whose cancel reports event 1. layerShowing and ageModeShown are
     * set and the show event 0 is reported for any kind that reaches the end.
     */
    private void showSysLayerDialog() {
        if (sysLayer == null || pageHidden) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (getActivity() instanceof MainActivity && MainActivity.dialogShowing) {
            return;
        }
        if (layerShowing) {
            return;
        }
        ageModeShown = true;
        if (sysLayer.layer_kind == 2) {
            DialogUtils.dismissDialog(ageDialog);
            ageDialog = new AgeModeDialog(getActivity());
            ageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (getActivity() instanceof MainActivity) {
                        MainActivity.dialogShowing = true;
                    }
                }
            });
            ageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getActivity() instanceof MainActivity) {
                        MainActivity.dialogShowing = false;
                    }
                }
            });
            ageDialog.setCallback(new AgeModeDialog.Callback() {
                @Override
                public void onConfirm() {
                    new RouteBuilder().path("/mgtv/AgeModeTeenActivity").build()
                            .navigate(mContext);
                    presenter.reportLayerEvent(sysLayer, 2);
                }

                @Override
                public void onCancel() {
                    // On cancel, the queued selected layer gets its turn unless an update dialog
                    // is showing; in that case the push check runs instead. layerShowing is
                    // cleared first, or showLayerDialog would refuse.
                    if (selectedLayer != null && !UpdateManager.isDialogShowing()) {
                        layerShowing = false;
                        sendMessage(MSG_SHOW_LAYER_DIALOG);
                    } else {
                        sendMessage(MSG_CHECK_PUSH_ALERT);
                    }
                    presenter.reportLayerEvent(sysLayer, 1);
                }
            });
        }
        layerShowing = true;
        if (ageDialog != null) {
            ageDialog.show();
        }
        presenter.reportLayerEvent(sysLayer, 0);
        PopupWindowAlertEvent.create(AppContext.getContext()).report("1", 2);
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        int eventType = event.getEventCode();
        if (event.getCategory() == 1376256) {
            if (eventType == 1) {
                sendMessage(MSG_REQUEST_LAYER_INFO);
            }
        } else if (event instanceof ChannelEvent) {
            ChannelEvent channelEvent = (ChannelEvent) event;
            if (eventType == 1) {
                // Only ads with close strategy 1 are hidden by this event, the same strategy
                // huguHideTopAd uses for its timed hide.
                if (adData != null && adData.ad != null && adData.ad.adCloseStrategy == 1) {
                    hideTopAd();
                }
            } else if (eventType == 2) {
                showDragEnter();
            } else if (eventType == 3) {
                // Code 3 carries a Boolean for "hidden". A banner that is already gone stays GONE;
                // otherwise it switches between VISIBLE and INVISIBLE.
                pageHidden = (Boolean) event.data;
                if (llRecord != null && llRecord.getVisibility() != View.GONE) {
                    llRecord.setVisibility(!((Boolean) event.data) ? View.VISIBLE : View.INVISIBLE);
                }
                // Un-hiding the page gives a pending layer dialog another chance, since
                // showLayerDialog refuses while pageHidden is set.
                if (!layerShowing) {
                    sendMessage(MSG_SHOW_LAYER_DIALOG);
                }
                if (mDragLayout != null) {
                    mDragLayout.setInvisible((Boolean) event.data);
                }
            } else if (eventType == 4) {
                scrollOffset = channelEvent.offset;
            }
        } else if (event.getCategory() == 2621440) {
            if (event.getEventCode() == 1 && event instanceof AgeModeEvent && AgeDataModel.getInstance().isTeenMode()) {
                hideDragLayer();
            }
        } else if (event instanceof AdRedPacketEvent && eventType == 1 && redPacketHolder != null) {
            redPacketHolder.onOpenRedPacket();
        }
    }

    @WithTryCatchRuntime
    final void initRightNavUI() {
        initNavPresenter();
        if (secondNavPresenter != null && vpPager != null) {
            secondNavPresenter.handlerNav(channelListEntity, vpPager.getCurrentItem());
        }
    }

    @WithTryCatchRuntime
    public void setSearchHotword(String pageType, String[] hotwords) {
        if (searchMarquee != null && TextUtils.equals(pageType, getCurPageType())) {
            searchHotWords.clear();
            searchHotWords.addAll(Arrays.asList(hotwords));
            searchAdapter.notifyDataSetChanged();
            searchMarquee.startFlipping();
            hotWord = hotwords[0];
        }
    }

    @OnClick({R.id.rlTopAd, R.id.rlTopAdClose, R.id.ivChannelLeft})
    @WithTryCatchRuntime
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivChannelLeft:
                if (adData != null && adData.politics != null) {
                    ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                    moduleDataBean.jumpId = adData.politics.jumpId;
                    moduleDataBean.jumpKind = adData.politics.jumpKind;
                    moduleDataBean.pageUrl = adData.politics.jumpUrl;
                    moduleDataBean.childId = adData.politics.childId;
                    moduleDataBean.tvChannelId = adData.politics.tvChannelId;
                    GlobalState.getInstance().city = adData.politics.moduleId;
                    HashMap<String, String> dctx = new HashMap<>();
                    dctx.put("report_fpa", adData.politics.moduleId);
                    dctx.put("moduleid", adData.politics.moduleId);
                    Jumper.getInstance().jumpFromChannel(getActivity(), moduleDataBean ,dctx);
                }
                break;
            case R.id.rlTopAd:
                if (adData != null && adData.ad != null) {
                    ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                    moduleDataBean.jumpId = adData.ad.jumpId;
                    moduleDataBean.jumpKind = adData.ad.jumpKind;
                    moduleDataBean.pageUrl = adData.ad.jumpUrl;
                    moduleDataBean.childId = adData.ad.childId;
                    moduleDataBean.tvChannelId = adData.ad.tvChannelId;
                    GlobalState.getInstance().city = adData.ad.moduleId;
                    HashMap<String, String> dctx = new HashMap<>();
                    dctx.put("report_fpa", adData.ad.moduleId);
                    dctx.put("moduleid", adData.ad.moduleId);
                    Jumper.getInstance().jumpFromChannel(getActivity(), moduleDataBean ,dctx);
                }
                break;
            case R.id.rlTopAdClose:
                hideTopAd();
                break;
            default:break;
        }
    }

    @WithTryCatchRuntime
    final void closeLayer(int vid, int pid) {
        presenter.getHPPlayRecordEvent().report(4, vid, pid);
        if(hideTask != null) {
            hideTask.cancel();
        }
        hidePlayRecordAnimation();
        presenter.reportSelectPlayRecord(3, vid);

    }

    @WithTryCatchRuntime
    final void recordContinue(int type, int vid, int pid) {
        // Returns only when both ids are missing: vid 0 together with a negative pid.
        if(vid == 0 && pid < 0) return;
        presenter.getHPPlayRecordEvent().report(3, vid, pid);
        if (type == 1) {
            new RouteBuilder().path("/mgtv/VodPlayerPageActivity")
                    .withString("videoid", String.valueOf(vid))
                    .withString("plid", "")
                    .withString("clipid", "")
                    .withLong("comment_id", -1L)
                    .withString("report_fpa", "phtips")
                    .build()
                    .navigate(getActivity());
            presenter.reportSelectPlayRecord(1, vid);
            hidePlayRecordAnimation();
        } else if (type == 2) {
            // String.valueOf of an int is never empty, so the first two checks amount to pid != 0.
            // The immersive player is used only with that, play type 6 and a network connection.
            if(!TextUtils.isEmpty(String.valueOf(pid)) && !"0".equals(String.valueOf(pid))
                    && PlayerSettings.getPlayType() == 6 && NetworkUtils2.isConnected()){// 跳转到沉浸式播放
                UserSession.getInstance().reset();
                ImmersivePlayActivity.start(getActivity(),String.valueOf(vid) , String.valueOf(pid));
            }else {
                new RouteBuilder().path("/mgtv/VodPlayerPageActivity")
                        .withString("videoid", String.valueOf(vid))
                        .withString("plid", String.valueOf(pid))
                        .withString("clipid", "")
                        .withLong("comment_id", -1L)
                        .withString("report_fpa", "phtips")
                        .build()
                        .navigate(getActivity());

            }
            presenter.reportSelectPlayRecord(1, vid);
            hidePlayRecordAnimation();
        } else if (type == 3) {
            new RouteBuilder().path("/mgtv/VodPlayerPageActivity")
                    .withString("videoid", String.valueOf(vid))
                    .withString("plid", "")
                    .withString("clipid", String.valueOf(pid))
                    .withLong("comment_id", -1L)
                    .withString("report_fpa", "phtips")
                    .build()
                    .navigate(getActivity());
            presenter.reportSelectPlayRecord(1, vid);
            hidePlayRecordAnimation();
        }

    }

    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(SkinModel newskin) {
        super.onNightModeChange(newskin);
        if (llRecord != null && llRecord.getVisibility() == View.VISIBLE) {
            if ("1".equals(newskin.skinId) || "2".equals(newskin.skinId)) {
                ((ViewGroup.MarginLayoutParams)llRecord.getLayoutParams()).bottomMargin = ScreenUtil.dpToPx(getActivity(), 58.0F);
            } else {
                ((ViewGroup.MarginLayoutParams)llRecord.getLayoutParams()).bottomMargin = ScreenUtil.dpToPx(getActivity(), 88.0F);
            }
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if(SkinManager.getInstance().isDefaultSkinActive()) {
                mStatusBarPlaceholder.setBackgroundColor(Color.BLACK);
            } else {
                mStatusBarPlaceholder.setBackgroundColor(0);
            }
        }
        if (pagerAdapter != null) {
            lastBgColor = null;
            lastTabColor = null;
            innerUpdateMainUI(true);
        }
    }

    @WithTryCatchRuntime
    private void requestChannelAd() {
        if(getTask() == null) {
            adReady = false;
            return;
        }
        adReady = true;
        loadCount++;
        lastRequestTime = System.currentTimeMillis();
        ImgoHttpParams params = new ImgoHttpParams();
        getTask().withCache(true)
                .get("", params, new MGHttpCallback<ChannelAdEntity>() {

                    @Override
                    public void onSuccess(ChannelAdEntity obj) {
                        // An empty response leaves the previous adData in place; failures are
                        // ignored the same way.
                        if(obj == null || obj.data == null) return;
                        adData = obj.data;
                        // Parts without an image are hidden right away; the show methods then
                        // return early for them on their own guards.
                        if ( obj.data.ad == null
                                || TextUtils.isEmpty(obj.data.ad.imgUrl)) {
                            DialogUtils.setViewVisibility(rlTopAd,View.GONE);
                        }

                        if ( obj.data.politics == null
                                || TextUtils.isEmpty(obj.data.politics.imgUrl)) {
                            DialogUtils.setViewVisibility(ivChannelLeft,View.GONE);
                        }
                        sendMessage(MSG_SHOW_TOP_AD);
                        showPolitic();
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                    }
                });
    }


    @WithTryCatchRuntime
    final void showTopAd() {
        if(adData == null || adData.ad == null || adData.ad.adHeight <= 0
                || TextUtils.isEmpty(adData.ad.imgUrl) || isFragmentInvalid() || topAdShown) {
            return;
        }

        adReady = true;
        Logger2.error("tracer42","showTopAd: ");
        topAdShown = true;
        topAdShowTime = System.currentTimeMillis();
        // "0" shows the close button and "1" hides it; any other value leaves the button as it
        // was.
        if ("0".equals(adData.ad.adManualClose)) {
            DialogUtils.setViewVisibility(rlTopAdClose,View.VISIBLE);
        } else if ("1".equals(adData.ad.adManualClose)){
            DialogUtils.setViewVisibility(rlTopAdClose,View.GONE);
        }
        int statusHeight = statusBarHeight;
        int height = (int) (FoldHelper.getScreenRealWidth(getActivity()) / 750f * adData.ad.adHeight + 0.5f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopAd.getLayoutParams();
        layoutParams.height = height;
        // A negative top margin of the full height keeps the banner out of view until the load
        // callback animates the margin to 0.
        layoutParams.topMargin = -height;
        rlTopAd.setLayoutParams(layoutParams);
        DialogUtils.setViewVisibility(rlTopAd,View.VISIBLE);
        // 适配挖空屏和刘海
        int paddingTop = !ScreenMetrics.isImmersive ? -statusHeight / 2 : 0;
        ImageOptions options = ImageOptions.builder(ImageLoader.defaultOptions).scaleType(1).asBitmap(true).cacheInMemory(true).animate(false).build();
        ImageLoader.load(ivTopAd, adData.ad.imgUrl, options, new ImageOptions.Callback<Bitmap>() {
            @Override
            public void onStart(String url) {

            }

            @Override
            public void onLoaded(String url, Bitmap resource) {
                ivTopAd.setPadding(0,paddingTop,0,0);
                ValueAnimator animator = ValueAnimator.ofInt(-height, 0);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(500L);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTopAd.getLayoutParams();
                        lp.topMargin = (int) animation.getAnimatedValue();
                        rlTopAd.setLayoutParams(lp);
                    }
                });
                animator.start();
                showPolitic();
                // The timed hide is scheduled only after a successful load, so a banner that never
                // appears has no hide pending.
                huguHideTopAd();
            }

            @Override
            public void onError(String url) {
                DialogUtils.setViewVisibility(rlTopAd,View.GONE);
            }

            @Override
            public void onCancel(String url) {
            }
        });
    }

    @WithTryCatchRuntime
    final void showPolitic() {
        if(adData == null || adData.politics == null || adData.politics.width <= 0
                || TextUtils.isEmpty(adData.politics.imgUrl) || isFragmentInvalid() || ivChannelLeft == null) {
            return;
        }

        Logger2.error("tracer42","showPolitic: ");
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivChannelLeft.getLayoutParams();
        int width = ScreenUtil.dpToPx(AppContextHolder.getContext(), adData.politics.width >> 1);
        lp.leftMargin = 0;
        if ((loadCount == 1) && adData.ad != null && adData.ad.adPopStrategy == 1) {
            lp.leftMargin = -width;
        }
        lp.width = width;

        ivChannelLeft.setLayoutParams(lp);
        DialogUtils.setViewVisibility(ivChannelLeft,View.VISIBLE);
        ImageOptions options = ImageOptions.builder(ImageLoader.defaultOptions).scaleType(1).cacheInMemory(true).build();
        ImageLoader.load(ivChannelLeft, adData.politics.imgUrl, options, new ImageOptions.Callback<Bitmap>() {
            @Override
            public void onStart(String url) {
            }
            @Override
            public void onLoaded(String url, Bitmap resource) {}
            @Override
            public void onError(String url) {
            }
            @Override
            public void onCancel(String url) {
            }
        });
    }

    @WithTryCatchRuntime
    public void huguHideTopAd() {
        if(adData == null || adData.ad == null) {
            return;
        }
        if(adData.ad.adCloseStrategy != 1) {
            return;
        }
        sendMessageDelayed(MSG_HIDE_TOP_AD,(adData.ad.adHideStrategy > 0 ? adData.ad.adHideStrategy : 2L) * 1000L);
    }

    @WithTryCatchRuntime
    public void resetSpecailBanner() {
        ChannelIndexFragment indexFragment = getVisibleIndexFragment();
        if (indexFragment != null) {
            indexFragment.startHuguSmallVideo("619");
        }
    }


    @WithTryCatchRuntime
    private void hideTopAd() {
        if (!topAdShown || rlTopAd.getVisibility() == View.GONE || HugeMananger.getInstance().isShowing()) {
            return;
        }
        Logger2.error("tracer42","hideTopAd: ");
        topAdShown = false;
        int statusHeight = statusBarHeight;
        int height = rlTopAd.getHeight();
        int topMargin = ((RelativeLayout.LayoutParams) rlTopAd.getLayoutParams()).topMargin;
        if (!ScreenMetrics.isImmersive) {
            // Non-immersive layouts subtract half the status bar. For example, height 216 with a
            // 72px status bar animates 180px: the margin goes from 0 to -180.
            height -= statusHeight / 2;
        }
        final int animHeight = height;
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlTopAd.getLayoutParams();
                // The offset is measured from the margin captured before the animation, so the
                // change is relative even if the banner had not fully slid in.
                lp.topMargin = topMargin - (animHeight - value);
                rlTopAd.setLayoutParams(lp);
                if (value == 0) {
                    DialogUtils.setViewVisibility(rlTopAd, View.GONE);
                }
            }
        });
        animator.start();
    }

    @WithTryCatchRuntime
    final void enableSecondFloor() {
        ChannelIndexFragment indexFragment = getVisibleIndexFragment();
        if (indexFragment != null) {
            indexFragment.enableSecondFloor();
        }
    }

    @WithTryCatchRuntime
    private void refreshHeadContent(@ColorInt int paddingColor) {
        ColorDrawable colorDrawable1 = new ColorDrawable(getResources().getColor(R.color.transparent));
        ColorDrawable colorDrawable2 = new ColorDrawable(paddingColor);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable1, colorDrawable2});
        int upShrinkage = 0;
        ChannelIndexFragment indexFragment = getVisibleIndexFragment();
        if (indexFragment != null && indexFragment.specialStyle()) {
            upShrinkage = getUpShrinkage();
        }
        layerDrawable.setLayerInset(1, 0, 0, 0, upShrinkage);

        mHeadFrame.setBackground(layerDrawable);
    }
    @WithTryCatchRuntime
    public boolean refreshHeadFrame() {
        ChannelIndexFragment indexFragment = getVisibleIndexFragment();
        Drawable background = mHeadFrame.getBackground();
        if (indexFragment != null && indexFragment.specialStyle()) {
            boolean isChange = indexFragment.computeVerticalScrollOffset() > ScreenUtil.getScreenWidth(mContext) * 9f / 16f / 2f;
            innerUpdateMainUI(isChange);
            return isChange;
        } else {
            if (background != null) {
                background.setAlpha(255);
            }
            return false;
        }
    }

    @WithTryCatchRuntime
    public int getUpShrinkage() {
        return (int) getResources().getDimension(R.dimen.channel_second_nav_height) / 2;
    }

    /**
     * 获取头部布局的高度，即tab等所被覆盖的布局部分
     */
    @WithTryCatchRuntime
    public int getHeadHeight() {
        // Returns 0 before the view exists; before layout the view itself reports 0.
        if (mHeadFrame == null) {
            return 0;
        }
        return mHeadFrame.getHeight();
    }

    /**
     * 获取头图能被压缩的最大高度，包括当有广告的情况
     */
    @WithTryCatchRuntime
    public int getHugMaxHeight() {
        int max = getHeadHeight() - getUpShrinkage();
        if (adReady && adData != null && adData.ad != null) {
            max += (int) (adData.ad.adHeight * FoldHelper.getScreenRealWidth(getActivity()) / 750f + 0.5f);
        }
        if (!ScreenMetrics.isImmersive) {
            return max - statusBarHeight / 2;
        }
        return max;
    }

    /**
     * 头部滑动透明度的渐变
     */
    @WithTryCatchRuntime
    public void onHeaderAlpha(float percent) {
        // A percent of 0 also makes the header INVISIBLE, not just transparent, so it stops
        // drawing.
        DialogUtils.setAlpha(mHeadFrame, percent);
        DialogUtils.setViewVisibility(mHeadFrame, percent == 0 ? View.INVISIBLE : View.VISIBLE);
        DialogUtils.setAlpha(vHeadShadow, percent);
    }

    /**
     * 重置二级频道透明度
     */
    @WithTryCatchRuntime
    public void setSecondNavAlpha(float percent) {
        if (ivTitleBar != null) {
            ivTitleBar.setAlpha(percent);
        }
    }

    /**
     * 改变底部Tab显示与隐藏
     */
    @WithTryCatchRuntime
    public void visibleTab(boolean isShow) {
        // The pager gets 51dp of bottom padding while the bottom tab shows and none while it is
        // hidden.
        if (getParentFragment() instanceof MainFragment) {
            ((MainFragment)getParentFragment()).showTab(isShow);
        }
        if (vpPager != null) {
            vpPager.setPadding(0, 0, 0, isShow ? ScreenUtil.dpToPx(getContext(), 51.0F) : 0);
        }
    }

    /**
     * 检测是否有浮层显示， 隐藏
     */
    @WithTryCatchRuntime
    public boolean onKeyDown() {
        // Back presses go to the visible channel page; false means nothing on the page consumed
        // it.
        ChannelIndexFragment indexFragment = getVisibleIndexFragment();
        if (indexFragment != null) {
            return indexFragment.onBack();
        }
        return false;
    }

    @WithTryCatchRuntime
    public void setViewPageTouchAllowed(boolean touchAllowed) {
        if(vpPager != null) {
            vpPager.setTouchAllowed(touchAllowed);
        }
    }
    @WithTryCatchRuntime
    final void subscribeMqtt(boolean fromResume) {
        if(TextUtils.isEmpty(ReportManager.getInstance().getCurrentPage())
                || ReportManager.getInstance().getLastPvLob() == null
                || TextUtils.isEmpty(ReportManager.getInstance().getLastPvLob().cpid)) {
            return;
        }
        String topic = MgMqttUtils.getTopic(ReportManager.getInstance().getCurrentPage(), ReportManager.getInstance().getLastPvLob().cpid);
        if(TextUtils.isEmpty(topic) || !topic.contains("")) return;
        if(!TextUtils.equals(topic, lastMqttTopic) && !fromResume && getRedPacketManager() != null) {
            getRedPacketManager().refresh();
        }
        lastMqttTopic = topic;
    }

    @Override
    @WithTryCatchRuntime
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof ChannelIndexFragment) {
            if (vpPager == null) {
                return;
            }
            ChannelIndexFragment indexFragment = (ChannelIndexFragment) childFragment;
            indexFragment.setPosition(vpPager.getCurrentItem());
        }
    }

    @WithTryCatchRuntime
    public void checkAppNotification() {
        sendMessage(MSG_CHECK_NOTIFICATION);
    }

    @WithTryCatchRuntime
    public void updateMainUI(boolean forceDefault) {
        innerUpdateMainUI(forceDefault);
    }

    @Override
    public void onPageTitle(String title) {
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_selected;
    }


}
