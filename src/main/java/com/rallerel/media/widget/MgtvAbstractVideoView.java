/*
 * An abstract FrameLayout video view that holds playback settings and passes them to an
 * MgtvMediaPlayer kernel, which may or may not exist yet. Each setter stores its value in a field
 * and, if a player is present, pushes it at once. configImgoPlayer replays the stored values onto
 * a new player, so settings made before the player existed still apply. Player callbacks for
 * subtitles, frame clock and AV play go through private adapter listeners that initListener
 * installs; each adapter forwards only when a caller listener is set. Subtitles are drawn by a
 * SubtitleView inside a decorate layer that starts hidden.
 */
package com.rallerel.media.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.media.caption.CaptionStyleConverter;
import com.rallerel.media.config.NetPlayConfig;
import com.rallerel.media.global.PlayerRegistry;
import com.rallerel.media.player.FakeFrameView;
import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.LetterboxView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.MgtvRenderView;
import com.rallerel.media.player.log.PlayerLog;
import com.rallerel.media.player.subtitle.SubtitleSource;
import com.rallerel.media.utils.AudioFocusHelper;
import com.rallerel.media.utils.ViewHierarchyUtils;
import com.rallerel.media.widget.extra.SubtitleView;

/**
 * Fields here outlive any single player: releaseNoStatus drops mMediaPlayer, but values such as
 * mPrepared4StartMode stay, so the next player can be set up again from them.
 */
public abstract class MgtvAbstractVideoView extends FrameLayout implements IVideoView {

    // mgtv player kernel
    MgtvMediaPlayer mMediaPlayer = null;

    // 渲染视图
    MgtvRenderView mRenderView;

    // 内核启动策略
    MgtvMediaPlayer.Prepared4StartMode mPrepared4StartMode = MgtvMediaPlayer.Prepared4StartMode.MODE_PREPARED4START_DEFAULT;

    // dns优选，能加单独调整每次播放的值
    int mDnsFamilyType = 1;

    // 当前播放数据源
    Uri mCurrentUri = null;

    // 代理后的uri
    Uri mProxyUri;

    // 构造时传入的配置
    Configuration mConfiguration;

    // 是否强制复用texture
    boolean mForceReuseTexture = false;
    /**
     * Read only together with mForceReuseTexture in isReuseTextureDisable.
     */
    boolean mEnableTexture = true;

    /**
     * Like mEnableVideoStartTime, this is pushed to the player by its setter and again by
     * configImgoPlayer.
     */
    boolean mForceHttpDns;

    boolean mEnableVideoStartTime;

    Context mContext;

    /**
     * Created on demand by addSubtitleView and cached afterwards; it stays null until subtitles
     * are first enabled.
     */
    SubtitleView mSubtitleView;
    //字幕显示层
    FrameLayout mDecorateLayout;
    /**
     * Owned by this view: removeSubtitleSource calls release on it and then drops it.
     */
    SubtitleSource mSubtitleSource;
    boolean mAntiViewShake;
    FakeFrameView mFakeFrameView;
    LetterboxView mResizableFrameView;
    /**
     * -1 means unset; configImgoPlayer forwards the mode only when it is 0 or more.
     */
    int mAMCKeyFrameBackMode = -1;
    /**
     * Like mReciveDataTimeOut, this holds milliseconds when set through setNetPlayConfig, which
     * multiplies the config's seconds by 1000.
     */
    int mConnectTimeOut;
    int mReciveDataTimeOut;
    boolean mIsSubtitleEnable;
    NetPlayConfig mNetPlayConfig;
    IVideoView.OnFrameListener mOnFrameListener;
    MgtvMediaPlayer.DataSourceType mDataSourceType = MgtvMediaPlayer.DataSourceType.TYPE_DATASOUCE_DEFAULT;
    /**
     * Installed on the player once by initListener, so the caller's mOnAVPlayListener can be
     * replaced or cleared later without touching the player.
     */
    private MgtvPlayerListener.OnAVPlayListener mAVPlayListener = new MgtvPlayerListener.OnAVPlayListener() {
        @Override
        public void onAVPauseOrPlay(boolean playerdone) {
            if (mOnAVPlayListener != null) {
                mOnAVPlayListener.onAVPauseOrPlay(playerdone);
            }
        }
    };

