/*
 * Adapter that unpacks a four-slot state array and hands it to ImageCropParam.applyBody for the
 * aspect runtime, converting the third slot to an int; run's own args are ignored.
 */
package com.rallerel.oversea.main.common.utils;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ImageCropParamInvoker extends JoinPointInvoker {
    public ImageCropParamInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return ImageCropParam.applyBody((ImageCropParam) state[0], (String) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
    }
}
