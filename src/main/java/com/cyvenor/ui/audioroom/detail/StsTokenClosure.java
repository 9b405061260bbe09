/*
 * Closure behind AudioUploadVoiceTask.getStsToken: run unboxes biz and num from its constructor
 * array with Conversions.intValue and calls requestStsToken, returning null.
 */
package com.cyvenor.ui.audioroom.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StsTokenClosure extends AroundClosure {
    public StsTokenClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioUploadVoiceTask.requestStsToken((AudioUploadVoiceTask) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
