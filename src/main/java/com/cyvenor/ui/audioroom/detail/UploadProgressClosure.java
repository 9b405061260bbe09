/*
 * Closure behind UploadProgressCallback.onProgress: run unboxes the current and total sizes with
 * Conversions.longValue and passes them, with the callback, the request and the JoinPoint, to
 * notifyProgress; it returns null.
 */
package com.cyvenor.ui.audioroom.detail;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class UploadProgressClosure extends AroundClosure {
    public UploadProgressClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        UploadProgressCallback.notifyProgress((UploadProgressCallback) state[0], (PutObjectRequest) state[1], Conversions.longValue(state[2]), Conversions.longValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
