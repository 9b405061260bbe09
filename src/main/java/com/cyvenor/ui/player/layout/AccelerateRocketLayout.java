/*
 * Shows a centred rocket image whose ring spins up, keeps spinning and then winds down, and
 * reports start and end through RocketCallback. startDraw posts a delayed message to
 * RocketHandler. When the message reaches an attached view, the images are shown and an
 * accelerate-plus-fade-in set starts. The acceleration listener hands over to an endlessly
 * repeating linear turn. forceStop, set by stopDraw, is checked at the end of acceleration and at
 * each lap, and switches the ring to a decelerate-plus-fade-out set whose end hides the images and
 * calls onRocketEnd.
 */
package com.cyvenor.ui.player.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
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

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.rallerel.player.R;

import java.lang.ref.WeakReference;

public class AccelerateRocketLayout extends RelativeLayout implements PlayerStatusLayer{
    private static final String TAG = "AccelerateRocketLayout";

    /**
     * 显示开始通知
     */
    private static final int MSG_START = 256;


    /**
     * Holds the view only through a weak reference, so a queued start message does not keep a
     * detached layout alive.
     */
    private RocketHandler handler = new RocketHandler(this);
    // 是否开始旋转
    private boolean shouldStart = false;
    // 是否强制停止
    private boolean forceStop = false;
    private RocketCallback rocketCallback;
    private RocketViews views;
    /**
     * Base timing in milliseconds. At the default 1000, acceleration lasts 1500, each linear lap
     * 666 (2000 / 3 truncated), and deceleration and both fades 1000.
     */
    private int duration = 1000;
    private View rocketView;
    private Animation accelerateRotation;
    private Animation linearRotation;
    private Animation decelerateRotation;
    private Animation fadeIn;
    private Animation fadeOut;

    public AccelerateRocketLayout(Context context) {
        super(context);
        initViews(context);
    }

