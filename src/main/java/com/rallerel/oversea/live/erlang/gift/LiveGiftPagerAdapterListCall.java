/*
 * Calls setPages with the adapter, a raw List from slot 1, a position converted by
 * aop.ArgConverter.toInt and the JoinPoint, and returns whatever setPages yields instead of null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftPagerAdapterListCall extends aop.JoinPointInvoker
{
    public LiveGiftPagerAdapterListCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        return ErlangLiveGiftViewPageAdapter.setPages((ErlangLiveGiftViewPageAdapter) values[0], (java.util.List) values[1], aop.ArgConverter.toInt( values[2] ), (JoinPoint) values[3] );
    }
}
