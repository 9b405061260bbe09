/*
 * A tappable like control that inflates a layout holding a thumb image, a dots view and a circle
 * view, and plays a short burst animation when a like is accepted. Touches go through
 * onTouchEvent, which shows press feedback and calls performClick, and that reaches onClick
 * through the listener set in init. onClick checks login, ownership, the current state and the
 * callback before it changes anything. The owner uuid, callback and checked state are set from
 * outside through the setters, and animatorSet is kept between clicks so a new run cancels the old
 * one.
 */
package com.rallerel.oversea.play.vod.barrage.ui.praise;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import login.LoginProvider;
import app.res.ResourceIds;

public class PraiseView extends SkinnableFrameLayout implements View.OnClickListener {

    /**
     * Once true, onClick returns before calling the callback, so only setChecked can clear it
     * again.
     */
    public boolean checked;
    /**
     * Compared with the logged-in user's uuid; TextUtils.equals treats two nulls as equal, so a
     * null owner and a null user uuid also count as a self-like.
     */
    public String ownerUuid;
    public ImageView thumbView;
    public DotsView dotsView;
    public CircleView circleView;
    /**
     * Kept so the next accepted click can cancel a run that is still playing.
     */
    public AnimatorSet animatorSet;
    public OnPraiseListener callback;

    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * A tension of 4 pushes the thumb scale past 1 before it settles back.
     */
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);

    public interface OnPraiseListener {

        /**
         * Return true to accept the like; false leaves the state, icon and animation untouched.
         */
        boolean onPraise();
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

    /**
     * Inflates with attachToRoot true so the children become part of this FrameLayout; the views
     * must be found here before setChecked or onClick touch thumbView.
     */
    @WithTryCatchRuntime
    private void init() {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.player_barrage_praise_anim_view, this, true);
        thumbView = findViewById(ResourceIds.ViewIds.iv_praise_anim_thumb);
        dotsView = findViewById(ResourceIds.ViewIds.dv_praise_anim_dots);
        circleView = findViewById(ResourceIds.ViewIds.cv_praise_anim_circle);
        setOnClickListener(this);
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(View v) {
        UserInfo user = SessionManager.getInstance().getUserInfoCopy();
        if (null == user || !user.isLogined()) {
            // The login provider is looked up by route path; if it resolves to null the tap does
            // nothing.
            LoginProvider loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
            if (loginProvider != null) {
                loginProvider.login(getContext(), 0);
            }
            return;
        }

        if (TextUtils.equals(ownerUuid, user.uuid)) {
            Toast.makeText(getContext(), ResourceIds.StringIds.barrage_praise_me, Toast.LENGTH_SHORT).show();
            return;
        }

        if (checked) {
            return;
        }

        if (null == callback) {
            return;
        }
        // Reached only after all the gates above pass, and the result alone decides whether the
        // state flips.
        boolean isSuc = callback.onPraise();
        if (!isSuc) {
            return;
        }

        // 当前操作状态
        this.checked = !this.checked;
        // The icon follows the state just set.
        thumbView.setImageResource(this.checked ? ResourceIds.DrawableIds.icon_player_barrage_danmaku_praise_successful
                : ResourceIds.DrawableIds.icon_player_barrage_danmaku_praise);

        // 取消之前动画
        if (animatorSet != null) {
            // Cancelling fires onAnimationCancel on the old set, which resets progress and sets
            // thumb scale to 1, so the reset below has to come after it.
            animatorSet.cancel();
        }

        if (!checked) {
            return;
        }

        // 清除ui
        thumbView.animate().cancel();
        // Zero scale hides the thumb until its scale animators take over.
        thumbView.setScaleX(0);
        thumbView.setScaleY(0);
        circleView.setInnerCircleRadiusProgress(0);
        circleView.setOuterCircleRadiusProgress(0);
        dotsView.setCurrentProgress(0);

        // 动画初始化
        animatorSet = new AnimatorSet();
        // Timeline of the set: outer circle 0–250 ms, inner circle 200–400 ms, thumb 250–600 ms,
        // dots 50–950 ms, so the whole set ends at about 950 ms.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        outerCircleAnimator.setDuration(250);
        outerCircleAnimator.setInterpolator(decelerateInterpolator);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
        innerCircleAnimator.setDuration(200);
        innerCircleAnimator.setStartDelay(200);
        innerCircleAnimator.setInterpolator(decelerateInterpolator);

        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(thumbView, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(350);
        starScaleYAnimator.setStartDelay(250);
        starScaleYAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(thumbView, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(350);
        starScaleXAnimator.setStartDelay(250);
        starScaleXAnimator.setInterpolator(overshootInterpolator);

        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0, 1f);
        dotsAnimator.setDuration(900);
        dotsAnimator.setStartDelay(50);
        dotsAnimator.setInterpolator(accelerateDecelerateInterpolator);

        // 拼合
        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator, dotsAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @WithTryCatchRuntime
            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel, clear the burst and put the thumb back at full size so it is not left
                // shrunk part-way.
                circleView.setInnerCircleRadiusProgress(0);
                circleView.setOuterCircleRadiusProgress(0);
                dotsView.setCurrentProgress(0);
                thumbView.setScaleX(1);
                thumbView.setScaleY(1);
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        animatorSet.start();
    }

    @WithTryCatchRuntime
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so this view receives the full gesture, including MOVE and UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing shrinks the thumb to 0.7 over 150 ms as touch feedback.
                thumbView.animate().scaleX(0.7f).scaleY(0.7f).setDuration(150).setInterpolator(decelerateInterpolator);
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // The bounds are strict, so a finger exactly on the left or top edge counts as
                // outside.
                boolean isInside = (x > 0 && x < getWidth() && y > 0 && y < getHeight());
                if (isPressed() != isInside) {
                    setPressed(isInside);
                }
                break;
            case MotionEvent.ACTION_UP:
                thumbView.animate().scaleX(1).scaleY(1).setInterpolator(decelerateInterpolator);
                // A click fires only if the finger is still inside, that is, still pressed, when
                // it is released.
                if (isPressed()) {
                    performClick();
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel restores the scale but never clicks.
                thumbView.animate().scaleX(1).scaleY(1).setInterpolator(decelerateInterpolator);
                setPressed(false);
                break;
        }
        return true;
    }

    public void setCallback(OnPraiseListener callback) {
        this.callback = callback;
    }

    public void setUuid(String uuid) {
        this.ownerUuid = uuid;
    }

    /**
     * Only sets the state and icon; it neither plays nor cancels any animation.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        thumbView.setImageResource(checked ? ResourceIds.DrawableIds.icon_player_barrage_danmaku_praise_successful : ResourceIds.DrawableIds.icon_player_barrage_danmaku_praise);
    }

}
