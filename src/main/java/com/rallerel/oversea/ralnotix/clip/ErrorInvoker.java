/*
 * Calls CornPlayMusicManager$8.onErrorInternal with the target in state slot 0, ints from slots 1
 * and 2, and the JoinPoint in slot 3, and returns its result wrapped by
 * ArgConverter.booleanObject.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class ErrorInvoker extends aop.JoinPointInvoker {

    public ErrorInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        return aop.ArgConverter.booleanObject(CornPlayMusicManager$8.onErrorInternal((CornPlayMusicManager$8) state[0], aop.ArgConverter.intValue(state[1]), aop.ArgConverter.intValue(state[2]), (JoinPoint) state[3]));
    }
}
