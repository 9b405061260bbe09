/*
 * Delivers loaded gift data to onGiftDataLoaded: slot 0 is the live gift fragment, slot 1 the
 * ErlangMgNightLiveGiftEntity and slot 2 the JoinPoint. A null entity passes through the cast
 * unchanged; invoke returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentGiftItemCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentGiftItemCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.onGiftDataLoaded((ErlangLiveGiftFragment) values[0], (ErlangMgNightLiveGiftEntity) values[1], (JoinPoint) values[2] );
        return null;
    }
}
