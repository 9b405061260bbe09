/*
 * Closure behind AudioUploadVoiceTask.singleUpload: run casts the six entries of its constructor
 * array in the order task, OSS, bucket, key, local path and JoinPoint, and calls putObject with
 * them.
 */
package com.cyvenor.ui.audioroom.detail;

import com.alibaba.sdk.android.oss.OSS;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleUploadClosure extends AroundClosure {
    public SingleUploadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioUploadVoiceTask.putObject((AudioUploadVoiceTask) state[0], (OSS) state[1], (String) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
