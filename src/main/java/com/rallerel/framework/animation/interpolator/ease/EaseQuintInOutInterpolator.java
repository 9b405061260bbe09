/*
 * Quintic ease-in-out: a quintic ease-in over the first half of the input and a mirrored ease-out
 * over the second half.
 */
package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 easing: quintInOut
 */
public class EaseQuintInOutInterpolator implements Interpolator {
    public EaseQuintInOutInterpolator() {
    }

    public EaseQuintInOutInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        // Dividing by 0.5 rescales the input to 0..2; the two halves join at input 0.5, where the
        // result is 0.5.
        float value = input/ 0.5f;
        if (value < 1) {
            // For example, input 0.25 gives value 0.5, and 0.5*0.03125 = 0.015625.
            return (0.5f * value * value * value * value * value);
        }
        value -= 2;
        // For example, input 0.75 gives value -0.5, and (-0.03125+2)*0.5 = 0.984375.
        return ((value * value * value * value * value + 2) * 0.5f);
    }
}
