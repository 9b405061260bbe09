/*
 * Drives the main live-video player on the live detail screen, plus an ad player that shares its
 * area and runs before it. updatePlaceLiveData stores the live ID and definition, then runs
 * initAd. When the ad ends, notifiyAdState marks it complete and calls playVideo. playVideo checks
 * lifecycle, VIP access and network type before innerStartPlay sets the path and starts the
 * IjkVideoView. On mobile networks an order query through mJianQuanCallBack may fetch a
 * replacement URL through mLaLiuCallBack, or a warning dialog is shown whose buttons resume
 * playback. Player callbacks drive retries, sizing after onPrepared, VV/CDN/play-message
 * reporting, the loading view and the delayed landscape overlay toggling done by the handler.
 */
package com.cyvenor.live.liveplay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cyvenor.live.R;
import com.cyvenor.live.ijkplayer.IjkVideoView;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.widget.LoadingProgressView;
import com.cyvenor.live.liveplay.widget.PlayNotifyDialog;
import com.cyvenor.live.liveplay.widget.VideoErrorView;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.receiver.network.NetworkChangeManager;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseFragment;
import com.cyvenor.live.tools.data.LiveDetailModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.MgLive;
import com.cyvenor.live.tools.open.MgPreferences;
import com.cyvenor.live.tools.open.ad.IAdListener;
import com.cyvenor.live.tools.open.ad.IAdPlayerListener;
import com.cyvenor.live.tools.open.free.FSLogUtil;
import com.cyvenor.live.tools.open.free.FSUtil;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.open.free.MgLiveOrderQueryRep;
import com.cyvenor.live.tools.report.PlayMessageUploadMannager;
import com.cyvenor.live.tools.report.ReportConfigManager;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.FreeStreamParams;
import com.cyvenor.live.tools.statistics.Statistics;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.utils.TimeUtil;
import com.cyvenor.live.tools.utils.VideoUtils;
import com.cyvenor.live.tools.widget.dialog.FSNotifyDialog;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import nortanor.mgtv.com.unicomdirectionaflows.callback.RequestCallback;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

/**
 * Receives every player event of mVideoView and the button events of both network dialogs and the
 * error view. Several methods cast the host activity to StarLiveActivity without a type check, so
 * the fragment expects that host.
 */
