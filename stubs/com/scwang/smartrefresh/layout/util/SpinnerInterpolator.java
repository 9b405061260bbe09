/*
 * Stand-in for SmartRefreshLayout's spinner interpolator (SmartRefreshLayout 1.x, which no registry
 * serves), the curve its spinner animations follow.
 */
package com.scwang.smartrefresh.layout.util;

import android.view.animation.Interpolator;

/**
 * A viscous-fluid curve: quick at first, then settling smoothly, as a pulled-out view springing
 * back does.
 */
public class SpinnerInterpolator implements Interpolator {

    private static final float VISCOUS_FLUID_SCALE = 8.0f;
    private static final float NORMALIZE = 1.0f / viscousFluid(1.0f);
    private static final float OFFSET = 1.0f - NORMALIZE * viscousFluid(1.0f);

    private static float viscousFluid(float x) {
        x *= VISCOUS_FLUID_SCALE;
        if (x < 1.0f) {
            x -= (1.0f - (float) Math.exp(-x));
        } else {
            float start = 0.36787944117f;
            x = 1.0f - (float) Math.exp(1.0f - x);
            x = start + x * (1.0f - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolated = NORMALIZE * viscousFluid(input);
        return interpolated > 0 ? interpolated + OFFSET : interpolated;
    }
}
