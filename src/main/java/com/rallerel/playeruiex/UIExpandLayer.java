/*
 * Sits as a frame layer over a video view and hosts subtitles and logo images. bindVideoView keeps
 * the player and gives it a status callback; play, pause, seek, buffering and speed changes go to
 * the TimeProvider, and a player reset tears down the subtitles. setSubtitleSource clears the old
 * source and calls addSubtitleSource. That method creates the TimeProvider and SubtitleController
 * when missing, builds a cue for the subtitle view and loads the source. Once loaded, the cue is
 * posted to the time provider's handler and the controller is started. Size and position changes
 * all pass through refreshSubtitleViewPos, and layout changes of the render view resize this layer
 * and re-place the logos.
 */
package com.rallerel.playeruiex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.media.player.MgtvMediaPlayer;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MPStatusCallBack;
import com.rallerel.playeruiex.oversea.OverseaLogoEntity;
import com.rallerel.media.widget.extra.SubtitleView;

import util.ScreenUtils;
import app.util4.ThreadUtils;
import app.util4.ViewGroupUtils;

import app.playback.PlaybackTimer;
import com.rallerel.media.caption.CaptionStyleConverter;
import player4.PlaybackState;
import playerui.LogoOverlay;

import subtitles.SubtitleController;
import subtitles.SubtitleCue;
import subtitle.DrmHelper2;
import subtitles.SubtitleLog;
import subtitle.SubtitleSource;
import subtitles.TimeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description：通用的播放器扩展层
 */

public class UIExpandLayer extends SkinnableFrameLayout implements LogoOverlay, SubtitleSource.Listener {
    public static final String VTT_MIME_TYPE = "text/vtt";
    public static final String SUBRIP_MIME_TYPE = "application/x-subrip";

    public String tag = UIExpandLayer.class.getSimpleName();

    public Activity activity;

    /**
     * Filled by addSubtitleSource. removeSubtitleSources stops every entry and then empties the
     * list.
     */
    public List<SubtitleSource> subtitleSources = new ArrayList<>();

    /**
     * Created lazily by addSubtitleView. Every styling setter does nothing while it is null.
     */
    public SubtitleView subtitleView;
    /**
     * Gates addSubtitleView, setSubtitleSource and setSubtitleVisible. Only enableSubtitle changes
     * it.
     */
    public boolean subtitleEnabled;
    /**
     * Created by getMediaTimeProvider and released and nulled by removeSubtitleSources. Each
     * status callback checks it for null because it often does not exist.
     */
    public TimeProvider timeProvider;
    public SubtitleController subtitleController;
    /**
     * Set when bindVideoView finds a player and cleared by onRelease. setSubtitleSource loads
     * nothing while it is null.
     */
    public MgtvMediaPlayer mediaPlayer;
    /** Share of the layer's height kept free below the subtitles, as the playback state set it. */
    public float subtitleRatio;
    /** Whether the player console is shown over the video. */
    public boolean controllerShown;

