/*
 * Lets an AspectJ around advice proceed into AudioControlView$1.doProgressChanged, replaying five
 * values kept in state at construction, in the order that the listener callback takes them.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.widget.SeekBar;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class AudioControlSeekProceeder extends AroundClosure {
    public AudioControlSeekProceeder(Object[] arrayOfArguments) {
        super(arrayOfArguments);
    }

    @Override
    public Object run(Object[] arrayOfArguments) {
        Object[] arrayOfArguments2 = state;
        // The slots are the target, the SeekBar, a boxed int, a boxed boolean and the join point,
        // and Conversions unboxes the middle two.
        AudioControlView$1.doProgressChanged((AudioControlView$1) arrayOfArguments2[0], (SeekBar) arrayOfArguments2[1], Conversions.intValue(arrayOfArguments2[2]), Conversions.booleanValue(arrayOfArguments2[3]), (JoinPoint) arrayOfArguments2[4]);
        return null;
    }
}
