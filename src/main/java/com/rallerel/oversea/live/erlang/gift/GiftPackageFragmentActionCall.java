/*
 * Keeps the argument array handed to the constructor and, when invoked, casts slot 0 to the
 * fragment and slot 1 to the JoinPoint, then runs updateCursorColors and returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentActionCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentActionCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.updateCursorColors((ErlangGiftPackageFragment) values[0], (JoinPoint) values[1] );
        return null;
    }
}
