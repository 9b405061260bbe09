/*
 * Runs showPortraitLayout on the live gift fragment in slot 0 with the JoinPoint in slot 1;
 * exceptions propagate because invoke declares Throwable.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentVoidCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentVoidCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.showPortraitLayout((ErlangLiveGiftFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
