/*
 * Plays an anchor's live stream in an IjkVideoView. setData stores the ids and requests the play
 * URL, onSuccess keeps the first FLV entry, and starVideo then does one of three things: plays the
 * URL directly, shows a non-Wi-Fi warning dialog, or runs the order query in mJianQuanCallBack,
 * which may fetch a substitute URL through mLaLiuCallBack. Player callbacks drive the rest.
 * onPrepared sizes and rotates the view through changeLayouParams and fitRatio. onError and
 * onCompletion count retries in mRetryCount and queue delayed messages on mHandler that re-enter
 * starVideo. Lifecycle methods toggle mIsStoped and stop or release the player, so a retry still
 * queued after onStop ends the live instead of restarting it.
 */
package com.cyvenor.live.liveplay.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.ClientInfoManager;
import com.cyvenor.live.R;
import com.cyvenor.live.ijkplayer.IjkVideoView;
import com.cyvenor.live.liveplay.utils.LivePlayerReportHelper;
import com.cyvenor.live.liveplay.widget.PlayNotifyDialog;
import com.cyvenor.live.mglive.network.FormEncodingBuilderEx;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.common.receiver.network.NetworkChangeManager;
import com.cyvenor.live.tools.common.receiver.network.OnNetworkChangedListerner;
import com.cyvenor.live.tools.common.ui.AppBaseFragment;
import com.cyvenor.live.tools.data.LiveShowUrlModel;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.MgPreferences;
import com.cyvenor.live.tools.open.free.FSLogUtil;
import com.cyvenor.live.tools.open.free.FSUtil;
import com.cyvenor.live.tools.open.free.FreeStreamListener;
import com.cyvenor.live.tools.open.free.MgLiveOrderQueryRep;
import com.cyvenor.live.tools.report.PlayMessageUploadMannager;
import com.cyvenor.live.tools.report.ReportUtil;
import com.cyvenor.live.tools.statistics.FreeStreamParams;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.DeviceInfoUtil;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.utils.TimeUtil;
import com.cyvenor.live.tools.widget.dialog.FSNotifyDialog;
import com.cyvenor.live.tools.widget.toast.MaxToast;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ReqCallBack;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

/**
 * 主播视频
 *
 */
