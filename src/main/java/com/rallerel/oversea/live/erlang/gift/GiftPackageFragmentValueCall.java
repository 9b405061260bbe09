/*
 * Queries isRealVisible for the fragment in slot 0 with the JoinPoint in slot 1, and returns the
 * primitive answer wrapped by aop.ArgConverter.wrap so it fits the Object return type.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentValueCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentValueCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        return aop.ArgConverter.wrap( ErlangGiftPackageFragment.isRealVisible( (ErlangGiftPackageFragment) values[0], (JoinPoint) values[1] ) );
    }
}