    ISubtitle.SubtitleCallback mOnSubtitleCallback;

    /**
     * Same forwarding pattern as mAVPlayListener, for video frame clock events going to
     * mOnFrameListener.
     */
    private MgtvPlayerListener.OnFrameListener mFrameListener = new MgtvPlayerListener.OnFrameListener() {
        @Override
        public void onVFrameClockCome(MgtvPlayerListener.FrameClock data) {
            if (mOnFrameListener != null) {
                mOnFrameListener.onVFrameClockCome(data);
            }
        }
    };

    /**
     * Kept even when nothing is rendered yet; getRenderViewSize also uses whether it is null to
     * pick which size to report.
     */
    IMgtvRenderView.FloatRect mDisplayFloatRect;
    /**
     * Subtitle results from both the player and this class go through this adapter before they
     * reach mOnSubtitleCallback.
     */
    private ISubtitle.SubtitleCallback mSubtitleCallback = new ISubtitle.SubtitleCallback() {
        @Override
        public void onSuccess(SubtitleSource source) {
            if (mOnSubtitleCallback != null) {
                mOnSubtitleCallback.onSuccess(source);
            }
        }

        @Override
        public void onError(SubtitleSource source) {
            if (mOnSubtitleCallback != null) {
                // Code 0 is rewritten to -1 so that the caller never gets an error result with
                // code 0; a code of -2 from setSubtitleSource passes through unchanged.
                if (source.getErrorResult().code == 0)
                    source.getErrorResult().code = -1;
                mOnSubtitleCallback.onError(source);
            }
        }
    };
    /**
     * Pairs each AudioFocusHelper request with at most one abandon; volatile makes the flag
     * visible across threads.
     */
    volatile boolean mAudioFocusObtained = false;
    IVideoView.OnAVPlayListener mOnAVPlayListener;

    public MgtvAbstractVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MgtvAbstractVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MgtvAbstractVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A null configuration leaves mForceReuseTexture at false; init runs first, so the decorate
     * layer exists before the configuration is read.
     */
    public MgtvAbstractVideoView(Context context, Configuration configuration) {
        super(context);
        init(context);
        mConfiguration = configuration;
        if (mConfiguration != null) {
            this.mForceReuseTexture = mConfiguration.forceReuseTexture;
        }
    }

    /**
     * The decorate layer is built full size, centred and GONE, but it is not attached here;
     * addDecorateLayout attaches it.
     */
    private void init(Context context) {
        mContext = context;
        mDecorateLayout = new FrameLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mDecorateLayout.setLayoutParams(params);
        mDecorateLayout.setVisibility(View.GONE);
    }

    /**
     * Enabling attaches the subtitle view and shows the layer. Disabling releases the current
     * source and detaches the view. In both cases the cached view's visibility is then set to
     * match the flag.
     */
    @Override
    public void enableSubtitle(boolean enable) {
        mIsSubtitleEnable = enable;
        if (mIsSubtitleEnable) {
            addSubtitleView();
            if (mDecorateLayout != null)
                mDecorateLayout.setVisibility(View.VISIBLE);
        } else {
            removeSubtitleSource();
            removeSubtitleView();
        }

        if (mSubtitleView != null)
            mSubtitleView.setVisible(mIsSubtitleEnable);
    }

