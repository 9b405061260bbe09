package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cyvenor.live.R;

/**
 * Loading layout that turns its image as the user pulls, and spins it without stopping once b()
 * runs.
 */
public class RotateLoadingLayout extends LoadingLayout
{

    static final int animationDuration = 1200;
    private final Matrix matrix;
    private final Animation rotateAnimation;
    private final boolean rotateDrawableWhilePulling;

    private float pivotX;
    private float pivotY;

    public RotateLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs)
    {
        super(context, mode, scrollDirection, attrs);

        rotateDrawableWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

        d.setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
        d.setImageMatrix(matrix);

        // Two full turns per 1200 ms cycle, about the view's own centre. It repeats with RESTART
        // until d() clears it.
        rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(c_3);
        rotateAnimation.setDuration(animationDuration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void a(Drawable imageDrawable)
    {
        if (null != imageDrawable)
        {
            // The pivot is the drawable's centre in intrinsic pixels, rounded. For example, a
            // 35x20 drawable gives a pivot of 18, 10. A null drawable keeps the previous pivot.
            pivotX = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
            pivotY = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void a(float scaleOfLayout)
    {
        float angle;
        if (rotateDrawableWhilePulling)
        {
            // A quarter turn per unit of scale, so a scale of 0.5 gives 45 degrees.
            angle = scaleOfLayout * 90f;
        } else
        {
            // Stays at 0 until the scale reaches 0.5, then climbs to 180 at a scale of 1. For
            // example, 0.75 gives 90 degrees.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }
        matrix.setRotate(angle, pivotX, pivotY);
        d.setImageMatrix(matrix);
    }

    @Override
    protected void a()
    {
        //rotate with pull
    }

    @Override
    protected void b()
    {
        d.startAnimation(rotateAnimation);
    }

    @Override
    protected void c()
    {
        //rotate until refresh release
    }

    @Override
    protected void d()
    {
        d.clearAnimation();
        resetMatrix();
    }

    private void resetMatrix()
    {
        if (null != matrix)
        {
            matrix.reset();
            d.setImageMatrix(matrix);
        }
    }

    @Override
    protected int getDefaultDrawableResId()
    {
        return R.drawable.default_ptr_rotate;
    }

}
