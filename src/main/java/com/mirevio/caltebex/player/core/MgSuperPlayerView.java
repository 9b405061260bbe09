/*
 * Hosts an MgtvSuperVideoView inside this frame-layout player view, turning PlayerConfig into the
 * view's setup and PlayData into a data source with format hints and a P2P choice. applyConfig
 * creates the video view, and most other methods do nothing or return 0 or null until it has run.
 * An optional external TextureView can be placed at child index 1; when its texture becomes
 * available, a Surface made from it is handed to the core player and the view is fitted to the
 * video's aspect ratio. The prepared flag is set in onAVPrepared2 and cleared by reset, release
 * and each new PlayData source; hasVideoSurface reports it.
 */
package com.mirevio.caltebex.player.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvSuperVideoView;
import com.mirevio.caltebex.player.bean.AuthRespData;
import com.mirevio.caltebex.player.net.NetStatusMonitor;

import app.util7.Logger2;
import app.util7.ParseUtils;
import app.feed2.ViewUtils2;
import app.player2.PlayerLogger;
import app.player2.TextureViewScaler;
import app.player.config2.DebugSettings;

public class MgSuperPlayerView extends BasePlayerView<MgtvSuperVideoView> implements VideoPlayer {
    /**
     * Set in onAVPrepared2 and cleared by reset, release and setDataSourceInfo.
     */
    public boolean prepared;

    /**
     * Assigned only after the URL check in setDataSourceInfo passes, so a PlayData with no usable
     * URL leaves the previous value here.
     */
    public PlayData sourceInfo;

    /** 外部渲染 TextureView，null 表示未启用 */
    public TextureView externalRenderView;
    /** 外部渲染对应的 Surface，需要在 reset/release 中手动释放 */
    public Surface externalSurface;
    /**
     * Created lazily by setBlurBg at child index 0, behind the other children;
     * onDetachedFromWindow removes and nulls it, so the next call builds a new one.
     */
    public ImageView blurBgView;

    public MgSuperPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public MgSuperPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MgSuperPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A null bitmap is ignored. On API 31 (S) and later the bitmap is shown as is and blurred at
     * draw time by a RenderEffect of radius 25 in both axes. Earlier releases blur a copy once
     * through RenderScript's intrinsic blur, also radius 25, and show that copy.
     */
    private void setBlurBg(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (blurBgView == null) {
            Logger2.debug("onInnerInfoTag", "创建背景iv");
            Context context = getContext();
            blurBgView = new SkinnableImageView(context);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            blurBgView.setLayoutParams(layoutParams);
            blurBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewUtils2.addViewAt(this, blurBgView, 0);
        } else {
            Logger2.debug("onInnerInfoTag", "播放器背景页被复用");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            blurBgView.setImageBitmap(bitmap);
            RenderEffect blurEffect = RenderEffect.createBlurEffect(25, 25, Shader.TileMode.CLAMP);
            blurBgView.setRenderEffect(blurEffect);
        } else {
            // A separate mutable ARGB_8888 copy backs the output allocation, so the blur writes
            // into it and the caller's bitmap is not changed.
            Bitmap outBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            RenderScript rs = RenderScript.create(getContext());
            Allocation inAls = Allocation.createFromBitmap(rs, bitmap);
            Allocation outAls = Allocation.createFromBitmap(rs, outBitmap);
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            scriptIntrinsicBlur.setRadius(25);
            scriptIntrinsicBlur.setInput(inAls);
            scriptIntrinsicBlur.forEach(outAls);
            outAls.copyTo(outBitmap);
            // The RenderScript context is destroyed only after the result has been copied back
            // into outBitmap.
            rs.destroy();
            blurBgView.setImageBitmap(outBitmap);
        }
    }