    /**
     * A source given while subtitles are off is rejected with code -2. Otherwise the previous
     * source is released first and the new one is attached right away if a player exists; if not,
     * configImgoPlayer attaches it later. If attaching throws, onError is reported but the source
     * is kept.
     */
    @Override
    public void setSubtitleSource(SubtitleSource subtitleSource) {
        if (!mIsSubtitleEnable) {
            // 字幕未开启时，直接把传入的字幕源作为错误回调
            if (subtitleSource != null) {
                subtitleSource.getErrorResult().setCode(-2);
                mSubtitleCallback.onError(subtitleSource);
            }
            return;
        }
        removeSubtitleSource();
        mSubtitleSource = subtitleSource;
        if (this.mMediaPlayer != null && this.mSubtitleSource != null) {
            try {
                this.mMediaPlayer.addSubtitleSource(mSubtitleView, mSubtitleSource);
            } catch (Exception e) {
                mSubtitleCallback.onError(mSubtitleSource);
            }
        }
    }

    /**
     * True only for forced reuse with texture disabled; for example, force true and texture false
     * gives true, while force true and texture true gives false.
     */
    boolean isReuseTextureDisable() {
        return mForceReuseTexture && !mEnableTexture;
    }

    /**
     * 将视图上的配置同步到播放器
     */
    protected void configImgoPlayer() {
        // This runs before the player null check, so mode 2 is stored in mAMCKeyFrameBackMode even
        // when no player exists yet and is applied on the next call.
        if (isReuseTextureDisable()) {
            setAMCKeyFrameBackMode(2);
        }
        if (mMediaPlayer != null) {
            // Re-attaches a source that was set before this player existed or that resetData kept.
            if (mIsSubtitleEnable && mSubtitleSource != null) {
                try {
                    mMediaPlayer.addSubtitleSource(mSubtitleView, mSubtitleSource);
                } catch (Exception e) {
                    mSubtitleCallback.onError(mSubtitleSource);
                }
            }
            mMediaPlayer.setPrepared4StartMode(mPrepared4StartMode);
            mMediaPlayer.setForceHttpDns(mForceHttpDns);
            mMediaPlayer.setEnableVideoStartTime(mEnableVideoStartTime);
            mMediaPlayer.setDnsFamilyType(mDnsFamilyType);
            if (mAMCKeyFrameBackMode >= 0) {
                mMediaPlayer.setAMCKeyFrameBackMode(mAMCKeyFrameBackMode);
            }
            mMediaPlayer.setNetPlayConfig(mNetPlayConfig);

            PlayerLog.log(getLogTag(), "configImgoPlayer "
                    + "-mPrepared4StartMode:" + mPrepared4StartMode
                    + "-mForceHttpDns:" + mForceHttpDns
                    + "-mEnableVideoStartTime:" + mEnableVideoStartTime
                    + "-mDnsFamilyType:" + mDnsFamilyType
                    + "-mAMCKeyFrameBackMode:" + mAMCKeyFrameBackMode);
        }
    }

    /**
     * Empty in this class; setNetPlayConfig routes load_retry_time here whenever it is 0 or more.
     */
    @Override
    public void configLoadMaxRetryTime(int maxRetryTime) {

    }

    @Override
    public void configTsNotSkip(boolean isNotSink) {

    }

    @Override
    public void configWeakNetSpeed(int kbSpeed) {

    }

    /**
     * Must run for each new player, or subtitle, frame and AV callbacks never reach the caller's
     * listeners; a null player is ignored.
     */
    void initListener(MgtvMediaPlayer player) {
        if (player != null) {
            player.setSubtitleCallback(mSubtitleCallback);
            player.setOnFrameListener(mFrameListener);
            player.setOnAVPlayListener(mAVPlayListener);
        }
    }

    @Override
    public void setPrepared4StartMode(MgtvMediaPlayer.Prepared4StartMode prepared4StartMode) {
        mPrepared4StartMode = prepared4StartMode;
        if (mMediaPlayer != null) {
            mMediaPlayer.setPrepared4StartMode(prepared4StartMode);
        }
    }

    @Override
    public MgtvMediaPlayer.Prepared4StartMode getPrepared4StartMode() {
        return mPrepared4StartMode;
    }