    public UIExpandLayer(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void bindVideoView(ViewGroup viewGroup, IVideoView videoView, boolean include) {
        // Nothing is bound without both a video view and its render view. Only include=true
        // attaches the layout listener that resizes this layer.
        if (videoView != null && videoView.getRenderView() != null) {
            if (include) {
                videoView.getRenderView().addOnLayoutChangeListener(layoutChangeListener);
            }
            //获取当前的mgtvPlayer
            if (videoView.getMediaPlayer() != null) {
                this.mediaPlayer = videoView.getMediaPlayer();

                // A controller left from an earlier load is restarted against the newly bound
                // player.
                if (subtitleController != null) {
                    subtitleController.start();
                }

                videoView.getMediaPlayer().setMPStatusCallBack(new MPStatusCallBack() {
                    @Override
                    public void onStart(MgtvMediaPlayer mp) {
                        if (timeProvider != null) timeProvider.setPaused(false);
                    }

                    @Override
                    public void onPause() {
                        if (timeProvider != null) timeProvider.setPaused(true);
                    }

                    @Override
                    public void onReset() {
                        // Clears the cues on screen, then releases the sources, controller and
                        // time provider, so a new video starts with no subtitle state.
                        if (subtitleView != null) subtitleView.clear();
                        removeSubtitleSource();
                    }

                    @Override
                    public void onRelease() {
                        // Only the player reference is dropped here. The subtitle objects remain
                        // until the next reset or removal.
                        mediaPlayer = null;
                    }

                    @Override
                    public void onSeekComplete(int position, int duration) {
                        if (timeProvider != null) {
                            timeProvider.onSeekComplete(position, duration);
                        }
                    }

                    @Override
                    public void onBufferStart() {
                        if (timeProvider != null) timeProvider.setBuffering(true);
                    }

                    @Override
                    public void onBufferEnd() {
                        if (timeProvider != null) timeProvider.setBuffering(false);
                    }

                    @Override
                    public void onSetPlaybackSpeed(float speed) {
                        if (timeProvider != null) timeProvider.setPlaybackSpeed(speed);
                    }
                });
            }
        }
    }

    @Override
    public void attachToVideoView(ViewGroup viewGroup, IVideoView videoView) {
        bindVideoView(viewGroup, videoView, true);
    }

    private PlaybackTimer getMediaTimeProvider() {
        // Requires a bound mediaPlayer. On each call it copies the player's speed, paused state
        // and buffering into the time provider. Buffering is only switched on here; onBufferEnd
        // switches it off.
        if (this.timeProvider == null) {
            this.timeProvider = new TimeProvider(mediaPlayer);
        }
        timeProvider.setPlaybackSpeed(mediaPlayer.getPlaybackSpeed());
        timeProvider.setPaused(!mediaPlayer.isPlaying());
        if (mediaPlayer.isBuffering()) {
            timeProvider.setBuffering(true);
        }
        return timeProvider;
    }

    public final synchronized void createSubtitleController() {
        // Built once and kept until removeSubtitleSources. The controller takes timeProvider when
        // constructed, so that provider must already exist. The cue-change listener and
        // registerCallback do nothing, and the looper provider always returns the main looper.
        if (subtitleController == null) {
            subtitleController = new SubtitleController(activity, timeProvider, new SubtitleController.OnSubtitleChangeListener() {
                @Override
                public void onSubtitleChanged(SubtitleCue subtitleCue) {

                }
            });
            subtitleController.setLooperProvider(new SubtitleController.LooperProvider() {
                @Override
                public Looper getLooper() {
                    return Looper.getMainLooper();
                }

                @Override
                public void registerCallback(SubtitleCue.Callback cueCallback) {

                }
            });
        }
    }

    public final void sendSubtitleMessage(SubtitleCue subtitleCue, SubtitleSource subtitleSource) {
        // Posts message 4 carrying the cue and source as a pair. The message is dropped silently
        // when there is no time provider or handler.
        if (subtitleSource == null) {
            return;
        }
        if (timeProvider != null && timeProvider.handler != null) {
            timeProvider.handler.sendMessage(timeProvider.handler.obtainMessage(4,
                    Pair.create(subtitleCue, subtitleSource)));
        }
    }

    /**
     * 解析字幕
     */
    public final void addSubtitleSource(final SubtitleSource subtitleSource) throws IllegalStateException {
        // A null or invalid source is reported through subtitleCallback.onFailure, possibly with
        // null. A source that has already started returns without any callback.
        if (subtitleSource == null || !subtitleSource.isValid()) {
            DebugLog.e(tag, "addSubtitleSource called with invalid source");
            if (subtitleCallback != null)
                subtitleCallback.onFailure(subtitleSource);
            return;
        }

        if (subtitleSource.isStarted()) {
            return;
        }

        // getMediaTimeProvider must run before createSubtitleController so that the controller
        // receives a non-null time provider.
        subtitleSource.setListener(this);
        subtitleSources.add(subtitleSource);
        SubtitleLog.info("subtitle", "addSubtitleSource in");
        getMediaTimeProvider();
        //开始加载字幕
        if (subtitleController == null) {
            createSubtitleController();
        }
        SubtitleCue subtitleCue = subtitleController.createCue(subtitleView, subtitleSource.getFormat());
        // Any exception on the success path, from posting the cue, starting the controller or the
        // success callback itself, becomes an onFailure for the same source.
        subtitleSource.setLoadCallback(new SubtitleSource.LoadCallback() {
            @Override
            public void onError(int errorcode) {
                if (subtitleCallback != null)
                    subtitleCallback.onFailure(subtitleSource);
            }

            @Override
            public void onLoaded(SubtitleCue cue, SubtitleSource source) {
                try {
                    sendSubtitleMessage(cue, source);
                    if (subtitleController != null)
                        subtitleController.start();
                    if (subtitleCallback != null)
                        subtitleCallback.onSuccess(source);
                } catch (Exception e) {
                    if (subtitleCallback != null)
                        subtitleCallback.onFailure(source);
                }
            }
        });

        subtitleSource.load(subtitleCue, subtitleSource);
    }

    /**
     * 移除字幕
     */
    public final void removeSubtitleSources() {
        // The order matters: reset the timer, stop and forget each source, release the controller,
        // then release the timer. The nulled fields make the next addSubtitleSource build fresh
        // ones.
        SubtitleLog.info("subtitle", "removeSubtitleSources in");
        if (timeProvider != null)
            timeProvider.reset();

        if (subtitleSources != null && !subtitleSources.isEmpty()) {
            for (SubtitleSource subtitleSource : subtitleSources) {
                subtitleSource.stop();
            }
            subtitleSources.clear();
        }

        if (subtitleController != null) {
            subtitleController.release();
            subtitleController = null;
        }

        if (timeProvider != null) {
            timeProvider.release();
            timeProvider = null;
        }
    }

    public final void removeSubtitleView() {
        // The view object stays in subtitleView, so a later addSubtitleView re-adds the same
        // instance.
        if (subtitleView != null && ViewGroupUtils.containsView(this, subtitleView)) {
            removeView(subtitleView);
        }
    }

    /**
     * 添加到页面
     */
    public final void addSubtitleView() {
        // Does nothing while disabled. Otherwise it creates the view if needed and adds it
        // centered and wrapped only when it is not already a child.
        if (!subtitleEnabled) return;
        if (subtitleView == null)
            subtitleView = new SubtitleView(activity);
        subtitleView.setVisible(subtitleEnabled);
        if (!ViewGroupUtils.containsView(this, subtitleView)) {
            // Converts 29 dp to pixels for the left and right margins. For example, a densityDpi
            // of 480 gives round(29 × 480 / 160) = 87 px.
            float density = getResources().getDisplayMetrics().densityDpi;
            int paddingBottom = Math.round((29.0f * density) / 160.0f);

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            lp.leftMargin = paddingBottom;
            lp.rightMargin = paddingBottom;
            addView(subtitleView, lp);
        }
    }


    public boolean isSubtitleEnabled() {
        return subtitleEnabled;
    }

    @Override
    public void enableSubtitle(boolean enable) {
        // Enabling only adds the view. Disabling also tears down every source, so enabling again
        // needs a new setSubtitleSource call.
        subtitleEnabled = enable;
        if (subtitleEnabled) {
            addSubtitleView();
        } else {
            removeSubtitleSource();
            removeSubtitleView();
        }

        if (subtitleView != null)
            subtitleView.setVisible(subtitleEnabled);
    }

    /**
     * 设置字边框宽度
     */
    public void setOutlineWidth(int width) {
        // Like setSubtitleBg, this does nothing until the subtitle view exists.
        if (subtitleView == null) {
            return;
        }
        subtitleView.setCueOutlineWidth(width);
    }


    /**
     * 设置字幕背景
     */
    public void setSubtitleBg(int alpha) {
        if (subtitleView == null) {
            return;
        }

        subtitleView.setSubtitleBg(alpha);
    }

    /**
     * 设置字幕大小等级 0~5
     */
    public void setSubtitleSizeLevel(int level, boolean isLandscape) {
        if (subtitleView == null) {
            return;
        }
        // Each level from 0 to 5 maps to a count, smaller in landscape. Level 3 gives 20 in
        // landscape and 24 in portrait. Any other level sends a null state, which makes
        // refreshSubtitleViewPos apply the system caption style instead.
        PlaybackState playbackState = new PlaybackState();
        playbackState.state = 1;

        if (level == 0) {
            playbackState.count = isLandscape ? 14 : 18;
        } else if (level == 1) {
            playbackState.count = isLandscape ? 16 : 20;
        } else if (level == 2) {
            playbackState.count = isLandscape ? 18 : 22;
        } else if (level == 3) {
            playbackState.count = isLandscape ? 20 : 24;
        } else if (level == 4) {
            playbackState.count = isLandscape ? 24 : 28;
        } else if (level == 5) {
            playbackState.count = isLandscape ? 28 : 32;
        } else {
            playbackState = null;
        }
        refreshSubtitleViewPos(playbackState);
    }

    /**
     * 设置字幕大小
     */
    public void setSubtitleSizeFix(int avgFontSize) {
        if (subtitleView == null) {
            return;
        }
        // Passes the given size through without a range check. The fixed state 1 travels with it,
        // as in setSubtitleSizeLevel.
        PlaybackState playbackState = new PlaybackState();
        playbackState.state = 1;
        playbackState.count = avgFontSize;

        refreshSubtitleViewPos(playbackState);
    }

    public void setSubtitleVisible(boolean visible) {
        if (subtitleView == null) {
            return;
        }
        // While subtitles are disabled, the call is ignored and the view keeps the visibility
        // enableSubtitle gave it.
        if (subtitleEnabled) {
            subtitleView.setVisible(visible);
        }
    }

    @Override
    public void addLogo(Bitmap bitmap, OverseaLogoEntity entity) {
        // The entity builds its own layout params against this layer. It is kept in logoEntities
        // so relayoutLogos can rebuild those params after a resize.
        Log.i(tag, "addLogo : OverseaLogoEntity = " + entity.toString());
        ImageView imageView = new SkinnableImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        ViewGroupUtils.addViewWithParams(this, imageView, entity.createLayoutParams(this));
        entity.setLogoView(imageView);
        logoEntities.add(entity);
    }

    @Override
    public void showLogo(Bitmap bitmap, ViewGroup.LayoutParams layoutParams) {
        // Unlike addLogo, this logo is not recorded, so it keeps the given params when the layer
        // resizes.
        ImageView imageView = new SkinnableImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        ViewGroupUtils.addViewWithParams(this, imageView, layoutParams);
    }

    /**
     * Receives success or failure for the source given by the latest setSubtitleSource call.
     */
    public DrmHelper2.DrmCallback subtitleCallback;
    public SubtitleSource subtitleSource;
    public List<OverseaLogoEntity> logoEntities = new ArrayList<>();

    @Override
    public SubtitleSource getSubtitleSource() {
        return subtitleSource;
    }

    @Override
    public void setSubtitleSource(SubtitleSource subtitleSource, DrmHelper2.DrmCallback callback) {
        // When disabled, error -2 goes to the source's own load callback if it has one, otherwise
        // to the given callback, and the source is not stored. When enabled, the old source is
        // always torn down first. The new one is stored, but it is loaded only if a player is
        // bound.
        subtitleCallback = callback;
        if (!subtitleEnabled) {
            if (subtitleSource.getLoadCallback() != null) {
                subtitleSource.getLoadCallback().onError(-2);
            } else {
                subtitleCallback.onFailure(subtitleSource);
            }
            return;
        }

        removeSubtitleSource();
        this.subtitleSource = subtitleSource;
        if (mediaPlayer != null && subtitleSource != null) {
            try {
                addSubtitleSource(subtitleSource);
            } catch (Exception e) {
                e.printStackTrace();
                subtitleCallback.onFailure(this.subtitleSource);
            }
        }
    }

    @Override
    public void removeSubtitleSource() {
        // Clears the listed sources and the controller, then releases the current source as well.
        removeSubtitleSources();
        if (subtitleSource != null) {
            subtitleSource.release();
            subtitleSource = null;
        }
    }


    @Override
    public void refreshSubtitleViewPos(PlaybackState state) {
        // Does nothing until the subtitle view is a child of this layer. A null state applies the
        // system caption style and default text size, but only when system captions are enabled.
        if (!ViewGroupUtils.containsView(this, subtitleView)) {
            return;
        }
        if (state == null) {
            final CaptioningManager captioningManager = (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);
            final CaptionStyleConverter captionStyle = CaptionStyleConverter.from(captioningManager.getUserStyle());
            if (captioningManager.isEnabled()) {
                subtitleView.setStyle(captionStyle);
                subtitleView.setUserDefaultTextSize();
            }
        } else {
            if (state.isRatioValid()) {
                subtitleRatio = state.ratio;
                // While the console shows, the bottom gap is at least 0.2. A ratio of 0.1 gives
                // 0.2 with the console shown and 0.1 with it hidden, while a ratio of 0.3 stays
                // 0.3.
                subtitleView.setBottomPaddingFraction(controllerShown ? Math.max(subtitleRatio, 0.2f) : subtitleRatio);
            }
            if (state.isStateValid()) {
                subtitleView.setFixedTextSize(state.state, state.count);
            }
        }
        subtitleView.requestLayout();
    }

    /**
     * Holds the last params that the layout listener applied to this layer.
     */
    public FrameLayout.LayoutParams layoutParams;
    public final OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Clamps the render view's size to the screen: a 2000 px wide render view on a 1080 px
            // wide screen gives 1080. The new params are applied on the main thread, and then the
            // logos are re-placed because their params depend on this layer.
            int realWidth = Math.min(v.getWidth(), ScreenUtils.getScreenWidth(activity));
            int realHeight = Math.min(v.getHeight(), ScreenUtils.getScreenHeight(activity));
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    layoutParams = new LayoutParams(realWidth, realHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    setLayoutParams(layoutParams);
                    relayoutLogos();
                }
            });
        }
    };

    /**
     * 布局logo
     */
    public final void relayoutLogos() {
        // Skips entities whose view is no longer a child of this layer.
        if (logoEntities != null) {
            for (OverseaLogoEntity logoEntity : logoEntities) {
                if (ViewGroupUtils.containsView(this, logoEntity.logoView)) {
                    logoEntity.logoView.setLayoutParams(logoEntity.createLayoutParams(this));
                    logoEntity.logoView.requestLayout();
                }
            }
        }
    }

    @Override
    public void removeAllViews() {
        // Also forgets the logo entities so relayoutLogos stops tracking removed views. The
        // subtitleView field is kept for later reuse.
        super.removeAllViews();
        if (logoEntities != null)
            logoEntities.clear();
    }

    /**
     * The player console is shown over the video or hidden: while it shows, the subtitles keep
     * the bottom fifth of the layer free so that the console does not cover them; once hidden
     * they go back to the share the playback state set.
     */
    public void setControllerShown(boolean shown) {
        // Storing the flag makes later refreshSubtitleViewPos calls apply the same 0.2 floor.
        controllerShown = shown;
        if (subtitleView != null) {
            subtitleView.setBottomPaddingFraction(shown ? Math.max(subtitleRatio, 0.2f) : subtitleRatio);
        }
    }
}
