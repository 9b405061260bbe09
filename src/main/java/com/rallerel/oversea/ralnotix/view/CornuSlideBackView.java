/*
 * Draws the slide-back indicator by handing one float, rate, to a DefaultSlideView on every draw.
 * updateRate packs its arguments for LibTryCatchRuntimeAspect in the order of doUpdateRate's
 * parameters. doUpdateRate either sets rate at once or starts a 200 ms ValueAnimator toward the
 * target. While that animator runs, RateUpdateListener writes each frame into rate, and
 * AnimationEndListener2 reports the end to the BackAnimationEndListener with the finishPage flag.
 * Hiding or detaching the view cancels running animations and returns rate to 0.
 */
package com.rallerel.oversea.ralnotix.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;
import app.ralnotix.ui.SlideBackInvoker;
import app.util7.AnimUtils;

import org.aspectj.lang.JoinPoint;

/**
 * Only the two-argument constructor exists, so the view is built in code together with its slide
 * view.
 */
@SuppressLint("ViewConstructor")
public class CornuSlideBackView extends SkinnableView {
    /**
     * Shared by every instance's rate animator, since a DecelerateInterpolator holds no
     * per-animation state.
     */
    public static final DecelerateInterpolator slideInterpolator = new DecelerateInterpolator();

    public DefaultSlideView slideView;
    /**
     * The current gesture value passed to slideView.onDraw; 0 is the resting value that hiding and
     * detaching restore.
     */
    public float rate = 0f;
    public BackAnimationEndListener backAnimationEndListener;
    /**
     * Replaced by a new animator on each animated update; cancelAnimations stops the previous one
     * first.
     */
    public ValueAnimator rateAnimator;
    public AlphaAnimation alphaAnimation;

    public interface BackAnimationEndListener {
        void onBackAnimationEnd(boolean finishPage);
    }

    public CornuSlideBackView(Context context, @NonNull DefaultSlideView slideView) {
        super(context);
        this.slideView = slideView;

        // The size is read from the slide view at construction; addSlideBackView in the container
        // overwrites width and height after adding the view.
        setLayoutParams(new FrameLayout.LayoutParams(slideView.getWidth(), slideView.getHeight()));
    }

    /**
     * Static setter used by RateUpdateListener on every animation frame; it returns the value it
     * stored.
     */
    public static float setRate(CornuSlideBackView view, float rate) {
        view.rate = rate;
        return rate;
    }

    public static BackAnimationEndListener getBackAnimationEndListener(CornuSlideBackView view) {
        return view.backAnimationEndListener;
    }

    public void setBackAnimationEnd(BackAnimationEndListener backAnimationEndListener) {
        this.backAnimationEndListener = backAnimationEndListener;
    }

    public DefaultSlideView getSlideView() {
        return slideView;
    }

    public boolean isSlideViewShown() {
        // Also decides whether doUpdateRate starts the fade; addSlideBackView marks the arrow view
        // mirrored, so there the fade runs on every animated change.
        return slideView != null && slideView.isMirrored();
    }

    /**
     * 取消动效
     */
    private void cancelAnimations() {
        if (rateAnimator != null && rateAnimator.isRunning()) {
            // On Android, cancelling a running ValueAnimator also delivers onAnimationEnd, so
            // AnimationEndListener2 still reports that animator's finishPage value.
            rateAnimator.cancel();
        }

        if (alphaAnimation != null && alphaAnimation.hasStarted()) {
            alphaAnimation.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        cancelAnimations();

        // Resets rate directly rather than through updateRate, so detaching starts no animation
        // and fires no end callback.
        if (rate != 0f) {
            rate = 0f;
            invalidate();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility != View.VISIBLE) {
            // This is an immediate reset with no animator, so no end callback fires; when rate is
            // already 0, doUpdateRate returns without doing anything.
            updateRate(0f, false, false);
        }
    }

    /**
     * 更新手势值
     *
     * @param rate 手势值
     */
    @WithTryCatchRuntime
    public void updateRate(float rate, boolean hasAnim, boolean finishPage) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(updateRateJoinPoint, this, this,
                    new Object[]{ArgConverter.boxFloat(rate), ArgConverter.boxBoolean(hasAnim),
                            ArgConverter.boxBoolean(finishPage)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Laid out as this, rate, hasAnim, finishPage, joinPoint, which is the order of
            // doUpdateRate's parameters.
            Object[] args = {this, ArgConverter.boxFloat(rate), ArgConverter.boxBoolean(hasAnim),
                    ArgConverter.boxBoolean(finishPage), joinPoint};
            aspect.excuteWithTryCatch(new SlideBackInvoker(args).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escaped, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }
    public static JoinPoint.StaticPart updateRateJoinPoint;

    static {
        // Runs before any updateRate call can read updateRateJoinPoint.
        initJoinPoints();
    }

    public static final void doUpdateRate(CornuSlideBackView _this, float rate, boolean hasAnim, boolean finishPage, JoinPoint joinPoint) {
        // Only the upper bound is clamped. With a width of 300, a rate of 450 becomes 300 and a
        // negative rate passes unchanged; before layout the width is 0, so any positive rate
        // becomes 0.
        if (rate > _this.getWidth()) {
            rate = _this.getWidth();
        }

        // Equal values end the call before any animator exists, so an animated request for the
        // current rate never reaches the end listener. For example, updateRate(0, true, true)
        // while rate is 0 reports no finishPage.
        if (_this.rate == rate) {
            return;
        }

        // Cancelling first keeps a single animator writing rate; this also delivers the old
        // animator's end callback.
        _this.cancelAnimations();

        if (!hasAnim) {
            _this.rate = rate;
            _this.invalidate();
            return;
        }

        // The animation starts from the current rate, so a release after a -60 px drag runs from
        // -60 to the target over 200 ms.
        _this.rateAnimator = ValueAnimator.ofFloat(_this.rate, rate);
        _this.rateAnimator.setDuration(200);
        _this.rateAnimator.addUpdateListener(new RateUpdateListener(_this));

        _this.rateAnimator.addListener(new AnimationEndListener2(_this, finishPage));
        _this.rateAnimator.setInterpolator(slideInterpolator);

        if (_this.isSlideViewShown()) {
            _this.alphaAnimation = AnimUtils.fadeAnimation(1f, 0, 150, null);
            _this.startAnimation(_this.alphaAnimation);
        }

        _this.rateAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (slideView != null) {
            // rate is read at draw time, so both the direct set and each animator frame reach the
            // slide view through invalidation.
            slideView.onDraw(canvas, rate);
        }
    }

    private static final void initJoinPoints() {
        // Builds the static part describing updateRate's signature, which each updateRate call
        // wraps into its JoinPoint.
        JoinPointFactory f = new JoinPointFactory("CornuSlideBackView.java", CornuSlideBackView.class);
        updateRateJoinPoint = f.makeStaticPart("method-execution",
                f.makeMethodSignature("1", "updateRate",
                        "com.rallerel.oversea.ralnotix.view.CornuSlideBackView",
                        "float:boolean:boolean",
                        "updateRate:hasAnim:finishPage",
                        "",
                        "void"),
                93);
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave methods that don't declare it; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