    @Override
    public boolean isForceHttpDns() {
        return mForceHttpDns;
    }

    @Override
    public void setForceHttpDns(boolean isForceHttpDns) {
        mForceHttpDns = isForceHttpDns;
        if (mMediaPlayer != null) {
            mMediaPlayer.setForceHttpDns(isForceHttpDns);
        }
    }

    @Override
    public void setAccurateSeekEnable(boolean enable) {

    }

    @Override
    public void setEnableVideoStartTime(boolean enable) {
        mEnableVideoStartTime = enable;
        if (mMediaPlayer != null) {
            mMediaPlayer.setEnableVideoStartTime(mEnableVideoStartTime);
        }
    }

    /**
     * With no render view yet, the value is only stored in mAntiViewShake.
     */
    @Override
    public void setAntiViewShake(boolean isAntiViewShake) {
        mAntiViewShake = isAntiViewShake;
        if (mRenderView != null)
            mRenderView.setAntiShake(mAntiViewShake);
    }

    @Override
    public void setSubtitleCallback(ISubtitle.SubtitleCallback callback) {
        this.mOnSubtitleCallback = callback;
    }

    @Nullable
    @Override
    public SubtitleSource getSubtitleSource() {
        return mSubtitleSource;
    }

    /**
     * The player's sources are cleared even when no local source is held; a second call finds
     * mSubtitleSource null and only clears the player again.
     */
    @Override
    public void removeSubtitleSource() {
        if (mMediaPlayer != null)
            mMediaPlayer.removeSubtitleSources();
        if (mSubtitleSource != null) {
            mSubtitleSource.release();
            this.mSubtitleSource = null;
        }
    }

    /**
     * The subtitle text is always cleared, but only OUT drops the source; other reasons keep it so
     * that configImgoPlayer can re-attach it to the next player.
     */
    void resetData(ReleaseReason outer) {
        if (this.mSubtitleView != null) {
            this.mSubtitleView.clear();
        }

        if (outer == ReleaseReason.OUT) {
            removeSubtitleSource();
        }
    }

    void addDecorateLayout() {
        // The containsChild check stops a second addView, which Android rejects for a child that
        // already has a parent.
        if (mDecorateLayout != null && !ViewHierarchyUtils.containsChild(this, mDecorateLayout)) {
            addView(mDecorateLayout);
        }
    }

    void removeDecorateLayout() {
        if (mDecorateLayout != null && ViewHierarchyUtils.containsChild(this, mDecorateLayout)) {
            removeView(mDecorateLayout);
        }
    }

