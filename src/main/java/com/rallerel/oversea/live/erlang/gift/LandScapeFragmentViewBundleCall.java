/*
 * Forwards to ErlangLandScapeFragment.proceedInitializeUI with four positional slots: the
 * fragment, the View, the Bundle and the JoinPoint. Each is cast in turn, so the array order is
 * fixed; the result is null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LandScapeFragmentViewBundleCall extends aop.JoinPointInvoker
{
    public LandScapeFragmentViewBundleCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLandScapeFragment.proceedInitializeUI((ErlangLandScapeFragment) values[0], (android.view.View) values[1], (android.os.Bundle) values[2], (JoinPoint) values[3] );
        return null;
    }
}
