/*
 * Runs parseGiftNumber for the dialog in slot 0 with the JoinPoint in slot 1, returning its
 * boolean outcome wrapped by aop.ArgConverter.wrapBoolean.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogResultValueCall extends aop.JoinPointInvoker
{
    public SoftKeyboardDialogResultValueCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        return aop.ArgConverter.wrapBoolean( ErlangSoftKeyboardDialog.parseGiftNumber((ErlangSoftKeyboardDialog) values[0], (JoinPoint) values[1] ) );
    }
}
