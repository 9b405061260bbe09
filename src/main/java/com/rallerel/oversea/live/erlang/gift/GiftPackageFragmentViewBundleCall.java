/*
 * Replays setupViews from a four-slot array in the order fragment, View, Bundle, JoinPoint; the
 * slots are cast positionally, so callers must fill them in exactly that sequence, and invoke
 * returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentViewBundleCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentViewBundleCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment.setupViews((ErlangGiftPackageFragment) values[0], (android.view.View) values[1], (android.os.Bundle) values[2], (JoinPoint) values[3] );
        return null;
    }
}
