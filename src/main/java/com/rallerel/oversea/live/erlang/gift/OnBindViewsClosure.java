/*
 * Passes the fragment in slot 0 and the View in slot 1 to ErlangLiveGiftFragment.bindViews, with
 * the JoinPoint in slot 2, and returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class OnBindViewsClosure extends aop.JoinPointInvoker
{
    public OnBindViewsClosure( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.bindViews((ErlangLiveGiftFragment) values[0], (android.view.View) values[1], (JoinPoint) values[2] );
        return null;
    }
}
