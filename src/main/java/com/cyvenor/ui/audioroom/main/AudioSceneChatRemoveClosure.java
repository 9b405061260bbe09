/*
 * AspectJ around closure that calls chatRemoveBody on stored state; slot zero is the
 * AudioSceneLiveFragment, slot one the LiveChatDataEntity, slot two the JoinPoint, and run returns
 * null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneChatRemoveClosure extends AroundClosure {
    public AudioSceneChatRemoveClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.chatRemoveBody((AudioSceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
