/*
 * Around-advice closure that unpacks its captured state and calls CusPtrHeader.tintImageAroundBody
 * with the header, the ImageView, the Drawable, the ColorStateList and the join point, returning
 * null.
 */
package com.cyvenor.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CusPtrHeaderImageAdvice extends AroundClosure {
    public CusPtrHeaderImageAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CusPtrHeader.tintImageAroundBody((CusPtrHeader)state[0], (ImageView)state[1], (Drawable)state[2], (ColorStateList)state[3], (JoinPoint)state[4]);
        return null;
    }
}
