/*
 * Resumes ignoreBigGift with six state slots: the layout, chat entity, star entity, gift entity, a
 * boxed flag and the join point, and returns null.
 */
package com.rallerel.oversea.live.erlang.detail.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangStarListEntity;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangLiveBarrageLayout#ignoreBigGift}.
 */
public class BarrageLayoutMultiCall extends JoinPointInvoker {
    public BarrageLayoutMultiCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objects = this.state;
        // Slot 4 holds the flag as an Object, so ArgConverter.toBoolean produces the primitive
        // boolean the target expects; the entity slots are plain casts and throw
        // ClassCastException on a mismatched type.
        ErlangLiveBarrageLayout.ignoreBigGift((ErlangLiveBarrageLayout) objects[0], (ErlangLiveChatDataEntity) objects[1], (ErlangStarListEntity.StarEntity) objects[2], (ErlangLiveGiftEntity) objects[3], ArgConverter.toBoolean(objects[4]), (JoinPoint) objects[5]);
        return null;
    }
}
