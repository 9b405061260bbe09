/*
 * Implements the ads SDK's AdPlayer on top of an IjkVideoView and makes the view visible whenever
 * a video is loaded or played. Before starting playback, playAd asks showDialog whether a
 * mobile-network warning should interrupt it. If the dialog appears, the ad is paused and playback
 * waits for the user. Continuing sets a flag that suppresses later warnings on this instance and
 * retries playAd, while stopping finishes the activity. A failed request for the promotion URL,
 * reported through the dialog's callback, also retries playAd.
 */
package com.cyvenor.live.ad;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.teltenix.platform.sdk.AdPlayer;
import com.cyvenor.live.ijkplayer.IjkVideoView;
import com.cyvenor.live.mglive.network.CallBack;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.MgPreferences;
import com.cyvenor.live.tools.open.ad.IAdPlayerListener;
import com.cyvenor.live.tools.open.free.FSUtil;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.live.tools.widget.dialog.FSNotifyDialog;

public class MgAdPlayer implements AdPlayer {

    private final String mLiveID;
    private final Activity mActivity;
    private  IAdPlayerListener mPlayerListener;
    private final IjkVideoView mPlayer;

    public MgAdPlayer(IjkVideoView ijkVideoView , Activity playerActivity,String liveID , IAdPlayerListener playerListener){
        mPlayer = ijkVideoView;
        mLiveID = liveID;
        mActivity = playerActivity;
        mPlayerListener = playerListener;
    }

    /**
     * Set once the user chooses to continue and never cleared here, so every later playAd skips
     * the warning.
     */
    private boolean mContinuPlay = false;
    private FSNotifyDialog mFsNotifiDialog;
    private FSNotifyDialog.OnButtonClickListener mOnButtonClickListener = new FSNotifyDialog.OnButtonClickListener() {
        @Override
        public void onStopPlay() {
            if (mActivity != null) {
                mActivity.finish();
            }
        }

        @Override
        public void onContinuePlay() {
            // The flag must be set before playAd; otherwise showDialog would show the dialog again
            // and block playback.
            mContinuPlay = true;
            playAd();
            if(mPlayerListener != null){
                // After continuing, the listener is notified with state 15 in addition to the
                // retried playback.
                mPlayerListener.notifiyAdState(15);
            }
        }
    };
    private CallBack mCallback = new CallBack() {
        @Override
        public void onSuccessInError(RespResult mRespResult, ResultModel mResultModel) throws MaxException {

        }

        @Override
        public void onSuccess(RespResult mRespResult, ResultModel mResultModel) throws MaxException {

        }

        @Override
        public void onFailure(RespResult mRespResult, MaxException muException) {
            // Only a failure for the promotion URL resumes the ad; other failures and all success
            // callbacks do nothing.
            if (mRespResult.getUrl().contains("http://flowshop.example/get_product_promotion")) {
                playAd();
            }

        }

        @Override
        public Object parser(String json, ResultModel result) throws MaxException {
            return null;
        }
    };

    /**
     * Returns true when the warning dialog is showing, meaning playback must not start. It returns
     * false when the warning preference is off, FSUtil holds a cached value, the network is not
     * mobile, the user already chose to continue, or the activity is null or finishing.
     */
    public boolean showDialog() {
        boolean value = false;
        if (!MgPreferences.getInstance().needWarnPlayWithNoWIFI(AppInfoManager.getInstance().getApp())) {
            value = false;
            return value;
        } else if (FSUtil.getCache() != null) {
            value = false;
            return value;
        } else if (!NetworkUtils.isMobileNetwork(AppInfoManager.getInstance().getApp())) {
            value = false;
            return value;
        } else if (mContinuPlay) {
            value = false;
            return value;
        } else if (this.mActivity != null && !this.mActivity.isFinishing()) {
            // The dialog is created once and then reused; if it is already on screen, the method
            // returns true without pausing or showing it again.
            if (this.mFsNotifiDialog == null) {
                this.mFsNotifiDialog = new FSNotifyDialog(this.mActivity, this.mLiveID, "3");
                this.mFsNotifiDialog.setListener(this.mOnButtonClickListener);
                this.mFsNotifiDialog.setReaLCallBackistener(this.mCallback);
            } else if (this.mFsNotifiDialog.isShowing()) {
                value = true;
                return value;
            }

            // Pausing before the dialog appears keeps the ad from playing behind it.
            this.pauseAd();
            this.mFsNotifiDialog.show();
            value = true;
            return value;
        } else {
            value = false;
            return value;
        }
    }

    @Override
    public void playAd() {
        if (!showDialog()) {//外层判断是否显示非wifi弹窗
            // setSurfacerender(false) may have hidden the view, so it is made visible again before
            // starting.
            if(mPlayer.getVisibility()  == View.GONE ){
                mPlayer.setVisibility(View.VISIBLE);
            }
            mPlayer.start();
        }
    }

    @Override
    public void setSurfacerender(boolean useindependentbar) {
        // True shows the view; false sets it to GONE, which also removes it from layout.
        if(useindependentbar) {
            mPlayer.setVisibility(View.VISIBLE);
        }else{
            mPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setZOrderMediaOverlay(boolean enabled){
    }

    @Override
    public void stopAd() {

    }

    @Override
    public void pauseAd() {
        if (mPlayer != null)
            mPlayer.pause();
    }

    @Override
    public void setVideoPath(String videoPath , String addui) {
        // A null path leaves the view and its current source untouched.
        if(videoPath != null){
            if(mPlayer.getVisibility()  == View.GONE ){
                mPlayer.setVisibility(View.VISIBLE);
            }
            mPlayer.setVideoURI(Uri.parse(videoPath));
        }
    }

    @Override
    public void loadAd(String mUrl) {
        if(mPlayer.getVisibility()  == View.GONE ){
            mPlayer.setVisibility(View.VISIBLE);
        }
        // loadAd only sets the source; playback begins with playAd or resumeAd.
        mPlayer.setVideoURI(Uri.parse(mUrl));
    }

    @Override
    public void resumeAd() {
        // Unlike playAd, resumeAd starts the view directly, with no network warning check.
        mPlayer.start();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public View getAdPlayerView() {
        return mPlayer;
    }

    @Override
    public void setLastFrameRecovery(boolean arg2) {
    }

    @Override
    public void destoryImgoWebView() {
    }

    @Override
    public View loadUrlByImgoWeb(int adcontainer, String url) {
        // No web view is provided, so this always returns null.
        return null;
    }

}
