/*
 * Drives the seek UI shown over an ad that allows seeking: portrait and landscape control sets, a
 * horizontal drag gesture on a touch area, seek bar callbacks and a floating preview window.
 * Positions are tracked in milliseconds on one timeline where the ad starts at insertTimeOffset;
 * seek bars get their max set to the listener's duration, so progress units match milliseconds. A
 * drag or seek bar release becomes seekToPosition, which routes the target to the ad's MixPlayer
 * or to adsListener depending on whether it falls inside the ad's span. A shared PlayerState
 * carries the gesture state between touch events, and SeekMessageHandler shows, toggles or hides
 * the seek areas after delays.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivel.media.MixPlayer;
import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.StringUtils;
import com.renvivel.viewgroup.MgmiSeekPreviewWindow;
import com.renvivel.viewgroup.seekbar.MgmiVodPlayerSeekBar;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import com.teltenix.model.NumberUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;

import app.util6.ViewUtils3;

import display.DensityUtils;

import app.resource.ResourceIds;

import app.ads2.AdHelper;

import app.ads.viewmodel.BaseViewModel;

import ads.sdk.AdPlayer;

import ads.floatad.PlayerState;

import app.report3.EventReporter;

import listener.SeekBarListener;

public abstract class PlayerSeekBaseContainer extends AdContainer {
    public static final int MSG_SEEK_PREVIEW = 1;
    public static final int MSG_RESET_SEEK_VIEWS = 2;
    public static final int MSG_HIDE_CONTROLS = 3;
    public static final int MSG_CANCEL_SEEK = 7;
    /**
     * Window in ms within which a playback position that trails the last seek target is still
     * shown as that target; see clampToTolerance.
     */
    public static final int SEEK_TOLERANCE_MS = 4000;

    public ViewGroup portraitContainer;
    public ViewGroup landscapeContainer;
    public ViewGroup adControlsArea;
    public ViewGroup touchArea;
    /**
     * Shared gesture and seek state read and written by the touch listener, the seek bar listener,
     * seekToPosition and the progress sync.
     */
    public PlayerState seekState;
    public MgmiSeekPreviewWindow seekPreviewWindow;
    /**
     * Milliseconds from the start of the overall timeline to the ad, parsed from the ad's insert
     * time in setTouchArea; converts ad-relative positions to absolute ones and back.
     */
    public int insertTimeOffset;
    /** Raw X and Y of the touch area's last down event. */
    private float downX;
    private float downY;
    /** The last down came within 300 ms of the one before it (a quick second tap). */
    private boolean isReleased;
    /** The seek areas are shown. */
    private boolean isAttached;
    /** The ad detail was tapped in this container. */
    public boolean isClicked;
    /**
     * Created with the default Handler constructor, so messages run on the looper of the thread
     * that builds the container.
     */
    public Handler messageHandler = new SeekMessageHandler(this);

    /**
     * Builds a fresh PlayerState so the touch and seek code can use seekState without null checks.
     */
    public PlayerSeekBaseContainer(Context context, @Nullable BaseViewModel viewModel, AdPlayer adPlayer, AdsListener adsListener, ViewGroup rootViewGroup) {
        super(context, viewModel, adPlayer, adsListener, rootViewGroup);
        this.seekState = new PlayerState(context);
    }

    /**
     * portrait mode
     */
    public MgmiVodPlayerSeekBar portraitSeekBar;
    public ImageView portraitPlayButton;
    public ImageView portraitFullScreenButton;
    public TextView portraitCurrentPosition;
    public TextView portraitDuration;
    public TextView portraitAdDetail;
    public TextView portraitAdDesc;
    public TextView portraitAdTitle;
    public ViewGroup portraitSeekArea;

    /**
     * landscape mode
     */
    public MgmiVodPlayerSeekBar landscapeSeekBar;
    public ImageView landscapePlayButton;
    public TextView landscapeCurrentPosition;
    public TextView landscapeDuration;
    public TextView landscapeAdDetail;
    public TextView landscapeAdDesc;
    public TextView landscapeAdTitle;
    public ViewGroup landscapeSeekArea;

    /**
     * Play/pause notices only swap the play button icons and return early; the two screen-mode
     * notices instead switch between the portrait and landscape control sets.
     */
    @Override
    public void handleNoticeEvent(final NoticeControlEvent type, String transactionId) {
        super.handleNoticeEvent(type, transactionId);

        if (!type.equals(NoticeControlEvent.FULLSCREEN)
                && !type.equals(NoticeControlEvent.HARLFSCREEN)) {
            // On resume the button shows the pause icon and on pause the play icon; other notices
            // leave the icons as they are.
            if (type.equals(NoticeControlEvent.AD_ONRESUME)) {
                if (portraitPlayButton != null) {
                    portraitPlayButton.setImageResource(ResourceIds.Drawable2.mgmi_ad_pause);
                }
                if (landscapePlayButton != null) {
                    landscapePlayButton.setImageResource(ResourceIds.Drawable2.mgmi_ad_pause);
                }
            } else if (type.equals(NoticeControlEvent.AD_ONPAUSE)) {
                if (portraitPlayButton != null) {
                    portraitPlayButton.setImageResource(ResourceIds.Drawable2.mgmi_ad_play);
                }
                if (landscapePlayButton != null) {
                    landscapePlayButton.setImageResource(ResourceIds.Drawable2.mgmi_ad_play);
                }
            }
            return;
        }

        // Reaches here only for FULLSCREEN or HARLFSCREEN; a missing listener counts as not full
        // screen, so the portrait set is chosen.
        updateViewVisibility(adsListener != null && adsListener.isFullScreen());
    }

    @Override
    public void setFullScreenVisibility(int visibility) {
        super.setFullScreenVisibility(visibility);
        ViewUtils3.setVisibilitySafe(portraitFullScreenButton, visibility);
    }

    @Override
    public void setAdDetailAlpha(float adDetailAlpha) {
        super.setAdDetailAlpha(adDetailAlpha);
        ViewUtils3.setAlphaSafe(portraitAdDetail, adDetailAlpha);
        ViewUtils3.setAlphaSafe(landscapeAdDetail, adDetailAlpha);
    }

    /**
     * For ads with seek enabled, only VISIBLE and GONE are handled; any other value, such as
     * INVISIBLE, changes nothing. Ads without seek fall through to the base behaviour.
     */
    @Override
    public void applyVisibility(int visibility) {
        if (AdHelper.hasSeekEnabled(currentAd)) {
            if (visibility == View.VISIBLE) {
                // Under visibility control, seek views stay hidden while adState is positive.
                if (hasVisibilityControl()) {
                    if (adState > 0) {
                        setSeekViewsVisibility(View.GONE);
                    } else {
                        setSeekViewsVisibility(View.VISIBLE);
                    }
                } else {
                    setSeekViewsVisibility(View.VISIBLE);
                }
            } else if (visibility == View.GONE) {
                setSeekViewsVisibility(View.GONE);
            }
        } else {
            super.applyVisibility(visibility);
        }
    }

    /**
     * Besides the base seek views, toggles the ad detail labels in both orientations so they show
     * and hide together.
     */
    @Override
    public void setSeekViewsVisibility(int visibility) {
        super.setSeekViewsVisibility(visibility);
        ViewUtils3.setVisibilitySafe(portraitAdDetail, visibility);
        ViewUtils3.setVisibilitySafe(landscapeAdDetail, visibility);
    }

    @Override
    public void setAdDetailState(int state) {
        super.setAdDetailState(state);
        ViewUtils3.setTextResSafe(portraitAdDetail, state);
        ViewUtils3.setTextResSafe(landscapeAdDetail, state);
    }

    @Override
    public void setAdDetailText(CharSequence title) {
        super.setAdDetailText(title);
        ViewUtils3.setTextSafe(portraitAdDetail, title);
        ViewUtils3.setTextSafe(landscapeAdDetail, title);
    }

    /**
     * Hit-tests against the detail label of the orientation in use, and only when it is visible;
     * otherwise, or for ads without seek, the base check decides.
     */
    @Override
    public boolean isPointInAdDetail(float x, float y) {
        if (AdHelper.hasSeekEnabled(currentAd)) {
            if (adsListener != null && adsListener.isFullScreen()) {
                if (landscapeAdDetail != null && landscapeAdDetail.getVisibility() == View.VISIBLE)
                    return ViewUtils3.isPointInViewExpanded(landscapeAdDetail, x, y);
            } else {
                if (portraitAdDetail != null && portraitAdDetail.getVisibility() == View.VISIBLE)
                    return ViewUtils3.isPointInViewExpanded(portraitAdDetail, x, y);
            }
        }

        return super.isPointInAdDetail(x, y);
    }

    @Override
    public void setDescriptionVisibility(int visibility) {
        super.setDescriptionVisibility(visibility);
        ViewUtils3.setVisibilitySafe(portraitAdDesc, visibility);
        ViewUtils3.setVisibilitySafe(landscapeAdDesc, visibility);
    }

    /**
     * Binds a new touch area and resets per-ad state: the one-time trace report flag and its
     * source are cleared, buttons and listeners are rebound, and positions restart at the ad's
     * insert point. The seek bars and labels must already be found for setEvent and setDuration to
     * reach them.
     */
    public void setTouchArea(ViewGroup touchArea) {
        this.touchArea = touchArea;
        if (seekState != null) {
            seekState.isVisible = false;
            seekState.rotation = 0;
        }
        hidePlayButtons();
        updateViewVisibility(adsListener != null && adsListener.isFullScreen());
        setEvent();
        // The drag gesture listener is installed only for ads with seek enabled; otherwise any
        // earlier listener is removed so touches fall through.
        if (AdHelper.hasSeekEnabled(currentAd)) {
            if (touchArea != null)
                touchArea.setOnTouchListener(touchListener);
        } else {
            if (touchArea != null)
                touchArea.setOnTouchListener(null);
        }

        // Insert time is parsed as seconds and scaled to ms, for example "10.5" gives 10500. With
        // no current ad the previous offset is kept.
        if (currentAd != null) {
            insertTimeOffset = (int) (NumberUtil.parseFloat(currentAd.getInsertTime()) * 1000.0F);
        }
        // Starting the seek position at the insert offset makes the bars begin at the ad's place
        // in the timeline.
        seekState.startIndex = insertTimeOffset;
        setDuration();
    }

    @Override
    public void onClearState() {
    }

    /**
     * Looks up the landscape controls inside landscapeContainer; with no container the fields keep
     * their old values.
     */
    public void findLandscapeViews() {
        if (landscapeContainer != null) {
            landscapeSeekBar = landscapeContainer.findViewById(ResourceIds.Id.seekbarLandscape);
            landscapeAdDetail = landscapeContainer.findViewById(ResourceIds.Id.tvLandAdDetail);
            landscapePlayButton = landscapeContainer.findViewById(ResourceIds.Id.iv_play_pause_landscape);
            landscapeAdTitle = landscapeContainer.findViewById(ResourceIds.Id.mgmi_land_ad_title);
            landscapeAdDesc = landscapeContainer.findViewById(ResourceIds.Id.mgmi_land_ad_dec);
            landscapeCurrentPosition = landscapeContainer.findViewById(ResourceIds.Id.tv_cur_pos_landscape);
            landscapeDuration = landscapeContainer.findViewById(ResourceIds.Id.tv_land_duration);
            landscapeSeekArea = landscapeContainer.findViewById(ResourceIds.Id.seekLandArea);
        }
    }

    /**
     * Same lookup for the portrait controls inside portraitContainer.
     */
    public void findPortraitViews() {
        if (portraitContainer != null) {
            portraitPlayButton = portraitContainer.findViewById(ResourceIds.Id.portraitPlayButton);
            portraitAdDetail = portraitContainer.findViewById(ResourceIds.Id.tvPortraitAdDetail);
            portraitFullScreenButton = portraitContainer.findViewById(ResourceIds.Id.ivPortraitToFullScreen);
            portraitAdTitle = portraitContainer.findViewById(ResourceIds.Id.mgmi_portrait_ad_title);
            portraitAdDesc = portraitContainer.findViewById(ResourceIds.Id.mgmi_portrait_ad_dec);
            portraitSeekBar = portraitContainer.findViewById(ResourceIds.Id.seekbarPortrait);
            portraitCurrentPosition = portraitContainer.findViewById(ResourceIds.Id.tvCurrentPositionPortrait);
            portraitDuration = portraitContainer.findViewById(ResourceIds.Id.tvDurationPortrait);
            portraitSeekArea = portraitContainer.findViewById(ResourceIds.Id.seekPortraitArea);
        }

    }

    /**
     * Runs the base setup for both play buttons and binds the portrait full-screen button; the
     * landscape set has no full-screen button.
     */
    public void hidePlayButtons() {
        setupPlayButton(portraitPlayButton);
        setupPlayButton(landscapePlayButton);
        bindFullscreenClick(portraitFullScreenButton);
    }

    @Override
    public void setAdTitleVisibility(int visibility) {
        super.setAdTitleVisibility(visibility);
        ViewUtils3.setVisibilitySafe(portraitAdTitle, visibility);
        ViewUtils3.setVisibilitySafe(landscapeAdTitle, visibility);
    }

    /**
     * Both seek bars share one listener, so either orientation drives the same seek state.
     */
    public final void setEvent() {
        if (portraitSeekBar != null)
            portraitSeekBar.setSeekBarListener(seekBarListener);
        if (landscapeSeekBar != null)
            landscapeSeekBar.setSeekBarListener(seekBarListener);
    }

    /**
     * With seek enabled the generic control area is hidden and exactly one orientation container
     * is shown; without it, the generic area is shown and both seek containers are hidden. Seek
     * areas are then collapsed either way.
     */
    public void updateViewVisibility(boolean isFullScreen) {
        if (AdHelper.hasSeekEnabled(currentAd)) {
            ViewUtils3.setVisibilitySafe(adControlsArea, View.GONE);
            if (isFullScreen) {
                ViewUtils3.setVisibilitySafe(portraitContainer, View.GONE);
                ViewUtils3.setVisibilitySafe(landscapeContainer, View.VISIBLE);
            } else {
                ViewUtils3.setVisibilitySafe(portraitContainer, View.VISIBLE);
                ViewUtils3.setVisibilitySafe(landscapeContainer, View.GONE);
            }
        } else {
            ViewUtils3.setVisibilitySafe(adControlsArea, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(portraitContainer, View.GONE);
            ViewUtils3.setVisibilitySafe(landscapeContainer, View.GONE);
        }
        resetSeekViews();
    }

    /**
     * Turns raw touches on the touch area into a tap or a horizontal scrub. DOWN records the
     * anchor and tap timing, MOVE decides the gesture kind from the first movement past a
     * threshold, and UP either seeks or dispatches a click.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, @NonNull MotionEvent event) {
            // Width and height stay 0 without a touch area, which disables the left-half test and
            // the scrub step below.
            int screenWidth = 0, screenHeight = 0;
            if (touchArea != null) {
                screenWidth = touchArea.getWidth();
                screenHeight = touchArea.getHeight();
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                // isFullscreen marks a live gesture so MOVE events are handled, and errorCode -1
                // means no gesture kind has been chosen yet.
                case MotionEvent.ACTION_DOWN: {
                    seekState.isFullscreen = true;
                    seekState.isLooping = false;
                    seekState.isPrepared = false;
                    seekState.errorCode = -1;
                    if (getPlaybackDuration() > 0) {
                        if (portraitSeekBar != null) {
                            // Converts the current absolute position to seek bar units; since
                            // setDuration sets max to the duration this is normally the same
                            // number, and the long cast keeps the product from overflowing int.
                            long duration = (long) portraitSeekBar.getMax() * seekState.startIndex / getPlaybackDuration();
                            seekState.currentPosition = (int) duration;
                        }
                    } else {
                        seekState.currentPosition = 0;
                    }

                    long nowTime = System.currentTimeMillis();
                    // A down within 300 ms of the last recorded one marks a quick second tap. The
                    // timestamp is only refreshed on a slow tap, so a third quick tap is still
                    // measured from the first.
                    if (nowTime - seekState.lastUpdateTime < 300) {
                        isReleased = true;
                    } else {
                        isReleased = false;
                        seekState.lastUpdateTime = nowTime;
                    }

                    // downY holds the raw Y of the down event, and downX holds the raw X.
                    // isBuffering is true when the down lands in the left half of the touch area
                    // width.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // The left-half test later picks which vertical state a vertical drag enters:
                    // 27 on the left, 17 otherwise.
                    seekState.isBuffering = downX > 0 &&
                            downX < screenWidth * 0.5f;
                    break;
                }

                // dispatchTouchAction must run before endSeekGesture, because it needs errorCode
                // still at 37 to perform the seek that endSeekGesture then clears.
                case MotionEvent.ACTION_UP: {
                    seekState.isCompleted = false;
                    // Raw screen coordinates are passed in the x and y slots and local ones in the
                    // realX and realY slots, so the detail hit test works on raw coordinates.
                    dispatchTouchAction(v, event.getAction(),
                            event.getRawX(), event.getRawY(),
                            event.getX(), event.getY(),
                            screenWidth, screenHeight);

                    endSeekGesture();
                    break;
                }

                // A second finger sets isLooping, which stops MOVE from scrubbing and UP from
                // scheduling the seek view toggle for the rest of the gesture.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    seekState.isLooping = true;
                    removeSeekMessages();
                    endSeekGesture();
                    break;
                }
                // Cancel unblocks progress sync via isMuted and clears the scrub anchor so the
                // next drag starts a new one.
                case MotionEvent.ACTION_CANCEL: {
                    removeSeekMessages();
                    seekState.isMuted = false;
                    seekState.scaleX = 0;
                    endSeekGesture();
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // Moves after UP or before any DOWN are swallowed without effect.
                    if (!seekState.isFullscreen) {
                        return true;
                    }

                    if (event.getPointerCount() != 1 || seekState.isLooping) {
                        break;
                    }

                    float lastX = event.getRawX();
                    float lastY = event.getRawY();
                    // Distances are measured from the down point, not from the previous move, so
                    // the direction test reflects the whole drag so far.
                    float dx = Math.abs(downX - lastX);
                    float dy = Math.abs(downY - lastY);

                    // A mostly horizontal move enters the scrub state 37 once it passes 10 dp;
                    // once 27 or 17 has been chosen, horizontal moves only mark the gesture as
                    // handled.
                    if (dx >= dy) {
                        if (seekState.errorCode == -1 ||
                                seekState.errorCode == 37) {
                            if (dx > DensityUtils.toPixelsFromDp(getContext(), 10.0F)) {
                                seekState.errorCode = 37;
                                seekState.isPrepared = true;
                                seekState.isCompleted = true;
                                // scaleX is 0 only on the first scrub move of a gesture: the
                                // anchor is set to this X and the preview window is attached with
                                // the total duration.
                                if (seekState.scaleX == 0) {
                                    seekState.scaleX = lastX;
                                    seekState.scaleY = seekState.scaleX;
                                    prepareSeekPreview();

                                    if (seekPreviewWindow != null) {
                                        seekPreviewWindow.setDuration(getListenerDuration());
                                    }
                                }

                                // While isMuted is set, syncProgressBars returns early, so
                                // playback ticks cannot overwrite the position being dragged.
                                seekState.isMuted = true;

                                if (screenWidth > 0) {
                                    // Records 3 as the trace source unless the seek bar already
                                    // set one.
                                    if (seekState != null && seekState.rotation <= 0) {
                                        seekState.rotation = 3;
                                    }

                                    // Each move scrubs by its own step since the last move, scaled
                                    // to a share of the timeline. Example: width 1000 px, step 100
                                    // px, duration 300000 ms gives scale 0.6 and ratio 0.06.
                                    final float scrubRatio = (lastX - seekState.scaleY) /
                                            screenWidth * getScrubScale();
                                    updatePreviewFrame(seekState.videoHeight);
                                    applyScrubDelta(scrubRatio);
                                }

                                // Saving this X makes the next move's step relative to here rather
                                // than to the anchor.
                                seekState.scaleY = lastX;
                                seekState.pendingIndex = MSG_SEEK_PREVIEW;
                            }
                        } else if (seekState.errorCode == 27) {
                            if (dy > DensityUtils.toPixelsFromDp(getContext(), 4.0F)) {
                                seekState.isPrepared = true;
                                seekState.isCompleted = true;
                            }
                        } else if (seekState.errorCode == 17) {
                            if (dy > DensityUtils.toPixelsFromDp(getContext(), 4.0F)) {
                                seekState.isPrepared = true;
                                seekState.isCompleted = true;
                            }
                        }
                    } else {
                        // A mostly vertical move past 4 dp picks state 27 or 17 from the left-half
                        // flag set on DOWN. These states are not scrubbed; they only mark the
                        // gesture as handled so UP does not count it as a tap.
                        if (seekState.errorCode == -1 ||
                                seekState.errorCode == 37) {
                            if (dy > DensityUtils.toPixelsFromDp(getContext(), 4.0F)) {
                                if (seekState.errorCode == -1) {
                                    if (seekState.isBuffering) {
                                        seekState.errorCode = 27;
                                        seekState.isPrepared = true;
                                        seekState.isCompleted = true;
                                    } else {
                                        seekState.errorCode = 17;
                                        seekState.isPrepared = true;
                                        seekState.isCompleted = true;
                                    }
                                } else if (seekState.errorCode == 27) {
                                    seekState.isPrepared = true;
                                    seekState.isCompleted = true;
                                } else if (seekState.errorCode == 17) {
                                    seekState.isPrepared = true;
                                    seekState.isCompleted = true;
                                }
                            }
                        } else if (seekState.errorCode == 27) {
                            if (dy > DensityUtils.toPixelsFromDp(getContext(), 4.0F)) {
                                seekState.isPrepared = true;
                                seekState.isCompleted = true;
                            }
                        } else if (seekState.errorCode == 17) {
                            if (dy > DensityUtils.toPixelsFromDp(getContext(), 4.0F)) {
                                seekState.isPrepared = true;
                                seekState.isCompleted = true;
                            }
                        }
                    }

                    break;
            }
            return true;
        }
    };

    /**
     * Ends a touch: a handled drag in scrub state performs the seek, while an unhandled UP is
     * treated as a tap. Either way the controls' hide timer restarts.
     */
    public final void dispatchTouchAction(View v, int action, float x, float y,
                                     float realX, float realY, float width, float height) {
        seekState.isMuted = false;
        seekState.isFullscreen = false;
        if (removeSeekMessages()) {
            return;
        }

        // isPrepared means a drag passed its threshold, so UP is not a tap; only scrub state 37
        // results in a seek.
        if (seekState.isPrepared) {
            // Perform the seek action on completion
            if (seekState.errorCode == 37 && x != -1) {
                seekState.isMuted = false;
                // A target within the last second is pulled back to duration minus 1000. Example:
                // duration 60000 and target 59500 give 59000.
                int playEnd = getPlaybackDuration() - 1000;
                seekState.videoHeight = getPlaybackDuration() -
                        seekState.videoHeight < 1000 ? playEnd : seekState.videoHeight;
                seekToPosition(seekState.videoHeight);
                seekState.startIndex = seekState.videoHeight;
                // Clearing the anchor lets the next drag attach a new preview and set a new
                // anchor.
                seekState.scaleX = 0;
                seekState.pendingIndex = MSG_RESET_SEEK_VIEWS;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            dispatchClick(v, x, y, realX, realY, width, height);
            messageHandler.removeMessages(MSG_SEEK_PREVIEW);
            if (!isReleased && !seekState.isLooping) {
                messageHandler.sendEmptyMessageDelayed(MSG_SEEK_PREVIEW, 300);
            }
        }

        resetHideTimer();
    }

    /**
     * Restarts the hide timer only when a scrub took place, then returns the gesture to the
     * undecided state -1.
     */
    public final void endSeekGesture() {
        if (seekState.errorCode == 37) {
            resetHideTimer();
            seekState.pendingIndex = MSG_RESET_SEEK_VIEWS;
        }
        seekState.errorCode = -1;
    }

    @Override
    public void refreshAdText() {
        super.refreshAdText();
        setAdTextContent(portraitAdTitle);
        setAdTextContent(landscapeAdTitle);
    }

    @Override
    public void refreshDescription() {
        super.refreshDescription();
        setDescriptionText(portraitAdDesc);
        setDescriptionText(landscapeAdDesc);
    }

    /**
     * Hides both seek areas (portrait as INVISIBLE, landscape as GONE), marks them hidden for
     * toggleSeekViews, and removes the preview window via resetHideTimer.
     */
    public void resetSeekViews() {
        ViewUtils3.setVisibilitySafe(portraitSeekArea, View.INVISIBLE);
        ViewUtils3.setVisibilitySafe(landscapeSeekArea, View.GONE);

        if (seekState != null && isAttached) {
            isAttached = false;
        }

        resetHideTimer();
    }

    /**
     * Seek bar drags mirror the touch scrub: the start mutes progress sync and shows the preview,
     * changes update the labels, and the stop seeks and unmutes.
     */
    public SeekBarListener seekBarListener = new SeekBarListener() {
        @Override
        public void onSeekBarPressed() {
            // Records 1 as the trace source unless one was already set.
            if (getSeekState() != null && getSeekState().rotation <= 0) {
                getSeekState().rotation = 1;
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the labels and preview; programmatic setProgress calls from
            // syncProgressBars and applyScrubDelta are ignored.
            if (!fromUser) {
                return;
            }

            long adDuration;
            long duration = getPlaybackDuration();
            // Maps progress to ms in long arithmetic; with max equal to the duration this returns
            // progress unchanged.
            adDuration = duration * progress / seekBar.getMax();
            updatePositionLabel((int) adDuration);
            updatePreviewFrame((int) adDuration);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // postpone auto-hide by one hour while dragging
            postHideMessage(60 * 60 * 1000);

            // Muting stops playback ticks from moving the bar under the user's finger.
            getSeekState().isMuted = true;
            getSeekState().pendingIndex = MSG_SEEK_PREVIEW;
            if (adsListener == null) {
                return;
            }
            // Attaching the preview also clears the pending hide message, so controls stay up
            // while dragging.
            prepareSeekPreview();
            if (getSeekPreviewWindow() != null) {
                getSeekPreviewWindow().setDuration(getListenerDuration());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            getSeekState().isMuted = false;
            getSeekState().pendingIndex = MSG_RESET_SEEK_VIEWS;

            postHideMessage(5000);
            resetHideTimer();

            long adDuration;
            long duration = getPlaybackDuration();
            // Example: duration 30000, max 30000 and progress 12000 give a 12000 ms target.
            adDuration = duration * seekBar.getProgress() / seekBar.getMax();
            // Records 2 as the trace source unless one was already set.
            if (getSeekState() != null && getSeekState().rotation <= 0) {
                getSeekState().rotation = 2;
            }
            // Storing the target as the current position keeps the bar at the new spot until
            // playback ticks replace it.
            seekToPosition((int) adDuration);
            getSeekState().startIndex = (int) adDuration;
        }
    };

    /**
     * Removes the preview window and re-arms the 5-second hide message, replacing any pending one.
     */
    public final void resetHideTimer() {
        hidePreview();
        scheduleHideMessage(true);
    }

    private void prepareSeekPreview() {
        attachSeekPreview();
    }

    /**
     * Detaches the preview window from the touch area; the window object is kept for reuse.
     */
    public void hidePreview() {
        ViewUtils3.removeChildView(touchArea, seekPreviewWindow);
    }

    /**
     * Routes an absolute target. Inside the ad's span it seeks the MixPlayer relative to the ad
     * start; after the ad it asks the listener to seek with the ad's duration removed; before the
     * ad it passes the position through. Example: offset 10500 and ad length 15000 send 12000 to
     * the player as 1500 and 30000 to the listener as 15000.
     */
    public void seekToPosition(int position) {
        // Reports the trace before seeking, so the first seek after setTouchArea is the one
        // recorded.
        reportPendingAction();

        // The target is remembered so clampToTolerance can hold the bar there until playback
        // catches up.
        seekState.videoWidth = position;
        // Both bounds are strict, so a target exactly at the ad start goes to the listener rather
        // than the player.
        if (position > insertTimeOffset && position < getAdDurationMs() + insertTimeOffset) {
            if (getParams() != null && getParams() instanceof MixPlayer) {
                MixPlayer player = (MixPlayer) getParams();
                player.seekTo(position - insertTimeOffset);
            }
        } else {
            if (position >= getAdDurationMs() + insertTimeOffset) {
                if (null != adsListener) {
                    adsListener.seekTo(position - getAdDurationMs());
                }
                notifyPlayerUpdate();
            } else {
                if (null != adsListener) {
                    adsListener.seekTo(position);
                }
                notifyPlayerUpdate();
            }
        }
    }

    /**
     * Reports the seek trace at most once until setTouchArea clears isVisible, and only once some
     * source has set rotation above 0.
     */
    public final void reportPendingAction() {
        if (seekState != null) {
            final int currentIndex = seekState.rotation;
            if (currentIndex > 0 && !seekState.isVisible) {
                seekState.isVisible = true;
                EventReporter.reportFudaiTrace(currentAd, currentIndex);
            }
        }
    }

    /**
     * Acts only when the tap lands on the visible ad detail label and a click callback is set; the
     * container is then marked as clicked and the landing page as opened before the callback
     * fires.
     */
    public void dispatchClick(View v, float x, float y, float realX, float realY, float width, float height) {
        if (callback != null && isPointInAdDetail(x, y)) {
            isClicked = true;
            closeClickHandled = true;
            landPageDone = true;
            // adState is reduced to a 0/1 flag for the click handler.
            int adBuy = adState <= 0 ? 0 : 1;
            if (pendingAd != null) {
                pendingAd.setLandPageOpen(1);
            }
            callback.onClick(v, new ClickEvent(x, y, realX, realY, width, height), adBuy);
        }
    }

    /**
     * Replaces any pending hide message with one after the given delay in ms.
     */
    public void postHideMessage(int delay) {
        messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, delay);
    }

    /**
     * Static, holding the container only through a weak reference, so queued delayed messages do
     * not keep a released container alive; messages that arrive after it is collected are dropped.
     */
    public static class SeekMessageHandler extends Handler {
        public WeakReference<PlayerSeekBaseContainer> containerRef;

        public SeekMessageHandler(PlayerSeekBaseContainer container) {
            this.containerRef = new WeakReference<>(container);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (containerRef == null || containerRef.get() == null) {
                return;
            }
            PlayerSeekBaseContainer container = containerRef.get();
            switch (msg.what) {
                // A delayed tap toggles the seek areas on or off.
                case MSG_SEEK_PREVIEW:
                    onSeekPreviewTick(container);
                    break;
                // Reset and hide both collapse the seek areas; MSG_CANCEL_SEEK has no case here.
                case MSG_RESET_SEEK_VIEWS:
                case MSG_HIDE_CONTROLS: {
                    container.resetSeekViews();
                    break;
                }
            }
        }
    }

    /**
     * Always cancels the pending hide; passing false leaves none pending, which keeps the controls
     * up while the preview is shown.
     */
    public final void scheduleHideMessage(boolean withDelay) {
        if (messageHandler != null) {
            messageHandler.removeMessages(MSG_HIDE_CONTROLS);
            if (withDelay) {
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 5000);
            }
        }
    }

    /**
     * Sets the duration label, then, with a positive duration, makes the seek bars' max equal the
     * duration in ms so progress and time share units, and syncs progress. With a zero duration
     * the bars keep their earlier max.
     */
    public final void setDuration() {
        setAdDurationText(getListenerDuration());
        int duration = getPlaybackDuration();
        if (duration > 0) {
            if (portraitSeekBar != null) {
                portraitSeekBar.setMax(duration);
                portraitSeekBar.setDuration(duration);
                portraitSeekBar.invalidate();
            }
            if (landscapeSeekBar != null) {
                landscapeSeekBar.setMax(duration);
                landscapeSeekBar.setDuration(duration);
                landscapeSeekBar.invalidate();
            }
            syncProgressBars();
        }

    }

    /**
     * Both labels show the same value formatted by StringUtils.formatShortTime.
     */
    public final void setAdDurationText(int defDuration) {
        if (portraitDuration != null) {
            portraitDuration.setText(StringUtils.formatShortTime(defDuration));
        }
        if (landscapeDuration != null) {
            landscapeDuration.setText(StringUtils.formatShortTime(defDuration));
        }
    }

    /**
     * Does nothing if the areas are already shown; otherwise shows both, refreshes position and
     * duration, and schedules auto-hide after 5 seconds.
     */
    public final void showSeekViews() {
        if (!isAttached) {
            ViewUtils3.setVisibilitySafe(portraitSeekArea, View.VISIBLE);
            ViewUtils3.setVisibilitySafe(landscapeSeekArea, View.VISIBLE);
            isAttached = true;
            syncProgressBars();
            setDuration();
            postHideMessage(5000);
        }
    }

    /**
     * Removes the window first so it is never added twice, creates it once and reuses it, and
     * cancels the hide timer so controls stay visible while it is up.
     */
    public final void attachSeekPreview() {
        hidePreview();
        if (seekPreviewWindow == null) {
            seekPreviewWindow = new MgmiSeekPreviewWindow(getContext());
        }
        ViewUtils3.addFullScreenView(touchArea, seekPreviewWindow);
        scheduleHideMessage(false);
    }

    /**
     * Pauses the view model after a seek that leaves the ad's span.
     */
    public void notifyPlayerUpdate() {
        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    private static void onSeekPreviewTick(PlayerSeekBaseContainer container) {
        container.toggleSeekViews();
    }

    /**
     * isAttached decides the direction: shown areas are reset, hidden ones are shown.
     */
    public final void toggleSeekViews() {
        if (isAttached) {
            resetSeekViews();
        } else {
            showSeekViews();
        }
    }

    /**
     * Clearing all messages comes after resetHideTimer, because that call posts a new hide message
     * which would otherwise fire after release.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        resetHideTimer();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Drops queued MSG_CANCEL_SEEK messages and returns false.
     */
    public final boolean removeSeekMessages() {
        messageHandler.removeMessages(MSG_CANCEL_SEEK);
        return false;
    }

    /**
     * Any exception from the preview window is caught and printed, so a failed preview update does
     * not end the gesture.
     */
    @WithTryCatchRuntime
    private void updateSeekPreviewWindow(int duration) {
        try {
            if (seekPreviewWindow == null) {
                return;
            }
            seekPreviewWindow.setCurrentPosition(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setCurrentPositionText(int duration) {
        if (portraitCurrentPosition != null) {
            portraitCurrentPosition.setText(StringUtils.formatShortTime(duration));
        }
        if (landscapeCurrentPosition != null) {
            landscapeCurrentPosition.setText(StringUtils.formatShortTime(duration));
        }
    }

    /**
     * Pushes the current absolute position into both bars and the time labels; skipped while a
     * drag is in progress so the drag owns the bars.
     */
    public final void syncProgressBars() {
        if (seekState.isMuted) {
            return;
        }

        int adDuration;
        // The position may be replaced by a recent seek target; see clampToTolerance.
        adDuration = clampToTolerance(seekState.startIndex);
        final int duration = getPlaybackDuration();
        if (duration > 0) {
            if (portraitSeekBar != null) {
                // Converts ms to bar units in long arithmetic so large durations do not overflow
                // int.
                long portraitDuration = (long) portraitSeekBar.getMax() * adDuration / duration;
                portraitSeekBar.setProgress((int) portraitDuration);
            }
            if (landscapeSeekBar != null) {
                long landscapeDuration = (long) landscapeSeekBar.getMax() * adDuration / duration;
                landscapeSeekBar.setProgress((int) landscapeDuration);
            }
        }
        // The label is updated even when the duration is 0 and the bars are left alone.
        setCurrentPositionText(adDuration);
    }

    /**
     * Converts an ad-relative position to the absolute timeline; example: 2000 with offset 10500
     * gives 12500.
     */
    public final int toAbsolutePosition(int adPosition) {
        return adPosition + insertTimeOffset;
    }

    /**
     * Holds the display at the last seek target while the reported position trails it by at most
     * SEEK_TOLERANCE_MS, so the bar does not jump back before the player catches up. Example:
     * target 30000 and position 28000 return 30000; position 31000 or 25000 clears the target and
     * is returned as is.
     */
    public final int clampToTolerance(int position) {
        if (seekState.videoWidth == 0) {
            return position;
        }
        int diff = seekState.videoWidth - position;
        if (diff < 0 || diff > SEEK_TOLERANCE_MS) {
            seekState.videoWidth = 0;
        } else {
            position = seekState.videoWidth;
        }
        return position;
    }

    /**
     * Playback ticks arrive ad-relative and are stored as absolute before syncing the bars.
     */
    @Override
    public void onProgressTick(int adPosition) {
        super.onProgressTick(adPosition);

        seekState.startIndex = toAbsolutePosition(adPosition);
        syncProgressBars();
    }

    /**
     * Returns the share of the timeline one full width of drag can cover: the range for the
     * duration band plus a minute, capped at the whole duration. Example: 300000 ms gives
     * min(300000, 180000)/300000 = 0.6; 900000 gives 300000/900000 ≈ 0.33; 100000 gives 1.0.
     */
    public final float getScrubScale() {
        final long total = getPlaybackDuration();
        if (total <= 0L) {
            // Without a duration, a small fixed scale is used.
            return 0.1F;
        }
        // 根据视频时长确定拖动范围
        long previewDuration;
        if (total < 600_000) {
            previewDuration = 120_000;
        } else if (total < 1_200_000) {
            previewDuration = 240_000;
        } else {
            previewDuration = 480_000;
        }
        return Math.min(total, previewDuration + 60_000) * 1.0F / total;
    }

    /**
     * Adds a scrub step, as a share of the active bar's max, to the dragged position and mirrors
     * it into both bars. With no listener or no bar for the current orientation, nothing is added.
     */
    public final void applyScrubDelta(float delta) {
        if (adsListener == null) {
            return;
        }
        int max = 0;
        if (adsListener.isFullScreen()) {
            if (landscapeSeekBar != null) {
                max = landscapeSeekBar.getMax();
                seekState.currentPosition += (int) (delta * max);
            }
        } else {
            if (portraitSeekBar != null) {
                max = portraitSeekBar.getMax();
                seekState.currentPosition += (int) (delta * portraitSeekBar.getMax());
            }
        }
        // A negative result is clamped to 1, not 0; the upper end is not clamped here.
        if (seekState.currentPosition < 0) {
            seekState.currentPosition = 1;
        }
        if (portraitSeekBar != null) {
            portraitSeekBar.setProgress(seekState.currentPosition);
        }
        if (landscapeSeekBar != null) {
            landscapeSeekBar.setProgress(seekState.currentPosition);
        }

        // Converts back to ms, capped at the duration, and stores it as the target that UP will
        // seek to. Example: max 60000 and position 33600 give 33600 ms.
        if (max > 0) {
            final long total = getPlaybackDuration();
            seekState.videoHeight = Math.min((int) (total * seekState.currentPosition / max), getPlaybackDuration());
            setCurrentPositionText(seekState.videoHeight);
        }

    }

    /**
     * Shows the preview in its normal mode at the given position; does nothing until a preview
     * window has been attached.
     */
    public final void updatePreviewFrame(int duration) {
        if (seekPreviewWindow == null) {
            return;
        }
        seekPreviewWindow.setNormal(true);
        updateSeekPreviewWindow(duration);
    }

    /**
     * The seek math uses the listener's duration; it is 0 without a listener, which disables most
     * of the conversions above.
     */
    public final int getPlaybackDuration() {
        return getListenerDuration();
    }

    public final int getListenerDuration() {
        return adsListener != null ? adsListener.getDuration() : 0;
    }

    /**
     * Length of the ad itself in ms, from getParams(); used to bound the ad's span in
     * seekToPosition.
     */
    public final int getAdDurationMs() {
        return getParams().getDuration();
    }

    private void updatePositionLabel(int position) {
        setCurrentPositionText(position);
    }

    /**
     * Used from the seek bar listener so it reads the current state object.
     */
    private PlayerState getSeekState() {
        return seekState;
    }

    private MgmiSeekPreviewWindow getSeekPreviewWindow() {
        return seekPreviewWindow;
    }

}
