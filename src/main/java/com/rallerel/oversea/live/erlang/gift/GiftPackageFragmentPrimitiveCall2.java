/*
 * Calls refreshOnVisible with the fragment from slot 0, a boolean rebuilt from slot 1 through
 * aop.ArgConverter.toBoolean, and the JoinPoint from slot 2, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentPrimitiveCall2 extends aop.JoinPointInvoker
{
    public GiftPackageFragmentPrimitiveCall2( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.refreshOnVisible((ErlangGiftPackageFragment) values[0], aop.ArgConverter.toBoolean( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
