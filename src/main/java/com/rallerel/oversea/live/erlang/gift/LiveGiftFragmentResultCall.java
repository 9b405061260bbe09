/*
 * Hands the send-gift result entity from slot 1 to sendSelfBarrage together with the fragment in
 * slot 0 and the JoinPoint in slot 2. The target produces no value, so invoke returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentResultCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentResultCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.sendSelfBarrage((ErlangLiveGiftFragment) values[0], (ErlangLiveSendGiftResultEntity) values[1], (JoinPoint) values[2] );
        return null;
    }
}
