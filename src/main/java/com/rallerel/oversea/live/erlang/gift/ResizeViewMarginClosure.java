/*
 * Calls applyTabMargins with the fragment, a boolean rebuilt from slot 1 by
 * aop.ArgConverter.toBoolean and the JoinPoint from slot 2, returning null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class ResizeViewMarginClosure extends aop.JoinPointInvoker
{
    public ResizeViewMarginClosure( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.applyTabMargins((ErlangLiveGiftFragment) values[0], aop.ArgConverter.toBoolean( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
