/*
 * Shows a rocket image in three phases: after the delay given to scheduleShow, the ring image
 * spins up to 60 degrees while fading in, then turns endlessly at constant speed, and after stop
 * it makes one slowing turn while fading out and is hidden. A delayed handler message starts each
 * run. The animation listeners chain the phases by checking the shared stopped flag. The animating
 * flag keeps scheduleShow from queueing another start while a run is under way.
 */
package com.rallerel.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallerel.player.R;
import com.rallerel.player.layout.ControlEventListener;

import java.lang.ref.WeakReference;

/**
 * 火箭动画：通过scheduleShow延迟显示，先加速旋转并淡入，然后循环旋转，stop后减速旋转淡出并隐藏
 */
public class AccelerateRocketLayout extends RelativeLayout implements ControlEventListener {

    /**
     * Holds the layout only through a weak reference, so a start message still waiting in the
     * queue does not keep a discarded layout in memory.
     */
    protected static class RocketHandler extends Handler{
        private WeakReference<AccelerateRocketLayout> layoutRef;

        public RocketHandler(AccelerateRocketLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            if (layoutRef != null) {
                AccelerateRocketLayout layout = layoutRef.get();
                if (layout != null) {
                    // A layout that is no longer in a window gets no animation, and its flags stay
                    // as they were.
                    if (!ViewCompat.isAttachedToWindow(layout)) return;
                    switch (msg.what) {
                        case MSG_START_ANIMATION:
                            // Resets the stop from any earlier run, so the listeners do not end
                            // the new run at once.
                            layout.stopped = false;
                            layout.animating = true;
                            layout.setAllVisible(VISIBLE);
                            layout.startRotation();
                            break;
                    }
                }
            }
        }
    }

    public interface RocketCallback {
        void onStart();
        void onFinish();
    }

    private static final int MSG_START_ANIMATION = 256;

    private static final String TAG = "AccelerateRocketLayout";

    private RocketHandler handler;

    /**
     * True from the moment a run starts until its finish animation begins; while it is true,
     * scheduleShow queues nothing.
     */
    private boolean animating;

    /**
     * Set by stop and read by the spin-up and loop listeners to decide when to switch to the
     * finish turn; a new run clears it.
     */
    private boolean stopped;

    private View rocketView;
    private Animation fadeIn;
    private Animation fadeOut;
    private Animation accelerateRotation;
    private Animation loopRotation;
    private Animation decelerateRotation;
    private RocketViews views;
    private RocketCallback callback;
    /**
     * Base duration in milliseconds. It is read from the repeat_time attribute before
     * initAnimations, so every duration scales with it; with 1000, the fades take 1000, the
     * spin-up 1500, each looping turn 666 (integer division) and the final turn 1000.
     */
    private int repeatTime = 1000;

    public AccelerateRocketLayout(Context context) {
        super(context);
        handler = new RocketHandler(this);
        animating = false;
        initAnimations(context);
    }

    public AccelerateRocketLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        handler = new RocketHandler(this);
        animating = false;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccelerateRocketLayout);
        repeatTime = array.getInteger(R.styleable.AccelerateRocketLayout_repeat_time, 1000);
        array.recycle();
        initAnimations(context);
    }

    public AccelerateRocketLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new RocketHandler(this);
        animating = false;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccelerateRocketLayout);
        repeatTime = array.getInteger(R.styleable.AccelerateRocketLayout_repeat_time, 1000);
        array.recycle();
        initAnimations(context);
    }

    public void setRocketCallback(RocketCallback callback) {
        this.callback = callback;
    }

    private void initAnimations(Context context) {
        // Inflated without a parent and added centered, so the rocket stays in the middle whatever
        // size this layout gets.
        rocketView = View.inflate(context, R.layout.layout_rotation_rocket, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(rocketView, params);
        views = new RocketViews(rocketView);
        fadeIn = new AlphaAnimation(0, 1f);
        fadeIn.setDuration(repeatTime);
        fadeOut = new AlphaAnimation(1f, 0);
        fadeOut.setDuration(repeatTime);
        // The pivot at (0.5, 0.5) of the image itself makes the ring turn in place.
        accelerateRotation = new RotateAnimation(0, 60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        accelerateRotation.setRepeatCount(0);
        accelerateRotation.setDuration(repeatTime * 3/2);
        accelerateRotation.setInterpolator(new AccelerateInterpolator(2f));
        accelerateRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A stop during the spin-up goes straight to the finish turn instead of starting
                // the loop.
                if (stopped) {
                    startFinishAnimation();
                } else if (views != null) {
                    views.aroundView.startAnimation(loopRotation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starts at 60 degrees, where the spin-up ends, so the hand-over shows no jump; each
        // repeat is one full turn.
        loopRotation = new RotateAnimation(60, 60 + 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loopRotation.setDuration(repeatTime * 2/3);
        loopRotation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        loopRotation.setInterpolator(linearInterpolator);
        loopRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // A stop takes effect only at a turn boundary, at 60 degrees, where the finish
                // turn also begins, so the ring never snaps to another angle; this can delay the
                // finish by up to one turn (666 ms by default).
                if (stopped) {
                    startFinishAnimation();
                }
            }
        });
        // Covers the same 60 to 420 degree span as one looping turn but slows down, so the ring
        // comes to rest at the angle where it started.
        decelerateRotation = new RotateAnimation(60, 60 + 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        decelerateRotation.setDuration(repeatTime);
        decelerateRotation.setRepeatCount(0);
        decelerateRotation.setInterpolator(new DecelerateInterpolator(2f));
        decelerateRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                setAllVisible(INVISIBLE);
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        setAllVisible(INVISIBLE);
    }

    private void startRotation() {
        if (stopped) {
            animating = false;
        } else {
            if (views != null) {
                // AnimationSet(false) lets each child keep its own interpolator, so the rotation
                // keeps its accelerating curve while the fade runs beside it with its own
                // duration.
                AnimationSet set = new AnimationSet(false);
                set.addAnimation(accelerateRotation);
                set.addAnimation(fadeIn);
                set.setInterpolator(new LinearInterpolator());
                views.aroundView.startAnimation(set);
            }
        }
    }

    private void startFinishAnimation() {
        if (views != null) {
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(decelerateRotation);
            set.addAnimation(fadeOut);
            set.setInterpolator(new LinearInterpolator());
            views.aroundView.startAnimation(set);
        }
        // Clearing animating here, rather than when the fade-out ends, lets scheduleShow queue the
        // next run while the fade-out is still playing.
        if (stopped) {
            animating = false;
        }
    }

    public void scheduleShow(int delay) {
        if (!animating) {
            handler.sendEmptyMessageDelayed(MSG_START_ANIMATION, delay);
        }
    }
    /**
     * Removes a start that is still waiting, so it never shows; a running animation is not cut
     * short but ends through the listeners at the next phase boundary.
     */
    public void stop() {
        stopped = true;
        handler.removeMessages(MSG_START_ANIMATION);
    }

    @Override
    public void onControlEvent(@NonNull com.rallerel.player.layout.ControlEvent event) {

    }

    private void setAllVisible(int visibility) {
        if (views != null) {
            views.aroundView.setVisibility(visibility);
            views.centerView.setVisibility(visibility);
        }
    }

    /**
     * Holds the two images of the inflated rocket layout, looked up once by id.
     */
    static class RocketViews {
        ImageView aroundView;
        ImageView centerView;
        RocketViews(View view) {
            aroundView = (ImageView) view.findViewById(R.id.iv_rocket_around);
            centerView = (ImageView) view.findViewById(R.id.iv_rocket_center);
        }
    }
}