public class StarLiveVideoFragment extends AppBaseFragment implements IjkVideoView.OnRenderChangeCallback, PlayNotifyDialog.OnButtonClickListener, OnNetworkChangedListerner, FSNotifyDialog.OnButtonClickListener, FSNotifyDialog.OnErrorRetryListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Retry limit shared by onError and onFailure. After a prepare, errors one to four each queue
     * a retry, and the fifth error with no prepare in between is passed to mCallback.onError.
     */
    private static final int RETRY_COUNT = 4;// 直播出错重连次数
    private View mLoadingView;
    private AnimationDrawable mAnimationDrawable;
    /**
     * Becomes true at the first onPrepared and is never cleared. onError uses it to pick its retry
     * branch and to decide whether to upload the error. onPrepared uses it to choose between
     * starting and resuming the header report.
     */
    private boolean mIsplay;
    /**
     * Consecutive player errors since the last successful prepare. It is reset to 0 in onPrepared,
     * when onError gives up and when the URL is empty.
     */
    private long mRetryCount;
    private OnVideoPlayCallBack mCallback;
    /**
     * Set true when the view is created and false at the first onPrepared. While it is true, an
     * error that occurs before any prepare is retried instead of being reported.
     */
    private boolean mHasNotStart;
    /**
     * URL fed to the player. onSuccess replaces it with the play-url response and mLaLiuCallBack
     * with the substitute URL. starVideo and onSwitchNetwork restore it from mStartVedioPath when
     * playback falls back.
     */
    private String mPlayUrl;
    private View mAnimView;
    private String mUid;
    private String mLid;
    /**
     * showNotifyDialog reads this flag. When true it takes the order-query or FSNotifyDialog path,
     * and when false it shows the PlayNotifyDialog.
     */
    private boolean mShowNotifyDialog = true;
    private PlayNotifyDialog mNotifyDialog = null;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * True when the video is at least as tall as it is wide. onPrepared sets it, and
     * changeLayouParams uses it to choose between the full-screen and top-aligned layouts and
     * whether to add 90 degrees of rotation.
     */
    private boolean mIsThePhoneVideo = true;
    /**
     * Set once the user answers a warning dialog. After that, later network or order-query results
     * start playback directly instead of warning again.
     */
    private boolean mHasNotify = false;
    private boolean mIsAplay;
    private String mNpukCode;
    private FSNotifyDialog mFsNotifiDialog = null;
    private View mRootView;
    private boolean mIsLandView;
    /**
     * True outside the onStart to onStop span. handlerMessage reads it to choose between
     * restarting playback and ending the live.
     */
    private boolean mIsStoped = true;
    /**
     * Every delayed retry posts message 0 here. onCompletion removes pending 0 messages before
     * adding its own, so completions do not stack retries.
     */
    private final Handler mHandler = new InnerHandler(this);
    private View mFullScreenView; // 全屏view视图
    private View mLiveVipLookTopView; // 直播Vip付费观看，竖屏上的view视图
    /**
     * Precondition for changeLayouParams, set in onPrepared. Before that, the video width and
     * height are still 0.
     */
    private boolean mVedioPreComplete;
    private IjkVideoView mVideoView;
    /**
     * Stamp from TimeUtil.getCurrentTime taken in startVideo. onBufferingUpdate compares each new
     * value with it so the order query runs once per change of that value.
     */
    private int mPlayTime;
    /**
     * Holds the substitute URL returned to mLaLiuCallBack. While mPlayUrl equals it, the
     * substitute is the stream being played.
     */
    private volatile String mJianQuanPath = "";
    /**
     * mPlayUrl saved just before a substitute URL is requested. Reports send "1" while this is
     * empty or equal to mPlayUrl, and "2" otherwise.
     */
    private String mStartVedioPath;

    /**
     * Sends every message to handlerMessage on the target fragment, whatever its what value. The
     * target can be null, so it is checked before use.
     */
    private static class InnerHandler extends BaseInnerHandler<StarLiveVideoFragment> {

        public InnerHandler(StarLiveVideoFragment target) {
            super(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            StarLiveVideoFragment starLiveVideoFragment = getTarget();
            if (starLiveVideoFragment != null) {
                starLiveVideoFragment.handlerMessage();
            }
        }
    }

    /**
     * Stops playback first, then creates the FSNotifyDialog once and reuses it with both
     * listeners. Callers show the dialog or its error view right after this, so the stream is
     * already halted when it appears.
     */
    private void initFsNotifiDialog() {
        stopPlay();
        if (mFsNotifiDialog == null) {
            mFsNotifiDialog = new FSNotifyDialog(getActivity(), mUid, "3");
            mFsNotifiDialog.setReaLCallBackistener(this);
            mFsNotifiDialog.setListener(this);
        }
    }

    /**
     * The FSNotifyDialog's stop choice finishes the hosting activity instead of only pausing the
     * player.
     */
    @Override
    public void onStopPlay() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Marks the warning as answered so later results skip the dialog, then plays the current
     * mPlayUrl.
     */
    @Override
    public void onContinuePlay() {
        mHasNotify = true;
        startVideo();
    }

    /**
     * The error view's retry runs the order query again. When FSUtil has no cache, nothing happens
     * and the dialog stays.
     */
    @Override
    public void onRetry() {
        if (FSUtil.getCache() != null) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        }
    }

    /**
     * Runs for each delayed retry posted to mHandler. While the fragment is started, it goes
     * through starVideo again, including its dialog and order-query checks. After onStop, it asks
     * a StarLiveActivity host to end the live instead.
     */
    private void handlerMessage() {
        if (!mIsStoped) {
            starVideo();
        } else {
            try {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof StarLiveActivity) {
                    ((StarLiveActivity) activity).liveEnd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Receives the substitute URL that mJianQuanCallBack requests. A non-empty URL switches
     * playback to it. An empty URL or a failed request is reported with a code and shows the
     * FSNotifyDialog error view.
     */
    private ReqCallBack<PlayLTVideoRep> mLaLiuCallBack = new ReqCallBack<PlayLTVideoRep>() {
        @Override
        public void onReqSuccess(PlayLTVideoRep playLTVideoRep) {
            Log.i("FreeStreamTrace", "onReqSuccess enter");
            // The response can arrive after the activity has gone, so nothing is played or shown
            // then.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            String notallurl = playLTVideoRep.getUrl();
            if (!TextUtils.isEmpty(notallurl)) {
                if (mFsNotifiDialog != null && mFsNotifiDialog.isShowing()) {
                    mFsNotifiDialog.dissmiss();
                }
                if (mFreeStreamListener != null) {
                    mFreeStreamListener.onIconCome(playLTVideoRep);
                }
                FSLogUtil.reportPlayUrl(true, "0", playLTVideoRep.getIsvideo(), mPlayUrl, "1", notallurl, true);
                // Storing the URL in both fields makes mPlayUrl equal mJianQuanPath.
                // mJianQuanCallBack then only restarts the player, and starVideo swaps back to
                // mStartVedioPath.
                mJianQuanPath = notallurl;
                mPlayUrl = mJianQuanPath;
                // The player receives the URL prefixed with ijklivehook:, while mPlayUrl keeps the
                // bare URL for reports and uploads.
                startVideo("ijklivehook:" + mPlayUrl);
                if (mFreeStreamListener != null) {
                    mFreeStreamListener.showIcon();
                }
            } else {
                // Response without a URL: code 900001 is reported, and initFsNotifiDialog stops
                // the stream before the error view is shown.
                FSLogUtil.reportPlayUrl(false, "900001", "", mPlayUrl, "1", "", true);
                initFsNotifiDialog();
                mFsNotifiDialog.showError(StarLiveVideoFragment.this);
            }
        }

        @Override
        public void onReqFailed(String error) {
            // Dialog setup, including its stopPlay, runs before the activity check, so playback
            // stops even when the error view is then skipped.
            initFsNotifiDialog();
            FSLogUtil.reportPlayUrl(false, "900002", "", mPlayUrl, "1", "", true);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mFsNotifiDialog.showError(StarLiveVideoFragment.this);
        }
    };
    /**
     * Handles the order query. Only the first list entry is read, and its mode value under key "3"
     * decides between fetching a substitute URL and the ordinary warning-or-play path.
     */
    private ReqCallBack<List<MgLiveOrderQueryRep>> mJianQuanCallBack = new ReqCallBack<List<MgLiveOrderQueryRep>>() {
        @Override
        public void onReqSuccess(List<MgLiveOrderQueryRep> lis) {
            if (lis != null && !lis.isEmpty()) {
                final MgLiveOrderQueryRep orderQueryRep = lis.get(0);
                // Mode "1": if the substitute is not yet in mPlayUrl, the current URL is saved to
                // mStartVedioPath and a substitute is requested. Otherwise the existing player is
                // simply started again.
                if (TextUtils.equals(orderQueryRep.getMode().get("3"), "1")) {
                    FSLogUtil.reportOrderQuery("1", true, orderQueryRep.getOrderstatus());
                    try {
                        if (!TextUtils.equals(mJianQuanPath, mPlayUrl)) {
                            mStartVedioPath = mPlayUrl;
                            FSUtil.getPlayVideoUrl(getContext(), orderQueryRep.getUserid(), orderQueryRep.getDevid(), orderQueryRep.getVideoid(), mPlayUrl, mLaLiuCallBack);
                        } else if (mVideoView != null) {
                            mVideoView.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other mode plays mPlayUrl unchanged. The exception is when the
                    // preference asks for a warning and none has been answered yet, in which case
                    // the FSNotifyDialog is shown.
                    FSLogUtil.reportOrderQuery("1", false, orderQueryRep.getOrderstatus());
                    // 免流量通知栏
                    if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity()) && getActivity() != null && !getActivity().isFinishing()) {
                        if (!mHasNotify) {
                            initFsNotifiDialog();
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            mFsNotifiDialog.show();
                        } else {
                            startVideo();
                        }
                    } else {
                        startVideo();
                    }
                }
            } else {
                // An empty or null list is only reported, and playback is not started from here.
                FSLogUtil.reportOrderQuery("1", false, "900001");
            }
        }

        @Override
        public void onReqFailed(String error) {
            // A failed query is reported with 900003 and then takes the same warning-or-play
            // choice as a non-matching mode.
            FSLogUtil.reportOrderQuery("1", false, "900003");
            if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity()) && getActivity() != null && !getActivity().isFinishing()) {
                if (!mHasNotify) {
                    initFsNotifiDialog();
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    mFsNotifiDialog.show();
                } else {
                    startVideo();
                }
            } else {
                startVideo();
            }
        }
    };

    /**
     * Keeps the host as FreeStreamListener only when it implements that interface. Otherwise the
     * field stays null, and every use checks for that.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FreeStreamListener) {
            mFreeStreamListener = (FreeStreamListener) activity;
        }
    }

    /**
     * Only play-url responses are parsed, as a JSON array of LiveShowUrlModel that onSuccess casts
     * back to a list. Any other URL yields null.
     */
    @Override
    public Object parser(String url, ResultModel resultModel) throws MaxException {
        if (url.contains("http://live-api.example/live-show/play/url")) {
            Logger.d("BaseFragment", "—————————result _serialization");
            return JSON.parseArray(resultModel.getData(), LiveShowUrlModel.class);
        }
        return null;
    }

    /**
     * Returns the first entry whose isFlv is true. A null list, an empty list or a list without
     * such an entry gives null.
     */
    private LiveShowUrlModel getPlayUrl(List<LiveShowUrlModel> playUrls) {
        if (playUrls != null && playUrls.size() > 0) {
            for (LiveShowUrlModel model : playUrls) {
                if (model.isFlv()) {
                    return model;
                }
            }
        } else {
            return null;
        }
        return null;

    }

    /**
     * Failure handler for both requests. For play-url it may queue a retry and always reports a
     * code mapped from the exception. For the product-promotion request it falls back to the
     * warning-or-play choice.
     */
    @Override
    public void onFailure(RespResult result, MaxException exception) {
        // Nothing is handled once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        String url = result.getUrl();
        if (url.contains("http://live-api.example/live-show/play/url")) {
            // A retry is queued only while mRetryCount is between 1 and 3. At 0 or at RETRY_COUNT
            // the failure is only reported.
            if (mRetryCount > 0 && mRetryCount < RETRY_COUNT) {
                mHandler.sendEmptyMessageDelayed(0, 1000);
                mCallback.onVideoPuse();
            }
            String reportCode = "102000";
            String code = exception.getCode();
            // The exception code maps to an index first. For example, "-10006" gives 2 and then
            // "103001", and "-10007" gives 3 and then "103000". Any unlisted code stays at -1, so
            // the default branch builds "101" followed by the response code.
            int frequent = -1;
            switch (code) {
                case "-10002":
                    frequent = 0;
                    break;
                case "-10004":
                    frequent = 1;
                    break;
                case "-10006":
                    frequent = 2;
                    break;
                case "-10007":
                    frequent = 3;
                    break;
                case "-10000":
                    frequent = 4;
                    break;
            }
            switch (frequent) {
                case 0:
                    reportCode = "102000";
                    break;
                case 1:
                    reportCode = "103000";
                    break;
                case 2:
                    reportCode = "103001";
                    break;
                case 3:
                    reportCode = "103000";
                    break;
                case 4:
                    reportCode = "104000";
                    break;
                default:
                    reportCode = "101" + result.getCode();
                    break;
            }
            ReportUtil.instance().reportCDN1("http://live-api.example/live-show/play/url", url,
                    "5", reportCode, false, "", "1", "1",
                    "0", "", "1");
        } else if (url.contains("http://flowshop-beta.example/get_product_promotion")) {
            // The PlayNotifyDialog is used only when the warning preference is on and the network
            // is mobile. It is created once and is not shown again while already visible.
            // Otherwise playback starts immediately.
            if (MgPreferences.getInstance().isPlayWarnNonWifi(AppInfoManager.getInstance().getApp()) && NetworkUtils.isMobileNetwork(AppInfoManager.getInstance().getApp())) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mNotifyDialog == null) {
                    mNotifyDialog = new PlayNotifyDialog(getActivity());
                    mNotifyDialog.setOnButtonClickListener(this);
                }
                if (mNotifyDialog != null && !mNotifyDialog.isShowing()) {
                    mNotifyDialog.show(mPlayUrl);
                }
            } else {
                startVideo();
            }
        }
    }

    /**
     * Success handler for play-url. It reports success, takes the FLV entry and stores its URL and
     * npuk, and loadData sends that npuk back on the next request. If there is no entry or URL, it
     * stops here without playing.
     */
    @Override
    public void onSuccess(RespResult result, ResultModel resultModel) throws MaxException {
        String url = result.getUrl();
        if (url.contains("http://live-api.example/live-show/play/url")) {
            ReportUtil.instance().reportCDN1(url, url, "5", "", true, "", "1", "1", "0", "", "1");
            Logger.d("BaseFragment", "—————————onsucceed -getPlayUrl");
            LiveShowUrlModel urlModel = getPlayUrl((List<LiveShowUrlModel>) resultModel.getDataModel());
            if (urlModel == null || TextUtils.isEmpty(urlModel.getUrl())) {
                return;
            }
            mPlayUrl = urlModel.getUrl();
            mNpukCode = urlModel.getNpuk();
            // An offline anchor is reported as a failed play. After 1500 ms it goes to
            // doStarOffLine, which ends playback through mCallback.onCompletion.
            if ("offline".equals(urlModel.getLiveStatus())) {
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof StarLiveActivity) {
                    ((StarLiveActivity) activity).reportPlayActionAfterMediaPlayerPrepare(1);
                }
                if (mLivePlayerReportHelper != null) {
                    mLivePlayerReportHelper.getVideoUrlSuccess(mPlayUrl);
                    mLivePlayerReportHelper.reportCompleteFailure(1);
                }
                ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doStarOffLine();
                    }
                }, 1500);
            } else {
                if (mLivePlayerReportHelper != null) {
                    mLivePlayerReportHelper.getVideoUrlSuccess(mPlayUrl);
                }
                // An online anchor plays through starVideo, so the dialog and order-query checks
                // still apply.
                starVideo();
            }
        }
    }

    /**
     * Passes null as the player because no player actually completed.
     */
    public void doStarOffLine() {
        if (mCallback != null) {
            mCallback.onCompletion(null);
        }
    }

    /**
     * Handles responses the server marks as errors. For play-url it ends loading, forwards
     * onError(null) and reports the server code. For product-promotion it repeats onFailure's
     * warning-or-play choice. In both the promotion case and the non-play-url case, the server
     * message is shown as a toast when present.
     */
    @Override
    public void onSuccessInError(RespResult result, ResultModel resultModel) throws MaxException {
        String errResultCode = resultModel.getCode();
        String url = result.getUrl();
        if (url.contains("http://live-api.example/live-show/play/url")) {
            if (mCallback != null) {
                Logger.d("BaseFragment", "—————————error 播放地址为空");
                hideAnimView();
                mCallback.onError(null);
            }
            ReportUtil.instance().reportCDN1(url, url,
                    "5", errResultCode, false, "", "1", "1",
                    "0", "", "1");
        } else if (url.contains("http://flowshop-beta.example/get_product_promotion")) {
            if (MgPreferences.getInstance().isPlayWarnNonWifi(AppInfoManager.getInstance().getApp()) && NetworkUtils.isMobileNetwork(AppInfoManager.getInstance().getApp())) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mNotifyDialog == null) {
                    mNotifyDialog = new PlayNotifyDialog(getActivity());
                    mNotifyDialog.setOnButtonClickListener(this);
                }
                if (mNotifyDialog != null && !mNotifyDialog.isShowing()) {
                    mNotifyDialog.show(mPlayUrl);
                }
            } else {
                startVideo();
            }
            if (!TextUtils.isEmpty(resultModel.getMsg())) {
                MaxToast.makeShortText(resultModel.getMsg());
            }
        } else {
            if (!TextUtils.isEmpty(resultModel.getMsg())) {
                MaxToast.makeShortText(resultModel.getMsg());
            }
        }

    }

    /**
     * 设置全屏view的位置
     */
    private void setFullScreenViewLocation(final boolean isVisible) {
        if (mFullScreenView == null) {
            return;
        }
        // Posted to the view so the bottoms of mRootView and mVideoView are read after layout. The
        // bottom margin is the gap below the video plus 10dp. For example, a root bottom of 2340,
        // a video bottom of 723 and a density of 3 give 2340 - 723 + 30 = 1647. Params that are
        // not FrameLayout ones hide the view instead.
        mFullScreenView.post(new Runnable() {
            @Override
            public void run() {
                if (mFullScreenView != null && mVideoView != null && mRootView != null) {
                    if (isVisible) {
                        if (mFullScreenView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                            mFullScreenView.setVisibility(View.VISIBLE);
                            FrameLayout.LayoutParams vipTopViewParams = (FrameLayout.LayoutParams)
                                    mFullScreenView.getLayoutParams();
                            vipTopViewParams.leftMargin = 0;
                            vipTopViewParams.topMargin = 0;
                            vipTopViewParams.bottomMargin = mRootView.getBottom() - mVideoView.getBottom() + ScreenUtils.dip2px(getContext(), 10);
                            vipTopViewParams.rightMargin = ScreenUtils.dip2px(getContext(), 10);
                            mFullScreenView.bringToFront();
                            mFullScreenView.setLayoutParams(vipTopViewParams);
                        } else {
                            mFullScreenView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        mFullScreenView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    public void setFullScreenView(View view) {
        this.mFullScreenView = view;
    }

    public void setPortraitMoney(View view) {
        this.mLiveVipLookTopView = view;
    }

    /**
     * Inflates the layout without a parent and records the current orientation. It also marks
     * playback as not yet started, which lets onError retry failures that happen before the first
     * prepare.
     */
    @Override
    protected View addView(LayoutInflater inflater, Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_star_live_video, null);
        mIsLandView = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        initView(mRootView);
        mHasNotStart = true;
        return mRootView;
    }

    /**
     * Registers this fragment for every player callback. It then sizes the player to the whole
     * display until onPrepared supplies the real video size, and starts the loading animation.
     */
    private void initView(View view) {
        mVideoView = (IjkVideoView) view.findViewById(R.id.ijk_star_live_video);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnRenderChangeListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnSeekCompleteListener(this);
        mVideoView.setOnVideoSizeChangedListener(this);

        mLoadingView = view.findViewById(R.id.rl_star_live_video_loading);
        mAnimView = view.findViewById(R.id.ll_star_live_video_anim);
        ImageView animView = (ImageView) view.findViewById(R.id.iv_star_live_video_loading);
        // The image in the layout must hold an AnimationDrawable, or this cast throws.
        mAnimationDrawable = (AnimationDrawable) animView.getDrawable();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mVideoView.setViewParams(metrics.widthPixels, metrics.heightPixels);
        mVideoView.setVideoSize(metrics.widthPixels, metrics.heightPixels);
        startAnim();
    }

    /**
     * Only ALIGN_TOP and CENTER_IN_PARENT are applied, and any other verb leaves the params
     * untouched. Both rules are cleared first so the view never keeps both: removeRule is used on
     * API 17 and later, and addRule with 0 on older versions.
     */
    private void setReletiveLayoutSomeRule(RelativeLayout.LayoutParams layoutParams, int verb) {
        switch (verb) {
            case RelativeLayout.ALIGN_TOP:
            case RelativeLayout.CENTER_IN_PARENT:
                break;
            default:
                return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.removeRule(RelativeLayout.ALIGN_TOP);
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        }
        layoutParams.addRule(verb);
    }

    /**
     * Lays out and rotates the player for the current screen and video shape. It returns early
     * until onPrepared has set the video size, and it runs again from onPrepared and
     * onRenderChanged.
     */
    public void changeLayouParams() {
        if (!mVedioPreComplete || getActivity() == null) {
            return;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // 是否是横屏
        mIsLandView = metrics.widthPixels > metrics.heightPixels;
        // An extra 90 degrees is added only for a wide video shown in landscape.
        int innerRotation = mIsLandView && !mIsThePhoneVideo ? 90 : 0;
        if (mIsLandView) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            layoutParams.height = screenHeight;
            layoutParams.width = screenWidth;
            setReletiveLayoutSomeRule(layoutParams, RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);

            mVideoView.setLayoutParams(layoutParams);
            int displayRotation = DeviceInfoUtil.getDisplayRotation(getActivity());
            // Display rotation 90 gives innerRotation plus 270, and rotation 270 gives
            // innerRotation plus 90, so a wide video at 90 is set to 360. Other rotations leave
            // the video rotation unchanged.
            switch (displayRotation) {
                case 90:
                    mVideoView.setVideoRotation(innerRotation + 270);
                    break;
                case 270:
                    mVideoView.setVideoRotation(innerRotation + 90);
                    break;
            }
            // 全屏时进行图像的剧中处理
            float fitRatio = fitRatio();
            // Scales the video by fitRatio so the picture covers the whole screen.
            mVideoView.setVideoSize((int) (mVideoWidth * fitRatio), (int) (mVideoHeight * fitRatio));
            mVideoView.refreshParams(screenWidth, screenHeight);
            setFullScreenViewLocation(false);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            if (mIsThePhoneVideo) {
                layoutParams.height = screenHeight;
                layoutParams.width = screenWidth;
                setReletiveLayoutSomeRule(layoutParams, RelativeLayout.CENTER_IN_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                setFullScreenViewLocation(false);
            } else {
                layoutParams.width = screenWidth;
                // The height keeps the video's aspect ratio, rounded to the nearest pixel. For
                // example, a 1280x720 video on a 1080-pixel-wide screen gives (1080*720+640)/1280
                // = 608.
                layoutParams.height = (screenWidth * mVideoHeight + (mVideoWidth / 2)) / mVideoWidth;
                setReletiveLayoutSomeRule(layoutParams, RelativeLayout.ALIGN_TOP);
                // A wide video in portrait sits 115dp from the top, and the full-screen overlay is
                // shown over it.
                layoutParams.setMargins(0, ScreenUtils.dip2px(getContext(), 115), 0, 0);
                setFullScreenViewLocation(true);
            }
            // 全屏时进行图像的剧中处理
            mVideoView.setLayoutParams(layoutParams);
            float fitRatio = fitRatio();
            mVideoView.setVideoSize((int) (mVideoWidth * fitRatio), (int) (mVideoHeight * fitRatio));
            mVideoView.refreshParams(layoutParams.width, layoutParams.height);
            // In portrait mIsLandView is false, so innerRotation and the applied rotation are both
            // 0.
            mVideoView.setVideoRotation(innerRotation + 0);
            Log.i("BaseFragment", "width:" + layoutParams.width + "------height:" + layoutParams.height + "  vwidth: "
                    + (int) (mVideoWidth * fitRatio) + "  vHeight: " + (int) (mVideoHeight * fitRatio));
        }

        // Lets a StarLiveActivity host place its own overlay against the new video bounds.
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof StarLiveActivity) {
            ((StarLiveActivity) activity).setFsScreenLocation(mVideoView, mIsLandView, false);
        }
    }


    /**
     * Shows the loading layer and starts its animation. onPrepared hides mLoadingView again, and
     * hideAnimView hides mAnimView.
     */
    private void startAnim() {
        mLoadingView.setVisibility(View.VISIBLE);
        mAnimView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mAnimationDrawable.start();
    }

    /**
     * Starts a new play-url request for mUid and passes the npuk from the previous response, or an
     * empty value when none is known. The answer arrives in onSuccess, onFailure or
     * onSuccessInError.
     */
    private void loadData() {
        Logger.d("BaseFragment", "—————————getPlayUrl");
        if (mLivePlayerReportHelper != null) {
            boolean isWifiNetwork = NetworkUtils.isWifiNetwork(AppInfoManager.getInstance().getApp()
                    .getApplicationContext());
            mLivePlayerReportHelper.startGetVideoUrl(isWifiNetwork, "liveshow", mUid);
        }
        get("http://live-api.example/live-show/play/url", new FormEncodingBuilderEx(getActivity())
                        .add("artistId", mUid).add("npuk", TextUtils.isEmpty(mNpukCode) ? "" : mNpukCode)
                        .build(),
                true);

    }


    /**
     * Returns false before the view has been created.
     */
    public boolean isPlaying() {
        if (mVideoView == null) {
            return false;
        }
        return mVideoView.isPlaying();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStoped = false;
    }

    /**
     * Registers for network changes. A player that is not playing is not resumed directly when a
     * URL is already known: the animation restarts and loadData fetches a fresh URL. A
     * still-visible FSNotifyDialog triggers a new order query when FSUtil has a cache.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetworkChangeManager.register(this);
        if (mVideoView != null) {
            if (!mVideoView.isPlaying()) {
                if (!StringUtil.isNullorEmpty(mPlayUrl)) {
                    startAnim();
                    loadData();
                }
            }
        }
        if (mFsNotifiDialog != null && mFsNotifiDialog.isShowing() && FSUtil.getCache() != null) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        }
    }

    /**
     * Unregisters network changes. A playing stream is stopped and released, unless background
     * play is enabled, in which case it enters the background and keeps playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        NetworkChangeManager.unRegister(this);
        if (mVideoView != null && mVideoView.isPlaying()) {
            if (!mVideoView.isBackgroundPlayEnabled()) {
                Logger.d("BaseFragment", "onStop   mVideoView.onStop");
                stopPlay();
            } else {
                mVideoView.enterBackground();
            }
        } else if (mVideoView != null && mVideoView.isPlaying()) {
            Logger.d("BaseFragment", "onStop   mVideoView.pause");
            mVideoView.pause();
        }
    }

    /**
     * Marks the fragment as stopped before stopping playback. A retry still queued in mHandler
     * then ends the live instead of restarting it.
     */
    @Override
    public void onStop() {
        super.onStop();
        mIsStoped = true;
        stopPlay();
    }

    /**
     * Stops playback, ends the header report and releases the player view. mIsAplay is cleared
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPlay();
        ReportUtil.instance().endReportHeaderActVV();
        mIsAplay = false;
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    /**
     * Stops and releases the player and closes the upload and header reports for the current
     * mPlayUrl. It does nothing before the view exists.
     */
    public void stopPlay() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.stopBackgroundPlay();
            mVideoView.release(true);
            Log.d("BaseFragment", "stop");
            PlayMessageUploadMannager.getInstance().stopUploadMessage(mPlayUrl);
            PlayMessageUploadMannager.getInstance().doneUpMessage(mPlayUrl);
            ReportUtil.instance().endReportHeaderActVV();
        }
    }

    /**
     * When a URL is known, a completed live stream is treated as an interruption: any pending
     * retry is dropped and one new retry is queued after 1000 ms. Without a URL, the completion is
     * passed on to mCallback. The upload report is closed in both cases.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        Log.i("BaseFragment", "onCompletion-->");
        Logger.d("BaseFragment", "loadData video -onCompletion");
        if (!StringUtil.isNullorEmpty(mPlayUrl)) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 1000);
            mCallback.onVideoPuse();
        } else {
            hideAnimView();
            if (mCallback != null) {
                mCallback.onCompletion(mp);
            }
        }
        PlayMessageUploadMannager.getInstance().stopUploadMessage(mPlayUrl);
        PlayMessageUploadMannager.getInstance().doneUpMessage(mPlayUrl);
    }

    /**
     * Reports the error first, using "1" instead of "0" in the eighth field once mRetryCount has
     * reached RETRY_COUNT. The code is "33." followed by what and extra, so what 1 with extra -110
     * gives "33.1-110". It then decides between a delayed retry and giving up, and returns true in
     * every case.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.addEvent("ERROR");
        }
        if (mRetryCount == RETRY_COUNT) {
            ReportUtil.instance().reportCDN3(mPlayUrl, mPlayUrl,
                    "5", "33." + what + extra, false, "", "1", "1", "0", "", TextUtils.isEmpty(mStartVedioPath) || TextUtils.equals(mStartVedioPath, mPlayUrl) ? "1" : "2");
        } else {
            ReportUtil.instance().reportCDN3(mPlayUrl, mPlayUrl,
                    "5", "33." + what + extra, false, "", "1", "0", "0", "", TextUtils.isEmpty(mStartVedioPath) || TextUtils.equals(mStartVedioPath, mPlayUrl) ? "1" : "2");
        }
        System.err.println("error:" + mPlayUrl);
        if (mIsplay) {
            PlayMessageUploadMannager.getInstance().stopUploadMessage(mPlayUrl);
            PlayMessageUploadMannager.getInstance().errUpMessage(mPlayUrl, what,
                    extra);
        }
        Log.i("BaseFragment", "OnErr--->" + "what--->" + what + "extra--->" + extra);
        // Trace after a prepare: errors with mRetryCount 0 to 3 each queue a retry after 1000 ms
        // and increment the count. The next error, at 4, resets the count to 0 and calls
        // mCallback.onError.
        if (!StringUtil.isNullorEmpty(mPlayUrl)) {
            if (mCallback != null) {
                if (mRetryCount < RETRY_COUNT) {
                    if (mIsplay) {
                        if (mRetryCount == RETRY_COUNT) {
                            loadData();
                            mRetryCount++;
                            mCallback.onVideoPuse();
                        } else {
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                            mRetryCount++;
                            Logger.d("BaseFragment", "—————————error 播放中断 重试10次以下");
                            mCallback.onVideoPuse();
                            Log.i("BaseFragment", "OnErr_puse");
                        }
                    } else {
                        // Before any prepare, errors are retried only while mHasNotStart is set.
                        // Otherwise the count is cleared and the error is forwarded.
                        if (mHasNotStart) {
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                            mRetryCount++;
                            Logger.d("BaseFragment", "—————————error 播放未开始 重试10次以下");
                        } else {
                            mRetryCount = 0;
                            Logger.d("BaseFragment", "—————————error 进入中断 重试10次以下");
                            hideAnimView();
                            mCallback.onError(mp);
                        }
                    }
                } else {
                    mRetryCount = 0;
                    Logger.d("BaseFragment", "—————————error 已重试10次");
                    hideAnimView();
                    mCallback.onError(mp);
                }
            }
        } else {
            // With no URL to retry, the error is passed on at once.
            mRetryCount = 0;
            if (mCallback != null) {
                Logger.d("BaseFragment", "—————————error 播放地址为空");
                hideAnimView();
                mCallback.onError(mp);
            }
        }
        return true;
    }

    /**
     * Marks the start of player initialisation for the report helper. onPrepared marks its end.
     */
    @Override
    public void onStartPreparedAsync(IMediaPlayer iMediaPlayer) {
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.startInitPlayer();
        }
    }

    /**
     * If the view has been destroyed in the meantime, the player is stopped and released and
     * nothing else runs. Otherwise it resets the retry state, stores the video size and shape,
     * lays out the view, informs mCallback, hides the loading layer and reports success.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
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
        mHasNotStart = false;

        mRetryCount = 0;
        mVedioPreComplete = true;
        Log.i("BaseFragment", "onPrepared-->");
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        // A square video counts as phone video, like a tall one.
        if (mVideoWidth > mVideoHeight) {
            mIsThePhoneVideo = false;
        } else {
            mIsThePhoneVideo = true;
        }
        changeLayouParams();
        if (mCallback != null) {
            mCallback.initVideoPlay(mIsLandView);
            mCallback.onPrepared(mp);
        }

        mRetryCount = 0;
        mLoadingView.setVisibility(View.GONE);
        ReportUtil.instance().reportCDN3(mPlayUrl, mPlayUrl,
                "5", null, true, "", "1", "1", "0", "", TextUtils.isEmpty(mStartVedioPath) || TextUtils.equals(mStartVedioPath, mPlayUrl) ? "1" : "2");

        // The first prepare starts the art and header reports. Later prepares, after retries, only
        // resume the header report.
        if (!mIsplay) {
            ReportUtil.instance().reportArtVV(mPlayUrl, mUid);
            ReportUtil.instance().reportHeaderActVV(mUid, mUid, mPlayUrl,
                    "5", false, null);
        } else {
            ReportUtil.instance().resumeHeaderActVV();
        }
        mIsAplay = true;
        mIsplay = true;
    }

    /**
     * A PV report is sent only when uid differs from the stored id. The first call with a non-null
     * uid therefore reports, and repeated calls with the same uid do not. Every call then stores
     * both ids and reloads the play URL.
     */
    public void setData(String lvid, String uid) {
        if (!TextUtils.equals(uid, mUid)) {
            ReportUtil.instance().reportPVS("", uid, "66", "", "");
            OtherPvLob otherPv = new OtherPvLob();
            otherPv.cpid = uid;
            otherPv.stid = GlobalConfig3.getInstance().stid;
            otherPv.spid = ClientInfoManager.getInstance().getClientId();
            ReportManager.getInstance().reportPv("live_personLive", otherPv);
        }
        mLid = lvid;
        mUid = uid;

        loadData();
    }

    /**
     * If the animation view does not exist yet, this checks again every 1000 ms until initView has
     * set it, then hides it.
     */
    public void hideAnimView() {
        if (mAnimView != null) {
            mAnimView.setVisibility(View.GONE);
        } else {
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    hideAnimView();
                }
            }, 1000);
        }
    }

    public void setCallBack(OnVideoPlayCallBack callBack) {
        mCallback = callBack;
    }

    /**
     * Confirming the PlayNotifyDialog records the answer and plays mPlayUrl.
     */
    @Override
    public void onSure(String url) {
        mHasNotify = true;
        startVideo();
    }

    /**
     * Cancelling also records the answer, then closes the hosting activity.
     */
    @Override
    public void onCancel() {
        mHasNotify = true;
        getActivity().finish();
    }

    private void startVideo() {
        startVideo(mPlayUrl);
    }

    /**
     * Returns without playing only when none of the created, activity-created, started or resumed
     * checks holds. The auid, lvid and ap headers go with the path. mPlayTime is stamped for
     * onBufferingUpdate, and the upload report starts before the player does.
     */
    private void startVideo(String url) {
        if (!isCreateView() && !isActivityCreate() && !isStart() && !isResume()) {
            return;
        }
        Map<String, String> headers = new HashMap();
        headers.put("auid", mUid);
        headers.put("lvid", mLid);
        headers.put("ap", "1");
        mVideoView.setVideoPath(url, headers, IjkVideoView.VideoType.art);
        Logger.d("BaseFragment", "—————————重试播放");
        mPlayTime = TimeUtil.getCurrentTime();
        startUploadMessage();
        mVideoView.start();
    }

    /**
     * Entry point for playing mPlayUrl, and it does nothing while the FSNotifyDialog is visible.
     * On a mobile network with an FSUtil cache, it defers to the order query. If a warning is
     * still required, it shows the warning. Otherwise it swaps a playing substitute back to
     * mStartVedioPath, hides the host's icon and plays.
     */
    public void starVideo() {
        if (isNotifyDialogShow()) {
            return;
        }
        if (FSUtil.getCache() != null && NetworkUtils.isMobileNetwork(getContext())) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        } else {
            // 免流量通知栏
            if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity()) && !mHasNotify && getActivity() != null && !getActivity().isFinishing()
                    && NetworkUtils.isMobileNetwork(getContext())) {
                showNotifyDialog(mPlayUrl);
            } else {
                if (!TextUtils.isEmpty(mStartVedioPath) && TextUtils.equals(mPlayUrl, mJianQuanPath)) {
                    mPlayUrl = mStartVedioPath;
                }
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof StarLiveActivity) {
                    ((StarLiveActivity) activity).hideIcon();
                }
                startVideo(mPlayUrl);
            }
        }
    }

    /**
     * The last argument is "1" while no substitute has replaced the saved start path, and "2"
     * otherwise.
     */
    private void startUploadMessage() {
        PlayMessageUploadMannager.getInstance().startUploadMessage(getActivity(), mPlayUrl, mPlayUrl,
                "5", "low", TextUtils.isEmpty(mStartVedioPath) || TextUtils.equals(mStartVedioPath, mPlayUrl) ? "1" : "2");
    }

    /**
     * Buffering start and end become pause and resume calls on mCallback and update the upload
     * counters. The first rendered frame triggers the success reports. It always returns false.
     */
    @Override
    public synchronized boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.i("BaseFragment", "OnInfo-->" + what);
        if (mLivePlayerReportHelper != null) {
            mLivePlayerReportHelper.addEvent(what);
        }
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (mCallback != null) {
                    mCallback.onVideoPuse();
                }
                Log.i("BaseFragment", "OnPuse");
                PlayMessageUploadMannager.getInstance()
                        .addPuseCount(mPlayUrl);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (mCallback != null) {
                    mCallback.onVideoResume();
                }
                PlayMessageUploadMannager.getInstance()
                        .doErrCount();
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (mLivePlayerReportHelper != null) {
                    mLivePlayerReportHelper.hasStartPlaySuccess();
                    mLivePlayerReportHelper.reportCompleteSuccess();
                }
                break;
        }
        return false;
    }

    /**
     * 剧中,全屏时用。左右全屏或者上下全屏时.
     */
    private float fitRatio() {
        // Before onPrepared the video size is 0, so 1 is returned and sizes are left unscaled.
        if (mVideoHeight == 0 || mVideoWidth == 0) {
            return 1;
        }
        float widthScreen = 0;
        float heightScreen = 0;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            heightScreen = getResources().getDisplayMetrics().heightPixels;
            widthScreen = getResources().getDisplayMetrics().widthPixels;
        } else {
            // In portrait the two screen sides are swapped before the ratios are taken.
            heightScreen = getResources().getDisplayMetrics().heightPixels;
            widthScreen = getResources().getDisplayMetrics().widthPixels;
            float temp = widthScreen;
            widthScreen = heightScreen;
            heightScreen = temp;
        }
        // Screen width is divided by video height and screen height by video width, and the larger
        // ratio is returned. For example, portrait 1080x2340 with a 720x1280 video gives 2340/1280
        // = 1.828125 against 1080/720 = 1.5. The result, 1.828125, scales the video to 1316x2340.
        float widthRatio = widthScreen * 1.0f / mVideoHeight;
        float heightRatio = heightScreen * 1.0f / mVideoWidth;
        return widthRatio > heightRatio ? widthRatio : heightRatio;
    }

    /**
     * Makes the same decision as starVideo when the network changes, with two differences. The
     * warning path stops playback first, and the play path dismisses both dialogs before
     * restarting.
     */
    @Override
    public void onSwitchNetwork() {
        if (isNotifyDialogShow()) {
            return;
        }
        if (FSUtil.getCache() != null && NetworkUtils.isMobileNetwork(getContext())) {
            FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
        } else {
            if (MgPreferences.getInstance().needWarnPlayWithNoWIFI(getActivity()) && !mHasNotify && NetworkUtils.isMobileNetwork(getContext())) {
                stopPlay();
                showNotifyDialog(mPlayUrl);
            } else {
                if (mNotifyDialog != null) {
                    mNotifyDialog.dismiss();
                }

                if (mFsNotifiDialog != null) {
                    mFsNotifiDialog.dissmiss();
                }
                FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof StarLiveActivity) {
                    ((StarLiveActivity) activity).hideIcon();
                }
                if (!TextUtils.isEmpty(mStartVedioPath) && TextUtils.equals(mPlayUrl, mJianQuanPath)) {
                    mPlayUrl = mStartVedioPath;
                }
                startVideo(mPlayUrl);
            }
        }
    }

    /**
     * Nothing is shown once the activity is gone or finishing. When mShowNotifyDialog is true, an
     * FSUtil cache sends the decision through the order query. Without a cache, the FSNotifyDialog
     * is shown, which also stops playback.
     */
    private void showNotifyDialog(String playUrl) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!mShowNotifyDialog) {
            if (mNotifyDialog == null) {
                mNotifyDialog = new PlayNotifyDialog(getActivity());
                mNotifyDialog.setOnButtonClickListener(this);
            }
            mNotifyDialog.show(playUrl);
        } else {
            if (FSUtil.getCache() != null) {
                FSUtil.getOrderQuery(getActivity(), "3", mJianQuanCallBack);
            } else {
                initFsNotifiDialog();
                mFsNotifiDialog.show();
            }
        }
    }

    private boolean isNotifyDialogShow() {
        return mFsNotifiDialog != null && mFsNotifiDialog.isShowing();
    }

    @Override
    public void onRenderCreated() {
        
    }

    /**
     * Posts the relayout to the UI handler instead of running it inside the render callback.
     */
    @Override
    public void onRenderChanged() {
        ThreadManager.getInstance().postOnUIHandler(new Runnable() {
            @Override
            public void run() {
                changeLayouParams();
            }
        });
    }

    @Override
    public void onRenderDestroyed() {

    }

    /**
     * Optional report helper set from outside, and every use checks it for null.
     */
    private LivePlayerReportHelper mLivePlayerReportHelper;


    /**
     * Set only in onAttach when the host implements the interface.
     */
    private FreeStreamListener mFreeStreamListener;

    public void setLivePlayerReportHelper(LivePlayerReportHelper livePlayerReportHelper) {
        mLivePlayerReportHelper = livePlayerReportHelper;
    }

    /**
     * While playing, this runs FSUtil.getOrderQueryOnly each time TimeUtil.getCurrentTime yields a
     * non-zero value that differs from the last one recorded, and then records that value. The
     * buffering event is logged either way.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Logger.e("onBufferingUpdate", "666");
        if (isPlaying()) {
            int currentTime = TimeUtil.getCurrentTime();
            if (currentTime > 0 && currentTime != mPlayTime) {
                FSUtil.getOrderQueryOnly(getActivity(), "3");
                mPlayTime = currentTime;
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

    public void reportFsIcon() {
        FSLogUtil.reportLog(AppInfoManager.getInstance().getApp(), createFreeStreamParams());
    }

    /**
     * Builds the log map with ptype 4 and the page name chosen by AppInfoManager.isMglive. uvip is
     * "1" or "0" depending on the user's VIP state.
     */
    private FreeStreamParams createFreeStreamParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ptype", 4);
        //页面名称
        map.put("uname", AppInfoManager.getInstance().isMglive() ? "app_touchpv_watch_explain_live" : "app_touchpv_watch_explain_tv");
        //活动名称
        map.put("act", "touchpv");
        //cpid
        map.put("unid", mUid);
        //是否是vip
        map.put("uvip", UserInfoManager.getInstance().isVip() ? "1" : "0");

        return new FreeStreamParams(map);
    }
}
