/*
 * Closure behind InnerHandler.handleMessage: run passes the handler, the Message and the JoinPoint
 * from its constructor array to dispatchMessage and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import android.os.Message;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleMessageClosure extends AroundClosure {
    public HandleMessageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioUploadVoiceTask.InnerHandler.dispatchMessage((AudioUploadVoiceTask.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
