/*
 * Runs a one-shot sequence of view animations: the camera view shrinks to make room for an icon, a
 * bottom panel is swapped away, and then two Lottie views play in turn. Builder wires the views
 * in, and start() posts the first step to a main-looper handler. Each step passes control on
 * through an animator listener or a posted message: first, then second (four seconds after the
 * first set ends), then third, then the new-icon notice. animState moves IDLE → DOING → END and
 * blocks restarts, while close() cancels everything and jumps straight to the end layout.
 */
package com.rallerel.oversea.live.erlang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.util7.ScreenUtil;
import com.rallerel.oversea.live.erlang.detail.widget.ErlangCameraView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import java.lang.ref.WeakReference;

/**
 * Handles animation sequences for the Erlang state.
 */
public class ErlangAnimatorHandler {

    /**
     * All seven views must be non-null for start() and skipFinally() to do anything, because both
     * return early through checkNull().
     */
    public ErlangCameraView cameraView;
    public LinearLayout container;
    public ImageView iconView;
    public ImageView hintIcon;
    public LinearLayout bottomPanel;
    public SkinnableLottieImageView lottieView1;
    public SkinnableLottieImageView lottieView2;

    /**
     * Pixel sizes computed once, when the class is initialized, so the application context must
     * already be available by then.
     */
    public static final int ICON_WIDTH = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 75);
    public static final int PANEL_OFFSET = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 40);
    public static final int HINT_OFFSET = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 29);

    /**
     * Kept as fields only so that close() can cancel whichever set is still running.
     */
    public AnimatorSet firstAnimatorSet;
    public AnimatorSet secondAnimatorSet;
    /**
     * Full camera width before shrinking, shared by CameraWidthListener and skipFinally(); it
     * stays 0 until calculateWidth() runs.
     */
    public int cameraWidth;

    public enum AnimState {
        ANIM_IDLE,   // 未开始动画
        ANIM_DOING,  // 动画进行中
        ANIM_END     // 动画已经结束
    }

    /**
     * start() accepts only IDLE, so an instance runs once; END is set by IconFinishListener or
     * skipFinally(), and close() forces the end layout only while DOING.
     */
    public AnimState animState = AnimState.ANIM_IDLE;
    /**
     * Queue that sequences the steps; close() empties it so no delayed step fires afterwards.
     */
    public final AnimInnerHandler animHandler = new AnimInnerHandler(this);

    private ErlangAnimatorHandler() {
    }

    /**
     * Inner message-based handler to orchestrate timed animations.
     */
    public static class AnimInnerHandler extends Handler {

        public static final int MSG_FIRST_ANIM = 1;
        public static final int MSG_SECOND_ANIM = 2;
        public static final int MSG_THIRD_ANIM = 3;
        public static final int MSG_NEW_ICON = 4;

        /**
         * Holds the manager weakly so delayed messages waiting in the queue do not keep it
         * reachable; once it is collected, arriving messages are dropped.
         */
        public final WeakReference<ErlangAnimatorHandler> handlerRef;

        public AnimInnerHandler(ErlangAnimatorHandler handler) {
            // Bound to the main looper so every step, and the view changes it makes, runs on the
            // UI thread.
            super(Looper.getMainLooper());
            handlerRef = new WeakReference<>(handler);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (handlerRef == null || handlerRef.get() == null) {
                return;
            }
            ErlangAnimatorHandler mgr = handlerRef.get();
            switch (msg.what) {
                case MSG_FIRST_ANIM:
                    mgr.startFirstAnim();
                    break;
                case MSG_SECOND_ANIM:
                    mgr.startSecondAnim();
                    break;
                case MSG_THIRD_ANIM:
                    mgr.startThirdAnim();
                    break;
                case MSG_NEW_ICON:
                    mgr.notifyNewIconShow();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Event callback to notify the host when animations are finished.
     */
    public interface AnimationCallback {
        /**
         * Called when full animation sequence has finished.
         */
        void onAnimationFinished();

        /**
         * Called when a new icon is shown with animation sequence.
         */
        void newIconShowWithAnim();
    }

    /**
     * Builder for creating AnimatorHandler instances.
     */
    public static class Builder {
        /**
         * build() copies these references without checking them, so a missing view only shows up
         * later, when start() silently returns.
         */
        public ErlangCameraView cameraView;
        public LinearLayout container;
        public ImageView iconView;
        public ImageView hintIcon;
        public LinearLayout bottomPanel;
        public SkinnableLottieImageView lottieView1;
        public SkinnableLottieImageView lottieView2;

        public Builder setBottomPanel(LinearLayout bottomPanel) {
            this.bottomPanel = bottomPanel;
            return this;
        }

        public Builder setIconView(ImageView iconView) {
            this.iconView = iconView;
            return this;
        }

        public Builder setCameraView(ErlangCameraView cameraView) {
            this.cameraView = cameraView;
            return this;
        }

        public Builder setLottieView1(SkinnableLottieImageView lottieView1) {
            this.lottieView1 = lottieView1;
            return this;
        }

        public Builder setLottieView2(SkinnableLottieImageView lottieView2) {
            this.lottieView2 = lottieView2;
            return this;
        }

        public Builder setHintIcon(ImageView hintIcon) {
            this.hintIcon = hintIcon;
            return this;
        }

        public Builder setContainer(LinearLayout container) {
            this.container = container;
            return this;
        }

        public ErlangAnimatorHandler build() {
            ErlangAnimatorHandler manager = new ErlangAnimatorHandler();
            manager.cameraView = cameraView;
            manager.container = container;
            manager.iconView = iconView;
            manager.hintIcon = hintIcon;
            manager.bottomPanel = bottomPanel;
            manager.lottieView1 = lottieView1;
            manager.lottieView2 = lottieView2;
            return manager;
        }
    }

    public AnimationCallback callback;

    @WithTryCatchRuntime
    public void start() {
        // Returns without doing anything if a view is missing or the state is not IDLE, so calls
        // after the run has reached END are ignored.
        if (checkNull()) {
            return;
        }
        if (animState != ErlangAnimatorHandler.AnimState.ANIM_IDLE) {
            return;
        }
        animState = AnimState.ANIM_DOING;

        if (animHandler != null) {
            // The first step is posted rather than called, so it runs on a later turn of the main
            // looper.
            animHandler.sendEmptyMessage(AnimInnerHandler.MSG_FIRST_ANIM);
        }
    }

    /**
     * Check if any view is null.
     */
    @WithTryCatchRuntime
    private boolean checkNull() {
        return cameraView == null || container == null || iconView == null || hintIcon == null
                || bottomPanel == null || lottieView1 == null || lottieView2 == null;
    }

    /**
     * Cancel animations, remove delayed messages, and perform final state transition.
     */
    @WithTryCatchRuntime
    public void close() {
        // Cancelling the sets comes first because cancel also delivers onAnimationEnd, which makes
        // ScheduleSecondAnimListener post MSG_SECOND_ANIM. The removeCallbacksAndMessages(null)
        // that follows then drops that message along with any pending ones.
        if (firstAnimatorSet != null) {
            firstAnimatorSet.cancel();
        }
        if (secondAnimatorSet != null) {
            secondAnimatorSet.cancel();
        }
        if (animHandler != null) {
            animHandler.removeCallbacksAndMessages(null);
        }
        // Only a run in progress is forced to its end layout; an IDLE instance stays untouched and
        // an ENDed one is already final.
        if (animState == AnimState.ANIM_DOING) {
            skipFinally();
        }
    }

    /**
     * Set animation callback for monitor events.
     *
     * @param callback call back listener
     */
    public void setCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Call the callback when animation finished.
     */
    public final void notifyAnimationFinished() {
        if (callback != null) {
            callback.onAnimationFinished();
        }
    }

    public final void notifyNewIconShow() {
        if (callback != null) {
            callback.newIconShowWithAnim();
        }
    }

    /**
     * Fires on a normal end and also when close() cancels the second set, so the panel ends up
     * GONE either way.
     */
    private class BottomPanelHideListener extends AnimatorListenerAdapter {
        @Override
        @WithTryCatchRuntime
        public void onAnimationEnd(Animator animation) {
            bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the panel and icon visible as soon as the icon starts sliding in from translationX =
     * ICON_WIDTH, not after the slide.
     */
    private class BottomPanelShowListener extends AnimatorListenerAdapter {
        @Override
        @WithTryCatchRuntime
        public void onAnimationStart(Animator animation) {
            bottomPanel.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    private class CameraWidthListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        @WithTryCatchRuntime
        public void onAnimationUpdate(ValueAnimator animation) {
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) cameraView.getLayoutParams();
            // The value runs from 0 to ICON_WIDTH, so the width shrinks from cameraWidth to
            // cameraWidth − ICON_WIDTH. For example, with 1020 and 225 it goes from 1020 down to
            // 795 over 500 ms. The int cast holds because the animator is built with ofInt.
            layoutParams1.width = cameraWidth - (int) animation.getAnimatedValue();
            cameraView.setLayoutParams(layoutParams1);
        }
    }

    private class HintIconShowListener extends AnimatorListenerAdapter {
        @Override
        @WithTryCatchRuntime
        public void onAnimationStart(Animator animation) {
            hintIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Normal-path end of the whole run: lottieView1 is hidden, lottieView2 takes over, and the
     * host is told the run finished.
     */
    private class IconFinishListener extends AnimatorListenerAdapter {
        @Override
        @WithTryCatchRuntime
        public void onAnimationEnd(Animator animation) {
            lottieView1.setVisibility(View.GONE);
            animState = AnimState.ANIM_END;
            lottieView2.setVisibility(View.VISIBLE);
            lottieView2.playAnimation();
            notifyAnimationFinished();
        }
    }

    private class ScheduleSecondAnimListener extends AnimatorListenerAdapter {
        @Override
        @WithTryCatchRuntime
        public void onAnimationEnd(Animator animation) {
            if (animHandler != null) {
                // The delay is 4000 ms after the first set ends. That set lasts 700 ms, so the
                // second step starts about 4.7 s after the first step.
                animHandler.sendEmptyMessageDelayed(AnimInnerHandler.MSG_SECOND_ANIM, 2 * 2_000L);
            }
        }
    }

    private class TextHideListener extends AnimatorListenerAdapter {
        @Override
        @WithTryCatchRuntime
        public void onAnimationEnd(Animator animation) {
            // Hidden once its alpha reaches 0 so the text no longer takes layout space in the
            // narrowed camera view.
            cameraView.getText().setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void calculateWidth() {
        // getWidth() returns 0 before the view has been laid out, hence the fallback below.
        cameraWidth = cameraView.getWidth();
        if (cameraWidth <= 0) {
            // Fallback is the screen width minus twice 10 dp; if 10 dp converts to 30 px on a 1080
            // px wide screen, cameraWidth = 1080 − 60 = 1020.
            cameraWidth = ScreenUtil.getScreenWidth(AppContext.getContext()) -
                    (ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10) * 2);
        }
    }

    @WithTryCatchRuntime
    private void startFirstAnim() {
        calculateWidth();

        ValueAnimator cameraWidthAnimation = ValueAnimator.ofInt(0, ICON_WIDTH);
        cameraWidthAnimation.setDuration(500);
        cameraWidthAnimation.addUpdateListener(new CameraWidthListener());

        ObjectAnimator textHideAnimation = ObjectAnimator.ofFloat(cameraView.getText(), "alpha", 1.0f, 0f);
        textHideAnimation.setDuration(200);
        textHideAnimation.addListener(new TextHideListener());

        ObjectAnimator iconShowAnimation = ObjectAnimator.ofFloat(iconView, "translationX", ICON_WIDTH, 0f);
        iconShowAnimation.setDuration(500);
        iconShowAnimation.addListener(new BottomPanelShowListener());

        // Pushes the container down by PANEL_OFFSET; startSecondAnim() later brings it back from
        // PANEL_OFFSET to 0.
        ObjectAnimator bottomPanelShowAnimation = ObjectAnimator.ofFloat(container, "translationY", 0, PANEL_OFFSET);
        bottomPanelShowAnimation.setDuration(500);

        // The hint drops into place from HINT_OFFSET above its resting position.
        ObjectAnimator hintIconShowAnimation = ObjectAnimator.ofFloat(hintIcon, "translationY", -HINT_OFFSET, 0);
        hintIconShowAnimation.addListener(new HintIconShowListener());
        hintIconShowAnimation.setDuration(200);

        // first animation set
        firstAnimatorSet = new AnimatorSet();
        // The four with() animators start together with the play() anchor. before() starts the
        // hint only after cameraWidthAnimation ends, at 500 ms, so the set ends at 700 ms.
        firstAnimatorSet.play(cameraWidthAnimation)
                .with(textHideAnimation)
                .with(iconShowAnimation)
                .with(bottomPanelShowAnimation)
                .before(hintIconShowAnimation);
        // schedule the second animation after a delay
        firstAnimatorSet.addListener(new ScheduleSecondAnimListener());
        firstAnimatorSet.start();
    }

    @WithTryCatchRuntime
    private void startSecondAnim() {
        // The −120 is in raw pixels, unlike the dp-based offsets used elsewhere.
        ObjectAnimator bottomPanelHideAnimation = ObjectAnimator.ofFloat(bottomPanel, "translationY", (float) 0, (float) -120);
        ObjectAnimator bottomPanelHideAnimation2 = ObjectAnimator.ofFloat(bottomPanel, "alpha", 1f, 0f);
        ObjectAnimator bottomPanelHideAnimation3 = ObjectAnimator.ofFloat(bottomPanel, "scaleX", 1f, 0.5f);
        ObjectAnimator bottomPanelHideAnimation4 = ObjectAnimator.ofFloat(bottomPanel, "scaleY", 1f, 0.5f);
        ObjectAnimator containerShowAnimation = ObjectAnimator.ofFloat(container, "translationY", PANEL_OFFSET, 0f);

        secondAnimatorSet = new AnimatorSet();
        secondAnimatorSet.play(bottomPanelHideAnimation)
                .with(bottomPanelHideAnimation2)
                .with(bottomPanelHideAnimation3)
                .with(bottomPanelHideAnimation4)
                .with(containerShowAnimation);
        // Duration set on the AnimatorSet overrides each child's, so all five animators run for
        // 500 ms together.
        secondAnimatorSet.setDuration(500);
        secondAnimatorSet.addListener(new BottomPanelHideListener());
        secondAnimatorSet.start();

        if (animHandler != null) {
            // Posted without delay, so lottieView1 starts while the panel is still fading and
            // shrinking.
            animHandler.sendEmptyMessage(AnimInnerHandler.MSG_THIRD_ANIM);
        }
    }

    @WithTryCatchRuntime
    private void startThirdAnim() {
        lottieView1.setVisibility(View.VISIBLE);
        // IconFinishListener takes over when this Lottie animation ends and completes the run.
        lottieView1.addAnimatorListener(new IconFinishListener());
        lottieView1.playAnimation();
        // The new-icon notice fires 300 ms after the Lottie animation starts, independently of its
        // end.
        animHandler.sendEmptyMessageDelayed(AnimInnerHandler.MSG_NEW_ICON, 300);
    }

    /**
     * Skip normal animation flow by directly applying final state for the animation.
     */
    @WithTryCatchRuntime
    private void skipFinally() {
        if (checkNull()) {
            return;
        }

        // State becomes END before the views change. If a view was missing, the early return above
        // leaves the state at DOING.
        animState = AnimState.ANIM_END;

        // cameraWidth is still 0 when close() comes after start() but before the first step ran,
        // so it must be computed here.
        if (cameraWidth <= 0) {
            calculateWidth();
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cameraView.getLayoutParams();
        // Gives the same final width the animation would reach, e.g. 1020 − 225 = 795.
        layoutParams.width = cameraWidth - ICON_WIDTH;
        cameraView.setLayoutParams(layoutParams);

        // Reproduces the second set's end state: the container is back at 0 and the bottom panel
        // is gone.
        container.setTranslationY(0);
        bottomPanel.setVisibility(View.GONE);
        cameraView.getText().setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        hintIcon.setVisibility(View.VISIBLE);

        lottieView1.setVisibility(View.GONE);
        lottieView2.setVisibility(View.VISIBLE);
        lottieView2.playAnimation();

        // The skip path reports onAnimationFinished here, and the normal flow in IconFinishListener.
        notifyAnimationFinished();
    }

    /**
     * Replaces a view after building. Later steps, listeners and checkNull() read the fields when
     * they run, so a swap during a run affects only what has not yet started.
     */
    public final void setCameraView(ErlangCameraView cameraView) {
        this.cameraView = cameraView;
    }

    public final void setContainer(LinearLayout container) {
        this.container = container;
    }

    public final void setLottieView1(SkinnableLottieImageView lottieView1) {
        this.lottieView1 = lottieView1;
    }

    public final void setLottieView2(SkinnableLottieImageView lottieView2) {
        this.lottieView2 = lottieView2;
    }

    public final void setHintIcon(ImageView hintIcon) {
        this.hintIcon = hintIcon;
    }

    public final void setBottomPanel(LinearLayout bottomPanel) {
        this.bottomPanel = bottomPanel;
    }

    public final void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }
}
