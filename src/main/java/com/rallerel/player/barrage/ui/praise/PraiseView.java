/*
 * Shows a thumbs-up button. On the first tap by a logged-in user it swaps to the praised icon and
 * plays a burst animation built from the thumb image, a CircleView and a DotsView taken from the
 * inflated layout. onTouchEvent handles all touches: it shrinks the thumb while pressed, tracks
 * whether the finger stays inside, and calls performClick on release. That call reaches onClick
 * because init registers the view as its own listener. onClick either hands a fixed action code to
 * the ActionHandler when no user is logged in, or builds one AnimatorSet whose start notifies
 * Callback2 and whose cancel restores the resting state.
 */
package com.rallerel.player.barrage.ui.praise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.player.R;
import com.rallerel.player.callback.ActionHandler;
import com.rallerel.player.utils.PlayerUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * @Description 点赞动画View
 */

public class PraiseView extends FrameLayout implements View.OnClickListener {
    /**
     * Interpolators keep no per-animation state, so one static instance of each is shared by every
     * PraiseView and by every animator built in onClick.
     */
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 makes the thumb's 0.2 to 1 scale run past full size near the end of its 350
     * ms and then settle back to 1.
     */
    private static final OvershootInterpolator OVERSHOOTINTERPOLATOR = new OvershootInterpolator(4);

    /**
     * These child views are found by id in init; onClick and the cancel listener set their scale
     * and progress directly.
     */
    ImageView thumbImage;
    DotsView dotsView;
    CircleView circleView;

    /**
     * Holds the most recently started set so that a later click can cancel it; onClick replaces it
     * with a new set each time the praise animation runs.
     */
    private AnimatorSet animatorSet;

    //是否已经点赞
    private boolean praised;

    Callback2 callback;

