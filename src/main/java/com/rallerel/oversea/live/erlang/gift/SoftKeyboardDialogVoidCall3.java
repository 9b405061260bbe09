/*
 * Forwards the dialog in slot 0 and the JoinPoint in slot 1 to ErlangSoftKeyboardDialog.bindViews,
 * returning null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogVoidCall3 extends aop.JoinPointInvoker
{
    public SoftKeyboardDialogVoidCall3( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangSoftKeyboardDialog.bindViews((ErlangSoftKeyboardDialog) values[0], (JoinPoint) values[1] );
        return null;
    }
}
