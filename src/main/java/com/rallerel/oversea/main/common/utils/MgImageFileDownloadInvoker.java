/*
 * Adapter that unpacks a seven-slot state array into MgImageFileDownloader.downloadBody,
 * converting the fifth slot to a boolean through ArgConverter. It always returns null, and run's
 * own args are ignored.
 */
package com.rallerel.oversea.main.common.utils;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MgImageFileDownloadInvoker extends JoinPointInvoker {
    public MgImageFileDownloadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MgImageFileDownloader.downloadBody((MgImageFileDownloader) state[0],(String) state[1], (String) state[2], (String) state[3],  ArgConverter.toBoolean(state[4]), (MgImageFileDownloader.DownloadCallback) state[5],(JoinPoint) state[6]);
        return null;
    }
}
