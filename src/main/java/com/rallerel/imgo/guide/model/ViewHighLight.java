package com.rallerel.imgo.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A highlighted area over a view of the page: the view's bounds grown by {@code padding} on each
 * side, cut in {@code shape} (a rounded rectangle uses {@code round} as its corner radius).
 */
public class ViewHighLight implements HighLight {

    public final View view;
    public final Shape shape;
    public final int round;
    public final int padding;
    @Nullable
    public final GuideConfig config;

    public ViewHighLight(View view, Shape shape, int round, int padding, @Nullable GuideConfig config) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.config = config;
    }

    @Override
    public RectF getRectF(View target) {
        int[] viewLocation = new int[2];
        int[] targetLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        target.getLocationInWindow(targetLocation);
        float left = viewLocation[0] - targetLocation[0];
        float top = viewLocation[1] - targetLocation[1];
        return new RectF(left - padding, top - padding,
                left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
