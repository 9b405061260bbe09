/*
 * Calls updateCoinText with the fragment and JoinPoint held in slots 0 and 1, then returns null
 * without reading the state parameter.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentVoidCall3 extends aop.JoinPointInvoker
{
    public LiveGiftFragmentVoidCall3( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.updateCoinText((ErlangLiveGiftFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
