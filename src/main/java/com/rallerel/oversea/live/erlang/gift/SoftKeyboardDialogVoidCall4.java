/*
 * Calls attachInputHelper with the dialog and JoinPoint from slots 0 and 1, then returns null
 * without reading the state parameter.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogVoidCall4 extends aop.JoinPointInvoker
{
    public SoftKeyboardDialogVoidCall4( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangSoftKeyboardDialog.attachInputHelper((ErlangSoftKeyboardDialog) values[0], (JoinPoint) values[1] );
        return null;
    }
}
