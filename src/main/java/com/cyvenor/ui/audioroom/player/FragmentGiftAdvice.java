/*
 * Wraps the gift handler of AudioSceneLivePlayerFragment as an AspectJ around closure whose run
 * hands six captured state slots to onGift.
 */
package com.cyvenor.ui.audioroom.player;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.StarListEntity;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

// AspectJ around closure: runs the advised method body with the captured state.
public class FragmentGiftAdvice extends org.aspectj.runtime.internal.AroundClosure {
    public FragmentGiftAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots 1 to 3 are cast to chat, star and gift entities, slot 4 is unboxed to a boolean
        // and slot 5 is the JoinPoint.
        AudioSceneLivePlayerFragment.onGift((AudioSceneLivePlayerFragment) state[0], (LiveChatDataEntity) state[1], (StarListEntity.StarEntity) state[2], (LiveGiftEntity) state[3], Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