public class LiveDetailVideoFragment extends AppBaseFragment implements PlayNotifyDialog.OnButtonClickListener, VideoErrorView.OnRefreshClick,
        OnNetworkChangedListerner, FSNotifyDialog.OnButtonClickListener, FSNotifyDialog.OnErrorRetryListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "LiveDetailVideoFragment";
    /**
     * Number of automatic restarts onError makes before giving up. The count starts at 0, so the
     * first two errors restart playback and the third calls onPlayVodFailure. onPrepared resets
     * the count, and onCompletion also adds to it.
     */
    private static final int RE_TRY_TIMES = 2;
    /**
     * 缓冲超时
     */
    private static final int WHAT_BUFFER_TIME_OUT = 0x00000004;
    /**
     * 隐藏
     */
    private static final int WHAT_LAND_TOUCH = 0x00000005;


    private View mView;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Bucketed ratio returned by VideoUtils.getVideoRatio and compared with VideoUtils.VideoSize
     * values in changeLayouParams. It keeps 0.5625 until both video dimensions are known.
     */
    private float mVideoRatio = 0.5625f;
    /**
     * Exact height divided by width of the prepared stream, e.g. 720 / 1280 = 0.5625. Portrait
     * height and the special landscape sizes are scaled by it.
     */
    private float mRealVedioRatio;
    private IjkVideoView mVideoView;
    private IjkVideoView mAdVideoView;
    private View mHideContentView;
    private LoadingProgressView mLoadingView;
    private int mWidth;
    /**
     * Video height chosen by the last portrait layout. setFullScreenLocation places the
     * full-screen button relative to this value.
     */
    private int liveViewHeight;
    /**
     * Written from the UI callbacks and read by the delayed runnables and the handler, so it is
     * volatile.
     */
    private volatile boolean mIsLandView;
    private VideoErrorView mVideoErrorView;
    private ImageButton mIbtnStart;
    public TextView mIpTextView;
    /**
     * True from onStart or onResume until onPause. playVideo returns early while it is false,
     * keeping mVideoPath stored so a later startVideo can use it.
     */
    private boolean isStartState;
    private String mVideoPath;
    /**
     * Set by the first onPrepared. changeLayouParams does nothing before that, because it needs
     * the video's width and height.
     */
    private boolean mVedioPreComplete;
    /**
     * False until a prepare succeeds for the current video info. onPrepared uses it to choose
     * between reporting a fresh act VV and resuming the header VV. resetVideoInfo clears it.
     */
    private boolean mIsAplay;
    private String mUpPlayVedioType;
    private String mActvityID;
    private String mLiveID;
    /**
     * True only when setLiveID received an ID different from the previous one. initAd plays an ad
     * only in that case, so re-setting the same ID skips the ad.
     */
    private volatile boolean mChangeLiveID;
    /**
     * Counts errors and completions since the last successful prepare. onError compares it with
     * RE_TRY_TIMES.
     */
    private int mReTryTimes;
    private LivePlayerReportHelper mLivePlayerReportHelper;
    /**
     * Attribute passed to reportCDN3. onResume sets "0", restartVideo and onRefreshClick set "2",
     * and refreshAttr can set any value.
     */
    private String mAttr = "0";
    /**
     * Snapshot of mVideoView.isPlaying taken in stopVideo and onStart.
     */
    private boolean mIsPlaying;
    /**
     * Set when onSwitchNetwork stops playback to show the warning dialog. onSure then knows to
     * restart through startVideo even when it receives no path.
     */
    private boolean mChangeToMobileNetwork = false;
    private FreeStreamListener mFreeStreamListener;
    private FSNotifyDialog mFsNotifiDialog = null;
    private PlayNotifyDialog mNotifyDialog = null;
    /**
     * Live ID seen at the last onPrepared. A prepare for the same ID resumes the header VV through
     * the delayed variant instead of the plain one.
     */
    private String mCurrentLiveID = "";
    /**
     * True once the user has answered a mobile-network warning or the ad reports state 15. The
     * play paths check it so the warning is not shown again.
     */
    private boolean mHasNotify;

    /**
     * Trial-viewing flag. The play gate lets VIP-only streams play while it is true, and
     * showFullImage shows the top VIP view only when it is set.
     */
    private boolean isLookUpVideo;
    /**
     * Marks the stream as VIP-only. Together with isLookUpVideo and the user's VIP status, it
     * decides whether playback proceeds or payVip is shown.
     */
    private volatile boolean mVip;
    private String mSourceId;
    private String mDefinition = "0";
    /**
     * Gate for playVideo, innerStartPlay and touchView. It is false while an ad runs, and true
     * when no ad is needed or notifiyAdState ends the ad.
     */
    private boolean mAdPlayComplete = false;
    private FrameLayout mAdContent;
    private View mLiveVipLookTopView;//顶部试看vip按钮
    private View mFullImage;//vip試看全屏显示按钮
    /**
     * Last TimeUtil.getCurrentTime value at which playback started or onBufferingUpdate sent an
     * order query. A change in that value allows the next query.
     */
    private int mPlayTime;
    private volatile boolean mIsBuyVip = false;
    /**
     * 免流提示文案
     */
    private volatile String mFreeToastMsg = "";
    /**
     * Keeps the free-stream toast to at most once per fragment instance. Whichever of onPrepared,
     * mLaLiuCallBack or ad state 14 shows it first sets this flag.
     */
    private volatile boolean mShowedFreeToast = false;
    /**
     * Set when mLaLiuCallBack gets a URL. If the ad was still running and the toast could not be
     * shown then, onPrepared shows it on a mobile network and clears this flag.
     */
    private boolean mFsLaLiusuccessToast = false;
    /**
     * Path that was current before mLaLiuCallBack replaced it with mJianQuanPath. The direct-play
     * branches restore it, and startUploadMessage reports "2" while it differs from mVideoPath.
     */
    private String mStartVedioPath;

    /**
     * Forwards delayed messages to the fragment held as BaseInnerHandler's target. When getTarget
     * returns null, the message is dropped.
     */
    private final static class LiveDetailInnerHandler extends BaseInnerHandler<LiveDetailVideoFragment> {
        public LiveDetailInnerHandler(LiveDetailVideoFragment t) {
            super(t);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveDetailVideoFragment fragment = getTarget();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_BUFFER_TIME_OUT:
                    fragment.bufferTimeOut((IMediaPlayer) msg.obj);
                    break;
                case WHAT_LAND_TOUCH:
                    fragment.showPlaceContent((Boolean) msg.obj);
                    break;
            }
        }
    }

    /**
     * Also runs the 100 ms runnables posted by changeLayouParams. onDestroy clears all its
     * messages and runnables so none run against a destroyed fragment.
     */
    private Handler mHandler = new LiveDetailInnerHandler(this);
    /**
     * Selects the dialog in showNotifyDialog. False uses PlayNotifyDialog; true goes to the order
     * query when FSUtil has a cache, else to FSNotifyDialog.
     */
    private boolean mShowNotifyDialog = true;
    /**
     * True while a play-message upload session is open. startUploadMessage opens one only when
     * none is open and doneUpMessage closes it, so innerStartPlay and onPrepared together do not
     * open two.
     */
    private volatile boolean mStartKadong;
    /**
     * Clears the player source and shows the placeholder background. Nulling mVideoPath stops
     * onResume, startVideo and the ad-end path from restarting the old stream.
     */
    public void setVideoViewBack() {
        if (mVideoView != null) {
            mVideoView.setVideoURI(null);
            mHideContentView.setBackgroundResource(R.drawable.mgtv_live_look_video_bg);
        }
        mVideoPath=null;
        if (mLiveVipLookTopView!=null)  mLiveVipLookTopView.setVisibility(View.GONE);
    }

    /**
     * Handles a buffering timeout: stops and releases the player, hides the loading view, reports
     * failure to the callback and closes the upload session.
     */
    private void bufferTimeOut(IMediaPlayer mp) {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
        if (mCallback != null) {
            mCallback.onPlayVodFailure(mp);
        }
        doneUpMessage();
    }

    public void setFullImage(View fullImage) {
        mFullImage = fullImage;
    }

    public void setPortraitMoney(View money) {
        mLiveVipLookTopView = money;
    }

    public void setAdParent(FrameLayout parent) {
        mAdContent = parent;
    }

    @Override
    protected View addView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent. The result is kept in mView so onActivityCreated can run
        // initView on it.
        mView = inflater.inflate(R.layout.fragment_live_detail_video,
                null);
        // Orientation at creation time. Later changes arrive through screenOrietantionChanged.
        mIsLandView = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // While the video fragment is created, the host's damu and large-gift overlays are
            // closed. initAd saves their previous state before closing them again, and the ad-end
            // path restores that state.
            StarLiveActivity a = (StarLiveActivity) activity;
            a.closeDamu(true);
            a.closeShowLargeGift(true);
        }
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The free-stream callbacks are kept only when the host implements FreeStreamListener;
        // otherwise mFreeStreamListener stays null and the icon calls in mLaLiuCallBack are
        // skipped.
        if (activity instanceof FreeStreamListener) {
            mFreeStreamListener = (FreeStreamListener) activity;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views come from the layout inflated in addView, so initView waits until the activity
        // exists.
        initView(mView);
        // A clickable root consumes touches on its empty area, so they do not fall through to
        // views behind the fragment.
        mView.setClickable(true);
    }

    public void setLiveID(String liveID) {
        // TextUtils.equals treats two nulls as equal, so clearing an already-null ID leaves
        // mChangeLiveID false.
        mChangeLiveID = !TextUtils.equals(liveID, mLiveID);
        mLiveID = liveID;
    }

    @SuppressWarnings("WrongConstant")
    private void initView(View view) {

        mVideoView = view.findViewById(R.id.sfv_star_detail_live_video);
        mHideContentView = view.findViewById(R.id.hideContent);
        mAdVideoView = view.findViewById(R.id.ad_ijkplayer);
        mIbtnStart = view.findViewById(R.id.ibtn_live_detail_wifi_pause);
        mIpTextView = view.findViewById(R.id.live_ip_not_surport);

        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);

        FrameLayout frameLayout = view.findViewById(R.id.loading_content);
        Context context = getActivity();
        mLoadingView = new LoadingProgressView(context, frameLayout);
        // Sized from mWidth, which only changeLayouParams assigns. changeLayouParams later
        // replaces this view with one sized from the screen width.
        mVideoErrorView = new VideoErrorView(getActivity(), mWidth, (int) (mWidth * 0.75));
        mVideoErrorView.setonRefreshListener(this);
        // The first layout pass is the earliest point where the view has a size, so the initial
        // play and layout happen here.
        mVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.i(TAG, "onGlobalLayout :");
                // Starts whatever path was set before the first layout; playVideo's lifecycle, ad
                // and VIP gates still apply.
                playVideo(mVideoPath);
                changeLayouParams();
                // Removes itself so the initial play runs once, not on every later layout.
                mVideoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Ends a visible ad early. notifiyAdState(1) runs the same end-of-ad path as a finished ad,
     * and the ad listener is told through adLost.
     */
    public void notifyHideVipAdStartVedio() {
        if (mAdPlayerListener != null && mAdVideoView != null && mAdVideoView.getVisibility() == View.VISIBLE) {
            mAdPlayerListener.notifiyAdState(1);
            IAdListener adListener = MgLive.getAdListener();
            if (adListener != null) adListener.adLost(4, "");
        }
    }


    private void initAd() {
        Log.i(TAG, "initAd   :");
        isReloadViewVisibilityState=false;
        // Until at least one lifecycle flag from the base fragment is true, initAd re-posts itself
        // every 100 ms on the UI handler and does nothing else.
        if (!isCreateView() && !isStart() && !isActivityCreate() && !isResume()) {
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveDetailVideoFragment.this.initAd();
                }
            }, 100);
            return;
        }

        // Without the ad container or ad view there is nothing to show, so the ad counts as
        // complete and playback is not blocked.
        if (mAdContent == null || mAdVideoView == null) {
            mAdPlayComplete = true;
            return;
        }
        // An unchanged live ID skips the ad and lets playback start at once.
        if (!mChangeLiveID) {
            mAdPlayComplete = true;
            return;
        }

        Log.i(TAG, "mAdVideoView   isLookUpVideo:" + isLookUpVideo + " mVip:" + mVip + " isVip:" + UserInfoManager.getInstance().isVip());
        // An empty live ID only hides the ad views. mAdPlayComplete keeps its previous value.
        if (TextUtils.isEmpty(mLiveID)) {
            mAdContent.setVisibility(View.GONE);
            mAdVideoView.setVisibility(View.GONE);
            return;
        }
        mAdPlayComplete = false;

        String adId = mLiveID;
        // The live ID is later passed through Integer.parseInt as the ad ID, so only digit-only
        // IDs reach the ad listener.
        if (!TextUtils.isEmpty(adId) && TextUtils.isDigitsOnly(adId)) {
            IAdListener adListener = MgLive.getAdListener();
            if (adListener != null) {
                // Sizes the ad view now, then again in the layout listener below once the view has
                // been measured.
                changeAdVideo();
                mAdContent.setVisibility(View.VISIBLE);
                mAdVideoView.setVisibility(View.VISIBLE);
                setVideoVisible(View.INVISIBLE);
                mAdVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Log.i(TAG, "mAdVideoView onGlobalLayout  ");
                        changeAdVideo();
                        mAdVideoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
                // After the ad, a VIP-only stream that is not in trial mode asks a non-VIP user to
                // pay. The check only applies when a video path is already set.
                mAdVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer mp) {
                        Log.i(TAG, "mAdVideoView onCompletion    isLookUpVideo::" + isLookUpVideo + " mVip:" + mVip + " mVideoPath:" + mVideoPath);
                        if (!isLookUpVideo && mVip && (!UserInfoManager.getInstance().isVip()) && !TextUtils.isEmpty(mVideoPath)) {
                            if (getActivity() != null)
                                ((StarLiveActivity) getActivity()).payVip();
                        }
                    }

                });
                // The ad SDK plays into mAdContent and mAdVideoView and reports progress through
                // mAdPlayerListener.notifiyAdState.
                adListener.init(getActivity(), Integer.parseInt(adId), false, mAdContent, mAdVideoView, mAdPlayerListener);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    StarLiveActivity a = (StarLiveActivity) activity;
                    a.playAdVideo();
                    // The damu state is saved before it is closed, so notifiyAdState can restore
                    // it when the ad ends.
                    mIsPreDamuState = a.isCloseDamu();
                    a.closeDamu(true, true); //飘字
                    a.closeShowLargeGift(true); //大礼物
                    // In landscape the host hides its content, so the ad fills the screen.
                    a.showContent(!mIsLandView);
                    adListener.onConfigurationChanged(activity, activity.getResources().getConfiguration());
                }
            } else {
                mAdContent.setVisibility(View.GONE);
                mAdVideoView.setVisibility(View.GONE);
                // With no ad listener, notifiyAdState(1) runs the full end-of-ad path, which
                // releases the ad view, marks the ad complete and calls playVideo.
                mAdPlayerListener.notifiyAdState(1);
            }
        } else {
            mAdContent.setVisibility(View.GONE);
            mAdVideoView.setVisibility(View.GONE);
            // A non-numeric live ID takes the same end-of-ad path as a missing ad listener.
            mAdPlayerListener.notifiyAdState(1);
        }
    }


    public void setFullScreenLocation(View locationView) {
        if (mVideoView == null) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) locationView.getLayoutParams();
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // Bottom-aligns the view just above a point 115 dp below the video, with 5 dp spacing.
        // With liveViewHeight 607, density 3 and a 60 px view, the top margin is 607 + 345 - 60 -
        // 15 = 877.
        params.topMargin = liveViewHeight + ScreenUtils.dip2px(getActivity(), 115) - locationView.getMeasuredHeight() - ScreenUtils.dip2px(getActivity(), 5);
        params.rightMargin = ScreenUtils.dip2px(getContext(), 8);
        mLiveVipLookTopView.bringToFront();
    }


    public void setIpVisibility(int visibility) {
        if (mIpTextView != null) {
            mIpTextView.setVisibility(visibility);
        }
    }

    /**
     * Showing the IP text replaces the loading indicator; an empty text changes nothing.
     */
    public void setIpTextView(String ip) {
        if (!TextUtils.isEmpty(ip)) {
            mIpTextView.setText(ip);
            hideLoadingView();
        }
    }

    private void changeAdVideo() {
        // Layout is skipped while the base fragment reports no lifecycle stage, or when the
        // fragment is detached.
        if (!isCreateView() && !isStart() && !isActivityCreate() && !isResume()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || !isAttach()) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Portrait ads span the screen width at 0.5625 of it; on a 1080 px wide screen the height
        // is 607. Landscape ads take the full display size.
        if (!mIsLandView) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int w = displayMetrics.widthPixels;
            int h = (int) (displayMetrics.widthPixels * 0.5625f);
            params.height = h;
            params.width = w;
            params.gravity = Gravity.TOP;
            mAdVideoView.setLayoutParams(params);
            mAdVideoView.setVideoSize(w, h);
            mAdVideoView.refreshParams(w, h);
            // The container shares the same params, so it always matches the ad view's size.
            mAdContent.setLayoutParams(params);
        } else {
            int w = displayMetrics.widthPixels;
            int h = displayMetrics.heightPixels;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    w, h);
            params.gravity = Gravity.TOP;
            mAdVideoView.setLayoutParams(params);
            mAdVideoView.setVideoSize(w, h);
            mAdVideoView.refreshParams(w, h);
            mAdContent.setLayoutParams(params);
        }
        // The full-screen button is hidden while an ad is showing.
        if (mAdContent != null && mAdContent.getVisibility() == View.VISIBLE) {
            showFullImage(false);
        }
    }

    public void startVideo() {
        Log.i(TAG, "startVideo mAdComplete:" + mAdPlayComplete + " isStart:" + isStartState + " isLookUp:" + isLookUpVideo + "  mVPath:" + mVideoPath);
        // Replays the stored path through the full gate in playVideo.
        playVideo(mVideoPath);
    }

    public boolean isAdPlaying() {
        if (mAdVideoView == null) return false;
        return mAdVideoView.isPlaying();
    }

    /**
     * Reports visibility, not playback. The view stays visible from initAd until releaseAd or the
     * end-of-ad path hides it.
     */
    public boolean isVisibleAdPlay() {
        if (mAdVideoView != null && mAdVideoView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public boolean isPlaying() {
        if (mVideoView == null) return false;
        return mVideoView.isPlaying();
    }


    private void changeLayouParams() {
        // Video size is unknown before the first prepare, so the layout is left alone until then.
        if (!mVedioPreComplete) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) return;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The error view is rebuilt with the new screen width, at a height of three quarters of
        // it; 1080 gives 810.
        mWidth = displayMetrics.widthPixels;
        mVideoErrorView = new VideoErrorView(getActivity(), mWidth, (int) (mWidth * 0.75));
        Log.i(TAG, "changePar---->Width:" + mWidth + "isLand--->" + mIsLandView);
        // In landscape, w holds the short side and h the long side of the display. The final
        // params swap them back, so w becomes the height and h the width.
        if (mIsLandView) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int w = displayMetrics.heightPixels;
            int h = displayMetrics.widthPixels;
            float ratio = getVideoRatio();
            // For this bucket the height stays the short side and the width becomes height / real
            // ratio. With 1080 and 0.5625 the width is 1920, inset by 20 dp margins.
            if (ratio == VideoUtils.VideoSize.VIDEO_51_79.getValue()) {
                params.setMargins(ScreenUtils.dip2px(getContext(), 20), 0, ScreenUtils.dip2px(getContext(), 20), 0);
                h = (int) (w / mRealVedioRatio);
            } else if (ratio == VideoUtils.VideoSize.VIDEO_39_91.getValue()) {
                // For this bucket the width stays the long side and the height becomes width ×
                // real ratio, with 45 dp top and 30 dp bottom margins.
                params.setMargins(0, ScreenUtils.dip2px(getContext(), 45),
                        0, ScreenUtils.dip2px(getContext(), 30));
                w = (int) (h * mRealVedioRatio);
            } else {
                // Cover scaling: both axes use the larger factor, so the video fills the area and
                // may overflow one side. A 640×480 video on 1920×1080 uses 3, giving 1920×1440.
                float ws = (w * 1.0f) / mVideoHeight;
                float hs = (h * 1.0f) / mVideoWidth;
                if (ws > hs) {
                    hs = ws;
                }
                h = (int) (mVideoWidth * hs);
                w = (int) (mVideoHeight * hs);
            }
            // The names are swapped here: w is applied as the height and h as the width.
            params.height = w;
            params.width = h;
            params.gravity = Gravity.CENTER;
            mVideoView.setLayoutParams(params);
            mVideoView.setVideoSize(h, w);
            mVideoView.refreshParams(h, w);
            mAdVideoView.setLayoutParams(params);
            mAdVideoView.setVideoSize(h, w);
            mAdVideoView.refreshParams(h, w);
            mHideContentView.setLayoutParams(params);
            // Hides the landscape overlay at once after a re-layout.
            touchView(true);
        } else {
            // w is taken as the short screen side and oneWidth as the long side, whatever the
            // reported orientation.
            int w = 0;
            int h = 0;
            int oneWidth = 0;
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                w = displayMetrics.heightPixels;
            } else {
                w = displayMetrics.widthPixels;
            }
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                oneWidth = displayMetrics.widthPixels;
            } else {
                oneWidth = displayMetrics.heightPixels;
            }
            float ratio = getVideoRatio();
            // Cover scaling into short × long. A 720×1280 video on 1080×1920 gives ws = 1.5 and hs
            // = 1.5, so the result is 1080×1920.
            if (ratio == VideoUtils.VideoSize.VIDEO_FULL.getValue()) {
                float ws = (oneWidth * 1.0f) / mVideoHeight;
                float hs = (w * 1.0f) / mVideoWidth;
                if (ws > hs) {
                    hs = ws;
                }
                w = (int) (mVideoWidth * hs);
                oneWidth = (int) (mVideoHeight * hs);
            } else if (ratio == VideoUtils.VideoSize.VIDEO_3_4.getValue()) {
                // A real ratio above the VIDEO_3_4 value caps the height at w × that value, and
                // the width shrinks to height / real ratio to keep the shape. Otherwise the height
                // is w × real ratio.
                if (mRealVedioRatio > VideoUtils.VideoSize.VIDEO_3_4.getValue()) {
                    oneWidth = (int) (w * VideoUtils.VideoSize.VIDEO_3_4.getValue());
                    w = (int) (oneWidth / mRealVedioRatio);
                } else if (mRealVedioRatio < VideoUtils.VideoSize.VIDEO_3_4.getValue()) {
                    oneWidth = (int) (w * mRealVedioRatio);
                } else {
                    oneWidth = (int) (w * mRealVedioRatio);
                }
            } else {
                // Full-width video with height from the real ratio: 1080 × 0.5625 gives 607.
                oneWidth = (int) (w * mRealVedioRatio);
            }
            h = oneWidth;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    w, h);
            params.gravity = Gravity.CENTER;
            // Stored for setFullScreenLocation, which places the full-screen button below the
            // video.
            this.liveViewHeight = h;
            mVideoView.setLayoutParams(params);
            mVideoView.setVideoSize(w, h);
            mVideoView.refreshParams(w, h);
            mAdVideoView.setLayoutParams(params);
            mAdVideoView.setVideoSize(w, h);
            mAdVideoView.refreshParams(w, h);
            mHideContentView.setLayoutParams(params);
            // The delay lets the new params take effect before the on-window position is read; the
            // callback receives the video's bottom edge in window coordinates.
            if (mCallback != null && h > 0) {
                final int height = h;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int[] local = new int[]{0, 0};
                        mVideoView.getLocationInWindow(local);
                        mCallback.setVideoViewBottom(height + local[1]);
                    }
                }, 100);
            }
            FragmentActivity a = getActivity();
            if (a!= null && a instanceof StarLiveActivity) {
                ((StarLiveActivity)a).showPlaceContent(true,true);
            }
        }
        // Positioning of the full-screen and VIP views is skipped while the ad container is
        // visible and a full image is set.
        if (mAdContent == null || mAdContent.getVisibility() != View.VISIBLE || mFullImage == null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both conditions must hold to return here.
                        if (getContext() == null && !mIsAplay) {
                            return;
                        }
                        // The full-screen button is shown only in portrait, and only when the user
                        // may watch. A locked VIP stream without trial keeps it hidden.
                        if (mFullImage != null && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            if (!isLookUpVideo && mVip && !UserInfoManager.getInstance().isVip()) {
                                showFullImage(false);
                            } else {
                                //底部试看栏
                                setFullScreenLocation(mFullImage);
                                showFullImage(true);
                            }
                        } else {
                            showFullImage(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Keeps the top VIP view above the resized video.
                    if (mLiveVipLookTopView != null) {
                        mLiveVipLookTopView.bringToFront();
                    }
                   FragmentActivity a = getActivity();
                   // Gives the host the video view's new place, so it can position its own
                   // overlays.
                   if (a!= null && a instanceof StarLiveActivity) {
                       ((StarLiveActivity)a).setFsScreenLocation(mVideoView,mIsLandView,true);
                   }
                }
            }, 100);
        }
    }

    public void playVideo(String vPath) {
        // The path is stored before the gates, so a call that returns early still leaves it for
        // onResume, startVideo or the end-of-ad path.
        mVideoPath = vPath;
        Log.i(TAG, "playV vfragment  mAdComplete:" + mAdPlayComplete + " isStart:" + isStartState + " isLookUp:" + isLookUpVideo + "  mVPath:" + mVideoPath + " vPath:" + vPath);
        if (!isStartState) return;
        if (!mAdPlayComplete) return;
        // Playback is allowed in trial mode, for non-VIP streams, or when the user is VIP.
        // Otherwise the host records a blocked play, asks for payment, and the player is stopped.
        if (isLookUpVideo || !mVip || (mVip && UserInfoManager.getInstance().isVip())) {
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof StarLiveActivity) {
                StarLiveActivity s = (StarLiveActivity) activity;
                s.reportPlayActionAfterMediaPlayerPrepare(2);
                s.payVip();
            }
            if (mLivePlayerReportHelper != null) {
                mLivePlayerReportHelper.reportCompleteFailure(2);
            }
            stopVideo();
            return;
        }
        if (StringUtil.isNullorEmpty(vPath)) return;
        if (mVideoView != null) {
            // Stops the current stream before switching paths, which also closes the upload
            // session.
            stopVideo();
        }
        if (mVideoView != null && !mVideoView.isPlaying()) {
            if (NetworkUtils.isNetworkConnected(getActivity()))
                showLoadingView();
        }
        // While the free-stream dialog is open, its buttons decide whether playback resumes.
        if (isNotifyDialogShow()) return;
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.getVideoUrlSuccess(vPath);
        }
        // On mobile with a free-stream cache, the order query decides between the current path, a
        // replacement URL and a warning. Without a cache, a required warning not yet answered
        // shows a dialog. Otherwise playback starts directly.
        if (FSUtil.getCache() != null && NetworkUtils.isMobileNetwork(getContext())) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        } else if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity()) && !mHasNotify && getActivity() != null && !getActivity().isFinishing() && NetworkUtils.isMobileNetwork(getContext())) {
            showNotifyDialog(vPath);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof StarLiveActivity) {
                ((StarLiveActivity) activity).hideIcon();
            }
            // Going back to the direct branch with the replacement URL restores the path that was
            // playing before mLaLiuCallBack swapped it.
            if (!TextUtils.isEmpty(mStartVedioPath) && TextUtils.equals(vPath, mJianQuanPath)) {
                mVideoPath = mStartVedioPath;
            } else {
                mVideoPath = vPath;
            }
            innerStartPlay(mVideoPath);
        }
    }


    private void innerStartPlay(final String videoPath) {
        Log.i(TAG, " innerStartPlay videoPath:" + videoPath);
        // Never starts while an ad is pending or running; the end-of-ad path calls playVideo
        // again.
        if (mVideoView == null || !isAdPlayComplete()) {
            return;
        }

        // While the base fragment reports no lifecycle stage, the start is retried every 1000 ms
        // with the same path.
        if (!isCreateView() && !isStart() && !isActivityCreate() && !isResume()) {
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveDetailVideoFragment.this.innerStartPlay(videoPath);
                }
            }, 1000);
            return;
        }
        Log.i(TAG, " innerStartPlay mAdVideoView:" + (mAdVideoView.getVisibility() == View.VISIBLE) + " mAdContent:" + (mAdContent.getVisibility() == View.VISIBLE));
        // Any leftover ad is released and its container hidden before the main video is shown.
        if (mAdVideoView.getVisibility() == View.VISIBLE || mAdContent.getVisibility() == View.VISIBLE) {
            releaseAd();
            mAdContent.setVisibility(View.GONE);
        }
        setVideoVisible(View.VISIBLE);
        // Same VIP gate as playVideo. The callbacks call innerStartPlay directly, so the check is
        // repeated here, but without the payment prompt.
        if (isLookUpVideo || !mVip || (mVip && UserInfoManager.getInstance().isVip())) {
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof StarLiveActivity) {
                StarLiveActivity s = (StarLiveActivity) activity;
                s.reportPlayActionAfterMediaPlayerPrepare(2);
            }
            if (mLivePlayerReportHelper != null) {
                mLivePlayerReportHelper.reportCompleteFailure(2);
            }
            stopVideo();
            return;
        }
        if (mVideoView != null) {
            stopVideo();
        }
        // Sets the path together with the activity and live IDs as extra data for the player.
        setVideoPath(videoPath);
        setVideoVisible(View.VISIBLE);
        mVideoView.requestFocus();
        Activity activity = getActivity();
        // Playback starts only while the host activity is alive, and the upload session opens with
        // it.
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof StarLiveActivity) {
                ((StarLiveActivity) activity).hidePop();
            }
            // Resets the base time used by onBufferingUpdate for its order queries.
            mPlayTime = TimeUtil.getCurrentTime();
            mVideoView.start();
            startUploadMessage();
        }
        if (mLiveVipLookTopView != null) {
            mLiveVipLookTopView.bringToFront();
        }
    }

    private void doneUpMessage() {
        // Closes the session only if startUploadMessage opened one; the flag is cleared in every
        // case so the next start can open a new session.
        if (mStartKadong) {
            PlayMessageUploadMannager.getInstance().stopUploadMessage(mVideoPath);
            PlayMessageUploadMannager.getInstance().doneUpMessage(mVideoPath);
        }
        mStartKadong = false;
    }

    private void startUploadMessage() {
        if (mStartKadong) {
            return;
        }
        mUpPlayVedioType = "7";
        // The last argument is "2" while a replacement URL differs from the original path, else
        // "1". mVideoPath is passed as both URL arguments.
        PlayMessageUploadMannager.getInstance().startUploadMessage(getContext(), mVideoPath, mVideoPath, mUpPlayVedioType, mDefinition, !TextUtils.isEmpty(mStartVedioPath) && !TextUtils.equals(mStartVedioPath,mVideoPath) ?"2":"1");
        mStartKadong = true;
    }

    public void stopVideo() {
        if (mVideoView != null) {
            // The player is released only when it reports playing. The upload session and the
            // header VV are ended in every case.
            mIsPlaying = mVideoView.isPlaying();
            if (mVideoView.isPlaying()) {
                mVideoView.release(true);
                mVideoView.stopPlayback();
                mVideoView.stopBackgroundPlay();
                Logger.d(TAG, "onStop   mVideoView.onStop");
            }
        }
        doneUpMessage();
        // 结束VV上报
        ReportUtil.instance().endReportHeaderActVV();
    }

    public void refreshSurface() {
        if (mVideoView != null) {
            mVideoView.refreshSurface();
        }
    }

    /**
     * The hide view is the inverse of the video. Hiding the video shows the placeholder and paints
     * the player black.
     */
    public void setVideoVisible(int visible) {
        if (mVideoView != null) {
            mVideoView.setVisibility(visible);
        }
        if (mHideContentView != null) {
            if (visible == View.VISIBLE) {
                mHideContentView.setVisibility(View.GONE);
            } else {
                mHideContentView.setVisibility(View.VISIBLE);
                mVideoView.setBackgroundColor(Color.BLACK);
            }
        }
    }

    private void setVideoPath(final String videoPath) {
        Log.i(TAG, " setVideoPath videoPath:" + videoPath);

        // Extra data handed to the player with the path: the activity ID, the live ID and the
        // fixed "ap" value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("lid", mActvityID);
        map.put("liveid", mLiveID);
        map.put("ap", "1");
        mVideoView.setVideoPath(videoPath, map, IjkVideoView.VideoType.act);
    }

    public void showLoadingView() {
        // The loading indicator is suppressed when there is no live to load, and when the user is
        // blocked from a VIP stream.
        if (TextUtils.isEmpty(mLiveID)) {
            hideLoadingView();
            return;
        }
        if (!isLookUpVideo && mVip && !UserInfoManager.getInstance().isVip()) {
            hideLoadingView();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
           mLoadingView.showAtLocation();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Set before super.onStart so playVideo's gate is already open when the replay below runs.
        isStartState = true;
        super.onStart();
        if (mVideoView == null) {
            return;
        }
        mIsPlaying = mVideoView.isPlaying();
        Logger.d(TAG, "onStart   mIsPlaying=" + mIsPlaying);
        Log.i(TAG, "onStart :");
        // Replays only when the view still reports playing and a path is stored.
        if (mIsPlaying && !StringUtil.isNullorEmpty(mVideoPath)) {
            this.playVideo(mVideoPath);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");
        // The page report falls back to the activity ID when no live ID is set.
        String liveId = !TextUtils.isEmpty(mLiveID) ? mLiveID : mActvityID;
        ReportConfigManager.getInstance().updatePage("65", liveId);
        if (mVideoView != null) {
            stopVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending overlay toggles and layout runnables so none touch released views.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mVideoView != null) {
            mVideoView.release();
        }
        releaseAd();
        IAdListener adListener = MgLive.getAdListener();
        if (adListener != null) {
            adListener.destory(getActivity());
        }
    }


    /**
     * Treats a finger lift as a tap that starts the landscape overlay show/hide cycle. Returning
     * false leaves the event unconsumed.
     */
    public boolean onTouch(MotionEvent event) {
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            int buttonLeft = 0, buttonTop = 0;
            int[] locationButton = new int[2];
            mIbtnStart.getLocationOnScreen(locationButton);
            buttonLeft = locationButton[0];
            buttonTop = locationButton[1];
            Log.i(TAG, "buT--->" + buttonTop + "--->buL---->" + buttonLeft + "--->buR---->" + (mIbtnStart.getWidth() + buttonLeft) + "--->buB---->" + (mIbtnStart.getHeight() + buttonTop));
            int videoTop = 0, videoLeft = 0;
            int[] location = new int[2];
            mVideoView.getLocationOnScreen(location);
            videoLeft = location[0];
            videoTop = location[1];
            Log.i(TAG, "videoT--->" + videoTop + "--->videoL---->" + videoLeft + "--->videoR---->" + (mVideoView.getWidth() + videoLeft) + "--->videoB---->" + (mVideoView.getHeight() + videoTop));
            Log.i(TAG, "eventX--->" + event.getRawX() + "--->eventY---->" + event.getRawY());
            touchView(false);
        }
        return false;
    }

    /**
     * Same tap handling as onTouch, for events passed in by the host's dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null && ev.getAction() == MotionEvent.ACTION_UP) {
            touchView(false);
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // A completed live stream is treated as a failure. It counts toward the retry limit and
        // the upload session is closed.
        mReTryTimes++;
        mCallback.onPlayVodFailure(mp);
        mLoadingView.dismiss();
        doneUpMessage();
    }

    @Override
    public void onStartPreparedAsync(IMediaPlayer mp) {
        Log.i(TAG, "  onStartPreparedAsync   CurrentPosition:" + mp.getCurrentPosition() + " isLookUpVideo:" + isLookUpVideo + " mVideoPath:" + mVideoPath);
        Activity activity = getActivity();
        // The trial tip appears when preparation starts for a trial stream with a path.
        if (activity != null && isLookUpVideo && !TextUtils.isEmpty(mVideoPath)) {
            ((StarLiveActivity) activity).showLookVipTipView();
        }
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.startInitPlayer();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Log.i(TAG, "  onPrepared   vip:" + mp.getCurrentPosition() + " isLookUpVideo:" + isLookUpVideo);
        startUploadMessage();
        // If the view was destroyed while preparing, the player is stopped and released instead of
        // playing into a dead view.
        if (mVideoView != null && isDestoryView()) {
            try {
                mVideoView.stopPlayback();
                mVideoView.release(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.endInitPlayer();
        }

        final String mLiveIDFinal = mLiveID;
        // The act ID falls back to the live ID when no source ID is set.
        final String actId = TextUtils.isEmpty(mSourceId) ? mLiveID : mSourceId;
        // Reports the successful prepare as the CDN result. sendCDN3 sends only once until
        // re-armed, so a later prepare does not report again.
        sendCDN3(true, null, "1");
        // First prepare for this video info reports a new act VV and header VV. Later prepares
        // resume the header VV, with the delayed variant when the live ID matches the last one.
        if (!mIsAplay) {
            ReportUtil.instance().reportActVV(mVideoPath, actId, mLiveIDFinal, mVip, mDefinition);
            showFullImage(true);
            if (!TextUtils.isEmpty(actId)) {
                // 上报流媒体到header
                ReportUtil.instance().reportHeaderActVV(actId, mLiveIDFinal, mVideoPath, "4", mVip, mDefinition);
            }
        } else {
            // 恢复middleware vv
            String currentMleid = mLiveIDFinal;
            if (!TextUtils.isEmpty(actId)) {
                if (!TextUtils.isEmpty(currentMleid) && currentMleid.equals(mCurrentLiveID)) {
                    ReportUtil.instance().resumeDelayHeaderActVV();
                } else {
                    ReportUtil.instance().resumeHeaderActVV();
                }
            }
        }
        // Remembered so the next prepare can tell whether it is the same live.
        mCurrentLiveID = mLiveIDFinal;

        // 更新全局参数
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("def", ReportUtil.instance().defininationToReportDefValue(mDefinition));
        Statistics.updateHeadActParams(paramsMap);

        // Must be set before changeLayouParams below, which returns early until this flag is true.
        mVedioPreComplete = true;

        mLoadingView.dismiss();
        mVideoErrorView.dismiss();
        // A successful prepare restores the full retry allowance.
        mReTryTimes = 0;

        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        mVideoRatio = getVideoRatio();
        // Float division, so a zero width yields infinity or NaN rather than an exception.
        mRealVedioRatio = (mVideoHeight * 1.0f) / mVideoWidth;
        changeLayouParams();
        if (mCallback != null) {
            mCallback.initVideoPlay(mIsLandView);
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof StarLiveActivity) {
            ((StarLiveActivity) activity).reportPlayActionAfterMediaPlayerPrepare(0);
        }
        // Shows the free-stream toast deferred from mLaLiuCallBack, only on a mobile network and
        // only if no toast was shown yet.
        if (!mShowedFreeToast && NetworkUtils.isMobileNetwork(activity) && mFsLaLiusuccessToast) {
            if (!TextUtils.isEmpty(mFreeToastMsg)) {
                MaxToast.makeShortText(mFreeToastMsg);
            } else {
                MaxToast.makeShortText("您正在享受免流服务");
            }
            mShowedFreeToast = true;
            mFsLaLiusuccessToast = false;
        }
        // Later prepares for the same video info resume reporting instead of starting a new VV.
        mIsAplay = true;
        if (mLiveVipLookTopView != null) {
            mLiveVipLookTopView.bringToFront();
        }

    }

    public void setSourceId(String mSourceId) {
        this.mSourceId = mSourceId;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.addEvent("ERROR");
        }
        if (mIsAplay) {
            PlayMessageUploadMannager.getInstance().stopUploadMessage(mVideoPath);
            PlayMessageUploadMannager.getInstance().errUpMessage(mVideoPath, what, extra);
        }
        Log.i("LiveVideo", "OnErr" + mReTryTimes);
        // The third argument of sendCDN3 is "1" only once the retries are used up. The error code
        // joins what and extra without a separator, so what = -10000 and extra = 0 give
        // "33.-100000".
        if (mReTryTimes == RE_TRY_TIMES) {
            sendCDN3(false, "33." + what + extra, "1");
        } else {
            sendCDN3(false, "33." + what + extra, "0");
        }
        // While retries remain, playback restarts on the same path and the loading view stays up.
        // After that, failure goes to the callback.
        if (mReTryTimes < RE_TRY_TIMES) {
            mReTryTimes++;
            innerStartPlay(mVideoPath);
            //重试未超过2次，永远是转圈圈
            mLoadingView.showAtLocation();
        } else {
            mCallback.onPlayVodFailure(mp);
            mLoadingView.dismiss();
        }
        return false;
    }

    private void sendCDN3(boolean preSuc, String errorCode, String preCount) {
        // One-shot gate: only the first result after arming is reported, until
        // setNeedSendCDN3(true) re-arms it.
        if (!isNeedSendCDN3) {
            return;
        }
        isNeedSendCDN3 = false;
        // The argument order differs between branches; only an activity ID together with a live ID
        // uses the live-ID form.
        if (!TextUtils.isEmpty(mActvityID)) {

            if (!TextUtils.isEmpty(mLiveID)) {
                ReportUtil.instance().reportCDN3(mVideoPath, mVideoPath, "7", errorCode,
                        preSuc, mLiveID, mDefinition, preCount, mAttr, "", "1");
            } else {
                ReportUtil.instance().reportCDN3(mVideoPath, mVideoPath, "7", errorCode,
                        preSuc, "", "1", preCount, "", mDefinition, mAttr);
            }
        } else {
            ReportUtil.instance().reportCDN3(mVideoPath, mVideoPath, "7", errorCode,
                    preSuc, "", "1", preCount, "", mDefinition, mAttr);
        }
    }

    private void showFullImage(boolean visible) {
        if (mFullImage != null) {
            // INVISIBLE rather than GONE, so the view keeps its size for the position calculation
            // below.
            mFullImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (visible) {
                mFullImage.bringToFront();
                setFullScreenLocation(mFullImage);
            } else {
                setFullScreenLocation(mFullImage);
            }
        }
        // The top VIP view appears only in trial mode while the main video plays and no ad is
        // playing; this method never hides it.
        if (mLiveVipLookTopView != null && isLookUpVideo && (!isAdPlaying()) && isPlaying()) {
            mLiveVipLookTopView.setVisibility(View.VISIBLE);
            mLiveVipLookTopView.bringToFront();
        }
    }

    @Override
    public synchronized boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.addEvent(what);
        }
        mHandler.removeMessages(WHAT_BUFFER_TIME_OUT);
        Logger.d(TAG, "" + what);
        switch (what) {
            case -1004: //IO错误
            case -110: //超时
                mCallback.onPlayVodFailure(mp);
                mLoadingView.dismiss();
                break;
            case 3: //首帧渲染开始
                String path = mp.getDataSource();
                Logger.d(TAG, "URL:" + path + "  path " + mVideoPath);
                // Reveals the video only when the first frame comes from the current path, so a
                // frame from a replaced source does not show it.
                if (!TextUtils.isEmpty(path) && path.equals(mVideoPath)) {
                    setVideoVisible(View.VISIBLE);
                }
                if (mLivePlayerReportHelper != null) {
                    mLivePlayerReportHelper.hasStartPlaySuccess();
                    mLivePlayerReportHelper.reportCompleteSuccess();
                }
                break;
            case 701: //开始缓冲
                mLoadingView.showAtLocation();
                // Each buffering start is counted for the open upload session.
                PlayMessageUploadMannager.getInstance().addPuseCount(mVideoPath);
                break;
            case 702: //缓冲结束
                mLoadingView.dismiss();
                PlayMessageUploadMannager.getInstance().doErrCount();
                break;
        }
        return false;
    }

    public void hideLoadingView() {
        if (mLoadingView != null) mLoadingView.dismiss();
    }

    @Override
    public void onSure(String path) {
        // Marks the warning as answered, then plays the path from the dialog. Without a path, it
        // restarts only when the dialog came from a network switch.
        mHasNotify = true;
        if (mVideoView != null && !StringUtil.isNullorEmpty(path)) {
            innerStartPlay(path);
            mUpPlayVedioType = "7";
            Log.i("PlayStadus", "start");
            startUploadMessage();
        } else {
            if (mChangeToMobileNetwork) {
                startVideo();
                mChangeToMobileNetwork = false;
            }
        }
    }

    @Override
    public void onCancel() {
        // Declining the warning marks it as answered and finishes the host activity.
        mHasNotify = true;
        mLoadingView.dismiss();
        mIbtnStart.setVisibility(View.VISIBLE);
        getActivity().finish();
    }

    @Override
    public void onRefreshClick() {
        mVideoErrorView.dismiss();
        Log.i(TAG, "onRefreshClick mAdComplete:" + mAdPlayComplete + " isStart:" + isStartState + " isLookUp:" + isLookUpVideo + "  mVPath:" + mVideoPath);
        playVideo(mVideoPath);
        showLoadingView();
        // Set after the replay so the next CDN report carries the refresh attribute.
        mAttr = "2";
    }

    @Override
    public void onResume() {
        // Re-opens playVideo's gate before the resume checks below.
        isStartState = true;
        super.onResume();
        mAttr = "0";
        NetworkChangeManager.register(this);
        Log.i(TAG, "onResume  videofragment    mVideoPath:" + mVideoPath);
        // With the free-stream dialog still open, a new order query runs instead of restarting
        // directly.
        if (mFsNotifiDialog != null && mFsNotifiDialog.isShowing()) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        } else if (!mVideoView.isPlaying() && !StringUtil.isNullorEmpty(mVideoPath)) {
            startVideo();
        }
        IAdListener adListener = MgLive.getAdListener();
        if (adListener != null) {
            adListener.resume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes playVideo's gate, so calls made while paused only store the path.
        isStartState = false;
        NetworkChangeManager.unRegister(this);
        IAdListener adListener = MgLive.getAdListener();
        if (adListener != null) {
            adListener.pause(getActivity());
        }
        // A playing video is stopped, or sent to the background when background play is enabled. A
        // non-playing one is just paused.
        if (mVideoView != null
                && mVideoView.isPlaying()) {
            if (!mVideoView.isBackgroundPlayEnabled()) {
                Logger.d(TAG, "onPause   mVideoView.onStop");
                stopVideo();
            } else {
                mVideoView.enterBackground();
            }
        } else {
            if (mVideoView != null) {
                Logger.d(TAG, "onPause   mVideoView.pause");
                mVideoView.pause();
            }
        }
    }

    /**
     * Clears the live identity and path. The next prepare then counts as a first play and reports
     * a new act VV.
     */
    public void resetVideoInfo() {
        mIsAplay = false;
        mVideoPath = "";
        mLiveID = null;
        mSourceId=null;
        mReTryTimes = 0;
        if (mVideoErrorView != null) {
            mVideoErrorView.dismiss();
        }
        hideLoadingView();
        showFullImage(false);
        Log.i(TAG, "  resetVideoInfo   isLookUpVideo:" + isLookUpVideo + " mVideoPath:" + mVideoPath);

    }

    /**
     * Like resetVideoInfo but keeps mLiveID and mIsAplay, so the next prepare resumes the header
     * VV instead of starting a new one.
     */
    public void resetDefinition() {
        mVideoPath = "";
        mReTryTimes = 0;
        mSourceId = null;
        if (mVideoErrorView != null) {
            mVideoErrorView.dismiss();
        }
        hideLoadingView();
        showFullImage(false);
    }

    public void restartVideo() {
        playVideo(mVideoPath);
        showLoadingView();
        // Set after the replay so the next CDN report carries the refresh attribute.
        mAttr = "2";
    }

    public void refreshAttr(String a) {
        this.mAttr = a;
    }

    /**
     * Closes the upload session so the next start opens a new one.
     */
    public void changeRate() {
        doneUpMessage();
    }

    public float getVideoRatio() {
        // Recomputes the bucket only when both dimensions are known; otherwise the previous value,
        // or 0.5625 at first, is returned.
        if (mVideoHeight != 0 && mVideoWidth != 0) {
            mVideoRatio = VideoUtils.getVideoRatio(mVideoWidth, mVideoHeight, mIsLandView);
        }
        return mVideoRatio;
    }

    public void screenOrietantionChanged(boolean mIsLandView) {
        // Re-lays out both players for the new orientation.
        this.mIsLandView = mIsLandView;
        changeLayouParams();
        changeAdVideo();
    }

    private OnVideoPlayCallBack mCallback;

    public void setCallBack(OnVideoPlayCallBack callBack) {
        this.mCallback = callBack;
    }

    @Override
    public void onSwitchNetwork() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        IAdListener adListener = MgLive.getAdListener();
        // While an ad runs, the network change goes to the ad SDK, with only a possible order
        // query. The main player is not touched.
        if (!mAdPlayComplete && adListener != null && getActivity() != null) {
            adListener.onSwitchNetwork(getActivity());
            if (FSUtil.getCache() != null && NetworkUtils.isMobileNetwork(getContext())) {
                FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
            }
            return;
        }
        // Same three-way choice as playVideo. In the warning branch playback is stopped and
        // mChangeToMobileNetwork set, so onSure can restart it.
        if (FSUtil.getCache() != null && NetworkUtils.isMobileNetwork(getContext())) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        } else if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity()) && !mHasNotify && NetworkUtils.isMobileNetwork(getContext())) {
            stopVideo();
            mChangeToMobileNetwork = true;
            showNotifyDialog(mVideoPath);
        } else {
            if (mNotifyDialog != null) {
                mNotifyDialog.dismiss();
            }
            if (mFsNotifiDialog != null) {
                mFsNotifiDialog.dissmiss();
            }
            activity = getActivity();
            if (activity != null && activity instanceof StarLiveActivity) {
                ((StarLiveActivity) activity).hideIcon();
            }
            // Back on the direct branch, the original path replaces the replacement URL before
            // playback restarts.
            if (!TextUtils.isEmpty(mStartVedioPath) && TextUtils.equals(mVideoPath, mJianQuanPath)) {
                mVideoPath = mStartVedioPath;
            }
            innerStartPlay(mVideoPath);
        }
    }

    private void showNotifyDialog(String url) {
        // The PlayNotifyDialog is built lazily with this fragment as its listener; the finishing
        // check comes after creation, before showing.
        if (!mShowNotifyDialog) {
            if (mNotifyDialog == null) {
                mNotifyDialog = new PlayNotifyDialog(getActivity());
                mNotifyDialog.setOnButtonClickListener(this);
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mNotifyDialog.show(url);
        } else {
            // With a free-stream cache, the order query decides instead of showing a dialog.
            if (FSUtil.getCache() != null) {
                FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
                return;
            }
            initFsNotifiDialog();
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mFsNotifiDialog.show();
        }
    }

    private void initFsNotifiDialog() {
        // Playback is stopped whenever the free-stream dialog is prepared. The dialog is built
        // once with the live ID current at that moment.
        stopVideo();
        if (mFsNotifiDialog == null) {
            mFsNotifiDialog = new FSNotifyDialog(getActivity(), mLiveID, "3");
            mFsNotifiDialog.setReaLCallBackistener(this);
            mFsNotifiDialog.setListener(this);
        }
    }

    private boolean isNotifyDialogShow() {
        return mFsNotifiDialog != null && mFsNotifiDialog.isShowing();
    }

    @Override
    public void onSuccess(RespResult respResult, ResultModel parserResult) throws MaxException {
    }

    @Override
    public void onFailure(RespResult respResult, MaxException parserResult) {
        // Reacts only to failures of one request URL. A required mobile warning shows the
        // PlayNotifyDialog unless it is already showing; otherwise playback starts.
        if (respResult.getUrl().contains("http://flowshop-beta.shop.example/get_product_promotion")) {
            if (MgPreferences.getInstance().isPlayWarnNonWifi(AppInfoManager.getInstance().getApp()) && NetworkUtils.isMobileNetwork(AppInfoManager.getInstance().getApp())) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mNotifyDialog == null) {
                    mNotifyDialog = new PlayNotifyDialog(getActivity());
                    mNotifyDialog.setOnButtonClickListener(this);
                }
                if (mNotifyDialog != null && !mNotifyDialog.isShowing()) {
                    mNotifyDialog.show(mVideoPath);
                }
            } else {
                innerStartPlay(mVideoPath);
            }
        }
    }

    @Override
    public Object parser(String content, ResultModel model) throws MaxException {
        return null;
    }

    @Override
    public void onSuccessInError(RespResult respResult, ResultModel parserResult) throws MaxException {
        // Same handling as onFailure for that URL, and the server message, if any, is also shown
        // as a toast.
        if (respResult.getUrl().contains("http://flowshop-beta.shop.example/get_product_promotion")) {
            if (MgPreferences.getInstance().isPlayWarnNonWifi(AppInfoManager.getInstance().getApp()) && NetworkUtils.isMobileNetwork(AppInfoManager.getInstance().getApp())) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mNotifyDialog == null) {
                    mNotifyDialog = new PlayNotifyDialog(getActivity());
                    mNotifyDialog.setOnButtonClickListener(this);
                }

                if (mNotifyDialog != null && !mNotifyDialog.isShowing()) {
                    mNotifyDialog.show(mVideoPath);
                }
            } else {
                innerStartPlay(mVideoPath);
            }
            if (!TextUtils.isEmpty(parserResult.getMsg())) {
                MaxToast.makeShortText(parserResult.getMsg());
            }
        }
    }

    public void setLivePlayerReportHelper(LivePlayerReportHelper helper) {
        this.mLivePlayerReportHelper = helper;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Logger.e("onBufferingUpdate", "6666");
        // While playing, an order query is sent each time TimeUtil.getCurrentTime returns a new
        // positive value. Buffering updates within one value send at most one query.
        if (isPlaying()) {
            int timeNow = TimeUtil.getCurrentTime();
            if (timeNow > 0 && timeNow != mPlayTime) {
                FSUtil.getOrderQueryOnly(getActivity(), "3");
                mPlayTime = timeNow;
            }
        }
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.addEvent("BUFFERING_UPDATE");
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.addEvent("SEEK_COMPLETE");
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.addEvent("VIDEO_SIZE_CHANGED");
        }
    }

    @Override
    public void onStopPlay() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onContinuePlay() {
        // Continuing marks the warning as answered and clears the network-switch flag before
        // playing the stored path.
        mHasNotify = true;
        if (mFsNotifiDialog != null && mFsNotifiDialog.isShowing()) {
            mFsNotifiDialog.dissmiss();
        }
        if (mChangeToMobileNetwork) {
            mChangeToMobileNetwork = false;
        }
        innerStartPlay(mVideoPath);
    }

    @Override
    public void onRetry() {
        // Retry repeats the order query only when FSUtil has a cache.
        if (FSUtil.getCache() != null) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        }
    }


    private void touchView(boolean hideImmediately) {
        // The overlay cycle only runs in landscape, with the ad finished and StarLiveActivity as
        // host.
        if (!mAdPlayComplete)
            return;
        FragmentActivity activity = getActivity();
        if (!mIsLandView) return;
        if (activity != null && activity instanceof StarLiveActivity) {
            // Pending toggles are cancelled first, so each tap restarts the cycle instead of
            // stacking hide messages.
            mHandler.removeMessages(WHAT_LAND_TOUCH);
            if (hideImmediately) {
                mHandler.sendMessage(Message.obtain(mHandler, WHAT_LAND_TOUCH, false));
            } else {
                // 先显示，5秒后隐藏
                mHandler.sendMessageDelayed(Message.obtain(mHandler, WHAT_LAND_TOUCH, true), 200);
                mHandler.sendMessageDelayed(Message.obtain(mHandler, WHAT_LAND_TOUCH, false), 5000);
            }
        }
    }
    /**
     * Damu state saved by initAd before the ad; used when the ad ends to restore the damu and
     * large-gift overlays.
     */
    private boolean mIsPreDamuState;

    private void showPlaceContent(boolean visible) {
        FragmentActivity activity = getActivity();
        // Only applies in landscape.
        if (mIsLandView && activity != null ) {
            ((StarLiveActivity)activity).showPlaceContent(visible, false);
        }
    }

    /**
     * Stops background and foreground ad playback, refreshes the surface and releases the player
     * before hiding the view.
     */
    private void releaseAd() {
        if (mAdVideoView != null) {
            mAdVideoView.stopBackgroundPlay();
            mAdVideoView.stopPlayback();
            mAdVideoView.refreshSurface();
            mAdVideoView.release();
            mAdVideoView.setVisibility(View.GONE);
        }
    }

    private volatile LiveDetailModel mDetailModel;

    public void updatePlaceLiveData(String mLiveId, String definition) {
        // setLiveID must run first, because initAd only plays an ad when the ID changed.
        setLiveID(mLiveId);
        mDefinition = definition;
        initAd();
    }

    public void setActvityID(String mActvityID) {
        this.mActvityID = mActvityID;
    }

    public void setDefinition(String definition) {
        mDefinition = definition;
    }

    public void setVip(boolean vip) {
        mVip = vip;
    }

    public void setLookUpVideo(boolean look) {
        isLookUpVideo = look;
    }

    public void reportFsIcon() {
        FSLogUtil.reportLog(AppInfoManager.getInstance().getApp(), createFreeStreamParams());
    }

    private FreeStreamParams createFreeStreamParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ptype", 4);
        params.put("uname", AppInfoManager.getInstance().isMglive() ? "app_touchpv_watch_explain_live" : "app_touchpv_watch_explain_tv");
        params.put("act", "touchpv");
        params.put("unid", mLiveID);
        params.put("uvip", UserInfoManager.getInstance().isVip() ? "1" : "0");
        FreeStreamParams freeStreamParams = new FreeStreamParams(params);
        return freeStreamParams;
    }


    /**
     * Handles the replacement URL request. An empty URL, or a failed request, shows the
     * free-stream dialog in its error state. A URL becomes mJianQuanPath and the current path,
     * then plays.
     */
    private RequestCallback<PlayLTVideoRep> mLaLiuCallBack = new RequestCallback<PlayLTVideoRep>() {
        @Override
        public void onReqSuccess(PlayLTVideoRep rep) {
            String vPath = rep.getUrl();
            Log.i(TAG, "onReqSuccess   :" + vPath);
            if (TextUtils.isEmpty(vPath)) {
                FSLogUtil.reportPlayUrl(false, "900001", "", mVideoPath, "1", "", true);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                initFsNotifiDialog();
                mFsNotifiDialog.showError(LiveDetailVideoFragment.this);
            } else {
                // Lets onPrepared show the toast if the ad is still running now.
                mFsLaLiusuccessToast = true;
                if (mAdPlayComplete && !mShowedFreeToast) {
                    if (!TextUtils.isEmpty(mFreeToastMsg)) {
                        MaxToast.makeShortText(mFreeToastMsg);
                    } else {
                        MaxToast.makeShortText("您正在享受免流服务");
                    }
                    mShowedFreeToast = true;
                }
                if (mFsNotifiDialog != null && mFsNotifiDialog.isShowing()) {
                    mFsNotifiDialog.dissmiss();
                }
                if (mFreeStreamListener != null) {
                    mFreeStreamListener.onIconCome(rep);
                }
                FSLogUtil.reportPlayUrl(true, "0", rep.getIsvideo(), mVideoPath, "1", vPath, true);

                // Stored so later network switches and direct plays can recognise the replacement
                // URL and restore mStartVedioPath.
                mJianQuanPath = vPath;

                mVideoPath = mJianQuanPath;
                innerStartPlay(mVideoPath);
                if (mFreeStreamListener != null) {
                    mFreeStreamListener.showIcon();
                }
            }

        }

        @Override
        public void onReqFailed(String t) {
            // No context means the fragment is detached, so nothing is shown.
            if (getContext() == null) {
                return;
            }
            if (getActivity() == null || getActivity().isFinishing()) return;
            initFsNotifiDialog();
            mFsNotifiDialog.showError(LiveDetailVideoFragment.this);
            FSLogUtil.reportPlayUrl(false, "900002", "", mVideoPath, "1", "", true);
        }
    };

    /**
     * Replacement URL from the last successful mLaLiuCallBack; "" until then.
     */
    private volatile String mJianQuanPath = "";
    private RequestCallback<List<MgLiveOrderQueryRep>> mJianQuanCallBack = new RequestCallback<List<MgLiveOrderQueryRep>>() {
        @Override
        public void onReqSuccess(List<MgLiveOrderQueryRep> repList) {
            // An empty result is reported and nothing is played; the stored path waits for another
            // trigger.
            if (repList == null || repList.isEmpty()) {
                FSLogUtil.reportOrderQuery("1", false, "900001");
                return;
            }
            //取第一条记录，判断mode中"3"对应的值是否为"1"
            MgLiveOrderQueryRep firstRep = repList.get(0);
            // When the first record's mode entry under "3" is not "1", the warning preference
            // decides. An unanswered warning with a live host shows the free-stream dialog;
            // otherwise the stored path plays.
            if (TextUtils.equals((CharSequence) firstRep.getMode().get("3"), "1")) {
                FSLogUtil.reportOrderQuery("1", true, firstRep.getOrderstatus());
            } else {
                FSLogUtil.reportOrderQuery("1", false, firstRep.getOrderstatus());
                if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity())) {
                    if (mHasNotify || getActivity() == null || getActivity().isFinishing()) {
                        innerStartPlay(mVideoPath);
                    } else {
                        if (!mHasNotify) {
                            initFsNotifiDialog();
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            mFsNotifiDialog.show();
                        } else {
                            innerStartPlay(mVideoPath);
                        }
                    }
                } else {
                    innerStartPlay(mVideoPath);
                }
                return;
            }
            // When the replacement URL is already current, it plays. Otherwise the current path is
            // saved in mStartVedioPath and a replacement is requested through mLaLiuCallBack.
            try {
                if (TextUtils.equals(mJianQuanPath, mVideoPath)) {
                    if (mVideoView != null) {
                        innerStartPlay(mVideoPath);
                    }
                } else {
                    mStartVedioPath = mVideoPath;
                    FSUtil.getPlayVideoUrl(getContext(), firstRep.getUserid(), firstRep.getDevid(), firstRep.getVideoid(), mVideoPath,
                            mLaLiuCallBack);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReqFailed(String t) {
            // A failed query shows the free-stream dialog when a warning is required and
            // unanswered with a live host; otherwise the stored path plays.
            FSLogUtil.reportOrderQuery("1", false, "900003");
            if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity())
                    && !mHasNotify && getActivity() != null && !getActivity().isFinishing() ) {
                if (mHasNotify) {
                    innerStartPlay(mVideoPath);
                } else {
                    if (!mHasNotify) {
                        initFsNotifiDialog();
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mFsNotifiDialog.show();
                    } else {
                        innerStartPlay(mVideoPath);
                    }
                }
            } else {
                innerStartPlay(mVideoPath);
            }
        }
    };

    public boolean isAdPlayComplete() {
        return mAdPlayComplete;
    }

    /**
     * Receives ad SDK states. States 1, 6 and 3 end the ad and start the main video; others pause
     * the main video, change orientation, start a VIP purchase, show a toast or record the
     * warning.
     */
    private IAdPlayerListener mAdPlayerListener = new IAdPlayerListener() {
        @Override
        public void notifiyAdState(int state) {
            final Activity activity = getActivity();
            Log.i(TAG, "notifiyAdState type:" + state + "  mVip:" + mVip + " vipUser:" + UserInfoManager.getInstance().isVip());
            switch (state) {
                case 1:
                case 6:
                    // States 1 and 6 also release the ad player, apply a pending reload-view
                    // request and hide the share view before the shared end-of-ad steps.
                    mAdVideoView.release(true);
                    if (isReloadViewVisibilityState) {
                        if (activity != null)
                            ((StarLiveActivity) activity).setReloadViewVisibility(View.VISIBLE);
                        isReloadViewVisibilityState=false;
                    }
                    if (activity != null)  {
                        ((StarLiveActivity)activity).setShareView(false);
                    }
                    // 继续执行广告结束的处理
                case 3: {//广告结束
                    // Marks the ad done, swaps the ad views for the video, restores the damu and
                    // gift state saved in initAd, and plays any stored path.
                    mAdPlayComplete = true;
                    mAdVideoView.setVisibility(View.GONE);
                    mAdContent.setVisibility(View.GONE);
                    setVideoVisible(View.VISIBLE);
                    if (activity != null)  {
                        StarLiveActivity a = (StarLiveActivity) activity;
                        a.closeDamu(mIsPreDamuState);
                        a.closeShowLargeGift(mIsPreDamuState);
                        a.showContent(true);
                    }
                    Log.i(TAG, "notifiyAdState mAdComplete:" + mAdPlayComplete + " isStart:" + isStartState + " isLookUp:" + isLookUpVideo + "  mVPath:" + mVideoPath);
                    if (!TextUtils.isEmpty(mVideoPath)) {
                        playVideo(mVideoPath);
                    }
                    // Prompts payment even when a path was just played. playVideo's own gate has
                    // already stopped playback for a blocked user.
                    if (mVip && !UserInfoManager.getInstance().isVip() && activity != null) {
                        ((StarLiveActivity) getActivity()).payVip();
                    }
                    break;
                }
                case 2: //广告暂停正片
                    mVideoView.pause();
                    setVideoVisible(View.INVISIBLE);
                    break;
                case 4: //横屏
                    if (activity != null)
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 7: {//开通会员
                    // The purchase uses the activity ID when set, else the live ID, else "".
                    String liveIdBuyVip = !TextUtils.isEmpty(mLiveID) ? mLiveID : "";
                    String lid = !TextUtils.isEmpty(mActvityID) ? mActvityID : liveIdBuyVip;
                    setBuyVip(true);
                    MgLive.buyVip(getActivity(), lid, 2);
                    break;
                }
                case 12: //竖屏
                    if (activity != null)
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 14: //免流提示
                    if (!mShowedFreeToast) {
                        if (!TextUtils.isEmpty(mFreeToastMsg)) {
                            MaxToast.makeShortText(mFreeToastMsg);
                        } else {
                            MaxToast.makeShortText("您正在享受免流服务");
                        }
                        mShowedFreeToast = true;
                    }
                    break;
                case 15: //非WiFi下已提示过
                    // The ad side already warned about the network, so the fragment's own warning
                    // is skipped.
                    mHasNotify = true;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void notifiyAdState(int state, Object... objs) {
            FragmentActivity activity = getActivity();
            // Only state 13 with at least one argument is handled; the first argument is cast to
            // String and passed to the host as the bucket ID.
            if (state == 13) {
                if (objs == null || objs.length == 0) {
                    return;
                }
                String bucketid = (String) objs[0];
                if (activity != null && activity instanceof StarLiveActivity) {
                    ((StarLiveActivity) activity).showFreeIcon(bucketid);
                }
            }
        }
    };

    public void setBuyVip(boolean buyVip) {
        mIsBuyVip = buyVip;
    }

    public boolean isIsBuyVip() {
        return mIsBuyVip;
    }

    public boolean isVip() {
        return mVip;
    }
    /**
     * Armed at creation and by setNeedSendCDN3; sendCDN3 clears it after one report.
     */
    private boolean isNeedSendCDN3 = true;
    public void setNeedSendCDN3(boolean send) {
        isNeedSendCDN3 = send;
    }

    /**
     * Set by the host before an ad. States 1 and 6 apply it once and clear it, and initAd resets
     * it at the start.
     */
    private boolean isReloadViewVisibilityState = false;
    public void setReloadViewVisibilityState(boolean flag) {
        this.isReloadViewVisibilityState = flag;
    }
}
