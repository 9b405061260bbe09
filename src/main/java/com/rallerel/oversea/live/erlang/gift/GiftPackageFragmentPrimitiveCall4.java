/*
 * Replays adjustPackageTitleMargin, taking the fragment from slot 0, converting slot 1 to a
 * boolean with aop.ArgConverter.toBoolean and passing slot 2 as the JoinPoint; the state argument
 * is not consulted.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentPrimitiveCall4 extends aop.JoinPointInvoker
{
    public GiftPackageFragmentPrimitiveCall4( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.adjustPackageTitleMargin((ErlangGiftPackageFragment) values[0], aop.ArgConverter.toBoolean( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
