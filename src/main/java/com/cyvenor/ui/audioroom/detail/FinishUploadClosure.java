/*
 * Closure behind AudioUploadVoiceTask.finishUpload: run calls onPartUploaded with the task and
 * JoinPoint from its constructor array and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishUploadClosure extends AroundClosure {
    public FinishUploadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioUploadVoiceTask.onPartUploaded((AudioUploadVoiceTask) state[0], (JoinPoint) state[1]);
        return null;
    }
}
