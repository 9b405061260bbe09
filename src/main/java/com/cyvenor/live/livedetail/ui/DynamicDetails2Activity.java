/*
 * Shows one feed post ("dynamic") with its media, author header, comments and praises, and lets
 * the viewer comment, praise, follow the author, share, delete or report it. The post comes from a
 * serialized intent extra or is fetched by id; the getDynamicDetail response then starts loadData,
 * updateView and the follow-status lookup. Every network request goes through the inherited
 * post/get, and its response comes back to onSuccess, onSuccessInError or onFailure, which choose
 * a branch by matching the request URL. For type 2 posts, a video URL lookup feeds playVod.
 * playVod either runs a data-plan order query, shows a mobile-network warning dialog, or plays at
 * once. Rotation moves the video and toolkit views between the inline header and a full-screen
 * container, and the lifecycle callbacks pause, reload and report playback and page views.
 */
package com.cyvenor.live.livedetail.ui;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.rallerel.imgo.util.AppStateHelper;
import com.cyvenor.live.R;
import com.cyvenor.live.ijkplayer.IjkVideoView;
import com.cyvenor.live.ijkplayer.VideoController;
import com.cyvenor.live.livedetail.adapter.DynamicCommenAdapter;
import com.cyvenor.live.livedetail.common.DetailApplication;
import com.cyvenor.live.livedetail.common.ItemEvent;
import com.cyvenor.live.livedetail.widget.DetailsNotifyDialog;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.mglive.share.ShareHelper;
import com.cyvenor.live.mglive.share.ShareProxy;
import com.cyvenor.live.publisher.view.PicturePreView;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.receiver.network.NetworkChangeManager;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.data.CustomPlayData;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.data.VODModel;
import com.cyvenor.live.tools.data.discovery.CommenData;
import com.cyvenor.live.tools.data.discovery.DynamicData;
import com.cyvenor.live.tools.data.discovery.DynamicImag;
import com.cyvenor.live.tools.data.discovery.PraiseData;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.network.cdn.CdnCache;
import com.cyvenor.live.tools.open.ICustomOpSDK;
import com.cyvenor.live.tools.open.IFreeOp;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.open.MgPreferences;
import com.cyvenor.live.tools.open.free.FSLogUtil;
import com.cyvenor.live.tools.open.free.FSUtil;
import com.cyvenor.live.tools.open.free.MgLiveOrderQueryRep;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.report.PlayMessageUploadMannager;
import com.cyvenor.live.tools.report.ReportConfig;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.statistics.PlayStatistics;
import com.cyvenor.live.tools.statistics.common.PageBackstageObserver;
import com.cyvenor.live.tools.storage.SharePreferenceUtils;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.MediaControlView;
import com.cyvenor.live.tools.widget.dialog.ConfirmDialog;
import com.cyvenor.live.tools.widget.dialog.FSNotifyDialog;
import com.cyvenor.live.tools.widget.dialog.WebViewDialog;
import com.cyvenor.live.tools.widget.live.CustomPopupWindow;
import com.cyvenor.live.tools.widget.live.CustomSimpleListAdpter;
import com.cyvenor.live.tools.widget.toast.BaseToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import nortanor.mgtv.com.unicomdirectionaflows.callback.RequestCallback;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

