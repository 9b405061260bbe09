/*
 * Lets an AspectJ around advice proceed into AudioControlView$1.doStartTracking, passing the
 * target, the SeekBar and the join point saved in state at construction.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.SeekBar;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

public class AudioControlSeekStartProceeder extends AroundClosure {
    public AudioControlSeekStartProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        // The advice receives null whatever the called method does.
        AudioControlView$1.doStartTracking((AudioControlView$1) arrayOfArguments2[0], (SeekBar) arrayOfArguments2[1], (JoinPoint) arrayOfArguments2[2]);
        return null;
    }
}
