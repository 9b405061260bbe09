/*
 * Implements a tappable praise button for one barrage item, built from an inflated icon, a ring of
 * dots and a pair of circles. onTouchEvent shrinks the icon while pressed and calls performClick
 * when the finger lifts inside the view, which reaches onClick through the listener set in init.
 * onClick requires a logged-in user whose uuid differs from the item's uuid and a callback that
 * accepts the praise. It then sets the shared praised flag, swaps the icon and plays a burst
 * animation. Once praised is true, through a tap or setChecked, further taps change nothing.
 */
package com.rallerel.oversea.play.barrage.ui.praise;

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
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import login.LoginProvider;

public class PraiseView extends SkinnableFrameLayout implements View.OnClickListener {
    /**
     * These interpolators are shared by every instance and created once in the static block at the
     * end of the class; the overshoot one uses tension 4 so the icon swells past full size before
     * it settles.
     */
    public static final DecelerateInterpolator decelerateInterpolator;
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator;
    public static final OvershootInterpolator overshootInterpolator;
    public ImageView iconView;
    public DotsView dotsView;
    public CircleView circleView;
    /**
     * Decides whether a tap counts: returning false, or having no callback at all, leaves the view
     * unpraised and unanimated.
     */
    public PraiseListener callback;
    /**
     * Holds the most recent burst so a new tap can cancel it; cancelling triggers the reset in its
     * cancel listener.
     */
    public AnimatorSet animatorSet;
    public boolean praised;
    /**
     * Compared with the logged-in user's uuid; TextUtils.equals treats two nulls as equal, so with
     * no uuid set and a user uuid of null the tap is handled as self-praise.
     */
    public String uuid;

    public interface PraiseListener {
        boolean onPraise();
    }

    public void setCallback(PraiseListener callback) {
        this.callback = callback;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    @WithTryCatchRuntime
    private void init() {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.player_barrage_praise_anim_view, this, true);
        iconView = findViewById(PlayResources.IdRes.iv_praise_anim_thumb);
        dotsView = findViewById(PlayResources.IdRes.dv_praise_anim_dots);
        circleView = findViewById(PlayResources.IdRes.cv_praise_anim_circle);
        // Listening on the view itself lets performClick, called from onTouchEvent, reach onClick.
        setOnClickListener(this);
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo == null || !userInfo.isLogined()) {
            // Not logged in: open the login page instead
            LoginProvider service = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
            if (service != null) {
                service.openLogin(getContext(), 0);
            }
            return;
        }
        // A user cannot praise their own barrage
        if (TextUtils.equals(uuid, userInfo.uuid)) {
            Toast.makeText(getContext(), PlayResources.StringRes.barrage_praise_me, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an unpraised view whose callback returns true goes on; an already praised view or a
        // missing callback ends the tap with no change.
        if (praised) {
            return;
        } else if (callback != null) {
            if (!callback.onPraise()) return;
        } else {
            return;
        }

        // praised is always false at this point, so this sets it to true and the praised icon is
        // shown.
        praised = !praised;
        iconView.setImageResource(praised ? PlayResources.DrawableIds.icon_player_barrage_danmaku_praise_successful : PlayResources.DrawableIds.icon_player_barrage_danmaku_praise);
        // Cancelling an earlier burst runs its cancel listener, which puts circles, dots and icon
        // scale back to rest before the new values are set.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        if (praised) {
            // Stops the press-shrink animation so it does not fight the scale animators; scale 0
            // hides the icon until the scale animators start at 250 ms.
            iconView.animate().cancel();
            iconView.setScaleX(0);
            iconView.setScaleY(0);
            circleView.setInnerCircleRadiusProgress(0);
            circleView.setOuterCircleRadiusProgress(0);
            dotsView.setCurrentProgress(0);

            animatorSet = new AnimatorSet();

            ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
            outerCircleAnimator.setDuration(250);
            outerCircleAnimator.setInterpolator(decelerateInterpolator);

            ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(circleView, CircleView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1f);
            innerCircleAnimator.setDuration(200);
            innerCircleAnimator.setStartDelay(200);
            innerCircleAnimator.setInterpolator(decelerateInterpolator);

            ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(iconView, ImageView.SCALE_Y, 0.2f, 1f);
            starScaleYAnimator.setDuration(350);
            starScaleYAnimator.setStartDelay(250);
            starScaleYAnimator.setInterpolator(overshootInterpolator);

            ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(iconView, ImageView.SCALE_X, 0.2f, 1f);
            starScaleXAnimator.setDuration(350);
            starScaleXAnimator.setStartDelay(250);
            starScaleXAnimator.setInterpolator(overshootInterpolator);

            ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(dotsView, DotsView.DOTS_PROGRESS, 0, 1f);
            dotsAnimator.setDuration(900);
            dotsAnimator.setStartDelay(50);
            dotsAnimator.setInterpolator(accelerateDecelerateInterpolator);

            // Timeline from start: outer circle 0-250 ms, inner circle 200-400 ms, icon scale
            // 250-600 ms, dots 50-950 ms, so the whole burst ends at about 950 ms.
            animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator, starScaleXAnimator, dotsAnimator);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                @WithTryCatchRuntime
                public void onAnimationCancel(final Animator animation) {
                    circleView.setInnerCircleRadiusProgress(0);
                    circleView.setOuterCircleRadiusProgress(0);
                    dotsView.setCurrentProgress(0);
                    iconView.setScaleX(1);
                    iconView.setScaleY(1);
                }
            });

            animatorSet.start();
        }
    }

    /**
     * Sets state from outside without the callback or animation; passing true also blocks later
     * taps because onClick returns early when praised.
     */
    public void setChecked(boolean isChecked) {
        this.praised = isChecked;
        iconView.setImageResource(praised ? PlayResources.DrawableIds.icon_player_barrage_danmaku_praise_successful : PlayResources.DrawableIds.icon_player_barrage_danmaku_praise);
    }

    @Override
    @WithTryCatchRuntime
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the whole gesture here, so pressed state tracks
        // whether the finger is still inside.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                iconView.animate().scaleX(0.7f).scaleY(0.7f).setDuration(150).setInterpolator(decelerateInterpolator);
                setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Comparisons are strict: with width 100, x = 50 is inside while x = 0 or x = 100
                // counts as outside.
                boolean isInside = (x > 0 && x < getWidth() && y > 0 && y < getHeight());
                if (isPressed() != isInside) {
                    setPressed(isInside);
                }
                break;
            case MotionEvent.ACTION_UP:
                iconView.animate().scaleX(1).scaleY(1).setInterpolator(decelerateInterpolator);
                // A release after dragging outside leaves pressed false, so no click fires.
                if (isPressed()) {
                    performClick();
                    setPressed(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                iconView.animate().scaleX(1).scaleY(1).setInterpolator(decelerateInterpolator);
                setPressed(false);
                break;
        }

        return true;
    }

    static {
        decelerateInterpolator = new DecelerateInterpolator();
        accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        overshootInterpolator = new OvershootInterpolator(4);
    }
}