/*动态详情页*/
@Route(path = "/model_detail/star_dynamic_detail")
public class DynamicDetails2Activity extends DetailBaseActivity implements View.OnClickListener, ItemEvent,
        DetailsNotifyDialog.OnButtonClickListener, OnNetworkChangedListerner, PageBackstageObserver.IPageObserver,
        FSNotifyDialog.OnButtonClickListener, FSNotifyDialog.OnErrorRetryListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {
    public static final String KEY_MEDIAID = "mediaId";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_RATE = "rate";
    public static final String KEY_LID = "lid";
    public static final String KEY_UID = "uid";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CHANNELID = "channelId";
    /**
     * Intent extra holding a serialized DynamicData; when it is present and passes checkDataVali,
     * initData uses it directly and still re-requests the detail by its id.
     */
    public static final String KEY_DYNAMIC = "dynamicdata"; //类型DynamicData
    /**
     * Fallback extra carrying only the post id string; initData reads it when KEY_DYNAMIC is
     * absent or invalid, and an empty value closes the page with a toast.
     */
    public static final String KEY_DYNAMIC_ID = "dynamic_id";
    /**
     * Key of a Bundle extra that itself stores a ReportConfig under the same key; initData passes
     * its mFpn and mFpid to ReportConfigManager.updatePage.
     */
    public static final String LIVE_REPORT_CONFIG = "LIVE_REPORT_CONFIG"; //上报需要的数据
    /**
     * Read into mSource by initData, defaulting to 0 when the caller sets nothing.
     */
    public final static String PAGE_SOURCE = "page_source";
    public final static int SOURCE_LIVE = 3;

    private int mSource;

    public static final String LIVE_FPID = "LIVE_FPID";
    public static final String PLAY_TYPE = "PLAY_TYPE";

    /**
     * Page size for getComments requests; praises are requested with a fixed size of 8 in loadData
     * instead.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Message code InnerHanlder uses to collapse the media controls to their minimal form after
     * its 5 second delay.
     */
    private static final int WHAT_ON_HIDE_MEDIA_CONTROL = 2;

    /**
     * Holds the activity through BaseInnerHandler's target, and handleMessage returns early when
     * getTarget gives null.
     */
    private final InnerHanlder mHandler = new InnerHanlder(this);

    private ListView mDynamicDetailList;
    private LinearLayout mDynamicDetailEditLay;
    private ViewGroup mDynamicDetailHead;
    private FrameLayout mDynamicMultiMeidaLay;
    private PicturePreView mDynamicDetailImageView;
    private FrameLayout mDynamicDetailVideoLay;
    private ViewGroup mDynamicdDetailBriefHead;
    private EditText mDynamicDetailEdit;
    private Button mDynamicDetailEditSend;
    private FrameLayout mDynamicDetailCommentMain;
    private TextView mTvDynamicDetailNickName;
    private TextView mTvDynamicDetailInfo;
    private TextView mTvDynamicDetailContent;
    private ImageView mIvDynamicDetailHead;
    private DynamicCommenAdapter mDynamicCommenAdapter;
    private FrameLayout mDynamicDetailTopBar;
    private FrameLayout mDynamicDetailBackTop;
    private ImageView mDynamicMgtvImage;
    private IjkVideoView mDynamicDetailVideoView;

    private VideoController mController;

    private View mDynamicMgtvView;
    private ShareHelper mShareHelper;
    private ShareProxy mShareProxy;
    private WebViewDialog mWebView;

    /**
     * Comment paging is 1-based; getMoreList increments mPageIndex, a failed getComments
     * decrements it again (clamped at 1), and a new comment resets it to 1.
     */
    private int mStartPageIndex = 1;
    private int mPageIndex = mStartPageIndex;
    private FrameLayout mFullScreenVideo;
    private ConfirmDialog mConfirmDialog;
    private ConfirmDialog mReportDialog;
    private CustomPopupWindow mMorePopWindow;
    private TextView mTvTakeAttention;
    private FrameLayout mFlDynamicBack;
    private FrameLayout mDynamicShare;
    private FrameLayout mFlMore;

    private ImageView mIcomImageView;

    /**
     * Set once the user has answered a network warning (onSure, onCancel, onContinuePlay); after
     * that, playVod and onSwitchNetwork stop showing DetailsNotifyDialog and play directly.
     */
    private boolean mHasNotify = false;
    /**
     * Set when onSwitchNetwork pauses playback to show the mobile-network warning, so that onSure
     * with a null path knows to resume and then clears it.
     */
    private boolean mChangeToMobileNetwork = false;
    private DetailsNotifyDialog mNotifyDialog = null;

    /*附加类型 -begin-------------*/
    private DynamicData mDynamicData;
    private String mDynamicId;
    /*附加类型 -end--------------*/

    private AtomicBoolean mIsPauseFlag = new AtomicBoolean(false);
    /**
     * Receives onStart/onResume/onPause/onStop from this activity; onRefreshPage asks its
     * isBackground state to decide how to stage the PV data around a report.
     */
    private PageBackstageObserver mBackstageObserver = new PageBackstageObserver();
    private MediaControlView mMedialControlView;
    /**
     * True from onPrepared until completion or error; onStop and onError only stop the
     * play-message upload when it is set.
     */
    private boolean mIsPlaying = false;


    private LinearLayout mPraiseAction;
    private ImageView mPraiseActionImage;
    private FrameLayout mFlToolkitLayout;
    private LinearLayout mLlToolkit;
    private LinearLayout mLlComment;

    private RelativeLayout mDynamicDetailFullScreen;
    private TextView mPraiseCount;
    private TextView mCommentCount;

    /**
     * Cleared by playVod and set after the first onPrepared, so the CDN3 success and VV reports
     * fire once per playVod call, not again on each later prepare such as after resume or restart.
     */
    private boolean mAplay = false;
    /**
     * Praises appended from each getPraises response; null until the first response, which makes
     * updatePraiseView show a count of 0.
     */
    private List<PraiseData> mPraiseList;
    /**
     * Comments gathered across pages for the adapter; addComment's success clears it and
     * re-requests page 1.
     */
    private List<CommenData> mCommenList;
    private boolean mIsPraised = false;

    /**
     * Inline video size from onPrepared's computed rect, kept so changeToPortrait can restore it.
     * The value -1, before any prepare, is the value LayoutParams uses for MATCH_PARENT.
     */
    private int mVideoHeight = -1;
    private int mVideoWidth = -1;

    /**
     * While true, showNotifyDialog takes the data-plan route (order query or FSNotifyDialog)
     * instead of DetailsNotifyDialog.
     */
    private boolean mShowNotifyDialog = true;

    /*流量包 1-------------*/
    private boolean freeOpne = true;

    /**
     * Set by completion or error and cleared by onPrepared; when set, a tap on the pause button
     * calls restartPlay to start the video from the beginning.
     */
    private boolean mPlayCompletion = false;

    /**
     * Created lazily by initFsNotifiDialog; callers check it for null before reading isShowing.
     */
    private FSNotifyDialog mFsNotifiDialog = null;
    private ReportConfig mReportConfig;
    /**
     * Set after the report request succeeds; later taps on the report menu item only show the
     * "already reported" toast.
     */
    private boolean mIsReport = false;
    /**
     * URL of the second-step play URL lookup started by getVodUrl. onSuccess and onSuccessInError
     * find its response by comparing against it, then clear it after reporting.
     */
    private String mVodRequestUrl;

    /**
     * Binds the page's fixed views and their click handlers; onCreate runs it before
     * assignHeadViews because that method uses mDynamicDetailList found here.
     */
    private void assignViews() {
        mDynamicDetailTopBar = (FrameLayout) findViewById(R.id.dynamic_detail_top_bar);
        mDynamicDetailBackTop = (FrameLayout) findViewById(R.id.dynamic_detail_return_top);

        mDynamicDetailCommentMain = (FrameLayout) findViewById(R.id.fl_dynamic_detail_comment_main);

        mDynamicDetailEditLay = (LinearLayout) findViewById(R.id.dynamic_detail_edit_lay);
        mDynamicDetailEdit = (EditText) findViewById(R.id.dynamic_detail_edit);
        mDynamicDetailEditSend = (Button) findViewById(R.id.dynamic_detail_edit_send);

        mDynamicDetailList = (ListView) findViewById(R.id.dynamic_detail_list);

        // The comment editor stays hidden until the comment bar, the comment toolkit button or a
        // comment row opens it.
        mDynamicDetailEditLay.setVisibility(View.INVISIBLE);

        mDynamicDetailCommentMain.setOnClickListener(this);
        mDynamicDetailEditLay.setOnClickListener(this);
        mDynamicDetailEditSend.setOnClickListener(this);

        mDynamicDetailBackTop.setOnClickListener(this);

        assignToolkit();
    }

    /**
     * All toolkit controls are looked up inside mFlToolkitLayout. mLlToolkit itself is later moved
     * into the full-screen container and back, so it must keep being reachable through this field.
     */
    private void assignToolkit() {
        mFlToolkitLayout = (FrameLayout) findViewById(R.id.fl_title_toolkit_layout);
        mLlToolkit = (LinearLayout) mFlToolkitLayout.findViewById(R.id.ll_title_toolkit);
        mFlDynamicBack = (FrameLayout) mFlToolkitLayout.findViewById(R.id.fl_dynamic_detail_back);
        mPraiseAction = (LinearLayout) mFlToolkitLayout.findViewById(R.id.ll_dynamic_detail_praise);
        mPraiseActionImage = (ImageView) mFlToolkitLayout.findViewById(R.id.iv_dynamic_detail_praise);
        mPraiseCount = (TextView) mFlToolkitLayout.findViewById(R.id.tv_dynamic_detail_praise_count);

        mLlComment = (LinearLayout) mFlToolkitLayout.findViewById(R.id.ll_dynamic_detail_comment);
        mCommentCount = (TextView) mFlToolkitLayout.findViewById(R.id.tv_dynamic_detail_comment_count);
        mDynamicShare = (FrameLayout) mFlToolkitLayout.findViewById(R.id.fl_dynamic_detail_share);
        mFlMore = (FrameLayout) mFlToolkitLayout.findViewById(R.id.fl_dynamic_detail_more);
        mIcomImageView = (ImageView) findViewById(R.id.icon);

        // Created once here so that showFreeIcon reuses the same dialog for every tap on the
        // data-plan icon.
        mWebView = new IconWebViewDiaglog(this);
        mIcomImageView.setOnClickListener(this);
        mFlDynamicBack.setOnClickListener(this);
        mPraiseAction.setOnClickListener(this);
        mLlComment.setOnClickListener(this);
        mDynamicShare.setOnClickListener(this);
        mFlMore.setOnClickListener(this);
    }

    private void assignFullScreenView() {
        mDynamicDetailFullScreen = (RelativeLayout) findViewById(R.id.dynamic_detail_full_screen);
        mFullScreenVideo = (FrameLayout) mDynamicDetailFullScreen.findViewById(R.id.dynamic_detail_full_screen_video_view);
    }

    /**
     * Inflates two list headers, the media header and the author/brief header. ListView gives them
     * positions 0 and 1, so comment rows start at position 2. That offset is why onItemClick
     * subtracts 2 and why setSelection(1) lands on the brief header.
     */
    private void assignHeadViews() {
        mDynamicDetailHead = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_dynamic_detail_head_2, null);
        mDynamicMultiMeidaLay = (FrameLayout) mDynamicDetailHead.findViewById(R.id.dynamic_detail_multimedia_content);
        mDynamicDetailImageView = (PicturePreView) mDynamicDetailHead.findViewById(R.id.dynamic_detail_image_view);
        mDynamicDetailVideoLay = (FrameLayout) mDynamicDetailHead.findViewById(R.id.dynamic_detail_vedio_view);
        mDynamicMgtvView = mDynamicDetailHead.findViewById(R.id.dynamic_detail_mgtv_view);
        mDynamicMgtvImage = (ImageView) mDynamicDetailHead.findViewById(R.id.dynamic_detail_mgtv_image);

        mDynamicdDetailBriefHead = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_dynamic_detail_bief_head, null);
        mIvDynamicDetailHead = (ImageView) mDynamicdDetailBriefHead.findViewById(R.id.iv_dynamic_detail_head);
        mTvDynamicDetailNickName = (TextView) mDynamicdDetailBriefHead.findViewById(R.id.tv_dynamic_detail_name);
        mTvDynamicDetailInfo = (TextView) mDynamicdDetailBriefHead.findViewById(R.id.tv_dynamic_detail_info);
        mTvDynamicDetailContent = (TextView) mDynamicdDetailBriefHead.findViewById(R.id.tv_dynamic_detail_content);
        mTvTakeAttention = (TextView) mDynamicdDetailBriefHead.findViewById(R.id.tv_dynamic_detail_attention);

        mIvDynamicDetailHead.setOnClickListener(this);
        mDynamicMgtvView.setOnClickListener(this);

        mDynamicDetailList.setOnItemClickListener(this);
        mTvTakeAttention.setOnClickListener(this);

        // Headers are added before setAdapter below, which the platform's ListView needs on older
        // versions for headers to be shown.
        mDynamicDetailList.addHeaderView(mDynamicDetailHead);
        mDynamicDetailList.addHeaderView(mDynamicdDetailBriefHead);

        mDynamicCommenAdapter = new DynamicCommenAdapter(this, 45);
        // The adapter's load-more row calls back here; getMoreList requests the next comment page,
        // and the reply is appended in onSuccess.
        mDynamicCommenAdapter.setmOnLoadMoreClickListener(new DynamicCommenAdapter.OnLoadMoreClick() {
            @Override
            public void onLoadMore() {
                getMoreList();
            }
        });

        mDynamicDetailList.setAdapter(mDynamicCommenAdapter);
        // Called here rather than in onCreate so the confirm dialogs exist before any menu item
        // can be tapped.
        initDialog();

        mDynamicDetailList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                hideIme();
                mDynamicDetailEditLay.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Landscape shows the full-screen video over the list, so header and toolkit
                // visibility are only managed in portrait.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    return;
                }

                // The top bar appears only once the media header (position 0) has scrolled off the
                // top.
                if (firstVisibleItem > 0) {
                    mDynamicDetailTopBar.setVisibility(View.VISIBLE);
                } else {
                    mDynamicDetailTopBar.setVisibility(View.INVISIBLE);

                }

                // While the editor has focus, the toolkit and comment bar are left as they are, so
                // the keyboard's resize does not toggle them.
                if (mDynamicDetailEdit.isFocused()) {
                    return;
                }

                // With the media header at the top, a visible count of 2 or fewer means only the
                // two headers fill the screen, so the bottom comment bar is hidden; with comment
                // rows in view it is shown.
                if (firstVisibleItem == 0) {
                    if (visibleItemCount <= 2) {
                        updateCommentViewShow(false);
                    } else {
                        updateCommentViewShow(true);

                    }

                    // Measures how much of the media header is still on screen; e.g. if only 80 px
                    // remain while the toolkit is 120 px tall, the toolkit is hidden so it does
                    // not float over the brief header.
                    Rect rect = new Rect();
                    mDynamicMultiMeidaLay.getLocalVisibleRect(rect);
                    if (rect.height() < mFlToolkitLayout.getHeight()) {
                        mFlToolkitLayout.setVisibility(View.INVISIBLE);
                    } else {
                        mFlToolkitLayout.setVisibility(View.VISIBLE);

                    }
                } else {
                    // Past the media header the toolkit has nothing to overlay, so it is hidden
                    // and the comment bar shown.
                    mFlToolkitLayout.setVisibility(View.INVISIBLE);
                    updateCommentViewShow(true);
                }
            }
        });
    }

    /**
     * Visibility changes are posted to the UI handler and made only when the state actually
     * differs. Showing the bar also hides the editor and asks the adapter to show its bottom view,
     * so repeated scroll events do not redo that work.
     */
    private void updateCommentViewShow(final boolean show) {
        ThreadManager.getInstance().postOnUIHandler(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    if (mDynamicDetailCommentMain.getVisibility() != View.VISIBLE) {
                        mDynamicDetailCommentMain.setVisibility(View.VISIBLE);
                        mDynamicDetailEditLay.setVisibility(View.INVISIBLE);
                        mDynamicCommenAdapter.showBottomView();
                    }
                } else {
                    if (mDynamicDetailCommentMain.getVisibility() != View.INVISIBLE) {
                        mDynamicDetailCommentMain.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    //隐藏流量相关信息
    public void hideIcon() {
        if (null != mIcomImageView) {
            mIcomImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示流量相关信息  ---
     */
    public void showIcon() {
        // Picks the carrier badge from the code set by onIconCome. "1", "2" and "3" map to
        // drawables. Any other non-empty code leaves iconRes at 0, which makes the view visible
        // with no image. An empty code hides the view.
        if (!freeOpne) {
            return;
        }
        if (TextUtils.isEmpty(mIcon)) {
            mIcomImageView.setVisibility(View.GONE);
            return;
        }
        try {
            int iconRes = 0;
            if (TextUtils.equals(mIcon, "1")) {
                iconRes = R.drawable.yidong_icon;
            } else if (TextUtils.equals(mIcon, "2")) {
                iconRes = R.drawable.liantong_icon;
            } else if (TextUtils.equals(mIcon, "3")) {
                iconRes = R.drawable.dianxing_icon;
            }

            mIcomImageView.setVisibility(View.VISIBLE);
            mIcomImageView.setImageResource(iconRes);
            mIcomImageView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Badge code and description URL from the latest data-plan play response; showIcon and the
     * icon click read them.
     */
    private String mIcon;
    private String mIconUrl;

    public void onIconCome(PlayLTVideoRep playLTVideoRep) {
        mIcon = playLTVideoRep.getIcon();
        mIconUrl = playLTVideoRep.getDescurl();
    }

    public void showFreeIcon(String url) {
        mWebView.show(url, "");
    }

    /**
     * Pauses playback before any data-plan dialog can appear, then builds the dialog once with the
     * current mDynamicId and registers this activity for both its button and retry callbacks.
     * Callers show it themselves.
     */
    private void initFsNotifiDialog() {
        // 流量包代码  显示 流量弹框
        pauseVideoPlay();

        if (null == mFsNotifiDialog) {
            mFsNotifiDialog = new FSNotifyDialog(this, mDynamicId, "1");
            mFsNotifiDialog.setListener(this);
            mFsNotifiDialog.setReaLCallBackistener(this);
        }
    }

    /**
     * Joins date and attribution with " | " and skips empty parts, e.g. date "today" plus
     * attribution "city" gives "today | city", and a date alone gives just the date.
     */
    private void setDynamicInfo(String date, String attribution) {
        StringBuilder builder = new StringBuilder("");
        if (!TextUtils.isEmpty(date)) {
            builder.append(date);
        }

        if (!TextUtils.isEmpty(attribution)) {
            if (builder.length() > 0)
                builder.append(" | ");
            builder.append(attribution);
        }

        mTvDynamicDetailInfo.setText(builder.toString());
    }

    /**
     * Fills the headers from mDynamicData and chooses the media area by type: 1 shows the image
     * preview, 2 builds an inline video player, 3 shows a cover image for the external player, and
     * any other type hides both media views. Any exception returns before the share configuration
     * request below.
     */
    private void updateView() {
        try {
            if (mDynamicData == null) {
                return;
            }

            Glide.with(DetailApplication.getAppContext())
                    .load(mDynamicData.getPhoto())
                    .error(R.drawable.actor_defualt_icon)
                    .placeholder(R.drawable.actor_defualt_icon)
                    .transform(new GlideRoundTransform(getContext(), R.dimen.height_70dp))
                    .into(mIvDynamicDetailHead);

            mTvDynamicDetailNickName.setText(mDynamicData.getNickName());

            String time = mDynamicData.getDate();
            // Attribution is passed as null, so the info line shows only the date.
            setDynamicInfo(time, null);

            // Content that is empty after trimming hides the content view instead of showing blank
            // space.
            if (!TextUtils.isEmpty(mDynamicData.getContent().trim())) {
                mTvDynamicDetailContent.setText(mDynamicData.getContent());
                mTvDynamicDetailContent.setVisibility(View.VISIBLE);
            } else {
                mTvDynamicDetailContent.setVisibility(View.GONE);
            }

            switch (mDynamicData.getType()) {
                case 1: {
                    mDynamicDetailVideoLay.setVisibility(View.GONE);
                    mDynamicDetailImageView.setVisibility(View.VISIBLE);
                    mDynamicDetailImageView.updatePictureList(mDynamicData.getImages());
                }
                break;

                // A new IjkVideoView and VideoController are created on each call, with this
                // activity as completion, prepared, error and info listener. The callbacks later
                // read mDynamicDetailVideoView and mMedialControlView, so these fields must be set
                // here before any play call.
                case 2: {
                    mDynamicDetailVideoLay.setVisibility(View.VISIBLE);
                    mDynamicDetailImageView.setVisibility(View.GONE);
                    mDynamicDetailVideoView = new IjkVideoView(getContext());
                    mDynamicDetailVideoView.setBackgroundColor(Color.BLACK);
                    mController = new VideoController(getContext());
                    mDynamicDetailVideoView.setController(mController);
                    mDynamicDetailVideoView.setOnCompletionListener(this);
                    mDynamicDetailVideoView.setOnPreparedListener(this);
                    mDynamicDetailVideoView.setOnErrorListener(this);
                    mDynamicDetailVideoView.setOnInfoListener(this);

                    mMedialControlView = new MediaControlView(getContext());
                    // Full-screen and mini-screen switches only request an orientation;
                    // onConfigurationChanged below then moves the views between containers.
                    mMedialControlView.setOnSwtichStatus(new MediaControlView.OnMedialControlSwitchStatus() {

                        @Override
                        public void onSwitchToMinalControl() {

                        }

                        @Override
                        public void onSwtichToFullScreen() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }

                        @Override
                        public void onSwitchToMiniScreen() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }

                        @Override
                        public void onSwithToNormalControl() {
                            mHandler.startHideMediaControl();
                        }
                    });
                    // Connects the controller to the play button, mini progress bar, seek bar and
                    // time labels that MediaControlView holds, so the controller updates the
                    // control view's widgets.
                    mController.initControllerView(mMedialControlView.getNorSeekHolder().mPlayButton,
                            mMedialControlView.getMinSeekHolder().mProgressBar,
                            mMedialControlView.getNorSeekHolder().mSeekBar,
                            mMedialControlView.getNorSeekHolder().mTvCurrTime,
                            mMedialControlView.getNorSeekHolder().mTvEndTime);
                    mController.showBothSeekBar();
                    // Touching the seek bar cancels the pending auto-hide and releasing it
                    // restarts the 5 second timer, so the controls stay up while the user is
                    // seeking.
                    mController.setUserActionListener(new VideoController.OnUserAction() {
                        @Override
                        public void onSeekBarTouchStart() {
                            mHandler.stopHideMediaControl();
                        }

                        @Override
                        public void onSeekBarTouchEnd() {
                            mHandler.startHideMediaControl();
                        }

                        @Override
                        public void onPauseButtonClick() {
                            if (mPlayCompletion) {
                                restartPlay();
                            }
                            mHandler.startHideMediaControl();
                        }
                    });
                    // When the controller hides, the control view falls back to its minimal form
                    // rather than disappearing.
                    mController.setOnHiddenListener(new VideoController.OnHiddenListener() {
                        @Override
                        public void onHidden() {
                            if (mMedialControlView != null) {
                                mMedialControlView.showMinControl();
                            }
                        }
                    });
                    mController.show();

                    // The control view is added after the video, so it is drawn above it in the
                    // FrameLayout.
                    mDynamicDetailVideoLay.addView(mDynamicDetailVideoView);
                    mDynamicDetailVideoLay.addView(mMedialControlView);
                    //android.util.DisplayMetrics 动态管理 width height
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    // Until onPrepared knows the real size, the player uses a 4:3 box at full
                    // screen width, e.g. 1080 px wide gives (int)(1080 * 0.75) = 810 px high.
                    int screenWidth = dm.widthPixels;
                    FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) mDynamicDetailVideoView.getLayoutParams();
                    videoParams.width = screenWidth;
                    videoParams.height = (int) ((double) screenWidth * 0.75d);
                    mDynamicDetailVideoView.setLayoutParams(videoParams);
                    // This is the same LayoutParams object as videoParams; it is centered and also
                    // set on the control view, so both views share one size.
                    FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mDynamicDetailVideoView.getLayoutParams();
                    fl.width = screenWidth;
                    fl.height = (int) ((double) screenWidth * 0.75d);
                    fl.gravity = Gravity.CENTER;
                    mMedialControlView.setLayoutParams(fl);
                }
                break;

                // Cover choice runs in order: the first image's big URL, then the post's cover,
                // then the author's photo as last resort.
                case 3: {
                    mDynamicMgtvView.setVisibility(View.VISIBLE);
                    mDynamicDetailVideoLay.setVisibility(View.GONE);
                    mDynamicDetailImageView.setVisibility(View.GONE);
                    String cover = "";
                    if (mDynamicData.getImages() != null && mDynamicData.getImages().size() > 0) {
                        cover = ((DynamicImag) mDynamicData.getImages().get(0)).getBig();
                    }
                    if (TextUtils.isEmpty(cover)) {
                        cover = mDynamicData.getCover();
                    }
                    String imageUrl = TextUtils.isEmpty(cover) ? mDynamicData.getPhoto() : cover;
                    Glide.with(DetailApplication.getAppContext()).load(imageUrl).into(mDynamicMgtvImage);
                }
                break;

                default: {
                    mDynamicDetailVideoLay.setVisibility(View.GONE);
                    mDynamicDetailImageView.setVisibility(View.GONE);
                }
                break;
            }
        } catch (final Throwable e) {
            e.printStackTrace();
            return;
        }

        // Share data is requested once the header is built; share() later hands mShareHelper.get()
        // to the share proxy, so sharing depends on this request having finished.
        try {
            if (mDynamicData != null) {
                mShareHelper.getShareConfig(this.getUid(), "15", mDynamicData.getDynamicId(), mDynamicData.getUid(), "", "");
            }
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Back first closes the keyboard and editor; in landscape it only returns to portrait, and the
     * page closes only from portrait.
     */
    @Override
    public void onBackPressed() {
        hideIme();
        mDynamicDetailEditLay.setVisibility(View.INVISIBLE);

        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Formats a count for the toolkit: 1500 shows "999+", -3 shows "0", and 42 shows "42".
     */
    private void updateCountView(TextView tv, long count) {
        if (count > 999) {
            tv.setText("999+");
            return;
        }

        if (count < 0) {
            tv.setText("0");
            return;
        }

        tv.setText("" + count);
    }

    /**
     * The count comes from the post data, not the list size; the praised state is true only if the
     * current uid appears among the praises loaded so far, and the loop returns as soon as it
     * finds it.
     */
    private void updatePraiseView() {
        mIsPraised = false;

        if (mPraiseList != null) {

            updateCountView(mPraiseCount, mDynamicData.getPraiseCount());
            for (PraiseData praiseData : mPraiseList) {
                if (praiseData.getUid().equals(getUid())) {
                    mIsPraised = true;
                    mPraiseActionImage.setImageResource(R.drawable.icon_favor);
                    return;
                }
            }
            mPraiseActionImage.setImageResource(R.drawable.icon_praise);
        } else {
            updateCountView(mPraiseCount, 0);
            mPraiseActionImage.setImageResource(R.drawable.icon_praise);
        }
    }

    /**
     * Views are bound before initData, because initData starts requests whose responses update
     * those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        //软键盘不自动 拉起控件
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Keeps the screen on for as long as this window is shown, so video playback is not cut by
        // the screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_dynamic_detail_2);
        mShareHelper = new ShareHelper();
        assignViews();
        assignHeadViews();
        assignFullScreenView();
        mShareProxy = new ShareProxy(this);
        initData(getIntent());

        // Asks the free-op component, when one is installed, to refresh its data.
        IFreeOp op = MgLive.getFreeOp();
        if (op != null) {
            op.updateData();
        }
    }

    /**
     * Loads the post from the intent: it prefers the serialized DynamicData and falls back to the
     * id extra. In both cases the detail is requested again, and its response drives loadData and
     * updateView. With serialized data the follow state is also requested straight away. A null
     * intent closes the page.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        String dynamicId = "";
        /*附加类型 -begin-------------*/
        try {
            mDynamicData = (DynamicData) intent.getSerializableExtra(KEY_DYNAMIC);
            Bundle bundle = intent.getBundleExtra(LIVE_REPORT_CONFIG);
            if (null != bundle) {
                mReportConfig = (ReportConfig) bundle.getSerializable(LIVE_REPORT_CONFIG);
            }
            mSource = intent.getIntExtra(PAGE_SOURCE, 0);
            // Drops the serialized post when it lacks an id or uid, so the id-only branch below
            // takes over.
            checkDataVali();
        } catch (Exception e) {
            e.printStackTrace();
            mDynamicData = null;
        }
        /*附加类型 -end-------------*/
        if (this.mDynamicData == null) {
            try {
                dynamicId = intent.getStringExtra(KEY_DYNAMIC_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDynamicId = dynamicId;

            // Without a post id there is nothing to load, so the page shows a failure toast and
            // closes.
            if (TextUtils.isEmpty(mDynamicId)) {
                BaseToast.makeText(this, "获取动态失败", Toast.LENGTH_SHORT);
                this.finish();
                return;
            }

            this.requestDate(mDynamicId, "http://feed.example/dynamic/getDynamicDetail");
        } else {
            this.mDynamicId = mDynamicData.getDynamicId();
            this.requestDate(mDynamicId, "http://feed.example/dynamic/getDynamicDetail");
            this.getIsFollowStatus(mDynamicData.getUid());
        }
        // Passes the caller's page context to ReportConfigManager for later report events.
        if (mReportConfig != null) {
            ReportConfigManager.getInstance().updatePage(mReportConfig.mFpn, mReportConfig.mFpid);
        }
    }

    /**
     * Reloads the video only when pauseVideoPlay recorded a position above 0, e.g. paused at 12000
     * gives setVideoPath then seekTo(12000). The path is set again because onStop calls
     * stopPlayback, so the old source is gone.
     */
    private void resumeVideoPlay() {
        if (this.mDynamicData != null && mDynamicData.getType() == 2) {
            if (!TextUtils.isEmpty(mVideoPath) && mDynamicDetailVideoView != null) {
                if (mProgress > 0) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("auid", mDynamicData.getUid());
                    map.put("mid", mDynamicData.getVideo().getUrl());
                    map.put("ap", "1");
                    mDynamicDetailVideoView.setVideoPath(this.mVideoPath, map, IjkVideoView.VideoType.vod);
                    mDynamicDetailVideoView.seekTo(mProgress);
                    mDynamicDetailVideoView.start();
                }
            }
        }
    }

    /**
     * Stops any current playback and loads mVideoPath again with the same report map, starting
     * from the beginning without seeking.
     */
    private void restartPlay() {
        if (mDynamicData != null && mDynamicData.getType() == 2) {
            if (!TextUtils.isEmpty(mVideoPath)) {
                if (mDynamicDetailVideoView != null) {
                    mDynamicDetailVideoView.stopBackgroundPlay();
                    mDynamicDetailVideoView.stopPlayback();
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("auid", mDynamicData.getUid());
                map.put("mid", mDynamicData.getVideo().getUrl());
                map.put("ap", "1");
                // When the video view is null this call throws; resumeVideoPlay, by contrast,
                // checks for null first.
                mDynamicDetailVideoView.setVideoPath(this.mVideoPath, map, IjkVideoView.VideoType.vod);
                mDynamicDetailVideoView.start();
            }
        }
    }

    /**
     * Records the position even when the video is not playing, so resumeVideoPlay can reload it.
     * The play statistics are ended and sent only if playback was running.
     */
    private void pauseVideoPlay() {
        if (this.mDynamicData != null && mDynamicData.getType() == 2) {
            if (this.mDynamicDetailVideoView != null) {
                mProgress = mDynamicDetailVideoView.getCurrentPosition();
                if (mDynamicDetailVideoView.isPlaying()) {
                    mDynamicDetailVideoView.pause();
                    PlayStatistics.endReport(mVideoPath);

                    PlayStatistics.doneUpMessage(mVideoPath);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the app state as "0" through AppStateHelper on each return to the foreground.
        AppStateHelper.getInstance().setState("0");
        // Re-armed on every resume and cleared by reportPV and onStop, so at most one PV is
        // reported per visible period.
        isNeedReportPv = true;

        mBackstageObserver.onResume(this);
        // Cleared before resumeVideoPlay, so that playVodAction calls from now on start playback
        // again.
        mIsPauseFlag.set(false);

        NetworkChangeManager.register(this);
        resumeVideoPlay();

        // If the data-plan dialog is still up, the order query runs again; mJianQuanCallBack then
        // decides whether to fetch a plan URL, show the dialog, or play.
        if (null != this.mFsNotifiDialog) {
            if (mFsNotifiDialog.isShowing()) {
                FSUtil.getOrderQuery(this, "1", mJianQuanCallBack);
            }
        }

    }

    /**
     * Reports a PV for this post. When the page is in the background, the stored PV data is first
     * set to empty page ids so the report is not tied to this page. In the foreground it restores
     * the page's own data afterwards. Type 2 posts use pt "4", others an empty string.
     */
    @Override
    public void onRefreshPage() {
        if (mDynamicData != null) {
            String pt = mDynamicData.getType() == 2 ? "4" : "";
            if (mBackstageObserver.isBackground()) {
                //更新pv信息
                updatePvsInfo(true);
            }
            reportPV(mDynamicData.getDynamicId(), "83", pt, "12");
            if (!mBackstageObserver.isBackground()) {
                //恢复
                updatePvsInfo(false);
            }
        }
    }

    /**
     * Clears the page context and stores one new random run id in both MgPreferences and
     * ReportConfigManager, so both share the same value.
     */
    @Override
    public void onUpdateRunSid() {
        ReportConfigManager.getInstance().updatePage("", "");
        String rs = UUID.randomUUID().toString();
        MgPreferences.getInstance().updateRunsid(rs);
        ReportConfigManager.getInstance().updateRunSid(rs);
    }

    @Override
    public void onPause() {
        this.hideIme();
        this.mDynamicDetailEditLay.setVisibility(View.INVISIBLE);
        // The pause flag is set before pauseVideoPlay, so an asynchronous playVodAction arriving
        // while paused loads the path without starting it.
        this.mIsPauseFlag.set(true);
        pauseVideoPlay();

        super.onPause();

        // Writes this page's own PV data back while leaving it.
        updatePvsInfo(false);

        mBackstageObserver.onPause(this);
        NetworkChangeManager.unRegister(this);

        // When the page is closing, the report context is left pointing at page "83" and this post
        // id for whatever page comes next.
        if (isFinishing()) {
            ReportConfigManager.getInstance().updatePage("83", mDynamicId);
        }
    }

    /**
     * Stops the play-message upload if playback was active and fully stops the player. This is why
     * resumeVideoPlay must set the path again rather than simply calling start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops any PV report while the page is not visible; onResume re-arms it.
        isNeedReportPv = false;
        mBackstageObserver.onStop(this);

        if (mIsPlaying) {
            PlayMessageUploadMannager.getInstance().stopUploadMessage(mVideoPath);
            PlayMessageUploadMannager.getInstance().doneUpMessage(mVideoPath);
        }

        if (null != mDynamicDetailVideoView) {
            mDynamicDetailVideoView.stopBackgroundPlay();
            mDynamicDetailVideoView.stopPlayback();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBackstageObserver.onStart(this);
    }

    /**
     * Releases the player and controller before the base teardown; mShareProxy is created in
     * onCreate, so it is not null here.
     */
    @Override
    protected void onDestroy() {
        if (null != mDynamicDetailVideoView) {
            mDynamicDetailVideoView.release(true);
        }
        if (null != mController) {
            mController.onDestory();
        }
        mShareProxy.destory();
        super.onDestroy();
    }

    /**
     * Broadcasts the deleted post id under the "DISCOVERY_DEL_DYNAMIC" extra for any listening
     * list pages.
     */
    public void notifyDelDynamic(String dynamicId) {
        Intent intent = new Intent("com.rallerel.imgo.activity.action.DISCOVERY_DEL_DYNAMIC");
        intent.putExtra("DISCOVERY_DEL_DYNAMIC", dynamicId);
        sendBroadcast(intent);
    }

    /**
     * Broadcast without extras, sent after a delete, a praise change or a new comment so that list
     * pages can reload.
     */
    public void notifyDynamicUpdate() {
        Intent intent = new Intent("com.rallerel.imgo.activity.action.DISCOVERY_UPDATE_DYNAMIC");
        sendBroadcast(intent);
    }

    //启动外部点播播放页
    public void startMGTVCustomPlay(Context activity, String plid, String clipid, String videoId) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.rallerel.imgo.activity", "com.cyvenor.ui.play.vod.VodPlayerPageActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("videoid", videoId);
            intent.putExtra("plid", plid);
            intent.putExtra("clipid", clipid);
            intent.setComponent(comp);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Undoes changeToLandscape. It clears the full-screen flag, empties the full-screen container,
     * and re-adds the video, control view and toolkit to their inline parents. It then restores
     * the size stored by onPrepared. It returns early when no video view exists, i.e. for posts
     * other than type 2.
     */
    private void changeToPortrait() {
        try {
            if (null == mDynamicDetailVideoLay) {
                return;
            }

            if (null == mDynamicDetailVideoView) {
                return;
            }

            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The views must leave the full-screen container before addView below, because a view
            // that still has a parent cannot be added to another.
            if (mFullScreenVideo.getChildCount() > 0) {
                mFullScreenVideo.removeAllViews();
            }

            mDynamicDetailFullScreen.setVisibility(View.INVISIBLE);
            if (mDynamicDetailVideoView != null) {
                mDynamicDetailVideoLay.addView(mDynamicDetailVideoView);
            }

            if (mMedialControlView != null) {
                mDynamicDetailVideoLay.addView(mMedialControlView);
                mMedialControlView.setFullScreen(false);
            }
            if (mLlToolkit != null) {
                mFlToolkitLayout.addView(mLlToolkit);
            }

            //android.util.DisplayMetrics 动态管理 width && height
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) mDynamicDetailVideoView.getLayoutParams();
            // Restores the inline size; if onPrepared never ran these are -1, which LayoutParams
            // reads as MATCH_PARENT.
            videoParams.width = mVideoWidth;
            videoParams.height = mVideoHeight;

            mDynamicDetailVideoView.setLayoutParams(videoParams);
            mDynamicDetailVideoView.refreshParams(mVideoWidth, mVideoHeight);

            mDynamicDetailList.setVisibility(View.VISIBLE);
            mFullScreenVideo.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the status bar and detaches the video, control view and toolkit from their portrait
     * parents. It then adds them to the full-screen container, sizes the video to the whole
     * display, and hides the list and editor behind it.
     */
    private void changeToLandscape() {
        try {
            if (null == mDynamicDetailVideoLay) {
                return;
            }

            /*隐藏状态 statusBar------------*/
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (mDynamicDetailVideoLay.getChildCount() > 0) {
                mDynamicDetailVideoLay.removeAllViews();
            }

            // Emptying mFlToolkitLayout frees mLlToolkit so it can be added to the full-screen
            // container below.
            if (mFlToolkitLayout.getChildCount() > 0) {
                mFlToolkitLayout.removeAllViews();
            }
            /*隐藏状态 statusBar-------------*/
            if (null != this.mDynamicDetailVideoLay && this.mDynamicDetailVideoView.getChildCount() > 0) {
                mDynamicDetailVideoLay.removeAllViews();
            }

            mDynamicDetailFullScreen.setVisibility(View.VISIBLE);
            if (mDynamicDetailVideoView != null) {
                mFullScreenVideo.addView(mDynamicDetailVideoView);

                if (mMedialControlView != null) {
                    mFullScreenVideo.addView(mMedialControlView);
                    mMedialControlView.setFullScreen(true);
                }
                if (mLlToolkit != null) {
                    mFullScreenVideo.addView(mLlToolkit);
                }

                //android.util.DisplayMetrics 动态管理 width && height
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) mDynamicDetailVideoView.getLayoutParams();
                // In landscape the display metrics already give the landscape width and height,
                // e.g. 1920 x 1080.
                videoParams.width = dm.widthPixels;
                videoParams.height = dm.heightPixels;

                mDynamicDetailVideoView.setLayoutParams(videoParams);
                mDynamicDetailVideoView.refreshParams(dm.widthPixels, dm.heightPixels);
            }
            mDynamicDetailEditLay.setVisibility(View.INVISIBLE);
            mDynamicDetailList.setVisibility(View.INVISIBLE);
            mFullScreenVideo.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clicks do nothing until the post data has loaded. Any click except the comment bar first
     * closes the editor and keyboard.
     */
    @Override
    public void onClick(View v) {
        if (null == mDynamicData) {
            return;
        }

        if (v != mDynamicDetailCommentMain) {
            mDynamicDetailEditLay.setVisibility(View.INVISIBLE);
            hideIme();
        }

        if (v == this.mIvDynamicDetailHead) {
            // An installed custom SDK takes over the jump to the author page; otherwise the router
            // opens the built-in detail page.
            ICustomOpSDK op = MgLive.getCustomOpSDK();

            if (null != op) {
                op.custonJumpToDetails(this, mDynamicData.getAccountType() + "", mDynamicData.getUid());
            } else {
                RouterNavigation.navigationDetailActivity(mDynamicData.getUid());
            }
        } else if (v == mDynamicMgtvView) {
            //启动点播播放页
            if (mDynamicData != null && mDynamicData.getVideo() != null && mDynamicData.getVideo().getUrl() != null) {
                // For type 3 posts the video URL field holds JSON with pid, cid and vid; the
                // external player is started only when this code runs inside the package that owns
                // it.
                CustomPlayData customPlayData = JSON.parseObject(mDynamicData.getVideo().getUrl(), CustomPlayData.class);
                if (customPlayData != null) {
                    if ("com.rallerel.imgo.activity".equals(getPackageName())) {
                        startMGTVCustomPlay(this, customPlayData.getPid(), customPlayData.getCid(), customPlayData.getVid());
                    }
                }
            }
        } else if (v == mDynamicDetailCommentMain) {
            // Opening the editor needs a login. When both UserInfoManager and DataBridgeProxy
            // report isCert, the user is sent to bind a phone number instead.
            if (!UserInfoManager.getInstance().isLogin()) {
                RouterNavigation.navigationLoginActivity();
                return;
            }

            if (UserInfoManager.getInstance().isCert() && DataBridgeProxy.getInstance().isCert()) {
                ICustomOpSDK op = MgLive.getCustomOpSDK();
                if (null != op) {
                    op.jumpToBindMobile(this);
                }
                return;
            }

            mDynamicDetailEditLay.setVisibility(View.VISIBLE);
            showIme();
        } else if (v == mDynamicDetailEditLay) {

        } else if (v == mDynamicDetailEditSend) {
            // Sending repeats the login and phone-binding checks, ignores empty text, then posts
            // the comment, clears the input and closes the editor. The comment list reloads when
            // addComment succeeds in onSuccess.
            if (!this.isLogin()) {
                this.jumpToLogin();
                return;
            }

            if (UserInfoManager.getInstance().isCert() && DataBridgeProxy.getInstance().isCert()) {
                ICustomOpSDK op = MgLive.getCustomOpSDK();
                if (null != op) {
                    op.jumpToBindMobile(this);
                }
                return;
            }

            if (TextUtils.isEmpty(mDynamicDetailEdit.getText().toString())) {
                return;
            }

            this.addCommen("http://feed.example/dynamic/addComment", mDynamicId, mDynamicDetailEdit.getText().toString());

            mDynamicDetailEdit.setText("");

            hideIme();

            mDynamicDetailEditLay.setVisibility(View.INVISIBLE);
        } else if (v == mPraiseAction) {
            if (!this.isLogin()) {
                this.jumpToLogin();
                return;
            }

            if (mDynamicData == null) {
                return;
            }

            // Praise toggles optimistically: the count and icon change before the server replies,
            // e.g. a count of 5 drops to 4 when un-praising, with 0 as the floor. mIsPraised flips
            // at the end, and the local praised-id set is updated to match.
            if (mIsPraised) {
                long precound = mDynamicData.getPraiseCount() - 1;
                if (precound < 0) {
                    precound = 0;
                }
                this.removePraise("http://feed.example/dynamic/removePraise", mDynamicId);
                mDynamicData.setPraiseCount(precound);
                mPraiseCount.setText(" " + precound);
                mPraiseActionImage.setImageResource(R.drawable.icon_praise);

                /*点赞动态------------*/
                SharePreferenceUtils.removeZanDynamic(mDynamicData.getDynamicId());
            } else {
                this.addPraise("http://feed.example/dynamic/addPraise", mDynamicId);
                long precound = mDynamicData.getPraiseCount() + 1;
                if (precound < 0) {
                    precound = 0;
                }
                mDynamicData.setPraiseCount(precound);
                mPraiseCount.setText(" " + precound);
                mPraiseActionImage.setImageResource(R.drawable.icon_favor);

                /*点赞动态------------*/
                SharePreferenceUtils.addZanDynamic(mDynamicData.getDynamicId());
            }
            mIsPraised = !mIsPraised;
        } else if (v == mDynamicShare) {
            share();
        } else if (v == mFlDynamicBack) {
            // In landscape the back button only rotates to portrait; in portrait it closes the
            // page.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.finish();
            }
        } else if (v == mLlComment) {
            // Returns to portrait first, then after 300 ms selects the brief header (position 1)
            // and opens the editor, so the selection runs after the orientation request.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    mDynamicDetailList.requestFocusFromTouch();
                    mDynamicDetailList.setSelection(1);
                    updateCommentViewShow(true);
                    mDynamicDetailEditLay.setVisibility(View.VISIBLE);
                    showIme();
                }
            }, 300);
        } else if (v == mFlMore) {
            showMorePopWindow();
        } else if (v == mDynamicDetailBackTop) {
            // Position 0 is the media header, so this scrolls back to the very top.
            mDynamicDetailList.setSelection(0);
        } else if (v == mTvTakeAttention) {
            if (!this.isLogin()) {
                this.jumpToLogin();
                return;
            }

            // The follow button's selected state, set by setFollowed from server replies, decides
            // whether this tap unfollows or follows.
            if (mTvTakeAttention.isSelected()) {
                unFollowStar(mDynamicData.getUid());
            } else {
                followStar(mDynamicData.getUid());
            }
        } else if (v == mIcomImageView) {
            // The badge opens its description page only when the data-plan response supplied a
            // URL.
            if (!TextUtils.isEmpty(mIconUrl)) {
                showFreeIcon(mIconUrl);
            }
        }
    }

    /**
     * Focuses the editor before asking for the keyboard; SHOW_FORCED keeps it up even if the
     * request is not seen as coming from the user.
     */
    private void showIme() {
        mDynamicDetailEdit.setFocusable(true);
        mDynamicDetailEdit.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mDynamicDetailEdit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Uses the editor's window token, which hides the keyboard no matter which view currently has
     * focus.
     */
    private void hideIme() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mDynamicDetailEdit.getWindowToken(),
                0);      // 隐藏键盘
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommenData data = (CommenData) mDynamicCommenAdapter.getItem(position - 2);

        if (data != null) {
            if (!UserInfoManager.getInstance().isLogin()) {
                RouterNavigation.navigationLoginActivity();
                return;
            }

            if (UserInfoManager.getInstance().isCert() && DataBridgeProxy.getInstance().isCert()) {
                ICustomOpSDK op = MgLive.getCustomOpSDK();
                if (null != op) {
                    op.jumpToBindMobile(this);
                }
                return;
            }

            mDynamicDetailEditLay.setVisibility(View.VISIBLE);
            mDynamicDetailEdit.setText("@" + data.getNickName() + " ");
            mDynamicDetailEdit.setSelection(mDynamicDetailEdit.getText().length());
            showIme();

        }
    }

    /**
     * Shares whatever configuration mShareHelper holds from the request in updateView.
     */
    private void share() {
        if (mDynamicData != null) {
            mShareProxy.share(mShareHelper.get());
        }
    }

    /**
     * Returns false so long presses are not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    private void getMoreList() {
        this.mPageIndex++;
        this.requestDate(mDynamicId, mPageIndex, PAGE_SIZE, "http://feed.example/dynamic/getComments");
    }

    /**
     * Requests the current comment page and the first 8 praises. Then, for type 2 with a video
     * URL, it starts the play URL lookup. For type 3 it hands the parsed pid, cid and vid to
     * MgLive.customPlay and closes this page.
     */
    private void loadData() {
        if (mDynamicData == null) {
            return;
        }

        if (mCommenList == null) {
            mCommenList = new ArrayList<CommenData>();
        }

        this.requestDate(mDynamicId, mPageIndex, PAGE_SIZE, "http://feed.example/dynamic/getComments");
        this.requestDate(mDynamicId, mPageIndex, 8, "http://feed.example/dynamic/getPraises");

        if (mDynamicData.getVideo() != null && !TextUtils.isEmpty(mDynamicData.getVideo().getUrl()) && mDynamicData.getType() == 2) {
            this.requestData(mDynamicData.getVideo().getUrl());
        } else if (mDynamicData.getType() == 3) {
            //启动点播播放
            CustomPlayData customPlayData = JSON.parseObject(mDynamicData.getVideo().getUrl(), CustomPlayData.class);
            MgLive.customPlay(this, customPlayData.getPid(), customPlayData.getCid(), customPlayData.getVid());
            this.finish();
        }
    }

    /**
     * The lookup asks for the "SD" rate and "key" type with the user's id and token; onSuccess
     * reads the play URL from the VODModel in the reply.
     */
    private void requestData(String vodId) {
        if (TextUtils.isEmpty(vodId)) {
            return;
        }

        this.post("http://live-api.example/vod/getVideoURL", new FormEncodingBuilderEx().add("mediaId", vodId)
                .add("rate", "SD").add("type", "key").add("userId", getUid()).add("token", getToken()).build());

    }

    /**
     * Skipped when logged out or when the author id is empty; the reply sets the follow button in
     * onSuccess.
     */
    private void getIsFollowStatus(String artistid) {
        if (!isLogin() || TextUtils.isEmpty(artistid)) {
            return;
        }

        this.get("http://feed.example/fans/isFollowed", new FormEncodingBuilderEx().add("uid", UserInfoManager.getInstance().getUid())
                .add("artistId", artistid == null ? "" : artistid).build());
    }

    /**
     * Follow and unfollow post the viewer's uid and the author's id; the button changes only when
     * the reply arrives in onSuccess.
     */
    private void followStar(String followId) {
        if (TextUtils.isEmpty(followId)) {
            return;
        }
        this.post("http://fans.feed.example/fans/addFollow", new FormEncodingBuilderEx().add("uid", getUid())
                .add("followid", followId).build());
    }

    private void unFollowStar(String followId) {
        if (TextUtils.isEmpty(followId)) {
            return;
        }
        this.post("http://fans.feed.example/fans/removeFollow", new FormEncodingBuilderEx().add("uid", getUid())
                .add("followid", followId).build());
    }


    /**
     * Does nothing when any argument is empty. It makes sure mCommenList exists, so onSuccess can
     * clear and refill it after the comment is saved.
     */
    private void addCommen(String url, String dynamicId, String content) {

        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dynamicId) || TextUtils.isEmpty(content)) {
            return;
        }

        this.post(url, new FormEncodingBuilderEx().add("dynamicId", "" + dynamicId).add("token", getToken()).add("uid", getUid())
                .add("content", content).build());

        if (null == mCommenList) {
            mCommenList = new ArrayList<CommenData>();
        }
    }

    private void addPraise(String url, String dynamicId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dynamicId)) {
            return;
        }

        this.post(url, new FormEncodingBuilderEx().add("dynamicId", "" + dynamicId).add("token", getToken()).add("uid", getUid())
                .build());

        PraiseData data = new PraiseData();

        data.setDynamicId(mDynamicId);
        data.setUid(getUid());
        data.setNickName(getUserInfo().getNickName());
        data.setPhoto(getUserInfo().getPhoto());
    }

    private void removePraise(String url, String dynamicId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dynamicId)) {
            return;
        }

        this.post(url, new FormEncodingBuilderEx().add("dynamicId", "" + dynamicId).add("token", getToken()).add("uid", getUid())
                .build());
    }

    /**
     * Sent from the delete confirm dialog; on success onSuccess broadcasts an update, shows a
     * toast and closes the page.
     */
    private void removeDynamic(String url, String dynamicId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dynamicId)) {
            return;
        }

        this.post(url, new FormEncodingBuilderEx().add("dynamicId", "" + dynamicId).add("token", getToken()).add("uid", getUid())
                .build());
    }

    /**
     * Paged list request used for both comments and praises; it carries no user credentials,
     * unlike the detail request below.
     */
    private void requestDate(String dynamicId, int page, int pageSize, String url) {
        if (TextUtils.isEmpty(dynamicId) || TextUtils.isEmpty(url)) {
            return;
        }

        this.post(url, new FormEncodingBuilderEx().add("dynamicId", "" + dynamicId).add("page", "" + page).add("pageSize", "" + pageSize)
                .build());
    }

    /**
     * Detail request; it adds the viewer's uid and token to the post id.
     */
    private void requestDate(String dynamicId, String url) {
        if (TextUtils.isEmpty(dynamicId) || TextUtils.isEmpty(url)) {
            return;
        }

        this.post(url, new FormEncodingBuilderEx().add("dynamicId", "" + dynamicId).add("uid", getUid())
                .add("token", getToken())
                .build());
    }

    /**
     * Reports the post's author with empty content text; success sets mIsReport in onSuccess.
     */
    private void liveReport() {
        if (mDynamicData != null) {
            this.post("http://live-api.example/live/reported", new FormEncodingBuilderEx().add("aid", mDynamicData.getUid())
                    .add("uid", UserInfoManager.getInstance().getUid()).add("token", UserInfoManager.getInstance().getToken())
                    .add("content", "").build());
        }
    }

    /**
     * Stores the URL first, so that the later response can be matched against mVodRequestUrl in
     * onSuccess or onSuccessInError. The URL is also registered with CdnCache before the GET is
     * sent.
     */
    private void getVodUrl(String playUrl) {
        mVodRequestUrl = playUrl;
        CdnCache.addCdn(playUrl);

        if (!TextUtils.isEmpty(mVodRequestUrl)) {
            get(mVodRequestUrl, new HashMap<String, String>());
        }
    }

    /**
     * Positive button of DetailsNotifyDialog. A non-null path is the one given to show() and is
     * played now. A null path means the dialog came from a network switch, so the paused video
     * resumes.
     */
    @Override
    public void onSure(String s) {
        mHasNotify = true;
        if (s != null) {
            playVodAction(s);
        } else {
            if (mChangeToMobileNetwork) {
                //从WIFI切换到移动网络后恢复播放
                resumeVideoPlay();
                mChangeToMobileNetwork = false;
            }
        }
    }

    /**
     * Declining the mobile-network warning closes the page.
     */
    @Override
    public void onCancel() {
        mHasNotify = true;
        finish();
    }

    /**
     * Loads the given path with the author uid, the media id and "ap" = "1" as report data.
     * Playback starts only when the activity is not paused, so a call made while paused leaves the
     * video loaded but not started.
     */
    private void playVodAction(String videoPath) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("auid", mDynamicData.getUid());
        map.put("mid", mDynamicData.getVideo().getUrl());
        map.put("ap", "1");
        mDynamicDetailVideoView.setVideoPath(videoPath, map, IjkVideoView.VideoType.vod);
        mDynamicDetailVideoView.requestFocus();
        if (!mIsPauseFlag.get()) {
            mDynamicDetailVideoView.start();
        }
    }

    /**
     * Chooses how to start a play URL, in this order. On mobile data with a cached data plan it
     * runs the order query. If the no-WiFi warning is enabled and the user has not yet answered,
     * it shows the warning. Otherwise it plays directly, preferring mStartVedioPath when a
     * data-plan substitution has set it. It returns early while the warning dialog is already
     * showing.
     */
    private void playVod(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        if (isNotifyDialogShow()) {
            return;
        }

        // Remembers the URL for the dialogs and callbacks, and clears mAplay so the next
        // onPrepared reports a fresh play.
        mVideoPath = videoPath;
        mAplay = false;

        if (FSUtil.getCache() != null && NetworkUtils.isMobileNetwork(getContext())) {
            FSUtil.getOrderQuery(this, "1", mJianQuanCallBack);
        } else if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(this) && !mHasNotify) {
            showNotifyDialog(videoPath);
        } else {
            hideIcon();

            playVodAction(TextUtils.isEmpty(mStartVedioPath) ? videoPath : mStartVedioPath);
        }
    }

    /**
     * Handles replies that reached the server but carry an error code. A failed comment page rolls
     * the page index back, e.g. page 3 becomes 2 while page 1 stays 1. Branches then report or
     * react per URL, and any model's message ends in a toast.
     */
    @Override
    public void onSuccessInError(RespResult what, ResultModel model) {
        String url = what.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url != null && url.contains("http://feed.example/dynamic/getComments")) {
            this.mPageIndex--;
            if (this.mPageIndex < 1) {
                this.mPageIndex = 1;
            }
        }

        if (url.contains("http://feed.example/dynamic/removeDynamic")
                || url.contains("http://feed.example/dynamic/getDynamicDetail")) {
            BaseToast.makeShortText(this, model.getMsg());
        } else if (!TextUtils.isEmpty(mVodRequestUrl) && mVodRequestUrl.equals(url)) {
            // Builds the report code from the reply: "404" gives "2" + "04" = "204"; with no
            // response code a real code "5" gives "2015", and with neither the code is "203000".
            String param = StringUtil.urlJoint(mVodRequestUrl, model.getParam());
            String rescode = model.getResponseCode();
            if (!TextUtils.isEmpty(rescode)) {
                rescode = "2" + rescode.substring(1);
            } else {
                String ref = model.getRealResCode();
                if (!TextUtils.isEmpty(ref)) {
                    rescode = "201" + ref;
                } else {
                    rescode = "203000";
                }
            }
            ReportUtil.instance().reportCND2(mVodRequestUrl, param, "0", rescode, false, "", "1", "1", "0");
            mVodRequestUrl = null;
        } else if (TextUtils.equals(url, "http://feed.example/dynamic/addComment")) {
            // The phone-binding jump happens only for reply code "2010" on addComment, and only
            // when both cert checks hold.
            if (model != null && TextUtils.equals("2010", model.getCode())) {
                if (UserInfoManager.getInstance().isCert() && DataBridgeProxy.getInstance().isCert()) {
                    ICustomOpSDK op = MgLive.getCustomOpSDK();
                    if (null != op) {
                        op.jumpToBindMobile(this);
                    }
                }
            }

        } else if (url.contains("http://live-api.example/vod/getVideoURL")) {
            String rescode = model.getResponseCode();
            String param = StringUtil.urlJoint("http://live-api.example/vod/getVideoURL", model.getParam());
            ReportUtil.instance().reportCDN1("http://live-api.example/vod/getVideoURL", param, "0", rescode, false, "", "1", "1", "0", "", "1");
        } else if (url.contains("http://flowshop.example/get_product_promotion")) {
            if (MgPreferences.getInstance().isPlayWarnNonWifi(AppInfoManager.getInstance().getApp())) {
                if (NetworkUtils.isMobileNetwork(AppInfoManager.getInstance().getApp())) {
                    if (isFinishing() || this.isDestroyed()) {
                        return;
                    }

                    if (mNotifyDialog == null) {
                        mNotifyDialog = new DetailsNotifyDialog(this);
                        mNotifyDialog.setOnButtonClickListener(this);
                    }

                    if (mNotifyDialog != null && !mNotifyDialog.isShowing()) {
                        mNotifyDialog.show(mVideoPath);
                    }
                }else {
                    playVodAction(mVideoPath);
                }
            }else {
                playVodAction(mVideoPath);
            }
        }
        if (model != null) {
            BaseToast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Ends the play statistics and marks completion, so the next tap on the pause button calls
     * restartPlay.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        PlayStatistics.endReport(mVideoPath);
        PlayStatistics.doneUpMessage(mVideoPath);
        mPlayCompletion = true;
        mIsPlaying = false;
    }

    /**
     * Reports the error code as "33." followed by what and extra written one after the other, e.g.
     * what -10000 and extra 0 give "33.-100000". The final flag is "2" when playing a URL that
     * differs from a non-empty mStartVedioPath, otherwise "1".
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        mPlayCompletion = true;
        ReportUtil.instance().reportCDN3(mVideoPath, mVideoPath, "0", "33." + what + extra, false, "", "1", "1", "0", "", (!TextUtils.isEmpty(mStartVedioPath) && !TextUtils.equals(mStartVedioPath, mVideoPath)) ? "2" : "1");

        if (mIsPlaying) {
            PlayMessageUploadMannager.getInstance().stopUploadMessage(mVideoPath);
            PlayMessageUploadMannager.getInstance().errUpMessage(mVideoPath, what, extra);
        }
        mIsPlaying = false;

        Log.i("LiveVideo", "OnErr--->what--->" + what + "extra--->" + extra);

        return false;
    }

    /**
     * Time of the last prepare; onInfo compares buffering starts against it.
     */
    private long mStartReportTime;
    private boolean mReportErr;

    /**
     * Counts a buffering pause only if it starts more than 3000 ms after onPrepared. E.g.
     * buffering 2000 ms in is treated as start-up and ignored, while 5000 ms in adds one pause for
     * the path.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                Log.i("LiveVideo", "OnPuse");
                long mBufferingTime = System.currentTimeMillis() - mStartReportTime;
                if (mBufferingTime <= 3000) {
                    mReportErr = false;
                } else {
                    mReportErr = true;
                }
                if (mReportErr) {
                    PlayMessageUploadMannager.getInstance().addPuseCount(mVideoPath);
                }
                break;
        }
        return false;
    }

    /**
     * Fits the video to the visible window width and scales the height by the video's aspect,
     * capped at the window height. E.g. a 1080 x 1920 frame and a 1280 x 720 video give 1080 * 720
     * / 1280 = 607. A video width of 0 leaves the height at 0.
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private Rect caculateVideoLayRect(int vWidth, int vHeight) {

        Rect r = new Rect();

        r.left = 0;
        r.top = 0;

        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);

        r.right = rect.width();

        if (vWidth > 0) {
            r.bottom = (r.width() * vHeight / vWidth);
        }

        r.bottom = r.bottom > rect.height() ? rect.height() : r.bottom;

        return r;
    }

    @Override
    public void onStartPreparedAsync(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Marks playback active, starts the play-message upload, and on the first prepare since
     * playVod sends the CDN3 success and VV reports. It then resizes the inline player and control
     * view to caculateVideoLayRect's result and stores that size for changeToPortrait.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mPlayCompletion = false;

        Log.i("Play", "onPrepared");
        mIsPlaying = true;
        Log.i("PlayStadus", "start");
        String host = StringUtil.getUrlHost(mVideoPath);
        String urlPath = "";
        if (!TextUtils.isEmpty(host)) {
            urlPath = mVideoPath.substring(host.length() + 7);
        }

        try {
            urlPath = URLEncoder.encode(urlPath, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mStartReportTime = System.currentTimeMillis();
        mReportErr = false;
        PlayMessageUploadMannager.getInstance().startUploadMessage(this, mVideoPath, mVideoPath, "0", "low", (!TextUtils.isEmpty(mStartVedioPath) && !TextUtils.equals(mStartVedioPath, mVideoPath)) ? "2" : "1");


        // The final report flag is "2" when the playing URL differs from a non-empty
        // mStartVedioPath, the same rule onError uses.
        if (!mAplay) {

            ReportUtil.instance().reportCDN3(mVideoPath, mVideoPath, "0", null, true, "", "1", "1", "0", "", (!TextUtils.isEmpty(mStartVedioPath) && !TextUtils.equals(mStartVedioPath, mVideoPath)) ? "2" : "1");
            ReportUtil.instance().reportVodVV(mVideoPath, "5", mDynamicData.getDynamicId(), mDynamicData.getVideo().getUrl());
        }
        mAplay = true;
        Rect rect = caculateVideoLayRect(iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight());

        mDynamicDetailVideoView.setVideoSize(iMediaPlayer.getVideoWidth(), iMediaPlayer.getVideoHeight());

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDynamicDetailVideoView.getLayoutParams();
        params.height = rect.height();
        //设置视频显示的高度
        mDynamicDetailVideoView.setLayoutParams(params);


        FrameLayout.LayoutParams controlParams = (FrameLayout.LayoutParams) mMedialControlView.getLayoutParams();
        controlParams.height = rect.height();
        mMedialControlView.setLayoutParams(controlParams);

        mDynamicDetailVideoView.refreshParams(rect.width(), rect.height());

        mVideoWidth = rect.width();
        mVideoHeight = rect.height();

        // The full-screen button appears only for videos wider than they are tall; portrait or
        // square videos have no landscape mode.
        if (iMediaPlayer.getVideoWidth() > iMediaPlayer.getVideoHeight()) {
            if (mMedialControlView != null) {
                mMedialControlView.getNorSeekHolder().mFullScreen.setVisibility(View.VISIBLE);
            }
        } else {
            mMedialControlView.getNorSeekHolder().mFullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the delete and report confirm dialogs once. Confirming the delete sends the request
     * and also closes the more-menu, which must already exist because the dialog is opened from
     * it.
     */
    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(this, R.string.tips_dynamic_delete, R.string.ok_1, R.string.cancel);

        mConfirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            public void doConfirm() {
                removeDynamic("http://feed.example/dynamic/removeDynamic", mDynamicData.getDynamicId());
                mConfirmDialog.dismiss();
                mMorePopWindow.dismiss();
            }

            public void doCancel() {
                mConfirmDialog.cancel();
            }
        });

        mReportDialog = new ConfirmDialog(getContext(), R.string.tips_live_report, R.string.ok_1, R.string.cancel);
        mReportDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                liveReport();
                mReportDialog.dismiss();
            }

            @Override
            public void doCancel() {
                mReportDialog.cancel();
            }

        });
    }

    /**
     * Item ids set in showMorePopWindow and matched by mOnItemClickListener.
     */
    private static final int POP_MENU_ID_DELETE = 1;   //撤回
    private static final int POP_MENU_ID_REPORT = 2;   //举报
    private static final int POP_MENU_ID_CANCEL = 3;   //取消

    /**
     * Reads the ListItemValue tag from the tapped row and acts on its id. Delete and report open
     * their confirm dialogs only while the activity is alive. Report shows a "repeat" toast once
     * mIsReport is set.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Object object = view.getTag();
            if (object != null && object instanceof CustomSimpleListAdpter.ListItemValue) {
                switch (((CustomSimpleListAdpter.ListItemValue) object).getID()) {
                    case POP_MENU_ID_DELETE:
                        if (!isFinishing() && !isDestroyed()) {
                            if (!mConfirmDialog.isShowing()) {
                                mConfirmDialog.show();
                            }
                        } else {
                            return;
                        }
                        break;
                    case POP_MENU_ID_REPORT:
                        if (mIsReport) {
                            BaseToast.makeShortText(getContext(), getResources().getString(R.string.tips_live_report_repeat));

                        } else {
                            if (!isFinishing() && !isDestroyed()) {
                                if (!mReportDialog.isShowing()) {
                                    mReportDialog.show();
                                }
                            } else {
                                return;
                            }
                        }
                        break;
                    case POP_MENU_ID_CANCEL:
                        mMorePopWindow.dismiss();
                        break;
                }
            }
        }
    };


    /**
     * Sizes the description dialog to the screen shape: in landscape it is a right-side panel half
     * the width, e.g. 960 x 1080 on a 1920 x 1080 screen; in portrait it is a bottom sheet half
     * the height.
     */
    private static class IconWebViewDiaglog extends WebViewDialog {

        public IconWebViewDiaglog(Context activity) {
            super(activity);
        }

        @Override
        public void changeWindow() {
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.field_control_dialog_bg_shape);
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams params = window.getAttributes();
                if (dm.widthPixels > dm.heightPixels) {
                    window.setWindowAnimations(R.style.dialog_window_right_anim);
                    window.setGravity(Gravity.RIGHT | Gravity.TOP);
                    params.width = dm.widthPixels / 2;
                    params.height = dm.heightPixels;


                } else {
                    window.setWindowAnimations(R.style.select_dialog_window_anim);
                    window.setGravity(Gravity.BOTTOM);
                    params.width = dm.widthPixels;
                    params.height = dm.heightPixels / 2;

                }
                window.setAttributes(params);
            }
        }


    }

    /*流量包start--*/
    private String mVideoPath;
    /**
     * Playback position saved by pauseVideoPlay; resumeVideoPlay seeks to it and only reloads when
     * it is above 0.
     */
    int mProgress;

    /**
     * Follows the new orientation instead of the requested one, closes the keyboard, passes the
     * change to the share proxy, and moves the video views. Both exceptions and errors are caught,
     * so a failure while rearranging views does not crash the page.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            hideIme();

            mIsLandView = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

            if (mShareProxy != null) {
                mShareProxy.onConfigurationChanged(newConfig);
            }
            if (mIsLandView) {
                changeToLandscape();
            } else {
                changeToPortrait();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

    }


    private boolean mIsLandView;
    private boolean mIsContrShow;

    /**
     * Does nothing while the activity is finishing or destroyed. With mShowNotifyDialog set it
     * runs the order query when a plan is cached, and otherwise shows the data-plan dialog. Only
     * when the flag is false does it show DetailsNotifyDialog with the path.
     */
    private void showNotifyDialog(String videoPath) {
        if (isFinishing() || this.isDestroyed()) {
            return;
        }

        if (!mShowNotifyDialog) {
            if (mNotifyDialog == null) {
                mNotifyDialog = new DetailsNotifyDialog(this);
                mNotifyDialog.setOnButtonClickListener(this);
            }

            mNotifyDialog.show(videoPath);
        } else {
            if (FSUtil.getCache() != null) {
                FSUtil.getOrderQuery(this, "1", mJianQuanCallBack);
            } else {
                initFsNotifiDialog();
                mFsNotifiDialog.show();
            }
        }
    }

    /**
     * Covers only DetailsNotifyDialog; the data-plan dialog has its own isShowing checks.
     */
    private boolean isNotifyDialogShow() {
        return mNotifyDialog != null && mNotifyDialog.isShowing();
    }

    /**
     * Reacts to network changes for type 2 posts only. On mobile data with a cached plan it
     * re-queries the order. When a warning is still due on mobile data it pauses and warns.
     * Otherwise it closes both dialogs, hides the badge and replays the original path.
     */
    @Override
    public void onSwitchNetwork() {
        if (isNotifyDialogShow()) {
            return;
        }

        if (mDynamicData == null) {
            return;
        }

        if (mDynamicData.getType() == 2) {
            if (FSUtil.getCache() != null && NetworkUtils.isMobileNetwork(getContext())) {
                FSUtil.getOrderQuery(this, "1", mJianQuanCallBack);
            } else if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(this) && !mHasNotify && NetworkUtils.isMobileNetwork(getContext())) {
                pauseVideoPlay();
                mChangeToMobileNetwork = true;
                showNotifyDialog(mVideoPath);
            } else {
                if (mNotifyDialog != null) {
                    mNotifyDialog.dismiss();
                }
                if (mFsNotifiDialog != null) {
                    mFsNotifiDialog.dissmiss();
                }
                hideIcon();

                playVod(TextUtils.isEmpty(mStartVedioPath) ? mVideoPath : mStartVedioPath);
            }
        }
    }

    /**
     * Sets the follow button's selected state, which onClick reads to choose follow or unfollow,
     * along with its text, color and background.
     */
    private void setFollowed(boolean isFollow) {
        if (isFollow) {
            mTvTakeAttention.setSelected(true);
            mTvTakeAttention.setText(R.string.follow_yes);
            mTvTakeAttention.setTextColor(getResources().getColor(R.color.detail_comment_title_color));
            mTvTakeAttention.setBackgroundResource(R.drawable.follow_gray_bg);
        } else {
            mTvTakeAttention.setSelected(false);
            mTvTakeAttention.setText(R.string.follow_no);
            mTvTakeAttention.setTextColor(getResources().getColor(R.color.common_white));
            mTvTakeAttention.setBackgroundResource(R.drawable.follow_bg);
        }
    }

    /**
     * Builds the bottom menu once and reuses it. The delete entry is included only if the viewer's
     * uid equals the author's uid when the menu is first built. Report and cancel are always
     * present. A second call while the menu is showing does nothing.
     */
    private void showMorePopWindow() {
        if (mDynamicData == null) {
            return;
        }

        if (mMorePopWindow == null) {
            List<CustomSimpleListAdpter.ListItemValue> list_menu = new ArrayList<>();
            String deleteStr = getString(R.string.live_delete);
            String reportStr = getString(R.string.live_report);
            String cancelStr = getString(R.string.live_cancel);

            if (mDynamicData.getUid().equals(UserInfoManager.getInstance().getUid())) {
                list_menu.add(new CustomSimpleListAdpter.ListItemValue().setID(POP_MENU_ID_DELETE).setText(deleteStr));
            }
            list_menu.add(new CustomSimpleListAdpter.ListItemValue().setID(POP_MENU_ID_REPORT).setText(reportStr));
            list_menu.add(new CustomSimpleListAdpter.ListItemValue().setID(POP_MENU_ID_CANCEL).setText(cancelStr));


            View menu_content = LayoutInflater.from(this).inflate(R.layout.bottom_pop, null);
            ListView listview = (ListView) menu_content.findViewById(R.id.listview);
            listview.setOnItemClickListener(mOnItemClickListener);

            CustomSimpleListAdpter adpter = new CustomSimpleListAdpter(this, list_menu);

            listview.setAdapter(adpter);

            mMorePopWindow = new CustomPopupWindow(menu_content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMorePopWindow.setTouchable(true);
            mMorePopWindow.setOutsideTouchable(true);
            mMorePopWindow.setBackgroundDrawable(new ColorDrawable(Color.BLUE));
            mMorePopWindow.setAnimationStyle(R.style.publish_start_bottom_aniation);
            mMorePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mMorePopWindow.dismiss();
                }
            });
        }
        if (mMorePopWindow.isShowing()) {
            return;
        }

        // Anchored to the root layout's bottom edge.
        mMorePopWindow.showAtLocation(this.findViewById(R.id.dynamic_detail_main), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Auto-hide timer for the media controls: each start removes any pending message before
     * queueing a new one, so only the latest 5 second countdown collapses the controls.
     */
    private static final class InnerHanlder extends BaseInnerHandler<DynamicDetails2Activity> {

        public InnerHanlder(DynamicDetails2Activity target) {
            super(target);
        }

        public void startHideMediaControl() {
            removeMessages(WHAT_ON_HIDE_MEDIA_CONTROL);
            sendEmptyMessageDelayed(WHAT_ON_HIDE_MEDIA_CONTROL, 1000 * 5);
        }

        public void stopHideMediaControl() {
            removeMessages(WHAT_ON_HIDE_MEDIA_CONTROL);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            DynamicDetails2Activity activity = getTarget();
            if (activity == null) {
                return;
            }

            if (msg.what == WHAT_ON_HIDE_MEDIA_CONTROL) {
                activity.mMedialControlView.showMinControl();
            }
        }
    }


    /**
     * Transport failures; only the product-promotion request gets handling here, with the same
     * warn-or-play choice as in onSuccessInError.
     */
    @Override
    public void onFailure(RespResult what, MaxException e) {
        super.onFailure(what, e);
        String url = what.getUrl();

        if (url.contains("http://flowshop.example/get_product_promotion")) {
            if (MgPreferences.getInstance().isPlayWarnNonWifi(AppInfoManager.getInstance().getApp())) {
                if (NetworkUtils.isMobileNetwork(AppInfoManager.getInstance().getApp())) {
                    if (isFinishing() || this.isDestroyed()) {
                        return;
                    }

                    if (mNotifyDialog == null) {
                        mNotifyDialog = new DetailsNotifyDialog(this);
                        mNotifyDialog.setOnButtonClickListener(this);
                    }

                    if (mNotifyDialog != null && !mNotifyDialog.isShowing()) {
                        mNotifyDialog.show(mVideoPath);
                    }
                }else {
                    playVodAction(mVideoPath);
                }
            }else {
                playVodAction(mVideoPath);
            }
        }
    }

    /**
     * Dispatches replies by URL substring in a fixed order, so the first matching branch wins.
     * Comment, praise and detail replies feed the list and header. Video lookups feed playVod.
     * Action replies update flags, broadcast or close the page.
     */
    @Override
    public void onSuccess(RespResult what, ResultModel model) {
        String url = what.getUrl();

        if (url.contains("http://feed.example/dynamic/getComments")) {

            try {
                List<CommenData> list = JSON.parseArray(model.getData(), CommenData.class);

                if (mCommenList == null) {
                    mCommenList = new ArrayList<CommenData>();
                }

                mCommenList.addAll(list);

                // The adapter shows "load more" while fewer comments are loaded than the post's
                // total, e.g. a total of 45 gives true after 40 loaded and false after 45.
                if (mCommenList.size() < mDynamicData.getCommentCount()) {
                    mDynamicCommenAdapter.setData(mCommenList, true, (int) mDynamicData.getCommentCount());
                } else {
                    mDynamicCommenAdapter.setData(mCommenList, false, (int) mDynamicData.getCommentCount());
                }

                // Shows the larger of the loaded count and the reported total, so a comment just
                // added still counts before the post data catches up.
                updateCountView(mCommentCount, Math.max(mCommenList.size(), mDynamicData.getCommentCount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("http://feed.example/dynamic/getPraises")) {
            try {
                List<PraiseData> list = JSON.parseArray(model.getData(), PraiseData.class);

                if (mPraiseList == null) {
                    mPraiseList = new ArrayList<PraiseData>();
                }

                mPraiseList.addAll(list);

                updatePraiseView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("http://live-api.example/vod/getVideoURL")) {
            String param = StringUtil.urlJoint("http://live-api.example/vod/getVideoURL", model.getParam());
            ReportUtil.instance().reportCDN1("http://live-api.example/vod/getVideoURL", param, "0", "", true, "", "1", "1", "0", "", "1");
            // A reply flagged isMgtvType needs a second URL lookup through getVodUrl; any other
            // reply's play URL goes straight to playVod.
            VODModel data = JSON.parseObject(model.getData(), VODModel.class);
            if (data != null) {
                if (data.isMgtvType()) {
                    getVodUrl(data.getPlayUrl());
                } else {
                    playVod(data.getPlayUrl());
                }
            }
        } else if (!TextUtils.isEmpty(mVodRequestUrl) && url.contains(mVodRequestUrl)) {
            try {
                // The second lookup's play URL is in the data's "info" field.
                String playUrl = JSON.parseObject(model.getData()).getString("info");
                playVod(playUrl);
                String param = StringUtil.urlJoint(mVodRequestUrl, model.getParam());
                ReportUtil.instance().reportCND2(mVodRequestUrl, param, "0", "", true, "", "1", "1", "0");
                mVodRequestUrl = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.contains("http://feed.example/dynamic/removeDynamic")) {
            this.notifyDynamicUpdate();
            BaseToast.makeShortText(this, getString(R.string.del_done));
            this.finish();
        } else if (url.contains("http://feed.example/dynamic/addPraise") || url.contains("http://feed.example/dynamic/removePraise")) {
            this.notifyDynamicUpdate();
        } else if (url.contains("http://feed.example/dynamic/addComment")) {
            // After a new comment the list restarts from page 1, so the new comment appears in
            // order instead of being appended after older pages.
            this.mPageIndex = 1;
            if (mCommenList != null) {
                mCommenList.clear();
            }
            this.requestDate(mDynamicData.getDynamicId(), mPageIndex, PAGE_SIZE, "http://feed.example/dynamic/getComments");
            this.notifyDynamicUpdate();
        } else if (url.contains("http://feed.example/dynamic/getDynamicDetail")) {
            try {
                // Replaces the post with the server copy and validates it. A valid post triggers
                // loading of comments, praises and video, the header refresh, the follow lookup
                // and a PV report. A null result closes the page with a "deleted" toast.
                this.mDynamicData = JSON.parseObject(model.getData(), DynamicData.class);
                checkDataVali();
                if (mDynamicData != null) {
                    this.mDynamicId = mDynamicData.getDynamicId();

                    this.loadData();
                    this.updateView();
                    this.getIsFollowStatus(mDynamicData.getUid());
                    String pt = mDynamicData.getType() == 2 ? "4" : "";
                    reportPV(mDynamicData.getDynamicId(), "83", pt, "12");
                } else {
                    BaseToast.makeShortText(this, "动态已删除");
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("http://feed.example/fans/isFollowed")) {
            // Takes isFollowed from the first entry of data.artistList; a missing entry throws and
            // is caught, leaving the button unchanged.
            try {
                setFollowed(JSON.parseObject(model.getData()).getJSONArray("artistList").getJSONObject(0)
                        .getBoolean("isFollowed"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("http://fans.feed.example/fans/removeFollow".contains(url)) {
            setFollowed(false);
        } else if ("http://fans.feed.example/fans/addFollow".contains(url)) {
            setFollowed(true);
        } else if ("http://live-api.example/live/reported".equals(url)) {
            // Report success blocks repeat reports through the menu check.
            mIsReport = true;
            BaseToast.makeShortText(this, getResources().getString(R.string.tips_live_report_success));
        }
    }

    /**
     * Drops post data without an id or uid so callers fall back to the id path or treat it as
     * missing.
     */
    private void checkDataVali() {
        if (mDynamicData != null && (null == mDynamicData.getDynamicId() || null == mDynamicData.getUid())) {
            mDynamicData = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results returned through onActivityResult are passed to the share proxy.
        if (mShareProxy != null) {
            mShareProxy.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Stop button of the data-plan dialog closes the page.
     */
    @Override
    public void onStopPlay() {
        finish();
    }

    /**
     * Continue on the data-plan dialog counts as having answered the warning; it closes the dialog
     * and plays mVideoPath when a player and path exist.
     */
    @Override
    public void onContinuePlay() {
        mHasNotify = true;

        if (null != mFsNotifiDialog) {
            if (mFsNotifiDialog.isShowing()) {
                mFsNotifiDialog.dissmiss();
            }
        }

        if (mDynamicDetailVideoView != null && !StringUtil.isNullorEmpty(mVideoPath)) {
            playVodAction(mVideoPath);
        }
    }

    /**
     * Retry from the data-plan dialog's error state re-runs the order query only when a plan is
     * cached.
     */
    @Override
    public void onRetry() {
        if (FSUtil.getCache() != null) {
            FSUtil.getOrderQuery(this, "1", mJianQuanCallBack);
        }
    }

    /**
     * Handles the plan's play URL. A non-empty URL closes the dialog, stores the badge, and
     * replaces mVideoPath with the new URL, which mJianQuanPath also keeps. It then plays it and
     * shows the badge. An empty URL or a failed request shows the dialog's error state, reported
     * with "900001" or "900002".
     */
    private RequestCallback<PlayLTVideoRep> mLaLiuCallBack = new RequestCallback<PlayLTVideoRep>() {
        @Override
        public void onReqSuccess(PlayLTVideoRep playLTVideoRep) {
            String laliuurl = "";
            laliuurl = playLTVideoRep.getUrl();
            if (!TextUtils.isEmpty(laliuurl)) {
                if (null != mFsNotifiDialog) {
                    if (mFsNotifiDialog.isShowing()) {
                        mFsNotifiDialog.dissmiss();
                    }
                }

                onIconCome(playLTVideoRep);
                FSLogUtil.reportPlayUrl(true, "0",
                        playLTVideoRep.getIsvideo(), mVideoPath, "0", laliuurl, true);
                mJianQuanPath = laliuurl;
                mVideoPath = mJianQuanPath;
                playVodAction(mVideoPath);
                showIcon();
            } else {
                FSLogUtil.reportPlayUrl(false,
                        "900001", "", mVideoPath, "0", "", true);
                initFsNotifiDialog();
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                mFsNotifiDialog.showError(DynamicDetails2Activity.this);
            }
        }

        @Override
        public void onReqFailed(String err) {
            initFsNotifiDialog();
            if (isFinishing() || isDestroyed()) {
                return;
            }
            mFsNotifiDialog.showError(DynamicDetails2Activity.this);

            FSLogUtil.reportPlayUrl(false,
                    "900002", "", mVideoPath, "0", "", true);
        }
    };

    /**
     * Last URL returned by the data plan; when it already equals mVideoPath, a later order query
     * only restarts the player instead of fetching a new URL.
     */
    private volatile String mJianQuanPath = "";
    /**
     * Reads the first order entry; mode entry "3" equal to "1" means the plan applies, and a new
     * plan URL is then fetched unless one is already playing. Any other mode, or a failed query,
     * either shows the data-plan dialog when a warning is due or plays mVideoPath directly.
     */
    private RequestCallback<List<MgLiveOrderQueryRep>> mJianQuanCallBack = new RequestCallback<List<MgLiveOrderQueryRep>>() {
        @Override
        public void onReqSuccess(List<MgLiveOrderQueryRep> data) {
            if (data == null || data.isEmpty()) {
                return;
            }

            MgLiveOrderQueryRep playRep = data.get(0);
            String mode = playRep.getMode().get("3");

            if (TextUtils.equals(mode, "1")) {
                try {
                    if (!TextUtils.equals(mJianQuanPath, mVideoPath)) {

                        FSUtil.getPlayVideoUrl(getContext() , playRep.getUserid(), playRep.getDevid(),
                                playRep.getVideoid(), mVideoPath, mLaLiuCallBack);
                        // Keeps the path from before the plan URL replaces mVideoPath, so playVod
                        // and onSwitchNetwork can start again from it and the reports can tell the
                        // two apart.
                        mStartVedioPath = mVideoPath;
                        FSLogUtil.reportOrderQuery("0", true,
                                playRep.getOrderstatus());
                    } else {
                        if (null != mDynamicDetailVideoView) {
                            mDynamicDetailVideoView.start();
                        }
                    }
                } catch (Exception re) {
                    re.printStackTrace();
                }
            } else {
                FSLogUtil.reportOrderQuery("0", false,
                        playRep.getOrderstatus());

                if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(DynamicDetails2Activity.this) && !isFinishing()) {
                    if (!mHasNotify) {
                        initFsNotifiDialog();
                        mFsNotifiDialog.show();
                    } else {
                        playVodAction(mVideoPath);
                    }
                } else {
                    playVodAction(mVideoPath);
                }
            }
        }

        @Override
        public void onReqFailed(String err) {
            FSLogUtil.reportOrderQuery("0", false, "900003");

            // On failure the dialog is shown only on mobile data with the warning enabled and not
            // yet answered; in every other case playback goes ahead.
            if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(DynamicDetails2Activity.this) && NetworkUtils.isMobileNetwork(DynamicDetails2Activity.this)) {
                if (!mHasNotify) {
                    initFsNotifiDialog();
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    mFsNotifiDialog.show();

                } else {
                    playVodAction(mVideoPath);
                }
            } else {
                playVodAction(mVideoPath);
            }
        }
    };

    private String mStartVedioPath;
    // 流量包end--

    private void shareWeiboResult(Intent data) {
        // Passes the share callback's "_weibo_resp_errcode" value to the share proxy as channel
        // 1's result; a missing extras bundle is ignored.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        HashMap<String, Object> map = new HashMap<>();
        if (bundle != null && mShareProxy != null) {
            map.put("result", bundle.getInt("_weibo_resp_errcode"));
            mShareProxy.onResult(1, map);
        }
    }

    /**
     * True only when the intent's extras contain the "_weibo_resp_errcode" key, which marks it as
     * a share result rather than a new post to show.
     */
    protected boolean isWeiboNewIntent(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("_weibo_resp_errcode")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new intent reaching this instance either carries a share result or names a post, in which
     * case initData loads it.
     */
    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        if (isWeiboNewIntent(data)) {
            shareWeiboResult(data);
        } else {
            initData(data);
        }
    }

    /**
     * Writes this page's PV data before every finish, including the ones made from inside this
     * class.
     */
    @Override
    public void finish() {
        updatePvsInfo(false);
        super.finish();
    }

    /**
     * true writes PV data with empty page ids while keeping this post's type; false restores page
     * "83" with this post's id, and is skipped when no post is loaded.
     */
    private void updatePvsInfo(boolean isback) {
        if (isback) {
            String pt = mDynamicData.getType() == 2 ? "4" : "";
            MgPreferences.getInstance().updatePvData(this, "", "", pt, "12");
        } else if (mDynamicData != null) {
            //恢复
            String pt = mDynamicData.getType() == 2 ? "4" : "";
            MgPreferences.getInstance().updatePvData(this, "83", mDynamicData.getDynamicId(), pt, "12");
        }
    }

    /**
     * Allows one PV report per visible period: onResume sets it, and reportPV and onStop clear it.
     */
    private boolean isNeedReportPv = true;

    /**
     * Sends the PV only when allowed and then blocks repeats, so the detail reply and
     * onRefreshPage cannot both report in the same visible period.
     */
    private void reportPV(String id, String fpid, String ft, String abt) {
        if (isNeedReportPv) {
            ReportUtil.instance().reportPVS("", id, fpid, ft, abt);
            isNeedReportPv = false;
        }
    }
}
