/*
 * Overlay drawn over a feed video that shows the title, story, author, follow/like/keep actions, a
 * seek bar, a pulsing loading indicator and a play button, and turns a horizontal drag into a
 * seek. The player side drives it through attach, setProgress and onPlayStateChanged. Drag
 * callbacks compute a target from dragStart plus the drag fraction times duration, swap the
 * controls for a seek preview, and on release call seekTo on the attached player. bind fills the
 * content from a feed item and resets playable, so the fullscreen button appears only for a
 * horizontal-mode item after a state of type 1003. Taps are forwarded to a CoverActionListener.
 */
package com.mirevio.caltebex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

import com.mirevio.caltebex.databinding.CnculFeedVideoCoverV2Binding;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.player.utils.PlayerUtils;

import caltebex.support.WeakCallbackHandler;

import com.mirevio.tellato.player.core.PlayState;

import control.RemindListener;
import control.RemindView;

import viewutil.DebouncedClickListener;
import app.feed2.ViewUtils2;

public class FeedVideoCoverView extends ConstraintLayout implements RemindView, Handler.Callback {
    /**
     * Message codes for the main-looper handler; handleMessage acts only on MSG_SHOW_CONTROLS, and
     * the others are just queued or removed.
     */
    public static final int MSG_SHOW_CONTROLS = 2;
    public static final int MSG_HIDE_CONTROLS_DELAYED = 3;
    public static final int MSG_LAYOUT_UPDATE = 4;

    // 时长不低于该值（毫秒）时视为长视频
    public static final int LONG_VIDEO_THRESHOLD_MS = 30000;
    public static final boolean ENABLED = true;

    /**
     * Inflated in the constructor and attached to this view, so it is set before any other method
     * runs.
     */
    public final CnculFeedVideoCoverV2Binding binding;
    public final Handler handler;

    public RemindListener player;

    /**
     * Duration and position in milliseconds, as last accepted by setProgress.
     */
    public int duration;
    public int position;
    /**
     * Playback position captured when a drag begins; drag fractions are applied as an offset from
     * it.
     */
    public int dragStart = 0;

    public boolean playing;
    /**
     * While true, setProgress drops incoming updates so player ticks do not overwrite the scrubbed
     * seek bar.
     */
    public boolean dragging = false;
    /**
     * True when duration is at least LONG_VIDEO_THRESHOLD_MS; it keeps the seek bar visible.
     */
    public boolean longVideo;
    public boolean fullscreen;
    /**
     * Together with fullscreen it decides whether the fullscreen button shows.
     */
    public boolean playable = false;

    public CoverActionListener listener;
    public AnimationSet loadingAnimationSet;

    /**
     * Width from the last onSizeChanged call; a repeated width is ignored.
     */
    public int lastWidth;

