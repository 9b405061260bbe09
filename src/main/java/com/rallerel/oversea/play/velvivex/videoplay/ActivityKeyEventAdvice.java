/*
 * Runs MGVideoPlayActivity.handleKeyDown with the activity, an int key code converted from slot 1
 * by ArgConverter, the KeyEvent and the JoinPoint. Unlike most sibling closures, it returns that
 * boolean result boxed via ArgConverter.booleanObject.
 */
package com.rallerel.oversea.play.velvivex.videoplay;

import android.view.KeyEvent;

import aop.AdviceClosure;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ActivityKeyEventAdvice extends AdviceClosure {
    public ActivityKeyEventAdvice(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] targetAndArgs) throws Throwable {
        Object[] rawArgs = this.state;
        return ArgConverter.booleanObject(MGVideoPlayActivity.handleKeyDown((MGVideoPlayActivity) rawArgs[0], ArgConverter.intValue(rawArgs[1]), (KeyEvent) rawArgs[2], (JoinPoint) rawArgs[3]));
    }
}
