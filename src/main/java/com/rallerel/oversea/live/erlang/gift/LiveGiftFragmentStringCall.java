/*
 * Passes the String in slot 1 to onSchemaHandled along with the fragment from slot 0 and the
 * JoinPoint from slot 2, returning null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentStringCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentStringCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.onSchemaHandled((ErlangLiveGiftFragment) values[0], (java.lang.String) values[1], (JoinPoint) values[2] );
        return null;
    }
}
