/*
 * Runs updateCoinInfo for the fragment in slot 0 with the JoinPoint in slot 1, returning null; any
 * Throwable from the call reaches the caller.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentVoidCall4 extends aop.JoinPointInvoker
{
    public LiveGiftFragmentVoidCall4( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.updateCoinInfo((ErlangLiveGiftFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
