/*
 * Runs hideSoftKeyboard for the dialog stored in slot 0, with the JoinPoint in slot 1, and returns
 * null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogVoidCall2 extends aop.JoinPointInvoker
{
    public SoftKeyboardDialogVoidCall2( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangSoftKeyboardDialog.hideSoftKeyboard((ErlangSoftKeyboardDialog) values[0], (JoinPoint) values[1] );
        return null;
    }
}
