/*
 * Runs a full-screen activity that plays one reward video ad described by its launch intent and
 * passes the player's callbacks on to a listener registered under the intent's play id. onCreate
 * hands the intent to handleAction. For the reward-video action type, handleAction reads the
 * extras, sets up the window and calls playVideo; any other action type finishes at once.
 * playVideo checks the data, network, expiry and SDK level, then plays a cached file, streams a
 * URL, or shows a confirm or error dialog through the dialog presenter. The isDialogShowing and
 * mHasPlayCompleted flags are shared by the lifecycle hooks and the dialog callbacks, so onPause
 * and onResume leave the player alone while a dialog is up or after completion. A static flag
 * records, across instances, whether the non-WiFi reminder should still be shown, and a local
 * install receiver is registered on click for ads whose first material has interaction type 2 or
 * 3.
 */
package com.ixtavio.mobad.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtavio.cmn.an.log.LogUtil;
import com.ixtavio.cmn.an.syssvc.conn.ConnectivityUtil;
import com.ixtavio.cmn.an.syssvc.net.NetworkUtil;
import com.ixtavio.cmn.an.util.FreeFlowReporter;
import com.ixtavio.cmn.file.FileHelper;
import com.ixtavio.mobad.biz.ui.click.AdClickArea;
import com.ixtavio.mobad.biz.ui.data.AdItemData;
import com.ixtavio.mobad.biz.ui.data.MaterialData;
import com.ixtavio.mobad.biz.ui.data.MaterialFileData;
import com.ixtavio.mobad.biz.ui.listener.DialogCallback;
import com.ixtavio.mobad.biz.ui.listener.IRewardVideoWidgetListener;
import com.ixtavio.mobad.biz.ui.presenter.rewardvideo.RewardVideoPresenter;
import com.ixtavio.mobad.biz.ui.presenter.rewardvideo.RewardVideoPresenterImpl;
import com.ixtavio.mobad.biz.ui.presenter.rewardvideo.dialog.DefaultRewardVideoDialogPresenter;
import com.ixtavio.mobad.biz.ui.presenter.rewardvideo.dialog.RewardVideoDialogPresenter;
import com.ixtavio.mobad.helper.AdReporter;
import com.ixtavio.mobad.helper.LandingPageManager;
import com.ixtavio.mobad.helper.VideoUrlUtil;

/**
 * playVideo builds RewardVideoPresenterImpl with this activity as both context and listener, so
 * the player's callbacks land in the methods below. Each one logs, updates local state and
 * forwards to the proxy listener.
 */
public class VideoActivity extends Activity implements IRewardVideoWidgetListener {
    private static final String TAG = "VideoActivity";

    /**
     * Intent extra keys are read in handleAction. The launcher must set actionType to
     * ACTION_TYPE_PLAY_REWARD_VIDEO; with any other value the activity finishes immediately.
     */
    public static final String EXTRA_KEY_ACTION_TYPE = "actionType";
    // 动作类型 : 播放激励视频
    public static final int ACTION_TYPE_PLAY_REWARD_VIDEO = 1;

    /**
     * The play id ties this activity to a listener held by LandingPageManager. The same id fetches
     * the listener in handleAction and removes it in onDestroy.
     */
    public static final String EXTRA_KEY_PLAY_ID = "playId";// 播放Id

    /**
     * Play mode 1 plays a cached file and 2 streams. Any other value, including the default 0 when
     * the extra is absent, ends in error 10407 from playVideo.
     */
    public static final String EXTRA_KEY_VIDEO_PLAY_MODE = "playMode";// 视频播放模式
    public static final String EXTRA_KEY_AD_ITEM_DATA = "adItemData";// AdItemData
    public static final String EXTRA_KEY_MATERIAL_FILE_DATA = "materialFileData";// MaterialFileData
    public static final String EXTRA_KEY_IS_USE_SURFACETYPE = "surfaceType";// 是否使用SurfaceView

    /**
     * Initial value of the static sPlayRemindAtCellular, so it applies only when the class is
     * initialised, not on each launch.
     */
    public static final boolean DEFAULT_PLAY_REMIND_AT_CELLULAR = true;// 是否非WiFi环境下播放激励视频前弹出提醒
    public static final boolean DEFAULT_IS_USE_SURFACEVIEW = false;// 是否使用SurfaceView渲染

