/*
 * Passes the dialog, an int converted from slot 1 by aop.ArgConverter.toInt, and the JoinPoint
 * from slot 2 to requestInputFocusDelayed, then returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class SoftKeyboardDialogValueCall extends aop.JoinPointInvoker
{
    public SoftKeyboardDialogValueCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangSoftKeyboardDialog.requestInputFocusDelayed((ErlangSoftKeyboardDialog) values[0], aop.ArgConverter.toInt( values[1] ), (JoinPoint) values[2] );
        return null;
    }
}
