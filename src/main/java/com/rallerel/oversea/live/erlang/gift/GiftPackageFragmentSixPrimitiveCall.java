/*
 * Forwards to ErlangGiftPackageFragment$6.handleDialogVisible with the receiver in slot 0, a
 * boolean recovered from slot 1 by aop.ArgConverter.toBoolean and the JoinPoint in slot 2, then
 * returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentSixPrimitiveCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentSixPrimitiveCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment$6.handleDialogVisible((ErlangGiftPackageFragment$6) values[0], aop.ArgConverter.toBoolean( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
