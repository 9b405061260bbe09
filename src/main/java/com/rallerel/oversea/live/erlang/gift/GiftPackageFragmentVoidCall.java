/*
 * Holds the fragment and JoinPoint in slots 0 and 1 and, when invoked, runs buildCursorViews with
 * them, returning null and ignoring the state parameter.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentVoidCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentVoidCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.buildCursorViews((ErlangGiftPackageFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
