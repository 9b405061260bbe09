/*
 * Runs showLandscapeLayout on the ErlangLiveGiftFragment from slot 0 with the JoinPoint from slot
 * 1, returning null; failures propagate because invoke declares Throwable.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentActionCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentActionCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.showLandscapeLayout((ErlangLiveGiftFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
