/*
 * Builds preconfigured view animations for fading, rotating, scaling and moving, plus a helper
 * that starts an endless spin on a view. Each builder creates the platform animation and sets its
 * duration. The rotate, scale and translate builders also apply an interpolator when one is given
 * and set fill-after. Every builder attaches a listener that forwards start, repeat and end events
 * to an optional AnimCallback. The shorter overloads delegate to a full one with the shared
 * default duration and, except for fading, the shared accelerate-decelerate interpolator. The
 * builders only return the animation, so the caller still has to start it on a view.
 */
package app.util7;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 *
 */
public class AnimUtils
{
    /**
     * Default length in milliseconds for every overload that takes no duration. It is public and
     * mutable, so assigning it changes animations built afterwards. Animations already built keep
     * the value that setDuration received.
     */
    public static int duration = 200;
    /**
     * Shared interpolator instances: the same object is handed to every animation that uses it,
     * rather than a new one per call.
     */
    public static Interpolator linearInterpolator = new LinearInterpolator();// 开始结束速度相同
    public static Interpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();// 开始结束慢装速度快
    public static Interpolator accelerateInterpolator = new AccelerateInterpolator();// 开始慢然后越来越快
    public static Interpolator anticipateInterpolator = new AnticipateInterpolator();// 开始时像远处拉弓，回弹效果
    public static Interpolator anticipateOvershootInterpolator = new AnticipateOvershootInterpolator();// 回弹和超越效果，亦可理解为超目标点一小段距离
    public static Interpolator bounceInterpolator = new BounceInterpolator();// 反弹效果且不能超出目标点
    public static Interpolator decelerateInterpolator = new DecelerateInterpolator();// 刚开始快最后结束慢
    public static Interpolator overshootInterpolator = new OvershootInterpolator();// 超出目标点返回
    public static Interpolator accelerateDecelerateInterpolatorAlt = new AccelerateDecelerateInterpolator();// 刚开始慢中间快最后慢

    /**
     * 渐隐渐现动画
     *
     * @param aIn       开始的透明度
     * @param aOut      结束的透明度
     * @param duration  动画时长
     */
    public static AlphaAnimation fadeAnimation(float aIn, float aOut, long duration, final AnimCallback animation)
    {
        // aIn and aOut are opacities, where 1 is fully opaque and 0 fully transparent. For
        // example, fadeAnimation(1f, 0f, cb) fades a view out over the default 200 ms. No
        // interpolator or fill-after is set here, so the Animation defaults apply and the view is
        // drawn at its own alpha again once the animation ends.
        AlphaAnimation mRotateAnim = new AlphaAnimation(aIn, aOut);
        mRotateAnim.setDuration(duration);// 1000ms=1s
        // Each event is forwarded only when a callback was given, so passing null yields an
        // animation that notifies no one.
        mRotateAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mRotateAnim;
    }

    /**
     * Same fade using the shared duration field, read at call time.
     */
    public static AlphaAnimation fadeAnimation(float aIn, float aOut, AnimCallback animation)
    {
        return fadeAnimation(aIn, aOut, duration, animation);
    }

