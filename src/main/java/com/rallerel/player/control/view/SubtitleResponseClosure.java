/*
 * Deferred subtitle-switch reply for the try-catch aspect. run reads the slots
 * TitleResponseListener.onResponse packs (listener, MsgEntity, JoinPoint), calls
 * TitleResponseListener.handleResponse and returns null.
 */
package com.rallerel.player.control.view;

import com.rallerel.player.msg.MsgEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitleResponseClosure extends AroundClosure {
    public SubtitleResponseClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        TitleResponseListener.handleResponse((TitleResponseListener) state[0], (MsgEntity)state[1], (JoinPoint) state[2]);
        return null;
    }
}
