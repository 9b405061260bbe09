/*
 * Closure behind AudioUploadVoiceTask.doUpload: run hands the task, the token data and the
 * JoinPoint from its constructor array to startOssUpload and returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.rallerel.player.bean.PictureStsTokenEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoUploadClosure extends AroundClosure {
    public DoUploadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AudioUploadVoiceTask.startOssUpload((AudioUploadVoiceTask) state[0], (PictureStsTokenEntity.Data) state[1], (JoinPoint) state[2]);
        return null;
    }
}
