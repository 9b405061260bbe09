/*
 * Plays a video ad in a small corner player whose box can switch between a 16:9 size and filling
 * its parent. The constructor builds the video view and routes its prepared, error and completion
 * callbacks to the inherited notify methods. createView inflates the layout once, places the video
 * view and binds the close, click, expand and mute controls. refreshImage re-attaches the view to
 * the parent and starts playback. While the video plays, tick callbacks turn the remaining time
 * into a countdown label, and finish releases the player, after which videoView is null.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;
import com.teltenix.model.AdMediaInfo2;

import app.download.DownloadManager2;
import app.resource.ResourceIds;
import app.util6.ScreenUtils;
import app.util6.TickScheduler;
import app.util6.ViewUtils3;

public class CornerPlayerWidget extends CreativeWidget<CornerPlayerParams> implements TickScheduler.TickListener {
    public MgtvVideoView videoView;
    public TickScheduler adHelper;
    public FullscreenListener fullscreenListener;
    /**
     * Total length in milliseconds, read when the player reports it is ready. It stays 0 until
     * then, so no countdown is shown before that point.
     */
    public int duration2;
    public TextView playTimeText;
    public ViewGroup contentView;
    public View loadingView;
    /**
     * Starts false, so the first tap on the voice button mutes the video.
     */
    public boolean muted;
    public ImageView voiceButton;
    public ImageView fullscreenButton;
    /**
     * A working copy of the params' play mode. The expand button flips it without changing the
     * params object.
     */
    public int playMode;
    public ViewGroup containerView;

    /**
     * The player and its listeners are set up here, before createView runs, because createView
     * adds this same videoView instance to the inflated layout.
     */
    public CornerPlayerWidget(Context context, ViewGroup parent, CornerPlayerParams params) {
        super(context, parent, params);
        videoView = new MgtvVideoView(context, 1, true, false);

        playMode = params.getPlayMode();
        videoView.setOnInfoListener(new IVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int i, int i1) {
                // info code 900 marks the video as ready to show
                if (i == 900) {
                    onVideoPrepared();
                }
                return false;
            }
        });

        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int statusCode, int errorType) {
                // A playback error is reported to the host through notifyPortrait.
                notifyPortrait();
                return false;
            }
        });

        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int i, int i1) {
                notifyPause();
            }
        });
    }

    private void onVideoPrepared() {
        // Caches the length for the countdown, hides the spinner and only then tells the host the
        // creative is ready.
        duration2 = videoView.getDuration();
        ViewUtils3.setVisibilitySafe(loadingView, View.GONE);
        notifyReady();
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    public interface FullscreenListener {
        void onSmallScreen();
    }

    public void startVideo() {
        // Does nothing when the params carry no video path, whether it is null or empty.
        if (!TextUtils.isEmpty(data.getVideoPath())) {
            videoView.setVideoPath(data.getVideoPath());
            videoView.start();
            restart();
        }
    }

    /**
     * Flips between full volume on both channels and silence, swapping the button icon to match.
     * voiceButton is only assigned in createView, and its click listener is the only caller.
     */
    private void toggleMute() {
        if (muted) {
            muted = false;
            videoView.setVolume(1.0f, 1.0f);
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_open);
        } else {
            muted = true;
            videoView.setVolume(0.0f, 0.0f);
            voiceButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_ad_voice_close);
        }
    }

    private void updateCountdownText(int seconds) {
        if (playTimeText != null) {
            // The seconds value is passed as the format argument of the localized countdown
            // string.
            playTimeText.setText(playTimeText.getContext().getResources().getString(ResourceIds.StringRes2.mgmi_can_mutilchoose_video_ad_pre, seconds));
        }
    }

    /**
     * Stops, clears the URI and releases the player, then drops the reference. A second call is
     * then a no-op, and pauseCreative and resumeCreative skip the player.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.stop();
            videoView.cleanUri();
            videoView.release();
            videoView = null;
        }
    }

    /**
     * Does the same work as onTick. The remaining time is cut down to whole seconds: with
     * duration2 = 15000 and position = 4300, the label shows 10. Once the position reaches the
     * duration, the label keeps its last value.
     */
    @Override
    public void onTick3() {
        int position = videoView.getCurrentPositionUnsafe();
        if (duration2 > position) {
            updateCountdownText((duration2 - position) / 1000);
        }
    }

    @CallSuper
    @Override
    public void pauseCreative() {
        super.pauseCreative();
        if(videoView != null){
            videoView.pause();
        }

    }

    @CallSuper
    @Override
    public void resumeCreative() {
        super.resumeCreative();
        if(videoView != null){
            videoView.start();
        }
    }

    @Override
    public void onTick() {
        int position = videoView.getCurrentPositionUnsafe();
        if (duration2 > position) {
            updateCountdownText((duration2 - position) / 1000);
        }
    }

    @Override
    public void finish() {
        super.finish();
        releaseVideo();
    }

    @Override
    public ImageView getImageView() {
        return null;
    }

    /**
     * In mode 1 the content box gets a fixed size and the button offers fullscreen. In any other
     * mode the box fills its parent, the button shows the small-screen icon and the listener is
     * told. Example: with ScreenUtils.shortSide = 1080, height = (int) 604.8 = 604 and width =
     * (int) (604 * 16 / 9.0) = 1073. The box is left unsized if the view has no layout params yet.
     */
    public final void updateLayoutSize() {
        if (playMode == 1) {
            ViewGroup.LayoutParams contentLP = contentView.getLayoutParams();
            if (contentLP != null) {
                // 16:9 box whose height follows the screen's short side
                contentLP.height = (int) (ScreenUtils.shortSide * 1.0 * 0.56);
                contentLP.width = (int) (contentLP.height * 16 * 1.0 / 9.0);
                contentView.setLayoutParams(contentLP);
            }

            fullscreenButton.setImageResource(ResourceIds.Drawable2.mgmi_icon_player_to_fullscreen);
        } else {
            ViewGroup.LayoutParams contentLP = contentView.getLayoutParams();
            if (contentLP != null) {
                contentLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
                contentLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
                contentView.setLayoutParams(contentLP);
            }

            fullscreenButton.setImageResource(ResourceIds.Drawable2.mgmi_screen_small);
            if(fullscreenListener != null) {
                fullscreenListener.onSmallScreen();
            }
        }
    }

    @Override
    public View createView(CornerPlayerParams params) {
        if (context == null) {
            return null;
        }
        if (containerView == null) {
            containerView = (RelativeLayout) LayoutInflater.from(context).inflate(ResourceIds.Layout2.mgmi_corner_player_widget_layout, null);
            ViewGroup videoContainer = containerView.findViewById(ResourceIds.Id.video_container);
            FrameLayout.LayoutParams videoLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoLP.gravity = Gravity.CENTER;
            // The video view fills its container and is centred.
            ViewUtils3.addViewWithParams(videoContainer, videoView, videoLP);
            contentView = containerView.findViewById(ResourceIds.Id.contentArea);
            loadingView = containerView.findViewById(ResourceIds.Id.player_loading_view);

            View closeIcon = containerView.findViewById(ResourceIds.Id.closeAdIcon);
            closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCloseClick();
                }
            });

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyImageClick();
                }
            });

            // This is the same view that is later stored as fullscreenButton, since both are
            // looked up by ivAdLarge. Each tap flips playMode between 1 and 0 and resizes the box,
            // so the icon updates on the button that was tapped.
            ImageView expandIcon = containerView.findViewById(ResourceIds.Id.ivAdLarge);
            expandIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playMode == 1) {
                        playMode = 0;
                    } else {
                        playMode = 1;
                    }
                    updateLayoutSize();
                }
            });

            voiceButton = (ImageView) containerView.findViewById(ResourceIds.Id.ivAdVoice);
            TextView adDetailText = (TextView) containerView.findViewById(ResourceIds.Id.tvAdDetail);
            ViewUtils3.setAlphaSafe(adDetailText, 0.9f);
            bindAdDetail(adDetailText, params);
            voiceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleMute();
                }
            });
            fullscreenButton = containerView.findViewById(ResourceIds.Id.ivAdLarge);
            playTimeText = (TextView) containerView.findViewById(ResourceIds.Id.play_time);
        }
        // Runs on every call, so a reused container still matches the current playMode.
        updateLayoutSize();
        return containerView;
    }

    @Override
    public void refreshImage() {
        if (view != null && parent != null) {
            ViewUtils3.removeChildView(parent, view);
            if (layoutParams != null) {
                ViewUtils3.addViewWithParams(parent, view, layoutParams);
            } else {
                ViewUtils3.addViewSafely(parent, view);
            }

            startVideo();
        }
    }

    /**
     * Takes only the first item of the ad model's slot and sets the label from buildButtonText.
     * The label is hidden when there is no text. A missing params object, ad model or first item
     * leaves the label untouched.
     */
    public final void bindAdDetail(TextView text, CornerPlayerParams adModelList) {
        if (adModelList == null || adModelList.getAdModel() == null) {
            return;
        }

        final AdMediaInfo2 adMediaInfo = adModelList.getAdModel().getSlot().getItems().get(0);
        if (adMediaInfo == null) {
            return;
        }

        String adType = adMediaInfo.getClickUrl();
        String link = adMediaInfo.getUrl();
        CharSequence buttonText = buildButtonText(adMediaInfo, context, adType);
        if (TextUtils.isEmpty(buttonText)) {
            text.setVisibility(View.GONE);
        } else {
            ViewUtils3.setVisibilitySafe(text, View.VISIBLE);
            text.setText(buttonText);
        }
    }

    /**
     * Checks fields in a fixed order. A non-empty app id gives the open-app text. Otherwise a
     * video URL gives install when DownloadManager2 already has the file, or download when it does
     * not. Otherwise a file URL picks its text from adType: "5" gives buy, "1" gives download, and
     * any other value gives learn more. When none of the three fields is set it returns null, and
     * bindAdDetail then hides the label.
     */
    public final CharSequence buildButtonText(AdMediaInfo2 adMediaInfo, Context ctxt, String adType) {
        String packageName = adMediaInfo.getAppId();
        String apkurl = adMediaInfo.getVideoUrl();
        String adUrl = adMediaInfo.getFileUrl();
        if (!TextUtils.isEmpty(packageName)) {
            return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_feed_scheme_app);
        } else if (!TextUtils.isEmpty(apkurl)) {
            if (DownloadManager2.getInstance(ctxt).isDownloadedAndExists(apkurl)) {
                return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_feed_install_app);
            } else {
                return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_feed_download);
            }
        } else if (!TextUtils.isEmpty(adUrl)) {
            if ("5".equals(adType)) {
                return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_buy_app);
            } else if ("0".equals(adType)) {
                return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More);
            } else if ("1".equals(adType)) {
                return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_feed_download);
            } else if ("6".equals(adType)) {
                return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More);
            } else {
                return ctxt.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More);
            }
        }
        return null;
    }
}
