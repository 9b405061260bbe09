/*
 * Turns the header image through its image matrix while the user pulls, runs an endless
 * RotateAnimation while refreshing, and undoes both on reset. The rotation pivot comes from the
 * loading drawable's intrinsic size, which onLoadingDrawableSet stores. If that has not run with a
 * non-null drawable, pivotX and pivotY stay 0 and onPullImpl rotates about the image's top-left
 * corner.
 */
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
 * Loading layout that turns its image as the user pulls, and spins it without stopping once refreshingImpl()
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

        // Defaults to true when the attribute is absent, which selects the proportional branch in
        // onPullImpl.
        rotateDrawableWhilePulling = attrs.getBoolean(R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

        // ImageView applies setImageMatrix only under the MATRIX scale type, so the pull rotation
        // depends on this line.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
        mHeaderImage.setImageMatrix(matrix);

        // Two full turns per 1200 ms cycle, about the view's own centre. It repeats with RESTART
        // until resetImpl() clears it.
        rotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        rotateAnimation.setDuration(animationDuration);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void onLoadingDrawableSet(Drawable imageDrawable)
    {
        if (null != imageDrawable)
        {
            // Pivots are half the intrinsic size, rounded; for example, a 45 by 30 drawable gives
            // a pivot of (23, 15).
            pivotX = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
            pivotY = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPullImpl(float scaleOfLayout)
    {
        float angle;
        if (rotateDrawableWhilePulling)
        {
            // The angle grows linearly with the pull: a scale of 0.5 gives 45 degrees and 1.0
            // gives 90.
            angle = scaleOfLayout * 90f;
        } else
        {
            // Stays at 0 up to a scale of 0.5, then climbs to 180 at 1.0 and holds there; for
            // example, 0.75 gives 270 - 180 = 90 degrees.
            angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
        }
        matrix.setRotate(angle, pivotX, pivotY);
        mHeaderImage.setImageMatrix(matrix);
    }

    @Override
    protected void pullToRefreshImpl()
    {
        //rotate with pull
    }

    @Override
    protected void refreshingImpl()
    {
        mHeaderImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void releaseToRefreshImpl()
    {
        //rotate until refresh release
    }

    @Override
    protected void resetImpl()
    {
        mHeaderImage.clearAnimation();
        // Clearing the animation alone would keep the last pull angle in the matrix, so the matrix
        // is also reset to leave the image upright for the next pull.
        resetMatrix();
    }

    private void resetMatrix()
    {
        if (null != matrix)
        {
            matrix.reset();
            mHeaderImage.setImageMatrix(matrix);
        }
    }

    @Override
    protected int getDefaultDrawableResId()
    {
        return R.drawable.default_ptr_rotate;
    }

}
