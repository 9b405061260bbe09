/*
 * Replays ErlangGiftPackageFragment$4.handleItemClick from a stored array laid out as receiver,
 * package gift, JoinPoint. The casts depend on exactly that order, a wrong type fails with
 * ClassCastException, and the call's outcome is reported as null.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentFourGiftCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentFourGiftCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment$4.handleItemClick((ErlangGiftPackageFragment$4) values[0], (ErlangPackageGiftEntity.Gift) values[1], (JoinPoint) values[2] );
        return null;
    }
}
