/*
 * Sine ease-in-out, computed as (1-cos(π·input))/2; it uses a float cast of Math.PI rather than
 * EaseConstants.
 */
package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 easing: sineInOut
 */
public class EaseSineInOutInterpolator implements Interpolator {
    public EaseSineInOutInterpolator() {
    }

    public EaseSineInOutInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        // The output is 0 at input 0, 0.5 at input 0.5 and 1 at input 1, and it is symmetric about
        // the midpoint.
        return (float) (-0.5f * (Math.cos((float) Math.PI * input) - 1));
    }
}
