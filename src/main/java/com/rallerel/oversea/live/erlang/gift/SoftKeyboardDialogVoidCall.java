/*
 * Calls releaseInputHelper with the dialog from slot 0 and the JoinPoint from slot 1, returning
 * null and ignoring the state array.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogVoidCall extends aop.JoinPointInvoker
{
    public SoftKeyboardDialogVoidCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangSoftKeyboardDialog.releaseInputHelper((ErlangSoftKeyboardDialog) values[0], (JoinPoint) values[1] );
        return null;
    }
}
