/*
 * Adapts getAboveKitKat for the aspect. run ignores its argument and calls listDirsAboveKitKatBody
 * with the manager, context and join point packed into state.
 */
package com.cyvenor.offline.cache;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetAboveKitKatClosure extends AroundClosure {
    public GetAboveKitKatClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DownloadDirManager.listDirsAboveKitKatBody((DownloadDirManager)state[0], (Context)state[1], (JoinPoint)state[2]);
    }
}
