/*
 * Adapter that unpacks a two-slot state array, the target and its JoinPoint, into
 * MgImageFileDownloader$1$1.runBody and always returns null.
 */
package com.rallerel.oversea.main.common.utils;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgImageFileDownloaderInnerTaskInvoker extends JoinPointInvoker {
    public MgImageFileDownloaderInnerTaskInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MgImageFileDownloader$1$1.runBody((MgImageFileDownloader$1$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