    /**
     * Builds a new video view on each call. With background play, texture rendering, forced
     * texture reuse and OpenGL are turned on; otherwise texture and reuse are on only when the
     * decode mode is 1, so decode mode 0 without background play gets neither.
     */
    @Override
    public void applyConfig(PlayerConfig config) {
        super.applyConfig(config);
        Context context = getContext();
        int renderViewType = config.getDecodeMode();
        boolean backgroundPlay = config.getBackgroundPlay();
        if (backgroundPlay) {
            videoView = new MgtvSuperVideoView(context, new IVideoView.Configuration()
                    .setRenderViewType(renderViewType)
                    .setEnableTexture(true)
                    .setForceReuseTexture(true)
                    .setOpengl(true)
            );
            videoView.showDebugPanel(DebugSettings.p2pReportEnabled);
        } else {
            videoView = new MgtvSuperVideoView(context, new IVideoView.Configuration()
                    .setRenderViewType(renderViewType)
                    .setEnableTexture(renderViewType == 1)
                    .setForceReuseTexture(renderViewType == 1));
        }
        videoView.setPlayerDebug(false);
        // Smooth switch mode 1 is set only when the config asks for it; otherwise the view keeps
        // its own default.
        if (config.getSmoothSwitch()) {
            videoView.setSmoothSwitchMode(1);
        }
        // Every listener slot gets the same eventListener, so all player callbacks reach one
        // handler.
        videoView.setOnCompletionListener(eventListener);
        videoView.setOnPreparedListener(eventListener);
        videoView.setOnSuperPreparedListener(eventListener);
        videoView.setOnStartListener(eventListener);
        videoView.setOnPauseListener(eventListener);
        videoView.setOnSeekCompleteListener(eventListener);
        videoView.setSurfaceHolderListener(eventListener);
        videoView.setOnInfoListener(eventListener);
        videoView.setOnErrorListener(eventListener);
        videoView.setOnWarningListener(eventListener);
        videoView.setOnSwitchSmoothSourceListener(eventListener);
        videoView.setOnUpdateStatusListener(eventListener);
        videoView.setZOrderMediaOverlay(false);
        videoView.enableTsSkipError(true);


        // Full size and centered, then added through addViewSafely.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoView.setLayoutParams(layoutParams);
        ViewUtils2.addViewSafely(this, videoView);
    }

    /**
     * 将播放器恢复到待播状态，但不 destroy 内核实例。
     */
    @Override
    public void resetPlayer() {
        videoView.setDrmInfoList(null);
        videoView.stop();
        videoView.cleanUri();
        videoView.detachRenderView();
    }

    /**
     * Base handling runs first; then prepared turns true, so hasVideoSurface reports true from
     * here on. The log line only reads decoder state.
     */
    @Override
    public void onAVPrepared2() {
        super.onAVPrepared2();
        prepared = true;
        if (null != videoView) {
            PlayerLogger.logDebug("onInnerSuperAVPrepared", "isMediaCodecSWEnable = " + videoView.isMediaCodecSWEnable() + ", prepared4StartMode = " + videoView.getPrepared4StartMode() + ", isHardware = " + videoView.isHardware());
        }
    }

    /**
     * 刷新外部渲染 TextureView 的显示尺寸（按视频宽高适配）。
     */
    public final void refreshExternalRenderSize() {
        TextureView tv = externalRenderView;
        if (tv != null) {
            // Sizes come from the video view and are 0 before applyConfig; refreshPlayerHelper
            // runs even when there is no external view.
            TextureViewScaler.fitToAspectRatio(tv, getVideoWidth(), getVideoHeight());
        }
        refreshPlayerHelper();
    }

    @Override
    public void setIndexKey(int indexKey) {
        if (videoView != null) {
            videoView.setIndexKey(String.valueOf(indexKey));
        }
    }

