/*
 * Hands the LiveConfigEntity in slot 1 to setLiveConfigInternal together with the fragment from
 * slot 0 and the JoinPoint from slot 2. A null config passes the cast unchanged; invoke returns
 * null.
 */
package com.rallerel.oversea.live.erlang.gift;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import org.aspectj.lang.JoinPoint;

public class UpdateLiveConfigClosure extends aop.JoinPointInvoker
{
    public UpdateLiveConfigClosure( Object[] args )
    {
        super( args );
    }

    @Override
    public Object invoke( Object[] state )
    {
        Object[] values = this.args;
        ErlangLiveGiftFragment.setLiveConfigInternal((ErlangLiveGiftFragment) values[0], (LiveConfigEntity) values[1], (JoinPoint) values[2] );
        return null;
    }
}
