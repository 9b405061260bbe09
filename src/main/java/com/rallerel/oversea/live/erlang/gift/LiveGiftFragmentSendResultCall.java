/*
 * Replays onSendGiftResult from a five-slot array: fragment, the gift list entry that was sent, a
 * count stored as an object, the send result entity and the JoinPoint.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSendGiftResultEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;

import org.aspectj.lang.JoinPoint;

public class LiveGiftFragmentSendResultCall extends aop.JoinPointInvoker
{
    public LiveGiftFragmentSendResultCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        // Only slot 2 needs conversion, through aop.ArgConverter.toInt, because the target takes a
        // primitive int; the other slots are plain casts, so their order must match exactly.
        ErlangLiveGiftFragment.onSendGiftResult((ErlangLiveGiftFragment) values[0], (ErlangMgNightLiveGiftEntity.GiftListBean) values[1], aop.ArgConverter.toInt( values[2] ), (ErlangLiveSendGiftResultEntity) values[3], (JoinPoint) values[4] );
        return null;
    }
}