    /**
     * -1 means no action has been read yet. The lifecycle hooks and onKeyDown compare this with
     * ACTION_TYPE_PLAY_REWARD_VIDEO before touching the player.
     */
    private int mActionType = -1;
    private String mPlayId = "";
    private int mPlayMode = 0;
    private AdItemData mAdItemData;
    private MaterialFileData mMaterialFileData;
    private boolean mIsUseSurfaceView;

    /**
     * May be null when no listener was stored for the play id, so the callbacks reach it through
     * getProxyIRewardVideoWidgetListener.
     */
    private IRewardVideoWidgetListener mProxyIRewardVideoWidgetListener;
    /**
     * Created only in playVideo after the data, network, expiry and SDK checks pass, so it stays
     * null on those early error paths. The null checks in the lifecycle hooks and
     * changeVolumeSwitchStatus cover that case.
     */
    private RewardVideoPresenter mIRewardVideoPresenter;
    /**
     * Created at the start of playVideo, before any check, so every error path can show its tip
     * dialog.
     */
    private RewardVideoDialogPresenter mIRewardVideoDialogPresenter;

    // 弹框展示标志
    private boolean isDialogShowing = false;
    // 是否播放完成
    private boolean mHasPlayCompleted = false;

    // 非WiFi环境下播放激励视频前弹出提醒, 默认弹出, 为true, 选择"继续观看"后改为false,后续不弹出提醒
    private static boolean sPlayRemindAtCellular = VideoActivity.DEFAULT_PLAY_REMIND_AT_CELLULAR;

