/*
 * Shows the home page of one fantuan id under a collapsing header, using a star frame when
 * accountType is 2 and a works frame otherwise, above a tab strip and a pager. onInitializeUI
 * reads the id and type from the arguments, onInitializeData creates the StarHomePresenter with
 * this fragment as its view, and the first visible or resumed pass calls loadPage. Results come
 * back through the view callbacks, where onStarProductsLoaded drives showStarInfo, which binds the
 * header and builds the tabs. A remote service is reached through serviceMessenger and answers
 * into WeakHandler. The static Body methods take the same arguments the WithTryCatchRuntime
 * wrappers pack into their closures.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.nightmode.view.SkinContract.ISkinView;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.ScrollToTopHost;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.PvReporter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.MgBigDataInner;
import com.rallerel.mpdt.statistics.bigdata.PageTimeReporter;
import com.rallerel.player.utils.perf.MpTv2;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.ShareDialogProvider;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.mgmqtt.MgMqttUtils;
import com.cyvenor.mgmqtt.MqttTopicSource;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.task.DefaultTaskFactory;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.utils.DrawableHelper;
import com.cyvenor.ui.fantuan.FansLevelBadgeHelper;
import com.cyvenor.ui.fantuan.dabang.DabangDialog;
import com.cyvenor.ui.fantuan.dabang.DabangHelper;
import com.cyvenor.ui.fantuan.entity.FansLevelEntity;
import com.cyvenor.ui.fantuan.entity.FantuanDabangInfo;
import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.presenter.StarHomePresenter;
import com.cyvenor.ui.fantuan.recommend.view.StarHomeView;
import com.cyvenor.ui.fantuan.starinfoconverge.StarInfoConvergeFragment;
import com.cyvenor.ui.fantuan.topic.SelectShowTypeDialog;
import com.cyvenor.ui.fantuan.topic.view.DabangTopicView;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomePageDynamicListFragment;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomePageProductListFragment;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUserHomePageMainInfoResponse;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanUserHomePageStarProductsResponse;
import com.cyvenor.ui.fantuan.utils.FantuanShareDialog;
import com.cyvenor.ui.fantuan.utils.ImageExpandTextView;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.skin.SkinColorConfigEntity;
import com.cyvenor.ui.skin.SkinColorView;
import com.cyvenor.ui.upgc.UpgcPagerAdapter;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fantuan Star Home Fragment
 */
