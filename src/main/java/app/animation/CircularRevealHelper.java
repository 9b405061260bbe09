/*
 * Plays a circular reveal when an activity's view opens and a shrinking circle when it closes. The
 * constructor reads the reveal center and start radius from the launching intent. If both
 * coordinates are present, it hides the target and waits for the first global layout, because the
 * circle's size depends on the view's width and height, and only then calls revealAt once.
 * exitReveal reuses the stored center, shrinks the circle to zero, then hides the view and
 * finishes the activity with no window transition. Without the coordinate extras, the view is
 * simply shown and no opening animation is scheduled.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

/**
 * Helper class of circular reveal animation
 *
 */

public class CircularRevealHelper {

    /**
     * Intent extra keys a launching screen sets. Both coordinate keys must be present for the
     * reveal to run, while the radius key is optional and defaults to 0.
     */
    public static final String EXTRA_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X";
    public static final String EXTRA_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y";
    public static final String EXTRA_START_RADIUS = "EXTRA_CIRCULAR_REVEAL_STARTRADIUS";

    /**
     * Circle center in the target view's own coordinates, as createCircularReveal expects. It
     * stays 0 when the intent lacked the extras, so exitReveal then shrinks toward the view's
     * top-left corner.
     */
    public int revealY;
    public int revealX;
    public float startRadius;
    public final View target;
    public final Activity activity;

    public CircularRevealHelper(View target, Intent intent, Activity activity){
        this.target = target;
        this.activity = activity;
        if(intent.hasExtra(EXTRA_REVEAL_X) && intent.hasExtra(EXTRA_REVEAL_Y)){

            // Hidden until the animation starts, so the full view does not show before the circle
            // grows over it.
            target.setVisibility(View.INVISIBLE);
            revealX = intent.getIntExtra(EXTRA_REVEAL_X, 0);
            revealY = intent.getIntExtra(EXTRA_REVEAL_Y, 0);

            /**
             * 设置扩散动画开始的半径
             */
            startRadius = intent.getFloatExtra(EXTRA_START_RADIUS, 0);


            /**
             * OnGlobalLayoutListener这个接口是获得View树改变或者View可见性发生变化的通知，
             * 首次布局完成后开始动画并移除监听
             */
            ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
            // A dead observer cannot take listeners; in that case no reveal runs and the view
            // stays invisible.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        revealAt(revealX, revealY);
                        // Removed after the first call, so later layout passes do not start the
                        // reveal again.
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

        }else{
            target.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 扩散动画开始
     */
    public void revealAt(int revealX, int revealY){

        // Width and height are read here, which is why the constructor waits for layout; before
        // layout both are 0 and the circle would end at radius 0. For example, a 1080x1920 view
        // gives 1920 * 1.1 = 2112 px.
        float maxRadius = (float) (Math.max(target.getWidth(), target.getHeight())*1.1);

        /**
         * 创建动画
         */
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(target, revealX, revealY, startRadius, maxRadius);

        /**
         * 设置时长，差值器
         */
        revealAnim.setDuration(800);
        // With the accelerating curve, the circle grows slowly at first and fastest at the end of
        // its 800 ms.
        revealAnim.setInterpolator(new AccelerateInterpolator());

        /**
         * 设置目标view可见
         */
        target.setVisibility(View.VISIBLE);

        /**
         * 开始自定义动画
         */
        revealAnim.start();
    }

    /**
     * 缩减动画开始
     */
    public void exitReveal(){

        float maxRadius = (float) (Math.max(target.getWidth(), target.getHeight()) * 1.1);

        // Runs from the full radius down to 0 around the same center the reveal used, over 300 ms.
        Animator revealAnim = ViewAnimationUtils.createCircularReveal(target, revealX, revealY, maxRadius, 0);
        revealAnim.setDuration(300);
        revealAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden at the end so the uncropped view does not reappear before the activity
                // goes. overridePendingTransition(0, 0) after finish turns off the default exit
                // transition, leaving the circle as the only visual.
                target.setVisibility(View.INVISIBLE);
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
        revealAnim.start();
    }
}
