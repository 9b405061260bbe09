/*
 * AspectJ around closure whose run passes state[0], the AudioLiveRoomActivity$1 instance, and
 * state[1], the JoinPoint, to detachBody, then returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioLiveRoomDetachClosure extends AroundClosure {
    public AudioLiveRoomDetachClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRoomActivity$1.detachBody((AudioLiveRoomActivity$1) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
