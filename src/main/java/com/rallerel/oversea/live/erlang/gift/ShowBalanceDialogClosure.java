/*
 * Runs showCoinTipDialog with the fragment from slot 0, an int converted from slot 1 by
 * aop.ArgConverter.toInt and the JoinPoint from slot 2.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class ShowBalanceDialogClosure extends aop.JoinPointInvoker
{
    public ShowBalanceDialogClosure( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.showCoinTipDialog((ErlangLiveGiftFragment) values[0], aop.ArgConverter.toInt( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
