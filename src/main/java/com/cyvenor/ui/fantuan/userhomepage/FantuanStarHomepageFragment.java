/*
 * Renders a fan-group home page for one account, using the star layout when the account type is 2
 * and the works layout otherwise. Loading is a chain: getUserMainInfo stores userInfo, then
 * showBaseInfo fetches the first star-feed page (stars only) and then the works list, and both
 * paths end in showStarInfo, which binds the header and builds the tab pager. Rank ("dabang") info
 * arrives on its own request and is rendered by updateDabangInfoUI only once showStarInfo has set
 * headerBound. Page-view duration is reported through handler messages started on resume or tab
 * switch and stopped on pause. Follow, sign-in, publish, share and dabang dialogs each send click
 * reports built from shared global page ids.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.SpUtil;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.CommonDialogListener;
import com.rallerel.imgo.widget.MessageDialog;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.shape.RoundShape;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.player.utils.PerformanceMonitor;
import com.rallerel.player.widget.CreditsToastManager;
import route.Router.RouterBuilder;
import com.cyvenor.common.share.ShareTypes;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.share.MGShareActivity;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpError;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.FansLevelBadgeHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.dabang.DabangDialog;
import com.cyvenor.ui.fantuan.dabang.DabangWebDialog;
import com.cyvenor.ui.fantuan.entity.FantuanDabangInfo;
import com.cyvenor.ui.fantuan.entity.FantuanSquareRedDotEntity;
import com.cyvenor.ui.fantuan.entity.TopicFeedEntity;
import com.cyvenor.ui.fantuan.entity.TopicSortBean;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.ui.fantuan.starinfoconverge.StarInfoConvergeFragment;
import com.cyvenor.ui.fantuan.topic.SelectShowTypeDialog;
import com.cyvenor.ui.fantuan.topic.TopicFeedPresenter;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansLevelEntity;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUpgradeEntity;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUserHomePageMainInfoResponse;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanUserHomePageStarProductsResponse;
import com.cyvenor.ui.fantuan.userhomepage.view.UpgradeDialog;
import com.cyvenor.ui.fantuan.utils.FantuanAbroadHelper;
import com.cyvenor.ui.fantuan.utils.ImageExpandTextView;
import com.cyvenor.ui.fantuan.utils.SquareRedDotHelper;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.upgc.UpgcPagerAdapter;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the fan-group home page. It implements TopicFeedPresenter.DabangTopicView, but of
 * that interface's callbacks only reportShowEvent does any work here.
 */
public class FantuanStarHomepageFragment extends BaseFragment implements TopicFeedPresenter.DabangTopicView {
    /**
     * Handler message that fetches the task toast; onResume queues it 500 ms late after removing
     * any pending copy, and onPause cancels it.
     */
    private static final int MSG_TASK_TOAST = 1;
    /**
     * Period for the repeating duration report: 5 * 60 * 1000 = 300000 ms.
     */
    private static final int PV_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * Sent once on pause so onHandleMessage reports the closing duration for the current cpn.
     */
    private static final int MSG_PV_END = 0x101;
    /**
     * Self-rescheduling message: each time it is handled, it reports PV_INTERVAL_MS of duration
     * and queues itself again, until onPause removes it.
     */
    private static final int MSG_PV_PERIOD = 0x102;
    /**
     * Number of feed items requested per starFeeds page.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * When pageSource equals this value, showStarInfo opens the dabang dialog as soon as the
     * header is bound.
     */
    public static final String FROM_DABANG = "H5-dabang";
    /**
     * When pageSource equals this value and the user is logged in, showStarInfo opens the
     * contribution footprint web page.
     */
    public static final String FROM_FOOTPRINT = "H5-footprint";

    /**
     * True when accountType == 2. It picks which header frame is shown, the base cpn value,
     * whether feeds and fan levels are loaded, and whether join/dabang title controls are used.
     */
    boolean isStar;
    /**
     * Launch origin from KEY_FROM. "native-external" enables the square entry and its fade; the
     * field is set to null after the web dabang dialog opens so the auto-open in showStarInfo does
     * not fire again.
     */
    private String pageSource;
    CommonDialog loginBindDialog;
    /**
     * Statistics page key, built in showBaseInfo as the class simple name plus this instance's
     * hashCode, so two open pages get separate keys. It stays null until user info has loaded.
     */
    String statsKey;
    private ShareInfo shareInfo;
    /**
     * Written as a side effect of getCpn and read by sendPvData, so getCpn must run before
     * pvSource is used.
     */
    String pvSource;
    /**
     * Page code for the current tab. It is reset by onInitializeUI and showStarInfo, and changed
     * on tab selection and in switchToTab; every duration and exposure report reads it through
     * getCpn.
     */
    String cpn;
    /**
     * Launch flag from KEY_START_DABANG; like FROM_DABANG it makes showStarInfo open the dabang
     * dialog, and it is cleared once the web dialog is shown.
     */
    private boolean startDabang;
    private int accountType;
    /**
     * Tab requested at launch (0, 1 or 2). While it is above 0, onResume skips the page-view start
     * because switchToTab does it after the tabs exist; switchToTab then sets it back to 0.
     */
    int initialTab;
    private boolean tabSwitched;
    /**
     * Collects exposure query segments between flushes; reportExposure sends its contents and sets
     * it to null, and colloectExposureData recreates it on demand.
     */
    private StringBuilder exposureBuffer;
    FantuanDabangInfo dabangInfo;
    /**
     * Next starFeeds page number: reset to 1 on refresh and post-incremented on each request.
     */
    private int feedPage;
    boolean isSquareVisible;
    /**
     * First page of the star feed. When non-null, showStarInfo adds the star info tab at position
     * 1; non-star accounts set it to null.
     */
    TopicFeedEntity starFeedEntity;
    /**
     * Guards initSmartTabLayout so the tab provider is installed at most once.
     */
    private boolean tabInitialized;
    /**
     * When true, tab positions are dynamic list 0, star info 1, products 2; when false, products
     * moves to 1. switchToTab and the page listener use it to map positions to cpn values.
     */
    private boolean hasStarInfoTab;
    SelectShowTypeDialog sortDialog;
    boolean dabangShown;
    /**
     * Set in showStarInfo after followButton and the header views are looked up from the active
     * frame. updateDabangInfoUI returns until then, since those views are not ready before.
     */
    private boolean headerBound;
    FoldFantuanMainFragment.OnFragmentEventListener parentCallback;

