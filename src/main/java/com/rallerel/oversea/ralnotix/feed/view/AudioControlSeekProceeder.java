package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.SeekBar;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

/**
 * Five slots: listener, SeekBar, a value through e_2.l, a value through e_2.b, then the join
 * point. Always returns null.
 */
public class AudioControlSeekProceeder extends a_2 {
    public AudioControlSeekProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object f(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = a;
        AudioControlView$1.doProgressChanged((AudioControlView$1) arrayOfArguments2[0], (SeekBar) arrayOfArguments2[1], b80.e_2.l(arrayOfArguments2[2]), b80.e_2.b(arrayOfArguments2[3]), (JoinPoint) arrayOfArguments2[4]);
        return null;
    }
}
