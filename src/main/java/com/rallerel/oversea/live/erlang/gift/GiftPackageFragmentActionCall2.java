/*
 * Stores an argument array and, on invoke, passes slot 0 as the fragment and slot 1 as the
 * JoinPoint to releaseOnDestroy, returning null; the state array is not read.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentActionCall2 extends aop.JoinPointInvoker
{
    public GiftPackageFragmentActionCall2( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.releaseOnDestroy((ErlangGiftPackageFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