public class FantuanStarHomeFragment extends BaseFragment
        implements ScrollToTopHost, MqttTopicSource,
        StarHomeView, DabangTopicView {

    /**
     * Collapsing header container; initializeUIBody attaches AppBarOffsetListener to it so
     * scrolling fades the title bar against the blur layer, and scrollToTop expands it again.
     */
    @BindView(com.rallerel.imgo.activity.R.id.llAppBar)
    AppBarLayout mLlAppBar;
    @BindView(com.rallerel.imgo.activity.R.id.lBlurLayout)
    View lBlurLayout;
    @BindView(com.rallerel.imgo.activity.R.id.lCollapsingToolBar)
    CollapsingToolbarLayout lCollapsingToolBar;
    @BindView(com.rallerel.imgo.activity.R.id.lTitleLayout)
    View lTitleLayout;
    @BindView(com.rallerel.imgo.activity.R.id.lBangDan)
    RelativeLayout lBangDan;
    @BindView(com.rallerel.imgo.activity.R.id.lAvatarLayout)
    View lAvatarLayout;
    @BindView(com.rallerel.imgo.activity.R.id.lBangDanName)
    View lBangDanName;
    @BindView(com.rallerel.imgo.activity.R.id.lFansTag)
    View lFansTag;
    @BindView(com.rallerel.imgo.activity.R.id.ivBangDanName)
    TextView mBangDanName;
    @BindView(com.rallerel.imgo.activity.R.id.btn_dabang)
    TextView mBtnDabang;

    @BindView(com.rallerel.imgo.activity.R.id.lSortLayout)
    View lSortLayout;
    @BindView(com.rallerel.imgo.activity.R.id.stlChannel)
    SmartTabLayout mStlChannel;
    /**
     * Like mTvUserInfoName and mUserHead below, reassigned in showStarInfoBody to the matching
     * view inside the active frame, so text set before that call lands on the view first bound
     * from the layout.
     */
    @BindView(com.rallerel.imgo.activity.R.id.tvFans)
    TextView mTvFans;
    @BindView(com.rallerel.imgo.activity.R.id.tv_user_info_name)
    TextView mTvUserInfoName;
    @BindView(com.cyvenor.live.R.id.user_head)
    MgFrescoImageView mUserHead;
    /**
     * Not bound from the layout; stays null until showStarInfoBody finds btn_guanzhu in the active
     * frame, and updateFantuanTaskInfoUI waits for viewsBound before it styles it.
     */
    TextView followButton;
    @BindView(com.rallerel.imgo.activity.R.id.ivSquare)
    TextView mSquare;

    @BindView(com.rallerel.imgo.activity.R.id.ivTop)
    ImageView mIvTop;
    @BindView(com.rallerel.imgo.activity.R.id.ivSortText)
    TextView mSortName;
    @BindView(com.rallerel.imgo.activity.R.id.ivSortName)
    TextView mNSortName;

    @BindView(com.rallerel.imgo.activity.R.id.ivSortPullDown)
    MgFrescoImageView mNSortPullDown;
    @BindView(com.rallerel.imgo.activity.R.id.ivTopMask)
    ImageView mIvTopMask;
    @BindView(com.rallerel.imgo.activity.R.id.ivPublish)
    ImageView mIvPublish;
    @BindView(com.rallerel.imgo.activity.R.id.fansLevelTag)
    MgFrescoImageView mLevelTag;

    @BindView(com.rallerel.imgo.activity.R.id.star_info_frame)
    View mStarInfoFrame;
    @BindView(com.rallerel.imgo.activity.R.id.star_works_info_frame)
    View mStarWorksFrame;
    /**
     * Only looked up for the works frame (isStar false), so it stays null on the star layout.
     */
    ImageExpandTextView introView;

    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager mVpPager;
    @BindView(com.rallerel.imgo.activity.R.id.ivTitleRight)
    ImageView mIvTitleRight;
    /**
     * Receives the level badge from FansLevelBadgeHelper in showStarInfoBody, while visibility
     * there is switched on mLevelTag instead.
     */
    @BindView(com.rallerel.imgo.activity.R.id.ivCornerMark)
    MgFrescoImageView mFansLevelTag;
    @BindView(com.rallerel.imgo.activity.R.id.status_bar_placeholder)
    View mStatusBarPlaceholder;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView mTvTitle;
    @BindView(com.rallerel.imgo.activity.R.id.lStarInfo)
    View lStarInfo;
    @BindView(com.rallerel.imgo.activity.R.id.lUserInfo)
    View lUserInfo;
    @BindView(com.rallerel.imgo.activity.R.id.lNameAndTag)
    View lNameAndTag;
    @BindView(com.rallerel.imgo.activity.R.id.tvRank)
    TextView mDabangRank;
    @BindView(com.rallerel.imgo.activity.R.id.ivFansTag)
    TextView mFansTag;
    @BindView(com.rallerel.imgo.activity.R.id.lTitle)
    View lTitleBar;
    @BindView(com.rallerel.imgo.activity.R.id.lFansLevelNum)
    View mFansLevelNum;


    /**
     * Value getCpn returns for star pages; set to "7232" for the star layout and "7215" otherwise,
     * both in initializeUIBody and again at the end of showStarInfoBody.
     */
    String cpnValue;
    public static final String ARG_FANTUAN_ID = "KEY_FANTUANID";
    public static final String ARG_NICKNAME = "KEY_NICKNAME";
    public static final String ARG_ACCOUNT_TYPE = "KEY_ACCOUNT_TYPE";
    /**
     * What codes for this fragment's own delayed messages, handled in onHandleMessage;
     * MSG_PV_TIMER reschedules itself, and onPause removes both the toast and the timer messages.
     */
    private static final int MSG_TASK_TOAST = 1;
    private static final int MSG_REPORT_PV = 257;
    private static final int MSG_PV_TIMER = 258;
    private DabangDialog dabangDialog = null;
    private DabangHelper dabangHelper = null;
    /**
     * String resource ids of the tab titles, appended in showStarInfoBody in the same order as
     * tabs; TabStripAdapter indexes it by tab position and divides by its size.
     */
    private List<Integer> tabTitles = new ArrayList<>();
    /**
     * Filled as a side effect of getCpn, so code that reads it calls getCpn first.
     */
    String pageRefer;

    String fromTag;
    /**
     * Key for PageTimeReporter, built in refreshFeed from the class's simple name followed by its
     * hash code; null before the first refresh.
     */
    String pvTag;
    String fantuanId = null;
    /**
     * Set through setMessenger and cleared in onDestroy; while it is null, or when its binder does
     * not answer a ping, sendToService drops messages.
     */
    private Messenger serviceMessenger;
    /**
     * 5 * 60 * 1000 = 300000 ms, used both as the repeat period of MSG_PV_TIMER and as the
     * duration reported on each tick.
     */
    private static final int PV_INTERVAL = 5 * 60 * 1000;
    /**
     * -1 until the app bar reports an offset; AppBarOffsetListener then stores 1 while the title
     * bar is fully transparent and 0 otherwise, and onVisibleChanged resends it as message 4119
     * only when it is 0 or more.
     */
    private float lastAlpha;
    TabStripAdapter tabAdapter;
    private List<UpgcPagerAdapter.PageItem> tabs;
    /**
     * Set by event 24 for this id when it arrives before the tab strip exists; showStarInfoBody
     * then reposts event 24 once and clears it.
     */
    private boolean pendingSync;
    private UpgcPagerAdapter pagerAdapter;
    /**
     * Messenger over WeakHandler, passed as replyTo so the service's answers reach this fragment
     * without a strong reference to it.
     */
    private Messenger replyMessenger;
    /**
     * tabsAdded makes setupTabStrip run once; pvSent makes loadPage run only once across
     * onVisibleChanged and onResume.
     */
    private boolean feedLoaded, starLoaded, tabsAdded, pvSent;
    /**
     * accountType defaults to 2 from the arguments and decides isStar; fansLevel stays -1 until
     * onFansLevelLoaded, and the badge shows only for levels above 0.
     */
    private int accountType, fansLevel;
    /**
     * -1 until updateFantuanTaskInfoUI copies it from the dabang data; updateFollowButton only
     * restyles for 0 and 1, so -1 leaves the button as last styled.
     */
    int signState;
    private boolean dabangShowing;
    private FantuanDabangInfo dabangInfo;
    private CommonDialog bindPhoneDialog;
    /**
     * Set in showStarInfoBody after the frame views are looked up; updateFantuanTaskInfoUI does
     * nothing until it is true.
     */
    private boolean viewsBound;
    String extraId;
    /**
     * Set in onUserInfoLoaded; showStarInfoBody, onPublishClicked and the ivPublish click read its
     * fields directly, so they expect it to be loaded first.
     */
    FansUserHomePageMainInfoResponse.DataBean userData;
    boolean isStar;
    private ShareInfo starShareInfo;
    public long loadStartTime;
    /**
     * Created in onInitializeData, so it is null before that; most callers test it before use.
     */
    StarHomePresenter presenter;
    /**
     * Feed stored by onStarFeedLoaded only when it has items; when set before showStarInfoBody
     * runs it adds the StarInfoConvergeFragment tab, and refreshFeed clears it for non-star pages.
     */
    TopicFeedEntity starInfoEntity;

    FoldFantuanMainFragment.OnFragmentEventListener parentCallback;
    private static boolean sInited;
    SelectShowTypeDialog sortDialog;
    /**
     * True once a non-empty sort list has arrived through event 19.
     */
    boolean sortDataReady;

    static {
        // Builds the join point static parts before any wrapper runs, since each wrapper passes
        // its part to Factory.makeJP.
        ajc$preClinit();
        sInited = true;
    }

    /**
     * Static forwarders that let code outside the instance methods reach the private sendToService
     * and showSignDialog.
     */
    static void dispatchToService(FantuanStarHomeFragment fragment, Message msg) {
        fragment.sendToService(msg);
    }

    static void openSignDialog(FantuanStarHomeFragment fragment, boolean forToast) {
        fragment.showSignDialog(forToast);
    }

    /**
     * Messages sent before this is called are dropped by sendToService, not queued.
     */
    public void setMessenger(Messenger mMessenger) {
        serviceMessenger = mMessenger;
    }

    /**
     * Checks the messenger, its binder and pingBinder before sending; a RemoteException is printed
     * and that message is lost, so an absent or dead service is skipped quietly.
     */
    private void sendToService(Message msg) {
        if (serviceMessenger != null && serviceMessenger.getBinder() != null && serviceMessenger.getBinder().pingBinder()) {
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Holds only while no arguments are set; initializeUIBody overwrites fantuanId and accountType
     * whenever getArguments is non-null, with null or 2 when the keys are absent.
     */
    public void setFantuanId(String uuid) {

        fantuanId = uuid;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    /**
     * Lets fansLevelTag clicks hand the rank page to the parent as event 3 instead of opening
     * WebActivity.
     */
    public void setParentCallback(FoldFantuanMainFragment.OnFragmentEventListener callback) {
        this.parentCallback = callback;
    }


    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_fantuan_starhomepage;
    }

    /**
     * Creates one StaticPart per wrapped method, describing its name, declaring class, parameter
     * types and names, and return type for the join points the wrappers build.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("FantuanStarHomeFragment.java", FantuanStarHomeFragment.class);
        pcInitializeUI = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeUI", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "android.view.View:android.os.Bundle", "contentView:savedInstanceState", "", "void"), 386);
        pcGetCpn = factory.makeSJP("method-execution", factory.makeMethodSig("2", "", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "", "", "", "java.lang.String"), 450);
        pcFetchTaskToast = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getFantuanTaskToast", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "", "", "", "void"), 1471);
        pcGetSortType = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getSortType", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "", "", "", "int"), 470);
        pcSortTypeToReport = factory.makeSJP("method-execution", factory.makeMethodSig("", "sortType2ReportType", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "int", "sortType", "", "int"), 484);
        pcSendPv = factory.makeSJP("method-execution", factory.makeMethodSig("2", "sendPvData", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "", "", "", "void"), 497);
        pcInitializeData = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeData", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 593);
        pcOnPause = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "", "", "", "void"), 632);
        pcUpdateDabangUI = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateDabangInfoUI", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "", "", "", "void"), 837);
        pcShowStarInfo = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showStarInfo", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "java.util.ArrayList", "worksBeans", "", "void"), 917);
        pcHandleSortListener = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleSortListener", "com.cyvenor.ui.fantuan.recommend.FantuanStarHomeFragment", "java.util.List", "list", "", "void"), 1222);
    }

    private static JoinPoint.StaticPart pcInitializeUI;

    /**
     * Runs the base setup, then sizes the status bar placeholder, title bar and header padding,
     * reads the arguments, resets the load flags, and picks the header frame and cpnValue from
     * accountType.
     */
    static final void initializeUIBody(FantuanStarHomeFragment fragment, View view, Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.superOnInitializeUI(view, savedInstanceState);
        fragment.lastAlpha = -1.0F;
        fragment.pendingSync = false;
        // Before API 23 with the default skin, the placeholder is painted opaque black;
        // onNightModeChange repeats the same rule.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && SkinManager.getInstance().isDefaultState()) {
            fragment.mStatusBarPlaceholder.setBackgroundColor(0xFF000000);
        }
        // 状态栏占位高度与标题栏高度
        fragment.mStatusBarPlaceholder.getLayoutParams().height = ScreenUtil.getStatusBarHeight(fragment.getContext());
        // Title bar covers the status bar plus 44 dp, e.g. a 72 px status bar at density 3 gives
        // 72 + 132 = 204 px.
        fragment.lTitleBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight(fragment.getContext())
                + ScreenUtil.dpToPx(fragment.getContext(), 44.0F);
        SkinnableLinearLayout titleBar = (SkinnableLinearLayout) fragment.lTitleBar;
        titleBar.setSkinWidgetId(1);
        fragment.lSortLayout.setVisibility(View.GONE);
        // Top padding equal to that title bar height keeps the user info below the overlaid bar.
        fragment.lUserInfo.setPadding(0,
                ScreenUtil.getStatusBarHeight(AppContext.getContext())
                        + ScreenUtil.dpToPx(AppContext.getContext(), 44.0F), 0, 0);
        // The blur layer grows by 50 dp only when it has layout params; otherwise it keeps its
        // size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.lBlurLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height += ScreenUtil.dpToPx(AppContext.getContext(), 50.0F);
            fragment.lBlurLayout.setLayoutParams(layoutParams);
        }
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            // Bundle.getString gives null for a missing key, which replaces any id set through
            // setFantuanId.
            fragment.fantuanId = arguments.getString(ARG_FANTUAN_ID);
            fragment.accountType = arguments.getInt(ARG_ACCOUNT_TYPE, 2);
        }
        fragment.sortDataReady = false;
        fragment.starLoaded = false;
        fragment.fansLevel = -1;
        fragment.signState = -1;
        fragment.pvSent = false;
        fragment.tabs = new ArrayList<>();
        // Collapsed height is the status bar plus 54 dp, 10 dp taller than the title bar, so the
        // header cannot collapse below that.
        fragment.lCollapsingToolBar.setMinimumHeight(ScreenUtil.getStatusBarHeight(AppContext.getContext())
                + ScreenUtil.dpToPx(AppContext.getContext(), 54.0F));
        fragment.mLlAppBar.addOnOffsetChangedListener(new AppBarOffsetListener(fragment));
        // Only accountType 2 counts as a star page; every other value takes the works frame.
        fragment.isStar = fragment.accountType == 2;
        if (fragment.isStar) {
            fragment.cpnValue = "7232";
            fragment.mStarInfoFrame.setVisibility(View.VISIBLE);
            fragment.mStarWorksFrame.setVisibility(View.GONE);
        } else {
            fragment.cpnValue = "7215";
            fragment.mStarWorksFrame.setVisibility(View.VISIBLE);
            fragment.mStarInfoFrame.setVisibility(View.GONE);
        }
        fragment.feedLoaded = false;
        fragment.tabsAdded = false;
        fragment.mSquare.setOnClickListener(new FantuanStarHomeSquareClickListener(fragment));
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View view, @Nullable final Bundle savedInstanceState) {
        // Builds a join point from pcInitializeUI and the arguments, lets LibTryCatchRuntimeAspect
        // run the closure, and rethrows anything that escapes through sneakyThrow unchanged; the
        // other wrappers below follow the same steps.
        try {
            JoinPoint joinPoint = Factory.makeJP(pcInitializeUI, this, this, view, savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeInitializeUIClosure(new Object[]{this, view, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lets the static initializeUIBody call the superclass method, which a static method cannot
     * reach through super.
     */
    private void superOnInitializeUI(View view, Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
    }

    /**
     * Non-star pages always get "7215" and pageRefer "fantuan_programpage", whatever cpnValue
     * holds. Star pages return cpnValue as it is and clear pageRefer for "7232", "7245" or "7233";
     * any other value leaves pageRefer unchanged, and a null cpnValue is returned as null.
     */
    static final String getCpnBody(FantuanStarHomeFragment fantuanStarHomeFragment, JoinPoint joinPoint) {
        if (fantuanStarHomeFragment.isStar) {
            if (fantuanStarHomeFragment.cpnValue != null) {
                if (fantuanStarHomeFragment.cpnValue.equals("7232")) {
                    fantuanStarHomeFragment.pageRefer = "";
                } else if (fantuanStarHomeFragment.cpnValue.equals("7245")) {
                    fantuanStarHomeFragment.pageRefer = "";
                } else if (fantuanStarHomeFragment.cpnValue.equals("7233")) {
                    fantuanStarHomeFragment.pageRefer = "";
                }
            }
            return fantuanStarHomeFragment.cpnValue;
        } else {
            fantuanStarHomeFragment.pageRefer = "fantuan_programpage";
            return "7215";
        }

    }


    private static JoinPoint.StaticPart pcGetCpn;

    /**
     * Also called purely for its side effect on pageRefer, as in getMqttTopic and
     * getMqttPageRefer.
     */
    @WithTryCatchRuntime
    final String getCpn() {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcGetCpn, this, this);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeCpnClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    private static JoinPoint.StaticPart pcGetSortType;

    @WithTryCatchRuntime
    final int getSortType() {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcGetSortType, this, this);
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeSortTypeClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads the preference "sort_type_" + fantuanId, stored as two parts joined by a colon, and
     * returns the first as an int: "3:hot" gives 3. An empty value, or one that splits into other
     * than two parts such as "3" or "3:a:b", gives -1; a non-numeric first part makes parseInt
     * throw NumberFormatException.
     */
    static final int getSortTypeBody(FantuanStarHomeFragment fantuanStarHomeFragment, JoinPoint joinPoint) {
        String key = "sort_type_" + fantuanStarHomeFragment.fantuanId;
        String sortType = PreferenceHelper.getInstance(ImgoApplication.getContext()).getString(key);

        if (TextUtils.isEmpty(sortType)) {
            return -1;
        } else {
            String[] split = sortType.split(":");
            if (split != null && split.length == 2) {
                return Integer.parseInt(split[0]);
            } else {
                return -1;
            }
        }
    }

    private static JoinPoint.StaticPart pcSortTypeToReport;


    /**
     * Static wrapper, so the join point has no this or target; the int is boxed for the closure
     * and unboxed from its result.
     */
    @WithTryCatchRuntime
    static int sortType2ReportType(int sortType) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcSortTypeToReport, (Object) null, (Object) null, Conversions.intObject(sortType));
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeReportTypeClosure(new Object[]{Conversions.intObject(sortType), joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static JoinPoint.StaticPart pcSendPv;


    @WithTryCatchRuntime
    private void sendPvData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcSendPv, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeSendPvClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    static final void sendPvDataBody(FantuanStarHomeFragment fantuanStarHomeFragment, JoinPoint joinPoint) {
        // getCpn runs first so pageRefer is current before it is passed to the reporters.
        String cpn = fantuanStarHomeFragment.getCpn();
        // For these two cpn values the sort type, mapped by sortType2ReportType, goes with the
        // events; a negative mapped value sends null instead of a number. Other cpn values report
        // without sort data.
        if ("7215".equals(cpn) || "7232".equals(cpn)) {
            int sortType = sortType2ReportType(fantuanStarHomeFragment.getSortType());
            String reportExtra = sortType >= 0 ? String.valueOf(sortType) : null;
            PvReporter.trackEvent(fantuanStarHomeFragment.pageRefer, fantuanStarHomeFragment.fantuanId, reportExtra);
            PvReporter.sendPvEventWithSort(cpn, fantuanStarHomeFragment.getFantuanIdOrEmpty(), reportExtra);

        } else {
            PvReporter.reportPage(fantuanStarHomeFragment.pageRefer, fantuanStarHomeFragment.fantuanId);

            PvReporter.sendPvEvent(cpn, fantuanStarHomeFragment.getFantuanIdOrEmpty());
        }
    }

    /**
     * Becoming visible reports the page, starts the repeating MSG_PV_TIMER and a task toast after
     * 500 ms, posts event 24 and loads the page once; becoming hidden reports and stops page time,
     * posts event 32 and releases the feed video manager. Title bar visibility and messages 4121
     * and 4119 to the service follow in both cases.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);

        if (isVisible) {
            long start = System.currentTimeMillis();
            PvReporter.reportPage("fantuan_myfantuan", fantuanId);
            PvReporter.sendPvEvent("", fantuanId);
            sendPvData();
            PageTimeReporter.getInstance().flush();
            Message report = new Message();
            report.what = MSG_PV_TIMER;
            // The first tick comes PV_INTERVAL after becoming visible; onHandleMessage then keeps
            // rescheduling it.
            sendMessageDelayed(report, PV_INTERVAL);

            // Removing a pending toast first leaves at most one MSG_TASK_TOAST queued when
            // visibility flips quickly.
            removeMessages(MSG_TASK_TOAST);
            Message taskToast = new Message();
            taskToast.what = MSG_TASK_TOAST;
            sendMessageDelayed(taskToast, 500);

            EventMessage smsg = new EventMessage(24);
            smsg.topicId = this.fantuanId;
            sendMessage(smsg);
            // The time recorded here covers only the reporting steps above, and only once the tab
            // strip exists.
            if (tabsAdded) {
                MpTv2.record("MyFantuanPage-Consume", (int) (System.currentTimeMillis() - start));
            }
        } else {
            // Keyed by pvTag, so page time only tracks pages where refreshFeed has built it.
            PageTimeReporter.getInstance().reportPageTime(pvTag, getCpn(), getFantuanIdOrEmpty());
            PageTimeReporter.getInstance().stopPage(pvTag);
            EventMessage msg = new EventMessage(32);
            msg.topicId = fantuanId;
            sendMessage(msg);

            FeedVideoManager.getInstance(mActivity).release();

        }
        // Shares the single load with onResume through pvSent, whichever runs first with a
        // presenter.
        if (isVisible && !pvSent && this.presenter != null) {
            pvSent = true;
            this.presenter.loadPage(this.fantuanId, true);
        }
        if (!isVisible) {
            if (lTitleBar != null)
                lTitleBar.setVisibility(View.GONE);
        }
        if (isVisible) {
            if (lTitleBar != null) {
                lTitleBar.setVisibility(View.VISIBLE);
                updateTitleTextColors();
            }
            Message msg = Message.obtain();
            msg.what = 4121;
            // arg1 is 0 while the title bar shows any opacity and 1 when it is fully transparent.
            msg.arg1 = lTitleBar.getAlpha() > 0 ? 0 : 1;
            sendToService(msg);

        }
        // Repeats the last state from AppBarOffsetListener so the service matches the header again
        // after the page returns.
        if (isVisible && this.lastAlpha >= 0) {
            Message homePagerReport = Message.obtain();
            homePagerReport.obj = this.lastAlpha;
            homePagerReport.what = 4119;
            sendToService(homePagerReport);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no user data has arrived and no load was started; the registration 4113
        // below goes out on every resume.
        if (userData != null) {
        } else {
            if (!pvSent) {
                this.presenter.loadPage(this.fantuanId, true);
                pvSent = true;
            }
        }

        Message register = Message.obtain();
        register.what = 4113;
        register.obj = this.fantuanId;
        register.replyTo = replyMessenger;
        sendToService(register);
    }

    /**
     * getCpn is called only to refresh pageRefer before the topic is built from it and the id.
     */
    @Override
    public String getMqttTopic() {
        getCpn();
        return MgMqttUtils.buildTopic(pageRefer, fantuanId);
    }
    @Override
    public String getMqttPageRefer() {
        getCpn();
        return pageRefer;
    }
    private static JoinPoint.StaticPart pcInitializeData;


    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable final Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcInitializeData, this, this, savedInstanceState);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeInitializeDataClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void superOnInitializeData(Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
    }

    /**
     * Creates replyMessenger over a WeakHandler on the calling thread's looper, creates the
     * presenter with the fragment's task starter, starts the load timer that showStarInfoBody
     * reads, and wires the dabang button and bang dan name clicks.
     */
    static final void initializeDataBody(FantuanStarHomeFragment fantuanStarHomeFragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        fantuanStarHomeFragment.superOnInitializeData(savedInstanceState);
        fantuanStarHomeFragment.replyMessenger = new Messenger(new WeakHandler(fantuanStarHomeFragment));
        fantuanStarHomeFragment.presenter = new StarHomePresenter(fantuanStarHomeFragment.getTaskStarter(), fantuanStarHomeFragment);
        // showStarInfoBody records the elapsed time from here once and then resets this to 0.
        fantuanStarHomeFragment.loadStartTime = System.currentTimeMillis();
        fantuanStarHomeFragment.mBtnDabang.setOnClickListener(new FantuanStarHomeDabangClickListener(fantuanStarHomeFragment));
        fantuanStarHomeFragment.lBangDanName.setOnClickListener(new FantuanStarHomeBangDanClickListener(fantuanStarHomeFragment));
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcOnPause, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomePauseClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static JoinPoint.StaticPart pcOnPause;


    private void superOnPause() {
        super.onPause();
    }

    /**
     * Cancels the queued task toast and the repeating timer; the timer restarts only through
     * onVisibleChanged.
     */
    static final void onPauseBody(FantuanStarHomeFragment fantuanStarHomeFragment, JoinPoint joinPoint) {
        fantuanStarHomeFragment.superOnPause();
        fantuanStarHomeFragment.removeMessages(MSG_TASK_TOAST);
        fantuanStarHomeFragment.removeMessages(MSG_PV_TIMER);
    }

    private static JoinPoint.StaticPart pcUpdateDabangUI;


    @WithTryCatchRuntime
    private void updateDabangInfoUI() {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcUpdateDabangUI, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeDabangUIClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Handles the what codes this fragment schedules; other codes are ignored.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            // Reports page time once, without rescheduling.
            case MSG_REPORT_PV:
                PageTimeReporter.getInstance().reportPageTime(pvTag,
                        getCpn(),
                        getFantuanIdOrEmpty());
                break;
            case MSG_PV_TIMER:
                // Each tick reports a fixed 300000 ms and flushes, then queues the next tick, so a
                // report goes out every five minutes until onPause removes it.
                PageTimeReporter.getInstance().reportPageTimeWithDuration(pvTag, getCpn(), getFantuanIdOrEmpty(), PV_INTERVAL);
                PageTimeReporter.getInstance().flush();
                Message m2 = new Message();
                m2.what = MSG_PV_TIMER;
                sendMessageDelayed(m2, PV_INTERVAL);
                break;
            case MSG_TASK_TOAST:
                getFantuanTaskToast();
                break;
        }
    }

    /**
     * Tints the title's more icon; only a SkinColorView skin with a NavigationBarToolsiCON value
     * changes the color, passing the default accent to parseColorOrDefault as fallback. Every
     * other path uses that default accent.
     */
    private void tintTitleIcon() {
        if (mIvTitleRight == null) {
            return;
        }
        if (SkinManager.getInstance().hasCustomSkin()) {
            ISkinView skinView = SkinManager.getInstance().getSkinView();
            if (skinView instanceof SkinColorView) {
                SkinColorConfigEntity colorConfig = ((SkinColorView) skinView).getColorConfig();
                int defaultColor = AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FF5F00);
                Drawable moreDrawable = DrawableHelper.mutateDrawable(com.cyvenor.personalcenter.R.drawable.share_more);
                if (colorConfig != null && colorConfig.NavigationBarToolsiCON != null) {
                    int color = ColorUtils.parseColorOrDefault(colorConfig.NavigationBarToolsiCON, defaultColor);
                    DrawableHelper.tintDrawable(mIvTitleRight, moreDrawable, ColorStateList.valueOf(color));
                } else {
                    DrawableHelper.tintDrawable(mIvTitleRight, moreDrawable, ColorStateList.valueOf(defaultColor));
                }
            } else {
                ColorStateList whiteSelector = ColorStateList.valueOf(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FF5F00));
                Drawable moreDrawable = DrawableHelper.mutateDrawable(com.cyvenor.personalcenter.R.drawable.share_more);
                DrawableHelper.tintDrawable(mIvTitleRight, moreDrawable, whiteSelector);
            }
        } else {
            ColorStateList whiteSelector = ColorStateList.valueOf(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FF5F00));
            Drawable moreDrawable = DrawableHelper.mutateDrawable(com.cyvenor.personalcenter.R.drawable.share_more);
            DrawableHelper.tintDrawable(mIvTitleRight, moreDrawable, whiteSelector);
        }
    }

    /**
     * 根据皮肤配置更新标题文字颜色
     */
    private void updateTitleTextColors() {
        // Both views must be bound; custom colors apply only when a SkinColorView supplies both
        // ChannelNameSeleted and ChannelNameNormal, so one of them alone still gives the default
        // pair.
        if (mSquare == null || mTvTitle == null) {
            return;
        }

        // 检查是否有自定义皮肤
        if (SkinManager.getInstance().hasCustomSkin()) {
            ISkinView skinView = SkinManager.getInstance().getSkinView();
            if (skinView instanceof SkinColorView) {
                SkinColorConfigEntity colorConfig = ((SkinColorView) skinView).getColorConfig();
                if (colorConfig != null && colorConfig.ChannelNameSeleted != null && colorConfig.ChannelNameNormal != null) {
                    int normalTextColor = ColorUtils.parseColorOrDefault(colorConfig.ChannelNameNormal,
                            AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_666666));
                    int selectedTextColor = ColorUtils.parseColorOrDefault(colorConfig.ChannelNameSeleted,
                            AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FF5F00));

                    // 应用到标题文字
                    mSquare.setTextColor(normalTextColor);
                    mTvTitle.setTextColor(selectedTextColor);
                } else {
                    // 使用默认颜色
                    mSquare.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_666666));
                    mTvTitle.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FF5F00));
                }
            } else {
                // 非 SkinColorView，使用默认颜色
                mSquare.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_666666));
                mTvTitle.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FF5F00));
            }
        } else {
            // 没有自定义皮肤，使用默认颜色
            mSquare.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_666666));
            mTvTitle.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_FF5F00));
        }
    }

    @Override
    protected void onNightModeChange(SkinModel model) {
        super.onNightModeChange(model);
        if (getView() != null) {
            getView().setBackgroundResource(com.teltenix.R.color.color_v60_bg_primary);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (SkinManager.getInstance().isDefaultState()) {
                mStatusBarPlaceholder.setBackgroundColor(0xFF000000);
            } else {
                mStatusBarPlaceholder.setBackgroundColor(0x0);
            }
        }
        updateTitleTextColors();
        tintTitleIcon();
        updateTopMask(false);
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering with 4114 must precede clearing the messengers, since sendToService drops
        // everything once serviceMessenger is null.
        Message unregister = Message.obtain();
        unregister.what = 4114;
        unregister.replyTo = replyMessenger;
        unregister.obj = this.fantuanId;
        sendToService(unregister);
        serviceMessenger = null;
        replyMessenger = null;
        // Clears the tab list given to the pager adapter and notifies the adapter of the change.
        if (tabs != null) {
            tabs.clear();
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the service's replies through a weak reference so a queued reply does not keep the
     * fragment alive; replies arriving after it is collected do nothing.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<FantuanStarHomeFragment> fragmentRef;

        public WeakHandler(FantuanStarHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Answers with 4116 carrying userData.shareInfo and the reply messenger, only once
                // user data has loaded.
                case 4115:
                    if (fragmentRef.get() != null && fragmentRef.get().userData != null) {
                        Message postShareMsg = Message.obtain();
                        postShareMsg.what = 4116;
                        postShareMsg.obj = fragmentRef.get().userData.shareInfo;
                        postShareMsg.replyTo = fragmentRef.get().replyMessenger;
                        fragmentRef.get().sendToService(postShareMsg);

                    }
                    break;
                // Reloads dabang data through refreshDabang with the flag false.
                case 4118:
                    if (fragmentRef.get() != null) {
                        if (fragmentRef.get().presenter != null) {
                            fragmentRef.get().presenter.refreshDabang(fragmentRef.get().fantuanId, false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * true paints a solid page background; false picks a top-to-bottom gradient for night or
     * default mode, from alpha 0xAA (about 67 %) to fully opaque in the same color.
     */
    private void updateTopMask(boolean hasBackground) {
        if (hasBackground) {
            mIvTopMask.setBackgroundColor(getResources().getColor(com.teltenix.R.color.color_v60_bg_primary));
        } else {
            if (SkinManager.getInstance().isNightMode()) {
                // Night mode: translucent to opaque dark gray
                GradientDrawable gradientNight = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0xAA25272B, 0xFF25272B});
                mIvTopMask.setBackgroundDrawable(gradientNight);
            } else {
                // Default mode: translucent to opaque white
                GradientDrawable gradientDefault = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{0xAAFFFFFF, 0xFFFFFFFF});
                mIvTopMask.setBackgroundDrawable(gradientDefault);
            }
        }
    }

    /**
     * Gives an empty string for a null or empty id, so reporters and bundles never receive null
     * from here.
     */
    public String getFantuanIdOrEmpty() {
        return TextUtils.isEmpty(this.fantuanId) ? "" : this.fantuanId;
    }

    private static JoinPoint.StaticPart pcShowStarInfo;


    @WithTryCatchRuntime
    private void showStarInfo(ArrayList<FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean> worksBeans) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcShowStarInfo, this, this, worksBeans);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeStarInfoClosure(new Object[]{this, worksBeans, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static JoinPoint.StaticPart pcHandleSortListener;


    @WithTryCatchRuntime
    private void handleSortListener(List<TopicSortBean> list) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcHandleSortListener, this, this, list);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeSortListenerClosure(new Object[]{this, list, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes the event 19 sort list into the wrapped handleSortListener.
     */
    private void onSortListReceived(List<TopicSortBean> list) {
        handleSortListener(list);
    }

    /**
     * Does nothing until the pager adapter exists and handleSortListenerBody has created
     * sortDialog; shows it through the activity's framework fragment manager with the tag "Work".
     */
    final void showSortDialog() {
        if (pagerAdapter == null) return;
        if (sortDialog != null) {
            sortDialog.show(getActivity().getFragmentManager(), "Work");
        }
    }

    @Override
    public void onEmptyChanged(boolean isEmpty) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRetry() {
    }

    /**
     * Only star pages are restyled: state 0 gives the sign-in label on an accent-colored pill with
     * white text, state 1 the signed label on a faint pill with gray text; other states change
     * nothing. The 50 dp corners round the ends for any height up to 100 dp.
     */
    private void updateFollowButton(int state) {
        if (this.isStar) {
            if (state == 0) {
                followButton.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                        .setSolidColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                        .setCornerRadius(ScreenUtil.dpToPx(AppContext.getContext(), 50.0F))));
                followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                followButton.setText(getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_dabang_signin));
                followButton.setTextColor(getResources().getColor(com.teltenix.R.color.color_FFFFFF));
            } else if (state == 1) {
                followButton.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                        .setSolidColor(getResources().getColor(com.teltenix.R.color.color_000000_5))
                        .setCornerRadius(ScreenUtil.dpToPx(AppContext.getContext(), 50.0F))));
                followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                followButton.setTextColor(getResources().getColor(com.teltenix.R.color.color_888888));
                followButton.setText(getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_starpage_guanzhu_signed));
            }
        }


    }

    /**
     * Maps 0 to the sign-in text, 1 to the task text and every other mode, including -1, to the
     * join text.
     */
    private String getDabangButtonText(int mode) {
        String preText = "";
        switch (mode) {
            case 0:
                preText = getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_dabang_signin);
                break;
            case 1:
                preText = getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_dabang_task);
                break;
            default:
                preText = getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_join);
                break;
        }
        return preText;
    }

    private static JoinPoint.StaticPart pcFetchTaskToast;


    @WithTryCatchRuntime
    private void getFantuanTaskToast() {
        try {
            JoinPoint joinPoint = Factory.makeJP(pcFetchTaskToast, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new FantuanStarHomeTaskToastClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the request parameters first but returns before sending when the user is not logged
     * in. Uses the fragment's task starter, or a new one on the fragment's task lifecycle when
     * that is null, with caching on, and hands the answer to FantuanStarHomeTaskToastCallback.
     */
    static final void getFantuanTaskToastBody(FantuanStarHomeFragment fantuanStarHomeFragment, JoinPoint joinPoint) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("platform", "android");
        params.put("type", Integer.valueOf(2));
        params.put("fantuanId", fantuanStarHomeFragment.getFantuanIdOrEmpty());
        params.put("", GlobalConfig3.getInstance().ticket);
        if (!UserManager.isLogin()) {
            return;
        }
        TaskStarter taskStarter = fantuanStarHomeFragment.getTaskStarter();
        (taskStarter == null ? new TaskStarter(fantuanStarHomeFragment.mContext, new DefaultTaskFactory(), fantuanStarHomeFragment.getTaskLifecycle()) : taskStarter)
                .setNeedCache(true)
                .startTask("https://task.example/task/toast", params, new FantuanStarHomeTaskToastCallback(fantuanStarHomeFragment));
    }

    /**
     * Shows the view and loads url as a circle with a 2 dp white border, scaled FIT_CENTER;
     * passing the old controller lets Fresco reuse it. A null url makes Uri.parse throw.
     */
    private void loadAvatar(MgFrescoImageView draweeView, String url, int placeHolder) {
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(getResources().getColor(com.teltenix.R.color.color_FFFFFF), ScreenUtil.dpToPx(ImgoApplication.getContext(), 2.0F));
        roundingParams.setRoundAsCircle(true);
        draweeView.setVisibility(View.VISIBLE);
        draweeView.getHierarchy().setRoundingParams(roundingParams);
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController());

        controllerBuilder.setUri(Uri.parse(url));
        controllerBuilder.setImageRequest(builder.build());
        draweeView.setController(controllerBuilder.build());
    }

    /**
     * Creates the tab adapter once; it must run after showStarInfoBody has added at least one
     * title, because the adapter's constructor divides by tabTitles.size().
     */
    private void setupTabStrip() {
        if (tabsAdded) {
            return;
        }
        mStlChannel.setVisibility(View.VISIBLE);
        this.tabAdapter = new TabStripAdapter();
        mStlChannel.setCustomTabView(this.tabAdapter);
        tabsAdded = true;

    }

    /**
     * Handles clicks on the views listed by id in the annotation: ivPublish publishes,
     * ivTitleRight shares and fansLevelTag opens the fans rank page.
     */
    @OnClick({2131559924, 2131560127, 2131559842, 2131559145})
    public void onViewClicked(View view) {
        EventClickData data;
        switch (view.getId()) {

            case com.rallerel.imgo.activity.R.id.ivPublish:

                onPublishClicked();
                // The report appends userData.params, so user data must be loaded before this
                // button is usable.
                String params = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + userData.params;
                data = new EventClickData("fantuan", "20", params);
                MgBigDataInner.getInstance(AppContext.getContext()).report(data);
                break;

            case com.rallerel.imgo.activity.R.id.ivTitleRight:
                shareStar();
                break;
            case com.rallerel.imgo.activity.R.id.fansLevelTag:
                String params2 = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&fantuanId=" + this.fantuanId;
                data = new EventClickData("fantuan", "108", params2);
                MgBigDataInner.getInstance(AppContext.getContext()).report(data);
                // The page address carries the id, the nickname or an empty value, and
                // accountType; with a parentCallback it is passed on as event 3 with
                // is_clear_list, otherwise it opens in WebActivity.
                String url = "https://h5.example/fantuan/fansrank-titlemain-page.html?" + "fantuanId=" + this.fantuanId + "&fantuanName=" + (userData != null ? userData.nickName : "") + "&accountType=" + this.accountType;
                if (this.parentCallback != null) {
                    Bundle args = new Bundle();
                    args.putString("url", url);
                    args.putBoolean("is_clear_list", true);
                    this.parentCallback.onBundleReceived(3, args);
                } else {
                    WebActivity.launch(mActivity, url);
                }

                break;
        }
    }

    /**
     * Does nothing until user data with share info is loaded. Reports click 42, copies title,
     * description, image and link into a ShareInfo marked for reporting, and opens MGShareActivity
     * with type 4 and a FantuanShareDialog whose refresh callback reloads dabang data.
     */
    private void shareStar() {
        if (this.userData == null || this.userData.shareInfo == null) {
            return;
        }

        String params = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + userData.params;
        EventClickData data = new EventClickData("fantuan", "42", params);
        MgBigDataInner.getInstance(AppContext.getContext()).report(data);

        FansUserHomePageMainInfoResponse.DataBean.ShareInfoBean shareInfoBean = userData.shareInfo;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.isNeedReport = true;
        shareInfo.isVideoShare = false;
        shareInfo.isScreenShot = false;
        shareInfo.isShortVideo = false;
        shareInfo.isNeedReportFantuan = false;
        shareInfo.title = shareInfoBean.title;
        shareInfo.desc = shareInfoBean.desc;
        shareInfo.img = shareInfoBean.img;
        shareInfo.url = shareInfoBean.url;
        shareInfo.typeList = ShareTypes.getShareTypes();
        MGShareActivity.goShare(getContext(), shareInfo, 4, new ShareDialogProvider(getActivity()) {
            @Override
            public BaseShareDialog createShareDialog() {
                FantuanShareDialog dialog = new FantuanShareDialog();
                dialog.setNeedRefresh(true);
                dialog.setCallback(new FantuanShareDialog.ShareCallback() {
                    @Override
                    public void onRefresh() {
                        if (FantuanStarHomeFragment.this.presenter != null) {
                            FantuanStarHomeFragment.this.presenter.refreshDabang(FantuanStarHomeFragment.this.fantuanId, false);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                return dialog;
            }
        });
    }

    @SuppressLint("NewApi")
    private void onPublishClicked() {
        // Returns early when the context is no longer usable. Logged-out users get the login
        // screen; when certification is on and iscert is not 1, a bind-phone dialog replaces any
        // earlier one; otherwise the publish screen opens by route with request code 112, taking
        // uuid and nickname from userData.
        if (isContextInvalid()) return;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            if (ImgoLoginDataProvider.isCertificationEnabled() && userInfo.iscert != 1) {
                DialogUtils.dismissDialog(bindPhoneDialog);
                bindPhoneDialog = new CommonDialog(getContext());
                bindPhoneDialog
                        .setTitleText((CharSequence) getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                        .setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                        .setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                        .setDialogCancelable(true)
                        .setDialogCanceledOnTouchOutside(true)
                        .setButtonListener(new CommonDialog.DialogButtonListener(bindPhoneDialog) {
                            @Override
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                DialogUtils.dismissDialog(FantuanStarHomeFragment.this.bindPhoneDialog);
                            }

                            @Override
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                DialogUtils.dismissDialog(FantuanStarHomeFragment.this.bindPhoneDialog);
                                WebActivity.openBindPhone(FantuanStarHomeFragment.this.getContext());
                            }
                        });
                bindPhoneDialog.showDialog();
            } else {
                new RouterBuilder().withPath("/mgtv/FantuanPublishActivity").withInt("activity_type", 48)
                        .withString("extra_fantuan_id", userData.uuid).withString("extra_name", userData.nickName)
                        .build().navigateFrom(mActivity, 112);
            }

        } else {
            LoginEntry.showDefaultLogin();
        }
    }

    /**
     * Only logged-in users get the dabang dialog and a filled params string; dismissal and cancel
     * both resync dabang status and clear dabangShowing. With forToast, click 46 is reported even
     * when no dialog was shown.
     */
    private void showSignDialog(boolean forToast) {
        String params = "";
        String params2;
        params2 = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid + "&smod=" + 10 + "&fantuanid" + this.fantuanId;

        if (UserManager.isLogin()) {
            params = params2 + "&type=" + 5 + "&status=" + 0;
            dabangDialog = new DabangDialog(mActivity, this.fantuanId);
            dabangDialog.setDismissListener(new DabangDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.syncDabangStatus(FantuanStarHomeFragment.this.fantuanId, false);
                    dabangShowing = false;
                }
            });
            dabangDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (presenter == null) {
                        return;
                    }
                    presenter.syncDabangStatus(FantuanStarHomeFragment.this.fantuanId, false);
                    dabangShowing = false;
                }
            });
            dabangDialog.show();
            dabangShowing = true;
        }
        if (forToast) {
            EventClickData data = new EventClickData("fantuan", "46", params);
            MgBigDataInner.getInstance(AppContext.getContext()).report(data);
        }
    }

    /**
     * Binds the header for the active frame, styles the follow button, loads avatar and cover from
     * userData.photo, sets names, fans text and level badge, then builds the tabs: dynamics
     * always, star info when starInfoEntity is set, products when works exist or a star page has
     * an introduction. The strip is set up after the titles, the pager gets a new adapter at page
     * 0, cpnValue is reset and a pending event 24 is replayed. userData must be non-null, as every
     * branch reads it.
     */
    static final void showStarInfoBody(FantuanStarHomeFragment fragment, ArrayList worksBeans, JoinPoint joinPoint) {
        fragment.mIvPublish.setVisibility(View.GONE);
        fragment.tintTitleIcon();
        fragment.lNameAndTag.setVisibility(View.GONE);
        // Looks up views inside the frame chosen by isStar, replacing the bound fields so later
        // updates reach the shown frame.
        if (fragment.isStar) {
            fragment.mUserHead = (MgFrescoImageView) fragment.mStarInfoFrame.findViewById(com.cyvenor.live.R.id.user_head);
            fragment.mTvUserInfoName = (TextView) fragment.mStarInfoFrame.findViewById(com.rallerel.imgo.activity.R.id.tv_user_info_name);
            fragment.mTvFans = (TextView) fragment.mStarInfoFrame.findViewById(com.rallerel.imgo.activity.R.id.tvFans);
            fragment.followButton = (TextView) fragment.mStarInfoFrame.findViewById(com.rallerel.imgo.activity.R.id.btn_guanzhu);
        } else {
            fragment.mUserHead = (MgFrescoImageView) fragment.mStarWorksFrame.findViewById(com.cyvenor.live.R.id.user_head);
            fragment.mTvUserInfoName = (TextView) fragment.mStarWorksFrame.findViewById(com.rallerel.imgo.activity.R.id.tv_user_info_name);
            fragment.introView = (ImageExpandTextView) fragment.mStarWorksFrame.findViewById(com.rallerel.imgo.activity.R.id.tvIntroduction);
            fragment.introView.setVisibility(View.VISIBLE);
            fragment.mTvFans = (TextView) fragment.mStarWorksFrame.findViewById(com.rallerel.imgo.activity.R.id.tvFans);
            fragment.followButton = (TextView) fragment.mStarWorksFrame.findViewById(com.rallerel.imgo.activity.R.id.btn_guanzhu);
        }

        if (fragment.isStar)
            fragment.lFansTag.setOnClickListener(new FantuanStarHomeFansTagClickListener(fragment));
        // Set before updateDabangInfoUI below, whose body requires it.
        fragment.viewsBound = true;
        if (fragment.isStar) {
            // signState is -1 until dabang data arrives, which leaves the star button unchanged
            // here.
            fragment.updateFollowButton(fragment.signState);
        } else {
            fragment.followButton.setText(com.rallerel.imgo.activity.R.string.fantuan_is_follow);

            fragment.followButton.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                    .setSolidColor(fragment.getResources().getColor(com.rallerel.imgo.activity.R.color.color_fantuan_follow_btn_bg))
                    .setCornerRadius(ScreenUtil.dpToPx(AppContext.getContext(), 50.0F))));
            fragment.followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        fragment.followButton.setOnClickListener(new FantuanStarHomeFollowClickListener(fragment));
        fragment.loadAvatar(fragment.mUserHead, fragment.userData.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
        fragment.updateTopMask(false);
        fragment.updateDabangInfoUI();
        // The avatar above takes photo as it is; the cover image is loaded only when it is
        // non-empty.
        if (!TextUtils.isEmpty(fragment.userData.photo)) {
            ImageLoader.load(fragment.mIvTop, fragment.userData.photo, 8, com.teltenix.R.drawable.shape_placeholder);
        }
        fragment.mTvUserInfoName.setText(fragment.userData.nickName);
        if (!fragment.isStar)
            if (!TextUtils.isEmpty(fragment.userData.introduction))
                fragment.introView.setPrefixedText(null, fragment.userData.introduction, 2, 29);
        fragment.mSquare.setVisibility(View.VISIBLE);
        fragment.mTvTitle.setText(fragment.userData.nickName);

        // Star pages show fansNum as it is; works pages format it into the follow card count
        // string.
        if (fragment.isStar)
            fragment.mTvFans.setText(fragment.userData.fansNum);
        else {
            String followInfo = String.format(fragment.getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_follow_card_fans_count), fragment.userData.fansNum);
            fragment.mTvFans.setText(followInfo);

        }
        // fansLevel only counts when onFansLevelLoaded ran before this method; a later level does
        // not update the badge.
        if (fragment.isStar && fragment.fansLevel > 0) {
            FansLevelBadgeHelper.bindLevel(fragment.mFansLevelTag, fragment.fansLevel);
            fragment.mLevelTag.setVisibility(View.VISIBLE);
        } else {
            fragment.mLevelTag.setVisibility(View.GONE);

        }
        if (fragment.mFansLevelNum != null && fragment.mFansLevelNum.getVisibility() != View.VISIBLE) {
            fragment.mFansLevelNum.setVisibility(View.VISIBLE);

        }

        fragment.getChildFragmentManager().registerFragmentLifecycleCallbacks(new FantuanStarHomeChildLifecycleCallbacks(fragment), false);

        // A fresh list for the pager; the dynamics tab is added first, so strip position 0 is
        // always that tab.
        fragment.tabs = new ArrayList<>();
        Bundle dynamicsBundle = new Bundle();
        dynamicsBundle.putString("bundle_uuid", fragment.getFantuanIdOrEmpty());
        dynamicsBundle.putString("bundle_nick_name", fragment.userData.nickName);
        dynamicsBundle.putParcelable("bundle_shareInfo", fragment.starShareInfo);
        dynamicsBundle.putBoolean("bundle_star", fragment.isStar);
        dynamicsBundle.putInt("fantuan_dynamic_key", 257);
        fragment.tabs.add(new UpgcPagerAdapter.PageItem(FantuanUserHomePageDynamicListFragment.class, dynamicsBundle));
        fragment.tabTitles.add(Integer.valueOf(com.rallerel.imgo.activity.R.string.fantuan_all_dynamic));
        boolean hasData = false;
        if (fragment.starInfoEntity != null) {
            Bundle starInfoBundle = new Bundle();
            starInfoBundle.putString("starinfo_key", fragment.getFantuanIdOrEmpty());
            starInfoBundle.putString("nick_name", fragment.userData.nickName);
            starInfoBundle.putInt("page_type", 18);
            starInfoBundle.putSerializable("starinfo_datas", fragment.starInfoEntity);
            fragment.tabs.add(new UpgcPagerAdapter.PageItem(StarInfoConvergeFragment.class, starInfoBundle));
            fragment.tabTitles.add(Integer.valueOf(com.rallerel.imgo.activity.R.string.fantuan_starinfo_converge_title_starcall));
            fragment.starLoaded = true;
            hasData = true;
        }

        // && binds before ||, so the tab is added when worksBeans is non-null, or on a star page
        // with an introduction; a star with an introduction and no works gets it with a null
        // bundle_data.
        if (worksBeans != null || fragment.isStar && !TextUtils.isEmpty(fragment.userData.introduction)) {
            Bundle worksBundle = new Bundle();
            worksBundle.putString("bundle_uuid", fragment.getFantuanIdOrEmpty());
            if (fragment.isStar && fragment.userData != null && !TextUtils.isEmpty(fragment.userData.introduction)) {
                worksBundle.putString("bundle_intro", fragment.userData.introduction);
            }
            worksBundle.putSerializable("bundle_data", worksBeans);
            worksBundle.putString("bundle_nick_name", fragment.userData.nickName);
            fragment.tabs.add(new UpgcPagerAdapter.PageItem(FantuanUserHomePageProductListFragment.class, worksBundle));
            fragment.mStlChannel.setOnTabClickListener(new FantuanStarHomeTabClickListener(fragment));
            fragment.tabTitles.add(Integer.valueOf(com.rallerel.imgo.activity.R.string.fantuan_all_products));
            hasData = true;
        }

        fragment.mStlChannel.setVisibility(View.VISIBLE);
        fragment.lTitleLayout.setVisibility(View.GONE);
        // With only the dynamics tab, the indicator is made transparent.
        if (!hasData) {
            fragment.mStlChannel.setSelectedIndicatorColors(AppContext.getContext().getResources().getColor(com.teltenix.R.color.transparent));
        }
        fragment.setupTabStrip();
        // Records load-to-tabs time once, and only if the page is visible now; 0 marks it as done.
        if (fragment.isPageVisible() && fragment.loadStartTime > 0) {
            MpTv2.record("MyFantuanPage-Consume", (int) (System.currentTimeMillis() - fragment.loadStartTime));
            fragment.loadStartTime = 0;

        }
        fragment.lTitleLayout.setVisibility(View.GONE);

        fragment.pagerAdapter = new UpgcPagerAdapter(fragment.getChildFragmentManager(), fragment.tabs);
        fragment.mVpPager.setAdapter(fragment.pagerAdapter);
        fragment.mVpPager.setCurrentItem(0);
        // Page 0 is styled as selected in the strip to match the pager.
        if (fragment.tabAdapter != null) {
            fragment.tabAdapter.updateTabHighlight(0);

        }
        if (fragment.mStlChannel.getVisibility() == View.VISIBLE) {
            fragment.mStlChannel.setViewPager(fragment.mVpPager);
        }
        if (fragment.isStar) {
            fragment.cpnValue = "7232";
        } else {
            fragment.cpnValue = "7215";
        }
        fragment.mStlChannel.setOnPageChangeListener(new FantuanStarHomePageChangeListener(fragment));
        // Replays event 24 that arrived before the tabs existed.
        if (fragment.pendingSync) {
            EventMessage smsg = new EventMessage(24);
            smsg.topicId = fragment.fantuanId;
            fragment.sendMessage(smsg);
            fragment.pendingSync = false;
        }

    }

    /**
     * Stores user data, sends the 4113 registration again with the id and reply messenger, asks
     * for the fans level and, when started is true, syncs dabang status with the flag set.
     */
    @Override
    public void onUserInfoLoaded(FansUserHomePageMainInfoResponse.DataBean data, boolean started) {
        this.userData = data;
        Message register = Message.obtain();
        register.what = 4113;
        register.obj = this.fantuanId;
        register.replyTo = replyMessenger;
        sendToService(register);
        if (this.presenter != null) {
            this.presenter.loadFansLevel(this.fantuanId);
            if (started) {
                this.presenter.syncDabangStatus(this.fantuanId, true);
            }
        }
    }

    /**
     * Marks the page as signed and restyles the follow button to the signed state.
     */
    @Override
    public void onSignedIn() {
        this.signState = 1;
        updateFollowButton(this.signState);
    }

    /**
     * A null or empty list returns at once, leaving the sort layout hidden. Otherwise the layout
     * is shown and made clickable, the first bean with selected 1 names the current sort, and one
     * SelectShowTypeDialog is kept across calls with its list and listener replaced each time.
     */
    static final void handleSortListenerBody(FantuanStarHomeFragment fantuanStarHomeFragment, List<TopicSortBean> list, JoinPoint joinPoint) {

        if (list != null && list.size() > 0) {
            fantuanStarHomeFragment.sortDataReady = true;
            fantuanStarHomeFragment.lSortLayout.setVisibility(View.VISIBLE);

        } else {
            return;
        }
        fantuanStarHomeFragment.lSortLayout.setOnClickListener(new FantuanStarHomeSortClickListener(fantuanStarHomeFragment));
        for (TopicSortBean bean : list) {
            if (bean.selected == 1) {
                fantuanStarHomeFragment.mNSortName.setText(bean.sortName);
                break;
            }
        }
        if (fantuanStarHomeFragment.sortDialog == null) {
            fantuanStarHomeFragment.sortDialog = new SelectShowTypeDialog();
        }
        fantuanStarHomeFragment.sortDialog.setSortList(list);
        fantuanStarHomeFragment.sortDialog.setListener(new FantuanStarHomeSortSelectListener(fantuanStarHomeFragment));
    }

    /**
     * A null bean keeps the previous level.
     */
    @Override
    public void onFansLevelLoaded(FansLevelEntity.DataBean bean) {
        if (bean != null) {
            this.fansLevel = bean.fansLevel;
        }
    }


    /**
     * Null data or an empty works list passes null, so the products tab then depends only on a
     * star introduction.
     */
    @Override
    public void onStarProductsLoaded(FantuanUserHomePageStarProductsResponse response) {
        if ((response != null && response.data != null) && (response.data.works != null && response.data.works.size() > 0)) {
            showStarInfo(response.data.works);
        } else {
            showStarInfo(null);
        }
    }

    /**
     * Handles only EventMessage instances of module 1507328; 19 and 24 must carry this fragment's
     * id, while 25 dismisses the dabang dialog whatever its id.
     */
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        int module = event.getModule();
        int eventType = event.getEventType();
        if (module != 1507328) {
            return;
        }
        if (!(event instanceof EventMessage)) {
            return;
        }
        EventMessage smsg = (EventMessage) event;
        switch (eventType) {
            case 19:
                if (!TextUtils.equals(smsg.topicId, this.fantuanId)) {
                    return;
                }
                onSortListReceived(smsg.sortList);
                break;
            case 24:
                if (!TextUtils.equals(this.fantuanId, smsg.topicId)) {
                    return;
                }
                if (!this.tabsAdded) {
                    this.pendingSync = true;
                }
                break;
            case 25:
                if (dabangDialog != null) {
                    dabangDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts event 4 for this id with followed false for either argument value.
     */
    @Override
    public void onFollowChanged(boolean b) {

        EventMessage smsg = new EventMessage(4);
        smsg.followed = false;
        smsg.topicId = this.fantuanId;
        sendMessage(smsg);
    }

    /**
     * Stores the info; false updates the dabang UI right away, true runs refreshFeed instead.
     */
    @Override
    public void onDabangInfoLoaded(FantuanDabangInfo info, boolean autoSignChecked) {
        this.dabangInfo = info;
        if (!autoSignChecked) {
            updateDabangInfoUI();
        } else {
            refreshFeed();
        }


    }

    /**
     * Keeps the entity only when it has list items, reloadFeed is true and feedLoaded is false;
     * reloads the feed when both flags are true, even if the entity was empty.
     */
    @Override
    public void onStarFeedLoaded(TopicFeedEntity entity, boolean reloadFeed, boolean initialized) {
        if (entity != null && entity.data != null && entity.data.list != null && entity.data.list.size() > 0 && !feedLoaded && reloadFeed) {
            starInfoEntity = entity;
        }
        if (reloadFeed && initialized && this.presenter != null) {
            this.presenter.reloadFeed(this.fantuanId);
        }
    }

    /**
     * No-op until user data is loaded. Starts page timing under a new pvTag, then star pages load
     * the feed list with both flags set, while other pages drop any stored star info feed and
     * reload.
     */
    private void refreshFeed() {
        if (userData != null) {
            pvTag = this.getClass().getSimpleName() + this.hashCode();
            PageTimeReporter.getInstance().startPage(pvTag, userData.params);
            if (this.isStar) {
                if (this.presenter != null) {
                    this.presenter.loadFeedList(this.fantuanId, true, true);
                }
            } else {
                this.starInfoEntity = null;
                if (this.presenter != null) {
                    this.presenter.reloadFeed(this.fantuanId);
                }
            }
        }
    }

    /**
     * Maps 0 to 1, 5 to 2, and 12 or any other value to 0.
     */
    static final int mapDabangStatus(int sortType, JoinPoint joinPoint) {
        switch (sortType) {
            case 0:
                return 1;
            case 5:
                return 2;
            case 12:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Expands the header with animation; does nothing before the app bar is bound.
     */
    @Override
    public void scrollToTop() {
        if (mLlAppBar != null)
            mLlAppBar.setExpanded(true, true);
    }

    /**
     * Reloads the feed list with both flags false.
     */
    @Override
    public void refreshFeedList(int msgId) {
        if (this.presenter != null) {
            this.presenter.loadFeedList(this.fantuanId, false, false);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged; the
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Fades between the blurred header and the title bar as the app bar collapses, and tells the
     * service through message 4119 whether the title bar is fully transparent; holds the fragment
     * weakly.
     */
    private static class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // With no scroll range, only the last stored state is resent to the service.
            if (this.fragmentRef.get() == null || appBarLayout.getTotalScrollRange() <= 0) {
                if (fragmentRef.get().isPageVisible()) {
                    Message homePagerReport = Message.obtain();
                    homePagerReport.what = 4119;
                    homePagerReport.obj = fragmentRef.get().lastAlpha;
                    fragmentRef.get().sendToService(homePagerReport);
                }
                return;
            }
            // An unchanged offset needs no update.
            if (lastOffset == verticalOffset) {
                return;
            }
            lastOffset = verticalOffset;
            // Fade distance is the scroll range minus the title bar height: a 600 px range, 72 px
            // status bar and 44 dp at density 3 (132 px) give 396 px.
            final int scrollOffset = appBarLayout.getTotalScrollRange() - ScreenUtil.getStatusBarHeight(AppContext.getContext()) - ScreenUtil.dpToPx(AppContext.getContext(), 44.0F);

            // With 396 px, an offset of -198 gives 0.5 and -450 gives 1.
            float alpha = Math.abs(verticalOffset) >= scrollOffset ? 1.0F : (float) Math.abs(verticalOffset) / scrollOffset;

            // Values under 0.1 snap to 0, so -30 (about 0.076) counts as transparent.
            if (alpha < 0.1) {
                alpha = 0;
            }
            if (alpha >= 1) {
                alpha = 1;
            }
            if (fragmentRef.get() != null) {

                // Blur layer and title bar get opposite alphas, so one fades in as the other fades
                // out.
                fragmentRef.get().lBlurLayout.setAlpha(1F - alpha);
                if (fragmentRef.get().lTitleBar.getVisibility() != View.VISIBLE)
                    fragmentRef.get().lTitleBar.setVisibility(View.VISIBLE);
                fragmentRef.get().lTitleBar.setAlpha(alpha);
                fragmentRef.get().updateTitleTextColors();
                if (fragmentRef.get().isPageVisible()) {
                    Message homePagerReport = Message.obtain();
                    homePagerReport.what = 4119;
                    // The service gets 0 whenever the title bar shows and 1 only at alpha 0;
                    // lastAlpha stores the same value.
                    homePagerReport.obj = alpha > 0 ? 0.0F : 1.0F;
                    fragmentRef.get().sendToService(homePagerReport);
                }
                fragmentRef.get().lastAlpha = !(alpha > 0) ? 1f : 0f;
            }

        }

        /**
         * Any first offset other than -20480 is processed.
         */
        private int lastOffset = -20480;
        private WeakReference<FantuanStarHomeFragment> fragmentRef;

        public AppBarOffsetListener(FantuanStarHomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }
    }

    /**
     * After detaching, clears Fragment's private mChildFragmentManager field by reflection; if the
     * field cannot be found or set, the error is rethrown as a RuntimeException.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Builds the strip's tab views and restyles them on selection; tabWidth is (screen width - 80
     * dp) / tab count, so 1080 px with 80 dp at density 3 gives (1080 - 240) / 2 = 420 px for two
     * tabs.
     */
    class TabStripAdapter implements SmartTabLayout.TabProvider {
        public TabStripAdapter() {
            this.tabWidth = (ScreenUtil.getScreenWidth(AppContext.getContext())
                    - ScreenUtil.dpToPx(ImgoApplication.getContext(), 80.0F)) / tabTitles.size();
        }

        /**
         * Each tab wraps its content with 15 dp side padding; position 0 starts styled as
         * selected, 21 dp in the title color, the rest 16 dp gray. Views are kept by position for
         * updateTabHighlight.
         */
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View layout = FantuanStarHomeFragment.this.getLayoutInflater().inflate(com.rallerel.imgo.activity.R.layout.item_upgc_homepage_tab, container, false);

            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.setLayoutParams(params);

            TextView viewById = (TextView) layout.findViewById(com.cyvenor.apm.R.id.tvTitle);
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) viewById.getLayoutParams();
            viewById.setPadding(ScreenUtil.dpToPx(AppContext.getContext(), 15.0F),
                    0,
                    ScreenUtil.dpToPx(AppContext.getContext(), 15.0F),
                    0);
            viewById.setLayoutParams(layoutparams);
            if (position == 0) {
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                viewById.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));

            } else {
                viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                viewById.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_666666));
            }
            viewById.setText(tabTitles.get(position).intValue());
            tabViews.put(position, layout);
            return layout;
        }

        int tabWidth;

        /**
         * Restyles every stored tab, the given position as selected and the rest as normal; a null
         * view is skipped, but a view without tvTitle ends the whole pass.
         */
        public void updateTabHighlight(int position) {
            for (Map.Entry<Integer, View> e :
                    tabViews.entrySet()) {
                if (e.getValue() == null) continue;
                TextView viewById = (TextView) e.getValue().findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (viewById == null) return;

                if (e.getKey() == position) {
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                    viewById.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
                } else {
                    viewById.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    viewById.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_666666));

                }

            }

        }

        /**
         * Tab views by position, filled by createTabView; a new view for the same position
         * replaces the entry.
         */
        private Map<Integer, View> tabViews = new HashMap<>();
    }


    /**
     * Needs a usable context, the dabang button, dabangInfo and viewsBound, or nothing changes.
     * display 1 shows the button as a pill with 20 dp corners and left-aligns the title; any other
     * value hides it while keeping its space and centers the title. A positive scoreBalance is
     * appended to the label, e.g. the label followed by 15.
     */
    static final void updateFantuanTaskInfoUI(FantuanStarHomeFragment fantuanStarHomeFragment, JoinPoint joinPoint) {
        if (fantuanStarHomeFragment.isContextInvalid()) return;
        if (fantuanStarHomeFragment.mBtnDabang != null) {
            if (fantuanStarHomeFragment.dabangInfo != null && fantuanStarHomeFragment.viewsBound) {

                if (fantuanStarHomeFragment.dabangInfo.data.display == 1) {
                    fantuanStarHomeFragment.mBtnDabang.setVisibility(View.VISIBLE);

                    fantuanStarHomeFragment.mBtnDabang.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                            .setSolidColor(fantuanStarHomeFragment.getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                            .setCornerRadius(ScreenUtil.dpToPx(AppContext.getContext(), 20.0F))));
                    fantuanStarHomeFragment.mTvTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    fantuanStarHomeFragment.mBtnDabang.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fantuanStarHomeFragment.mTvTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    fantuanStarHomeFragment.mTvTitle.setLayoutParams(layoutParams);
                    fantuanStarHomeFragment.mTvTitle.setGravity(Gravity.CENTER);
                }

                if (fantuanStarHomeFragment.dabangInfo.data.scoreBalance > 0)
                    fantuanStarHomeFragment.mBtnDabang.setText(fantuanStarHomeFragment.getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_dabang_txt) + "" + fantuanStarHomeFragment.dabangInfo.data.scoreBalance);
                else
                    fantuanStarHomeFragment.mBtnDabang.setText(fantuanStarHomeFragment.getResources().getString(com.rallerel.imgo.activity.R.string.fantuan_dabang_txt));
                fantuanStarHomeFragment.mBangDanName.setText(fantuanStarHomeFragment.dabangInfo.data.name);
                // signState is copied here, and the follow button is restyled only once user data
                // exists.
                fantuanStarHomeFragment.signState = fantuanStarHomeFragment.dabangInfo.data.signState;
                if (fantuanStarHomeFragment.userData != null) {
                    fantuanStarHomeFragment.updateFollowButton(fantuanStarHomeFragment.signState);
                }
                fantuanStarHomeFragment.mDabangRank.setText(fantuanStarHomeFragment.dabangInfo.data.rankStr);
                // The bang dan layout is only ever shown here, after its name and rank text are
                // set.
                if (fantuanStarHomeFragment.lBangDan != null)
                    fantuanStarHomeFragment.lBangDan.setVisibility(View.VISIBLE);
            }
        }


    }

}