    public AccelerateRocketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Takes the styleable attribute at index 0 as the duration, defaulting to 1000. This must
        // come before initViews, which fixes every animation duration from it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccelerateRocketLayout);
        duration = a.getInteger(0, 1000);
        a.recycle();
        initViews(context);
    }

    public AccelerateRocketLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccelerateRocketLayout);
        duration = a.getInteger(0, 1000);
        a.recycle();
        initViews(context);
    }

    @Override
    public void bindLayoutManager(@NonNull LayoutManager layoutManager) {

    }

    public void setRocketCallback(RocketCallback rocketCallback) {
        this.rocketCallback = rocketCallback;
    }

    /**
     * onRocketStart fires when the accelerating turn begins, which is after the startDraw delay.
     * onRocketEnd fires once deceleration has finished and the images are hidden.
     */
    public interface RocketCallback{
        // 动画开始时调用
        void onRocketStart();
        // 动画结束时调用
        void onRocketEnd();
    }

    private void initViews(Context context){
        rocketView = View.inflate(context, com.rallerel.imgo.activity.R.layout.layout_rotation_rocket, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rocketView, layoutParams);
        views = new RocketViews(rocketView);
        // 渐显
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(duration);
        // 渐隐
        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(duration);
        // 加速
        accelerateRotation = new RotateAnimation(0.0f, 60.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Turns 0 to 60 degrees once with an accelerate factor of 2, so the ring starts slowly and
        // leaves the segment at speed.
        accelerateRotation.setRepeatCount(0);
        accelerateRotation.setDuration(duration * 3 / 2);
        accelerateRotation.setInterpolator(new AccelerateInterpolator(2));
        accelerateRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(rocketCallback != null){
                    rocketCallback.onRocketStart();
                }
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "加速 onAnimationEnd");
                // A stop that arrived during acceleration skips the loop and winds down at once.
                // Otherwise the endless linear turn replaces this animation on the same ring view.
                if(forceStop){
                    startDecelerateRotation();
                } else if(views != null){
                    views.aroundView.startAnimation(linearRotation);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 匀速
        linearRotation = new RotateAnimation(60f, 420f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Each lap turns a full 360 degrees (60 to 420). Because the repeat is INFINITE, the loop
        // only ends when another animation replaces it.
        linearRotation.setDuration(duration * 2 / 3);
        linearRotation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        linearRotation.setInterpolator(linearInterpolator);
        linearRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "匀速 onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // forceStop is polled only at lap boundaries, so after stopDraw the ring finishes
                // its current lap, up to 666 ms at the default, before decelerating.
                if(forceStop){
                    startDecelerateRotation();
                }
            }
        });

        // 减速
        decelerateRotation = new RotateAnimation(60.0f, 420.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        decelerateRotation.setDuration(duration);
        decelerateRotation.setRepeatCount(0);
        decelerateRotation.setInterpolator(new DecelerateInterpolator(2));
        decelerateRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "减速 onAnimationEnd");
                // Clearing shouldStart lets the next startDraw through.
                shouldStart = false;
                setAllVisible(INVISIBLE);
                if(rocketCallback != null){
                    rocketCallback.onRocketEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 最开始需要隐藏
        setAllVisible(INVISIBLE);
    }

    /**
     * 开始旋转
     */
    private void startAccelerateRotation(){
        Log.d(TAG, "accelerateLinearRotation isForceStop:" + forceStop);
        if(forceStop){
            shouldStart = false;
            return;
        }
        Log.d(TAG, "accelerateLinearRotation");
        if(views != null){
            // 旋转与渐显同时进行
            AnimationSet springAnimation = new AnimationSet(false);
            // AnimationSet(false) keeps each child's own interpolator. The turn keeps its
            // accelerate curve while the 1000 ms fade-in runs inside the 1500 ms turn at the
            // default.
            springAnimation.addAnimation(accelerateRotation);
            springAnimation.addAnimation(fadeIn);
            springAnimation.setInterpolator(new LinearInterpolator());
            views.aroundView.startAnimation(springAnimation);
        }
    }

    /**
     * 减速并渐隐
     */
    private void startDecelerateRotation(){
        Log.d(TAG, "decelerateRotation isForceStop:" + forceStop);
        if(views != null){
            // Only the ring fades out; the centre image is hidden outright when deceleration ends.
            AnimationSet finishAnimation = new AnimationSet(false);
            finishAnimation.addAnimation(decelerateRotation);
            // 同时渐隐
            finishAnimation.addAnimation(fadeOut);
            finishAnimation.setInterpolator(new LinearInterpolator());
            views.aroundView.startAnimation(finishAnimation);
        }
        // shouldStart is cleared as soon as the wind-down is queued, so startDraw is accepted
        // again while the fade-out is still playing.
        if(forceStop){
            shouldStart = false;
        }
    }


    public void startDraw(int delayTime){
        Log.d(TAG, "startDraw shouldStart:" + shouldStart + " delayTime:" + delayTime);
        // shouldStart is set only when the queued message is handled, not here.
        if(shouldStart){
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_START, delayTime);

    }

    public void stopDraw(){
        Log.d(TAG, "stopDraw");
        // forceStop makes a running animation wind down at its next check, and removing the
        // message cancels a start that has not fired yet.
        forceStop = true;
        handler.removeMessages(MSG_START);
    }

    /**
     * 设置所有视图的显示状态
     * @param visible
     */
    private void setAllVisible(int visible){
        if(views != null){
            views.aroundView.setVisibility(visible);
            views.centerView.setVisibility(visible);
        }
    }

    protected static class RocketHandler extends Handler {
        private WeakReference<AccelerateRocketLayout> layoutRef;

        public RocketHandler(AccelerateRocketLayout rocketLayout) {
            layoutRef = new WeakReference<>(rocketLayout);
        }


        @Override
        public void handleMessage(Message msg) {
            if(layoutRef == null){
                return;
            }

            final AccelerateRocketLayout layout = layoutRef.get();
            // A start is dropped if the view is gone or not attached to a window. shouldStart
            // stays false, so a later startDraw can try again.
            if(layout == null || !ViewCompat.isAttachedToWindow(layout)){
                return;
            }

            switch (msg.what){
                case MSG_START:
                    // Resetting forceStop lets a new run follow an earlier stopDraw.
                    layout.forceStop = false;
                    layout.shouldStart = true;
                    // 开始显示火箭
                    layout.setAllVisible(VISIBLE);
                    layout.startAccelerateRotation();
                    break;
                default:
                    break;
            }
        }
    }


    static class RocketViews{
        // 火箭围绕动画
        private ImageView aroundView;
        private ImageView centerView;
        RocketViews(View parentView){
            aroundView = parentView.findViewById(com.rallerel.imgo.activity.R.id.iv_rocket_around);
            centerView = parentView.findViewById(R.id.iv_rocket_center);
        }
    }
}
