/*
 * Calls showVirtualTipsInternal with the fragment and JoinPoint from slots 0 and 1; invoke
 * declares Throwable, so failures surface to its caller.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class ShowVirtualTipsClosure extends aop.JoinPointInvoker
{
    public ShowVirtualTipsClosure( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.showVirtualTipsInternal((ErlangLiveGiftFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
