/*
 * Sine ease-out, computed as sin(input·π/2) with the inherited HALF_PI; it starts fast and eases
 * into 1.
 */
package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 easing: sineOut
 */
public class EaseSineOutInterpolator implements Interpolator, EaseConstants {
    public EaseSineOutInterpolator() {
    }

    public EaseSineOutInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        // For example, input 0.5 gives sin(π/4) ≈ 0.7071.
        return (float) Math.sin(input * HALF_PI);
    }
}
