/*
 * Calls getConfirmedValue on the dialog in slot 0 with the JoinPoint in slot 1, and returns the
 * result wrapped by aop.ArgConverter.wrapBoolean as an Object.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogResultCall extends aop.JoinPointInvoker
{
    public SoftKeyboardDialogResultCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        return aop.ArgConverter.wrapBoolean( ErlangSoftKeyboardDialog.getConfirmedValue((ErlangSoftKeyboardDialog) values[0], (JoinPoint) values[1] ) );
    }
}
