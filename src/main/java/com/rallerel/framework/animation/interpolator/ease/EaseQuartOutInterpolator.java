/*
 * Quartic ease-out: output rises fast near 0 and levels off at 1; both constructors ignore their
 * arguments.
 */
package com.rallerel.framework.animation.interpolator.ease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 easing: quartOut
 */
public class EaseQuartOutInterpolator implements Interpolator {

    public EaseQuartOutInterpolator() {
    }

    public EaseQuartOutInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float input) {

        float t = input;
        float b = 0;
        float c = 1;
        float d = 1;
        // With start b=0, change c=1 and duration d=1 this is 1-(input-1)^4; input 0.5 gives
        // t=-0.5, t^4=0.0625, result 0.9375.
        return -c * ((t=t/d-1)*t*t*t -1) + b;
    }
}
