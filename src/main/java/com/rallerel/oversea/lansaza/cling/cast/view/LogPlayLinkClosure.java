/*
 * Calls CastManager.logPlayLinkBody with values from the inherited state array, ignores the args
 * given to run, and returns null because the body returns nothing.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayStartInfo;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class LogPlayLinkClosure extends JoinPointInvoker {
    public LogPlayLinkClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // The six slots come in a fixed order: manager, link string, two ints unwrapped by
        // ArgConverter, start info, join point; any other order breaks the casts.
        CastManager.logPlayLinkBody((CastManager) state[0], (String) state[1], ArgConverter.intValue(state[2]), ArgConverter.intValue(state[3]), (PlayStartInfo) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
