/*
 * AspectJ around closure whose state is the AudioLiveRoomActivity$1 instance, a boxed boolean
 * unwrapped with Conversions.booleanValue, and the JoinPoint last; run forwards them to resumeBody
 * and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AudioLiveRoomResumeClosure extends AroundClosure {
    public AudioLiveRoomResumeClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioLiveRoomActivity$1.resumeBody((AudioLiveRoomActivity$1) this.state[0], Conversions.booleanValue(this.state[1]), (JoinPoint) this.state[2]);
        return null;
    }
}