    /**
     * 为播放器创建一个外部渲染 TextureView，并在 SurfaceTexture 可用时 setSurface 给内核。
     */
    public void attachExternalRender(@Nullable final Runnable onSurfaceCreated) {
        android.util.Log.d("CcFullScreen", "attachExternalRender isPrepared=" + isPrepared() + " corePlayer=" + (getCorePlayer() != null));
        // Clearing first removes and releases any earlier TextureView and Surface, so calling this
        // twice leaves only one external view.
        clearExternalRender();
        // With no core player nothing is created and onSurfaceCreated never runs.
        if (getCorePlayer() == null) {
            android.util.Log.w("CcFullScreen", "attachExternalRender: corePlayer 为 null，放弃");
            return;
        }
        // 创建 TextureView 作为外部渲染层，插入到 index 1
        final TextureView textureView = new TextureView(getContext());
        externalRenderView = textureView;
        // Index 1 places it above a child at index 0, such as the blur background when one exists.
        addView(textureView, 1, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                // A new Surface is made each time the texture becomes available. The previous one is
                // released here, and clearExternalRender releases the last one.
                if (externalSurface != null) {
                    externalSurface.release();
                }
                // The new Surface is kept even when the core player is gone by now, so
                // clearExternalRender can still release it.
                externalSurface = new Surface(st);
                MgtvMediaPlayer player = getCorePlayer();
                if (player != null) {
                    player.setSurface(externalSurface);
                }
                // The view is fitted before the callback runs; the callback runs on each
                // availability, so it may run more than once.
                refreshExternalRenderSize();
                android.util.Log.d("CcFullScreen", "外部渲染 st available " + width + "x" + height + "，setSurface 完成");
                if (onSurfaceCreated != null) {
                    onSurfaceCreated.run();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                refreshExternalRenderSize();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                android.util.Log.d("CcFullScreen", "外部渲染 st destroyed");
                // Returning true lets the TextureView release its SurfaceTexture; externalSurface
                // itself is released on the next availability or in clearExternalRender.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Layout changes of the texture view also refit it to the video's aspect ratio.
        textureView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onExternalLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    /**
     * 清除外部渲染 TextureView 并释放其 Surface。
     */
    public void clearExternalRender() {
        if (externalRenderView != null) {
            android.util.Log.d("CcFullScreen", "clearExternalRender");
            // The listener is removed before the view, so no more texture callbacks from the
            // removed view reach this instance.
            externalRenderView.setSurfaceTextureListener(null);
            removeView(externalRenderView);
            externalRenderView = null;
        }
        if (externalSurface != null) {
            externalSurface.release();
            externalSurface = null;
        }
        // Runs whether or not there was anything to clear.
        refreshPlayerHelper();
    }

    /**
     * Only forwards to refreshExternalRenderSize; the coordinates are not used.
     */
    public final void onExternalLayoutChanged(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        refreshExternalRenderSize();
    }

    /**
     * 获取内部播放器的渲染视图，播放器未创建时返回 null。
     */
    @Nullable
    public View getInnerRenderView() {
        return videoView == null ? null : videoView.getRenderView();
    }

    @Override
    public TextureView getExternalRenderView() {
        return externalRenderView;
    }

    /**
     * Returns 0 until applyConfig has created the video view.
     */
    public int getVideoWidth() {
        return videoView == null ? 0 : videoView.getVideoWidth();
    }

    public int getVideoHeight() {
        return videoView == null ? 0 : videoView.getVideoHeight();
    }

    @Nullable
    public MgtvMediaPlayer getCorePlayer() {
        return videoView == null ? null : videoView.getMediaPlayer();
    }

    /**
     * Reports the prepared flag rather than checking any surface object.
     */
    @Override
    public boolean hasVideoSurface() {
        return this.prepared;
    }

    /**
     * Does nothing unless the view exists and is prepared; while beforeFirstFrame is set,
     * createTime is stamped at the moment of attaching.
     */
    @Override
    public void attachRenderView() {
        if (videoView != null && videoView.isPrepared()) {
            if (beforeFirstFrame) {
                createTime = System.currentTimeMillis();
            }
            videoView.attachRenderView();
        }
    }

    @Override
    public void detachRenderView() {
        if (videoView != null && videoView.isPrepared()) {
            videoView.detachRenderView();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.debug("onInnerInfoTag", "onAttachedToWindow");
    }

    /**
     * The blur background is dropped here so a later setBlurBg builds a fresh one for this view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug("onInnerInfoTag", "onDetachedFromWindow");
        ViewUtils2.removeFromParent(blurBgView);
        blurBgView = null;
    }

    @Override
    public boolean handleInfo(int what, int extra) {
        // Code 900 only adds a log line; every info code still goes to the base handler and its
        // result is returned.
        if (what == 900) {
            Logger2.debug("onInnerInfoTag", "MEDIA_INFO_RENDERING_START");
        }
        return super.handleInfo(what, extra);
    }

    /**
     * The external render is cleared before the base release, and prepared is cleared after it.
     */
    @Override
    public void release() {
        clearExternalRender();
        super.release();
        this.prepared = false;
    }

    @Override
    public void reset() {
        // prepared and the external render are cleared before the base reset runs.
        this.prepared = false;
        clearExternalRender();
        super.reset();
    }

    /**
     * 设置数据源
     */
    @Override
    public void resetVideoPath(String path, MgPlayerCapabilityEntity capabilityEntity) {
        // videoPathSet changes only when the view exists; otherwise the call does nothing.
        if (videoView != null) {
            videoView.resetVideoPath(path, capabilityEntity);
            this.videoPathSet = true;
        }
    }

    /**
     * 设置m3u8数据源
     */
    @Override
    public void resetM3u8VideoPath(String m3u8Path, MgPlayerCapabilityEntity capabilityEntity) {
        // Same rule as resetVideoPath, but for an m3u8 path.
        if (videoView != null) {
            videoView.resetM3u8VideoPath(m3u8Path, capabilityEntity);
            this.videoPathSet = true;
        }
    }

    @Override
    public void setDataSourceInfo(Object dataSource) {
        // Any object that is not PlayData, including null, goes to the base implementation.
        if (!(dataSource instanceof PlayData)) {
            super.setDataSourceInfo(dataSource);
            return;
        }
        PlayData playData = (PlayData) dataSource;
        // A PlayData is ignored silently when there is no view or this view is detached.
        if (videoView == null || isDetached()) {
            return;
        }
        String m3u8 = playData.getM3u8Url();
        String playUrl = playData.getPlayUrl();
        // Both URLs count as missing when null, empty or whitespace only, for example m3u8 "  "
        // with a null play URL; the error 7000011 is reported and network monitoring stops.
        if ((TextUtils.isEmpty(m3u8) || TextUtils.equals("", m3u8.trim()))
                && (TextUtils.isEmpty(playUrl) || TextUtils.equals("", playUrl.trim()))) {
            handleError(7000011, 0);
            NetStatusMonitor monitor = netStatusMonitor;
            if (null != monitor) {
                monitor.stop(getContext());
            }
            return;
        }

        currentVideoId = playData.getVideoId();

        sourceInfo = playData;

        AuthRespData.VideoSources videoSource = playData.getVideoSource();
        if (null != videoSource) {
            // When width times height is not positive, both are sent as 0, so 1080 by 0 gives 0 by
            // 0 rather than a half-known size.
            int h = ParseUtils.parseInt(videoSource.videoHeight);
            int w = ParseUtils.parseInt(videoSource.videoWidth);
            if (h * w <= 0) {
                w = 0;
                h = 0;
            }
            final MgtvMediaPlayer.DataSourceInfo info = new MgtvMediaPlayer.DataSourceInfo()
                    .setVideoFormat(videoSource.videoFormat).setAudioFormat(videoSource.audioFormat)
                    .setFileFormat(videoSource.fileFormat).setBitRate(ParseUtils.parseInt(videoSource.filebitrate))
                    .setVideoHeight(h)
                    .setVideoWidth(w);
            videoView.setDataSourceInfo(info);
        } else {
            // Passing null clears format hints left from an earlier source.
            videoView.setDataSourceInfo(null);
        }

        VodPlayDataEntity vodEntity = playData.getVodEntity();
        // 有点播数据时设置给播放器并启用 P2P
        videoView.setReadDataSourceType(0);
        MgPlayerCapabilityEntity capabilityEntity = new MgPlayerCapabilityEntity();
        // P2P is turned on only when the PlayData carries VOD data, which is also handed to the
        // view.
        if (vodEntity != null) {
            videoView.setVodPlayEntity(vodEntity);
            capabilityEntity.setEnableP2p(true);
        } else {
            capabilityEntity.setEnableP2p(false);
        }
        PlayerLogger.logDebug("MgSuperPlayerView", "path = " + playUrl + ", m3u8 = " + m3u8 + ", cur = " + getVideoPath());
        // A new source means the old prepare no longer counts, so prepared is cleared until
        // onAVPrepared2 fires again.
        this.prepared = false;
        videoPathSet = true;
        videoView.setReportParams(playData.buildReportParams());
        // An m3u8 URL with any non-space text wins; otherwise the play URL is used, which the
        // earlier check has shown to be non-blank.
        if (TextUtils.isEmpty(m3u8) || TextUtils.isEmpty(m3u8.trim())) {
            videoView.resetVideoPath(playUrl, capabilityEntity);
        } else {
            videoView.resetM3u8VideoPath(m3u8, capabilityEntity);
        }
    }

}
