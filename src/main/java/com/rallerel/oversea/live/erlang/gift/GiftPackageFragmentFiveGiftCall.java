/*
 * Forwards a stored three-slot array to ErlangGiftPackageFragment$5.handleGiftClick: slot 0 is the
 * receiver, slot 1 the package gift, slot 2 the JoinPoint. Each slot is cast directly, so a
 * mismatched order throws ClassCastException; invoke returns null.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;

import org.aspectj.lang.JoinPoint;

public class GiftPackageFragmentFiveGiftCall extends aop.JoinPointInvoker
{
    public GiftPackageFragmentFiveGiftCall( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state ) throws Throwable
    {
        Object[] values = this.args;
        ErlangGiftPackageFragment$5.handleGiftClick((ErlangGiftPackageFragment$5) values[0], (ErlangPackageGiftEntity.Gift) values[1], (JoinPoint) values[2] );
        return null;
    }
}
