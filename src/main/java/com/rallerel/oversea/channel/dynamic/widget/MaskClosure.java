/*
 * Adapter the try-catch aspect runs for MaskImageView.mask: run passes the view, bitmap and join
 * point from state slots 0 to 2 to createMaskedBitmap and returns its bitmap.
 */
package com.rallerel.oversea.channel.dynamic.widget;

import android.graphics.Bitmap;

import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MaskClosure extends JoinPointInvoker {

    public MaskClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         return MaskImageView.createMaskedBitmap((MaskImageView) state[0], (Bitmap) state[1], (JoinPoint) state[2]);
    }
}
