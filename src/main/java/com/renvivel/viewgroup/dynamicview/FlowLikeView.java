/*
 * Animates heart icons that pop in above the layout's existing children and drift to the top along
 * random curves, fading out as they go. Each addLikeView call creates one image view from the
 * template params built in initResources. It then starts a two-step animation: a short pop, then a
 * 3-second flight driven by a cubic Bezier evaluator with random control points. onMeasure and
 * onSizeChanged supply the child-stack height and view size that fix where the flight starts and
 * ends, and each heart removes itself when its animation ends.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.resource.ResourceIds;

import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;

import java.util.Random;

public class FlowLikeView extends SkinnableRelativeLayout {
    public Random random;
    /**
     * Set in onSizeChanged; the flight points use these values, so hearts must be added after the
     * first layout.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Size of the most recently added heart, used to offset the flight's start point.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Summed measured height of the children present at measure time; hearts start above this
     * stack.
     */
    public int totalChildHeight;
    public Drawable likeDrawable;
    /**
     * Template copied by each heart: centered horizontally, bottom-aligned, with bottomMargin set
     * from totalChildHeight.
     */
    public RelativeLayout.LayoutParams layoutParams;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private AnimatorSet createPopAnimator(View target) {
        // Fades from 0.2 to full opacity while growing from half size, all three together over 150
        // ms.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 0.2f, 1.0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1.0f);
        AnimatorSet popAnimator = new AnimatorSet();
        popAnimator.playTogether(alphaAnim, scaleXAnim, scaleYAnim);
        popAnimator.setDuration(150);
        popAnimator.setTarget(target);
        return popAnimator;
    }

    public void addLikeView() {
        Context context = getContext();
        SkinnableImageView likeView = new SkinnableImageView(context);
        likeView.setImageDrawable(likeDrawable);
        // 添加爱心时，添加随机的缩放
        int factor = random.nextInt(5) + 5;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
        params.width = itemWidth = (int) (likeDrawable.getIntrinsicWidth() * factor / 10f);
        params.height = itemHeight = (int) (likeDrawable.getIntrinsicHeight() * factor / 10f);
        likeView.setLayoutParams(params);
        addView(likeView);
        startLikeAnimation(likeView);
    }

    public final void startLikeAnimation(View target) {
        AnimatorSet popAnimator = createPopAnimator(target);
        ValueAnimator flightAnimator = createFlightAnimator(target);
        AnimatorSet flowAnimatorSet = new AnimatorSet();
        flowAnimatorSet.setTarget(target);
        // The pop and the flight run in order, and the listener removes the heart once the whole
        // set ends, so finished hearts do not pile up as children.
        flowAnimatorSet.playSequentially(popAnimator, flightAnimator);
        flowAnimatorSet.addListener(new RemoveViewListener(target));
        flowAnimatorSet.start();
    }

    public final ValueAnimator createFlightAnimator(View target) {
        // Starts centered just above the child stack and ends at the top edge, up to 99 px left or
        // right of center. Example: width 300, height 600, child stack 100 and a 28 px heart give
        // a start of (136, 472) and, for +40, an end of (190, 0).
        ValueAnimator flightAnimator = ValueAnimator.ofObject(
                new BezierEvaluator(randomPoint(1), randomPoint(2)),
                new PointF((viewWidth - itemWidth) / 2, viewHeight - totalChildHeight - itemHeight),
                new PointF(viewWidth / 2 + (random.nextBoolean() ? 1 : -1) * random.nextInt(100), 0));
        flightAnimator.setDuration(3000);
        flightAnimator.addUpdateListener(new PositionUpdateListener(target));
        flightAnimator.setTarget(target);
        return flightAnimator;
    }

    public final PointF randomPoint(int part) {
        PointF pointF = new PointF();
        // x lies up to 99 px left of center; y is random in [0, viewHeight/part), so part 2 keeps
        // the point in the upper half. nextInt throws unless viewHeight/part is at least 1, so
        // this needs a measured height of at least part pixels.
        pointF.x = viewWidth / 2 - random.nextInt(100);
        pointF.y = random.nextInt(viewHeight / part);
        return pointF;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 获取控件的宽和高
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only while the sum is not positive; once children with height are found the value
        // is fixed, and hearts added later are not counted.
        if (totalChildHeight <= 0) {
            // 计算出所有子view的高度
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                totalChildHeight += childAt.getMeasuredHeight();
            }
            // The margin lifts the template, and every heart copied from it afterward, above the
            // existing children.
            layoutParams.bottomMargin = totalChildHeight;
        }
    }

    public final Drawable loadDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    public void initResources() {
        // Base size is the drawable's intrinsic size; addLikeView replaces it for each heart.
        likeDrawable = loadDrawable(ResourceIds.Drawable2.like_nor);
        itemWidth = likeDrawable.getIntrinsicWidth();
        itemHeight = likeDrawable.getIntrinsicHeight();
        layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        random = new Random();
    }

    public class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public View target;

        public PositionUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // 更新View的位置
            final PointF pointF = (PointF) animation.getAnimatedValue();
            ViewCompat.setX(target,pointF.x);
            ViewCompat.setY(target,pointF.y);
            // Alpha falls from 1 to 0 over the flight, following the animated fraction.
            ViewCompat.setAlpha(target,1- animation.getAnimatedFraction());
        }
    }

    public class RemoveViewListener extends AnimatorListenerAdapter {
        public View view;

        public RemoveViewListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Runs when the whole pop-and-flight set ends, since the listener is attached to the
            // set.
            removeView(this.view);
        }
    }

    public class BezierEvaluator implements TypeEvaluator<PointF> {

        public PointF controlPoint1;
        public PointF controlPoint2;

        public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }

        /**
         * Cubic Bezier B(t) = (1-t)^3 P0 + 3(1-t)^2 t P1 + 3(1-t) t^2 P2 + t^3 P3, with P1 and P2
         * fixed at construction. At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, so the
         * midpoint leans toward the control points; t = 0 and t = 1 give exactly the start and
         * end.
         */
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            float oneMinusT = 1.0f - fraction;
            // A new point on every call, since the update listener reads the returned value.
            PointF pointF = new PointF();
            pointF.x = (float) Math.pow(oneMinusT, 3) * startValue.x
                    + 3 * (float) Math.pow(oneMinusT, 2) * fraction * controlPoint1.x
                    + 3 * oneMinusT * (float) Math.pow(fraction, 2) * controlPoint2.x
                    + (float) Math.pow(fraction, 3) * endValue.x;
            pointF.y = (float) Math.pow(oneMinusT, 3) * startValue.y
                    + 3 * (float) Math.pow(oneMinusT, 2) * fraction * controlPoint1.y
                    + 3 * oneMinusT * (float) Math.pow(fraction, 2) * controlPoint2.y
                    + (float) Math.pow(fraction, 3) * endValue.y;
            return pointF;
        }
    }
}
