/*
 * Passes the fragment, the String in slot 1 and the JoinPoint to applyVipDrawTip; a null string
 * gets through the cast unchanged and reaches applyVipDrawTip as null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentStringCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentStringCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.applyVipDrawTip((ErlangGiftPackageFragment) values[0], (java.lang.String) values[1], (JoinPoint) values[2] );
        return null;
    }
}
