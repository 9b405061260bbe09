/*
 * AspectJ around closure whose run passes its stored fragment, LiveChatDataEntity and JoinPoint to
 * chatRetryBody; a state array in another order makes the casts throw ClassCastException.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneChatRetryClosure extends AroundClosure {
    public AudioSceneChatRetryClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.chatRetryBody((AudioSceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
