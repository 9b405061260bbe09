/*
 * Adapter the try-catch aspect runs for MaskImageView.initAttrs: run passes state slots 0 to 4 to
 * readMaskAttributes and returns null. The slots are the view, context, attrs, defStyle (through
 * ArgConverter.unboxInt) and the join point.
 */
package com.rallerel.oversea.channel.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;

import aopinternal.ArgConverter;
import aopinternal.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitAttrsClosure extends JoinPointInvoker {

    public InitAttrsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         MaskImageView.readMaskAttributes((MaskImageView) state[0], (Context) state[1], (AttributeSet) state[2], ArgConverter.unboxInt(state[3]), (JoinPoint) state[4]);
         return null;
    }
}
