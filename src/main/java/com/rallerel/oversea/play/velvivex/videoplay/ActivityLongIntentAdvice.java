/*
 * Calls MGVideoPlayActivity.handleActivityResult from five state slots. Slots 1 and 2 are each
 * converted to int by ArgConverter.intValue, and the Intent and JoinPoint follow at 3 and 4. Slot
 * order matters because casting is positional.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.content.Intent;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityLongIntentAdvice extends AdviceClosure {
    public ActivityLongIntentAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.handleActivityResult((MGVideoPlayActivity) rawArgs[0], ArgConverter.intValue(rawArgs[1]), ArgConverter.intValue(rawArgs[2]), (Intent) rawArgs[3], (JoinPoint) rawArgs[4]);
        return null;
    }
}