    @BindView(com.teltenix.R.id.fantuan_no_network_txt)
    TextView fantuanNoTxt;
    /**
     * Not bound by ButterKnife: both are looked up inside the active header frame in showStarInfo
     * and stay null until it runs, so anything touching followButton must come after that.
     */
    ImageExpandTextView introductionText;
    TextView followButton;
    @BindView(R.id.lBangDan)
    RelativeLayout lBangDan;
    @BindView(R.id.lBangDanName)
    View lBangDanName;
    @BindView(R.id.lFansTag)
    View lFansTag;
    @BindView(R.id.lSortLayout)
    View lSortLayout;
    @BindView(R.id.lSquareLayout)
    View lSquareLayout;
    @BindView(R.id.lTitleLayout)
    View lTitleLayout;
    @BindView(R.id.ivRedDot)
    TextView mActRedDot;
    @BindView(R.id.ivBangDanName)
    TextView mBangDanName;
    @BindView(R.id.btn_dabang)
    TextView mBtnDabang;
    @BindView(R.id.tvRank)
    TextView mDabangRank;
    @BindView(R.id.lFansLevelNum)
    View mFansLevelNum;
    @BindView(R.id.ivCornerMark)
    MgFrescoImageView mFansLevelTag;
    @BindView(R.id.ivFansTag)
    TextView mFansTag;
    @BindView(R.id.lIntroduction)
    View mIntroductionLayout;
    @BindView(R.id.ivPublish)
    ImageView mIvPublish;
    @BindView(R.id.ivTitleRight)
    ImageView mIvTitleRight;
    @BindView(R.id.ivTop)
    ImageView mIvTop;
    @BindView(R.id.ivTopMask)
    ImageView mIvTopMask;
    @BindView(R.id.ivJoin)
    TextView mJoin;
    @BindView(R.id.fansLevelTag)
    MgFrescoImageView mLevelTag;
    @BindView(R.id.llAppBar)
    AppBarLayout mLlAppBar;
    @BindView(R.id.ivSortName)
    TextView mNSortName;
    @BindView(R.id.ivSortPullDown)
    MgFrescoImageView mNSortPullDown;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;
    @BindView(R.id.lPullDownLayout)
    View mPullDown;
    @BindView(R.id.ivSortText)
    TextView mSortName;
    @BindView(R.id.star_info_frame)
    View mStarInfoFrame;
    @BindView(R.id.star_works_info_frame)
    View mStarWorksFrame;
    @BindView(R.id.stlChannel)
    SmartTabLayout mStlChannel;
    @BindView(R.id.ivDabang)
    TextView mTitleDaBang;
    @BindView(R.id.ivSquare)
    TextView mToSquare;
    @BindView(R.id.tvFans)
    TextView mTvFans;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_user_info_name)
    TextView mTvUserInfoName;
    @BindView(com.cyvenor.live.R.id.user_head)
    MgFrescoImageView mUserHead;
    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager mVpPager;

    /**
     * Set in onInitializeData; showStarInfo records the milliseconds from here to the first header
     * bind.
     */
    public long loadStartTime;
    TabAdapter tabAdapter;
    /**
     * Set by handleSortListener when a non-empty sort list arrives, so showStarInfo can reveal the
     * sort layout if the list came before the header.
     */
    boolean hasSortList;
    /**
     * Server data for this account; null until the first successful user-info response, and
     * guarded by most callers.
     */
    FansUserHomePageMainInfoResponse.DataBean userInfo;
    private UpgcPagerAdapter pagerAdapter;
    private List<UpgcPagerAdapter.PageItem> pageItems;
    /**
     * Kept so onDestroy can remove the same listener that onInitializeData registered with
     * UserManager.
     */
    private InnerSessionChanged sessionListener;
    /**
     * Blocks repeat follow requests while one is in flight; cleared in both success and error
     * callbacks.
     */
    boolean followInProgress = false;
    /**
     * Cached total scroll range of the app bar. 0 means not yet measured, so the offset listener
     * retries each call until layout gives a positive value.
     */
    private int appBarScrollRange = 0;
    @TrackedField
    boolean isFollowed = false;
    @TrackedField
    String fantuanId = null;
    DabangWebDialog dabangWebDialog = null;
    DabangDialog dabangDialog = null;
    boolean dabangCompleted = false;
    boolean dabangTaskCompleted = false;
    /**
     * Sign state copied from rank info: -1 means unknown (reset on each user-info load), 0 shows
     * the sign-in label and 1 the task label, as mapped by signState2String.
     */
    int joinSignState = -1;
    /**
     * Fan level for the badge; -1 until getFansLevel succeeds, and only positive levels are
     * stored.
     */
    int fansLevel = -1;
    /**
     * Per-label exposure flags. Each stops the same mJoin label from being collected twice, and
     * all are reset on init and on every tab change so each tab reports them afresh.
     */
    private boolean exposedA = false;
    private boolean signinExposed = false;
    private boolean taskExposed = false;
    private boolean joinExposed = false;
    /**
     * One-shot flag set by the mJoin click; addOrRemoveFollow consumes it by appending "&smod=90"
     * to that single follow click report.
     */
    boolean followFromSmod = false;
    /**
     * String resource ids for tab titles, in the same order as pageItems; TabAdapter reads titles
     * by position and divides by its size.
     */
    private List<Integer> tabTitles = new ArrayList<>();

    /**
     * Local-broadcast receiver that shows the credits toast carried in the share-success intent.
     * It is registered in onInitializeUI and unregistered in onDestroy.
     */
    private BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is null-checked first so other broadcasts or action-less intents are
            // ignored.
            if (intent.getAction() != null
                    && intent.getAction().equals("com.rallerel.imgo.activity.action.FANTUAN_SHARE_SUCCESS")) {
                CreditsTaskToastEntity taskToastEntity = (CreditsTaskToastEntity) intent.getSerializableExtra("fantuan_share_toast_data");
                if (taskToastEntity != null) {
                    CreditsToastManager.getInstance().showToast(context, taskToastEntity);
                }
            }
        }
    };

    /**
     * Turns app bar collapse into fading. Example: range 600 and offset -300 give alpha 0.5 for
     * the title (and for the dabang and join controls on star pages); at -600 alpha reaches 1 and
     * the title mask switches to the solid background.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The range can be 0 before layout, so it is measured lazily instead of once at setup.
            if (appBarScrollRange <= 0) {
                appBarScrollRange = appBarLayout.getTotalScrollRange();
            }
            if (appBarScrollRange > 0) {
                // The division only runs once the range is positive, so there is no
                // divide-by-zero; abs() is used because collapsing gives negative offsets.
                float alpha = ((float) Math.abs(verticalOffset)) / appBarScrollRange;
                if (alpha >= 1) {
                    upgradeTitleBg(true);
                    alpha = 1;
                } else {
                    upgradeTitleBg(false);
                }
                DialogUtils.setAlpha(mTvTitle, alpha);
                if (isStar) {
                    DialogUtils.setAlpha(mTitleDaBang, alpha);
                    DialogUtils.setAlpha(mJoin, alpha);
                }
                if (!TextUtils.isEmpty(pageSource) && "native-external".equals(pageSource)) {
                    // The square entry fades over the first 50 px: offset -20 gives squareAlpha
                    // 0.4 and visible alpha 0.6; beyond 50 px it is forced to 0.
                    if (Math.abs(verticalOffset) <= 50) {
                        float squareAlpha = (float) (Math.abs(verticalOffset) * 1.0 / 50.0);
                        DialogUtils.setAlpha(lSquareLayout, 1 - squareAlpha);
                    } else {
                        // Skips redundant setAlpha calls once the square is already fully
                        // transparent.
                        if (lSquareLayout != null && lSquareLayout.getAlpha() != 0) {
                            DialogUtils.setAlpha(lSquareLayout, 0);
                        }
                    }
                }

                // Each scroll step may expose the join label, so the exposure buffer is updated
                // here; it is flushed on touch up.
                colloectExposureData(1);
            }
        }
    };

    /**
     * When set, navigation is handed to the host fragment instead of opening activities: code 3
     * with a url, 0 for back, 13 for publish. It is also passed to the pager adapter, but only if
     * set before showStarInfo runs.
     */
    public void setParentCallback(FoldFantuanMainFragment.OnFragmentEventListener cb) {
        this.parentCallback = cb;
    }

    /**
     * Only DabangTopicView callback with an effect: it requests the next feed page without
     * refresh. Because firstRequest is false, the response is not stored.
     */
    @Override
    public void reportShowEvent(int type) {
        requestStarFeeds(false, false);
    }

    /**
     * Click dispatch by view id. It is also called by the lFansTag listener with mLevelTag, whose
     * id routes it into the fans level branch.
     */
    @OnClick({R.id.fansLevelTag, R.id.ivBack, R.id.ivPublish, R.id.ivTitleRight, R.id.lPullDownLayout, R.id.ivRedDot})
    @WithTryCatchRuntime
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fansLevelTag) {
            // Report parameters are the global page id and fpid plus this fantuan id, sent as a
            // click report before navigating.
            String str = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid
                    + "&fantuanId=" + fantuanId;
            EventClickData eventClickData = new EventClickData("fantuan", "108", str);
            BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
            String url;
            // The abroad URL inserts an area path segment. Both variants append fantuanId, the
            // nickname (empty if user info has not loaded) and accountType.
            if (DeviceUtil.isAbroad()) {
                url = "https://app.web.example/fantuan-abroad";
                url = url + FantuanAbroadHelper.getAreaPath();
                url += "/fansrank-titlemain-page.html";
                url += "?fantuanId=" + fantuanId;
                url += "&fantuanName=" + (userInfo != null ? userInfo.nickName : "");
                url += "&accountType=" + accountType;
            } else {
                url = "https://app.web.example/fantuan/fansrank-titlemain-page.html";
                url += "?fantuanId=" + fantuanId;
                url += "&fantuanName=" + (userInfo != null ? userInfo.nickName : "");
                url += "&accountType=" + accountType;
            }
            // Inside a host fragment the URL goes to the parent with code 3; otherwise a
            // WebActivity is started directly.
            if (parentCallback != null) {
                Bundle args = new Bundle();
                args.putString("url", url);
                parentCallback.onBundleReceived(3, args);
            } else {
                WebActivity.open(getContext(), url);
            }
        } else if (id == R.id.ivBack) {
            // Inside MainActivity, back is delegated to the parent (code 0) and does nothing if
            // none is set; elsewhere the hosting activity is finished.
            if (getActivity() instanceof MainActivity) {
                if (parentCallback != null) {
                    parentCallback.onBundleReceived(0, null);
                }
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.ivPublish) {
            // Publish runs first, then the click is reported. userInfo.params is read without a
            // null check, so this branch relies on user info having loaded, which the publish
            // icon's visibility tracks.
            doPublishClick();
            String str = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid
                    + "&" + userInfo.params;
            EventClickData eventClickData = new EventClickData("fantuan", "20", str);
            BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
        } else if (id == R.id.ivTitleRight) {
            showShareDialog();
        } else if (id == R.id.lPullDownLayout) {
            showStarIntroductionDialog();
        }
    }

    /**
     * Pushes the introduction fragment over android.R.id.content with a back-stack entry, so back
     * removes it. commitAllowingStateLoss avoids an exception if state was already saved.
     */
    @WithTryCatchRuntime
    private void showStarIntroductionDialog() {
        FantuanUserHomepageStarIntroFragment starIntroFragment = new FantuanUserHomepageStarIntroFragment();
        starIntroFragment.setUserInfo(userInfo);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, starIntroFragment, "star")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Reads launch options. accountType defaults to 2 (star) and the tab to 0 when absent. It must
     * run before onInitializeUI, which derives isStar from accountType.
     */
    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            this.fantuanId = args.getString("KEY_UUID");
            this.startDabang = args.getBoolean("KEY_START_DABANG");
            this.accountType = args.getInt("KEY_ACCOUNT_TYPE", 2);
            this.initialTab = args.getInt("KEY_FANTUAN_TAB", 0);
            this.pageSource = args.getString("KEY_FROM");
            this.shareInfo = (ShareInfo) args.getParcelable("KEY_SHARE");
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Becoming visible broadcasts event 24 carrying this fantuan id; becoming hidden pauses
        // any feed video.
        if (isVisibleToUser) {
            EventMessage msg = new EventMessage(24);
            msg.fantuanId = fantuanId;
            sendEvent(msg);
        } else {
            FeedVideoManager.getInstance(activity).pause();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Sets up the chrome that does not depend on server data: full screen, app bar fading,
        // which header frame is shown, the square entry, and the join and title dabang clicks.
        super.onInitializeUI(contentView, savedInstanceState);
        //设置全屏
        toggleFullScreenMode();
        resetExposureDabangState();

        mLlAppBar.addOnOffsetChangedListener(offsetListener);

        // Per-view state is reset because this runs again whenever the view is recreated.
        hasStarInfoTab = false;
        tabSwitched = false;
        dabangShown = false;
        headerBound = false;

        // isStar is derived before every branch below that depends on it.
        isStar = accountType == 2;

        // Star pages use the info frame; other accounts use the works frame and hide the join and
        // title dabang controls.
        if (isStar) {
            cpn = "7232";
            mStarInfoFrame.setVisibility(View.VISIBLE);
            mStarWorksFrame.setVisibility(View.GONE);
        } else {
            cpn = "7215";
            mStarWorksFrame.setVisibility(View.VISIBLE);
            mStarInfoFrame.setVisibility(View.GONE);
            this.mJoin.setVisibility(View.GONE);
            this.mTitleDaBang.setVisibility(View.GONE);
        }

        isSquareVisible = false;
        tabInitialized = false;

        // Only for "native-external" launches: shows the square entry with a red-dot label when
        // the helper has a named activity, and reports its exposure with that activity id.
        if (!TextUtils.isEmpty(pageSource) && "native-external".equals(pageSource)) {
            lSquareLayout.setVisibility(View.VISIBLE);
            FantuanSquareRedDotEntity fantuanSquareRedDotEntity = SquareRedDotHelper.getInstance().getRedDotEntity();
            if (fantuanSquareRedDotEntity != null && fantuanSquareRedDotEntity.data != null
                    && !TextUtils.isEmpty(fantuanSquareRedDotEntity.data.name)) {
                mActRedDot.setVisibility(View.VISIBLE);
                mActRedDot.setText(fantuanSquareRedDotEntity.data.name);
                int activityId = fantuanSquareRedDotEntity.data.id;
                BigDataReporter3.getInstance(context).reportExposure("7232", "", "", "105",
                        "smod=60&pos=3&itemid=" + activityId + "&stype=1");
            } else {
                mActRedDot.setVisibility(View.GONE);
            }

            // Tapping the square hides the red dot and finishes the hosting activity.
            lSquareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActRedDot.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        } else {
            lSquareLayout.setVisibility(View.GONE);
        }
        mTitleDaBang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDabangForStar(true);
            }
        });
        // Join button: if not followed, it follows and then opens dabang via JumpType.DABANG; if
        // sign state is 0, it signs in; otherwise it opens dabang directly.
        mJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFollowed) {
                    followFromSmod = true;
                    addOrRemoveFollow(false, JumpType.DABANG);
                } else if (joinSignState == 0) {
                    requestSignin();
                } else {
                    jump2Target(JumpType.DABANG);
                }
            }
        });

        registerShareReceiver();
    }

    /**
     * Registration is skipped without a context; onDestroy unregisters under the same null check.
     */
    private void registerShareReceiver() {
        if (getContext() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.rallerel.imgo.activity.action.FANTUAN_SHARE_SUCCESS");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(shareReceiver, filter);
        }
    }

    /**
     * Reads the stored sort preference "sort_type_<id>" in the form first:second and returns the
     * first part as an int, e.g. a stored "5:x" gives 5. Missing values or a wrong part count give
     * -1; a non-numeric first part makes parseInt throw.
     */
    @WithTryCatchRuntime
    final int getSortType() {
        String tempSort = SpUtil.getInstance(ImgoApplication.getContext()).getString("sort_type_" + fantuanId);
        if (TextUtils.isEmpty(tempSort)) {
            return -1;
        }
        String[] sortList = tempSort.split(":");
        if (sortList != null && sortList.length == 2) {
            return Integer.parseInt(sortList[0]);
        }
        return -1;
    }

    /**
     * Maps a stored sort type to the reported sort value: 0 gives 1, 5 gives 2, and 12, -1 and
     * every other value give 0.
     */
    @WithTryCatchRuntime
    static int sortType2ReportType(int sortType) {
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
     * Sends a page-view report for the current cpn. The two base cpn values also carry the sort
     * value, e.g. stored sort 5 is reported as "2"; other tabs report without it.
     */
    @WithTryCatchRuntime
    final void sendPvData() {
        String cpn = getCpn();
        if (!"7215".equals(cpn) && !"7232".equals(cpn)) {
            reportPage(this.pvSource, this.fantuanId);
            trackEvent(cpn, this.getUUId());
        } else {
            int reportType = sortType2ReportType(getSortType());
            String sortTypeStr = null;
            if (reportType >= 0) {
                sortTypeStr = String.valueOf(reportType);
            }

            reportPage(this.pvSource, this.fantuanId, sortTypeStr);
            trackEvent(cpn, this.getUUId(), sortTypeStr);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        // Restarts loading if the network is back while the offline view is still showing.
        super.onResume();
        BigDataErrorReporter.getInstance().currentModule = "fantuan";

        // Network type 2 is treated as offline here and in onInitializeData.
        if (NetworkObserver.getNetworkType() != 2 && mNoNetwork.getVisibility() == View.VISIBLE) {
            getUserMainInfo(true);
        }

        // With a pending initial tab, the page-view start is left to switchToTab, so it is not
        // reported twice for the wrong tab.
        if (initialTab > 0) {
            return;
        }

        // Starts the page view: report, start timing, then the periodic duration message after
        // PV_INTERVAL_MS.
        sendPvData();
        BigDataStatistics.getInstance().startTiming();
        Message msg = new Message();
        msg.what = MSG_PV_PERIOD;
        sendMessageDelayed(msg, PV_INTERVAL_MS);

        // 刷新打榜信息
        getFantuanBangdanInfo(false);

        // Removing first keeps repeated resumes from stacking several toast requests.
        removeMessages(MSG_TASK_TOAST);
        Message message = new Message();
        message.what = MSG_TASK_TOAST;
        sendMessageDelayed(message, 500);
    }

    /**
     * Returns the cpn used in reports and sets pvSource as a side effect. Non-star pages always
     * give 7215 with their own pvSource; star pages return the current cpn, clearing pvSource for
     * 7232, 7245 and 7233.
     */
    @WithTryCatchRuntime
    final String getCpn() {
        if (!this.isStar) {
            this.pvSource = "fantuan_programpage";
            return "7215";
        }
        if (this.cpn != null) {
            if (this.cpn.equals("7232")) {
                this.pvSource = "";
                return this.cpn;
            }

            if (this.cpn.equals("7245")) {
                this.pvSource = "";
            } else if (this.cpn.equals("7233")) {
                this.pvSource = "";
            }
        }
        return this.cpn;
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        // Pending toast and periodic messages are cancelled so nothing reports while paused.
        // MSG_PV_END is queued, and the duration is also reported directly with the current cpn.
        super.onPause();
        removeMessages(MSG_TASK_TOAST);
        removeMessages(MSG_PV_PERIOD);
        Message msg = new Message();
        msg.what = MSG_PV_END;
        sendMessage(msg);
        BigDataStatistics.getInstance().reportDuration(this.statsKey, this.getCpn(), this.getUUId());
    }

    /**
     * On Lollipop and later, makes the status bar transparent and adds the layout-fullscreen flag
     * so the header image draws beneath it; older versions are left unchanged.
     */
    @WithTryCatchRuntime
    private void toggleFullScreenMode() {
        //设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Starts data loading once. The session listener reloads user info on login changes, and
        // when offline the retry view is shown instead of requesting.
        super.onInitializeData(savedInstanceState);
        loadStartTime = System.currentTimeMillis();
        sessionListener = new InnerSessionChanged(this);
        UserManager.getInstance().addUserInfoListener(sessionListener);

        mNoNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserMainInfo(true);
            }
        });
        if (NetworkObserver.getNetworkType() == 2) {
            mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            getUserMainInfo(true);
        }

        mBtnDabang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDabangForStar(true);
            }
        });
        lBangDanName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDabangForStar(true);
            }
        });
    }

    /**
     * Shows the upgrade dialog as a back-stack fragment over content. Its click opens jumpUrl only
     * when the response carries a non-empty one.
     */
    @WithTryCatchRuntime
    final void showUpgradeDialog(FansUpgradeEntity resultData) {
        UpgradeDialog upgradeDialog = new UpgradeDialog();
        upgradeDialog.setData(resultData, new UpgradeDialog.UpgradeDialogListener() {
            @Override
            public void onClick(FansUpgradeEntity data) {
                if (data == null || data.data == null || TextUtils.isEmpty(data.data.jumpUrl)) {
                    return;
                }
                WebActivity.open(context, data.data.jumpUrl);
            }
        });
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, upgradeDialog, "UpgradeDialog")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Logged-in users only. The dialog appears only when the response says isUpgrade and the
     * fragment is still alive; errors are ignored. showStarInfo calls this last.
     */
    @WithTryCatchRuntime
    final void requestUpgradeInfo() {
        if (!UserManager.isLogin()) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", fantuanId);
        params.put("uuid", DeviceUtil.getUuid());

        getHttpTask().setAutoCancel(true).request("https://rank.service.example/fantuan/upgradeToast", params,
                new HttpCallBack<FansUpgradeEntity>() {
            @Override
            public void onSuccess(FansUpgradeEntity data, boolean fromCache) {
                if (!isFinishedState() && data != null && data.data != null && data.data.isUpgrade) {
                    showUpgradeDialog(data);
                }
            }

            @Override
            public void onError(HttpError error) {
            }
        });
    }

    /**
     * Sends a sign-in request, returning early when logged out. On success it shows the returned
     * toast and refreshes rank info so the new sign state reaches the join button.
     */
    @WithTryCatchRuntime
    final void requestSignin() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", fantuanId);
        params.put("type", 1);
        if (!UserManager.isLogin()) {
            return;
        }
        getHttpTask().setAutoCancel(true).request("https://rank.service.example/task/toast", params,
                new HttpCallBack<CreditsTaskToastEntity>() {
            @Override
            public void onSuccess(CreditsTaskToastEntity data, boolean fromCache) {
                if (isFinishedState()) {
                    return;
                }
                if (data != null) {
                    CreditsToastManager.getInstance().showToast(context, data);
                }
                getFantuanBangdanInfo(false);
            }

            @Override
            public void onError(HttpError error) {
            }
        });
    }

    /**
     * Loads account info. The offline view is hidden first, and joinSignState is reset to -1 so a
     * stale state is not shown before rank info returns. Failure or empty data shows the offline
     * view, whose click calls this again.
     */
    @WithTryCatchRuntime
    final void getUserMainInfo(final boolean refresh) {
        if (mNoNetwork != null) {
            mNoNetwork.setVisibility(View.GONE);
        }

        joinSignState = -1;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("artistId", getUUId());

        getHttpTask().setAutoCancel(true).request("https://homepage.service.example/ugc/userInfo", params,
                new HttpCallBack<FansUserHomePageMainInfoResponse>() {
            @Override
            public void onSuccess(FansUserHomePageMainInfoResponse data, boolean fromCache) {
                if (isFinishedState()) {
                    return;
                }
                if (data == null || data.data == null) {
                    mIvPublish.setVisibility(View.GONE);
                    mNoNetwork.setVisibility(View.VISIBLE);
                    return;
                }

                // Success stores the data, derives isFollowed (1 means followed), starts the
                // fan-level request for stars, then the content chain and the rank refresh.
                userInfo = data.data;
                isFollowed = userInfo.isFollowed == 1;
                if (isStar) {
                    // getFansLevel is asynchronous, so the badge in showStarInfo appears only if
                    // it has finished by then.
                    getFansLevel();
                }
                showBaseInfo();
                getFantuanBangdanInfo(refresh);
            }

            @Override
            public void onError(HttpError error) {
                if (mNoNetwork != null) {
                    mNoNetwork.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Registers the statistics page under a per-instance key, then starts content loading. Stars
     * fetch the first feed page, which then calls getStarProducts; other accounts go straight to
     * getStarProducts with no feed entity. Both paths end in showStarInfo.
     */
    @WithTryCatchRuntime
    final void showBaseInfo() {
        if (userInfo != null) {
            statsKey = this.getClass().getSimpleName() + this.hashCode();
            BigDataStatistics.getInstance().registerPage(statsKey, userInfo.params);

            if (isStar) {
                requestStarFeeds(true, true);
            } else {
                this.starFeedEntity = null;
                getStarProducts();
            }
        }
    }

    /**
     * Loads the works list and hands it to showStarInfo. Success with no data and errors both pass
     * null, so the header is still built when this request fails.
     */
    @WithTryCatchRuntime
    final void getStarProducts() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", getUUId());
        getHttpTask().setAutoCancel(true).request("https://homepage.service.example/ugc/getWorks", params,
                new HttpCallBack<FantuanUserHomePageStarProductsResponse>() {
            @Override
            public void onSuccess(FantuanUserHomePageStarProductsResponse response, boolean fromCache) {
                if (!isFinishedState()) {
                    if (response == null || response.mData == null) {
                        showStarInfo(null);
                    } else {
                        showStarInfo(response.mData.productsBeans);
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                showStarInfo(null);
            }
        });
    }

    /**
     * Star pages only. State 0 styles followButton as the filled sign-in button and state 1 as the
     * grey "signed" one; other states leave it unchanged. Both use a 50 dp corner radius.
     */
    @WithTryCatchRuntime
    final void updateJoinButtonState(int signState) {
        if (!isStar) {
            return;
        }
        if (signState == 0) {
            followButton.setBackgroundDrawable(new ShapeDrawable(new RoundShape()
                    .setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                    .setRadius(ScreenUtil.dp2px(context, 50))));
            followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            followButton.setText(getResources().getString(R.string.fantuan_dabang_signin));
            followButton.setTextColor(getResources().getColor(com.teltenix.R.color.color_FFFFFF));
        } else if (signState == 1) {
            followButton.setBackgroundDrawable(new ShapeDrawable(new RoundShape()
                    .setColor(getResources().getColor(com.teltenix.R.color.color_000000_5))
                    .setRadius(ScreenUtil.dp2px(context, 50))));
            followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            followButton.setTextColor(getResources().getColor(com.teltenix.R.color.color_888888));
            followButton.setText(getResources().getString(R.string.fantuan_starpage_guanzhu_signed));
        }
    }

    /**
     * Renders rank info. It needs both dabangInfo and headerBound; since it is called from the
     * rank callback and from showStarInfo, whichever finishes second does the drawing.
     */
    @WithTryCatchRuntime
    final void updateDabangInfoUI() {
        if (dabangInfo == null || !headerBound) {
            return;
        }

        // display 1 shows the dabang controls and left-aligns the title; any other value hides
        // them and centres the title in its parent.
        if (dabangInfo.data.display == 1) {
            mBtnDabang.setVisibility(View.VISIBLE);
            mBtnDabang.setBackgroundDrawable(new ShapeDrawable(new RoundShape()
                    .setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                    .setRadius(ScreenUtil.dp2px(context, 20))));
            mJoin.setVisibility(View.VISIBLE);
            mTitleDaBang.setVisibility(View.VISIBLE);
            mTvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            mBtnDabang.setVisibility(View.INVISIBLE);
            mJoin.setVisibility(View.GONE);
            mTitleDaBang.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mTvTitle.setLayoutParams(layoutParams);
            mTvTitle.setGravity(Gravity.CENTER);
        }
        // A positive score balance is appended to the label, e.g. balance 30 gives the dabang text
        // followed by "30".
        if (dabangInfo.data.scoreBalance > 0) {
            mBtnDabang.setText(getResources().getString(R.string.fantuan_dabang_txt) + "" + dabangInfo.data.scoreBalance);
        } else {
            mBtnDabang.setText(getResources().getString(R.string.fantuan_dabang_txt));
        }
        mBangDanName.setText(dabangInfo.data.name);

        // Copies the sign state so later clicks and showStarInfo use the latest value.
        joinSignState = dabangInfo.data.signState;
        // Followed users see the sign-state label and button style; others see the join label.
        if (userInfo != null && userInfo.isFollowed == 1) {
            mJoin.setText(signState2String(dabangInfo.data.signState));
            updateJoinButtonState(joinSignState);
        } else {
            mJoin.setText(getResources().getString(R.string.fantuan_join));
        }

        mDabangRank.setText(dabangInfo.data.rankStr);
        if (lBangDan != null) {
            lBangDan.setVisibility(View.VISIBLE);
        }
        // Collects exposure for the label just set and flushes it straight away.
        colloectExposureData(1);
        reportExposure();
    }

    /**
     * Requests rank info once user info exists and stores it for updateDabangInfoUI. Errors keep
     * the previous dabangInfo. The firstGet argument does not change the request.
     */
    @WithTryCatchRuntime
    final void getFantuanBangdanInfo(final boolean firstGet) {
        if (userInfo == null) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", getUUId());

        getHttpTask().setAutoCancel(true).request("https://rank.service.example/fantuan/rankInfo", params,
                new HttpCallBack<FantuanDabangInfo>() {
            @Override
            public void onSuccess(FantuanDabangInfo data, boolean fromCache) {
                if (!isFinishedState() && data != null && data.data != null) {
                    dabangInfo = data;
                    updateDabangInfoUI();
                }
            }

            @Override
            public void onError(HttpError error) {
            }
        });
    }

    /**
     * Maps a sign state to the mJoin label: 0 sign-in, 1 task, anything else join.
     * colloectExposureData compares mJoin's text against these same strings.
     */
    @WithTryCatchRuntime
    final String signState2String(int state) {
        switch (state) {
            case 0:
                return getResources().getString(R.string.fantuan_dabang_signin);
            case 1:
                return getResources().getString(R.string.fantuan_dabang_task);
            default:
                return getResources().getString(R.string.fantuan_join);
        }
    }

    /**
     * Requests the credits task toast (type 2, while sign-in uses type 1). It runs 500 ms after
     * resume and after a successful share, and only for logged-in users.
     */
    @WithTryCatchRuntime
    private void getFantuanTaskToast() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("platform", "android");
        params.put("type", 2);
        params.put("fantuanId", getUUId());
        params.put("", GlobalConfig3.getInstance().sessionId);
        HttpTask task = getHttpTask();
        if (!UserManager.isLogin()) {
            return;
        }
        (task == null ? new HttpTask(context, new TaskExecutor(), getTaskLifecycle()) : task).setAutoCancel(true)
                .request("https://rank.service.example/task/toast", params, new HttpCallBack<CreditsTaskToastEntity>() {
            @Override
            public void onSuccess(CreditsTaskToastEntity data, boolean fromCache) {
                if (!isFinishedState() && data != null) {
                    CreditsToastManager.getInstance().showToast(context, data);
                }
            }

            @Override
            public void onError(HttpError error) {
            }
        });
    }

    /**
     * fansLevel is reset first, so logged-out users and failed or zero-level responses keep the
     * badge hidden.
     */
    @WithTryCatchRuntime
    final void getFansLevel() {
        fansLevel = -1;
        if (!UserManager.isLogin()) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("fantuanId", getUUId());
        params.put("", DeviceUtil.getUuid());

        getHttpTask().setAutoCancel(true).request("https://rank.service.example/level/fansLevel", params,
                new HttpCallBack<FansLevelEntity>() {
            @Override
            public void onSuccess(FansLevelEntity data, boolean fromCache) {
                if (!isFinishedState() && data != null && data.data != null && data.data.level > 0) {
                    fansLevel = data.data.level;
                }
            }

            @Override
            public void onError(HttpError error) {
            }
        });
    }

    /**
     * Requests one feed page. Example: refresh sets feedPage to 1, sends page 1 and leaves 2 for
     * the next reportShowEvent call. Only the first request stores the result and continues to
     * getStarProducts; on error it continues with no feed entity so the header still loads.
     */
    @WithTryCatchRuntime
    private void requestStarFeeds(final boolean refresh, final boolean firstRequest) {
        ImgoHttpParams params = new ImgoHttpParams();
        if (refresh) {
            feedPage = 1;
        }
        params.put("page", feedPage++);
        params.put("pageSize", PAGE_SIZE);
        params.put("fantuanId", fantuanId);
        params.put("", 2);
        getHttpTask().setAutoCancel(true).request("https://fantuan.service.example/fantuan/starFeeds/v2", params,
                new HttpCallBack<TopicFeedEntity>() {
            @Override
            public void onSuccess(TopicFeedEntity data, boolean fromCache) {
                if (isFinishedState()) {
                    return;
                }
                if (firstRequest) {
                    starFeedEntity = data;
                    getStarProducts();
                }
            }

            @Override
            public void onError(HttpError error) {
                if (firstRequest) {
                    starFeedEntity = null;
                    getStarProducts();
                }
            }
        });
    }

    /**
     * Installs the custom tab provider once. TabAdapter divides by the number of tab titles when
     * it is created, so this must run after at least one title is added, as showStarInfo does.
     */
    @WithTryCatchRuntime
    private void initSmartTabLayout() {
        if (tabInitialized) {
            return;
        }
        mStlChannel.setVisibility(View.VISIBLE);
        this.tabAdapter = new TabAdapter();
        mStlChannel.setCustomTabView(tabAdapter);
        tabInitialized = true;
    }

    /**
     * Binds the header and builds the pager from userInfo (which must be non-null) and the works
     * list. It also sets up follow state, tabs, cpn, auto dabang or footprint opening, the initial
     * tab and the upgrade check. It runs once per load chain.
     */
    @WithTryCatchRuntime
    final void showStarInfo(ArrayList<FantuanUserHomePageStarProductsResponse.DataBeanX.WorksBean> worksBeans) {
        PerformanceMonitor.INSTANCE.record("FantuanHomePage-Consume", (int) (System.currentTimeMillis() - loadStartTime));
        mIvPublish.setVisibility(View.VISIBLE);
        if (mNoNetwork != null && mNoNetwork.getVisibility() == View.VISIBLE) {
            mNoNetwork.setVisibility(View.GONE);
        }

        mIvTitleRight.setImageResource(com.cyvenor.personalcenter.R.drawable.share_more);

        // Both frames contain the same view ids, so the header fields are re-pointed at the views
        // inside the frame in use, replacing the ButterKnife bindings.
        if (isStar) {
            this.mUserHead = (MgFrescoImageView) mStarInfoFrame.findViewById(com.cyvenor.live.R.id.user_head);
            this.mTvUserInfoName = (TextView) mStarInfoFrame.findViewById(R.id.tv_user_info_name);
            this.mTvFans = (TextView) mStarInfoFrame.findViewById(R.id.tvFans);
            this.followButton = (TextView) mStarInfoFrame.findViewById(R.id.btn_guanzhu);
            this.mJoin.setVisibility(View.VISIBLE);
            this.mTitleDaBang.setVisibility(View.VISIBLE);
        } else {
            this.mUserHead = (MgFrescoImageView) mStarWorksFrame.findViewById(com.cyvenor.live.R.id.user_head);
            this.mTvUserInfoName = (TextView) mStarWorksFrame.findViewById(R.id.tv_user_info_name);
            this.introductionText = (ImageExpandTextView) mStarWorksFrame.findViewById(R.id.tvIntroduction);
            this.introductionText.setVisibility(View.VISIBLE);
            this.mTvFans = (TextView) mStarWorksFrame.findViewById(R.id.tvFans);
            this.followButton = (TextView) mStarWorksFrame.findViewById(R.id.btn_guanzhu);
            this.mJoin.setVisibility(View.GONE);
            this.mTitleDaBang.setVisibility(View.GONE);
        }

        // The fans tag area forwards to the fans level branch of onViewClicked.
        if (isStar) {
            lFansTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(mLevelTag);
                }
            });
        }

        // Set before the follow UI and updateDabangInfoUI below, so rank info that arrived earlier
        // is drawn now.
        headerBound = true;

        //判断此用户是否已经关注
        this.isFollowed = userInfo.isFollowed == 1;
        //通过状态修改followButton
        if (isFollowed) {
            if (isStar) {
                updateJoinButtonState(joinSignState);
                // A negative state means rank info has not arrived, so the sign-in label is shown
                // as the default.
                if (joinSignState < 0) {
                    this.mJoin.setText(R.string.fantuan_dabang_signin);
                } else {
                    this.mJoin.setText(signState2String(joinSignState));
                }
            } else {
                // Non-star accounts show the followed style on followButton instead of sign
                // states.
                this.followButton.setText(R.string.fantuan_is_follow);
                this.followButton.setBackgroundDrawable(new ShapeDrawable(new RoundShape()
                        .setColor(getResources().getColor(R.color.color_fantuan_follow_btn_bg))
                        .setRadius(ScreenUtil.dp2px(context, 50))));
                this.followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            // Not followed: join text with an add icon on the accent background, and mJoin also
            // reads join.
            this.followButton.setText(R.string.fantuan_join);
            this.followButton.setBackgroundDrawable(new ShapeDrawable(new RoundShape()
                    .setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                    .setRadius(ScreenUtil.dp2px(context, 50))));
            this.followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
            this.mJoin.setText(R.string.fantuan_join);
        }

        // The header follow button toggles follow without jumping to publish.
        this.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrRemoveFollow(false);
            }
        });
        // Circular avatar with a border; the same photo is loaded into the top background image
        // below.
        showUserAvatarInner(mUserHead, userInfo.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);

        // Resets the top mask to the gradient for the current skin, matching the expanded app bar.
        upgradeTitleBg(false);
        this.updateDabangInfoUI();

        if (!TextUtils.isEmpty(userInfo.photo)) {
            ImageLoader.loadImage(mIvTop, userInfo.photo, 8, com.teltenix.R.drawable.shape_placeholder);
        }
        this.mTvUserInfoName.setText(userInfo.nickName);

        // Only non-star pages show the introduction in the header; star pages pass it to the
        // products tab instead.
        if (!isStar && !TextUtils.isEmpty(userInfo.introduction)) {
            this.introductionText.setPrefixedText(null, userInfo.introduction, 2, 29);
        }

        if (SkinManager.getInstance().isNightMode()) {
            mTvTitle.setTextColor(Color.WHITE);
        } else {
            mTvTitle.setTextColor(Color.BLACK);
        }

        mTvTitle.setText(userInfo.nickName);
        if (isStar) {
            // Star pages show the raw fan count; others format it into the fan-count string.
            this.mTvFans.setText(userInfo.fansNum);
        } else {
            String txt = String.format(getResources().getString(R.string.fantuan_follow_card_fans_count), userInfo.fansNum);
            this.mTvFans.setText(txt);
        }

        // set tags
        if (isStar && fansLevel > 0) {
            FansLevelBadgeHelper.showLevelBadge(mFansLevelTag, fansLevel);
            mLevelTag.setVisibility(View.VISIBLE);
        } else {
            mLevelTag.setVisibility(View.GONE);
        }

        // The fans level row is made visible once.
        if (mFansLevelNum != null && mFansLevelNum.getVisibility() != View.VISIBLE) {
            mFansLevelNum.setVisibility(View.VISIBLE);
        }

        // The dynamic list is always the first tab; its title id is added to tabTitles at the same
        // index.
        pageItems = new ArrayList<>();
        Bundle args = new Bundle();
        args.putString("bundle_uuid", getUUId());
        args.putString("bundle_nick_name", userInfo.nickName);
        args.putParcelable("bundle_shareInfo", shareInfo);
        args.putBoolean("bundle_star", isStar);
        pageItems.add(new UpgcPagerAdapter.PageItem(FantuanUserHomePageDynamicListFragment.class, args));
        tabTitles.add(R.string.fantuan_all_dynamic);

        // 是否有除动态以外的标签页
        boolean hasExtraTab = false;
        // The star info tab goes at position 1 only when the first feed page loaded.
        if (starFeedEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("starinfo_key", getUUId());
            bundle.putString("nick_name", userInfo.nickName);
            bundle.putInt("page_type", 18);
            bundle.putSerializable("starinfo_datas", starFeedEntity);
            pageItems.add(new UpgcPagerAdapter.PageItem(StarInfoConvergeFragment.class, bundle));
            tabTitles.add(R.string.fantuan_starinfo_converge_title_starcall);
            hasStarInfoTab = true;
            hasExtraTab = true;
        }

        // The products tab is added when a works list exists or a star has an introduction.
        // Example: a non-star account whose works request failed gets only the dynamic tab.
        if (worksBeans != null || (isStar && !TextUtils.isEmpty(userInfo.introduction))) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_uuid", getUUId());
            if (isStar && userInfo != null && !TextUtils.isEmpty(userInfo.introduction)) {
                bundle.putString("bundle_intro", userInfo.introduction);
            }
            bundle.putSerializable("bundle_data", worksBeans);
            bundle.putString("bundle_nick_name", userInfo.nickName);
            pageItems.add(new UpgcPagerAdapter.PageItem(FantuanUserHomePageProductListFragment.class, bundle));

            // Tapping a tab moves the pager there; this listener is set only when a products tab
            // exists.
            mStlChannel.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
                @Override
                public void onTabClicked(int position) {
                    mVpPager.setCurrentItem(position);
                }
            });

            tabTitles.add(R.string.fantuan_all_products);
            hasExtraTab = true;
        }

        mStlChannel.setVisibility(View.VISIBLE);
        lTitleLayout.setVisibility(View.GONE);
        // With a single tab the selection indicator is made transparent.
        if (!hasExtraTab) {
            mStlChannel.setSelectedIndicatorColors(AppContext.get().getResources().getColor(com.teltenix.R.color.transparent));
        }
        initSmartTabLayout();
        this.lTitleLayout.setVisibility(View.GONE);

        // The adapter uses the child fragment manager so tab fragments follow this fragment's
        // lifecycle.
        pagerAdapter = new UpgcPagerAdapter(getChildFragmentManager(), pageItems);
        pagerAdapter.setFragmentEventListener(this.parentCallback);
        mVpPager.setAdapter(pagerAdapter);
        if (mStlChannel.getVisibility() == View.VISIBLE) {
            mStlChannel.setViewPager(mVpPager);
        }

        // cpn goes back to the base value for the first tab before any initial-tab switch.
        if (isStar) {
            cpn = "7232";
        } else {
            cpn = "7215";
        }

        // On each page change: restyle tabs, mark tabSwitched, set cpn by position, send a page
        // view and reset exposure flags. Example: without the star info tab, position 1 gives
        // 7233; with it, 7245.
        mStlChannel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabAdapter != null) {
                    tabAdapter.highlightTab(position);
                }
                tabSwitched = true;
                if (position == 0) {
                    cpn = isStar ? "7232" : "7215";
                } else if (hasStarInfoTab && position == 1) {
                    cpn = "7245";
                } else {
                    cpn = "7233";
                }
                sendPvData();
                resetExposureDabangState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Auto-opens dabang for FROM_DABANG launches or the start flag; doDabangForStar clears
        // both once the web dialog shows.
        if (TextUtils.equals(FROM_DABANG, this.pageSource) || startDabang) {
            doDabangForStar(false);
        }

        if (TextUtils.equals(FROM_FOOTPRINT, this.pageSource) && UserManager.isLogin()) {
            WebActivity.open(context, "https://app.web.example/fantuan/fansrank-contribution-footprint-page.html?fantuanId="
                    + fantuanId + "&uuid=" + DeviceUtil.getUuid() + "");
        }

        // Reveals the sort layout if a sort list arrived before the header and the page starts on
        // the first tab.
        if (this.initialTab == 0 && hasSortList) {
            this.lSortLayout.setVisibility(View.VISIBLE);
        }

        // Applies the requested tab, then checks for an upgrade toast.
        switchToTab();

        requestUpgradeInfo();
    }

    /**
     * Applies a non-empty sort list: shows the sort layout, labels it with the first selected
     * bean, and reuses or creates the dialog. Selecting an option marks only that bean as selected
     * and updates the label.
     */
    @WithTryCatchRuntime
    private void handleSortListener(final List<TopicSortBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        hasSortList = true;
        this.lSortLayout.setVisibility(View.VISIBLE);
        this.lSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSortClick();
            }
        });

        for (TopicSortBean tempBean : list) {
            if (tempBean.selected == 1) {
                mNSortName.setText(tempBean.sortName);
                break;
            }
        }
        if (sortDialog == null) {
            sortDialog = new SelectShowTypeDialog();
        }
        sortDialog.setSortList(list);
        sortDialog.setListener(new SelectShowTypeDialog.SortSelectedListener() {
            @Override
            public void onSelected(TopicSortBean topicSortBean) {
                // All beans are cleared first so exactly one stays selected.
                for (TopicSortBean bean : list) {
                    bean.selected = 0;
                }
                topicSortBean.selected = 1;
                mNSortName.setText(topicSortBean.sortName);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The sort list is applied only after tabs exist, i.e. after showStarInfo has added titles.
     */
    @WithTryCatchRuntime
    private void initSortListener(List<TopicSortBean> list) {
        if (tabTitles != null && tabTitles.size() > 0) {
            handleSortListener(list);
        }
    }

    /**
     * Loads a circular image with a 2 dp border in the primary background colour and FIT_CENTER
     * scaling. The old controller is passed so Fresco can reuse it.
     */
    @WithTryCatchRuntime
    private void showUserAvatarInner(MgFrescoImageView view, String url, int defaultResId) {
        RoundingParams params = new RoundingParams();
        params.setBorder(getResources().getColor(com.teltenix.R.color.skin_color_bg_primary), ScreenUtil.dp2px(ImgoApplication.getContext(), 2));
        params.setRoundAsCircle(true);
        view.setVisibility(View.VISIBLE);
        view.getHierarchy().setRoundingParams(params);
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageRequestBuilder imRB = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        PipelineDraweeControllerBuilder contrB =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(view.getController());
        contrB.setUri(Uri.parse(url));
        contrB.setImageRequest(imRB.build());
        view.setController(contrB.build());
    }

    /**
     * Moves to the requested tab. 1 goes to star info only when that tab exists, with cpn 7245. 2
     * goes to products at position 2, or 1 without star info, with cpn 7233. Example: no feed
     * entity and initialTab 2 gives page 1.
     */
    @WithTryCatchRuntime
    private void switchToTab() {
        if (initialTab == 1) {
            if (hasStarInfoTab && tabTitles.size() > 1) {
                if (this.tabAdapter != null) {
                    // selectedIndex is set before highlighting so any tab view created later also
                    // gets the selected style.
                    tabAdapter.selectedIndex = 1;
                    tabAdapter.highlightTab(1);
                }
                mVpPager.setCurrentItem(1);
                tabSwitched = true;
                cpn = "7245";
            }
        } else if (initialTab == 2) {
            if (hasStarInfoTab) {
                if (this.tabAdapter != null) {
                    tabAdapter.selectedIndex = 2;
                    tabAdapter.highlightTab(2);
                }
                mVpPager.setCurrentItem(2);
            } else {
                if (this.tabAdapter != null) {
                    tabAdapter.selectedIndex = 1;
                    tabAdapter.highlightTab(1);
                }
                mVpPager.setCurrentItem(1);
            }
            tabSwitched = true;
            cpn = "7233";
        }

        // Starts the page view that onResume skipped, now that cpn matches the opened tab.
        if (initialTab > 0) {
            sendPvData();
            BigDataStatistics.getInstance().startTiming();
            Message msg = new Message();
            msg.what = MSG_PV_PERIOD;
            sendMessageDelayed(msg, PV_INTERVAL_MS);
        }

        // Reset so later resumes and events report normally.
        initialTab = 0;
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        int eventId = event.getEventCode();
        // Only events of this category that are EventMessage instances are handled. Event 18 opens
        // tab 1 when there are at least two tabs; event 19 applies a sort list, but only for this
        // fantuan id.
        if (event.getCategory() == 1507328 && event instanceof EventMessage) {
            if (eventId == 18) {
                if (tabTitles != null && tabTitles.size() > 1) {
                    initialTab = 1;
                    switchToTab();
                }
            } else if (eventId == 19) {
                EventMessage msg = (EventMessage) event;
                if (!TextUtils.equals(msg.fantuanId, fantuanId)) {
                    return;
                }
                initSortListener(msg.sortList);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // Unregisters the statistics page and session listener, detaches tab, pager and app bar
        // listeners and nulls their fields, then unregisters the share receiver.
        super.onDestroy();

        BigDataStatistics.getInstance().unregisterPage(this.statsKey);
        if (sessionListener != null) {
            UserManager.getInstance().removeUserInfoListener(sessionListener);
        }

        // The tab layout is detached from the pager before the pager's adapter is cleared.
        if (mStlChannel != null) {
            mStlChannel.setCustomTabView(null);
            mStlChannel.setOnPageChangeListener(null);
            mStlChannel.setViewPager(null);
            mStlChannel = null;
        }

        if (mVpPager != null) {
            mVpPager.setAdapter(null);
            mVpPager = null;
        }

        if (mLlAppBar != null) {
            mLlAppBar.removeOnOffsetChangedListener(offsetListener);
            mLlAppBar = null;
        }

        pageItems = null;
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(shareReceiver);
        }
    }

    /**
     * Follow-up after a successful follow: DABANG opens the dabang flow, and any other type does
     * nothing.
     */
    @WithTryCatchRuntime
    final void jump2Target(JumpType type) {
        switch (type) {
            case DABANG:
                doDabangForStar(false);
                break;
            default:
                break;
        }
    }

    /**
     * 点击关注的时候
     *
     * @param jumpToPublishPage 是否跳转至发布页
     */
    @WithTryCatchRuntime
    final void addOrRemoveFollow(boolean jumpToPublishPage) {
        // UNKNOWN means no follow-up action after the follow succeeds.
        addOrRemoveFollow(jumpToPublishPage, JumpType.UNKNOWN);
    }

    /**
     * Toggles follow for this account. Logged-out users get a toast and the login screen. A
     * request already in flight makes this return. The click report and endpoint depend on the
     * current isFollowed value.
     */
    @WithTryCatchRuntime
    final void addOrRemoveFollow(final boolean jumpToPublishPage, final JumpType jumpType) {
        if (!UserManager.isLogin()) {
            ToastUtil.show(R.string.fantuan_follow_needlogin);
            LoginEntry.login();
            return;
        }
        if (followInProgress) {
            return;
        }
        followInProgress = true;
        // Report parameters fall back to an empty tail when user info or its params are missing.
        String pramFollow = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid
                + "&" + ((userInfo != null && userInfo.params != null) ? userInfo.params : "");
        if (followFromSmod) {
            followFromSmod = false;
            pramFollow = pramFollow + "&smod=90";
        }
        if (isFollowed) {
            EventClickData eventClickData = new EventClickData("fantuan", "41", pramFollow);
            BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
        } else {
            EventClickData eventClickData = new EventClickData("fantuan", "25", pramFollow);
            BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
        }
        String baseUrl = isFollowed ? "https://feed.service.example/fans/removeFollow"
                : "https://feed.service.example/fans/addFollow";

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uuid", DeviceUtil.getUuid());
        params.put("artistId", getUUId());

        getHttpTask().setAutoCancel(true).request(baseUrl, params, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result, boolean fromCache) {
                // The in-flight flag is cleared before the finished check, so it cannot stay set
                // if the page closed during the request.
                followInProgress = false;
                if (isFinishedState()) {
                    return;
                }
                // The local state is flipped without reading the response body, and the change is
                // mirrored into userInfo so later rank renders see it.
                isFollowed = !isFollowed;
                if (userInfo != null) {
                    userInfo.isFollowed = isFollowed ? 1 : 0;
                }
                // After a follow, stars restyle by sign state and others show the followed style.
                // Then the optional publish and the follow-up run, and rank info is refreshed.
                if (isFollowed) {
                    if (isStar) {
                        updateJoinButtonState(joinSignState);
                        mJoin.setText(signState2String(joinSignState));
                    } else {
                        followButton.setText(R.string.fantuan_is_follow);
                        followButton.setBackgroundDrawable(new ShapeDrawable(new RoundShape()
                                .setColor(getResources().getColor(R.color.color_fantuan_follow_btn_bg))
                                .setRadius(ScreenUtil.dp2px(context, 50))));
                        followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    if (jumpToPublishPage) {
                        doPublishClick();
                    }
                    jump2Target(jumpType);
                    getFantuanBangdanInfo(false);
                } else {
                    // After an unfollow, both followButton and mJoin go back to the join style.
                    followButton.setText(R.string.fantuan_join);
                    followButton.setBackgroundDrawable(new ShapeDrawable(new RoundShape()
                            .setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                            .setRadius(ScreenUtil.dp2px(context, 50))));
                    followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
                    mJoin.setText(R.string.fantuan_join);
                }
            }

            @Override
            public void onError(HttpError error) {
                followInProgress = false;
            }
        });
    }

    /**
     * Needs user info with share data; otherwise nothing happens. It reports the click, copies the
     * share fields into a new ShareInfo, and on success requests the task toast if the host
     * activity is still alive.
     */
    @WithTryCatchRuntime
    private void showShareDialog() {
        if (userInfo == null || userInfo.shareInfo == null) {
            return;
        }
        String str = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid
                + "&" + userInfo.params;
        EventClickData eventClickData = new EventClickData("fantuan", "42", str);
        BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);

        FansUserHomePageMainInfoResponse.DataBean.ShareInfoBean info = userInfo.shareInfo;
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.isNeedReport = true;
        shareInfo.isVideoShare = false;
        shareInfo.isScreenShot = false;
        shareInfo.isShortVideo = false;
        shareInfo.isNeedReportFantuan = false;
        shareInfo.title = info.title;
        shareInfo.desc = info.desc;
        shareInfo.img = info.img;
        shareInfo.url = info.url;
        // 设置分享平台列表
        shareInfo.typeList = ShareTypes.getDefaultTypes();
        // The activity is captured before the async share so the callback can check it without
        // calling getActivity later.
        final FragmentActivity hostActivity = getActivity();
        MGShareActivity.goShare(getContext(), shareInfo, 4, new MGShareActivity.OnShareListener() {
            @Override
            public void onShareSuccess() {
                if (hostActivity == null || hostActivity.isFinishing()) {
                    return;
                }
                getFantuanTaskToast();
            }
        });
    }

    /**
     * Publish entry. Users who need phone binding get a bind dialog whose buttons only dismiss it.
     * Followed users open the publish screen through the parent (code 13) or the router (request
     * code 112). Others are asked to follow first. Logged-out users go to login.
     */
    @SuppressLint("NewApi")
    @WithTryCatchRuntime
    private void doPublishClick() {
        if (isFinishedState()) {
            return;
        }

        UserInfo sessionUser = UserManager.getInstance().getUserInfo();
        if (sessionUser != null && sessionUser.isLogined()) {
            if (ImgoLoginDataProvider.isPhoneBindRequired() && sessionUser.iscert != 1) {
                // Any previous bind dialog is dismissed before a new one replaces the field.
                DialogUtils.dismissSafely(loginBindDialog);
                loginBindDialog = new CommonDialog(getContext());
                // A final local copy lets the button listeners dismiss this exact dialog even if
                // the field is replaced later.
                final CommonDialog bindDialog = loginBindDialog;
                loginBindDialog.setContent((CharSequence) getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                        .setLeftButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                        .setRightButtonText(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                        .setCloseOnBack(true).setCloseOnTouchOutside(true)
                        .setOnButtonClickListener(new CommonDialogListener() {
                            @Override
                            public void onLeftBtnClick() {
                                DialogUtils.dismissSafely(bindDialog);
                            }

                            @Override
                            public void onRightBtnClick() {
                                DialogUtils.dismissSafely(bindDialog);
                            }
                        });
                loginBindDialog.showDialog();
            } else if (isFollowed) {
                if (parentCallback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("activity_type", 48);
                    bundle.putString("extra_fantuan_id", userInfo.uuid);
                    bundle.putString("extra_name", userInfo.nickName);
                    parentCallback.onBundleReceived(13, bundle);
                } else {
                    new RouterBuilder().withPath("/mgtv/FantuanPublishActivity")
                            .withInt("activity_type", 48)
                            .withString("extra_fantuan_id", userInfo.uuid)
                            .withString("extra_name", userInfo.nickName)
                            .build()
                            .navigateFrom(getActivity(), 112);
                }
            } else {
                final MessageDialog followDialog = new MessageDialog(getContext());
                followDialog.setMessage(R.string.fantuan_need_join_to_publish_dialog)
                        .setLeftButtonText(com.teltenix.R.string.close)
                        .setTitle((CharSequence) "")
                        .setMessageTextSize(0, getResources().getDimension(com.teltenix.R.dimen.font_32))
                        .setMessageTextColor(AppContext.get().getResources().getColor(R.color.skin_color_common_dialog_content))
                        .setDividerColor(AppContext.get().getResources().getColor(R.color.skin_color_common_dialog_divider))
                        .setMessagePadding(ScreenUtil.dp2px(getContext(), 70), ScreenUtil.dp2px(getContext(), 59),
                                ScreenUtil.dp2px(getContext(), 70), ScreenUtil.dp2px(getContext(), 38))
                        .setRightButtonText(R.string.fantuan_add_follow)
                        .setCloseOnTouchOutside(true)
                        .setOnButtonClickListener(new CommonDialogListener() {
                            @Override
                            public void onLeftBtnClick() {
                                DialogUtils.dismissSafely(followDialog);
                            }

                            @Override
                            public void onRightBtnClick() {
                                DialogUtils.dismissSafely(followDialog);
                                // Following with jumpToPublishPage true makes the success callback
                                // call doPublishClick again, which then takes the followed branch.
                                addOrRemoveFollow(true);
                            }
                        });
                followDialog.showDialog();
            }
        } else {
            LoginEntry.login();
        }
    }

    /**
     * Opens the dabang flow in one of three cases: logged in and followed gets the web dialog;
     * logged in and not followed gets a follow dialog; logged out gets a login dialog. Only user
     * clicks (isClickDabang) are reported, so automatic opens are not.
     */
    @WithTryCatchRuntime
    final void doDabangForStar(boolean isClickDabang) {
        final String pramDabang = "" + GlobalConfig3.getInstance().pageId + "&fpid=" + GlobalConfig3.getInstance().fpid
                + "&smod=10&fantuanid=" + this.fantuanId;
        // Returns without a context or while the activity is finishing, since showing a dialog
        // then would fail.
        if (getContext() == null) {
            return;
        }
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        String reportParams;
        if (UserManager.isLogin()) {
            if (isFollowed) {
                reportParams = pramDabang + "&type=5&status=0";
                dabangWebDialog = new DabangWebDialog(getContext(), getUUId());
                dabangWebDialog.setListener(new DabangWebDialog.DabangWebDialogListener() {
                    @Override
                    public void onDismiss(int type) {
                        // Closing the web dialog clears dabangShown and refreshes rank info so the
                        // balance and rank update.
                        dabangShown = false;
                        getFantuanBangdanInfo(false);
                    }
                });
                dabangWebDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dabangShown = false;
                    }
                });
                dabangWebDialog.show();
                dabangShown = true;
                // Clearing these stops showStarInfo from reopening the dialog on a later reload.
                pageSource = null;
                startDabang = false;
            } else {
                reportParams = pramDabang + "&type=2&status=0";
                // Reset before showing so the dismiss listener can tell completion apart from
                // cancel.
                dabangCompleted = false;
                dabangDialog = new DabangDialog(getContext(), 2);
                dabangDialog.setOnDismissListener(new DabangDismissListener(this, true, pramDabang));
                dabangDialog.setListener(new DabangDialog.DabangDialogListener() {
                    @Override
                    public void addCompleteCallback(int type) {
                        dabangCompleted = true;
                        // Completing the follow step follows with JumpType.DABANG, so success
                        // reopens this method in the followed branch and the web dialog appears.
                        addOrRemoveFollow(true, JumpType.DABANG);
                        EventClickData eventClickData = new EventClickData("fantuan", "46", pramDabang + "&type=2&status=1");
                        BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
                    }

                    @Override
                    public void finishCallback(int type) {
                    }
                });
                dabangDialog.show();
            }
        } else {
            reportParams = pramDabang + "&type=1&status=0";
            dabangTaskCompleted = false;
            dabangDialog = new DabangDialog(getContext(), 1);
            dabangDialog.setOnDismissListener(new DabangDismissListener(this, false, pramDabang));
            dabangDialog.setListener(new DabangDialog.DabangDialogListener() {
                @Override
                public void addCompleteCallback(int type) {
                    dabangTaskCompleted = true;
                }

                @Override
                public void finishCallback(int type) {
                    // The logged-out dialog's finish action leads to login.
                    LoginEntry.login();
                }
            });
            dabangDialog.show();
        }

        if (isClickDabang) {
            EventClickData eventClickData = new EventClickData("fantuan", "46", reportParams);
            BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
        }
    }

    /**
     * Closes the web dabang dialog if one was created.
     */
    @WithTryCatchRuntime
    public void closeWebDialog() {
        if (dabangWebDialog != null) {
            dabangWebDialog.dismiss();
        }
    }

    /**
     * Never returns null: an empty or null fantuanId becomes an empty string for request params
     * and reports.
     */
    @WithTryCatchRuntime
    public String getUUId() {
        return TextUtils.isEmpty(fantuanId) ? "" : fantuanId;
    }

    /**
     * Handles the fragment's delayed messages: the task toast, the final duration on pause, and
     * the periodic report. The periodic report sends 300000 ms, restarts timing and queues the
     * next one.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TASK_TOAST:
                getFantuanTaskToast();
                break;
            case MSG_PV_END: {
                BigDataStatistics.getInstance().reportDuration(statsKey, getCpn(), getUUId());
                break;
            }
            case MSG_PV_PERIOD: {
                BigDataStatistics.getInstance().reportDuration(statsKey, getCpn(), getUUId(), PV_INTERVAL_MS);
                BigDataStatistics.getInstance().startTiming();
                Message next = new Message();
                next.what = MSG_PV_PERIOD;
                sendMessageDelayed(next, PV_INTERVAL_MS);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows the sort dialog only once the pager exists and the activity is alive. sortDialog is
     * set by handleSortListener before the sort layout gets its click listener, and isAdded
     * prevents showing it twice.
     */
    @WithTryCatchRuntime
    final void handleSortClick() {
        if (pagerAdapter == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!sortDialog.isAdded()) {
            sortDialog.show(activity.getFragmentManager(), "Work");
        }
    }

    /**
     * Flushes collected exposure when a touch ends; returning false means the event is never
     * consumed here.
     */
    @WithTryCatchRuntime
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            reportExposure();
        }
        return false;
    }

    /**
     * Sends the buffered segments with the current cpn and id, then drops the buffer so the next
     * collection starts empty. An empty buffer sends nothing.
     */
    @WithTryCatchRuntime
    final void reportExposure() {
        if (exposureBuffer == null || exposureBuffer.length() == 0) {
            return;
        }
        BigDataReporter3.getInstance(AppContext.get()).reportExposure(getCpn(), getUUId(), "", "105", exposureBuffer.toString());
        exposureBuffer = null;
    }

    /**
     * Lets each join label be collected again; called on init and on every tab change.
     */
    @WithTryCatchRuntime
    private void resetExposureDabangState() {
        exposedA = false;
        signinExposed = false;
        taskExposed = false;
        joinExposed = false;
    }

    /**
     * true sets the solid primary background for a fully collapsed bar. false draws a
     * top-to-bottom gradient from translucent to opaque, with colours chosen by night mode.
     */
    @WithTryCatchRuntime
    private void upgradeTitleBg(boolean isChangeWhite) {
        if (isChangeWhite) {
            mIvTopMask.setBackgroundColor(this.getResources().getColor(com.teltenix.R.color.color_v60_bg_primary));
            return;
        }
        if (SkinManager.getInstance().isNightMode()) {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xaa25272b, 0xff25272b});
            mIvTopMask.setBackgroundDrawable(drawable);
        } else {
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xaaffffff, 0xffffffff});
            mIvTopMask.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Re-applies the gradient so the mask matches the new skin.
     */
    @Override
    protected void onNightModeChange(SkinModel mode) {
        super.onNightModeChange(mode);
        upgradeTitleBg(false);
    }

    /**
     * Marks the current mJoin label as exposed once per label and appends a segment of the form
     * "itemid=<id>&stype=<stype>&smod=10", but only when itemId is non-empty. It stops once all
     * three labels are exposed.
     */
    @WithTryCatchRuntime
    public void colloectExposureData(int stype) {
        // Below alpha 0.17 the title controls count as hidden. Example: with a 600 px range,
        // offsets under 102 px stay below it, and the mask is reset instead.
        if (mTitleDaBang.getAlpha() < 0.17F) {
            upgradeTitleBg(false);
            return;
        }
        if (joinExposed && taskExposed && signinExposed) {
            return;
        }

        if (exposureBuffer == null) {
            exposureBuffer = new StringBuilder();
        }
        String itemId = "";

        // The label is matched by its displayed text against the same strings signState2String
        // returns.
        if (getResources().getString(R.string.fantuan_dabang_signin).equals(mJoin.getText()) && !signinExposed) {
            signinExposed = true;
            itemId = "";
        } else if (getResources().getString(R.string.fantuan_dabang_task).equals(mJoin.getText()) && !taskExposed) {
            taskExposed = true;
            itemId = "";
        } else if (getResources().getString(R.string.fantuan_join).equals(mJoin.getText()) && !joinExposed) {
            joinExposed = true;
            itemId = "";
        }

        if (!TextUtils.isEmpty(itemId)) {
            exposureBuffer.append("itemid=").append(itemId)
                    .append("&stype=").append(stype)
                    .append("&smod=10");
        }
    }

    /**
     * Part of DabangTopicView; no action on this page.
     */
    @Override
    public void onRefreshStateChanged(boolean enabled) {
    }

    /**
     * Part of DabangTopicView; no action on this page.
     */
    @Override
    public void onSortStateChanged(boolean isDefaultSort) {
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_star_homepage;
    }

    /**
     * Tab provider. It keeps each created tab view by position so highlightTab can restyle them,
     * and styles the tab at selectedIndex as selected on creation.
     */
    class TabAdapter implements SmartTabLayout.TabProvider {
        private int selectedIndex;
        private Map<Integer, View> tabViews = new HashMap<>();
        /**
         * Screen width minus 80 dp, split across the tab titles. Example: 1080 px width, 80 dp =
         * 240 px at 3x density, 3 tabs gives 280 px. In showStarInfo at least one title exists by
         * then, so the divisor is positive.
         */
        private int tabWidth = (ScreenUtil.getScreenWidth(ImgoApplication.getContext())
                - ScreenUtil.dp2px(ImgoApplication.getContext(), 80)) / tabTitles.size();

        public TabAdapter() {
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            // Each tab is inflated with wrap-content width and 15 dp horizontal title padding.
            View tabView = getLayoutInflater().inflate(R.layout.item_upgc_homepage_tab, container, false);
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tabView.setLayoutParams(params);
            TextView tvTitle = (TextView) tabView.findViewById(com.cyvenor.apm.R.id.tvTitle);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) tvTitle.getLayoutParams();
            tvTitle.setPadding(ScreenUtil.dp2px(AppContext.get(), 15), 0, ScreenUtil.dp2px(AppContext.get(), 15), 0);
            tvTitle.setLayoutParams(params2);

            // The selected tab gets 21 dp text in the primary title colour; others get 16 dp grey.
            if (position == selectedIndex) {
                // After first use the index falls back to 0, so views created later default to
                // first-tab styling.
                selectedIndex = 0;
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                tvTitle.setTextColor(AppContext.get().getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
            } else {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvTitle.setTextColor(AppContext.get().getResources().getColor(com.teltenix.R.color.color_666666));
            }
            tvTitle.setText(tabTitles.get(position));

            tabViews.put(position, tabView);

            return tabView;
        }

        /**
         * Restyles every created tab so only tabIndex looks selected; positions never created are
         * skipped.
         */
        public void highlightTab(int tabIndex) {
            for (Map.Entry<Integer, View> e : tabViews.entrySet()) {
                View tabView = e.getValue();
                if (tabView == null) {
                    continue;
                }

                TextView tvTitle = (TextView) tabView.findViewById(com.cyvenor.apm.R.id.tvTitle);
                if (tvTitle == null) {
                    return;
                }
                if (e.getKey() == tabIndex) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                    tvTitle.setTextColor(AppContext.get().getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
                } else {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    tvTitle.setTextColor(AppContext.get().getResources().getColor(com.teltenix.R.color.color_666666));
                }
            }
        }
    }

    /**
     * Reports how a DabangDialog closed. It holds the fragment through a WeakReference so the
     * dialog does not keep it alive. Logged-in dismissals report a cancel unless the follow
     * completed. Logged-out dismissals report a cancel, with an extra completed pair when the task
     * was completed.
     */
    private static class DabangDismissListener implements DialogInterface.OnDismissListener {
        private WeakReference<FantuanStarHomepageFragment> fragmentRef;
        private boolean loggedIn;
        private String params;

        public DabangDismissListener(FantuanStarHomepageFragment fragment, boolean loggedIn, String params) {
            fragmentRef = new WeakReference<>(fragment);
            this.loggedIn = loggedIn;
            this.params = params;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (fragmentRef.get() == null) {
                return;
            }
            if (loggedIn) {
                if (fragmentRef.get().dabangCompleted) {
                    return;
                }
                String reportParams = params + "&type=2&status=2";
                EventClickData eventClickData = new EventClickData("fantuan", "46", reportParams);
                BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
            } else {
                String cancelParams = params + "&type=1&status=2";
                String reportParams = fragmentRef.get().dabangTaskCompleted ? cancelParams + "&type=1&status=1" : cancelParams;
                EventClickData eventClickData = new EventClickData("fantuan", "46", reportParams);
                BigDataReporter2.getInstance(AppContext.get()).reportClick(eventClickData);
            }
            // The parameters are released after the first dismissal.
            params = null;
        }
    }

    /**
     * Session listener holding the fragment weakly; on any user change it reloads account info
     * without the refresh flag, so rank info is fetched again and the chain rebuilds the header.
     */
    class InnerSessionChanged implements UserManager.UserInfoListener {
        private WeakReference<FantuanStarHomepageFragment> fragmentRef;

        public InnerSessionChanged(FantuanStarHomepageFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        @WithTryCatchRuntime
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (this.fragmentRef == null) {
                return;
            }

            FantuanStarHomepageFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            fragment.getUserMainInfo(false);
        }
    }

    /**
     * Follow-up action after a successful follow; see jump2Target.
     */
    enum JumpType {
        UNKNOWN, DABANG
    }
}
