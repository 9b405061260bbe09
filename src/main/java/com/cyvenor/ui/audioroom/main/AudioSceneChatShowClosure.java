/*
 * Wraps a call to chatShowBody as an AspectJ around closure: state holds the
 * AudioSceneLiveFragment, the LiveChatDataEntity and the JoinPoint, and run returns null after the
 * call.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneChatShowClosure extends AroundClosure {
    public AudioSceneChatShowClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.chatShowBody((AudioSceneLiveFragment) this.state[0], (LiveChatDataEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
