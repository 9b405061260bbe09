/*
 * AspectJ around closure for onChatGiftStar whose state array holds six slots in call order:
 * fragment, chat data, star entity, gift entity, a value passed through Conversions.h, and the
 * JoinPoint. run ignores its args and returns null.
 */
package com.cyvenor.ui.liveroom.player;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.StarListEntity;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LiveChatGiftStarCall extends AroundClosure {
    public LiveChatGiftStarCall(Object state[]) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object state[] = this.state;
        SceneLivePlayerFragment.onChatGiftStar((SceneLivePlayerFragment) state[0],
                (LiveChatDataEntity) state[1], (StarListEntity.StarEntity) state[2],
                (LiveGiftEntity) state[3], Conversions.h(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
