/*
 * AspectJ around closure for InnerHandler.handleMessageBody; state holds the InnerHandler, the
 * AudioSceneLiveFragment, the Message and the JoinPoint, in that order, and run returns null after
 * forwarding them.
 */
package com.cyvenor.ui.audioroom.main;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneInnerHandlerClosure extends AroundClosure {
    public AudioSceneInnerHandlerClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.InnerHandler.handleMessageBody((AudioSceneLiveFragment.InnerHandler) this.state[0], (AudioSceneLiveFragment) this.state[1], (Message) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
