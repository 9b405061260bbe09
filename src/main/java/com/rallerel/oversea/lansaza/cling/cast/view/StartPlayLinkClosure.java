/*
 * Runs CastManager.startPlayLinkBody with the six values in the inherited state array; the args
 * handed to run are never read, and it returns null.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayStartInfo;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class StartPlayLinkClosure extends JoinPointInvoker {
    public StartPlayLinkClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The slot order must stay manager, link, two ints unwrapped by ArgConverter, start info,
        // join point. Any Throwable from the body leaves run unchanged.
        CastManager.startPlayLinkBody((CastManager) state[0], (String) state[1], ArgConverter.intValue(state[2]), ArgConverter.intValue(state[3]), (PlayStartInfo) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
