/*
 * Calls refreshPackageVisibility with the live gift fragment in slot 0 and the JoinPoint in slot
 * 1, then returns null without reading the state array.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentActionCall2 extends aop.JoinPointInvoker
{
    public LiveGiftFragmentActionCall2( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.refreshPackageVisibility((ErlangLiveGiftFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
