/*
 * Holds an AdLoaderRecorder, two boxed ints, a RelativeLayout and a join point as closure state,
 * and passes them in that order to loadAdAdvice when run is called; args is ignored and the result
 * is always null.
 */
package com.rallerel.oversea.search.ad;

import android.widget.RelativeLayout;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AroundClosure;
import aspectruntime.Conversions;

/**
 * Around closure that runs the woven body of AdLoaderRecorder with (int, int, RelativeLayout).
 */
public class AdLoaderRecorderLayoutAction extends AroundClosure {

    public AdLoaderRecorderLayoutAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[1] and state[2] are unboxed with Conversions.intValue, so they must be boxed ints.
        AdLoaderRecorder.loadAdAdvice((AdLoaderRecorder) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]),
                (RelativeLayout) state[3], (JoinPoint) state[4]);
        return null;
    }
}