    /**
     * Does nothing while subtitles are off. The view is built once; on KitKat and later it takes
     * the system caption style only when the user has captions turned on.
     */
    void addSubtitleView() {
        if (!mIsSubtitleEnable) {
            return;
        }
        if (this.mSubtitleView == null) {
            this.mSubtitleView = new SubtitleView(this.mContext);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CaptioningManager captioningManager
                        = (CaptioningManager) mContext.getSystemService(Context.CAPTIONING_SERVICE);
                CaptionStyleConverter captionStyle = CaptionStyleConverter.from(captioningManager.getUserStyle());
                if (captioningManager.isEnabled()) {
                    this.mSubtitleView.setStyle(captionStyle);
                    this.mSubtitleView.setUserDefaultTextSize();
                }
            }
        }
        this.mSubtitleView.setVisible(mIsSubtitleEnable);
        // Guarded like addDecorateLayout, so repeated enableSubtitle(true) calls never add the
        // view twice.
        if (mDecorateLayout != null && !ViewHierarchyUtils.containsChild(mDecorateLayout, mSubtitleView)) {
            mDecorateLayout.addView(mSubtitleView);
        }
    }

    @Override
    public boolean isAntiViewShake() {
        return mAntiViewShake;
    }

    /**
     * Only stored; the player gets the new value at the next configImgoPlayer call.
     */
    @Override
    public void setDnsFamilyType(int dnsFamilyType) {
        mDnsFamilyType = dnsFamilyType;
    }


    @Override
    public int getDnsFamilyType() {
        return mDnsFamilyType;
    }

    /**
     * Only detaches the view; mSubtitleView stays cached for the next addSubtitleView.
     */
    void removeSubtitleView() {
        if (mDecorateLayout != null && mSubtitleView != null && ViewHierarchyUtils.containsChild(mDecorateLayout, mSubtitleView)) {
            mDecorateLayout.removeView(mSubtitleView);
        }
    }

    @Override
    public void setAMCKeyFrameBackMode(int mode) {
        this.mAMCKeyFrameBackMode = mode;
        if (mMediaPlayer != null) {
            mMediaPlayer.setAMCKeyFrameBackMode(mAMCKeyFrameBackMode);
        }
    }

    @Override
    public int getAMCKeyFrameBackMode() {
        return mAMCKeyFrameBackMode;
    }

    /**
     * Reports false whenever no player exists.
     */
    @Override
    public boolean isSupportAMCKeyFrameBackup() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isSupportAMCKeyFrameBackup();
        }
        return false;
    }

    /**
     * Returns null when no source has been set; getVideoProxyPath works the same way for
     * mProxyUri.
     */
    @Override
    public String getVideoPath() {
        if (mCurrentUri != null) {
            return mCurrentUri.toString();
        }
        return null;
    }

    @Override
    public String getVideoProxyPath() {
        if (mProxyUri != null) {
            return mProxyUri.toString();
        }
        return null;
    }

    /**
     * Negative fields mean leave unchanged. Fields of 0 or 1 become booleans, so accurate_seek 1
     * enables and 0 disables. The config, even null, is then handed to the player.
     */
    @Override
    public void setNetPlayConfig(NetPlayConfig config) {
        this.mNetPlayConfig = config;
        PlayerLog.log(getLogTag(), "setNetPlayConfig " + config);
        if (mNetPlayConfig != null) {
            if (mNetPlayConfig.accurate_seek >= 0) {
                setAccurateSeekEnable(mNetPlayConfig.accurate_seek == 1);
            }
            if (mNetPlayConfig.ts_not_skip >= 0) {
                configTsNotSkip(mNetPlayConfig.ts_not_skip == 1);
            }
            if (mNetPlayConfig.load_retry_time >= 0) {
                configLoadMaxRetryTime(mNetPlayConfig.load_retry_time);
            }
            if (mNetPlayConfig.weak_net_speed >= 0) {
                configWeakNetSpeed(mNetPlayConfig.weak_net_speed);
            }

            // 配置中的超时单位为秒
            int connectimeout = mNetPlayConfig.open_timeout * 1000;
            int recivetimeout = mNetPlayConfig.rw_timeout * 1000;
            int bufferingtimeout = mNetPlayConfig.buffer_timeout * 1000;

            if (connectimeout > 0) {
                setConnectTimeOut(connectimeout);
            }

            if (recivetimeout > 0) {
                setReciveDataTimeOut(recivetimeout);
            }

            if (bufferingtimeout > 0) {
                setBufferTimeout(bufferingtimeout);
            }

            if (mNetPlayConfig.datasource_async >= 0) {
                openImgoDSModule(mNetPlayConfig.datasource_async == 1);
            }
            if (mNetPlayConfig.getAddrinfo_type() >= 0) {
                setNetAddrinfo(mNetPlayConfig.getAddrinfo_type(), mNetPlayConfig.getAddrinfo_timeout());
            }
            // Values other than 0 and 1 leave mDnsFamilyType unchanged; 0 maps to 1 and 1 maps to
            // 0.
            if (mNetPlayConfig.dns_family_type == 0 || mNetPlayConfig.dns_family_type == 1) {
                setDnsFamilyType(mNetPlayConfig.dns_family_type == 0 ? 1 : 0);
            }

        }
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.setNetPlayConfig(mNetPlayConfig);
        }
    }


    @Override
    public void setTimeout(int connectTimeout, int reciveTimeout) {

    }

    @Override
    public void setBufferTimeout(int bufferTimeout) {

    }

    @Override
    public void setConnectTimeOut(int connectTimeOut) {
        mConnectTimeOut = connectTimeOut;
    }

    @Override
    public void setReciveDataTimeOut(int reciveDataTimeOut) {
        mReciveDataTimeOut = reciveDataTimeOut;
    }

    @Override
    public MgtvMediaPlayer.DataSourceType getDataSourceType() {
        return mDataSourceType;
    }

    @Override
    public void stop() {
        stopInner();
    }

    /**
     * Without a player this does nothing.
     */
    void stopInner() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void openImgoDSModule(boolean enable) {
    }

    /**
     * 获得音频焦点
     */
    public void requestAudioFocus() {
        // Repeated calls request focus only once until abandonAudioFocus clears the flag.
        if ((!mAudioFocusObtained)) {
            AudioFocusHelper.requestAudioFocus(mContext);
            mAudioFocusObtained = true;
        }
    }

    void abandonAudioFocus() {
        if ((mAudioFocusObtained)) {
            AudioFocusHelper.abandonAudioFocus(mContext);
            mAudioFocusObtained = false;
        }
    }

    /**
     * The registry key is the player's hashCode as a decimal string, so it is read before the
     * field is nulled.
     */
    void releaseNoStatus() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            PlayerRegistry.unregister("" + mMediaPlayer.hashCode());
            mMediaPlayer = null;
        }
    }

    /**
     * Applied to the render view only once rendering has happened; otherwise it is stored for
     * later use.
     */
    @Override
    public void setDisplayFloatRect(IMgtvRenderView.FloatRect displayFloatRect) {
        PlayerLog.log(getLogTag(), "setDisplayFloatRect " + displayFloatRect);
        this.mDisplayFloatRect = displayFloatRect;
        if (mRenderView != null && isRendered()) {
            mRenderView.setDisplayFloatRect(mDisplayFloatRect);
        }
    }

    @Override
    public IMgtvRenderView.FloatRect getDisplayFloatRect() {
        return mDisplayFloatRect;
    }

    @Override
    public void setOnFrameListener(IVideoView.OnFrameListener listener) {
        this.mOnFrameListener = listener;
    }

    @Override
    public void setOnAVPlayListener(IVideoView.OnAVPlayListener listener) {
        this.mOnAVPlayListener = listener;
    }

    /**
     * Not stored, so a call made with no player does not carry over to a player created later.
     */
    @Override
    public void setVideoFrameClockNotifyMs(int ms) {
        PlayerLog.log(getLogTag(), "setVideoFrameClockNotifyMs " + ms);
        if (mMediaPlayer != null)
            mMediaPlayer.setVideoFrameClockNotifyMs(ms);
    }

    /**
     * Without both a float rect and a letterbox view, the render view's own pixel size is
     * reported, or an untouched new Size if there is no view; otherwise the letterbox's centre
     * display size is reported.
     */
    @Override
    public Size getRenderViewSize() {
        if (mDisplayFloatRect == null || mResizableFrameView == null) {
            Size size = new Size();
            if (mRenderView != null && mRenderView.getView() != null) {
                size.width = mRenderView.getView().getWidth();
                size.height = mRenderView.getView().getHeight();
            }
            return size;
        }
        Size size = new Size();
        size.width = mResizableFrameView.getCenterDisplayW();
        size.height = mResizableFrameView.getCenterDisplayH();
        return size;
    }

    void onVideoRenderStart() {
    }

    /**
     * Used as the log tag in every PlayerLog call in this class.
     */
    abstract String getLogTag();

    /**
     * Among the shown code, only OUT changes behaviour, in resetData.
     */
    static enum ReleaseReason {
        OUT,
        DEFAULT_INNER,
        PAUSE_DATA_BEFORE_PREPEAD
    }

}