    /**
     * Created lazily in onSizeChanged and cleared again by requestLayoutUpdate.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public FeedVideoCoverView(@NonNull Context context) {
        this(context, null);
    }

    public FeedVideoCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public FeedVideoCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = CnculFeedVideoCoverV2Binding.inflate(LayoutInflater.from(context), this, true);

        // Handler messages are delivered to handleMessage on the main thread.
        handler = new WeakCallbackHandler(Looper.getMainLooper(), this);
        binding.horizontalDragView.setDragListener(new HorizontalDragView.DragListener() {

            @Override
            public void onDragStart() {
                // Snapshot the position so each onDragMove measures from where the drag started,
                // not from the live position.
                dragStart = position;
            }

            @Override
            public void onDragMove(float dragFraction) {
                int progress = computeSeekProgress(dragFraction);

                // Setting dragging here blocks setProgress for the whole gesture.
                dragging = true;
                showSeekPreview();
                binding.seekCurPosTv.setText(PlayerUtils.stringForTime2(progress));
                binding.seekBar.setProgress(progress);

                // The seek bar is forced fully opaque during a drag, whatever the play state or
                // video length.
                setViewAlpha(binding.seekBar, 1f);
            }

            @Override
            public void onDragEnd(float dragFraction) {
                // Cleared before setProgress below, which would otherwise return without applying
                // the final position.
                dragging = false;
                showControls();

                int progress = computeSeekProgress(dragFraction);

                binding.seekCurPosTv.setText(PlayerUtils.stringForTime2(progress));
                // Uses the stored duration; if it is still 0, setProgress returns and the seek bar
                // keeps its drag value.
                setProgress(duration, progress);

                // Shows the controls now and schedules a hide 3 s later; handleMessage does
                // nothing for the hide code.
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS_DELAYED, 3000);
                handler.sendEmptyMessage(MSG_SHOW_CONTROLS);

                // Without an attached player the bar moves but playback does not.
                if (player != null) {
                    player.seekTo(progress);
                }
            }
        });

        // A single debounced listener serves four views and tells them apart by identity; taps are
        // ignored while no listener is set.
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener == null) {
                    return;
                }

                if (v == binding.captionsIv) {
                    listener.onCaptionsClick();
                } else if (v == binding.clClipTitle) {
                    listener.onTitleClick();
                } else if (v == binding.shareIv) {
                    listener.onShareClick();
                } else if (v == binding.fullscreenContainer) {
                    listener.onFullscreenClick();
                }
            }
        };

        binding.captionsIv.setOnClickListener(clickListener);
        binding.clClipTitle.setOnClickListener(clickListener);
        binding.shareIv.setOnClickListener(clickListener);
        binding.fullscreenContainer.setOnClickListener(clickListener);

        binding.shareIv.setVisibility(VISIBLE);
    }

    @Override
    public void setProgress(int durationMs, int positionMs) {
        if (binding == null) {
            return;
        }

        // A zero duration is ignored, so duration, position and the seek bar keep their previous
        // values until a real length arrives.
        if (durationMs == 0 || dragging) {
            return;
        }

        this.duration = durationMs;
        this.position = positionMs;

        // The max is set before the progress because the seek bar clamps progress to its current
        // max.
        binding.seekBar.setMax(durationMs);
        // For example, durationMs 45000 marks the video as long and makes the seek bar opaque;
        // 20000 marks it short.
        updateLongVideoFlag();
        binding.seekBar.setProgress(positionMs);
    }

    @Override
    public void onPlayStateChanged(PlayState playState) {
        if (playState == null) {
            return;
        }

        // Reset on every state, so only a type-1004 state whose payload is 1 leaves playing true.
        playing = false;

        switch (playState.getType()) {
            case 1000:
            case 1001:
                // Zeroing duration makes setProgress and drag math treat the video as unknown
                // length until the next update.
                duration = 0;
                binding.playBtn.setVisibility(INVISIBLE);
                setLoadingVisible(false);
                setPlayable(false);
                break;

            case 1002:
                // The payload must be a Boolean here; the cast throws on any other type or on
                // null.
                setLoadingVisible((boolean) playState.getPayload());
                break;

            case 1003:
                binding.playBtn.setVisibility(INVISIBLE);
                setLoadingVisible(false);
                setPlayable(true);
                break;

            case 1004:
                setLoadingVisible(false);
                // The instanceof check guards the cast, so a missing or non-Integer payload just
                // hides the play button.
                if (playState.getPayload() instanceof Integer && ((int) playState.getPayload()) == 1) {
                    playing = true;
                    binding.playBtn.setVisibility(VISIBLE);
                } else {
                    binding.playBtn.setVisibility(INVISIBLE);
                }
                break;
        }

        // Seek bar opacity is recomputed from the new playing value after every handled state.
        updateSeekBarAlpha(playing);
    }

    @Override
    public void onBufferUpdate(int percent) {
    }

    @Override
    public void onStateToggled(boolean enabled) {
    }

    @Override
    public void onVisibilityChanged(boolean visible, Animation animation) {
    }

    @Override
    public void attach(@NonNull RemindListener player) {
        this.player = player;

        // Drops every pending message from an earlier attachment before the per-video flags are
        // reset.
        handler.removeCallbacksAndMessages(null);

        longVideo = false;
        duration = 0;
        playing = false;
        dragging = false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_SHOW_CONTROLS: {
                showControls();
            }
            break;
        }

        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width is compared; height-only changes are ignored.
        if (lastWidth == w) {
            return;
        }

        lastWidth = w;

        if (binding == null) {
            return;
        }

        // Built at most once until requestLayoutUpdate clears it.
        if (layoutListener == null) {
            layoutListener = () -> requestLayoutUpdate();
        }
    }

    private void setLoadingVisible(boolean visible) {
        if (binding == null) {
            return;
        }

        // Both checks make the call idempotent, so a repeated show does not restart the animation.
        if (visible && binding.loadingContainer.getVisibility() == VISIBLE) {
            return;
        }

        if (!visible && binding.loadingContainer.getVisibility() != VISIBLE) {
            return;
        }

        if (visible) {
            binding.loadingContainer.setVisibility(VISIBLE);
            binding.loading.startAnimation(getLoadingAnimationSet());
        } else {
            binding.loadingContainer.setVisibility(GONE);
            binding.loading.clearAnimation();
        }
    }
    /**
     * Built once and reused: the view scales horizontally from 0.1 to full width about its centre
     * while fading from 1.0 to 0.2, over 600 ms, repeating forever.
     */
    private AnimationSet getLoadingAnimationSet() {
        if (loadingAnimationSet == null) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.1F, 1.0F, 1.0F, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.2F);

            scaleAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);

            loadingAnimationSet = new AnimationSet(true);
            loadingAnimationSet.addAnimation(scaleAnimation);
            loadingAnimationSet.addAnimation(alphaAnimation);
            loadingAnimationSet.setDuration(600);
        }

        return loadingAnimationSet;
    }

    /**
     * Removing before sending leaves at most one MSG_LAYOUT_UPDATE in the queue.
     */
    public final void requestLayoutUpdate() {
        layoutListener = null;
        handler.removeMessages(MSG_LAYOUT_UPDATE);
        handler.sendEmptyMessage(MSG_LAYOUT_UPDATE);
    }

    public void releaseLayouts() {
        binding.followLayout.release();
        binding.likeLayout.release();
        binding.keepLayout.release();
    }

    public void setListener(CoverActionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void bind(FeedDto.FeedItem item) {
        binding.followLayout.setAuthorAndFollowListeners(v -> onFollowClicked(v), v -> onFollowLongClicked(v));
        binding.likeLayout.setClickListeners(v -> onLikeClicked(v));
        binding.keepLayout.setClickListeners(v -> onKeepClicked(v));
        if (TextUtils.isEmpty(item.videoItem.videoTitle)) {
            binding.tvFeedTitle.setVisibility(GONE);
        } else {
            binding.tvFeedTitle.setVisibility(VISIBLE);
            binding.tvFeedTitle.setText(item.videoItem.videoTitle);
        }
        updateStory(item);
        if (item.intactVideoInfo == null) {
            ViewUtils2.setVisibilityIfChanged(binding.clClipTitle, INVISIBLE);
        } else {
            ViewUtils2.setVisibilityIfChanged(binding.clClipTitle, VISIBLE);
            // The clip title row shows the full video's title followed by its serial-number
            // description.
            binding.tvClipTitle.setText(item.intactVideoInfo.videoTitle + item.intactVideoInfo.getSerialNoDescSafely());
        }
        // Only the H screen mode counts as fullscreen-capable.
        fullscreen = item.videoItem != null && item.videoItem.screenMode == FeedDto.VideoItem.ScreenModeSpec.H.value;
        // Reset per item so the fullscreen button stays hidden until the player reports a state of
        // type 1003.
        playable = false;
        updateFullscreenVisibility();
        updateAuthorName(item.uploadInfo);
        binding.followLayout.bindAuthor(item.videoItem.videoId, item.uploadInfo);
        binding.likeLayout.bindLikeInfo(item.videoItem.videoId, item.likeInfo);
        binding.keepLayout.bindKeepInfo(item.videoItem.videoId, item.keepInfo);
    }

    public final void updateStory(FeedDto.FeedItem item) {
        String story = item.videoItem == null ? null : item.videoItem.story;
        // A story of only whitespace is treated as empty and hides the view.
        if (TextUtils.isEmpty(story) || story.trim().isEmpty()) {
            ViewUtils2.setVisibilityIfChanged(binding.tvFeedStory, GONE);
        } else {
            ViewUtils2.setVisibilityIfChanged(binding.tvFeedStory, VISIBLE);
            // Expansion state is written back to the item when a transition ends, so rebinding the
            // same item restores it through setFullText.
            binding.tvFeedStory.setTransitionListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    item.isExpanded = binding.tvFeedStory.isExpanded();
                }
            });
            binding.tvFeedStory.setHasAnimation(false);
            binding.tvFeedStory.setFullText(story, item.isExpanded);
        }
    }

    /**
     * The argument and the field can differ. With true, the bar turns opaque unless a short,
     * non-playing video is being dragged. With false, it turns transparent only for a short,
     * non-playing video not being dragged, for example a paused 20 s clip. Otherwise alpha is left
     * unchanged.
     */
    public final void updateSeekBarAlpha(boolean playing) {
        if (playing) {
            if (longVideo || this.playing || !dragging) {
                setViewAlpha(binding.seekBar, 1f);
            }
        } else {
            if (!longVideo && !this.playing && !dragging) {
                setViewAlpha(binding.seekBar, 0f);
            }
        }
    }

    public final int computeSeekProgress(float dragFraction) {
        // Example: dragStart 10000, fraction 0.25 and duration 60000 give 25000. A fraction of
        // -0.5 gives -20000, clamped to 0, and a fraction of 0.5 from 50000 gives 80000, clamped
        // to 60000.
        int seekProgress = Math.round(dragStart + dragFraction * duration);

        if (seekProgress > duration) {
            seekProgress = duration;
        } else if (seekProgress < 0) {
            seekProgress = 0;
        }
        return seekProgress;
    }

    /**
     * Restores the normal layout: title and actions shown, loading and seek preview hidden.
     */
    public final void showControls() {
        ViewUtils2.setVisibilityIfChanged(binding.titleContainer, VISIBLE);
        ViewUtils2.setVisibilityIfChanged(binding.rightActionContainer, VISIBLE);
        ViewUtils2.setVisibilityIfChanged(binding.playBtn, playing ? VISIBLE : INVISIBLE);
        ViewUtils2.setVisibilityIfChanged(binding.loadingContainer, View.GONE);
        ViewUtils2.setVisibilityIfChanged(binding.seekPreLayout, INVISIBLE);
    }

    /**
     * The total time comes from duration and the starting time from the stored position;
     * onDragMove then overwrites the current time.
     */
    public final void showSeekPreview() {
        // 触发滑动时，更新UI状态

        ViewUtils2.setVisibilityIfChanged(binding.titleContainer, INVISIBLE);
        ViewUtils2.setVisibilityIfChanged(binding.rightActionContainer, INVISIBLE);
        ViewUtils2.setVisibilityIfChanged(binding.playBtn, playing ? VISIBLE : INVISIBLE);
        ViewUtils2.setVisibilityIfChanged(binding.loadingContainer, INVISIBLE);
        ViewUtils2.setVisibilityIfChanged(binding.seekPreLayout, VISIBLE);
        binding.seekDurationTv.setText(PlayerUtils.stringForTime2(duration));
        binding.seekCurPosTv.setText(PlayerUtils.stringForTime2(position));
    }

    public final void updateLongVideoFlag() {
        // 30000 ms or more counts as long, so exactly 30 s is long.
        if (duration >= LONG_VIDEO_THRESHOLD_MS) {
            longVideo = true;
            updateSeekBarAlpha(true);
        } else {
            longVideo = false;
            updateSeekBarAlpha(false);
        }
    }

    public void updateAuthorName(FeedDto.UploadInfo uploadInfo) {
        if (uploadInfo == null) {
            ViewUtils2.setVisibilityIfChanged(binding.authorNameTv, GONE);
        } else {
            if (TextUtils.isEmpty(uploadInfo.nickname)) {
                ViewUtils2.setVisibilityIfChanged(binding.authorNameTv, GONE);
            } else {
                ViewUtils2.setVisibilityIfChanged(binding.authorNameTv, VISIBLE);
                // The nickname is shown with an "@" prefix; a null or empty one hides the view.
                binding.authorNameTv.setText("@" + uploadInfo.nickname);
            }
        }
    }

    public final void updateFullscreenVisibility() {
        if (binding == null) {
            return;
        }
        // Both an H screen mode and a state of type 1003 are needed for the button to show.
        boolean visible = fullscreen && playable;
        ViewUtils2.setVisibilityIfChanged(binding.fullscreenContainer, visible ? VISIBLE : GONE);
    }

    public void setPlayable(boolean playable) {
        // Skips the visibility update when nothing changed.
        if (this.playable == playable) {
            return;
        }
        this.playable = playable;
        updateFullscreenVisibility();
    }

    public final void setViewAlpha(View view, float alpha) {
        if (view == null) {
            return;
        }

        // Differences within 0.0001 are treated as equal and leave the view untouched.
        if (Math.abs(view.getAlpha() - alpha) <= 0.0001f) {
            return;
        }

        view.setAlpha(alpha);
    }

    /**
     * These handlers call the listener without a null check, so setListener must be called before
     * follow, like or keep taps arrive.
     */
    public final void onFollowClicked(View v) {
        listener.onFollowClick();
    }

    public final void onFollowLongClicked(View v) {
        listener.onFollowLongClick();
    }

    public final void onLikeClicked(View v) {
        listener.onLikeClick();
    }

    public final void onKeepClicked(View v) {
        listener.onKeepClick();
    }

    public interface CoverActionListener {
        void onCaptionsClick();

        void onShareClick();

        void onTitleClick();

        void onFollowClick();

        void onFollowLongClick();

        void onLikeClick();

        void onKeepClick();

        void onFullscreenClick();
    }
}
