/*
 * Quintic ease-out, computed as (input-1)^5+1: it rises steeply from 0 and flattens out as it
 * reaches 1.
 */
package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 easing: quintOut
 */
public class EaseQuintOutInterpolator implements Interpolator {
    public EaseQuintOutInterpolator() {
    }

    public EaseQuintOutInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        float value = input - 1;
        // For example, input 0.5 gives value -0.5, and -0.03125+1 = 0.96875.
        return value * value * value * value * value + 1;
    }
}
