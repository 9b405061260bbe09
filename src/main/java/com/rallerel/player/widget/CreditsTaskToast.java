/*
 * Shows a credits-earned toast in a dialog fragment and flies four coin images along a curved path
 * onto a shadow image. show(activity, entity) stores the activity and data, and 300 ms later a
 * handler message shows the fragment. onCreateView fills the text and starts a chain of handler
 * messages that reveals and animates coin1 to coin4, 200 ms apart. getPoints computes one start,
 * end and control point when the first coin starts, and every later coin reuses them. A 2.5 s
 * countdown or a tap on the root view dismisses the dialog, and onDestroy drops any pending
 * messages.
 */
package com.rallerel.player.widget;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.player.R;
import com.rallerel.player.utils.CountDownTimer2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.ref.WeakReference;
import java.util.List;

public class CreditsTaskToast extends DialogFragment {

    /**
     * Set in onAttach and used only by getPoints to convert the 100 dp arc lift into pixels.
     */
    private Context context;
    /**
     * activity and entity are set only through show(activity, entity); with a null entity,
     * initViews queues a dismiss instead of building the toast.
     */
    private AppCompatActivity activity;
    private CreditsTaskToastEntity entity;
    private ImageView coin1, coin2, coin3, coin4;
    private ImageView shadow;
    private LinearLayout toastLayout;
    private CountDownTimer2 countDownTimer;

    /**
     * The handler holds the fragment through a weak reference, so a pending delayed message cannot
     * keep a destroyed fragment reachable.
     */
    private InnerHandler handler = new InnerHandler(this);

    /**
     * Shared Bezier points for all four coin animations, written by getPoints and read by
     * startAnimation.
     */
    private PointF startPoint;
    private PointF endPoint;
    private PointF controlPoint;

    /**
     * Used both as the fragment manager tag in show and as the log tag.
     */
    public static final String TAG = "com.rallerel.player.widget.CreditsTaskToast";

    static class InnerHandler extends Handler {

        /**
         * MSG_NOTIFY_ANIM1 through MSG_START_ANIM4 form one chain, where each handled message
         * schedules the next; MSG_LAYOUT_TOAST, MSG_SHOW and MSG_DISMISS are one-off steps.
         */
        private static final int MSG_NOTIFY_ANIM1 = 1;
        private static final int MSG_START_ANIM1 = 2;
        private static final int MSG_START_ANIM2 = 3;
        private static final int MSG_START_ANIM3 = 4;
        private static final int MSG_START_ANIM4 = 5;
        private static final int MSG_LAYOUT_TOAST = 6;
        private static final int MSG_SHOW = 7;
        private static final int MSG_DISMISS = 8;

        private WeakReference<CreditsTaskToast> toastRef;

        InnerHandler(CreditsTaskToast toast) {
            toastRef = new WeakReference<>(toast);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the fragment has already been collected, the message is dropped silently.
            if (toastRef == null) return;
            CreditsTaskToast toast = toastRef.get();
            if (toast == null) return;
            toast.onHandleMessage(msg);
        }
    }

    @WithTryCatchRuntime
    private void onHandleMessage(Message msg) {
        switch (msg.what) {
            case InnerHandler.MSG_NOTIFY_ANIM1:
                notifyStartAnim1();
                break;
            // Each start case animates one coin and then schedules the next one 200 ms later;
            // MSG_START_ANIM4 schedules nothing, which ends the chain.
            case InnerHandler.MSG_START_ANIM1:
                startAnim1();
                notifyStartAnim2();
                break;
            case InnerHandler.MSG_START_ANIM2:
                startAnim2();
                notifyStartAnim3();
                break;
            case InnerHandler.MSG_START_ANIM3:
                startAnim3();
                notifyStartAnim4();
                break;
            case InnerHandler.MSG_START_ANIM4:
                startAnim4();
                break;
            // Portrait only: moves the toast from bottom-centre to the centre of the parent by
            // swapping rules and clearing the bottom margin, then makes it visible.
            case InnerHandler.MSG_LAYOUT_TOAST:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toastLayout.getLayoutParams();
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.bottomMargin = 0;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                toastLayout.setLayoutParams(params);
                toastLayout.setVisibility(View.VISIBLE);
                break;
            case InnerHandler.MSG_SHOW:
                // The isAdded check keeps the same instance from being shown twice, and any
                // exception thrown by show is logged instead of propagated.
                if (!activity.isFinishing() && !isAdded()) {
                    try {
                        show(activity.getSupportFragmentManager(), TAG);
                    } catch (Exception e) {
                        LogUtil.error(TAG, e.getMessage());
                    }
                }
                break;
            case InnerHandler.MSG_DISMISS:
                dismissAllowingStateLoss();
                break;
        }
    }

