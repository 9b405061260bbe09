/*
 * Closure that returns the result of ImgoApplication.readChannel_aroundBody28 for the stored
 * application and JoinPoint, with no conversion.
 */
package com.rallerel.oversea.starter;

import aspectruntime.AroundClosure;

public class ReadChannelInvoker extends AroundClosure {
    public ReadChannelInvoker(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] data) {
        Object[] args = this.state;
        return ImgoApplication.readChannel_aroundBody28((ImgoApplication) args[0], (org.aspectj.lang.JoinPoint) args[1]);
    }
}
