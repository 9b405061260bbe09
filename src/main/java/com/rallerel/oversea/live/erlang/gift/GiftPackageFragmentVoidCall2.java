/*
 * Runs notifyAdapters for the fragment stored in slot 0, with the JoinPoint from slot 1, and
 * returns null since the target has no result.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentVoidCall2 extends aop.JoinPointInvoker
{
    public GiftPackageFragmentVoidCall2( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.notifyAdapters((ErlangGiftPackageFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