    /**
     * The field is read when the animation starts, not when it is set, so a replacement made
     * before that moment decides who is notified; null means no notification.
     */
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
        void onPraiseStart();
    }


    public PraiseView(Context context) {
        super(context);
        init();
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @WithTryCatchRuntime
    private void init() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout, which
        // the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.player_barrage_praise_anim_view, this, true);
        thumbImage = (ImageView) findViewById(R.id.iv_praise_anim_thumb);
        dotsView = (DotsView) findViewById(R.id.dv_praise_anim_dots);
        circleView = (CircleView) findViewById(R.id.cv_praise_anim_circle);
        // Registering itself is what lets performClick in onTouchEvent reach onClick.
        setOnClickListener(this);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        // The user is looked up on every click, so a login completed elsewhere takes effect on the
        // next tap.
        UserInfo info = UserManager.getInstance().getUserInfo();
        if (info == null || !info.isLogined()) {
            // 未登录先登录
            ActionHandler handler = PlayerUtils.getActionHandler();
            if (handler != null) {
                // On this path no praise state or animation changes, so the first tap after login
                // goes through the full check again.
                handler.handleAction(getContext(), 40);
            }
            return;
        }

        //已经点赞则返回
        if (praised) {
            return;
        }

        //如果动画正在播放，取消播放
        if (animatorSet != null) {
            // Cancelling fires the old set's onAnimationCancel, which zeroes the circle and dots
            // and restores the thumb to scale 1 before the new values below are applied.
            animatorSet.cancel();
        }

        //这段代码含义：
        // 1. 点赞成功的时候让画笔颜色填充动画
        // 2. 记录当前点赞的状态值
        praised = !praised;
        // praised was false at the check above and is flipped just before this line, so it is true
        // here and the successful icon is shown.
        thumbImage.setImageResource(praised ? R.drawable.icon_player_barrage_danmaku_praise_successful : R.drawable.icon_player_barrage_danmaku_praise);

        //点赞成功执行动画
        if (praised) {
            //停止大拇指动画
            thumbImage.animate().cancel();

            //缩放大拇指
            thumbImage.setScaleX(0);
            // The animate().cancel() above stops the press-scale animation from onTouchEvent. On
            // release that animation starts toward scale 1 right before performClick lands here,
            // and without the cancel it would override these zeroes.
            thumbImage.setScaleY(0);

            // The circles and dots start at 0 so that nothing shows during the start delays below;
            // for example, the inner circle stays at 0 for its first 200 ms.
            circleView.setInnerCircleRadiusProgress(0);
            circleView.setOuterCircleRadiusProgress(0);

            dotsView.setCurrentProgress(0);

            animatorSet = new AnimatorSet();

            //设置外部圈圈缩放动画
            ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.outerCircleRadiusProgress, 0.1f, 1f);
            // Timeline within the set: outer circle 0–250 ms, inner circle 200–400 ms, thumb
            // 250–600 ms, dots 50–950 ms, so the whole set ends after 950 ms.
            outerCircleAnimator.setDuration(250);
            outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

            //设置内部圈圈缩放动画
            ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.innerCircleRadiusProgress, 0.1f, 1f);
            innerCircleAnimator.setDuration(200);
            innerCircleAnimator.setStartDelay(200);
            innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

            //设置大拇指的Y轴缩放动画
            ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(thumbImage, ImageView.SCALE_Y, 0.2f, 1f);
            // The thumb stays at scale 0 until this 250 ms delay passes, then jumps to 0.2 and
            // grows, appearing just as the outer circle finishes.
            starScaleYAnimator.setDuration(350);
            starScaleYAnimator.setStartDelay(250);
            starScaleYAnimator.setInterpolator(OVERSHOOTINTERPOLATOR);

            //设置大拇指的X轴缩放动画
            ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(thumbImage, ImageView.SCALE_X, 0.2f, 1f);
            starScaleXAnimator.setDuration(350);
            starScaleXAnimator.setStartDelay(250);
            starScaleXAnimator.setInterpolator(OVERSHOOTINTERPOLATOR);

            //设置点点动画
            ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0, 1f);
            dotsAnimator.setDuration(900);
            dotsAnimator.setStartDelay(50);
            dotsAnimator.setInterpolator(ACCELERATE_INTERPOLATOR);

            //组装动画
            animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator, dotsAnimator);

            // The listener is attached to the set, so onAnimationStart fires once for the whole
            // group, and onAnimationCancel fires only when this set is cancelled, as by the next
            // onClick.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (callback != null) {
                        callback.onPraiseStart();
                    }

                }

                @WithTryCatchRuntime
                @Override
                public void onAnimationCancel(Animator animation) {
                    circleView.setInnerCircleRadiusProgress(0);
                    circleView.setOuterCircleRadiusProgress(0);
                    dotsView.setCurrentProgress(0);
                    thumbImage.setScaleX(1);
                    thumbImage.setScaleY(1);
                }
            });

            animatorSet.start();
        }
    }

    @WithTryCatchRuntime
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //点击屏幕的时候的缩放
                thumbImage.animate().scaleX(0.7f).scaleY(0.7f).setDuration(150).setInterpolator(DECCELERATE_INTERPOLATOR);
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // The bounds are exclusive: with a width of 100, a finger at x = 0 or x = 100
                // counts as outside and clears the pressed state, so lifting there does not click.
                boolean isInside = (x > 0 && x < getWidth() && y > 0 && y < getHeight());
                if (isPressed() != isInside) {
                    setPressed(isInside);
                }
                break;
            case MotionEvent.ACTION_UP:
                thumbImage.animate().scaleX(1).scaleY(1).setInterpolator(DECCELERATE_INTERPOLATOR);
                if (isPressed()) {
                    // The scale-back started on the line above is cancelled by onClick when the
                    // praise animation runs; pressed is cleared only after the click has run.
                    performClick();
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                //缩放到原始尺寸
                thumbImage.animate().scaleX(1).scaleY(1).setInterpolator(DECCELERATE_INTERPOLATOR);
                setPressed(false);
                break;
        }
        // Returning true for every action, including those the switch ignores, keeps this view
        // receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