    @WithTryCatchRuntime
    public void show(AppCompatActivity activity, @NonNull CreditsTaskToastEntity entity) {
        this.activity = activity;
        this.entity = entity;
        this.handler.sendEmptyMessageDelayed(InnerHandler.MSG_SHOW, 300L);
    }

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so the back key and outside touches do not close it; only a tap on the
        // root view, the countdown or MSG_DISMISS do.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @WithTryCatchRuntime
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        View root = inflater.inflate(R.layout.layout_credits_task_toast, container, false);
        initViews(root);
        // Starts the coin chain; the first coin starts at least 300 ms after this call, and that
        // is when getPoints reads the positions of coin1, toastLayout and shadow.
        notifyStartAnim();

        return root;
    }

    @WithTryCatchRuntime
    private void initViews(View root) {
        // A tap anywhere on the root view closes the toast early, and onDismiss then cancels the
        // countdown.
        root.setOnClickListener(new View.OnClickListener() {
            @WithTryCatchRuntime
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        coin1 = root.findViewById(R.id.iv_coin1);
        coin2 = root.findViewById(R.id.iv_coin2);
        coin3 = root.findViewById(R.id.iv_coin3);
        coin4 = root.findViewById(R.id.iv_coin4);
        shadow = root.findViewById(R.id.iv_shadow);
        toastLayout = root.findViewById(R.id.ll_toast);
        TextView textView = root.findViewById(R.id.tv_credits_toast_tips);

        // Text choice: a non-empty toastObj template gives highlighted HTML, while an empty
        // template or a missing toastObj gives the plain data.toast. The empty-template branch
        // returns before the positioning step below.
        if (entity != null && entity.data != null) {
            if (entity.data.toastObj != null) {
                String template = entity.data.toastObj.toast;
                if (TextUtils.isEmpty(template)) {
                    textView.setText(entity.data.toast);
                    return;
                } else {
                    // Each "{}" placeholder in the template is filled with the matching highlighted value
                    String[] sources = template.split("\\{\\}", -1);
                    List<String> values = entity.data.toastObj.list;
                    StringBuilder builder = new StringBuilder();
                    // Example: "Earn {} coins in {} days" with values ["5","3"] splits into "Earn
                    // ", " coins in ", " days", giving white Earn, orange 5, white coins in,
                    // orange 3, white days. The -1 limit keeps a trailing empty piece, so "Got {}"
                    // still receives its value. Extra values beyond the piece count are dropped,
                    // and missing values leave a placeholder blank.
                    for (int i = 0; i < sources.length; i++) {
                        builder.append("<font color='#FFFFFF'>").append(sources[i]).append("</font>");
                        if (i < values.size()) {
                            builder.append("<font color='#FF4500'>").append(values.get(i)).append("</font>");
                        }
                    }
                    String htmlBuilder = builder.toString();
                    // The mode-taking fromHtml overload exists only from API 24; older versions
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        textView.setText(Html.fromHtml(htmlBuilder, Html.FROM_HTML_MODE_COMPACT));
                    } else {
                        textView.setText(Html.fromHtml(htmlBuilder));
                    }
                }
            } else {
                textView.setText(entity.data.toast);
            }
        } else {
            // Without data, a dismiss is queued through the handler and the positioning step is
            // skipped.
            handler.sendEmptyMessage(InnerHandler.MSG_DISMISS);
            return;
        }
        // In portrait the centring is deferred to a handler message, while landscape keeps the
        // layout-defined position and only shows the toast.
        if (null != activity && !activity.isFinishing()) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                handler.sendEmptyMessage(InnerHandler.MSG_LAYOUT_TOAST);
            } else {
                toastLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lasts 2500 ms, and the one-second ticks do nothing. Coins finish about 1900 ms after the
        // chain starts (300 + 3 × 200 + 1000), before this timer dismisses the dialog.
        countDownTimer = new CountDownTimer2(2500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @WithTryCatchRuntime
            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
            }
        };
        countDownTimer.start();
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        // Only coins already made visible have been animated; hidden ones never started.
        if (null != coin1 && coin1.getVisibility() == View.VISIBLE) {
            coin1.clearAnimation();
        }
        if (null != coin2 && coin2.getVisibility() == View.VISIBLE) {
            coin2.clearAnimation();
        }
        if (null != coin3 && coin3.getVisibility() == View.VISIBLE) {
            coin3.clearAnimation();
        }
        if (null != coin4 && coin4.getVisibility() == View.VISIBLE) {
            coin4.clearAnimation();
        }
        super.onDestroyView();
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroy() {
        // Removing every pending message stops coin steps, a delayed show or a queued dismiss from
        // running after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @WithTryCatchRuntime
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling stops onFinish from dismissing again after a tap or MSG_DISMISS has already
        // closed the dialog.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDismiss(dialog);
    }

    @WithTryCatchRuntime
    @Override
    public void dismissAllowingStateLoss() {
        // Tap, timer and MSG_DISMISS can all call this, so a call is skipped unless the fragment
        // is attached and its dialog is showing.
        if (isAdded() && getDialog().isShowing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void notifyStartAnim() {
        // Delays in the chain: 300 ms before coin1, then 200 ms before each of the other coins.
        handler.sendEmptyMessage(InnerHandler.MSG_NOTIFY_ANIM1);
    }

    @WithTryCatchRuntime
    private void notifyStartAnim1() {
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_START_ANIM1, 300);
    }

    @WithTryCatchRuntime
    private void notifyStartAnim2() {
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_START_ANIM2, 200);
    }

    @WithTryCatchRuntime
    private void notifyStartAnim3() {
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_START_ANIM3, 200);
    }

    @WithTryCatchRuntime
    private void notifyStartAnim4() {
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_START_ANIM4, 200);
    }

    @WithTryCatchRuntime
    private void startAnim1() {
        coin1.setVisibility(View.VISIBLE);
        // Only the first coin computes the points, and it must do so before startAnimation reads
        // them; coins 2 to 4 reuse this result.
        getPoints();
        startAnimation(coin1);
    }

    @WithTryCatchRuntime
    private void startAnim2() {
        coin2.setVisibility(View.VISIBLE);
        startAnimation(coin2);
    }

    @WithTryCatchRuntime
    private void startAnim3() {
        coin3.setVisibility(View.VISIBLE);
        startAnimation(coin3);
    }

    @WithTryCatchRuntime
    private void startAnim4() {
        coin4.setVisibility(View.VISIBLE);
        startAnimation(coin4);
    }

    // Coins fly from the first coin's position onto the shadow, arcing upward through the control point
    @WithTryCatchRuntime
    private void getPoints() {
        startPoint = new PointF();
        startPoint.x = coin1.getX();
        startPoint.y = coin1.getY();

        endPoint = new PointF();
        // Centres the coin over the shadow. For example, layout x 50, shadow x 100, coin width 60
        // and shadow width 40 give 50 + 100 - 10 = 140, so the coin's centre is 170, the same as
        // the shadow's. The y value makes the coin's bottom sit 20% of its height below the
        // shadow's top.
        endPoint.x = toastLayout.getX() + shadow.getX() - (coin1.getWidth() - shadow.getWidth()) * 0.5f;
        endPoint.y = toastLayout.getY() + shadow.getY() - coin1.getHeight() * 0.8f;

        controlPoint = new PointF();
        // The control point sits halfway across, and because of abs it is always to the right of
        // the start. It also sits above the start by half the vertical gap plus 100 dp, since
        // screen y grows downward, which makes the upward arc.
        controlPoint.x = startPoint.x + Math.abs(endPoint.x - startPoint.x) * 0.5f;
        controlPoint.y = startPoint.y - Math.abs(endPoint.y - startPoint.y) * 0.5f - ScreenUtil.dip2px(context, 100f);
    }

    /**
     * Each evaluator keeps its own reference to the control point it was given.
     */
    public class PointEvaluator implements TypeEvaluator<PointF> {
        private PointF controlPoint;

        PointEvaluator(PointF controlPoint) {
            this.controlPoint = controlPoint;
        }

        // Quadratic Bezier interpolation between start and end through the control point
        @WithTryCatchRuntime
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            // Example: at fraction 0.5 the weights are 0.25, 0.5 and 0.25, so start (0,0), control
            // (100,-200) and end (200,0) give (100,-100).
            final float t = 1.0f - fraction;
            float x = t * t * startValue.x + 2.0f * t * fraction * controlPoint.x + fraction * fraction * endValue.x;
            float y = t * t * startValue.y + 2.0f * t * fraction * controlPoint.y + fraction * fraction * endValue.y;
            return new PointF(x, y);
        }

    }

    @WithTryCatchRuntime
    private void startAnimation(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointEvaluator(controlPoint), startPoint, endPoint);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @WithTryCatchRuntime
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // setX and setY place the view absolutely, so each coin lands exactly on endPoint
                // at the end of the animation.
                PointF pointF = (PointF) animation.getAnimatedValue();
                view.setX(pointF.x);
                view.setY(pointF.y);
            }
        });
        // The coin shrinks to half size at the midpoint and grows back, while alpha fades in from
        // 0 to 1 over the whole animation.
        Keyframe frame1 = Keyframe.ofFloat(0f, 1.0f);
        Keyframe frame2 = Keyframe.ofFloat(0.5f, 0.5f);
        Keyframe frame3 = Keyframe.ofFloat(1f, 1.0f);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe("scaleX", frame1, frame2, frame3));
        ObjectAnimator scaleYAnim = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofKeyframe("scaleY", frame1, frame2, frame3));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration and interpolator apply to all four child animators, so motion, scale
        // and fade stay in step over 1000 ms.
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.playTogether(valueAnimator, scaleXAnim, scaleYAnim, alphaAnim);
        animatorSet.start();
    }
}
