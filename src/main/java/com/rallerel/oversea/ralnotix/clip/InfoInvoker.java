/*
 * Calls CornPlayMusicManager$4.onInfoInternal with the target in state slot 0, ints converted from
 * slots 1 and 2, and the JoinPoint in slot 3, and returns its result wrapped by
 * ArgConverter.booleanObject.
 */
package com.rallerel.oversea.ralnotix.clip;

import org.aspectj.lang.JoinPoint;

public class InfoInvoker extends aop.JoinPointInvoker {

    public InfoInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) throws java.lang.Throwable {
        return aop.ArgConverter.booleanObject(CornPlayMusicManager$4.onInfoInternal((CornPlayMusicManager$4) state[0], aop.ArgConverter.intValue(state[1]), aop.ArgConverter.intValue(state[2]), (JoinPoint) state[3]));
    }
}
