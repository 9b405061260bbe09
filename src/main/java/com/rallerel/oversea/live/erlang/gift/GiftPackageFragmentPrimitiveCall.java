/*
 * Runs applyLayoutMode on a fragment from a stored array, where slot 1 holds the flag as an object
 * and is turned back into a boolean by aop.ArgConverter.toBoolean; slot 2 is the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentPrimitiveCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentPrimitiveCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.applyLayoutMode((ErlangGiftPackageFragment) values[0], aop.ArgConverter.toBoolean( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
