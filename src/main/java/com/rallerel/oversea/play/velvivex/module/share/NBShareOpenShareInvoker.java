/*
 * Wraps NBShareManager.doOpenShare, whose first argument is an NBShareManager instance. run reads
 * five state slots in order: the manager, the Activity, the PlayInfoData, a boolean flag unboxed
 * through ArgConverter, and the JoinPoint. It always returns null after the call.
 */
package com.rallerel.oversea.play.velvivex.module.share;

import android.app.Activity;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

/**
 * Around-closure that runs {@code NBShareManager.doOpenShare} for the try-catch aspect.
 */
public class NBShareOpenShareInvoker extends JoinPointInvoker {

    public NBShareOpenShareInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        NBShareManager.doOpenShare((NBShareManager) state[0] , (Activity) state[1] , (PlayInfoData) state[2] , ArgConverter.booleanValue(state[3]) , (JoinPoint) state[4]);
        return null;
    }
}
