/*
 * Quintic ease-in: the output is the fifth power of the input, so it starts very slowly and ends
 * at 1.
 */
package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * easing: quintIn
 */
public class EaseQuintInInterpolator implements Interpolator {
    public EaseQuintInInterpolator() {
    }

    public EaseQuintInInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {
        // For example, input 0.5 gives 0.03125, and inputs 0 and 1 map to themselves.
        return input * input * input * input * input;
    }
}
