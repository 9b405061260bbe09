/*
 * AspectJ around closure: run reads the fragment, the LiveChatDataEntity and the JoinPoint from
 * state slots zero to two and calls chatHideBody with them, returning null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneChatHideClosure extends AroundClosure {
    public AudioSceneChatHideClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.chatHideBody((AudioSceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
