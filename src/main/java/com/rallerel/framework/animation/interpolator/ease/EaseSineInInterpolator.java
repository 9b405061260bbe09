/*
 * Sine ease-in, computed as 1-cos(input·π/2); it uses HALF_PI, which it inherits from
 * EaseConstants.
 */
package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * easing: sineIn
 */
public class EaseSineInInterpolator implements Interpolator, EaseConstants {

    public EaseSineInInterpolator() {
    }

    public EaseSineInInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        // The output is 0 at input 0 and close to 1 at input 1; input 0.5 gives 1-cos(π/4) ≈
        // 0.2929.
        return (float) (-1 * Math.cos(input * HALF_PI) + 1);
    }
}
