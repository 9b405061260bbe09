/*
 * Calls showVirtualTipsDialog with the fragment and JoinPoint from slots 0 and 1; invoke declares
 * Throwable, so any exception from that call propagates to the caller of invoke.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentVoidCall3 extends aop.JoinPointInvoker
{
    public GiftPackageFragmentVoidCall3( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.showVirtualTipsDialog((ErlangGiftPackageFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
