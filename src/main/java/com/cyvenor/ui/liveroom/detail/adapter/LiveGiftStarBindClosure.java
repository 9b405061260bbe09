package com.cyvenor.ui.liveroom.detail.adapter;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.ui.liveroom.bean.StarListEntity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Six slots feed LiveGiftStarAdapter.setUIBody: adapter, holder, boxed position, StarEntity,
 * payload list, join point. The index order is fixed.
 */
public class LiveGiftStarBindClosure extends AroundClosure {
    public LiveGiftStarBindClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        LiveGiftStarAdapter.setUIBody((LiveGiftStarAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (StarListEntity.StarEntity) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
