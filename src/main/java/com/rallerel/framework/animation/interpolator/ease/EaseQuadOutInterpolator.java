package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 easing: quadOut
 */
public class EaseQuadOutInterpolator implements Interpolator {

    public EaseQuadOutInterpolator() {
    }

    public EaseQuadOutInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {

        float t = input;
        float b = 0;
        float c = 1;
        float d = 1;
        // With b=0, c=1 and d=1 this is 1 - (1-t)^2, so input 0.5 gives 0.75.
        return -c * (t /= d) * (t - 2) + b;
    }
}
