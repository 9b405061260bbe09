/*
 * Defers SceneLiveDetailFragment.giftAroundBody as an AspectJ AroundClosure, and its six-slot
 * state array supplies every argument.
 */
package com.cyvenor.ui.liveroom.detail;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.StarListEntity;

public class LiveDetailFragmentChatStarGiftArgs extends org.aspectj.runtime.internal.AroundClosure
{
    public LiveDetailFragmentChatStarGiftArgs(Object[] objects)
    {
        super(objects);
    }

    @Override
    public Object run(Object[] args)
    {
        // state order is fragment, LiveChatDataEntity, StarListEntity.StarEntity, LiveGiftEntity,
        // a boxed value passed through Conversions.h, then JoinPoint; run never reads its own args
        // and returns null.
        SceneLiveDetailFragment.giftAroundBody((SceneLiveDetailFragment) state[0], (LiveChatDataEntity) state[1], (StarListEntity.StarEntity) state[2], (LiveGiftEntity) state[3], org.aspectj.runtime.internal.Conversions.h(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
