/*
 * Around closure that forwards an AudioSceneLiveFragment, a LiveChatDataEntity and a JoinPoint
 * from its state, in that order, to chatEntityBody; the args given to run are not read, and null
 * is returned.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneChatEntityClosure extends AroundClosure {
    public AudioSceneChatEntityClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.chatEntityBody((AudioSceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
