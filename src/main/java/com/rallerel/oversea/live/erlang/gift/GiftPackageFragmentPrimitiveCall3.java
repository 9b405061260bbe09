/*
 * Invokes adjustEmptyContainerHeight from a three-slot array: the fragment, a flag stored as an
 * object and converted with aop.ArgConverter.toBoolean, and the JoinPoint; nothing is returned
 * beyond null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentPrimitiveCall3 extends aop.JoinPointInvoker
{
    public GiftPackageFragmentPrimitiveCall3( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.adjustEmptyContainerHeight((ErlangGiftPackageFragment) values[0], aop.ArgConverter.toBoolean( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
