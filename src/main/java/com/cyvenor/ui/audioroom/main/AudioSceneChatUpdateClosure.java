/*
 * AspectJ around closure that replays chatUpdateBody from its state (AudioSceneLiveFragment,
 * LiveChatDataEntity, JoinPoint), ignoring the args handed to run and always returning null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneChatUpdateClosure extends AroundClosure {
    public AudioSceneChatUpdateClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.chatUpdateBody((AudioSceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
