/*
 * AspectJ around closure for chatSendBody, built from an Object array holding the
 * AudioSceneLiveFragment, a LiveChatDataEntity and the JoinPoint; run forwards these three and
 * returns null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneChatSendClosure extends AroundClosure {
    public AudioSceneChatSendClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.chatSendBody((AudioSceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
