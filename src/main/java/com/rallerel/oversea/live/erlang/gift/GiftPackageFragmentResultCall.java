/*
 * Calls provideLayoutResourceId with the fragment and JoinPoint from slots 0 and 1, and boxes its
 * int result with Integer.valueOf because invoke must hand back an Object.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentResultCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentResultCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        return Integer.valueOf( ErlangGiftPackageFragment.provideLayoutResourceId((ErlangGiftPackageFragment) values[0], (JoinPoint) values[1] ) );
    }
}
