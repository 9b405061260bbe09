/*
 * Calls onTipsActionClicked with the fragment, the String from slot 1, an int recovered from slot
 * 2 by aop.ArgConverter.toInt, and the JoinPoint from slot 3.
 */
package com.rallerel.oversea.live.erlang.gift;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentStringValueCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentStringValueCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.onTipsActionClicked((ErlangLiveGiftFragment) values[0], (java.lang.String) values[1], aop.ArgConverter.toInt( values[2] ), (JoinPoint) values[3] );
        return null;
    }
}
