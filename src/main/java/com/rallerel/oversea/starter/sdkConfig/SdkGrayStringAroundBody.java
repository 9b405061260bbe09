/*
 * Adapter that runs SdkGrayHelper.containsToken for an aspect: run casts the first three state
 * slots to strings and the fourth to the join point, then boxes the result.
 */
package com.rallerel.oversea.starter.sdkConfig;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SdkGrayStringAroundBody extends JoinPointInvoker {
    public SdkGrayStringAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ArgConverter.toObject(SdkGrayHelper.containsToken((String) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]));
    }
}
