/*
 * Cycles a ViewSwitcher through viewCount pages built from one caller-supplied layout. The
 * outgoing page slides out vertically while the next one slides in. start() installs the view
 * factory and queues the first tick. Each tick on AutoScrollHandler lets the listener bind the
 * hidden view, applies the animations, shows that view and, while running is true, queues the next
 * tick after intervalMillis. The view and handler share currentIndex, viewCount, running and the
 * listener, and the handler holds the view only weakly.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.rallerel.imgo.util.Logger;

import java.lang.ref.WeakReference;

/**
 * 可自动翻页的ScrollView
 */
public class AutoScrollView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private static final String TAG = AutoScrollView.class.getSimpleName();
    public static final int DEFAULT_INTERVAL = 3000;
    public static final int DEFAULT_DURATION = 500;
    public static final boolean DEFAULT_REVERSE = true;
    public static final int MSG_SCROLL = 999;

    /**
     * Built once in initAnimations but attached to the switcher only by updateAnimations on the
     * first tick, so the page that start() reveals appears without animation.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    private boolean running;
    /**
     * Guards start() so the factory is installed and the loop started only on the first call;
     * later calls just overwrite viewCount and layoutId.
     */
    private boolean factoryset;
    private int layoutId;
    private int viewCount;
    /**
     * Counts ticks and is never reset; the handler takes it modulo viewCount to get the page
     * index.
     */
    private int currentIndex;

    private int intervalMillis = DEFAULT_INTERVAL;
    private int durationMillis = DEFAULT_DURATION;
    private boolean flipEnabled = DEFAULT_REVERSE;
    private AutoScrollHandler scrollHandler;
    private AutoScrollListener scrollListener;

    public AutoScrollView(Context context) {
        this(context, null);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    private void initAnimations() {
        inAnimation = createAnimation(true, flipEnabled);
        outAnimation = createAnimation(false, flipEnabled);
        if (null == scrollHandler) {
            scrollHandler = new AutoScrollHandler(this);
        }
    }

    @Override
    public View makeView() {
        // ViewSwitcher calls this while setFactory runs to build its two children, so layoutId
        // must already hold a layout by then.
        View view = LayoutInflater.from(getContext())
                .inflate(layoutId, null);
        // These sizes are overwritten below; the result is full width and wrapped height, centered
        // vertically in the switcher.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void start(int viewCount, int layoutId) {
        this.viewCount = viewCount;
        // Stored before setFactory because makeView reads it while the factory creates the
        // children.
        this.layoutId = layoutId;
        if (!factoryset) {
            setFactory(this);
            factoryset = true;
            if (!running && null != scrollHandler) {
                // Drops any queued tick so that only one loop runs; the new message is handled
                // later by the looper, so the showNext below runs first.
                scrollHandler.removeCallbacksAndMessages(null);
                scrollHandler.sendEmptyMessage(MSG_SCROLL);
                running = true;
            }
            // Reveals the second child at once, with no animation since none is attached yet.
            showNext();
        }
    }

    public void stop() {
        // Only stops rescheduling: a tick already queued still runs once and advances the page one
        // more time.
        running = false;
    }

    public void destroy() {
        Logger.log(TAG, "destroy");
        // With the handler cleared, the null check in start() skips scheduling; the handler is
        // created only in initAnimations from the constructor.
        running = false;
        if (null != scrollHandler) {
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler = null;
        }
    }

    public void updateAnimations() {
        // Identity checks make the call from every tick cheap after the first one.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    public void setOnScrollChangedListener(AutoScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * With the default flipEnabled, right is true and the pages move in the positive direction.
     */
    private AutoScrollAnimation createAnimation(boolean in, boolean right) {
        AutoScrollAnimation animation = new AutoScrollAnimation(in, right);
        animation.setDuration(durationMillis);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    private class AutoScrollAnimation extends Animation {
        private final boolean entering;
        private final boolean positiveDirection;
        private Camera camera;
        private float viewWidth;
        private float viewHeight;

        public AutoScrollAnimation(boolean entering, boolean positiveDirection) {
            this.entering = entering;
            this.positiveDirection = positiveDirection;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Animation has no getWidth or getHeight, so these resolve to the enclosing
            // AutoScrollView and capture its size when the animation starts; the width and height
            // passed in are not used.
            viewHeight = getHeight();
            viewWidth = getWidth();

        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float centerX = viewWidth;
            final float centerY = viewHeight;
            final Camera camera = this.camera;
            final Matrix matrix = t.getMatrix();
            int direction = 1;
            if (!positiveDirection) {
                direction = -1;
            }
            camera.save();
            // The entering view moves from -direction*height to 0 and the leaving one from 0 to
            // direction*height, so both move the same way one height apart. With height 40,
            // direction 1 and eased time 0.25, the offsets are -30 and 10.
            if (entering) {
                camera.translate(0f, direction * viewHeight * (interpolatedTime - 1f), 0f);
            } else {
                camera.translate(0f, direction * viewHeight * interpolatedTime, 0f);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Applies the camera matrix around the point (viewWidth, viewHeight).
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    private static class AutoScrollHandler extends Handler {
        /**
         * Weak, so queued messages do not keep the view alive; once it is cleared, a tick returns
         * without rescheduling and the loop ends.
         */
        private WeakReference<AutoScrollView> viewRef;

        public AutoScrollHandler(AutoScrollView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null) {
                return;
            }
            final AutoScrollView view = viewRef.get();
            if (view == null) {
                return;
            }
            // An exception from the listener or the view is printed and skips the reschedule
            // below, which ends the loop.
            try {
                if (msg.what == MSG_SCROLL) {
                    // The index is taken before the increment, so with viewCount 3 the ticks
                    // report 0, 1, 2, 0. A viewCount of zero throws ArithmeticException here, and
                    // no further tick is queued.
                    int index = view.currentIndex % view.viewCount;
                    view.currentIndex++;
                    if (null != view.scrollListener) {
                        // getNextView is the hidden child that showNext is about to reveal, so the
                        // listener fills it with data for index before it appears.
                        View itemView = view.getNextView();
                        view.scrollListener.onScrolled(index, itemView);
                    }
                    view.updateAnimations();
                    view.showNext();
                    if (view.running) {
                        view.scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, view.intervalMillis);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callers fill in each page here; itemView is one of the two views made by makeView.
     */
    public interface AutoScrollListener {
        void onScrolled(int index, View itemView);
    }
}
