/*
 * Replays initViewData with the fragment, the Bundle from slot 1 and the JoinPoint from slot 2; a
 * null Bundle passes the cast unchanged, and exceptions propagate.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class OnInitializeDataClosure extends aop.JoinPointInvoker
{
    public OnInitializeDataClosure( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.initViewData((ErlangLiveGiftFragment) values[0], (android.os.Bundle) values[1], (JoinPoint) values[2] );
        return null;
    }
}
