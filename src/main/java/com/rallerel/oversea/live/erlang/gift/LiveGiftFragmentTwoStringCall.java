/*
 * Forwards two Strings from slots 1 and 2 to onSourceIdsChanged. Both slots share a type, so
 * swapping them would pass the casts silently and send the values in the wrong order.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentTwoStringCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentTwoStringCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.onSourceIdsChanged((ErlangLiveGiftFragment) values[0], (java.lang.String) values[1], (java.lang.String) values[2], (JoinPoint) values[3] );
        return null;
    }
}
