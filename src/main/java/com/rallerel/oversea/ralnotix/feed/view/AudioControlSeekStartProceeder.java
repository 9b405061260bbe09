package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.SeekBar;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Slots must hold the listener, the SeekBar being touched and the join point. The casts fail on
 * any other order.
 */
public class AudioControlSeekStartProceeder extends a_2 {
    public AudioControlSeekStartProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        AudioControlView$1.doStartTracking((AudioControlView$1) arrayOfArguments2[0], (SeekBar) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