    /**
     * 旋转动画。以(pivotX, pivotY)为锚点旋转。
     *
     * @param fromDegrees 开始的角度
     * @param toDegrees   结束的角度
     * @param duration    动画时长
     */
    public static RotateAnimation rotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, long duration, Interpolator interpolator, boolean fillAfter, final AnimCallback animation)
    {
        // pivotX and pivotY are absolute pixel offsets from the view's left and top edges, so the
        // centre of a 100 by 100 pixel view is (50, 50). Increasing degrees turn clockwise.
        RotateAnimation mRotateAnim = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        mRotateAnim.setDuration(duration);// 1000ms=1s
        // A null interpolator leaves the animation's default in place instead of clearing it.
        if (null != interpolator)
            mRotateAnim.setInterpolator(interpolator);
        // With fillAfter true the final angle stays applied after the end; with false the view is
        // drawn at its original angle again.
        mRotateAnim.setFillAfter(fillAfter);
        mRotateAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mRotateAnim;
    }

    /**
     * 旋转动画。以(pivotX, pivotY)为锚点旋转。
     *
     * @param fromDegrees 开始的角度
     * @param toDegrees   结束的角度
     */
    public static RotateAnimation rotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, AnimCallback animation)
    {
        // Uses the default duration, the accelerate-decelerate interpolator and fillAfter true.
        // For example, rotateAnimation(0, 180, 50, 50, cb) on a 100-pixel square turns it upside
        // down about its centre in 200 ms and leaves it there.
        return rotateAnimation(fromDegrees, toDegrees, pivotX, pivotY, duration, accelerateDecelerateInterpolator, true, animation);
    }

    /**
     * 旋转动画。以锚点旋转。
     *
     * @param fromDegrees 开始的角度
     * @param toDegrees   结束的角度
     * @param duration    动画时长
     */
    public static RotateAnimation rotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, long duration, Interpolator interpolator, boolean fillAfter, final AnimCallback animation)
    {
        // Each pivot type is Animation.ABSOLUTE, RELATIVE_TO_SELF or RELATIVE_TO_PARENT and
        // decides how the matching value is read. ABSOLUTE reads it as pixels; the others read it
        // as a fraction of the view's or parent's size. So RELATIVE_TO_SELF with 0.5f on both axes
        // is the centre at any size.
        RotateAnimation mRotateAnim = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        mRotateAnim.setDuration(duration);// 1000ms=1s
        if (null != interpolator)
            mRotateAnim.setInterpolator(interpolator);
        mRotateAnim.setFillAfter(fillAfter);
        mRotateAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mRotateAnim;
    }

    /**
     * 旋转动画。以锚点旋转。
     *
     * @param fromDegrees 开始的角度
     * @param toDegrees   结束的角度
     */
    public static RotateAnimation rotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, AnimCallback animation)
    {
        // Delegates with the default duration, the accelerate-decelerate interpolator and
        // fillAfter true, so the end angle is kept.
        return rotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue, duration, accelerateDecelerateInterpolator, true, animation);
    }

    /**
     * 旋转动画。以(0, 0)为锚点旋转。
     *
     * @param fromDegrees 开始的角度
     * @param toDegrees   结束的角度
     */
    public static RotateAnimation rotateAnimation(float fromDegrees, float toDegrees, long duration, Interpolator interpolator, boolean fillAfter, final AnimCallback animation)
    {
        // The two-angle constructor pivots at (0, 0), the view's top-left corner, so the view
        // swings around that corner rather than turning in place.
        RotateAnimation mRotateAnim = new RotateAnimation(fromDegrees, toDegrees);
        mRotateAnim.setDuration(duration);// 1000ms=1s
        if (null != interpolator)
            mRotateAnim.setInterpolator(interpolator);
        mRotateAnim.setFillAfter(fillAfter);
        mRotateAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mRotateAnim;
    }

    /**
     * 以(0, 0)为锚点旋转。
     *
     * @param fromDegrees 开始的角度
     * @param toDegrees   结束的角度
     */
    public static RotateAnimation rotateAnimation(float fromDegrees, float toDegrees, final AnimCallback animation)
    {
        // Same defaults as the other short rotate forms: shared duration, accelerate-decelerate
        // easing, end angle kept.
        return rotateAnimation(fromDegrees, toDegrees, duration, accelerateDecelerateInterpolator, true, animation);
    }

    /**
     * 缩放动画。
     */
    public static ScaleAnimation scaleAnimation(float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, long duration, Interpolator interpolator, boolean fillAfter, final AnimCallback animation)
    {
        // Scale factors are multiples of the view's size, 1 meaning unchanged and 0 collapsed. The
        // pivot, in absolute pixels from the left and top, is the point that stays fixed. For
        // example, fromX 1 and toX 2 with pivotX 0 doubles the width, growing to the right only.
        ScaleAnimation mScaleAnim = new ScaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY);
        mScaleAnim.setDuration(duration);
        if (null != interpolator)
            mScaleAnim.setInterpolator(interpolator);
        // fillAfter true keeps the final scale drawn; false restores the original size when the
        // animation ends.
        mScaleAnim.setFillAfter(fillAfter);
        mScaleAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mScaleAnim;
    }

    /**
     * Short form with the shared duration, accelerate-decelerate interpolator and fillAfter true,
     * so the view stays at its end scale.
     */
    public static ScaleAnimation scaleAnimation(float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, final AnimCallback animation)
    {
        return scaleAnimation(fromX, toX, fromY, toY, pivotX, pivotY, duration, accelerateDecelerateInterpolator, true, animation);
    }

    public static ScaleAnimation scaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, long duration, Interpolator interpolator, boolean fillAfter, final AnimCallback animation)
    {
        // Pivot types work as in the rotate builder. For example, RELATIVE_TO_SELF with 0.5f on
        // both axes and scale 1 to 0 shrinks the view into its centre.
        ScaleAnimation mScaleAnim = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        mScaleAnim.setDuration(duration);
        if (null != interpolator)
            mScaleAnim.setInterpolator(interpolator);
        mScaleAnim.setFillAfter(fillAfter);
        mScaleAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mScaleAnim;
    }

    /**
     * Delegates with the shared duration, accelerate-decelerate interpolator and fillAfter true.
     */
    public static ScaleAnimation scaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue, final AnimCallback animation)
    {
        return scaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue, duration, accelerateDecelerateInterpolator, true, animation);
    }

    public static ScaleAnimation scaleAnimation(float fromX, float toX, float fromY, float toY, long duration, Interpolator interpolator, boolean fillAfter, final AnimCallback animation)
    {
        // Without pivot arguments the platform scales about (0, 0), so the top-left corner stays
        // put while the right and bottom edges move.
        ScaleAnimation mScaleAnim = new ScaleAnimation(fromX, toX, fromY, toY);
        mScaleAnim.setDuration(duration);
        if (null != interpolator)
            mScaleAnim.setInterpolator(interpolator);
        mScaleAnim.setFillAfter(fillAfter);
        mScaleAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mScaleAnim;
    }

    /**
     * Shared duration, accelerate-decelerate interpolator and fillAfter true, scaling about the
     * top-left corner.
     */
    public static ScaleAnimation scaleAnimation(float fromX, float toX, float fromY, float toY, final AnimCallback animation)
    {
        return scaleAnimation(fromX, toX, fromY, toY, duration, accelerateDecelerateInterpolator, true, animation);
    }

    /**
     * 移动动画。向左为负，向右为正，向上为负，向下为正。以下同样。
     *
     * @param duration  动画时长
     */
    public static TranslateAnimation translateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration, Interpolator interpolator, boolean fillAfter, final AnimCallback animation)
    {
        TranslateAnimation mArrowAnim;
        // Deltas are pixel offsets from the view's laid-out position, not absolute coordinates.
        // For example, (0, -200, 0, 0) slides the view 200 pixels to the left. Only the drawing
        // moves; the view's layout bounds stay where they were.
        mArrowAnim = new TranslateAnimation(fromXDelta,
                toXDelta, fromYDelta, toYDelta);
        mArrowAnim.setDuration(duration);
        if (null != interpolator)
            mArrowAnim.setInterpolator(interpolator);
        // fillAfter true keeps the view drawn at the end offset; false draws it back at its
        // original place once the animation ends.
        mArrowAnim.setFillAfter(fillAfter);
        mArrowAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation arg0)
            {
                if (null != animation)
                    animation.onStart();
            }

            @Override
            public void onAnimationRepeat(Animation arg0)
            {
                if (null != animation)
                    animation.onRepeat();
            }

            @Override
            public void onAnimationEnd(Animation arg0)
            {
                if (null != animation)
                    animation.animationEnd();
            }
        });

        return mArrowAnim;
    }

    /**
     * Passes a null callback, so the result uses the shared duration, accelerate-decelerate easing
     * and fillAfter false, and forwards no events.
     */
    public static TranslateAnimation translateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
    {
        return translateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta, null);
    }

    /**
     * Unlike the rotate and scale short forms, the translate short forms pass fillAfter false. The
     * view is therefore drawn back at its starting place when the move ends.
     */
    public static TranslateAnimation translateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration, final AnimCallback animation)
    {
        return translateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta, duration, accelerateDecelerateInterpolator, false, animation);
    }

    /**
     * Same as the previous overload, but with the shared duration field.
     */
    public static TranslateAnimation translateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, final AnimCallback animation)
    {
        return translateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta, duration, accelerateDecelerateInterpolator, false, animation);
    }

    /**
     * Base class with empty bodies, so a caller overrides only the events it needs. The builders
     * invoke it from the platform animation listener.
     */
    public static class AnimCallback
    {
        public void onStart()
        {
        }

        /**
         * Called each time a repeating animation starts over. The builders set no repeat count, so
         * their animations reach it only if the caller sets one.
         */
        public void onRepeat()
        {
        }

        /**
         * Called from onAnimationEnd, whether the animation finished or was stopped.
         */
        public void animationEnd()
        {
        }
    }

    /**
     * Starts a full turn about the view's centre at once. The repeat count is infinite, so it
     * keeps running until the view's animation is cleared or replaced.
     */
    public static void spin(View view)
    {
        RotateAnimation anim;
        int pattern;
        // 利用旋转动画使View绕自身中心持续旋转
        pattern = RotateAnimation.RELATIVE_TO_SELF;
        anim = new RotateAnimation(0, 360, pattern, 0.5f, pattern, 0.5f);
        // 1200 ms per 360-degree turn. With RESTART each cycle jumps from 360 back to 0, which
        // looks identical, so the spin appears continuous.
        anim.setDuration(1200);
        anim.setFillEnabled(true);
        anim.setRepeatMode(RotateAnimation.RESTART);// 动画重复模式
        anim.setRepeatCount(RotateAnimation.INFINITE);// 设定重复次数，-1次表示无数次
        // Constant speed hides the seam between cycles; an easing interpolator would slow down and
        // speed up around every restart.
        anim.setInterpolator(linearInterpolator);// 匀速
        view.startAnimation(anim);
    }
}
