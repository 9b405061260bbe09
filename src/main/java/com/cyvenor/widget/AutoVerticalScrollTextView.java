/*
 * Rotates a TextSwitcher through a list of strings, sliding each new line in vertically every
 * intervalMillis. The constructors install the factory and build the animations. setData shows the
 * first string, and start() queues a delayed tick on AutoVerticalScrollHandler. Each tick attaches
 * the animations, advances currentIndex and shows the string at that index modulo the list size.
 * It then tells the listener and, while running, queues the next tick. The handler reaches the
 * view through a weak reference and reads its texts, currentIndex, running and listener directly.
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
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rallerel.imgo.activity.inter.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public static final int DEFAULT_INTERVAL = 5000;
    public static final int DEFAULT_DURATION = 500;
    public static final boolean DEFAULT_REVERSE = true;
    public static final int MSG_SCROLL = 999;
    private int intervalMillis = DEFAULT_INTERVAL;
    private int durationMillis = DEFAULT_DURATION;
    private boolean flipEnabled = DEFAULT_REVERSE;
    private AutoVerticalScrollHandler scrollHandler;
    private AutoVerticalScrollListener scrollListener;
    private Animation inAnimation;
    private Animation outAnimation;
    private boolean running;
    /**
     * Keeps initAnimations to a single run even though both constructors call it.
     */
    private boolean initialized;

    /**
     * Stored by reference, so later changes to the caller's list show up on the next tick.
     */
    private List<String> texts;

    /**
     * setData does not reset this, so new data continues from the current count.
     */
    private int currentIndex;

    public AutoVerticalScrollTextView(Context context) {
        super(context);
        // Set in the constructor, so the two TextView children exist before setData or setText is
        // first called.
        setFactory(this);
        initAnimations();
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        initAnimations();
    }

    private void initAnimations() {
        if (!initialized) {
            inAnimation = createAnimation(true, flipEnabled);
            outAnimation = createAnimation(false, flipEnabled);
            if (null == scrollHandler) {
                scrollHandler = new AutoVerticalScrollHandler(this);
            }
            initialized = true;
        }
    }

    @Override
    public View makeView() {
        // The root of this layout must be a TextView, both for the cast below and because
        // TextSwitcher writes text into its children as TextViews.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_auto_vertical_scroll_textview, null);
        ((TextView) view).setTextColor(getResources().getColor(R.color.skin_color_text_primary));
        // Wrapped width and full height, centered vertically in the switcher.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
        return view;
    }

    public void setData(List<String> texts) {
        this.texts = texts;
        // Shows the first string at once; because the handler increments before taking the modulo,
        // the first tick moves on to index 1. A null or empty list leaves the current text in
        // place.
        if (null != texts && !texts.isEmpty()) {
            setText(texts.get(0));
        }
    }

    public void start() {
        // The running flag makes repeat calls do nothing, and after destroy the null handler does
        // too.
        if (!running && null != scrollHandler) {
            // Clears a tick still queued from before stop() so that two loops never run at once.
            scrollHandler.removeCallbacksAndMessages(null);
            // The first change waits a full interval, so the string from setData gets its full
            // display time.
            scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, intervalMillis);
            running = true;
        }
    }

    public void stop() {
        // A tick already queued still runs once but queues no follow-up; start() can then resume
        // the loop.
        running = false;
    }

    public void destroy() {
        running = false;
        if (null != scrollHandler) {
            // Queued ticks are removed before the handler is dropped; since it is not rebuilt,
            // start() does nothing afterwards.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler = null;
        }
    }

    public void updateAnimations() {
        // Attached here rather than in the constructor, so the text shown by setData appears
        // without animation.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    public void setOnScrollChangedListener(AutoVerticalScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * With the default flipEnabled, right is true and the direction is positive.
     */
    private AutoVerticalScrollAnimation createAnimation(boolean in, boolean right) {
        AutoVerticalScrollAnimation animation = new AutoVerticalScrollAnimation(in, right);
        animation.setDuration(durationMillis);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    class AutoVerticalScrollAnimation extends Animation {
        private final boolean entering;
        private final boolean positiveDirection;
        private Camera camera;
        private float viewWidth;
        private float viewHeight;

        public AutoVerticalScrollAnimation(boolean entering, boolean positiveDirection) {
            this.entering = entering;
            this.positiveDirection = positiveDirection;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // Animation has no getWidth or getHeight, so these are the enclosing view's size at
            // the moment the animation starts.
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
            // Entering text moves from -direction*height to 0 and leaving text from 0 to
            // direction*height; with height 30 and eased time 0.5 they sit at -15 and 15.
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

    private static class AutoVerticalScrollHandler extends Handler {
        /**
         * Weak, so queued ticks do not keep a discarded view in memory; once it is cleared the
         * tick returns and the loop ends.
         */
        private WeakReference<AutoVerticalScrollTextView> viewRef;

        public AutoVerticalScrollHandler(AutoVerticalScrollTextView verticalScrollTextView) {
            viewRef = new WeakReference<>(verticalScrollTextView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef == null) {
                return;
            }
            final AutoVerticalScrollTextView verticalScrollTextView = viewRef.get();
            if (verticalScrollTextView == null) {
                return;
            }
            // An exception from the listener or the text update is printed and skips the
            // reschedule, which ends the loop.
            try {
                if (msg.what == MSG_SCROLL) {
                    // An empty or null list changes nothing this tick. While running, the loop
                    // keeps rescheduling so that data supplied later starts scrolling.
                    if (verticalScrollTextView.texts == null || verticalScrollTextView.texts.size() <= 0) {
                        if (verticalScrollTextView.running) {
                            verticalScrollTextView.scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, verticalScrollTextView.intervalMillis);
                        }
                        return;
                    }
                    // Done before setText so that the first change is already animated.
                    verticalScrollTextView.updateAnimations();
                    verticalScrollTextView.currentIndex++;
                    // With three strings and currentIndex at 0 after setData, successive ticks
                    // show indices 1, 2, 0, 1.
                    int index = (verticalScrollTextView.currentIndex) % verticalScrollTextView.texts.size();
                    // TextSwitcher.setText writes into the hidden child and then shows it, running
                    // the in and out animations.
                    verticalScrollTextView.setText(verticalScrollTextView.texts.get(index));
                    if (null != verticalScrollTextView.scrollListener) {
                        // Receives the index of the string now on screen, after the change.
                        verticalScrollTextView.scrollListener.onScrolled(index);
                    }
                    if (verticalScrollTextView.running) {
                        verticalScrollTextView.scrollHandler.sendEmptyMessageDelayed(MSG_SCROLL, verticalScrollTextView.intervalMillis);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * id is the list index of the string just shown.
     */
    public interface AutoVerticalScrollListener {
        void onScrolled(int id);
    }
}
