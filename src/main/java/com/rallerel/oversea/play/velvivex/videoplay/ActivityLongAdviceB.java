/*
 * Forwards state to MGVideoPlayActivity.seekTo: the activity at 0, an int position converted by
 * ArgConverter.intValue at 1, and the JoinPoint at 2. It returns null.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityLongAdviceB extends AdviceClosure {
    public ActivityLongAdviceB(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) {
        Object[] rawArgs = this.state;
        MGVideoPlayActivity.seekTo((MGVideoPlayActivity) rawArgs[0], ArgConverter.intValue(rawArgs[1]), (JoinPoint) rawArgs[2]);
        return null;
    }
}
