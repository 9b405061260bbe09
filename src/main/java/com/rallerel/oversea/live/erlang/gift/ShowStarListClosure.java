/*
 * Forwards two flags to updateStarListLayout, converting slots 1 and 2 separately with
 * aop.ArgConverter.toBoolean; since both are booleans, their order in the array decides which
 * parameter each fills.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class ShowStarListClosure extends aop.JoinPointInvoker
{
    public ShowStarListClosure( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.updateStarListLayout((ErlangLiveGiftFragment) values[0], aop.ArgConverter.toBoolean( values[1] ), aop.ArgConverter.toBoolean( values[2] ), (JoinPoint) values[3] );
        return null;
    }
}