    /**
     * Keeps the receiver from being registered twice with LocalBroadcastManager, or unregistered
     * when it was never registered.
     */
    private boolean mHasRegisterBR = false;
    /**
     * Handles the local package-added broadcast. When the package name in the extra matches the
     * first material's download package name, it tells the presenter through onPackageInstalled.
     */
    private final BroadcastReceiver mInstallCompletedBR = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (null != intent) {
                try {
                    String pkgName = intent.getStringExtra("mPkgName");
                    LogUtil.log(TAG, "install pkgName=" + pkgName);

                    String downloadPkgName = getDownloadPkgName();
                    // An ad without a download package name has nothing to match, so the broadcast
                    // is ignored.
                    if (FreeFlowReporter.isEmpty(downloadPkgName)) {
                        return;
                    }
                    // Calling equals on the local name means a missing extra (null) simply fails
                    // to match instead of throwing.
                    if (downloadPkgName.equals(pkgName)) {
                        // 安装完成后修改UI状态
                        LogUtil.log(TAG, "change UI.");
                        if (null != mIRewardVideoPresenter) {
                            mIRewardVideoPresenter.onPackageInstalled(pkgName);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.log(TAG, "", e);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.log(TAG, "onCreate");

        // All setup happens from the launch intent; savedInstanceState is not used to restore
        // anything.
        handleAction(this.getIntent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log(TAG, "onPause");

        try {
            if (ACTION_TYPE_PLAY_REWARD_VIDEO == mActionType && null != mIRewardVideoPresenter) {
                // While a dialog is showing, playback has already been paused or has not started
                // yet, and a completed video must not be touched, so both cases skip the
                // presenter.
                if (!isDialogShowing && !mHasPlayCompleted) {
                    mIRewardVideoPresenter.pause();
                }
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log(TAG, "onResume");

        try {
            if (ACTION_TYPE_PLAY_REWARD_VIDEO == mActionType && null != mIRewardVideoPresenter) {
                // Same guards as onPause: resuming here while a dialog is up would play behind it,
                // so the dialog buttons resume or start playback instead.
                if (!isDialogShowing && !mHasPlayCompleted) {
                    mIRewardVideoPresenter.resume();
                }
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.log(TAG, "onDestroy");

        try {
            // Cleanup runs before super.onDestroy. The install receiver is unregistered and the
            // listener entry for the play id is removed, the latter only when the id is not empty.
            if (ACTION_TYPE_PLAY_REWARD_VIDEO == mActionType) {
                unregisterInstallCompletedBR();

                if (!FreeFlowReporter.isEmpty(mPlayId)) {
                    LandingPageManager.removeListener(mPlayId);
                }
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.log(TAG, "onConfigurationChanged newConfig=" + newConfig.toString());

        try {
            // Configuration changes are passed to the presenter; nothing else in the activity
            // reacts to them.
            if (ACTION_TYPE_PLAY_REWARD_VIDEO == mActionType && null != mIRewardVideoPresenter) {
                mIRewardVideoPresenter.onConfigurationChanged();
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (ACTION_TYPE_PLAY_REWARD_VIDEO == mActionType) {
            // Back (and Home, if delivered) is consumed, so the reward video cannot be left with
            // the back key. The volume keys update the mute switch but are not consumed, so
            // default key handling still runs through super.
            switch (keyCode) {
                case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_BACK:// 不可返回
                    return true;// 消耗此事件
                case KeyEvent.KEYCODE_VOLUME_UP:
                    // The argument is volumeDown, so volume up passes false; see
                    // changeVolumeSwitchStatus for how each key maps to the switch.
                    changeVolumeSwitchStatus(false);

                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    changeVolumeSwitchStatus(true);

                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onVideoClick(View view, int[] coordinate, AdItemData adItemData,
            MaterialFileData materialFileData, long currentPosition, AdClickArea adClickArea) {
        LogUtil.log(TAG, "onVideoClick view=" + (view == null ? "null" : view.getId()) + ",coordinate=" + getCoordinate(coordinate)
                + ",adItemData=" + (adItemData == null ? "null" : adItemData.toString()) + ",materialFileData="
                + (materialFileData == null ? "null" : materialFileData.toString()) + ",currentPosition=" + currentPosition
                + ",adClickArea=" + adClickArea);

        try {
            // Registration happens on the first click of an ad whose first material has
            // interaction type 2 or 3, so an install after the click can update the UI. Later
            // clicks do nothing because of mHasRegisterBR.
            if (isDownloadAd()) {
                registerInstallCompletedBR();
            }
            getProxyIRewardVideoWidgetListener().onVideoClick(view, coordinate, adItemData, materialFileData, currentPosition,
                    adClickArea);

            // A click after the video has completed closes the activity, after the listener has
            // been told about the click.
            if (mHasPlayCompleted) {
                destroyAndFinish();
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onVolumeSwitchClick(View view, int[] coordinate, AdItemData adItemData,
            MaterialFileData materialFileData, long currentPosition, boolean switchOn) {
        LogUtil.log(TAG,
                "onVolumeSwitchClick view=" + (view == null ? "null" : view.getId()) + ",coordinate=" + getCoordinate(coordinate)
                        + ",adItemData=" + (adItemData == null ? "null" : adItemData.toString()) + ",materialFileData="
                        + (materialFileData == null ? "null" : materialFileData.toString()) + ",currentPosition=" + currentPosition
                        + ",switchOn=" + switchOn);

        try {
            getProxyIRewardVideoWidgetListener().onVolumeSwitchClick(view, coordinate, adItemData, materialFileData, currentPosition,
                    switchOn);

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onVideoClose(View view, int[] coordinate, AdItemData adItemData,
            MaterialFileData materialFileData, long currentPosition) {
        LogUtil.log(TAG, "onVideoClose view=" + (view == null ? "null" : view.getId()) + ",coordinate=" + getCoordinate(coordinate)
                + ",adItemData=" + (adItemData == null ? "null" : adItemData.toString()) + ",materialFileData="
                + (materialFileData == null ? "null" : materialFileData.toString()) + ",currentPosition=" + currentPosition);

        try {
            // Playback is paused while the close is decided; a completed video is left as it is.
            if (!mHasPlayCompleted) {
                mIRewardVideoPresenter.pause();
            }
            // A non-zero close confirm type asks the user first, and that dialog's second button
            // resumes playback. With type 0 the close is forwarded and the activity finishes at
            // once.
            if (adItemData.getCloseConfirmType() != 0) {
                showCloseConfirmTextDialog(view, coordinate, adItemData, materialFileData, currentPosition);
            } else {
                getProxyIRewardVideoWidgetListener().onVideoClose(view, coordinate, adItemData, materialFileData, currentPosition);
                destroyAndFinish();
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onVideoPlayStart(View view, AdItemData adItemData, MaterialFileData materialFileData) {
        LogUtil.log(TAG, "onVideoPlayStart view=" + (view == null ? "null" : view.getId()) + ",adItemData="
                + (adItemData == null ? "null" : adItemData.toString()) + ",materialFileData="
                + (materialFileData == null ? "null" : materialFileData.toString()));

        try {
            getProxyIRewardVideoWidgetListener().onVideoPlayStart(view, adItemData, materialFileData);

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onVideoPlayProcess(View view, AdItemData adItemData, MaterialFileData materialFileData, long currentPosition) {
        LogUtil.log(TAG,
                "onVideoPlayProcess view=" + (view == null ? "null" : view.getId()) + ",adItemData="
                        + (adItemData == null ? "null" : adItemData.toString()) + ",materialFileData="
                        + (materialFileData == null ? "null" : materialFileData.toString()) + ",currentPosition=" + currentPosition);

        try {
            getProxyIRewardVideoWidgetListener().onVideoPlayProcess(view, adItemData, materialFileData, currentPosition);

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onVideoPlayPause(View view, AdItemData adItemData, MaterialFileData materialFileData, long currentPosition) {
        LogUtil.log(TAG,
                "onVideoPlayPause view=" + (view == null ? "null" : view.getId()) + ",adItemData="
                        + (adItemData == null ? "null" : adItemData.toString()) + ",materialFileData="
                        + (materialFileData == null ? "null" : materialFileData.toString()) + ",currentPosition=" + currentPosition);

        try {
            getProxyIRewardVideoWidgetListener().onVideoPlayPause(view, adItemData, materialFileData, currentPosition);

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onVideoPlayError(int code, String msg) {
        // Only the code is logged. msg is not passed on; the listener later gets the fixed dialog
        // text as the message.
        LogUtil.log(TAG, "code=" + code);

        try {
            // The player's code is mapped into this activity's codes before it is shown. For
            // example, 101 becomes 10409, and an unmapped code becomes -1, which is still shown
            // and later reported.
            showErrorTextDialog(getErrorCode(code));

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onVideoPlayComplete(View view, AdItemData adItemData, MaterialFileData materialFileData) {
        LogUtil.log(TAG, "onVideoPlayComplete view=" + (view == null ? "null" : view.getId()) + ",adItemData="
                + (adItemData == null ? "null" : adItemData.toString()) + ",materialFileData="
                + (materialFileData == null ? "null" : materialFileData.toString()));

        try {
            // The flag is set before forwarding, so onPause, onResume, onVideoClick and the close
            // paths treat the video as finished even if the listener throws.
            mHasPlayCompleted = true;
            getProxyIRewardVideoWidgetListener().onVideoPlayComplete(view, adItemData, materialFileData);

            // With a video landing page the activity finishes right after completion. Otherwise it
            // stays open until the user clicks or closes.
            if (hasVideoLandingPage(adItemData)) {
                destroyAndFinish();
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onLandingPageOpen() {
        LogUtil.log(TAG, "onLandingPageOpen");

        try {
            getProxyIRewardVideoWidgetListener().onLandingPageOpen();

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    @Override
    public void onLandingPageClose() {
        LogUtil.log(TAG, "onLandingPageClose");

        try {
            getProxyIRewardVideoWidgetListener().onLandingPageClose();

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    // 处理相关动作
    private void handleAction(Intent intent) {
        // A null intent leaves the activity open with mActionType at -1, and every hook then skips
        // its work.
        if (intent != null) {
            try {
                mActionType = intent.getIntExtra(VideoActivity.EXTRA_KEY_ACTION_TYPE, -1);
                LogUtil.log(TAG, "mActionType=" + mActionType);

                if (VideoActivity.ACTION_TYPE_PLAY_REWARD_VIDEO == mActionType) {
                    // Window features must be requested before content is set on the window, so
                    // this runs before anything else for the reward action.
                    setRewardVideoWindowFeature();

                    mPlayId = intent.getStringExtra(VideoActivity.EXTRA_KEY_PLAY_ID);
                    // If no listener is stored for this play id, the field is null and callbacks
                    // fall back to IRewardVideoWidgetListener.NONE.
                    mProxyIRewardVideoWidgetListener = LandingPageManager.getListener(mPlayId);
                    mPlayMode = intent.getIntExtra(VideoActivity.EXTRA_KEY_VIDEO_PLAY_MODE, 0);
                    mAdItemData = intent.getParcelableExtra(VideoActivity.EXTRA_KEY_AD_ITEM_DATA);
                    mMaterialFileData = intent.getParcelableExtra(VideoActivity.EXTRA_KEY_MATERIAL_FILE_DATA);
                    mIsUseSurfaceView = intent.getBooleanExtra(VideoActivity.EXTRA_KEY_IS_USE_SURFACETYPE,
                            VideoActivity.DEFAULT_IS_USE_SURFACEVIEW);
                    LogUtil.log(TAG, "mPlayId=" + (null == mPlayId ? "null" : mPlayId) + ",mProxyIRewardVideoWidgetListener="
                            + (null == mProxyIRewardVideoWidgetListener ? "null" : mProxyIRewardVideoWidgetListener) + ",mPlayMode="
                            + mPlayMode + ",mAdItemData=" + (null == mAdItemData ? "null" : mAdItemData.toString())
                            + ",mMaterialFileData=" + (null == mMaterialFileData ? "null" : mMaterialFileData.toString())
                            + ",mIsUseSurfaceView=" + mIsUseSurfaceView);

                    playVideo();

                } else {
                    destroyAndFinish();
                }

            } catch (Exception e) {
                LogUtil.log(TAG, "", e);
                // Any exception while reading the extras or starting playback finishes the
                // activity.
                destroyAndFinish();
            }
        }
    }

    /**
     * Returns IRewardVideoWidgetListener.NONE when no proxy is set, so every forwarding call can
     * be made without a null check.
     */
    private IRewardVideoWidgetListener getProxyIRewardVideoWidgetListener() {
        if (null != mProxyIRewardVideoWidgetListener) {
            return mProxyIRewardVideoWidgetListener;
        } else {
            return IRewardVideoWidgetListener.NONE;
        }
    }

    // 设置窗口属性
    private void setRewardVideoWindowFeature() {
        // 隐藏窗体标题内容
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置窗口属性，全屏
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Full screen plus keep-screen-on keeps the status bar and screen timeout out of playback,
        // and the volume keys then adjust the media stream.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 将音量控制流控制为媒体流
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    // 播放视频
    private void playVideo() {
        mIRewardVideoDialogPresenter = new DefaultRewardVideoDialogPresenter(this);
        int errorCode = -1;
        // Checks run in order and the first failure sets the code. For example, no network with an
        // expired ad gives 10403, because expiry is only checked once the network is available.
        if (null == mAdItemData || null == mMaterialFileData) {// 不满足播放条件
            LogUtil.log("----------", "1");
            errorCode = 10402;
        } else if (!ConnectivityUtil.isNetworkAvailable(this)) {// 没有网络
            LogUtil.log("----------", "2");
            errorCode = 10403;
        } else if (System.currentTimeMillis() > mAdItemData.getExpireTime()) {// 超过有效期
            LogUtil.log("----------", "3");
            errorCode = 10404;
        } else if (Build.VERSION.SDK_INT < 16) {
            LogUtil.log("---------", "4");
            // SDK版本不支持
            errorCode = 10405;
        } else {
            // The player presenter exists only past this point, with this activity as its context
            // and listener.
            mIRewardVideoPresenter = new RewardVideoPresenterImpl(this, this, mIsUseSurfaceView);
            switch (mPlayMode) {
                case 1:// 播放缓存视频
                    playCachedVideo();
                    break;

                case 2:// 播放流视频
                    // On WiFi, streaming starts at once. On other networks the user is asked
                    // first, unless PlayRemindAtCellular says the reminder is off.
                    if (ConnectivityUtil.isWifi(this)) {// WiFi环境
                        // 播放视频
                        playStreamVideo();
                    } else {// 非WiFi环境
                        if (PlayRemindAtCellular()) {
                            showPlayConfirmTextDialog();
                        } else {
                            playStreamVideo();
                        }
                    }
                    break;

                default:// 不满足播放条件
                    errorCode = 10407;
                    break;
            }
        }
        // -1 means playback started or a confirm dialog took over. Any other code shows the tip
        // dialog, whose button reports the code and exits.
        if (errorCode != -1) {
            showErrorTextDialog(errorCode);
        }
    }

    // 播放缓存视频
    private void playCachedVideo() {
        LogUtil.log(TAG, "playCachedVideo");

        try {
            // The cached file is looked up by URL and MD5. An empty path shows error 10408;
            // otherwise render success is reported before play is called.
            String videoPath = FileHelper.getFilePath(this, mMaterialFileData.getUrl(), mMaterialFileData.getMd5());
            if (!TextUtils.isEmpty(videoPath)) {
                // 上报渲染成功
                notifyOnRenderSuccess(mAdItemData);
                mIRewardVideoPresenter.play(mAdItemData, mMaterialFileData, videoPath);
            } else {// 暂时没有视频
                showErrorTextDialog(10408);
            }
        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    // 播放流视频
    private void playStreamVideo() {
        LogUtil.log(TAG, "playStreamVideo");

        // Render success is reported first, so it is sent even if resolving the play URL or
        // starting play then throws.
        try {
            // 上报渲染成功
            notifyOnRenderSuccess(mAdItemData);
            String videoUrl = VideoUrlUtil.getPlayUrl(this.getApplicationContext(), mMaterialFileData.getUrl());
            mIRewardVideoPresenter.play(mAdItemData, mMaterialFileData, videoUrl);

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    // 上报渲染成功
    protected void notifyOnRenderSuccess(AdItemData adItemData) {
        // Reports through AdReporter with the ad position id, ad id and request id plus a fixed
        // event value. A null item sends nothing, and any exception is only logged.
        try {
            LogUtil.log(TAG, "notifyOnAdReady");

            if (null != adItemData) {
                AdReporter.report(this.getApplicationContext(), adItemData.getAdPosId(), adItemData.getAdId(), "3",
                        adItemData.getRequestId(), null);
            }
        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    // 非WiFi环境下播放激励视频前是否弹出提醒
    private boolean PlayRemindAtCellular() {
        LogUtil.log(TAG, "sPlayRemindAtCellular=" + sPlayRemindAtCellular);

        // Defaults to reminding, including when mAdItemData is null. Once the static flag is off
        // it stays off. If this ad's isRemindAtCellular is false, the flag is cleared, which also
        // silences the dialog for every later ad in the same process.
        boolean needRemind = true;
        try {
            if (sPlayRemindAtCellular) {
                if (null != mAdItemData) {
                    if (!mAdItemData.isRemindAtCellular()) {
                        needRemind = false;
                        sPlayRemindAtCellular = false;
                    }
                }
            } else {
                needRemind = false;
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }

        LogUtil.log(TAG, "PlayRemindAtCellular=" + needRemind);

        return needRemind;
    }

    // 显示播放激励视频前确认弹框
    private void showPlayConfirmTextDialog() {
        if (null != mIRewardVideoDialogPresenter) {
            // The first button closes the activity. The second starts streaming, then dismisses
            // the dialog and turns off the reminder for later plays.
            mIRewardVideoDialogPresenter.showConfirmDialog("当前为非WIFI环境,是否使用\n流量观看？", "关闭视频", "继续观看", new DialogCallback() {
                @Override
                public final void onFirstButtonClick() {
                    dismissNormalConfirmTextDialog();
                    destroyAndFinish();
                }

                @Override
                public final void onSecondButtonClick() {
                    // 播放视频
                    playStreamVideo();

                    dismissNormalConfirmTextDialog();

                    // 后续播放激励视频不再弹窗
                    sPlayRemindAtCellular = false;
                }
            });
            // Set only when the dialog was actually requested. onPause and onResume then leave the
            // player alone until a button clears it.
            isDialogShowing = true;
        }
    }

    // 视频异常提醒
    private void showErrorTextDialog(final int errorCode) {
        if (null != mIRewardVideoDialogPresenter) {
            // A one-button tip dialog: only the first callback acts, reporting the error code and
            // finishing. The same text is shown for every code.
            mIRewardVideoDialogPresenter.showTipDialog("暂时没有视频了，稍后再试试吧", "确定", new DialogCallback() {
                @Override
                public final void onFirstButtonClick() {
                    notifyPlayErrorAndExit(errorCode, "暂时没有视频了，稍后再试试吧");
                }

                @Override
                public final void onSecondButtonClick() {
                }
            });
            // Cleared again in notifyPlayErrorAndExit when the button is pressed.
            isDialogShowing = true;
        }
    }

    // "关闭视频"弹框
    private void showCloseConfirmTextDialog(final View view, final int[] coordinate, final AdItemData adItemData,
            final MaterialFileData materialFileData, final long currentPosition) {
        if (null != mIRewardVideoDialogPresenter) {
            // The first button forwards the close to the listener and finishes. The second resumes
            // playback unless the video has already completed.
            mIRewardVideoDialogPresenter.showConfirmDialog("现在关闭视频将无法获得奖励，\n确定关闭？", "关闭视频", "继续观看", new DialogCallback() {
                @Override
                public final void onFirstButtonClick() {
                    getProxyIRewardVideoWidgetListener().onVideoClose(view, coordinate, adItemData, materialFileData, currentPosition);
                    dismissNormalConfirmTextDialog();
                    destroyAndFinish();
                }

                @Override
                public final void onSecondButtonClick() {
                    if (!mHasPlayCompleted) {
                        mIRewardVideoPresenter.resume();
                    }
                    dismissNormalConfirmTextDialog();
                }
            });
            isDialogShowing = true;
        }
    }

    // 调整音量开关按钮状态
    private void changeVolumeSwitchStatus(final boolean volumeDown) {
        try {
            if (null != mIRewardVideoPresenter) {
                if (volumeDown) {
                    // Volume down turns the switch off only when NetworkUtil.getState returns 1 or
                    // 0; any other state keeps it on.
                    if ((1 == NetworkUtil.getState(this)) || (NetworkUtil.getState(this) == 0)) {
                        mIRewardVideoPresenter.setVolumeSwitch(false);
                    } else {
                        mIRewardVideoPresenter.setVolumeSwitch(true);
                    }
                } else {
                    // Volume up always turns the switch on.
                    mIRewardVideoPresenter.setVolumeSwitch(true);
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    /**
     * Dismisses only the confirm dialog; the tip dialog is dismissed in notifyPlayErrorAndExit.
     * Clearing the flag lets onPause and onResume reach the player again.
     */
    private void dismissNormalConfirmTextDialog() {
        mIRewardVideoDialogPresenter.dismissConfirmDialog();
        isDialogShowing = false;
    }

    /**
     * The listener learns of the error before the dialog is dismissed and the activity finishes.
     * errorMsg is the dialog text, not the player's message.
     */
    private void notifyPlayErrorAndExit(int errorCode, String errorMsg) {
        try {
            getProxyIRewardVideoWidgetListener().onVideoPlayError(errorCode, errorMsg);

            mIRewardVideoDialogPresenter.dismissTipDialog();
            isDialogShowing = false;
            destroyAndFinish();

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    /**
     * The presenter is destroyed before finish. On the early error paths no presenter exists, so
     * only finish runs.
     */
    private void destroyAndFinish() {
        try {
            destroyRewardVideoPresenter();

            finish();

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    // 销毁视频
    private void destroyRewardVideoPresenter() {
        try {
            if (null != mIRewardVideoPresenter) {
                mIRewardVideoPresenter.destroy();
            }
        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    /**
     * Maps player codes to activity codes: 0, 1 and 2 become 10410, 10411 and 10412, 100 becomes
     * 10402 and 101 becomes 10409. Anything else becomes -1.
     */
    private int getErrorCode(int code) {
        switch (code) {
            case 0:
                code = 10410;
                break;
            case 1:
                code = 10411;
                break;
            case 2:
                code = 10412;
                break;
            case 100:
                code = 10402;
                break;
            case 101:
                code = 10409;
                break;

            default:
                code = -1;
                break;
        }
        return code;
    }

    /**
     * Looks only at the first material and returns its package name when its interaction type is 2
     * or 3, otherwise an empty string. This is the same test as isDownloadAd, so the receiver can
     * match only for ads that registered it.
     */
    private String getDownloadPkgName() {
        String downloadPkgName = "";
        if (null != mAdItemData && null != mAdItemData.getMaterialDataList() && mAdItemData.getMaterialDataList().size() > 0) {
            if (2 == ((MaterialData) mAdItemData.getMaterialDataList().get(0)).getInteractionType()
                    || 3 == ((MaterialData) mAdItemData.getMaterialDataList().get(0)).getInteractionType()) {
                downloadPkgName = ((MaterialData) mAdItemData.getMaterialDataList().get(0)).getPkgName();
            }
        }

        LogUtil.log(TAG, "getDownloadPkgName=" + (null == downloadPkgName ? "null" : downloadPkgName));
        return downloadPkgName;
    }

    // 注册安装完成BroadcastReceiver
    private void registerInstallCompletedBR() {
        try {
            LogUtil.log(TAG, "registerInstallCompletedBR mHasRegisterBR=" + mHasRegisterBR);

            // Uses the application context's LocalBroadcastManager, so only in-process broadcasts
            // of the package-added action arrive. unregisterInstallCompletedBR uses the same
            // instance.
            if (!mHasRegisterBR) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.ixtavio.mobad.action.PACKAGE_ADDED");
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mInstallCompletedBR, intentFilter);

                mHasRegisterBR = true;
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    // 反注册安装完成BroadcastReceiver
    private void unregisterInstallCompletedBR() {
        try {
            LogUtil.log(TAG, "unregisterInstallCompletedBR mHasRegisterBR=" + mHasRegisterBR);

            // Runs from onDestroy and unregisters only what was registered, then resets the flag
            // so a later register would work again.
            if (mHasRegisterBR) {
                LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mInstallCompletedBR);

                mHasRegisterBR = false;
            }

        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
    }

    // 是否是下载类广告
    private boolean isDownloadAd() {
        // True when the first material has interaction type 2 or 3. An ad with no materials, or a
        // null item, counts as not a download ad.
        boolean flag = false;

        if (null != mAdItemData && null != mAdItemData.getMaterialDataList() && mAdItemData.getMaterialDataList().size() > 0) {
            if (2 == ((MaterialData) mAdItemData.getMaterialDataList().get(0)).getInteractionType()
                    || 3 == ((MaterialData) mAdItemData.getMaterialDataList().get(0)).getInteractionType()) {
                flag = true;
            }
        }

        LogUtil.log(TAG, "isDownloadAd=" + flag);
        return flag;
    }

    // 是否有视频落地页
    private boolean hasVideoLandingPage(AdItemData adItemData) {
        // True when the first material exists and has a non-empty video landing page; any
        // exception counts as false. onVideoPlayComplete uses this to decide whether to finish
        // right away.
        boolean flag = false;

        try {
            if (null != adItemData && null != adItemData.getMaterialDataList() && adItemData.getMaterialDataList().size() > 0) {
                if (null != adItemData.getMaterialDataList().get(0)
                        && !FreeFlowReporter.isEmpty(((MaterialData) adItemData.getMaterialDataList().get(0)).getVideoLandingPage())) {
                    flag = true;
                }
            }
        } catch (Exception e) {
            LogUtil.log(TAG, "", e);
        }
        LogUtil.log(TAG, "hasVideoLandingPage =" + flag);
        return flag;
    }

    // 获取点击坐标
    private String getCoordinate(int[] array) {
        // Expects exactly four values: down x, down y, up x, up y. A null array or any other
        // length gives an empty string. Used only for logging.
        String coordinate = "";
        if (null != array && 4 == array.length) {
            coordinate = "downX=" + array[0] + ",downY=" + array[1] + ",upX=" + array[2] + ",upY=" + array[3];
        }

        LogUtil.log(TAG, "getCoordinate=" + coordinate);
        return coordinate;
    }
}
