/*
 * Adapter that unpacks a three-slot state array into ImageCropParam.saveBody and returns its
 * result; run declares Throwable, so checked exceptions from the body pass through.
 */
package com.rallerel.oversea.main.common.utils;

import android.content.Context;

import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImageCropParamSaveInvoker extends JoinPointInvoker {
    public ImageCropParamSaveInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ImageCropParam.saveBody((Context) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
