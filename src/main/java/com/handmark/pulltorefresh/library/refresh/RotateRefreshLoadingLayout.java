/*
 * Draws a refresh indicator that rotates and scales with the pull distance, building a shared
 * Matrix that subclasses push to their own view in applyMatrix. onMeasure must run first to set
 * the pivot and scale, since both start at zero.
 */
package com.handmark.pulltorefresh.library.refresh;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.R;

public abstract class RotateRefreshLoadingLayout extends RefreshLoadingLayout {

    private float pivotX;
    private float pivotY;
    private float scale;
    private ViewGroup refreshContainer;
    protected Matrix matrix = new Matrix();

    public RotateRefreshLoadingLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public RotateRefreshLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public RotateRefreshLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    /**
     * Runs from every constructor, so initContainer executes before any subclass field
     * initializers have run.
     */
    protected void initLayout(Context context) {
        View.inflate(context, R.layout.layout_rotate_refresh_base, this);
        refreshContainer = (ViewGroup) findViewById(R.id.rotate_refresh_base_container);
        initContainer(context, refreshContainer);
    }

    protected abstract void initContainer(Context context, ViewGroup container);

    protected void setRefreshContainerPosition(boolean isTop) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) refreshContainer
                .getLayoutParams();
        // A top indicator is anchored to the bottom of this layout and a bottom one to the top.
        if (isTop) {
            layoutParams.gravity = Gravity.BOTTOM;
        } else {
            layoutParams.gravity = Gravity.TOP;
        }
        refreshContainer.setLayoutParams(layoutParams);
    }

    protected abstract Point getRotateZoneSize();

    protected abstract float calculateScale(Point size);

    protected abstract void applyMatrix();

    @Override
    public void onMeasure() {
        Point size = getRotateZoneSize();
        // The pivot is the zone's center, e.g. a 60 by 40 size gives pivot (30, 20).
        pivotX = size.x / 2f;
        pivotY = size.y / 2f;
        scale = calculateScale(size);
    }

    @Override
    public void onReset() {
        matrix.reset();
        matrix.setScale(scale, scale);
        applyMatrix();
    }

    @Override
    public void onPull(float fractionOfScreen) {
        // A quarter-screen pull, fraction 0.25, turns the image 22.5 degrees; setRotate replaces
        // the previous matrix, so the scale is reapplied after it each time.
        matrix.setRotate(fractionOfScreen * 90, pivotX, pivotY);
        matrix.postScale(scale, scale);
        applyMatrix();
    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onRefreshing() {

    }

    @Override
    public void onReleasing() {

    }

    @Override
    public int getContentSize() {
        // getHeight reports 0 until the container has been laid out.
        return refreshContainer.getHeight();
    }

}
